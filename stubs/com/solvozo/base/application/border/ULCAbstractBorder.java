// Stand-in for the thin-client UI toolkit: base of widget borders; each creates the matching Swing border, on Swing.
package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCProxy;

import javax.swing.border.Border;

public abstract class ULCAbstractBorder extends ULCProxy {

    /** A new Swing border with the current settings of this border. */
    public abstract Border createSwingBorder();

    public Object getClientObject() {
        return createSwingBorder();
    }
}
