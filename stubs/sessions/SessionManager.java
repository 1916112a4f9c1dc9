// Stand-in for a Firebase sessions internal; no work.
package sessions;

import coroutines.ExecutionContext;
import datastore.SessionRepository;
import settings.SettingsStore;

public class SessionManager {
    public SessionManager(ExecutionContext context, SessionRepository repository, SettingsStore settings) {}
}
