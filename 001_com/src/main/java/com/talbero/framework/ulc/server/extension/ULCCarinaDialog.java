/*
 * Dialog that adds a vertical-adjustment setting synced to its client-side class and notifies
 * window listeners when disposed. The adjustment starts at -1 and setVerticalAdjustment updates
 * field and client state together. dispose first lets the superclass close the dialog and then
 * dispatches a windowClosed event; window listeners for this dialog are typed as the framework's
 * window listener interface.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.ulc.server.extension.event.ICarinaWindowListener;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.shared.UlcEventCategories;

public class ULCCarinaDialog extends ULCDialog implements IDisposable {

    /**
     * -1 is the starting value, and uploadStateUI passes -1.0 as that same default.
     */
    private double _verticalAdjustment = -1;

    public ULCCarinaDialog() {
        super();
    }

    public ULCCarinaDialog(ULCWindow inOwner) {
        super(inOwner);
    }

    public ULCCarinaDialog(ULCWindow inOwner, boolean inModal) {
        super(inOwner, inModal);
    }

    public ULCCarinaDialog(ULCWindow inOwner, String inTitle) {
        super(inOwner, inTitle);
    }

    public ULCCarinaDialog(ULCWindow inOwner, String inTitle, boolean inModal) {
        super(inOwner, inTitle, inModal);
    }

    public ULCCarinaDialog(ULCRootPane inOwner, String inTitle, boolean inModal) {
        super(inOwner, inTitle, inModal);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("verticalAdjustment", -1.0, _verticalAdjustment);
    }

    public void setVerticalAdjustment(double inVerticalAdjustment) {
        _verticalAdjustment = setStateUI("verticalAdjustment", _verticalAdjustment, inVerticalAdjustment);
    }

    /**
     * Close the window, release its resources and notify the window listeners that it was closed.
     */
    @Override
    public void dispose() {
        super.dispose();
        // Runs after super.dispose, so listeners hear of the close only once the dialog has been
        // released.
        dispatchEvent(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosed", createWindowEvent());
    }

    protected Class getWindowListenerClass() {
        // Window listeners registered on this dialog are expected to implement this interface.
        return ICarinaWindowListener.class;
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaDialog";
    }
}
