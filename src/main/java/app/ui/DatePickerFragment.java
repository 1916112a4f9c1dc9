package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The host activity must implement DatePickerDialog.OnDateSetListener, and onAttach rejects any other
 * activity with ClassCastException.
 */
public class DatePickerFragment extends DialogFragment {
    public DatePickerDialog datePicker;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString("message", "");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The title comes from the "message" argument, empty by default. A picker the caller did not
        // set (as when the fragment is restored) opens on today's date for the host activity.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(requireActivity(), (DatePickerDialog.OnDateSetListener) requireActivity(), year, month, day);
        }
        datePicker.setTitle(message);

        return datePicker;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            DatePickerDialog.OnDateSetListener dateListener = (DatePickerDialog.OnDateSetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + "OnTimeSetListener must be implemented!");
        }
    }
}
