package com.cyzapps;

import android.content.Context;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small working replacement of the SmartCalc calculation library, with the one member the app
 * calls; exp4j does the work (% is its remainder, functions take radians).
 */
public class SmartCalcProcLib {

    /**
     * The value as text ("50", "0.5"), or "" for what cannot be evaluated; never throws.
     */
    public static String calculate(Context context, String expression, boolean unused) {
        try {
            double value = new ExpressionBuilder(expression).build().evaluate();
            return new BigDecimal(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
