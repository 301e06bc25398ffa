package download;

/** A downloaded source of a channel. */
public class ChannelRequest {}
