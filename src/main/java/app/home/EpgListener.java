package app.home;

/** Takes a click on a programme of the guide. */
public interface EpgListener {}
