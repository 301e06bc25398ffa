package selector;

/** The channel grid's selector (held by the channel adapter). */
public class ChannelSelector {}
