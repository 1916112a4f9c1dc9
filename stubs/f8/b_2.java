// Stand-in for a shrunk Play services/Firebase multi-kind class: kind 3 is the ApiExceptionMapper a
// sign-in client is built with (SettingsActivity000); DispatchAdapter also builds kind 11.
package f8;

public class b_2 implements app.settings.SettingsJsonTransform {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    // kind 11: the default settings transform; builds nothing here
    @Override
    public app.settings.SettingsSnapshot transform(a9.f input, org.json.JSONObject json) {
        return null;
    }
}
