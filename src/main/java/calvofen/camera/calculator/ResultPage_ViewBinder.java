/*
 * Butter Knife entry point for ResultPage that hands binding work to ResultPage_ViewBinding.
 */
package calvofen.camera.calculator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultPage_ViewBinder implements ViewBinder<ResultPage> {
  /**
   * Returns the binding object; the caller keeps it as an Unbinder so it can release the views
   * later.
   */
  @Override public Unbinder bind(Finder finder, ResultPage target, Object source) {
    return new ResultPage_ViewBinding<>(target, finder, source);
  }
}
