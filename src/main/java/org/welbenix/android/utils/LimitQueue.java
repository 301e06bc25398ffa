package org.welbenix.android.utils;

import java.util.LinkedList;

/** A queue that keeps at most {@code limit} elements, dropping the oldest when a new one comes in. */
public class LimitQueue<E> extends LinkedList<E> {
    public final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > limit) removeFirst();
        return true;
    }
}
