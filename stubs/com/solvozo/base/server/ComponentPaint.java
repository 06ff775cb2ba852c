// Stand-in for the thin-client UI toolkit: a paint (e.g. gradient) filling a component's background, made for the component size.
package com.solvozo.base.server;

import java.awt.Paint;
import java.io.Serializable;

public abstract class ComponentPaint implements Serializable {

    /**
     * The paint filling a component of the given size.
     */
    public abstract Paint createPaint(int inWidth, int inHeight);
}
