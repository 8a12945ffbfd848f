/*
 * Drives the basic and scientific calculator screens through their buttons under Robolectric,
 * checking the expression line (tv_show) and the live result line (text_secondary), and also calls
 * Maths.doMath directly. keys taps each id in order through MainActivityTest.tap, so the
 * main-thread work a tap posts runs before the next key.
 */
package calvofen.camera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** Taps the keys in turn, as a user does. */
    private static void keys(Activity activity, int... ids) {
        for (int id : ids) {
            MainActivityTest.tap(activity, activity.findViewById(id));
        }
    }

    /**
     * The cast fails if the id does not belong to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void basicCalculatorShowsTheLiveResult() {
        BasicCalculator calc = Robolectric.buildActivity(BasicCalculator.class).setup().get();
        // The result line updates as keys go in: 7×8-6 = 56 - 6 = 50.
        keys(calc, R.id.btn7, R.id.btn_mul, R.id.btn8, R.id.btn_sub, R.id.btn6);
        assertEquals("7×8-6", text(calc, R.id.tv_show));
        assertEquals("50", text(calc, R.id.text_secondary));
        // Equals empties the expression but leaves the last result showing.
        keys(calc, R.id.btn_equal);
        assertEquals("", text(calc, R.id.tv_show));
        assertEquals("50", text(calc, R.id.text_secondary));
    }

    @Test
    public void basicKeysReplaceOperatorsAndClear() {
        BasicCalculator calc = Robolectric.buildActivity(BasicCalculator.class).setup().get();
        // A second operator replaces the first (+ becomes ÷), and a point straight after an
        // operator is dropped, leaving 5÷ with the result still 5.
        keys(calc, R.id.btn5, R.id.btn_add, R.id.btn_div, R.id.btn_point);
        assertEquals("5÷", text(calc, R.id.tv_show));
        assertEquals("5", text(calc, R.id.text_secondary));
        // A second point in one number is ignored, giving 4.5. The result shows (5÷4.5)%3, read
        // left to right: 1.111... % 3 = 1.1111111111 to 10 places.
        keys(calc, R.id.btn4, R.id.btn_point, R.id.btn_point, R.id.btn5, R.id.btn_mod, R.id.btn3);
        assertEquals("5÷4.5%3", text(calc, R.id.tv_show));
        assertEquals("1.1111111111", text(calc, R.id.text_secondary));
        // A short tap of clear removes only the last character; a long press clears both lines.
        keys(calc, R.id.btn_clear);
        assertEquals("5÷4.5%", text(calc, R.id.tv_show));
        calc.findViewById(R.id.btn_clear).performLongClick();
        assertEquals("", text(calc, R.id.tv_show) + text(calc, R.id.text_secondary));
        // btn_cleardm also empties both lines.
        keys(calc, R.id.btn9, R.id.btn_cleardm);
        assertEquals("", text(calc, R.id.tv_show) + text(calc, R.id.text_secondary));
    }

    @Test
    public void scientificCalculatorInRadiansAndDegrees() {
        SciCalculator calc = Robolectric.buildActivity(SciCalculator.class).setup().get();
        assertEquals("Scientific Calculator", text(calc, R.id.settex));
        // (2+3)×4 = 20.
        keys(calc, R.id.btnbo, R.id.btn2, R.id.btn_add, R.id.btn3, R.id.btnbc, R.id.btn_mul, R.id.btn4);
        assertEquals("20", text(calc, R.id.text_secondary));
        // A new sin after equals is taken in radians at first: sin(30 rad) ≈ -0.9880316241.
        keys(calc, R.id.btn_equal, R.id.btnsin, R.id.btn3, R.id.btn0, R.id.btnbc);
        assertEquals("-0.9880316241", text(calc, R.id.text_secondary));

        // Tapping btnrad switches to degrees, relabels the button DEG and empties the expression.
        keys(calc, R.id.btn1, R.id.btnrad);
        assertEquals("DEG", text(calc, R.id.btnrad));
        assertEquals("", text(calc, R.id.tv_show));
        keys(calc, R.id.btnsin, R.id.btn3, R.id.btn0);
        // The unclosed sin(30 already shows 1; closing the bracket gives sin 30° = 0.5 and empties
        // the expression.
        assertEquals("1", text(calc, R.id.text_secondary));
        keys(calc, R.id.btnbc);
        assertEquals("0.5", text(calc, R.id.text_secondary));
        assertEquals("", text(calc, R.id.tv_show));
        // A second tap switches back to radians.
        keys(calc, R.id.btnrad);
        assertEquals("RAD", text(calc, R.id.btnrad));
    }

    @Test
    public void scientificSquarePowerAndLogGoToMaths() {
        SciCalculator calc = Robolectric.buildActivity(SciCalculator.class).setup().get();
        // btnsqrt squares rather than taking a root: 5 gives 25, and the expression is emptied.
        keys(calc, R.id.btn5, R.id.btnsqrt);
        assertEquals("25", text(calc, R.id.text_secondary));
        assertEquals("", text(calc, R.id.tv_show));
        // btnexpo is a power: 2^10 = 1024.
        keys(calc, R.id.btn2, R.id.btnexpo, R.id.btn1, R.id.btn0);
        assertEquals("1024", text(calc, R.id.text_secondary));
        // log is base 10: log(100) = 2.
        keys(calc, R.id.btn_equal, R.id.btnlog, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnbc);
        assertEquals("2", text(calc, R.id.text_secondary));
        keys(calc, R.id.btn8, R.id.btn_cleardm);
        assertEquals("", text(calc, R.id.tv_show) + text(calc, R.id.text_secondary));
    }

    @Test
    public void mathsReadsTheAppsSignsInDegrees() {
        // ÷ and × rank equally and are read left to right: 8÷2 = 4, then 4×3 = 12.
        assertEquals("12", Maths.doMath("8÷2×3", null));
        // ² binds before +: 2 + 9 = 11.
        assertEquals("11", Maths.doMath("2+3²", null));
        assertEquals("3", Maths.doMath("log(1000)", null));
        assertEquals("0.5", Maths.doMath("cos(60)", null));
        // Trig takes degrees: tan 45° = 1.
        assertEquals("1", Maths.doMath("tan(45)", null));
        // 2pi multiplies implicitly; 6.283185307179... is rounded to 10 places.
        assertEquals("6.2831853072", Maths.doMath("2pi", null));
        // A leading unary plus is accepted: 0.5 + 3 = 3.5.
        assertEquals("3.5", Maths.doMath("+1/2+3", null));
        // A trailing operator, division by zero and an unclosed bracket all throw rather than
        // giving a value.
        assertThrows(RuntimeException.class, () -> Maths.doMath("5+", null));
        assertThrows(RuntimeException.class, () -> Maths.doMath("1÷0", null));
        assertThrows(RuntimeException.class, () -> Maths.doMath("sin(30", null));
    }
}
