/*
 * Shows a privacy policy HTML page bundled in the app's assets inside a WebView, with a banner ad
 * container sized from the screen height. A progress dialog that cannot be cancelled is shown
 * before the load starts, and the custom WebView client dismisses it when a page finishes. Back
 * key releases inside the WebView go through a handler message, so the WebView steps back in its
 * own history instead of the activity closing.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class tPolicyActivity extends Activity {
    WebView webView;
    ProgressDialog pDialog;

    /**
     * Only message code 1 is acted on, and only the key listener below sends it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };

    private void webViewGoBack() { // Action for Back key
        webView.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tactivity_policy);

        LinearLayout adContainer = findViewById(R.id.adView);
        // Gives the ad area a minimum of one eleventh of the screen height; for example, a
        // 2200-pixel-tall screen gets at least 200 pixels.
        int height = getResources().getDisplayMetrics().heightPixels / 11;
        adContainer.setMinimumHeight(height);
        adContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        TADHelper.showAdMobBanner(tPolicyActivity.this, adContainer);

        webView = findViewById(R.id.webView);

        // Created and shown before loadUrl so that it exists by the time onPageFinished dismisses
        // it.
        pDialog = new ProgressDialog(tPolicyActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacy_policy.html");

        webView.setOnKeyListener(new View.OnKeyListener() { // WebView Key Listener
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is consumed, and only while the WebView has history;
                // returning false otherwise lets the activity handle Back as usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });
    }

    private class CustomWebViewClient
            extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL here and returning true keeps every followed link inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pDialog.dismiss();
        }
    }
}
