// Stand-in for the thin-client UI toolkit: base of all toolkit listener interfaces, on Swing.
package com.solvozo.base.application.event;

import java.io.Serializable;
import java.util.EventListener;

public interface IEventListener extends EventListener, Serializable {
}
