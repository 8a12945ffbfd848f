/*
 * Binds SciCalculator's annotated view fields to the inflated layout and attaches rad() as
 * btnrad's click handler; unbind reverses both. The constructor looks up each required view by id
 * and casts it, failing with the given field description if a view is missing or of the wrong
 * type. btnrad is the only view given a listener here, so it is the only one kept for later
 * detaching. unbind works once; a second call throws because target has been cleared.
 */
package calvofen.camera.calculator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SciCalculator_ViewBinding<T extends SciCalculator> implements Unbinder {
  protected T target;

  /**
   * Holds btnrad's view so unbind can remove the listener set on it.
   */
  private View view2131361936;

  public SciCalculator_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.btn_clear = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", LinearLayout.class);
    target.btn_cleardm = finder.findRequiredViewAsType(source, R.id.btn_cleardm, "field 'btn_cleardm'", TextView.class);
    target.tv_show = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.tv_secondary = finder.findRequiredViewAsType(source, R.id.text_secondary, "field 'tv_secondary'", TextView.class);
    target.btn0 = finder.findRequiredViewAsType(source, R.id.btn0, "field 'btn0'", TextView.class);
    target.btn1 = finder.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = finder.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = finder.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn4 = finder.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
    target.btn5 = finder.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", TextView.class);
    target.btn6 = finder.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", TextView.class);
    target.btn7 = finder.findRequiredViewAsType(source, R.id.btn7, "field 'btn7'", TextView.class);
    target.btn8 = finder.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", TextView.class);
    target.btn9 = finder.findRequiredViewAsType(source, R.id.btn9, "field 'btn9'", TextView.class);
    target.btn_div = finder.findRequiredViewAsType(source, R.id.btn_div, "field 'btn_div'", TextView.class);
    target.btn_add = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
    target.btn_mul = finder.findRequiredViewAsType(source, R.id.btn_mul, "field 'btn_mul'", TextView.class);
    target.btn_equal = finder.findRequiredViewAsType(source, R.id.btn_equal, "field 'btn_equal'", TextView.class);
    target.btn_point = finder.findRequiredViewAsType(source, R.id.btn_point, "field 'btn_point'", TextView.class);
    target.btn_sub = finder.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", TextView.class);
    target.btnsin = finder.findRequiredViewAsType(source, R.id.btnsin, "field 'btnsin'", TextView.class);
    target.btncos = finder.findRequiredViewAsType(source, R.id.btncos, "field 'btncos'", TextView.class);
    target.btntan = finder.findRequiredViewAsType(source, R.id.btntan, "field 'btntan'", TextView.class);
    target.btnlog = finder.findRequiredViewAsType(source, R.id.btnlog, "field 'btnlog'", TextView.class);
    target.btnexpo = finder.findRequiredViewAsType(source, R.id.btnexpo, "field 'btnexpo'", TextView.class);
    target.btnsqrt = finder.findRequiredViewAsType(source, R.id.btnsqrt, "field 'btnsqrt'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the listener.
    view = finder.findRequiredView(source, R.id.btnrad, "field 'btnrad' and method 'rad'");
    target.btnrad = finder.castView(view, R.id.btnrad, "field 'btnrad'", TextView.class);
    view2131361936 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling rad().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rad();
      }
    });
    target.btnbo = finder.findRequiredViewAsType(source, R.id.btnbo, "field 'btnbo'", TextView.class);
    target.btnbc = finder.findRequiredViewAsType(source, R.id.btnbc, "field 'btnbc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btn_clear = null;
    target.btn_cleardm = null;
    target.tv_show = null;
    target.tv_secondary = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn_div = null;
    target.btn_add = null;
    target.btn_mul = null;
    target.btn_equal = null;
    target.btn_point = null;
    target.btn_sub = null;
    target.btnsin = null;
    target.btncos = null;
    target.btntan = null;
    target.btnlog = null;
    target.btnexpo = null;
    target.btnsqrt = null;
    target.btnrad = null;
    target.btnbo = null;
    target.btnbc = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131361936.setOnClickListener(null);
    view2131361936 = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
