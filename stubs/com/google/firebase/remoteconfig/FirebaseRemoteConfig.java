// Stand-in for Firebase Remote Config (FirebaseRemoteConfig). No server is reached: a fetch brings
// nothing new, so a value is the activated one if any, else the app's default (defaults, filled by
// the app as with setDefaultsAsync).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    // executor of the activation chain
    public final Executor b = Runnable::run;
    // fetched values
    public final ConfigCache c = new ConfigCache();
    // activated values
    public final ConfigCache d = new ConfigCache();
    public final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // setDefaultsAsync(defaults)
    public Task<Void> f(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    // fetch(): succeeds at once with nothing fetched
    public Task<Void> a() {
        return Tasks.forResult(null);
    }

    // getLong(key): activated value, else the default, else 0
    public long d(String key) {
        Object value = d.values.containsKey(key) ? d.values.get(key) : defaults.get(key);
        // A value that is not a Number, such as the string "42", gives 0 here; the library parses
        // numeric strings, so it would give 42.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
