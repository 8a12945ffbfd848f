package calvofen.camera.calculator;

import android.content.Context;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;

import java.math.BigDecimal;

/**
 * The app's own evaluator for SciCalculator and the camera: ÷ and ×, ² (square), ^, parentheses,
 * decimals, pi, log as base 10, sin, cos and tan in degrees, and exp4j's other functions. It
 * throws on what it cannot evaluate.
 */
public class Maths {

    private static Function degrees(String name) {
        return new Function(name) {
            @Override
            public double apply(double... args) {
                double radians = Math.toRadians(args[0]);
                return getName().equals("sin") ? Math.sin(radians) : getName().equals("cos") ? Math.cos(radians) : Math.tan(radians);
            }
        };
    }

    /**
     * The value as text, rounded to 10 places: "25", "0.5".
     */
    public static String doMath(String expression, Context context) {
        String exp = expression.replace("÷", "/").replace("×", "*").replace("²", "^2").replace("log(", "log10(");
        double value = new ExpressionBuilder(exp)
                .functions(degrees("sin"), degrees("cos"), degrees("tan"))
                .build().evaluate();
        return BaseCalculate.round(BigDecimal.valueOf(value), 10).stripTrailingZeros().toPlainString();
    }
}
