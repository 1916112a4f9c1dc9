// Stand-in for the AppCompat ActionBar: a wrapper over the framework ActionBar.
package androidx.appcompat.app;

/**
 * This only wraps the framework bar; AndroidX's ActionBar is an abstract class with its own
 * implementation.
 */
public final class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
