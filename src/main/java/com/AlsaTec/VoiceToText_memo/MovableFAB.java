package com.AlsaTec.VoiceToText_memo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating button that can be dragged inside its parent; a short tap still counts as a click.
 */
public class MovableFAB extends FloatingActionButton implements View.OnTouchListener {
    public float downX;
    public float downY;
    public float offsetX;
    public float offsetY;

    public MovableFAB(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            // Offset from the finger to the view's corner, kept so the button doesn't jump to put
            // its corner under the finger.
            offsetX = view.getX() - downX;
            offsetY = view.getY() - downY;
            return true;  // Consumed
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            final int viewWidth = view.getWidth();
            final int viewHeight = view.getHeight();
        	final View viewParent = (View)view.getParent();
            final int parentWidth = viewParent.getWidth();
            final int parentHeight = viewParent.getHeight();
            float newX = event.getRawX() + offsetX;
            newX = Math.max(0, newX);  // Don't allow the FAB past the left hand side of the parent
            // Clamps x to [0, parentWidth - viewWidth]; a 1080 parent and a 168 view allow at most
            // 912.
            newX = Math.min(parentWidth - viewWidth, newX);  // Don't allow the FAB past the right hand side of the parent
            float newY = event.getRawY() + offsetY;
            newY = Math.max(0, newY);  // Don't allow the FAB past the top of the parent
            newY = Math.min(parentHeight - viewHeight, newY);  // Don't allow the FAB past the bottom of the parent

            // Zero duration moves the view immediately.
            view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();
            return true;  // Consumed
        }
        else if (action == MotionEvent.ACTION_UP) {
            float upX = event.getRawX();
            float upY = event.getRawY();
            float upDX = upX - downX;
            float upDY = upY - downY;
            // Less than 10 px of travel on both axes is treated as a tap.
            if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) { // A click
        	    return performClick();
            }
            else { // A drag
                return true;  // Consumed
            }
        }
        else {
            // Other actions, such as cancel, fall back to the default touch handling.
            return onTouchEvent(event);
        }
    }
}
