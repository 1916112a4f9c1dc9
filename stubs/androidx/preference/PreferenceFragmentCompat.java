// Stand-in for AndroidX PreferenceFragmentCompat: a framework PreferenceFragment. It inflates
// preference XML itself: a tag without a package means androidx.preference.<Tag> where that stand-in
// is a preference, else android.preference.<Tag> (e.g. a nested PreferenceScreen). A preference with
// app:fragment opens that fragment in this one's place (back stack), and a DialogPreference click goes
// to onDisplayPreferenceDialog.
package androidx.preference;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;

public abstract class PreferenceFragmentCompat extends PreferenceFragment {
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    // the app always passes a null rootKey
    public void setPreferencesFromResource(int preferencesResId, String rootKey) {
        // This stub ignores rootKey and uses the whole XML as the screen, while AndroidX roots it
        // at the nested screen with that key.
        Activity context = getActivity();
        android.preference.PreferenceScreen root = getPreferenceManager().createPreferenceScreen(context);
        try (XmlResourceParser parser = getResources().getXml(preferencesResId)) {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            inflateChildren(parser, root, context);
        } catch (Exception e) {
            throw new InflateException("Error inflating preferences " + preferencesResId, e);
        }
        setPreferenceScreen(root);
    }

    private void inflateChildren(XmlResourceParser parser, android.preference.Preference parent, Context context) throws Exception {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG || !(parent instanceof PreferenceGroup)) {
                continue;
            }
            String name = parser.getName();
            Class<?> type1;
            if (name.indexOf('.') >= 0) {
                type1 = Class.forName(name);
            } else {
                try {
                    type1 = Class.forName("androidx.preference." + name);
                } catch (ClassNotFoundException e) {
                    type1 = null;
                }
                if (type1 == null || !android.preference.Preference.class.isAssignableFrom(type1)) {
                    type1 = Class.forName("android.preference." + name);
                }
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            android.preference.Preference preference = (android.preference.Preference) type1.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("fragment".equals(attrs.getAttributeName(i))) {
                    preference.setFragment(attrs.getAttributeValue(i));
                }
            }
            ((PreferenceGroup) parent).addPreference(preference);
            inflateChildren(parser, preference, context);
        }
    }

    // findPreference(key), typed to the caller's preference class. The framework's own findPreference
    // returns an android.preference.Preference and can't be overridden by a generic method, so this
    // one keeps its short name.
    @SuppressWarnings("unchecked")
    public <T extends android.preference.Preference> T W(CharSequence key) {
        return (T) findPreference(key);
    }

    /**
     * This stub opens the preference's own AlertDialog with no dialog fragment, so it is not
     * restored after recreation, while AndroidX shows a matching dialog fragment and throws for an
     * unknown DialogPreference type.
     */
    public void onDisplayPreferenceDialog(Preference preference) {
        ((DialogPreference) preference).showDialog();
    }

    @Override
    public boolean onPreferenceTreeClick(android.preference.PreferenceScreen preferenceScreen, android.preference.Preference preference) {
        if (preference.getFragment() != null) {
            // This stub replaces at once, while AndroidX first offers the click to an
            // OnPreferenceStartFragmentCallback of the parent fragment or activity.
            Fragment fragment = Fragment.instantiate(getActivity(), preference.getFragment(), preference.getExtras());
            getFragmentManager().beginTransaction()
                    .replace(((View) getView().getParent()).getId(), fragment)
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        if (preference instanceof DialogPreference) {
            onDisplayPreferenceDialog((DialogPreference) preference);
            return true;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
