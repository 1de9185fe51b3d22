/*
 * Drives MainActivity in Robolectric, steering it through the shadow ConnectivityManager and the
 * captured WebViewClient instead of a real network or page. Each test builds a fresh Activity and
 * fires the callbacks that a page load or failure would trigger. It then checks which of the
 * splash overlay, swipe layout and offline layout is visible, and what the shadow WebView recorded
 * as loaded, reloaded or gone back.
 */
package com.zenvedex.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // SwipeRefreshLayout calls its listener when its spinner's view animation ends
public class MainActivityTest {
    /**
     * Tests that never call setOnline expect the shadow's default state to count as online, which
     * is why start() alone loads web_url.
     */
    private final ShadowConnectivityManager connectivity =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));

    @Before
    public void drawViewsForReal() {
        // Both switches are static, so once set they stay on for every test in this class.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static WebResourceRequest request(boolean forMainFrame) {
        // Every method called on the proxy returns forMainFrame; the activity only asks it
        // isForMainFrame, which therefore answers as the test chose.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> forMainFrame);
    }

    private void setOnline(boolean online) {
        // A null active network makes isOnline false; the connected Wi-Fi info makes it true.
        connectivity.setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All four events share one timestamp and x 100; the down is at y 0 and the moves and
            // the up at y distance, a straight downward drag of distance pixels.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 0 : distance, 0));
        }
    }

    @Test
    public void showsWebUrlUnderOverlayUntilPageFinishedAndPullReloads() {
        MainActivity activity = start();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        String url = activity.getString(R.string.web_url);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals(View.VISIBLE, visibility(activity, R.id.splashOverlay));
        WebViewClient client = shadow.getWebViewClient();
        // False means links open inside the WebView rather than being handed to another app.
        assertFalse(client.shouldOverrideUrlLoading(webView, url + "about"));

        client.onPageFinished(webView, url);
        assertEquals(View.GONE, visibility(activity, R.id.splashOverlay));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // Pulling the full height of the layout passes its refresh trigger.
        pull(swipe, swipe.getHeight());
        // One second lets the spinner's animation end, which is when the listener calls reload;
        // without it the reload count stays 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadow.getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(webView, url);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void offlineAtStartShowsOfflineScreenAndRetryLoadsOnceConnected() {
        setOnline(false);
        MainActivity activity = start();
        assertEquals(View.VISIBLE, visibility(activity, R.id.offlineLayout));
        assertEquals(View.GONE, visibility(activity, R.id.splashOverlay));
        assertEquals(View.GONE, visibility(activity, R.id.swipeRefreshLayout));
        // Offline at start, nothing is loaded, so getUrl stays null and a later retry uses loadUrl
        // instead of reload.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());

        // Still offline, retry returns early and the offline view stays.
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.offlineLayout));
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());

        setOnline(true);
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.offlineLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.swipeRefreshLayout));
        assertEquals(activity.getString(R.string.web_url), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void onlyMainFrameErrorShowsOfflineScreenAndRetryReloads() {
        MainActivity activity = start();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The error argument is never read, so null is enough here.
        client.onReceivedError(webView, request(false), null);
        assertEquals(View.GONE, visibility(activity, R.id.offlineLayout));

        client.onReceivedError(webView, request(true), null);
        assertEquals(View.VISIBLE, visibility(activity, R.id.offlineLayout));
        assertEquals(View.GONE, visibility(activity, R.id.swipeRefreshLayout));

        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.offlineLayout));
        // The first load set a URL, so retry reloads rather than loading web_url again.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backGoesBackInHistoryThenNeedsASecondPressWithinTwoSeconds() {
        MainActivity activity = start();
        ShadowWebView shadow = shadowOf(webView(activity));
        // Two entries make canGoBack true for the first press only; after goBack there is no
        // earlier entry.
        shadow.pushEntryToHistory(activity.getString(R.string.web_url));
        shadow.pushEntryToHistory(activity.getString(R.string.web_url) + "about");

        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing exactly the window makes now minus 2000 equal lastBackPressMs, not less, so
        // this press shows a second toast instead of exiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MainActivity.BACK_EXIT_WINDOW_MS));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // Right after the last toast the gap is zero, well inside the window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
