/*
 * Runs a full-screen keypad calculator: key presses build an expression string in tv_show, and
 * after each press setAns hands that string to SmartCalcProcLib.calculate and shows any non-empty
 * answer in tv_secondary. onClick is the single handler for every key. It appends one token, swaps
 * a trailing non-digit for a newly pressed operator, and allows a point only after a digit. Clear
 * drops one character, while a long press on clear, or the clear-all key, empties both views.
 */
package calvofen.camera.calculator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyzapps.SmartCalcProcLib;

public class BasicCalculator extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, passed to MyUtils.setsize and to the calculation library as their
     * Context.
     */
    Context cn = this;
    @BindView(R.id.text_secondary)
    TextView tv_secondary;
    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.btn_cleardm)
    TextView btn_cleardm;
    @BindView(R.id.btn_clear)
    LinearLayout btn_clear;
    @BindView(R.id.btn0)
    TextView btn0;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn5)
    TextView btn5;
    @BindView(R.id.btn6)
    TextView btn6;
    @BindView(R.id.btn7)
    TextView btn7;
    @BindView(R.id.btn8)
    TextView btn8;
    @BindView(R.id.btn9)
    TextView btn9;
    @BindView(R.id.btn_div)
    TextView btn_div;
    @BindView(R.id.btn_add)
    TextView btn_add;
    @BindView(R.id.btn_mul)
    TextView btn_mul;
    @BindView(R.id.btn_equal)
    TextView btn_equal;
    @BindView(R.id.btn_point)
    TextView btn_point;
    @BindView(R.id.btn_sub)
    TextView btn_sub;
    @BindView(R.id.btn_mod)
    TextView btn_mod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_calculator);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields; before it they are all null.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();
    }

    /**
     * Sizes the back button, key panel and every key, then registers this activity as the click
     * listener for all keys, clear included.
     */
    private void initView() {
        ImageView btnback = findViewById(R.id.btnback);
        MyUtils.setsize(cn, btnback, 60, true);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout laykeys = findViewById(R.id.laykeys);
        MyUtils.setsize(cn, laykeys, 1080, 1200, true);
        MyUtils.setsize(cn, btn1, 175, true);
        MyUtils.setsize(cn, btn2, 175, true);
        MyUtils.setsize(cn, btn3, 175, true);
        MyUtils.setsize(cn, btn4, 175, true);
        MyUtils.setsize(cn, btn5, 175, true);
        MyUtils.setsize(cn, btn6, 175, true);
        MyUtils.setsize(cn, btn7, 175, true);
        MyUtils.setsize(cn, btn8, 175, true);
        MyUtils.setsize(cn, btn9, 175, true);
        MyUtils.setsize(cn, btn_point, 175, true);
        MyUtils.setsize(cn, btn_cleardm, 175, true);
        MyUtils.setsize(cn, btn_div, 175, true);
        MyUtils.setsize(cn, btn_mod, 175, true);
        MyUtils.setsize(cn, btn_mul, 175, true);
        MyUtils.setsize(cn, btn_sub, 175, true);
        MyUtils.setsize(cn, btn_add, 175, true);
        MyUtils.setsize(cn, btn_equal, 175, 375, true);
        MyUtils.setsize(cn, btn0, 425, 175, true);


        btn0.setOnClickListener(this);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);

        btn_div.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_mul.setOnClickListener(this);
        btn_mod.setOnClickListener(this);

        btn_equal.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        btn_cleardm.setOnClickListener(this);

        btn_clear.setOnClickListener(this);
        // Returning true consumes the long press so it is not also handled as a click; the
        // clear-all key reuses this listener through performLongClick.
        btn_clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tv_show.setText("");
                tv_secondary.setText("");
                return true;
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        String last = "";
        String txt = "";
        String secondary = tv_show.getText().toString();
        // last holds the final character of the expression, or stays empty when nothing has been
        // typed, so the isNumeric checks below then see an empty string.
        if (tv_show.getText().toString().length() >= 1) {
            last = tv_show.getText().toString().substring(tv_show.getText().toString().length() - 1, tv_show.getText().toString().length());
        }

        // Removes one character; txt stays empty, so the shared tail just rewrites the shortened
        // text and recomputes the answer.
        if (id == R.id.btn_clear) {
            String primary = tv_show.getText().toString();
            if (primary.length() > 0)
                primary = primary.substring(0, primary.length() - 1);
            setinPrimary(primary);
        } else if (id == R.id.btn_equal) {
            secondary = "";
            tv_show.setText(secondary);
        } else if (id == R.id.btn_div) {
            // Operator keys replace a trailing operator or point instead of stacking: "5+" then
            // divide removes the plus and gives "5÷", and on an empty expression the removal does
            // nothing, so the operator becomes the first character.
            if (!islastSame("÷")) {
                if(!isNumeric(last)){
                    removelast();
                }
                txt = "÷";
            }
        } else if (id == R.id.btn_mul) {
            if (!islastSame("×")) {
                if(!isNumeric(last)){
                    removelast();
                }
                txt = "×";
            }
        } else if (id == R.id.btn_mod) {
            if (!islastSame("%")) {
                if(!isNumeric(last)){
                    removelast();
                }
                txt = "%";
            }
        } else if (id == R.id.btn_sub) {
            if (!islastSame("-")) {
                if(!isNumeric(last)){
                    removelast();
                }
                txt = "-";
            }
        } else if (id == R.id.btn_add) {
            if (!islastSame("+")) {
                if(!isNumeric(last)){
                    removelast();
                }
                txt = "+";
            }
        } else if (id == R.id.btn_point) {
            // A point follows only a digit: "5" becomes "5.", while after "5+" or on an empty
            // expression the press adds nothing.
            if (!islastSame(".") && isNumeric(last)) {
                txt = ".";
            }
        } else if (id == R.id.btn_cleardm) {
            // Fires the long-click listener on btn_clear, which empties both views; the tail then
            // appends nothing to the empty expression.
            btn_clear.performLongClick();
        } else if (id == R.id.btn0) {
            txt = "0";
        } else if (id == R.id.btn1) {
            txt = "1";
        } else if (id == R.id.btn2) {
            txt = "2";
        } else if (id == R.id.btn3) {
            txt = "3";
        } else if (id == R.id.btn4) {
            txt = "4";
        } else if (id == R.id.btn5) {
            txt = "5";
        } else if (id == R.id.btn6) {
            txt = "6";
        } else if (id == R.id.btn7) {
            txt = "7";
        } else if (id == R.id.btn8) {
            txt = "8";
        } else if (id == R.id.btn9) {
            txt = "9";
        }

        // Every key ends here: txt is empty when the press added nothing, and the answer is
        // recomputed from the text as it now stands.
        setinPrimary(tv_show.getText().toString() + txt);
        setAns();
    }


    /**
     * True only when the expression is at least two characters long and ends with txt, ignoring
     * case; a lone "+" returns false, so pressing plus again removes it and adds it back.
     */
    Boolean islastSame(String txt) {
        Boolean result = false;
        String temp = tv_show.getText().toString();
        if (temp.length() > 1) {
            if (temp.substring(temp.length() - 1, temp.length()).equalsIgnoreCase(txt)) {
                result = true;
            }
        }
        return result;
    }

    void setinPrimary(String txt) {
        tv_show.setText(txt);
    }

    void setAns() {
        String text = tv_show.getText().toString();
        // The keys show ÷ and ×, so they are swapped for / and * before evaluation: "6÷3" is sent
        // as "6/3".
        String ss = text.replace("÷","/").replace("×","*");
        String ans = SmartCalcProcLib.calculate(cn, ss, false);

        Log.e("AAA", "Result : "+ans);

        // A null or empty answer leaves the previous result on screen rather than blanking it.
        if (ans != null && ans.length() > 0) {
            tv_secondary.setText(ans);
        }
    }

    /**
     * Drops the final character, writes the text back to tv_show and returns it; an empty
     * expression stays empty.
     */
    public String removelast() {
        String secondary = tv_show.getText().toString();
        if (secondary.length() > 0) {
            secondary = secondary.substring(0, secondary.length() - 1);
        }
        tv_show.setText(secondary);
        return secondary;
    }

    /**
     * Accepts an optional minus, then digits with an optional fraction, or a fraction with a
     * leading point: "7", "-2.5" and ".5" pass, while "", "." and "+" fail. onClick passes only
     * single characters, so there only a digit passes.
     */
    public boolean isNumeric(String str) {
        Boolean result = false;
        if (str.length() > 0)
            if (str.matches("-?\\d+(\\.\\d+)?|-?\\.\\d+")) {
                result = true;
            }
        return result;
    }


    /**
     * True when the text holds at least one ASCII letter anywhere.
     */
    public boolean isAlpha(String name) {
        return name.matches(".*[a-zA-Z]+.*");
    }


    /**
     * Turns one-letter tokens followed by a space into function openings, such as "s " into
     * "sin(", and only afterwards strips spaces, so those replacements must run first; NaN is
     * shown as Undefined.
     */
    private String formatToDisplayMode(String expression) {
        return expression.replace("/", "/").replace("*", "*").replace("-", "-").replace("n ", "ln(").replace("l ", "log(").replace("âˆš ", "âˆš(").replace("s ", "sin(").replace("c ", "cos(").replace("t ", "tan(").replace(" ", "").replace("âˆž", "Infinity").replace("NaN", "Undefined");
    }


    /**
     * Integer arithmetic truncates: Percentage(1, 3) gives 33 and Percentage(1, 4) gives 25; a
     * percentOf of zero throws ArithmeticException.
     */
    public int Percentage(int value, int percentOf) {
        int result = 0;
        result = ((value * 100) / percentOf);
        return result;
    }

    /**
     * Each branch divides in int before the final division by 100.0, so fractions are lost first.
     * For '*', 1 and 4 give 25 / 100.0 = 0.25; for '+', 50 and 3 give 150 / 3 = 50, then 0.5. Any
     * other operator returns 0.
     */
    public double Percentage(int value, int percentWithOf, char operator) {
        double result = 0;
        if (operator == '/') {
            result = Percentage(value, percentWithOf);
        }
        if (operator == '*') {
            result = ((value * 100) / percentWithOf / 100.0);
        }
        if (operator == '+') {
            result = ((value + 100) / percentWithOf / 100.0);
        }
        if (operator == '-') {
            result = ((value - 100) / percentWithOf / 100.0);
        }
        return result;
    }

    // Counts occurrences of c; those inside quotes only count when the quote is still open at the last character.
    public static int countCharOfString(char c, String str) {
        // An empty string skips the loop and returns 0.
        int sum = 0;
        int openQuote = 0;
        int countopenQ = 0;
        // Inside quotes, matches wait in countopenQ: a closing quote discards them, while reaching
        // the last character with the quote still open adds them to sum. Counting 'a', the string
        // "a"b gives 0 and "ab gives 1.
        for (int i = 0; i < str.length(); i++) {
            char f = str.charAt(i);
            // The last character is handled here whatever the quote state, so a match there is
            // always counted; a quote as the last character skips this branch and falls to the
            // quote handling, adding no pending count.
            if (i == str.length() - 1 && f != '\"')
            {
                sum += countopenQ;
                if (f == c)
                    sum++;
            } else if (f == c && openQuote == 0) {
                sum++;
            } else if (f == c && openQuote != 0) {
                countopenQ++;
            } else if (f == '\"' && openQuote != 0) {
                openQuote = 0;
                countopenQ = 0;
            } else if (f == '\"' && openQuote == 0) {
                openQuote = 1;
            }

        }
        return sum;
    }
}
