// Stand-in for the AndroidX Preference click listener as the shrunk code has it (the type of
// androidx.preference.Preference.e): told of each click on its preference.
package prefs;

import androidx.preference.Preference;

public interface PreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
