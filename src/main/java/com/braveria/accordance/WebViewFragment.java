/*
 * Shows a web page in a dialog fragment, optionally full screen, with JavaScript and third-party
 * cookies allowed. The URL is set through SetUrl, the WebView is built in onCreateView, and the
 * first onStart attaches an error-logging client. It then either restores page history saved by
 * onSaveInstanceState or loads the URL. The full-screen flag, the URL and the history survive
 * recreation through the instance-state Bundle.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

public class WebViewFragment extends DialogFragment {

    String fTheUrl;
    View fRootView = null;
    WebView fTheWebView = null;
    boolean fIsFullscreen;
    Bundle fSavedState;
    /**
     * Stops the page from loading again on every onStart; it is cleared when a new WebView is
     * inflated, so a recreated view loads again.
     */
    boolean fContentLoaded = false;
    public static final String kKeyFullscreen = "KEY_FULLSCREEN";
    public static final String kKeyUrl = "KEY_URL";

    public WebViewFragment() {
        // The framework recreates fragments through this constructor, so the full-screen choice
        // made through the other one is read back from the saved Bundle in onCreate.
        this(false);
    }
    public WebViewFragment(boolean isFullscreen) {
        super();
        fTheUrl = "";
        fRootView = null;
        fTheWebView = null;
        fIsFullscreen = isFullscreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fSavedState = savedInstanceState;
        // After recreation, the Bundle values replace the constructor's; getString returns null
        // when the key is absent.
        if (savedInstanceState != null) {
            fIsFullscreen = savedInstanceState.getBoolean(kKeyFullscreen, false);
            fTheUrl = savedInstanceState.getString(kKeyUrl);
        }
        // The style has to be set before the dialog is created, which is why it happens here and
        // not in onCreateView.
        if (fIsFullscreen) setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater theInflater, ViewGroup theContainer,
                             Bundle theSavedInstanceState) {
        fRootView = theInflater.inflate(R.layout.webviewfragment, theContainer, false);
        fTheWebView = (WebView) fRootView.findViewById(R.id.webview);
        fContentLoaded = false;
        WebSettings settings = fTheWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(fTheWebView, true);
        return fRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only from here on, so its size is set here; MATCH_PARENT
        // stretches it to fill the screen.
        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
        if (fTheWebView != null) {
            // A new client is set on each start. It only logs load errors with their code and
            // description and leaves navigation to the default WebView handling.
            fTheWebView.setWebViewClient(new WebViewClient() {
                public final void onReceivedError(final WebView theWebView, final int theErrorCode,
                                                  final String theDescription, final String theFailingUrl) {
                    AndroidLogger.Log(4, "accord-debug", zenroVio.__Global.CONCAT("Error loading web page. Error code: ",
                            String.valueOf(theErrorCode), ". ", theDescription));
                }
            });
            // Restoring the saved page history takes precedence over reloading fTheUrl. An empty
            // URL loads nothing. This is done once per WebView.
            if (!fContentLoaded && (fTheWebView != null) && (fSavedState != null)) {
                // Uses the same Bundle that onSaveInstanceState filled through saveState.
                fTheWebView.restoreState(fSavedState);
                fContentLoaded = true;
            } else if (!fContentLoaded && !fTheUrl.equals("")) {
                LoadUrl(fTheUrl);
                fContentLoaded = true;
            }
        } else {
           AndroidLogger.Log(4, "accord-debug", "Cannot set web client - webview is nil");
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (fTheWebView != null) {
            // Page history goes into the same Bundle as the two keys, so onCreate and onStart read
            // everything from one place.
            fTheWebView.saveState(outState);
        }
        outState.putBoolean(kKeyFullscreen, fIsFullscreen);
        outState.putString(kKeyUrl, fTheUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only stores the URL. onStart loads it only if nothing has been loaded into the current
     * WebView yet; after that, use LoadUrl.
     */
    public void SetUrl(String theUrl) {
        fTheUrl = theUrl;
    }

    public void LoadUrl(String theUrl) {
        // Before onCreateView there is no WebView, so the URL is only logged, not stored; SetUrl
        // is the way to set one in advance.
        if (fTheWebView != null) {
            fTheUrl = theUrl;
            fTheWebView.loadUrl(theUrl);
        } else {
            AndroidLogger.Log(4, "accord-debug", "Cannot load url - webview is nil");
        }
    }
}
