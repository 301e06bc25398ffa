package download;

/** The state of a download task. */
public class TaskInfo {}
