package app.task;

/** A done operation on the downloads and records: how many were deleted. */
public class Operation {
    public final int deleted;

    public Operation(int deleted) {
        this.deleted = deleted;
    }
}
