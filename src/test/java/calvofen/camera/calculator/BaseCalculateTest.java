/*
 * Checks BaseCalculate's BigDecimal helpers against expected values with exact scales, since
 * BigDecimal.equals compares scale as well as value.
 */
package calvofen.camera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;

import org.junit.Test;

public class BaseCalculateTest {

    @Test
    public void decimalHelpersRoundHalfUp() {
        assertEquals(new BigDecimal("3.75"), BaseCalculate.add(new BigDecimal("1.25"), new BigDecimal("2.5")));
        assertEquals(new BigDecimal("-1.25"), BaseCalculate.sub(new BigDecimal("1.25"), new BigDecimal("2.5")));
        assertEquals(new BigDecimal("3.125"), BaseCalculate.mul(new BigDecimal("1.25"), new BigDecimal("2.5")));
        // 2 / 3 to 2 places: 0.666... rounds up to 0.67.
        assertEquals(new BigDecimal("0.67"), BaseCalculate.div(new BigDecimal("2"), new BigDecimal("3"), 2));
        // Half-up rounding: 2.345 to 2 places gives 2.35, where half-even would give 2.34.
        assertEquals(new BigDecimal("2.35"), BaseCalculate.round(new BigDecimal("2.345"), 2));
        // Division by zero must raise, not give an infinity or zero.
        assertThrows(ArithmeticException.class, () -> BaseCalculate.div(BigDecimal.ONE, BigDecimal.ZERO, 2));
    }
}
