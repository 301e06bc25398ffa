package org.welbenix.android.beans;

import java.util.ArrayList;

/** A channel group of the VOD page. */
public class Group {
    public int id;
    public String name;
    public String url;
    public int type;
    public boolean restrictedAccess;
    public ArrayList channnels = new ArrayList();
}
