// Stand-in for the same AndroidX Preference click listener under the second name the code uses.
package prefs;

public interface PreferenceClickAction extends PreferenceClickListener {
}
