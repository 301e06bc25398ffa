package download;

/** A started download: its id. */
public class TaskInfo {
    public final String id;

    public TaskInfo(String id) {
        this.id = id;
    }
}
