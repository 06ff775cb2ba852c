// Stand-in for the thin-client UI toolkit: simulated link between client and server half in development, as a delay per call.
package com.solvozo.base.development;

public final class ConnectionType {

    public static final ConnectionType UNLIMITED = new ConnectionType("UNLIMITED", 0);
    public static final ConnectionType MODEM28K = new ConnectionType("MODEM28K", 300);
    public static final ConnectionType MODEM56K = new ConnectionType("MODEM56K", 200);
    public static final ConnectionType DSL256K = new ConnectionType("DSL256K", 80);
    public static final ConnectionType DSL512K = new ConnectionType("DSL512K", 50);
    public static final ConnectionType LAN1M = new ConnectionType("LAN1M", 20);
    public static final ConnectionType LAN10M = new ConnectionType("LAN10M", 5);

    private static final ConnectionType[] ALL = {UNLIMITED, MODEM28K, MODEM56K, DSL256K, DSL512K, LAN1M, LAN10M};

    private final String _name;
    private final int _roundTripDelayMillis;

    private ConnectionType(String inName, int inRoundTripDelayMillis) {
        _name = inName;
        _roundTripDelayMillis = inRoundTripDelayMillis;
    }

    /**
     * The type of that name (case-insensitive), or null.
     */
    public static ConnectionType get(String inName) {
        for (ConnectionType type : ALL) {
            if (type._name.equalsIgnoreCase(inName)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return _name;
    }

    public int getRoundTripDelayMillis() {
        return _roundTripDelayMillis;
    }

    public String toString() {
        return _name;
    }
}
