package app.core;

/** The server's endpoints the account sync and the device registration use. */
public enum Endpoint {
    BRIDGE, BRIDGE_EXTRA, REGISTER
}
