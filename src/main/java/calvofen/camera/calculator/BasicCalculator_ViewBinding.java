/*
 * Fills the view fields of a BasicCalculator from the inflated layout and clears them again on
 * unbind. The constructor looks up each required view by id and assigns it directly into the
 * activity's package-visible fields. unbind nulls the same fields and then its own target
 * reference, so it can succeed only once. btnback and laykeys are not bound here; initView looks
 * them up itself.
 */
package calvofen.camera.calculator;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BasicCalculator_ViewBinding<T extends BasicCalculator> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  public BasicCalculator_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing or not of the given type, so a bad layout fails at binding time.
    target.btn_clear = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", LinearLayout.class);
    target.btn_cleardm = finder.findRequiredViewAsType(source, R.id.btn_cleardm, "field 'btn_cleardm'", TextView.class);
    target.tv_show = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    // The layout id text_secondary differs from the field name tv_secondary; the description uses
    // the field name.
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
    target.btn_mod = finder.findRequiredViewAsType(source, R.id.btn_mod, "field 'btn_mod'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly nulling fields that are already null.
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
    target.btn_mod = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
