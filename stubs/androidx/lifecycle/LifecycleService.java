// Stand-in for AndroidX LifecycleService: a framework Service.
package androidx.lifecycle;

/**
 * Unlike AndroidX, this stub is no LifecycleOwner and dispatches no lifecycle events.
 */
public abstract class LifecycleService extends android.app.Service {}
