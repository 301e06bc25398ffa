package app.list;

/** An item list whose rows can be selected. */
public abstract class SelectableAdapter extends ItemAdapterBase {
    public boolean focused;
}
