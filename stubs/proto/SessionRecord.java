// Stand-in for Firebase Performance's PerfSession proto message.
package proto;

public class SessionRecord {
}
