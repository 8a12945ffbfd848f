/*
 * Binds MainActivity's image views by resource id and sends their clicks to the activity. The
 * constructor looks up each view in the source, casts it and stores it on the target. Four of the
 * views get a debouncing click listener that forwards to AllClick; logo is only stored. The
 * constructor keeps those four views so unbind can detach their listeners, clear the target's
 * fields and then drop the target, which allows unbind exactly once.
 */
package calvofen.camera.calculator;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131361924;

  private View view2131361939;

  private View view2131361927;

  private View view2131361933;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the source, so a
    // layout missing any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.btnbaseCalculator, "field 'btncalculatorbasic' and method 'AllClick'");
    target.btncalculatorbasic = finder.castView(view, R.id.btnbaseCalculator, "field 'btncalculatorbasic'", ImageView.class);
    view2131361924 = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, so AllClick is
    // not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AllClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnsciCalculator, "field 'btncalculatorsci' and method 'AllClick'");
    target.btncalculatorsci = finder.castView(view, R.id.btnsciCalculator, "field 'btncalculatorsci'", ImageView.class);
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AllClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btncamera, "field 'btncamera' and method 'AllClick'");
    target.btncamera = finder.castView(view, R.id.btncamera, "field 'btncamera'", ImageView.class);
    view2131361927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AllClick(v);
      }
    });
    // logo is bound without a listener, which is why it has no matching stored view field.
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btnmore, "field 'btnmore' and method 'AllClick'");
    target.btnmore = finder.castView(view, R.id.btnmore, "field 'btnmore'", ImageView.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AllClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, because the stored views are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btncalculatorbasic = null;
    target.btncalculatorsci = null;
    target.btncamera = null;
    target.logo = null;
    target.btnmore = null;

    view2131361924.setOnClickListener(null);
    view2131361924 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;

    this.target = null;
  }
}
