/*
 * Connects the web print dialog page to PrintDialogActivity. A scan link starts a barcode scanner
 * activity instead of loading. Once the dialog page has loaded, injected JavaScript gives it the
 * document type, the title and the Base64 content read from the activity's intent.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.AlsaTec.VoiceToText_memo.PrintDialogActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// The print dialog page's WebViewClient: a scan link starts the barcode scanner, and the loaded page
// gets the document to print.
public final class PrintDialogWebViewClient extends WebViewClient {
    public static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
    public static final int SCAN_REQUEST = 65743;

    public final PrintDialogActivity activity;

    public PrintDialogWebViewClient(PrintDialogActivity activity) {
        this.activity = activity;
    }

    // A "zxing://scan" link starts the barcode scanner; its SCAN_RESULT comes back to
    // PrintDialogActivity.onActivityResult under SCAN_REQUEST.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for any other URL lets the WebView load it as usual.
        if (!url.startsWith("zxing://scan")) {
            return false;
        }
        try {
            activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            // With no scanner app installed, false lets the WebView handle the link itself.
            return false;
        }
        return true;
    }

    // Once the dialog page is loaded it gets the document: the type through the
    // AndroidPrintDialog bridge, the title and the Base64 content from the intent.
    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished runs for every page this WebView loads, so only the dialog page gets the
        // document.
        if (!url.startsWith(PRINT_DIALOG_URL)) {
            return;
        }
        Intent intent = activity.intent;
        String title = intent.getStringExtra(Intent.EXTRA_TITLE);
        // JSONObject.quote turns the title and the content into escaped JavaScript string
        // literals, so quotes or line breaks cannot break the script; a missing title becomes an
        // empty string.
        view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
                + "window.AndroidPrintDialog.getType(), " + JSONObject.quote(title == null ? "" : title) + ", "
                + JSONObject.quote(content(intent)) + ", \"base64\"))");
    }

    private String content(Intent intent) {
        if (intent.getData() == null) {
            return "";
        }
        try (InputStream in = activity.getContentResolver().openInputStream(intent.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 on one line inside the injected string.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException | NullPointerException e) {
            return "";
        }
    }
}
