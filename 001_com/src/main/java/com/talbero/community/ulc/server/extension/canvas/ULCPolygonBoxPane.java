/*
 * Box pane with one extra client state, a selected color that defaults to white. It is sent on
 * change through setStateUI, and uploadStateUI resends it after the base state under the client
 * type named by typeString.
 */
package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.util.Color;

public class ULCPolygonBoxPane extends ULCBoxPane {

	public static ULCPolygonBoxPane create() {
    	return new ULCPolygonBoxPane();
    }
    private Color _selectedColor = Color.white;
    protected ULCPolygonBoxPane() {
        super(true);
    }

    public void setSelectedColor( Color inSelectColor ) {
        _selectedColor = (Color) setStateUI( "selectedColor", _selectedColor, inSelectColor );
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI( "selectedColor", _selectedColor);
    }

    @SuppressWarnings( "SameReturnValue" )
    @Override
    protected String typeString() {
        return "com.talbero.community.ulc.client.extension.canvas.UIPolygonBoxPane";
    }
}
