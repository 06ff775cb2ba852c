/*
 * Label that acts only as a drop target. Restoring target data wraps the component from the
 * arguments in DnDDropZoneData, while restoring source data always throws. The vertical flag is
 * fixed when the zone is built. The highlight color starts as pink, can be changed later, and is
 * uploaded along with the flag.
 */
package com.talbero.framework.ulc.server.extension.dnd;

import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.shared.internal.Anything;

public class ULCDnDDropZone extends ULCLabel {

    public static final Color DEFAULT_HIGHLIGHT_COLOR = Color.pink;

    private final boolean _vertical;
    private Color _highlightColor;

    public ULCDnDDropZone(boolean inVertical) {
        _vertical = inVertical;
        // Sets the starting color through the setter, so getHighlightColor is never null right
        // after construction.
        setHighlightColor(DEFAULT_HIGHLIGHT_COLOR);
    }

    /**
     * Any attempt to use the zone as a drag source ends in UnsupportedOperationException.
     */
    public IDnDData restoreDnDSourceData(Anything inArguments) {
        throw new UnsupportedOperationException(
                "Drop zone does not support dragging");
    }

    public IDnDData restoreDnDTargetData(Anything inArguments) {
        return DnDDropZoneData.fromAnything(inArguments);
    }

    public Color getHighlightColor() {
        return _highlightColor;
    }

    public void setHighlightColor(Color inColor) {
        // Stores the color and sends it to the client if this zone is already uploaded.
        _highlightColor = (Color) setStateUI("highlightColor", _highlightColor, inColor);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();

        // Unlike the flag, the color is sent without a default value.
        setStateUI("vertical", false, _vertical);
        setStateUI("highlightColor", _highlightColor);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.dnd.UIDnDDropZone";
    }
}
