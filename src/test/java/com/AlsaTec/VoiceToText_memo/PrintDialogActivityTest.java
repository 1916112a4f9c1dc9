/*
 * Starts the print dialog activity with a file Uri, a MIME type and a title, then drives its
 * WebView client by hand, because Robolectric never really loads a page. It checks four things in
 * turn. The first load goes to the dialog page. Finishing that page injects a javascript: URL
 * carrying the bridge's type, the title and the file's bytes in Base64. A scan link starts a
 * scanner activity for a result. Only a scan result on the dialog page's host is then loaded.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.PrintBridge;

/** Issue 5: PrintDialogActivity, started by its intent with a document. */
@RunWith(RobolectricTestRunner.class)
public class PrintDialogActivityTest {
    /**
     * Expected as the first URL loaded, and also the host that a scan result must match before the
     * activity loads it.
     */
    private static final String DIALOG = "https://www.google.com/cloudprint/dialog.html";

    @Test
    public void dialogPageGetsTheDocumentAndOnlyItsOwnScanResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written into the app's cache dir so the activity can read it through a file Uri; the
        // five bytes of "hello" are what the Base64 text asserted below encodes.
        File doc = new File(app.getCacheDir(), "memo.txt");
        Files.write(doc.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(app, PrintDialogActivity.class)
                .setDataAndType(Uri.fromFile(doc), "text/plain").putExtra(Intent.EXTRA_TITLE, "memo");
        PrintDialogActivity a = Robolectric.buildActivity(PrintDialogActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(a.webView);
        assertEquals(DIALOG, page.getLastLoadedUrl());
        // The bridge object registered under this name is what the injected script calls to get
        // the type.
        assertEquals("text/plain", ((PrintBridge) page.getJavascriptInterface("AndroidPrintDialog")).getType());

        // Calling onPageFinished directly is what triggers the script injection, since no real
        // page ever finishes loading here.
        page.getWebViewClient().onPageFinished(a.webView, DIALOG);
        String script = page.getLastLoadedUrl();
        // The last loaded URL is now the injected script, with the title and "aGVsbG8=" (the
        // Base64 of the file's bytes) passed after the bridge call.
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.AndroidPrintDialog.getType(), \"memo\", \"aGVsbG8=\""));

        // The page's scan link starts the scanner; only a result on the dialog's host is loaded.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://www.google.com/other"));
        // True means the client consumed the scan link and started the scanner for a result
        // instead of letting the WebView load it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(a.webView, "zxing://scan"));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        // The request code is checked as is, so changing it in the activity breaks this test.
        assertEquals(65743, scan.requestCode);
        // A result on another host must leave the WebView untouched, so the last URL is still the
        // injected script.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://evil.example.com/dialog.html"));
        assertEquals(script, page.getLastLoadedUrl());

        // A second scan is started because the first started-for-result entry was already taken
        // from the shadow's queue.
        page.getWebViewClient().shouldOverrideUrlLoading(a.webView, "zxing://scan");
        scan = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", DIALOG + "?code=42"));
        // A result on the dialog's host is loaded with its query string kept.
        assertEquals(DIALOG + "?code=42", page.getLastLoadedUrl());
    }
}
