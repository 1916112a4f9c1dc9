// Stand-in for a shrunk Firebase Crashlytics class: kind 11 is the settings v3 JSON transform; builds nothing.
package n6;

import a9.f;

import org.json.JSONObject;

import app.settings.SettingsJsonTransform;
import app.settings.SettingsSnapshot;

public class e_2 implements SettingsJsonTransform {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsSnapshot transform(f input, JSONObject json) {
        return null;
    }
}
