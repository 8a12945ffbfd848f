package calvofen.camera.calculator.Utility.InterfaceFol;

/**
 * Reports the end of a background request: whether it succeeded, and its data (the first line of
 * the reply) or null.
 */
public interface OnCommonProgress {
    void OnComplete(Boolean IsSucess, Object data);
}
