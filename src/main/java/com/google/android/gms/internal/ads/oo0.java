/*
 * Flattens the owner's map of collections into one iterator over their elements. It walks the
 * entries with a and each entry's collection with d, while b and c hold the current key and
 * collection. d starts as wp0.INSTANCE, and next moves on to the following entry whenever d is
 * exhausted. remove deletes through d, drops the whole entry once its collection is empty, and
 * lowers e on the owner by one.
 */
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class oo0 implements Iterator {
    public Object b;
    public final fq0 e;
    public final Iterator a;
    public Collection c;
    public Iterator d;

    public oo0(fq0 owner) {
        this.e = owner;
        this.a = owner.d.entrySet().iterator();
        this.c = null;
        this.d = wp0.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return this.a.hasNext() || this.d.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.d.hasNext()) {
            Map.Entry next = (Map.Entry) this.a.next();
            this.b = next.getKey();
            Collection value = (Collection) next.getValue();
            this.c = value;
            this.d = value.iterator();
        }
        return this.d.next();
    }

    @Override
    public final void remove() {
        this.d.remove();
        Collection collection = this.c;
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            this.a.remove();
        }
        this.e.e--;
    }
}
