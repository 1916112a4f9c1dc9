// Stand-in for OkHttp's Callback (folded library code only).
package okhttp3;

public interface Callback {
}
