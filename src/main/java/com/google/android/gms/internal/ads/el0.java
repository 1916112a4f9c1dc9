// The print-dialog page's WebViewClient (kind 2, the only one the app makes): the app's own behaviour under
// the shrunk name el0 that PrintDialogActivity uses.
package com.google.android.gms.internal.ads;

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

public final class el0 extends WebViewClient {
    public static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
    public static final int SCAN_REQUEST = 65743;

    public final Object owner;
    public final int kind;

    public el0(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // A "zxing://scan" link starts the barcode scanner; its SCAN_RESULT comes back to
    // PrintDialogActivity.onActivityResult under request code 65743.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (kind != 2 || !url.startsWith("zxing://scan")) {
            return false;
        }
        try {
            ((PrintDialogActivity) owner).startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    // Once the dialog page is loaded it gets the document: the type through the
    // AndroidPrintDialog bridge, the title and the Base64 content from the intent.
    @Override
    public void onPageFinished(WebView view, String url) {
        if (kind != 2 || !url.startsWith(PRINT_DIALOG_URL)) {
            return;
        }
        Intent intent = ((PrintDialogActivity) owner).intent;
        String title = intent.getStringExtra(Intent.EXTRA_TITLE);
        view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
                + "window.AndroidPrintDialog.getType(), " + JSONObject.quote(title == null ? "" : title) + ", "
                + JSONObject.quote(content(intent)) + ", \"base64\"))");
    }

    private String content(Intent intent) {
        if (intent.getData() == null) {
            return "";
        }
        try (InputStream in = ((PrintDialogActivity) owner).getContentResolver().openInputStream(intent.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException | NullPointerException e) {
            return "";
        }
    }
}
