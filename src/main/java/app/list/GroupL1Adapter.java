package app.list;

/** The VOD page's vertical list of first-level groups. */
public abstract class GroupL1Adapter extends ListNavAdapter {
    public GroupL1Adapter() {
        super(11);
    }
}
