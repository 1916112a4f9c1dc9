package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The host activity must implement TimePickerDialog.OnTimeSetListener. onCreateDialog relies on
 * onAttach having already stored the activity and the listener.
 */
public class TimePickerFragment extends DialogFragment {
    public TimePickerDialog.OnTimeSetListener timeSetListener;
    public Activity activity;

    public TimePickerFragment() {
        GregorianCalendar defaultTime = new GregorianCalendar();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDlg;
        String prefName = PreferenceManager.getDefaultSharedPreferencesName(activity);
        SharedPreferences prefs = activity.getSharedPreferences(prefName, 0);

        // a stored fixed time wins over the current time plus one hour
        long fixedTime = prefs.getLong("fixedTimePickerPref", 0);

        // A stored 0 means no fixed time, so the dialog opens one hour ahead of now. For example,
        // 14:30 shows 15:30 and 23:30 shows 0:30.
        if (fixedTime == 0) {
            timePickerDlg = new TimePickerDialog(activity, timeSetListener, (hour + 1) % 24, minute, DateFormat.is24HourFormat(activity));
        } else {
            // The stored value is epoch milliseconds, and Date reads the hour and minute in the
            // device's default time zone.
            Date cTime = new Date(fixedTime);
            hour = cTime.getHours();
            minute = cTime.getMinutes();
            timePickerDlg = new TimePickerDialog(activity, timeSetListener, hour, minute, DateFormat.is24HourFormat(activity));
        }
        timePickerDlg.setTitle(getString(R.string.default_notify_fixed));
        return timePickerDlg;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        try{
                timeSetListener = (TimePickerDialog.OnTimeSetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + "OnTimeSetListener must be implemented!");
        }
    }
}
