// Stand-in for a shrunk Firebase Remote Config continuation; kind 7 is activate(): once the fetched
// and activated values are both read, the fetched ones become the activated ones.
package aa;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class q_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final FirebaseRemoteConfig config;
    public final Task fetched;
    public final Task activated;
    public final int kind;

    public q_2(FirebaseRemoteConfig config, Task fetched, Task activated, int kind) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
        this.kind = kind;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        config.d.values.putAll((Map<String, Object>) fetched.getResult());
        return Tasks.forResult(true);
    }
}
