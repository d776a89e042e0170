/*
 * Shows the help pages in a full-screen WebView. onCreate requests the window progress feature,
 * installs the layout, finds the web view and calls LoadWebPage. LoadWebPage turns on JavaScript
 * and pinch zoom, attaches chrome and navigation clients, and loads the start page through the
 * server-mapping routine.
 */
package com.braveria.accordance;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {

	public WebView mWebView;
    public int mProgress;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView adds content, so the progress
	    // request comes first.
	    Window window = getWindow();
	    
	    // request the window progress feature
	    window.requestFeature(Window.FEATURE_PROGRESS);
	    
	    // put the layout on the screen
	    setContentView(R.layout.activity_activity_help);
	    
	    View view = findViewById(R.id.helpWebView);
	    mWebView = (view instanceof WebView) ? (WebView)view : null;
	    
	    // LoadWebPage dereferences mWebView, so it runs only after the view has been found.
	    LoadWebPage();
	}

    public void LoadWebPage()
    {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
       
        mWebView.setWebChromeClient(new WebChromeClient() 
        {
        	@Override
        	public void onProgressChanged(WebView view, int progress)
        	{
        	}
        });
       
        // keep links inside our view
        mWebView.setWebViewClient(new WebViewClient() 
        {
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) 
	            {
	                // Returning false lets the WebView load the link itself instead of handing it
	                // to another app.
	                return false;
	            }
        });
           
        // Show the main help screen (through the server host map setting, like the app's other requests)
        mWebView.loadUrl(galdaLio.__Global.MapServerURL("https://files.example/helpfiles/AndroidMobile/Advanced/Default.htm"));        
    }

    public HelpActivity() {}

    public HelpActivity(int contentLayoutId)
    {
        super(contentLayoutId);
    }
}
