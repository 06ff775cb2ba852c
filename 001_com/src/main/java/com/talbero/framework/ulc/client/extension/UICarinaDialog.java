package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIDialog;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class UICarinaDialog extends UIDialog {

    private static final Object[] EMPTY_ARGUMENTS = new Object[0];
    /**
     * -1.0 means no vertical adjustment, so show() uses the default behaviour. Any other value is
     * the fraction passed to centerDialog.
     */
    private double _verticalAdjustment = -1.0;

    private boolean _disposeWindowCalled = false;

    private UIComponent _relativeToComponent;
    /**
     * This flag is kept separate from the component because null is a valid target, meaning the
     * dialog is positioned relative to the screen.
     */
    private boolean _setRelativeToComponent;

    public void setVerticalAdjustment(double inVerticalAdjustment) {
        _verticalAdjustment = inVerticalAdjustment;
    }

    @Override
    public void setLocation(Point inLocation) {
        super.setLocation(inLocation);
        // an explicit location discards a pending relative positioning
        _relativeToComponent = null;
        _setRelativeToComponent = false;
    }

    @Override
    public void setLocationRelativeTo(UIComponent inComponent) {
        super.setLocationRelativeTo(inComponent);
        // The component is cached only while the state is initializing. Later calls are applied by
        // super straight away.
        if (isInitializingState()) {
            // cache this value so it can be applied again when the dialog is shown
            _relativeToComponent = inComponent;
            _setRelativeToComponent = true;
        }
    }

    @Override
    protected void show() {

        // This is an exact comparison against the -1 sentinel, so any other value, even one very
        // close to -1, counts as an adjustment.
        if (Double.compare(_verticalAdjustment, -1) == 0) {
            super.show();
        } else {
            handleShowVerticalAligned(_verticalAdjustment);
        }
    }


    private void handleShowVerticalAligned(double inUpperFreeSpace) {

        // The dialog is packed before positioning because centerDialog reads the final dialog
        // height.
        if (fPack) {
            getBasicDialog().pack();
            // packed a second time so the size is settled
            getBasicDialog().pack();
            fPack = false;
        }

        // Relative positioning runs first. centerDialog then keeps its x and replaces only y.
        if (_setRelativeToComponent) {
            getBasicWindow().setLocationRelativeTo(_relativeToComponent == null ? null : _relativeToComponent.getBasicComponent());
            _relativeToComponent = null;
            _setRelativeToComponent = false;
        }

        // For example, a screen height of 1080, a dialog height of 480 and a fraction of 0.25 give
        // y = 150.
        centerDialog(getBasicDialog(), inUpperFreeSpace);

        getBasicDialog().setVisible(true);
    }


    /**
     * Positions the dialog vertically: the horizontal location is kept and the vertical location is set to
     * inFraction * (screen height - dialog height).
     *
     * @param inDialog - inDialog component whose position is to be adjusted
     * @param inFraction - where should it be aligned relationally to the free space above and below
     */
    protected void centerDialog(JDialog inDialog, double inFraction) {
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final Point currentLocation = inDialog.getLocation();
        final Point newLocation = new Point(
                currentLocation.x,
                (int) ((screenSize.getHeight() - inDialog.getHeight()) * inFraction)
        );
        inDialog.setLocation(newLocation);
    }

    @Override
    public void disposeWindow() {
        super.disposeWindow();
        // The flag is set so the windowClosed event that follows does not fire a second close
        // event.
        _disposeWindowCalled = true;
    }

    /**
     * In windowClosed we look if the window was already closed with the disposeWindow method and if not we fire
     * windowClosed, if it was closed, we reset the _disposeWindowCalled value to false.
     * @param inEvent the event that's triggered when a window has been closed.
     */
    @Override
    public void windowClosed(WindowEvent inEvent) {
      
        super.windowClosed(inEvent);
        // if the window was closed through "disposeWindow" the event is not fired again
        if (!_disposeWindowCalled) {
            fireEventULC(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosed", EMPTY_ARGUMENTS);
        } else {
            // The flag is cleared so a later close that does not go through disposeWindow fires
            // the event again.
            _disposeWindowCalled = false;
        }
    }

}
