/*
 * Resets yard-based caches for one of four user actions, optionally after a yes/no confirmation.
 * execute validates the action id, picks the prompt and title keys, and then calls resetCaches
 * either directly or from the dialog callback. resetCaches gathers problems in a MessageCollector
 * while resetCachesByUserAction works on every IYardBasedCacheProvider bean. That method either
 * clears all yards' data caches and reinitialises the live data cache service, or reads a yard key
 * and entity name from the first selected row and clears and reloads that yard's caches. The
 * action id is kept in a field because the callback reads it after execute has returned.
 */
package com.talbero.argo.presentation.command;

import com.google.common.base.Preconditions;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.cache.IYardBasedCacheProvider;
import com.talbero.argo.portal.cache.IYardCustomCacheProvider;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Executes actions that reset caches related to a particular yard or the data caches of all yards.
 */
public class ResetCacheCommand extends AbstractBaseCommand {

    /**
     * Set by each execute call and read later by resetCachesByUserAction, which may run from the
     * dialog callback, so it always reflects the most recent execute.
     */
    private String _userActionId;


    @Override
    public Object execute(Map<String, Object> inAttributes) {
        if (inAttributes == null) {
            return null;
        }
        // The action id comes from getAttribute, not from the inAttributes map; the map is only
        // checked for null.
        _userActionId = (String)getAttribute("userActionId");
        if (_userActionId == null) {
            return null;
        }
        // Only the four named actions are accepted; any other id is logged and the command does
        // nothing.
        final boolean isCustomCache = FrameworkUserActions.RESET_CUSTOM_CACHE.getName().equals(_userActionId);
        if (!isCustomCache &&
                !FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId) &&
                !FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId) &&
                !FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId)) {
            LOGGER.error("Unknown user action Id[" + _userActionId + "]");
            return null;
        }

        // When the attribute is absent the confirmation dialog is shown by default.
        boolean showOptionDialog = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("showOptionDialog"), Boolean.TRUE);

        final PropertyKey promptMsgKey;
        final PropertyKey msgTitleKey;
        if (isCustomCache) {
            promptMsgKey = FrameworkUiPropertyKeys.PROMPT_RESET_CUSTOM_CACHES;
            msgTitleKey = FrameworkPropertyKeys.LABEL_ACTION_STOP_CUSTOM_CACHES;
        } else if (FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId)) {
            promptMsgKey = ArgoPropertyKeys.PROMPT_RESET_SYSTEM_CACHES_FOR_YARD;
            msgTitleKey = ArgoPropertyKeys.LABEL_ACTION_RESET_ALL_SYSTEM_CACHES_FOR_YARD;
        } else if (FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId)) {
            promptMsgKey = ArgoPropertyKeys.PROMPT_RESET_DATA_CACHES_FOR_ALL_YARDS;
            msgTitleKey = ArgoPropertyKeys.LABEL_RESET_ALL_DATA_CACHES_FOR_ALL_YARDS;
        } else if (FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId) && !showOptionDialog) {
            promptMsgKey = null;
            msgTitleKey = null;
        } else {
            LOGGER.error("Unknown user action Id[" + _userActionId + "]");
            return null;
        }

        // The prompt and title keys are non-null on this path, because they are only left null
        // when showOptionDialog is false.
        if (showOptionDialog) {
            OptionDialog.showQuestion(promptMsgKey, msgTitleKey, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

                @Override
                protected void safeExecute(ButtonType buttonType) {
                    // A non-YES answer leaves every cache untouched and reports in the status bar
                    // that nothing was reset.
                    if (!ButtonType.YES.equals(buttonType)) {
                        FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_RESET);
                        return;
                    }
                    resetCaches();
                }
            });
        } else {
            resetCaches();
        }
        return null;
    }

    private void resetCaches() {
        // Collects SEVERE messages, such as the one added when no provider owns a requested custom
        // cache.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        resetCachesByUserAction(mc);
        // The table refresh runs only when displayMessagesIfNeeded returns false for the collected
        // messages at SEVERE level.
        if (!FrameworkPresentationUtils.displayMessagesIfNeeded(mc, MessageLevel.SEVERE, FrameworkUiPropertyKeys.FAILED_TO_RESET_CACHES,
                FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
            TableControllerHelper.refreshTableFromCommand(getFormCommand());
        }
    }

    private void resetCachesByUserAction(@NotNull MessageCollector inOutMsgCollector) {
        //1. get all the registered caches
        Collection<IYardBasedCacheProvider> cacheProviders = PortalApplicationContext.getBeanFactory().
                getBeansOfType(IYardBasedCacheProvider.class).values();
        // This is the only action that needs no selected row; it clears every yard on every
        // provider.
        if (FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId)) {
            //2.1 clear all data caches
            cacheProviders.forEach(IYardBasedCacheProvider::clearCachesForAllYards);
            //2.2 re-initialize the live data caches
            ILifecycleService yardCacheLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("liveDataCacheLifecycleService");
            // Initialisation runs only after every provider has cleared its caches for all yards.
            yardCacheLifecycleService.initialize(null);
            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("Finished resetting all data caches");
            }
        } else {
            // The remaining actions need a selection; checkArgument throws
            // IllegalArgumentException when the source is empty.
            Preconditions.checkArgument(!getSource().isEmpty(), "Empty command source");
            Serializable[] primaryKeys = getSourceAsArray();
            // Only the first selected row is used, and it is itself an array holding the yard gkey
            // at index 0 and, optionally, the cache entity name at index 1. For example, a source
            // of [[42L, "E"]] gives yard 42 and entity "E".
            Serializable[] primaryKey = (Serializable[])primaryKeys[0];
            Preconditions.checkArgument(primaryKey.length != 0, "Empty command source primary key");
            // 2 get yardGKey from the primary keys
            Long yardGKey = (Long)primaryKey[0];
            if (yardGKey == null) {
                LOGGER.error("Couldn't find the primary key of the selected item");
                return;
            }

            if (FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId)) {
                //3.1 clear all caches of the yard
                cacheProviders.forEach(cacheProvider -> cacheProvider.clearCachesForYard(yardGKey));
                //3.2 assure cache content is loaded beforehand
                //3.3 Initialize all the caches
                cacheProviders.forEach(cacheProvider -> cacheProvider.getSystemCachesForTheYard(yardGKey, true));
                //3.3 Custom caches
                cacheProviders.stream().filter(IYardCustomCacheProvider.class::isInstance).
                        forEach(cacheProvider -> cacheProvider.buildCustomCaches(yardGKey));
                if(LOGGER.isDebugEnabled()) {
                    LOGGER.debug(String.format("Finished resetting all caches for yard with yardGKey: %s", yardGKey));
                }
            } else {
                // 3 get cache entity key from command source primary keys
                String entityName = primaryKey.length > 1 ? (String) primaryKey[1] : "";
                // RESET_ALL_SYSTEM_CACHES also stops here when the name is blank, even though
                // resetSystemCachesForYard does not take the name.
                if (StringUtils.isBlank(entityName)) {
                    LOGGER.error("Couldn't find cache entity name to reset");
                    return;
                }

                //4.1 clear the system caches
                if (FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId)) {
                    resetSystemCachesForYard(cacheProviders, yardGKey);
                } else if (FrameworkUserActions.RESET_CUSTOM_CACHE.getName().equals(_userActionId)) {
                    //4.2 custom caches
                    resetCustomCacheForYard(inOutMsgCollector, cacheProviders, yardGKey, entityName);
                }
            }
        }
    }

    /**
     * Clears system caches on every provider before any reload, so each reload with the true flag
     * starts from emptied caches.
     */
    private static void resetSystemCachesForYard(@NotNull Collection<IYardBasedCacheProvider> inCacheProviders, @NotNull Long inYardGKey) {
        //1. clear the system caches
        inCacheProviders.forEach(cacheProvider -> cacheProvider.clearSystemCachesForYard(inYardGKey));
        //2. assure cache content is loaded beforehand. All the caches will be initialized here
        inCacheProviders.forEach(cacheProvider -> cacheProvider.getSystemCachesForTheYard(inYardGKey, true));
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Finished resetting System Caches for yard with yardGKey: %s", inYardGKey));
        }
    }

    private static void resetCustomCacheForYard(@NotNull MessageCollector inOutMsgCollector,
                                                @NotNull Collection<IYardBasedCacheProvider> inCacheProviders,
                                                @NotNull Long inYardGKey, @NotNull String inEntityName) {
        boolean customCacheReset = false;
        //1. clear the custom cache
        for (IYardBasedCacheProvider cacheProvider : inCacheProviders) {
            // The first provider that reports owning the entity is cleared and reloaded; the break
            // means no later provider is touched, even if it also matches.
            if (cacheProvider.isCustomCache(inEntityName, inYardGKey)) {
                //1.1 clear custom cache
                cacheProvider.clearCustomCache(inEntityName, inYardGKey);
                //1.2 assure cache content is loaded beforehand
                cacheProvider.getCustomCache(inEntityName, inYardGKey, true);
                customCacheReset = true;
                break;
            }
        }
        // When no provider matched, a SEVERE message carrying the entity name is added;
        // resetCaches then displays it and skips the table refresh.
        if (!customCacheReset) {
            //report an error as no cache-provider has been found for the entity name
            inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.FAILED_TO_RESET_CUSTOM_CACHE,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR.getKey(), new Object[]{inEntityName});
        }
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Finished resetting Custom Caches of Entity %s for Yard with yardGKey: %s", inEntityName, inYardGKey));
        }
    }

    /**
     * Returns this command itself, which resetCaches passes to refreshTableFromCommand.
     */
    private IBaseCommand getFormCommand() {
        return this;
    }

    private static final Logger LOGGER = Logger.getLogger(ResetCacheCommand.class);
    public static final String BEAN_ID = "resetCacheCommand";

}
