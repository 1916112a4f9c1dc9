package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;

import java.util.Calendar;

/**
 * The host activity must implement DatePickerDialog.OnDateSetListener, and x rejects any other
 * activity with ClassCastException.
 */
public class DatePickerFragment extends androidx.fragment.app.n_2 {
    public DatePickerDialog datePicker;

    @Override
    public final Dialog W() {
        String message = f.getString("message", "");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The title comes from the "message" argument, empty by default. A picker the caller did not
        // set (as when the fragment is restored) opens on today's date for the host activity.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(P(), (DatePickerDialog.OnDateSetListener) P(), year, month, day);
        }
        datePicker.setTitle(message);

        return datePicker;
    }

    @Override
    public final void x(Activity activity) {
        T = true;

        try {
            DatePickerDialog.OnDateSetListener dateListener = (DatePickerDialog.OnDateSetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + "OnTimeSetListener must be implemented!");
        }
    }
}
