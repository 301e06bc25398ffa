package app.home;

/** The details of a download the history page opens. */
public class DownloadDetails {}
