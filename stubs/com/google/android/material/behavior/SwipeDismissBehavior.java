// Stand-in for Material SwipeDismissBehavior: swipe direction c and whether a view can be swiped.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public int c;

    public boolean s() {
        return false;
    }
}
