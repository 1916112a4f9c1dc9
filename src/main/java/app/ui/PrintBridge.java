/*
 * Gives the page's script one call, getType, which returns the MIME type of the intent held by
 * PrintDialogActivity.
 */
package app.ui;

import android.webkit.JavascriptInterface;

import com.AlsaTec.VoiceToText_memo.PrintDialogActivity;

// Exposed to the print page's JavaScript.
public final class PrintBridge {
 public final PrintDialogActivity activity;

 public PrintBridge(PrintDialogActivity activity) {
  this.activity = activity;
 }

 @JavascriptInterface
 public String getType() {
  return activity.intent.getType();
 }
}
