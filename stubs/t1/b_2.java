// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback.
package t1;

public interface b_2 {
    void e();

    void f(int resultCode, Object data);
}
