/*
 * Loads a web page for the question passed in the "que" extra. The text has ÷ swapped for #, is
 * URL-encoded as UTF-8, and is appended to baseUrl with extra query parameters, then loaded into a
 * WebView with JavaScript on. SolutionJsInterface is exposed to page script as
 * AndroidSolutionInterface, and its two callable methods only log.
 */
package calvofen.camera.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SolutionPage extends AppCompatActivity {

    private String baseUrl = "https://www.cymath.com/answer?q=";
    String que;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.solution_page);
        que=getIntent().getStringExtra("que");
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        initweb();
    }

    private void initweb() {
        // Unencoded link, kept as a fallback if encoding throws.
        String finalLink=baseUrl+que;

        que=que.replace("÷","#");
        try {
            que = URLEncoder.encode(que, "UTF-8");
            finalLink=baseUrl+que;
            finalLink=finalLink+"&topic=&latex";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SolutionJsInterface solutionJsInterface=new SolutionJsInterface(this);

        // Registered before loadUrl, so the interface exists when the page's scripts run.
        webView.addJavascriptInterface(solutionJsInterface,"AndroidSolutionInterface");

        Log.e("AAA","final Link : "+finalLink);
        webView.loadUrl(finalLink);
    }


    public class AndroidInter{

        void oncll() {
        }

    }

    public class SolutionJsInterface{

        SolutionPage page;

        public SolutionJsInterface(SolutionPage solutionPage) {
            page=solutionPage;
        }


        @JavascriptInterface
        public void setQuestionToEdit(String value) {
            Log.e("AAA","Que Sol");
        }

        @JavascriptInterface
        public void closeSolution() {
            Log.e("AAA","Close Sol");
        }
    }
}
