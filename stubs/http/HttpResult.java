// Stand-in for a Firebase Crashlytics HTTP result; no work.
package http;

public class HttpResult {
    public HttpResult(int code, Object body, int kind) {}
}
