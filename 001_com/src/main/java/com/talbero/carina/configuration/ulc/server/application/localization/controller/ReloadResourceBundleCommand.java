/*
 * Rebuilds the cached copy of one resource bundle. It asks the resourceBundleTranslatorFactory
 * bean, acting as the system user, to update that bundle. Any error collected during the update is
 * rethrown as a MessageCollectorWrapperException.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;

public final class ReloadResourceBundleCommand extends AbstractResourceBundleCommand {

    /**
     * This class keeps its own parent window field, set to the main frame at construction; its
     * getter and setter read and write this field, not the one in AbstractResourceBundleCommand.
     */
    private ULCWindow _parentWindow;

    public ReloadResourceBundleCommand() {
        _parentWindow = ControllerHelper.getMainFrame();
    }

    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Only the first primary key is used and it must be a Long.
        Long bundleKey = (Long) inPrimaryKeys[0];
        IResourceBundleUpdater updater = (IResourceBundleUpdater) PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        updater.updateCachedResourceBundle(UserContextUtils.getSystemUserContext(), collector, bundleKey);
        // Errors are checked only after the update call returns, and are thrown wrapped together
        // with the whole collector.
        if (collector.hasError()) {
            throw new MessageCollectorWrapperException(collector);
        }
    }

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
