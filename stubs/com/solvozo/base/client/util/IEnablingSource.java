// Stand-in for the thin-client UI toolkit: a client object that enables or disables its targets.
package com.solvozo.base.client.util;

public interface IEnablingSource {

    void addTarget(IEnablingTarget inTarget);

    void removeTarget(IEnablingTarget inTarget);

    boolean isEnabling();
}
