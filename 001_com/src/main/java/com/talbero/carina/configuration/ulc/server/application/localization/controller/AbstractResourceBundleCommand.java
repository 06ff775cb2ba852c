/*
 * Base for the resource-bundle commands that gives each one a parent window. The window starts as
 * the main frame read when the command is constructed, and setParentWindow can replace it.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.solvozo.base.application.ULCWindow;

@SuppressWarnings({"AbstractClassWithoutAbstractMethods", "AbstractClassWithOnlyOneDirectInheritor"})
public abstract class AbstractResourceBundleCommand extends AbstractEntityCommand implements IParentWindowAware {

    // Window returned by getParentWindow, which subclasses such as ImportCommand hand to the file
    // transfer together with the file chooser.
    private ULCWindow _parentWindow;

    protected AbstractResourceBundleCommand() {
        _parentWindow = ControllerHelper.getMainFrame();
    }

    @Override
    public int getPrimaryKeySupport() {
        return 2;
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    @Override
    public void setParentWindow(ULCWindow inParentWindow) {
        _parentWindow = inParentWindow;
    }
}
