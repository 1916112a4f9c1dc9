package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

// Highlights the selected page and keeps the current file from being selected
public final class PageItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;
    public final ListView listView;
    public View selectedView;
    /**
     * -1 means no row is highlighted yet; selectedView is set only once this is not -1.
     */
    public int selectedPosition;

    public PageItemClickListener(MainActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        this.selectedPosition = -1;
    } // End Ctor PageItemClickListener


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int choice = activity.selectedFileIndex;
        // Prevent deletion of current file
        if (position == choice) {
            // Prevent Deletion of Selected (current) File
            String cannotDelete = activity.getString(R.string.cannotDeleteCurrentFile);
            Toast.makeText(activity.getApplicationContext(), cannotDelete, Toast.LENGTH_SHORT).show();
            // Unchecks the current file so it can never be part of the delete selection.
            listView.setItemChecked(choice, false);
            return;
        } else {
            // Clears the previous row's highlight; the -1 check keeps selectedView from being used
            // before the first selection.
            if (selectedPosition != -1 && this.selectedPosition != position) {
                this.selectedView.setBackgroundDrawable(null);
                view.setBackgroundColor(Color.LTGRAY);
            } else {
                view.setBackgroundColor(Color.LTGRAY);
            }
            this.selectedView = view;
            this.selectedPosition = position;
        } // if choice
    } // END onItemClick

} // End Class PageItemClickListener
