/*
 * Fills CameraActivity's four view fields and wires its three buttons to crop, rotate and
 * setBtnback, then undoes all of it in unbind. The constructor finds each view through the Finder
 * and fails if one is missing from the layout. The clicked views are kept in private fields so
 * that unbind can remove their listeners.
 */
package calvofen.camera.calculator;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.edmodo.cropper.CropImageView;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  private View cropView;

  private View rotateView;

  private View backView;

  @UiThread
  public CameraActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = finder.findRequiredView(source, R.id.btncrop, "field 'btncrop' and method 'crop'");
    target.btncrop = finder.castView(view, R.id.btncrop, "field 'btncrop'", ImageView.class);
    cropView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap does not call crop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crop();
      }
    });
    view = finder.findRequiredView(source, R.id.btnrotate, "field 'btnrotate' and method 'rotate'");
    target.btnrotate = finder.castView(view, R.id.btnrotate, "field 'btnrotate'", ImageView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotate();
      }
    });
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'setBtnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the fields and listeners lets the activity and its views be freed; target is
    // cleared last, which is what makes the check above work.
    target.cropImageView = null;
    target.btncrop = null;
    target.btnrotate = null;
    target.btnback = null;

    cropView.setOnClickListener(null);
    cropView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
