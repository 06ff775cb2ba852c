// Stand-in for the thin-client UI toolkit: the data of a drag source or drop target on the client half.
package com.solvozo.base.client.dnd;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.shared.internal.Anything;

public interface IDnDData {

    int getComponentId();

    UIComponent getComponent();

    /**
     * The data as handed to the server object: "componentId" plus the payload under "data".
     */
    Anything toAnything();
}
