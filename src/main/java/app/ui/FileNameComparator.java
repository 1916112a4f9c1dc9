/*
 * Orders File objects by name: ascending when order equals the Asc string resource, descending
 * otherwise. Every mode, including values outside 0 to 2, uses this same comparison. Names are
 * compared with String.compareTo, which is case-sensitive, so "B.txt" sorts before "a.txt" in
 * ascending order.
 */
package app.ui;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public final MainActivity activity;
    public final String order;
    public final int mode;

    public FileNameComparator(MainActivity activity, String order, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                File file1 = (File) o1;
                File file2 = (File) o2;

                // order is compared with the localized Asc text on every call, so any other text,
                // including the Dsc resource, gives descending order.
                if (order.equals(activity.getString(R.string.Asc))) {
                    return file1.getName().compareTo(file2.getName());
                }
                return file2.getName().compareTo(file1.getName());
            }
            case 1: {
                File file1 = (File) o1;
                File file2 = (File) o2;

                if (order.equals(activity.getString(R.string.Asc))) {
                    return file1.getName().compareTo(file2.getName());
                }
                return file2.getName().compareTo(file1.getName());
            }
            case 2: {
                File file1 = (File) o1;
                File file2 = (File) o2;

                if (order.equals(activity.getString(R.string.Asc))) {
                    return file1.getName().compareTo(file2.getName());
                }
                return file2.getName().compareTo(file1.getName());
            }
        }
        File file1 = (File) o1;
        File file2 = (File) o2;

        if (order.equals(activity.getString(R.string.Asc))) {
            return file1.getName().compareTo(file2.getName());
        }
        return file2.getName().compareTo(file1.getName());
    }
}
