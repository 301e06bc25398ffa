package download;

/** A download as the controller keeps it. */
public class DownloadEntry {}
