/*
 * Reloads the cached copy of one resource bundle, running the update as the system user. The
 * bundle's Long key is the first item of the command's source.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Reloads resource bundle cache.
 *
 */
public class ReloadResourceBundleCommand extends AbstractNoUiCommand {
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        Long bundleKey = (Long) getSourceAsArray()[0];
        // This is the same updater bean name that the import command uses after a successful
        // import.
        IResourceBundleUpdater resourceBundleUpdater =(IResourceBundleUpdater) PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        resourceBundleUpdater.updateCachedResourceBundle(UserContextUtils.getSystemUserContext(), mc, bundleKey);
        // Collected errors are thrown wrapped in MessageCollectorWrapperException. Warnings alone
        // let the command finish and return null.
        if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);    
        }
        return null;
    }
}
