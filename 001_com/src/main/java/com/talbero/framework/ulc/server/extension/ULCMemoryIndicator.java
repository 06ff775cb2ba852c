/*
 * Component with a configurable tooltip and icon for a garbage-collector control, both sent to a
 * client memory indicator type.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.ULCIcon;

import org.jetbrains.annotations.Nullable;

public class ULCMemoryIndicator extends ULCComponent {

    private String _garbageCollectorToolTip = null;
    private ULCIcon _garbageCollectorIcon = null;

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("garbageCollectorToolTip", null, _garbageCollectorToolTip);
        setStateUI("garbageCollectorIcon", null, _garbageCollectorIcon);
    }

    public String getGarbageCollectorToolTip() {
        return _garbageCollectorToolTip;
    }

    public void setGarbageCollectorToolTip(String inGarbageCollectorToolTip) {
        // The setter passes the old and new value to setStateUI and stores what it returns, so the
        // field and the uploaded state stay in step. The icon setter does the same, with a cast.
        this._garbageCollectorToolTip = setStateUI("garbageCollectorToolTip", _garbageCollectorToolTip, inGarbageCollectorToolTip);
    }

    public ULCIcon getGarbageCollectorIcon() {
        return _garbageCollectorIcon;
    }

    public void setGarbageCollectorIcon(ULCIcon inIcon) {
        this._garbageCollectorIcon = (ULCIcon) setStateUI("garbageCollectorIcon", this._garbageCollectorIcon, inIcon);
    }


    /**
     * Returns no property prefix, which the annotation marks as allowed.
     */
    @Nullable
    protected String getPropertyPrefix() {
        return null;
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIMemoryIndicator";
    }
}
