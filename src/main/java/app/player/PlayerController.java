package app.player;

/** Plays a downloaded item on the history page. */
public class PlayerController {}
