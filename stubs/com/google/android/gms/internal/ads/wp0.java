// Stand-in for the ads copy of Guava's empty iterator (shrunk).
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class wp0 implements Iterator {
    public static final wp0 INSTANCE = new wp0();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
