package handlers;

/** What a group list does when back is pressed on it. */
public interface BackKeyHandler {
    void onBackKey();
}
