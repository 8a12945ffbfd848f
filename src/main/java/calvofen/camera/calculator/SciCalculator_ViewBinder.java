/*
 * Factory through which ButterKnife creates a SciCalculator_ViewBinding for a given target and
 * view source.
 */
package calvofen.camera.calculator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SciCalculator_ViewBinder implements ViewBinder<SciCalculator> {
  @Override public Unbinder bind(Finder finder, SciCalculator target, Object source) {
    return new SciCalculator_ViewBinding<>(target, finder, source);
  }
}
