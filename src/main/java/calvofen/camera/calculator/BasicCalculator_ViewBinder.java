/*
 * Factory that ButterKnife calls to bind a BasicCalculator; it builds a
 * BasicCalculator_ViewBinding, which fills the view fields and returns the Unbinder.
 */
package calvofen.camera.calculator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasicCalculator_ViewBinder implements ViewBinder<BasicCalculator> {
    @Override
    public Unbinder bind(Finder finder, BasicCalculator target, Object source) {
        return new BasicCalculator_ViewBinding<>(target, finder, source);
    }
}
