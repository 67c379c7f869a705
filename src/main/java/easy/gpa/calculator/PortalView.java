package easy.gpa.calculator;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the university portal given in the "portalUrl" extra; links open inside this view.
 */
public class PortalView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal_view);

        WebView portalWebView = findViewById(R.id.portalWebView);
        portalWebView.getSettings().setJavaScriptEnabled(true);
        portalWebView.setWebViewClient(new WebViewClient());
        portalWebView.loadUrl(getIntent().getStringExtra("portalUrl"));
    }
}
