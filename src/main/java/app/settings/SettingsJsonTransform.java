/*
 * Turns settings JSON, together with an a9.f input, into a SettingsSnapshot.
 */
package app.settings;

import a9.f;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    SettingsSnapshot transform(f input, JSONObject json) throws JSONException;
}
