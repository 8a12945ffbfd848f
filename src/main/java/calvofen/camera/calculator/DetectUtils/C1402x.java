package calvofen.camera.calculator.DetectUtils;

/**
 * Placeholder for hidden lens header text, as C1398t says: toString gives this class's own simple
 * name.
 */
public class C1402x extends C1398t {
}
