package org.welbenix.android.beans;

import java.util.ArrayList;
import java.util.List;

/** A group as the server lists it, with the tags that point at its channel lists. */
public class GroupBeanModel {
    public int group_id;
    public String group_name;
    public boolean restrictedAccess;
    public List<ChannelBean.TagsBean> items = new ArrayList<>();
}
