// Stand-in for the thin-client UI toolkit: a client object whose enabled state an enabler drives.
package com.solvozo.base.client.util;

public interface IEnablingTarget {

    void setEnabled(boolean inEnabled);
}
