/*
 * Sends a WebView to the system print service once its page has loaded. onPageFinished gets the
 * PrintManager from activity.context and makes a print adapter from the stored WebView. It then
 * submits a job named after the app name plus " Print", using default print attributes.
 */
package app.ui;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

// Prints the web view's content once the page has loaded
public final class PrintWebViewClient extends WebViewClient {

    public final MainActivity activity;
    public final WebView webView;

    public PrintWebViewClient(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    } // Ctor PrintWebViewClient

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // Returning false lets the WebView load each URL itself.
        return false;
    } // End method shouldOverrideUrlLoading


    @Override
    public void onPageFinished(WebView webView, String url){
        PrintManager printManager = (PrintManager)
            activity.context.getSystemService(android.content.Context.PRINT_SERVICE);

        // The adapter comes from the WebView given to the constructor, not from the callback's
        // argument.
        PrintDocumentAdapter printAdapter = this.webView.createPrintDocumentAdapter("print");
        String jobName = activity.getString(R.string.app_name) + " Print";

        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    } // End method onPageFinished

} // END class PrintWebViewClient
