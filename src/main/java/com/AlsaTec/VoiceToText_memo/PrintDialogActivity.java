/*
 * Hosts the print dialog page in a WebView with JavaScript enabled. A PrintBridge object is
 * exposed to the page as AndroidPrintDialog, and PrintDialogWebViewClient handles the view's
 * navigation. When a scan started with SCAN_REQUEST returns OK, its SCAN_RESULT text is loaded
 * into the same WebView only if it is an https URL on the dialog page's own host.
 */
package com.AlsaTec.VoiceToText_memo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import app.ui.PrintBridge;
import app.ui.PrintDialogWebViewClient;

public class PrintDialogActivity extends Activity {

    private static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";

    public WebView webView;
    public Intent intent;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the scan request with RESULT_OK is handled, and the scanned text is loaded only if it
        // passes the host check.
        if(requestCode==PrintDialogWebViewClient.SCAN_REQUEST && resultCode==RESULT_OK){
            String contents=data.getStringExtra("SCAN_RESULT");
            if (isPrintDialogHost(contents)) {
                webView.loadUrl(contents);
            }
        }
    }

    private static boolean isPrintDialogHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String dialogHost = Uri.parse(PRINT_DIALOG_URL).getHost();
        // The scheme must be https and the host must match the host of PRINT_DIALOG_URL, ignoring
        // case. For example, http on that host, or https on another host, returns false; a string
        // with no host gets a null getHost() and also fails.
        return "https".equalsIgnoreCase(uri.getScheme()) && dialogHost != null && dialogHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_dialog);
        webView = (WebView) findViewById(R.id.webview);
        intent = getIntent();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrintDialogWebViewClient(this));
        // Added before the first loadUrl, so the page's scripts can reach the bridge under
        // AndroidPrintDialog from the start.
        webView.addJavascriptInterface(new PrintBridge(this), "AndroidPrintDialog");
        webView.loadUrl(PRINT_DIALOG_URL);
    }

}
