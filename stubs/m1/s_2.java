// Stand-in for AndroidX PreferenceFragmentCompat: a framework PreferenceFragment with the shrunk
// member names the app uses. It inflates preference XML itself: a tag without a package means
// androidx.preference.<Tag> where that stand-in is a preference, else android.preference.<Tag>
// (e.g. a nested PreferenceScreen). A preference with app:fragment opens that fragment in this
// one's place (back stack), and a DialogPreference click goes to Y (onDisplayPreferenceDialog).
package m1;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;

import androidx.fragment.app.i0_2;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceScreen;

import org.xmlpull.v1.XmlPullParser;

public abstract class s_2 extends PreferenceFragment {
    // mPreferenceManager
    public x_2 m0;

    // onCreatePreferences(rootKey)
    public abstract void X(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z(savedInstanceState);
    }

    // onCreate(savedInstanceState)
    public void z(Bundle savedInstanceState) {
        m0 = new x_2(getPreferenceManager());
        X(null);
    }

    // setPreferencesFromResource(preferencesResId, rootKey); the app always passes a null rootKey
    public void Z(int preferencesResId, String rootKey) {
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
        m0.g = new PreferenceScreen(root);
    }

    private void inflateChildren(XmlResourceParser parser, Preference parent, Context context) throws Exception {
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
                if (type1 == null || !Preference.class.isAssignableFrom(type1)) {
                    type1 = Class.forName("android.preference." + name);
                }
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            Preference preference = (Preference) type1.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("fragment".equals(attrs.getAttributeName(i))) {
                    preference.setFragment(attrs.getAttributeValue(i));
                }
            }
            ((PreferenceGroup) parent).addPreference(preference);
            inflateChildren(parser, preference, context);
        }
    }

    // findPreference(key)
    @SuppressWarnings("unchecked")
    public <T extends Preference> T W(CharSequence key) {
        return (T) findPreference(key);
    }

    // onDisplayPreferenceDialog(preference)
    public void Y(DialogPreference preference) {
        preference.showDialog();
    }

    @Override
    public boolean onPreferenceTreeClick(android.preference.PreferenceScreen preferenceScreen, Preference preference) {
        if (preference.getFragment() != null) {
            Fragment fragment = Fragment.instantiate(getActivity(), preference.getFragment(), preference.getExtras());
            getFragmentManager().beginTransaction()
                    .replace(((View) getView().getParent()).getId(), fragment)
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        if (preference instanceof DialogPreference) {
            Y((DialogPreference) preference);
            return true;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    // onResume()
    public void H() {
    }

    @Override
    public void onResume() {
        super.onResume();
        H();
    }

    // onPause()
    public void F() {
    }

    @Override
    public void onPause() {
        F();
        super.onPause();
    }

    // onActivityResult(requestCode, resultCode, data)
    public void w(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        w(requestCode, resultCode, data);
    }

    // onRequestPermissionsResult(requestCode, permissions, grantResults)
    public void G(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        G(requestCode, permissions, grantResults);
    }

    // requestPermissions(permissions, 0)
    public void O(String[] permissions) {
        requestPermissions(permissions, 0);
    }

    // getString(resId)
    public String p(int resId) {
        return getString(resId);
    }

    // requireActivity()
    public Activity P() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    // requireContext()
    public Context Q() {
        return P();
    }

    // startActivity(intent)
    public void V(Intent intent) {
        startActivity(intent);
    }

    // getParentFragmentManager()
    public i0_2 o() {
        return new i0_2(getFragmentManager());
    }
}
