// Stand-in for a Firebase event/error listener (folded library code only).
package events;

public interface EventSink {
    void onError(Exception error);

    void onEvent(EventData event);
}
