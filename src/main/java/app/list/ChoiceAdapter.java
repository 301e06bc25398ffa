package app.list;

/** A list with one selected row; a click moves the selection. */
public abstract class ChoiceAdapter extends SelectionAdapter {}
