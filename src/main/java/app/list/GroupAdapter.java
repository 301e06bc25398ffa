package app.list;

/** The VOD page's vertical list of the groups of the chosen first-level group. */
public abstract class GroupAdapter extends ListNavAdapter {
    public GroupAdapter() {
        super(11);
    }
}
