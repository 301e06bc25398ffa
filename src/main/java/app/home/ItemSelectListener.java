package app.home;

/** Takes the choices made in the downloads list. */
public interface ItemSelectListener {}
