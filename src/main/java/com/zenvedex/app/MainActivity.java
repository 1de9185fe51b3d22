/*
 * Chooses between the page and the offline view: onCreate loads web_url only when a network is
 * connected, and a main-frame load error switches to the offline view until retry finds a network
 * again. The splash overlay covers the WebView until the first onPageFinished, which also stops
 * any pull-to-refresh spinner, so the overlay and the spinner share that one callback.
 */
package com.zenvedex.app;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The web screen: web_url in a WebView, with pull-to-refresh, an offline screen and "press back again". */
public class MainActivity extends Activity {
    /**
     * Two back presses exit only when the later one comes less than this many milliseconds after
     * the earlier; presses exactly 2000 ms apart show the toast again.
     */
    static final long BACK_EXIT_WINDOW_MS = 2000;

    private WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View offlineLayout;
    private View splashOverlay;
    /**
     * Time of the last back press that showed the toast; Long.MIN_VALUE means there has been none
     * yet.
     */
    private long lastBackPressMs = Long.MIN_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        offlineLayout = findViewById(R.id.offlineLayout);
        splashOverlay = findViewById(R.id.splashOverlay);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                splashOverlay.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed images, scripts or frames leave the page on screen; only the page itself
                // failing switches to the offline view.
                if (request.isForMainFrame()) {
                    showOffline();
                }
            }
        });

        // After reload the spinner keeps turning until onPageFinished clears it.
        swipeRefreshLayout.setOnRefreshListener(webView::reload);
        findViewById(R.id.btnRetry).setOnClickListener(v -> retry());

        if (isOnline()) {
            webView.loadUrl(getString(R.string.web_url));
        } else {
            showOffline();
        }
    }

    private boolean isOnline() {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    private void showOffline() {
        splashOverlay.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.VISIBLE);
    }

    private void retry() {
        if (!isOnline()) {
            return;
        }
        offlineLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A null URL means nothing was ever loaded, as when the app started offline, so reload
        // would have nothing to repeat.
        if (webView.getUrl() == null) {
            webView.loadUrl(getString(R.string.web_url));
        } else {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Subtracting the window from now, not lastBackPressMs from now, keeps the Long.MIN_VALUE
        // start from overflowing, so the first press never exits. Example: a toast at 10000 and a
        // press at 11500 give 9500 < 10000, so the activity finishes; a press at 12000 gives 10000
        // < 10000, which is false, so the toast shows again.
        if (now - BACK_EXIT_WINDOW_MS < lastBackPressMs) {
            finish();
            return;
        }
        lastBackPressMs = now;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
    }
}
