package app.task;

/** A done operation on the downloads and records. */
public class Operation {
}
