package com.dalrotia.mdp.webview;

import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;
import com.dalrotia.mdp.webview.a.WebViewCallback;

/**
 * Interface for launching a WebView.
 */
public interface WebViewLauncher extends Parcelable {
    /**
     * Opens a WebView with the specified parameters.
     *
     * @param url The URL to load in the WebView.
     * @param title The title of the WebView.
     * @param webViewCallBack The callback for WebView events.
     * @param activity The activity to use for the WebView.
     */
    void openWebView(String url, String title, WebViewCallback webViewCallBack, AppCompatActivity activity);
}
