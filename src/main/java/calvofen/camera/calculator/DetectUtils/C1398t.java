package calvofen.camera.calculator.DetectUtils;

/**
 * Placeholder: the app hides the lens service's request header text that this class gives, and it
 * is not known here, so toString returns the class's own simple name.
 */
public class C1398t {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
