// Stand-in for a Firebase remote config internal (ConfigCacheClient): the values it holds; b() = get().
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
    public final Map<String, Object> values = new HashMap<>();

    public Task<Map<String, Object>> b() {
        return Tasks.forResult(values);
    }
}
