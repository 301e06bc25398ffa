package bubble;

/** Told when the bubble's layout changes. */
public interface BubbleLayoutChangeListener {}
