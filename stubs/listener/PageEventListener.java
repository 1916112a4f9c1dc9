// Stand-in for a GMS ads page event listener (folded library code only).
package listener;

public interface PageEventListener {
    void onPageEvent(String first, int code, String second, boolean flag);
}
