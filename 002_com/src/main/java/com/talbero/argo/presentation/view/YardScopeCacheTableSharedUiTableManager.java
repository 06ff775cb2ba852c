/*
 * Shows live data cache entries for the yards visible in the current user context, or for a remote
 * cluster node when one is requested. init warns with a dialog when live data caching is disabled
 * but still initialises, and isGrantedBySecurity then refuses every action. createCustomModel
 * collects yard keys from every IYardBasedCacheProvider bean via getYardKeysForUserContext. It
 * then fetches cache metadata from the local supplier or the remote node, decorates it and sorts
 * it. onSelectionChanged switches between the custom-cache and system-cache reset actions
 * depending on whether any selected row is a system cache.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.portal.cache.IClusteredCacheEntityMetaDataSupplier;
import com.talbero.argo.portal.cache.IYardBasedCacheProvider;
import com.talbero.argo.presentation.service.IClusteredLiveDataCacheService;
import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Table Manager for Clustered caching feature
 */
public class YardScopeCacheTableSharedUiTableManager extends DefaultSharedUiTableManager {

  /**
   * Key in createCustomModel's argument map whose value is the LiveDataCacheNode to query instead
   * of the local data.
   */
  public static final String ATTR_REMOTE_CALL = "RequestClusterNode";
  /**
   * Once set from the arguments it stays set, so later loads without the key keep reading that
   * node.
   */
  private LiveDataCacheNode _remoteNode;

  @Override
  protected void init() {
    // The dialog only informs; initialisation continues either way.
    if (!FrameworkPresentationUtils.isLiveDataCachingEnabled()) {
      OptionDialog.showMessage(FrameworkUiPropertyKeys.LIVE_DATA_CACHING_DISABLED_MESSAGE,
                               FrameworkUiPropertyKeys.LIVE_DATA_CACHING_DISABLED_TITLE,
                               "errorMessage", ButtonTypes.OK, null);
    }
    super.init();
  }

  /**
   * Under a given user context, identifies the corresponding yards and fetches all Live Data Caches Corresponding those Yards.
   */
  @Override
  public List<ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    if (inArgs != null && inArgs.containsKey(ATTR_REMOTE_CALL)) {
      _remoteNode = (LiveDataCacheNode) inArgs.get(ATTR_REMOTE_CALL);
    }

    UserContext userContext = FrameworkPresentationUtils.getUserContext();
    // Without a user context no yards can be resolved, so the table is empty.
    if (userContext == null) {
      return Collections.emptyList();
    }

    Collection<IYardBasedCacheProvider> cacheProviderBeans = PortalApplicationContext.getBeanFactory()
                                                                                     .getBeansOfType(IYardBasedCacheProvider.class)
                                                                                     .values();
    IClusteredLiveDataCacheService clusteredLiveDataCacheService = (IClusteredLiveDataCacheService)
            PresentationContextUtils.getRequestContext().getBean("clusteredLiveDataCacheService");

    List<Long> yardKeys = new ArrayList<>();
    // Keys from all providers are appended without de-duplication; with a yard set in context and
    // two providers, the list holds that yard key twice.
    cacheProviderBeans.forEach(cacheProvider -> yardKeys.addAll(getYardKeysForUserContext(userContext, cacheProvider)));
    List<ValueHolder> liveCaches;
    // A remote node takes precedence, and its metadata is fetched without the yard keys.
    if (_remoteNode != null) {
      liveCaches = clusteredLiveDataCacheService.getNodeLiveDataCacheMetaInfo(_remoteNode);
    } else {
      IClusteredCacheEntityMetaDataSupplier metaDataSupplier = (IClusteredCacheEntityMetaDataSupplier)
              PortalApplicationContext.getBean("clusteredCacheEntityMetaDataSupplier");
      liveCaches = metaDataSupplier.getNodeLiveDataCacheEntityMetaData(yardKeys);
    }
    // Only non-empty results are decorated and sorted; null or empty results give an empty table.
    if (liveCaches != null && !liveCaches.isEmpty()) {
      //decorate
      clusteredLiveDataCacheService.decorateLiveDataCacheMetaInfo(liveCaches);
      // Rows sort ascending by level-four scope name, then by cache entity name.
      SortSequence sortSequence = new SortSequence(new Ordering[]{Ordering.asc(FrameworkGuiMetafield.CACHE_SCOPE_LEVEL_FOUR_NAME), Ordering.asc(FrameworkGuiMetafield.CACHE_ENTITY_NAME)});
      setOrderings(sortSequence);
      return liveCaches;
    }

    return Collections.emptyList();
  }

  /**
   * Denies every action while live data caching is disabled.
   */
  @Override
  public boolean isGrantedBySecurity(UserAction inAction) {
    if (!getPresentationHelper().isLiveDataCachingEnabled()) {
      return false;
    }
    return super.isGrantedBySecurity(inAction);
  }

  /**
   * Resolves yard keys from the narrowest scope present: a yard key is returned alone; otherwise
   * the provider lists active yards for the facility, then the complex, then the operator.
   * Example: no yard but facility 3 in context gives getActiveYardKeys("Facility", 3).
   */
  @NotNull
  private static List<Long> getYardKeysForUserContext(UserContext inUserContext, final IYardBasedCacheProvider inCacheProvider) {

    Serializable yardKey = ContextHelper.getYardKey(inUserContext);
    if (yardKey != null) {
      return Collections.singletonList((Long) yardKey);
    }

    Serializable facilityKey = ContextHelper.getFacilityKey(inUserContext);
    if (facilityKey != null) {
      return inCacheProvider.
              getActiveYardKeys("Facility", (Long) facilityKey);
    }

    Serializable complexKey = ContextHelper.getComplexKey(inUserContext);
    if (complexKey != null) {
      return inCacheProvider.
              getActiveYardKeys("Complex", (Long) complexKey);
    }
    // Reached only when the yard, facility and complex keys are all null.
    Long operatorKey = (Long) ContextHelper.getOperatorKey(inUserContext);
    return inCacheProvider.
            getActiveYardKeys("Operator", operatorKey);
  }


  // Ability to refresh for third party caches, but disable for system ones
  public void onSelectionChanged(final List<Serializable> inSerializableList) {
    // An empty or null change list leaves both reset actions as they are.
    if (inSerializableList == null || inSerializableList.isEmpty()) {
      return;
    }
    List<ValueHolder> currentSelections = getCurrentSelection();
    // With nothing selected, both reset actions are disabled.
    if (currentSelections == null || currentSelections.isEmpty()) {
      enableActionElements(FrameworkUserActions.RESET_CUSTOM_CACHE, false);
      enableActionElements(FrameworkUserActions.RESET_ALL_SYSTEM_CACHES, false);
      return;
    }

    boolean disableResetCustomCacheAction = false;
    for (ValueHolder valueHolder : currentSelections) {
      if (!valueHolder.isFieldPresent(FrameworkGuiMetafield.SYSTEM_CACHE)) {
        continue;
      }
      Boolean isSystemCache = (Boolean) valueHolder.getFieldValue(FrameworkGuiMetafield.SYSTEM_CACHE);
      // A missing SYSTEM_CACHE field or a null value counts as not a system cache.
      if (isSystemCache != null && isSystemCache) {
        disableResetCustomCacheAction = true;
        break;
      }
    }
    // Any system-cache row disables the custom reset and enables the system reset; one system row
    // among three selected is enough. With no system rows the states are reversed.
    if (disableResetCustomCacheAction) {
      enableActionElements(FrameworkUserActions.RESET_CUSTOM_CACHE, false);
      enableActionElements(FrameworkUserActions.RESET_ALL_SYSTEM_CACHES, true);
    } else {
      enableActionElements(FrameworkUserActions.RESET_CUSTOM_CACHE, true);
      enableActionElements(FrameworkUserActions.RESET_ALL_SYSTEM_CACHES, false);
    }

  }

  private static final Logger LOGGER = Logger.getLogger(YardScopeCacheTableSharedUiTableManager.class);

}
