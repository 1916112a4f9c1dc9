/*
 * Changes the note editor's text size during a pinch. Each onScale reads the stored size, moves it
 * one step when the scale factor leaves the 0.975 to 1.025 band, keeps it within 8 to 36, then
 * applies it and writes it back to prefs. onScaleEnd shows the last size in a toast.
 */
package app.ui;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

public final class FontSizeScaleListener  extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	public final MainActivity activity;
	public long fontSize;

	public FontSizeScaleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		// The stored value is parsed as a float and truncated, so "14.5" becomes 14.
		fontSize =(long) Float.parseFloat(MainActivity.prefs.getString("selectFontSize", "14"));
		float factor=detector.getScaleFactor();
		Log.d("Factor", String.valueOf(factor));
		if (0.975 >= (double)factor)
			fontSize--;
		if (1.025 <= (double)factor)
			fontSize++;
		if(8>fontSize) fontSize=8;
		if(36<fontSize) fontSize=36;
		activity.noteEditor.setTextSize(fontSize);
		// Save the fontSize to shared preferences
		MainActivity.prefs.edit().putString("selectFontSize", String.valueOf(fontSize)).apply();
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
		Toast.makeText(activity, activity.getString(R.string.fontSize) + ": " + String.valueOf(fontSize),Toast.LENGTH_SHORT).show();
	}
}
