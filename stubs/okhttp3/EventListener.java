// Stand-in for OkHttp's EventListener and its Factory (folded library code only).
package okhttp3;

public class EventListener {
    public interface Factory {
    }
}
