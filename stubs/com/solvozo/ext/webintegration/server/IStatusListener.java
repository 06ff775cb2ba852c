// Stand-in for the thin-client UI toolkit: listener told when the status text of an embedded browser changes.
package com.solvozo.ext.webintegration.server;

import java.io.Serializable;
import java.util.EventListener;

public interface IStatusListener extends EventListener, Serializable {

    void statusChanged(StatusChangedEvent inEvent);
}
