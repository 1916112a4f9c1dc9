// Stand-in for the AppCompat ActionBar as the shrunk code names it: a wrapper over the framework ActionBar.
package com.google.android.gms.internal.auth;

import android.app.ActionBar;

public final class l_2 {
    public final ActionBar actionBar;

    public l_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // setDisplayHomeAsUpEnabled(true)
    public void r() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
