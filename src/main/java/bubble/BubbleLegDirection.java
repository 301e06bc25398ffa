package bubble;

/** Where the bubble's leg points. */
public enum BubbleLegDirection {
    DEFAULT
}
