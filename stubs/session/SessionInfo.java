// Stand-in for Firebase Performance's PerfSession (folded library code only); converts to no records.
package session;

import java.util.List;

import proto.SessionRecord;

public class SessionInfo {
    public static SessionRecord[] toRecords(List<SessionInfo> sessions) {
        return null;
    }
}
