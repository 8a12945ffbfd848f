/*
 * Activity for a scientific calculator keypad. Each key builds an expression in the primary
 * display, and after every press the whole expression is re-evaluated into the secondary display.
 * onClick dispatches on the view id and applies the operator rules through islastSame, isNumeric
 * and removelast. It then calls mclick, which appends the key text and calls setAns. setAns sends
 * the expression either to Maths.doMath or, with ÷ and × mapped to / and *, to
 * SmartCalcProcLib.calculate. The choice depends on which symbols appear and on the RAD/DEG label
 * of btnrad, which rad() toggles and which serves as the shared angle-mode state.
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
import butterknife.OnClick;

import com.cyzapps.SmartCalcProcLib;

public class SciCalculator extends AppCompatActivity implements View.OnClickListener {
    /**
     * The activity itself, kept as the Context passed to MyUtils, Maths and SmartCalcProcLib.
     */
    Context cn=this;
    /**
     * Backspace key: a short click deletes one character, while a long click empties both
     * displays, and other code fires that long click to reset.
     */
    @BindView(R.id.btn_clear)
    LinearLayout btn_clear;
    @BindView(R.id.btn_cleardm)
    TextView btn_cleardm;
    /**
     * Primary display; its text is the only store of the expression being typed, so every handler
     * reads and rewrites it directly.
     */
    @BindView(R.id.tv_show)
    TextView tv_show;
    /**
     * Secondary display, holding the latest non-empty result from setAns.
     */
    @BindView(R.id.text_secondary)
    TextView tv_secondary;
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
    @BindView(R.id.btnsin)
    TextView btnsin;
    @BindView(R.id.btncos)
    TextView btncos;
    @BindView(R.id.btntan)
    TextView btntan;
    @BindView(R.id.btnlog)
    TextView btnlog;
    @BindView(R.id.btnexpo)
    TextView btnexpo;
    @BindView(R.id.btnsqrt)
    TextView btnsqrt;
    /**
     * Angle-mode toggle; its label text, "RAD" or "DEG", is the state setAns reads to choose an
     * evaluator.
     */
    @BindView(R.id.btnrad)
    TextView btnrad;
    @BindView(R.id.btnbo)
    TextView btnbo;
    @BindView(R.id.btnbc)
    TextView btnbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sci_calculator);
        // Must run before initView and before any handler, since the annotated view fields stay
        // null until they are bound.
        ButterKnife.bind(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();

        ImageView back = findViewById(R.id.btnback);
        MyUtils.setsize(cn,back, 60,true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView header=findViewById(R.id.settex);
        header.setText(R.string.scintific_calc_titile);
    }

    /**
     * Sizes the keypad views through MyUtils.setsize, then registers this activity as the click
     * listener for the keys.
     */
    private void initView() {
        LinearLayout laykeys=findViewById(R.id.laykeys);
        MyUtils.setsize(cn,laykeys,1080,1400,true);
        MyUtils.setsize(cn,btnsin,175,130,true);
        MyUtils.setsize(cn,btncos,175,130,true);
        MyUtils.setsize(cn,btntan,175,130,true);
        MyUtils.setsize(cn,btnrad,175,130,true);
        MyUtils.setsize(cn,btnsqrt,175,130,true);
        MyUtils.setsize(cn,btnlog,175,130,true);
        MyUtils.setsize(cn,btnbo,175,130,true);
        MyUtils.setsize(cn,btnbc,175,130,true);
        MyUtils.setsize(cn,btn_equal,175,375);
        MyUtils.setsize(cn,btn0,425,175);
        MyUtils.setsize(cn,btn_cleardm,175,true);
        MyUtils.setsize(cn,btnexpo,175,true);
        MyUtils.setsize(cn,btn_div,175,true);
        MyUtils.setsize(cn,btn_mul,175,true);
        MyUtils.setsize(cn,btn_sub,175,true);
        MyUtils.setsize(cn,btn_add,175,true);
        MyUtils.setsize(cn,btn_point,175,true);

        MyUtils.setsize(cn,btn1,175,true);
        MyUtils.setsize(cn,btn2,175,true);
        MyUtils.setsize(cn,btn3,175,true);
        MyUtils.setsize(cn,btn4,175,true);
        MyUtils.setsize(cn,btn5,175,true);
        MyUtils.setsize(cn,btn6,175,true);
        MyUtils.setsize(cn,btn7,175,true);
        MyUtils.setsize(cn,btn8,175,true);
        MyUtils.setsize(cn,btn9,175,true);



        // btnrad is left out of this list because the ButterKnife binding wires its click to rad()
        // instead.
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
        btnsin.setOnClickListener(this);
        btncos.setOnClickListener(this);
        btntan.setOnClickListener(this);
        btnlog.setOnClickListener(this);
        btnexpo.setOnClickListener(this);
        btnsqrt.setOnClickListener(this);
        btnbo.setOnClickListener(this);
        btnbc.setOnClickListener(this);
        btn_div.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_mul.setOnClickListener(this);
        btn_equal.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_cleardm.setOnClickListener(this);
        // Returning true consumes the long press, so no ordinary click, and so no one-character
        // delete, follows it.
        btn_clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tv_show.setText("");
                tv_secondary.setText("");
                return true;
            }
        });
    }

    @OnClick(R.id.btnrad)
    public void rad() {
        // Switching in either direction also clears the primary expression; the secondary result
        // stays until the next evaluation.
        if (btnrad.getText().toString().equalsIgnoreCase("RAD")) {
            btnrad.setText("DEG");
            tv_show.setText("");
        } else {
            btnrad.setText("RAD");
            tv_show.setText("");
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        String lastword = "";
        String lstmsg = tv_show.getText().toString();
        // lastword is the final character of the expression, or "" when it is empty, which
        // isNumeric treats as not numeric.
        if(lstmsg.length()>=1)lastword = lstmsg.substring(lstmsg.length() - 1, lstmsg.length());
        switch (id) {
            case R.id.btnsin:
                mclick("sin(");
                break;
            case R.id.btntan:
                mclick("tan(");
                break;
            case R.id.btncos:
                mclick("cos(");
                break;
            case R.id.btnlog:
                mclick("log(");
                break;
            // Operator keys share one rule: repeating the same operator only re-evaluates, an
            // operator after a digit or bracket is appended, and any other last character is
            // replaced. Example: "5+" then × becomes "5", then "5×". On an empty display
            // removelast does nothing and the operator is appended.
            case R.id.btnexpo:
                // islastSame needs at least two characters, so a lone "^" does not match; it falls
                // to the replace branch and yields "^" again.
                if (islastSame("^")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("^");
                } else {
                    removelast();
                    mclick("^");
                }
                break;
            case R.id.btnsqrt:
                // The "²" key follows the same rule; mclick then clears the primary display once
                // it appends "²".
                if (islastSame("²")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("²");
                } else {
                    removelast();
                    mclick("²");
                }
                break;
            case R.id.btnbo:
                mclick("(");
                break;
            case R.id.btnbc:
                mclick(")");
                break;
            case R.id.btn0:
                mclick("0");
                break;
            case R.id.btn1:
                mclick("1");
                break;
            case R.id.btn2:
                mclick("2");
                break;
            case R.id.btn3:
                mclick("3");
                break;
            case R.id.btn4:
                mclick("4");
                break;
            case R.id.btn5:
                mclick("5");
                break;
            case R.id.btn6:
                mclick("6");
                break;
            case R.id.btn7:
                mclick("7");
                break;
            case R.id.btn8:
                mclick("8");
                break;
            case R.id.btn9:
                mclick("9");
                break;
            case R.id.btn_point:
                // A point is appended only after a digit or a bracket; otherwise the expression is
                // only re-evaluated.
                if (!islastSame(".") && isNumeric(lastword)) {
                    mclick(".");
                } else {
                    mclick("");
                }
                break;
            case R.id.btn_div:
                if (islastSame("÷")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("÷");
                } else {
                    removelast();
                    mclick("÷");
                }
                break;
            case R.id.btn_mul:
                if (islastSame("×")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("×");
                } else {
                    removelast();
                    mclick("×");
                }
                break;
            case R.id.btn_add:
                if (islastSame("+")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("+");
                } else {
                    removelast();
                    mclick("+");
                }
                break;
            case R.id.btn_sub:
                if (islastSame("-")) {
                    mclick("");
                } else if (isNumeric(lastword)) {
                    mclick("-");
                } else {
                    removelast();
                    mclick("-");
                }
                break;
            // Deletes one character and re-evaluates, so the secondary display tracks the
            // shortened expression.
            case R.id.btn_clear:
                String cap = tv_show.getText().toString();
                if (cap.length() > 0) {
                    cap = cap.substring(0, cap.length() - 1);
                }
                setinPrimary(cap);
                mclick("");
                break;
            case R.id.btn_cleardm:
                // Reuses the backspace long-click listener to empty both displays.
                btn_clear.performLongClick();
                break;
            case R.id.btn_equal:
                // Evaluates into the secondary display, then clears the primary so the result is
                // left on its own.
                mclick("");
                tv_show.setText("");
            default:
                break;
        }
    }

    /**
     * Appends val and re-evaluates; handlers pass an empty val to re-evaluate without adding
     * input.
     */
    public void mclick(String val) {

        String msg = tv_show.getText().toString();
        setinPrimary(msg + val);
        setAns(val);
        // After a square the expression is wiped, so the result in the secondary display is its
        // only trace.
        if (val.equalsIgnoreCase("²")) {

            tv_show.setText("");
        }
    }

    /**
     * Case-insensitive check of the expression's last character; it is true only when the
     * expression has more than one character.
     */
    Boolean islastSame(String mlocalsin) {
        String msg = tv_show.getText().toString();
        Boolean islastsin = false;
        if (msg.length() > 1) {

            String lastword = msg.substring(msg.length() - 1, msg.length());
            if (lastword.equalsIgnoreCase(mlocalsin)) {
                islastsin = true;
            }
        }

        return islastsin;
    }

    /*Shows the expression on the primary display*/
    void setinPrimary(String s) {
        tv_show.setText(s);
    }

    /**
     * Evaluates the current primary text; the sin argument itself is not read.
     */
    void setAns(String sin) {
        String msg = tv_show.getText().toString();
        String res = "";
        try {


            // At RAD, expressions containing "²", "^" or "log" go to Maths.doMath, and the rest go
            // to SmartCalcProcLib after ÷ and × become / and *. At DEG, sin, cos and tan are also
            // routed to Maths.doMath.
            if (btnrad.getText().toString().equalsIgnoreCase("RAD")) {
                if (msg.contains("²") || msg.contains("^") || msg.contains("log")) {
                    res = Maths.doMath(msg,cn);
                } else {
                    String updmsg = msg.replace("÷", "/");
                    updmsg = updmsg.replace("×", "*");
                    res = SmartCalcProcLib.calculate(cn,updmsg,false);
                    Log.e("AAA","");
                }
            } else {
                if (msg.contains("²") || msg.contains("^") || msg.contains("log") || msg.contains("sin") || msg.contains("cos") || msg.contains("tan")) {
                    res = Maths.doMath(msg,cn);
                } else {
                    String updmsg = msg.replace("÷", "/");
                    updmsg = updmsg.replace("×", "*");
                    res = SmartCalcProcLib.calculate(cn,updmsg,false);
                    Log.e("AAA","");
                }
            }


        } catch (Exception e) {
            // A failure here is printed; if it happens before res is assigned, res stays "" and
            // the secondary display keeps its previous answer.
            e.printStackTrace();
        }
        // For function expressions, a non-empty result clears both displays through the backspace
        // long click before the result is written below, so the result survives while the
        // expression is discarded.
        if (msg.contains("sin") || msg.contains("cos") || msg.contains("tan") || msg.contains("log")) {
            if(res.length()>0) {
                btn_clear.performLongClick();
            }
        }

        // An empty result leaves the previous answer in place.
        if (res != null && res.length() > 0) {
            tv_secondary.setText(res);
        }
    }

    /**
     * A trailing "(" or ")" counts as numeric, so operators may follow brackets; any other word
     * must be a whole signed decimal such as "-3.5" or ".5". Callers pass one character, so ""
     * gives false and "7" gives true.
     */
    public boolean isNumeric(String word) {
        Boolean isnum = false;
        if (word.length() > 0) {
            String lastword = word.substring(word.length() - 1, word.length());
            if (lastword.equalsIgnoreCase("(")) {
                isnum = true;
            }else if (lastword.equalsIgnoreCase(")")) {
                isnum = true;
            } else {
                isnum = word.matches("-?\\d+(\\.\\d+)?|-?\\.\\d+");
            }
        }

        return isnum;
    }

    public void removelast() {
        /*
         * Function to remove last symbol from primary screen
         */
        String tempstr = tv_show.getText().toString();
        if (tempstr.length() > 0) {
            tempstr = tempstr.substring(0, tempstr.length() - 1);
        }
        tv_show.setText(tempstr);
    }

    public boolean isAlpha(String value) {
        /*
         * Function to check whether the value contains a letter
         */
        boolean isAlpber=value.matches(".*[a-zA-Z]+.*");
        // The int flag only mirrors the regex, so the result is true exactly when value holds an
        // ASCII letter.
        int i = 0;
        if (isAlpber){
            i = 1;
        }else{
            i=0;
        }

        boolean ret = false;
        if (i > 0) {
            ret = true;
        }
        return ret;
    }


    private String formatToDisplayMode(String value) {
        /*
         * Function to format the string which
         * is used in display a number
         * after various operation
         */
        String tmp = value;
        tmp = tmp.replace("/", "/");
        tmp = tmp.replace("*", "*");
        tmp = tmp.replace("-", "-");
        // Letter-plus-space tokens become function calls; for example "s 30" becomes "sin(30".
        tmp = tmp.replace("n ", "ln(");
        tmp = tmp.replace("l ", "log(");
        tmp = tmp.replace("âˆš ", "âˆš(");
        tmp = tmp.replace("s ", "sin(");
        tmp = tmp.replace("c ", "cos(");
        tmp = tmp.replace("t ", "tan(");
        // Spaces are stripped only after the tokens above are expanded, since those tokens need
        // their trailing space to match.
        tmp = tmp.replace(" ", "");
        tmp = tmp.replace("âˆž", "Infinity");
        tmp = tmp.replace("NaN", "Undefined");
        return tmp;

    }


    /**
     * Integer division truncates: (1, 3) gives 33, and a secondNumber of zero throws
     * ArithmeticException.
     */
    public int Percentage(int firstNumber, int secondNumber) {
        /*
         * Function to determine percentage
         */
        return firstNumber * 100 / secondNumber;
    }

    /**
     * The arithmetic stays integer until the final /100.0. With '*', (50, 200) gives 5000/200 =
     * 25, then 0.25; with '+', (50, 200) gives 150/200 = 0, then 0.0. Any other ch returns 0.
     */
    public double Percentage(int firstNumber, int secondNumber, char ch) {
        /*
         * Function to determine percentage
         */
        if (ch == '/') {
            return firstNumber * 100 / secondNumber;
        } else if (ch == '*') {
            return (firstNumber * 100 / secondNumber) / 100.0;
        } else if (ch == '+') {
            return ((firstNumber + 100) / secondNumber) / 100.0;
        } else if (ch == '-') {
            return ((firstNumber - 100) / secondNumber) / 100.0;
        } else {
            return 0;
        }
    }



    /**
     * Counts c outside double-quoted sections; matches inside quotes wait in n and are dropped
     * when the quote closes. They are added back only if the string ends on a non-quote character
     * while still inside quotes. Example: c='a' gives 2 for a"a"a and 2 for "aa.
     */
    public static int countCharOfString(char c, String str) /* counts the number of characters of a string
	Initial value of variable t = 0
	Meaning of different values of t :
	1. When scanning string normally: t = 0
	2. When scanning inside string: t = 1  */ {
        int count = 0, i, t = 0, n = 0;
        for (i = 0; i < str.length(); i++) {
            char c1 = str.charAt(i);

            // The last character, unless it is a quote, adds any pending quoted matches and is
            // then compared with c regardless of t.
            if (i == str.length() - 1 && c1 != '"') {
                count += n;

                if (c1 == c) count += 1;

            } else if ((c1 == c && t == 0)) count += 1; else if (c1 == c && t == 1) n += 1; else if (c1 == '"' && t == 1) {
                t = 0;
                n = 0;
            } else if (c1 == '"' && t == 0) t = 1;
        }
        return count;
    }

}
