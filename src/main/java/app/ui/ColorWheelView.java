/*
 * Draws a colour wheel and lets a touch pick a colour from it for the owning ColorPickerDialog.
 * The constructor builds one Paint whose shader lays a white radial fade over a sweep of hues, and
 * onDraw strokes an oval with it around the view's centre. onTouchEvent turns the touch angle into
 * a blend of two neighbouring gradient colours and the distance from the centre into how far that
 * blend is washed toward white. It then writes the result to owner.currentColor and owner.preview.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public final class ColorWheelView extends View {
    /**
     * bounds and both shaders are centred on (0,0), and onDraw translates the canvas so that point
     * lands on the view's centre.
     */
    public final RectF bounds;
    public final int size;
    /**
     * There are nine stops, and the first and last are both red, so the sweep closes without a
     * seam. onTouchEvent indexes the same array to rebuild the colour under the finger.
     */
    public final int[] gradientColors;
    public final Paint paint;
    public final int radius;
    public final ColorPickerDialog owner;

    public ColorWheelView(ColorPickerDialog owner, Context context, int color, int aRadius) {
        super(context);
        this.owner = owner;
		radius = aRadius;
		size = aRadius;

        gradientColors = new int[]{
                0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFFFFFFFF
                , 0xFF00FFFF
                , 0xFF0000FF
                , 0xFFFF00FF
                , 0xFF000000, 0xFFFF0000
        };

		SweepGradient s = new SweepGradient(0, 0, gradientColors, null);
		RadialGradient r = new RadialGradient(0, 0, aRadius, 0xFFFFFFFF, 0x00FFFFFF,
				Shader.TileMode.CLAMP);

        ComposeShader shader = new ComposeShader(s, r, PorterDuff.Mode.SRC_OVER);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(aRadius);
		// The stroke is as wide as the radius, so off is half the radius. For aRadius 100 the oval
		// sits at 50 and its stroke covers 0 to 100, which fills the whole disc.
		float off = aRadius - paint.getStrokeWidth() * 0.5f;
        bounds = new RectF(-off, -off, off, off);

        Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(color);
		centerPaint.setStrokeWidth(5);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		canvas.translate(radius, radius);
		canvas.drawOval(bounds, paint);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always a square of twice the radius, and the measure specs are ignored.
        setMeasuredDimension(radius*2, size*2);
    }

	@SuppressLint("ClickableViewAccessibility")
    @Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() - radius;
		float y = event.getY() - size;// Return the Y coordinate of this event.
        double d = Math.sqrt(x * x + y * y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
				double aRadius = (double)radius;
				if (d < aRadius) {
                    // position on the wheel as a fraction of a full turn
                    float unit = (float) Math.atan2(y, x) / 6.283185F;
					// atan2 returns -π..π, so this shift brings unit into 0..1. For example, -0.25
					// becomes 0.75.
					if (unit < 0)
						unit += 1;
					if (unit <= 0) {
                        owner.currentColor = gradientColors[0];
						owner.preview.setBackgroundColor(owner.currentColor);
						invalidate();
                    } else if (unit >= 1) {
						owner.currentColor = gradientColors[gradientColors.length-1];
						owner.preview.setBackgroundColor(owner.currentColor);
						invalidate();
                    } else {
						// Nine colours make eight segments. Unit 0.3 gives 2.4, which is index 2
						// with fraction 0.4, between green and white.
						int colorIndex =  (int)(unit * (float)(gradientColors.length - 1));
						unit = unit * (float)(gradientColors.length - 1) - (float)colorIndex;
						int c0 = gradientColors[colorIndex];
						int c1 = gradientColors[colorIndex + 1];
						// calculate Alpha
						int a = ave(Color.alpha(c0), Color.alpha(c1), unit);
						// Alpha grows with the distance from the centre. It is full at the rim and
						// zero at the centre, for example 127 at d = 50 with radius 100.
						a = (int)((double)a*d/aRadius);
						// calculate Red
						int r = ave(Color.red(c0), Color.red(c1), unit);
                        // calculate Green
                        int g = ave(Color.green(c0), Color.green(c1), unit);
                        // calculate Blue
                        int b = ave(Color.blue(c0), Color.blue(c1), unit);
                        // aRadius is reused here as the white-mix factor. Continuing the example,
                        // a = 127 gives about 0.502, so red 102 becomes 179, green stays 255 and
                        // blue 102 becomes 179.
                        aRadius = (255 - a) / 255.0;
						r = (int) Math.round((255 - r) * aRadius + r);
						g = (int) Math.round((255 - g) * aRadius + g);
						b = (int) Math.round((255 - b) * aRadius + b);
                        owner.currentColor = (Color.rgb(r, g, b));
                        owner.preview.setBackgroundColor(owner.currentColor);
                        invalidate();
					}
                }
				// A touch outside the disc changes nothing, but every event is consumed, so the
				// view keeps receiving the gesture.
				return true;
			}
		return true;
	}

	/**
	 * Steps linearly from s toward d by fraction p, with rounding, so ave(0, 255, 0.4) = 102.
	 */
	private static int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }
}
