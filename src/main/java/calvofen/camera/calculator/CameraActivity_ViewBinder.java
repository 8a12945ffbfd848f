/*
 * Factory that ButterKnife's bind uses for CameraActivity; it builds the
 * CameraActivity_ViewBinding that fills the view fields and click listeners.
 */
package calvofen.camera.calculator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraActivity_ViewBinder implements ViewBinder<CameraActivity> {
  @Override public Unbinder bind(Finder finder, CameraActivity target, Object source) {
    return new CameraActivity_ViewBinding<>(target, finder, source);
  }
}
