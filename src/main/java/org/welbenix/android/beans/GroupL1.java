package org.welbenix.android.beans;

import java.util.LinkedHashSet;
import java.util.Set;

/** A first-level group: the ids of the groups it holds. */
public class GroupL1 {
    public int id;
    public String name;
    public Set<Integer> groups = new LinkedHashSet<>();
}
