/*
 * Tests the policy screen: it loads the bundled privacy_policy.html into a WebView, hides its
 * banner when no ad fills, shows a wait dialog until the page finishes, keeps followed links
 * inside the WebView and lets Back step back through them.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities.tPolicyActivity;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    @Test
    public void showsThePolicyWithAWaitDialogAndStepsBackThroughLinks() throws Exception {
        tPolicyActivity policy = Robolectric.buildActivity(tPolicyActivity.class).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("file:///android_asset/privacy_policy.html", web.getLastLoadedUrl());
        try (InputStream page = policy.getAssets().open("privacy_policy.html")) {
            // The bundled page must mention ANDROID_ID, the value the splash stores.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("ANDROID_ID"));
        }
        assertEquals(View.GONE, policy.findViewById(R.id.adView).getVisibility());

        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The page-finished callback is called by hand, since Robolectric's WebView loads nothing;
        // it must close the wait dialog.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertFalse(wait.isShowing());

        // Returning true means the screen handles the link itself, by loading it into the same
        // WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertEquals("https://example.org/", web.getLastLoadedUrl());
        // Robolectric's WebView hands keys to no listener: call the screen's own one.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        web.setCanGoBack(true);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backUp));
        // Idling the main looper lets any work the key listener posted run before goBack is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());

        web.setCanGoBack(false);
        // With no page to go back to, the key is not consumed, so Back reaches the activity.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backUp));
    }
}
