/*
 * Static BigDecimal helpers for the four arithmetic operations, with division and rounding fixed
 * to a given number of decimal places using half-up rounding.
 */
package calvofen.camera.calculator;

import java.math.BigDecimal;

public class BaseCalculate {
    public BaseCalculate() {

    }
    public static BigDecimal add(BigDecimal d1,BigDecimal d2){
        return d1.add(d2);
    }
    public static BigDecimal sub(BigDecimal d1,BigDecimal d2){
        return d1.subtract(d2);
    }
    public static BigDecimal mul(BigDecimal d1,BigDecimal d2){
        return d1.multiply(d2);
    }
    public static BigDecimal div(BigDecimal d1,BigDecimal d2,int len){
        return d1.divide(d2, len, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * Dividing by one only rescales: round(2.345, 2) gives 2.35.
     */
    public static BigDecimal round(BigDecimal d,int len){
        BigDecimal one = new BigDecimal("1");
        return d.divide(one, len, BigDecimal.ROUND_HALF_UP);
    }
    
}
