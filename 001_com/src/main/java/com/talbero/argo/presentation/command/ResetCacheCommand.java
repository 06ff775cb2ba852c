/*
 * Resets cached data in response to one of four user actions, read from the userActionId
 * attribute: reset all data caches for all yards, reset every cache for one yard, rebuild the
 * system caches of one yard, or rebuild a single custom cache of one yard. execute validates the
 * action, picks the prompt and title, and either asks a yes/no question or resets at once.
 * resetCaches then dispatches on the stored action id. Every registered IYardBasedCacheProvider
 * bean takes part, and the yard key and entity name come from the first selected row.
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
 * Support resetting of a cache for all yards or a particular yard.
 * Also supports refreshing of all the caches belonging to a particular yard.
 *
 * The presented form in the UI is the selected row form in the Cache entity.
 */
public class ResetCacheCommand extends AbstractBaseCommand {

  /**
   * Set by execute and read later by resetCachesByUserAction, possibly from the dialog callback,
   * so the action must be stored before any reset runs.
   */
  private String _userActionId;

  public static final String BEAN_ID =  "resetCacheCommand";

  public Object execute(final Map<String, Object> inAttributes) {

    // Only the null check uses the map; the action id and the dialog flag are read through
    // getAttribute.
    if (inAttributes == null) {
      return null;
    }
    _userActionId = (String) getAttribute("userActionId");
    if (_userActionId == null) {
      return null;
    }

    boolean isCustomCache = FrameworkUserActions.RESET_CUSTOM_CACHE.getName().equals(_userActionId);

    // Accepts only these four action ids; anything else is logged and ignored.
    if (!(isCustomCache
            || FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId)
            || FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId)
            || FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId))) {
      LOGGER.error("Unknown user action Id[" + _userActionId + "]");
      return null;
    }

    // When the attribute is absent the question dialog is shown.
    boolean showOptionDialog = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("showOptionDialog"), Boolean.TRUE);

    PropertyKey promptMsgKey;
    PropertyKey msgTitleKey;
    // Chooses the prompt and title for each action.
    if (isCustomCache) {
      promptMsgKey = FrameworkUiPropertyKeys.PROMPT_RESET_CUSTOM_CACHES;
      msgTitleKey = FrameworkPropertyKeys.LABEL_ACTION_STOP_CUSTOM_CACHES;
    }
    else if (FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId)) {
      promptMsgKey = ArgoPropertyKeys.PROMPT_RESET_SYSTEM_CACHES_FOR_YARD;
      msgTitleKey = ArgoPropertyKeys.LABEL_ACTION_RESET_ALL_SYSTEM_CACHES_FOR_YARD;
    }
    else if (FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId)) {
      promptMsgKey = ArgoPropertyKeys.PROMPT_RESET_DATA_CACHES_FOR_ALL_YARDS;
      msgTitleKey = ArgoPropertyKeys.LABEL_RESET_ALL_DATA_CACHES_FOR_ALL_YARDS;
    }
    else if (FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId) && !showOptionDialog) {
      promptMsgKey = null;
      msgTitleKey = null;
    }
    else {
      LOGGER.error("Unknown user action Id[" + _userActionId + "]");
      return null;
    }

    // When the dialog is shown, the reset runs only on YES; any other button sets a "nothing
    // reset" status message.
    if(showOptionDialog) {
      OptionDialog.showQuestion(promptMsgKey, msgTitleKey, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

        @Override
        protected void safeExecute(ButtonType inOption) {
          if (!ButtonType.YES.equals(inOption)) {
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_RESET);
            return;
          }
          // The qualified call is needed because this code runs inside the anonymous callback.
          ResetCacheCommand.this.resetCaches();
        }
      });
    }
    else{
      resetCaches();
    }
    return null;
  }

  /**
   * Failures are gathered in a fresh collector; the caches table is refreshed only when
   * displayMessagesIfNeeded returns false, so a reported severe failure leaves the table as it
   * was.
   */
  private void resetCaches() {
    final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    resetCachesByUserAction(mc);
    if (!FrameworkPresentationUtils.displayMessagesIfNeeded(mc, MessageLevel.SEVERE, FrameworkUiPropertyKeys.FAILED_TO_RESET_CACHES, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
      // refresh the caches table
      TableControllerHelper.refreshTableFromCommand(getFormCommand());
    }
  }

  private void resetCachesByUserAction(@NotNull MessageCollector inOutMsgCollector) {

    // Get all the cache providers in the system
    final Collection<IYardBasedCacheProvider> cacheProviders = PortalApplicationContext.getBeanFactory().getBeansOfType(IYardBasedCacheProvider.class).values();

    // This action needs no selected row: it clears every provider for all yards, then
    // reinitializes the live data cache lifecycle service with a null argument.
    if (FrameworkUserActions.RESET_ALL_DATA_CACHES.getName().equals(_userActionId)) {
      cacheProviders.forEach(IYardBasedCacheProvider::clearCachesForAllYards);
      final ILifecycleService yardCacheLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("liveDataCacheLifecycleService");
      yardCacheLifecycleService.initialize(null);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Finished resetting all data caches");
      }
      return;
    }

    // The remaining actions need a selected row whose first element is itself an array holding the
    // yard key and, optionally, an entity name.
    Preconditions.checkArgument(!getSource().isEmpty(), "Empty command source");
    Serializable[] primaryKeys = getSourceAsArray();
    // For example, a source of [[42L, "X"]] gives yardGKey 42 and entityName "X"; a row of [null]
    // only logs an error.
    Serializable[] primaryKey = (Serializable[]) primaryKeys[0];
    Preconditions.checkArgument(primaryKey.length != 0, "Empty command source primary key");

    final Long yardGKey = (Long) primaryKey[0];
    if (yardGKey == null) {
      LOGGER.error("Couldn't find the primary key of the selected item");
      return;
    }
    if (FrameworkUserActions.RESET_ALL_CACHES_FOR_YARD.getName().equals(_userActionId)) {
      // Clearing runs across all providers before any rebuild. Custom caches are then rebuilt only
      // by providers that implement IYardCustomCacheProvider.
      cacheProviders.forEach(cacheProvider -> cacheProvider.clearCachesForYard(yardGKey));
      cacheProviders.forEach(cacheProvider -> cacheProvider.getSystemCachesForTheYard(yardGKey, true));
      cacheProviders.stream().filter(IYardCustomCacheProvider.class::isInstance).forEach(cacheProvider -> cacheProvider.buildCustomCaches(yardGKey));

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("Finished resetting all caches for yard with yardGKey: %s",
                yardGKey
        ));
      }
      return;
    }

    // A missing second element becomes an empty string and is rejected below. The system-cache
    // reset also needs this name even though it does not use it.
    final String entityName = primaryKey.length > 1 ? (String) primaryKey[1] : "";
    if (StringUtils.isBlank(entityName)) {
      LOGGER.error("Couldn't find cache entity name to reset");
      return;
    }

    if (FrameworkUserActions.RESET_ALL_SYSTEM_CACHES.getName().equals(_userActionId)) {
      resetSystemCachesForYard(cacheProviders, yardGKey);
      return;
    }

    if (FrameworkUserActions.RESET_CUSTOM_CACHE.getName().equals(_userActionId)) {
      resetCustomCacheForYard(inOutMsgCollector, cacheProviders, yardGKey, entityName);
      return;
    }
  }

  /**
   * Clears the system caches of the given yard in every provider first, then asks each provider to
   * build them again with the flag set to true.
   */
  private static void resetSystemCachesForYard(@NotNull final Collection<IYardBasedCacheProvider> inCacheProviders,
                                               @NotNull final Long inYardGKey) {

    // clear system caches for the yard
    inCacheProviders.forEach(cacheProvider -> cacheProvider.clearSystemCachesForYard(inYardGKey));
    // build system caches for the yard
    inCacheProviders.forEach(cacheProvider -> cacheProvider.getSystemCachesForTheYard(inYardGKey, true));

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("Finished resetting System Caches for yard with yardGKey: %s",
              inYardGKey
      ));
    }
  }

  /**
   * The first provider that reports the entity as one of its custom caches clears and rebuilds
   * that cache, and the loop stops there. If no provider claims it, a severe message naming the
   * entity is added; resetCaches then shows that message and skips the table refresh.
   */
  private static void resetCustomCacheForYard(@NotNull final MessageCollector inOutMsgCollector,
                                              @NotNull final Collection<IYardBasedCacheProvider> inCacheProviders,
                                              @NotNull final Long inYardGKey,
                                              @NotNull final String inEntityName) {

    boolean customCacheReset = false;

    // clear a specific custom cache for a given yard, then build it.
    for (IYardBasedCacheProvider cacheProvider : inCacheProviders) {
      if (cacheProvider.isCustomCache(inEntityName, inYardGKey)) {
        cacheProvider.clearCustomCache(inEntityName, inYardGKey);
        cacheProvider.getCustomCache(inEntityName, inYardGKey, true);
        customCacheReset = true;
        break;
      }
    }

    if (!customCacheReset) {
      inOutMsgCollector.appendMessage(
              MessageLevel.SEVERE,
              FrameworkUiPropertyKeys.FAILED_TO_RESET_CUSTOM_CACHE,
              FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR.getKey(),
              new Object[] {inEntityName});
    }

    // Logged whether or not a matching provider was found.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("Finished resetting Custom Caches of Entity %s for Yard with yardGKey: %s",
              inEntityName,
              inYardGKey
      ));
    }
  }

  /**
   * The command itself is passed to the table refresh.
   */
  private IBaseCommand getFormCommand() {
    return this;
  }

  private static final Logger LOGGER = Logger.getLogger(ResetCacheCommand.class);
}
