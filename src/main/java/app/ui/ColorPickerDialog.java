/*
 * Shows a color wheel dialog built entirely in code: a title strip, a ColorWheelView sized from
 * the screen, an OK button whose clicks go to a ClickDispatcher, and an ImageView preview filled
 * with the starting color. The constructor only records the listener, title and starting color.
 * All views are created in onCreate, so preview stays null until the dialog is first shown. The
 * wheel and the dispatcher both receive this dialog, and its state fields are public, so code
 * holding the dialog can reach them.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import listeners.ClickDispatcher;

import com.AlsaTec.VoiceToText_memo.pro.R;

/**
 * dialog displays color wheel
 */

public final class ColorPickerDialog extends Dialog {

    public final ColorPickedListener listener;
    public final int initialColor;
    /**
     * currentColor begins equal to initialColor, and nothing in this class changes it afterwards.
     */
    public int currentColor;
    public final String title;
    public ImageView preview;

    public ColorPickerDialog(Context context, ColorPickedListener listener, int initialColor, String title) {
        super(context);

        this.listener = listener;
        this.initialColor = initialColor;
        currentColor = initialColor;
        this.title = title;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fallback size when no window manager is available
        int displayWidth = 1080;
        int displayHeight = 1920;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            displayWidth = displaymetrics.widthPixels;
            displayHeight = displaymetrics.heightPixels;
        }

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setHorizontalGravity(1);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreyLight));
        titleView.setTextSize(18.f);
        linearLayout.addView(titleView);

        Log.d("ColorPickerDialog", "displayWidth: " + displayWidth + ",  displayHeight: " + displayHeight);
        int dlgSizeH;

        // The wheel side depends on orientation: a third of the width in portrait, or a quarter of
        // the height in landscape or on a square screen. For 1080x1920 that gives 360 px; for
        // 1920x1080 it gives 270 px.
        if (displayWidth < displayHeight) {
            dlgSizeH = displayWidth / 3;
        } else {
            dlgSizeH = displayHeight / 4;
        }

        ColorWheelView mWheel = new ColorWheelView(this, getContext(), initialColor, dlgSizeH);
        mWheel.setBackgroundColor(0xfff0f0f0);   // 휠의 바닥색

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWheel.setTooltipText(getContext().getString(R.string.selectBG_summary));
        }

        linearLayout.addView(mWheel);

        Button OkButton = new Button(getContext());
        OkButton.setText(R.string.OK);
        // The OK button, the preview and the content view itself all share this one MATCH_PARENT
        // params object.
        ViewGroup.LayoutParams btnLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        OkButton.setLayoutParams(btnLayoutParams);
        linearLayout.addView(OkButton);
        OkButton.setOnClickListener(new ClickDispatcher(this, 7));

        // The preview starts at initialColor and is held in a public field, so code that has the
        // dialog can recolor it.
        preview = new ImageView(getContext());
        preview.setMinimumWidth(200);
        preview.setMinimumHeight(100);
        preview.setBackgroundColor(initialColor);
        preview.setLayoutParams(btnLayoutParams);
        preview.setPadding(300, 0, 300, 0);
        preview.setCropToPadding(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            preview.setTooltipText(getContext().getString(R.string.stColor));
        }

        linearLayout.addView(preview);
        ColorPickerDialog.this.setContentView(linearLayout, btnLayoutParams);
    }
}
