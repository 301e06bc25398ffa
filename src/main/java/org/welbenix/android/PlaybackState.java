package org.welbenix.android;

/** Where the VOD page's focus is and what last changed there. */
public enum PlaybackState {
    DEFAULT, EMPTY, CHANGED, PRIMARY, SECONDARY
}
