// Stand-in for Google Mobile Ads FullScreenContentCallback: a() dismissed, c(error) failed to show,
// e() showed; each does nothing unless overridden.
package m3;

import o4.n_2;

public abstract class q_2 {
    public void a() {
    }

    public void c(n_2 adError) {
    }

    public void e() {
    }
}
