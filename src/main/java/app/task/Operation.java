package app.task;

/** A running operation on downloads (such as deleting the selected ones). */
public class Operation {}
