package app.home;

/** The page that shows a channel's programme guide by day. */
public interface EpgHost {}
