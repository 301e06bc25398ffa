package download;

/** A download task. */
public class DownloadTask {}
