/*
 * A dialog preference that keeps a time as a millisecond timestamp in one GregorianCalendar, with
 * OK and Cancel labels taken from app strings. The method s fills that calendar from the saved
 * value, the given default or the current time. It then shows the time as the summary in the
 * device's time format. The constructor taking only a context also sets the dialog title and
 * summary to the default_notify_fixed string.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePreference extends DialogPreference {

	public final GregorianCalendar calendar;

    public TimePreference(Context context) {
        // this(...) runs first, so the calendar and button labels exist before the title and
        // summary are set. notifyChanged fires only when the summary actually differs.
        this(context, null);
        mDialogTitle = mContext.getString(R.string.default_notify_fixed);
        final String stringNotifyTime = mContext.getString(R.string.default_notify_fixed);
        if (!TextUtils.equals(stringNotifyTime, mSummary)) {
            mSummary = stringNotifyTime;
            notifyChanged();
        }
    }

    public TimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);

        mPositiveButtonText = context.getString(R.string.OK);
        mNegativeButtonText = context.getString(R.string.Cancel);

        calendar = new GregorianCalendar();
    }

    @Override
    public final Object onGetDefaultValue(TypedArray ta, int index) {
        // Returns the raw XML string; s later parses it as a long count of milliseconds.
        return (ta.getString(index));
    }

	@Override
	public final void s(Object defaultValue, boolean restore) {
        final Calendar calendar = this.calendar;
        // When restoring without a default, the saved long is used if shouldPersist() is true, else the
        // current time.
        if (restore) {
            if (defaultValue == null) {
                long n = System.currentTimeMillis();
                boolean persistent = shouldPersist();
                if (persistent) {
                    SharedPreferences mSharedPreferences = mPreferenceManager.getSharedPreferences();
                    calendar.setTimeInMillis( mSharedPreferences.getLong(mKey, n) );
                }
                else {
                    calendar.setTimeInMillis( n );
                }
            }
            else {

                // The default string goes to getPersistedString, so a saved string wins over it.
                // Either way the result is parsed as a long and throws NumberFormatException if it
                // is not numeric.
                calendar.setTimeInMillis( Long.parseLong( getPersistedString((String) defaultValue) ));
            }
        }
        else if (defaultValue == null) {
            calendar.setTimeInMillis( System.currentTimeMillis() );
        }
        else {
            calendar.setTimeInMillis( Long.parseLong((String) defaultValue) );
        }
        // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting.
        final String value = (calendar == null) ? null : DateFormat.getTimeFormat(mContext).format( new Date(calendar.getTimeInMillis()));
        setSummary(value);
	}
}
