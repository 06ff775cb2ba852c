// Stand-in for the thin-client UI toolkit: keeps track of the session the current code runs for.
package com.solvozo.base.server;

public interface ICurrentSessionRegistry {

    void setCurrentSession(ULCSession inCurrentSession);

    ULCSession getCurrentSession();
}
