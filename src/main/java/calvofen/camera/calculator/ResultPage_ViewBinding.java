/*
 * Fills ResultPage's three display views and its back button from the source. A debouncing click
 * listener on the back button calls setBtnback. unbind clears those fields, removes the listener
 * and drops the target, and a second call throws.
 */
package calvofen.camera.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ResultPage_ViewBinding<T extends ResultPage> implements Unbinder {
  protected T target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131361923;

  public ResultPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id or its expected type is
    // missing from the layout.
    target.setquestion = finder.findRequiredViewAsType(source, R.id.setquery, "field 'setquestion'", TextView.class);
    target.setans = finder.findRequiredViewAsType(source, R.id.setans, "field 'setans'", TextView.class);
    target.layresult = finder.findRequiredViewAsType(source, R.id.layresult, "field 'layresult'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'setBtnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131361923 = view;
    // Clicks reach setBtnback, which goes through onBackPressed and its interstitial logic rather
    // than closing the activity directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnback();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the stored view would be null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setquestion = null;
    target.setans = null;
    target.layresult = null;
    target.btnback = null;

    view2131361923.setOnClickListener(null);
    view2131361923 = null;

    this.target = null;
  }
}
