// Stand-in for the thin-client UI toolkit: serializable form of the lookup text field selection listener.
package com.valnevo.ulc.community.lookup.application.event.serializable;

import java.io.Serializable;

public interface ILookupTextFieldSelectionListener
    extends com.valnevo.ulc.community.lookup.application.event.ILookupTextFieldSelectionListener, Serializable {
}
