package model;

/** An item of a selection list. */
public class ListItem {}
