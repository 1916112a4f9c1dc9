// Stand-in for a Firebase event payload (folded library code only).
package events;

public class EventData {
}
