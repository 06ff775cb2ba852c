/*
 * Builds the framework's own lists of values. fetchLov compares the requested key with the public
 * key constants in turn and returns the list from the first branch that matches, or null when no
 * branch does. Fixed choices come from enum classes. Other lists come from domain queries, cluster
 * node statuses, the entity scoper's scope enums, navigation nodes, a request bean or a config's
 * allowed settings. The private helpers each build one list and get shared services through
 * Roastery bean lookups or the request context, so the factory keeps no state between calls.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.QuartzField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.key.MetafieldIdLovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.DynamicLov;
import com.talbero.framework.presentation.lovs.list.FreeTextLov;
import com.talbero.framework.presentation.lovs.list.NavigationNodeBackedLocalizedLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.unit.MeasurementUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The default lov factory class. All curated, sometimes dynamic lovs should be created by this factory.
 *
 */
public class FrameworkLovFactory implements LovFactory {

  public static final LovKey BOOLEAN = LovKeyFactory.valueOf("carinaLov.boolean");

  public static final LovKey EMPTY = LovKeyFactory.valueOf("com.talbero.framework.lov.EMPTY");

  /**
   * Only matches in fetchLov when the key is also a DynamicLovKey, whose element map supplies the
   * entries.
   */
  public static final LovKey DYNAMIC = LovKeyFactory.valueOf("com.talbero.framework.lov.DYNAMIC");

  /**
   * Only keys that are also MetafieldIdLovKey instances produce a list for this key; others are
   * logged and get null.
   */
  public static final LovKey FREE_TEXT_ENTRY = LovKeyFactory.valueOf("com.talbero.framework.lov.FREE_TEXT_ENTRY");

  public static final LovKey EXECUTION_NODES = LovKeyFactory.valueOf("carinaLov.ExecutionNodes");

  public static final LovKey EXECUTION_GROUPS = LovKeyFactory.valueOf("carinaLov.ExecutionGroups");

  public static final LovKey JOB_LOAD_BALANCER_SCHEME = LovKeyFactory.valueOf("carinaLov.JobLoadBalanceScheme");

  public static final LovKey INBOUND_MESSAGE_TYPE = LovKeyFactory.valueOf("carinaLov.MessageType");

  public static final LovKey VIEW_SCOPES = LovKeyFactory.valueOf("carinaLov.view.scopes");

  public static final LovKey CRUD_SCOPES = LovKeyFactory.valueOf("carinaLov.crud.scopes");

  public static final LovKey CRUD_SCOPE_PATHS = LovKeyFactory.valueOf("carinaLov.crud.scopepaths");

  public static final LovKey SCOPED_NAVIGATION_NODES = LovKeyFactory.valueOf("carinaLov.navigationNodes");

  public static final LovKey ANNOUNCEMENT_TYPES = LovKeyFactory.valueOf("carinaLov.announcementTypes");

  /**
   * Bean name looked up on the request context; the bean must be a Map from value string to label
   * property-key string.
   */
  public static final String ANNOUNCEMENT_TYPES_BEAN_ID = "announcementTypes";

  public static final LovKey INTEGRATION_SERVICE_TYPES = LovKeyFactory.valueOf("carinaLov.integrationServiceTypes");

  public static final LovKey INTEGRATION_SERVICE_DIRECTIONS = LovKeyFactory.valueOf("carinaLov.integrationServiceDirections");

  /**
   * Expects a ParentDependentLovKey whose parent gkey is the String id of a CodedConfig; any other
   * key type yields an empty list.
   */
  public static final LovKey CONFIG_SETTING_CONFIG_CODE = LovKeyFactory.valueOf("carinaLov.settingConfigCode");

  @Override
  @Nullable
  public Lov fetchLov(final LovKey inLovKey, final RequestContext inRequestContext) {

    if (BOOLEAN.equals(inLovKey)) {
      return new AtomizedEnumLov(BooleanEnum.class);
    }

    if (EMPTY.equals(inLovKey)) {
      return new BasicLov();
    }

    // A key equal to DYNAMIC that is not a DynamicLovKey skips this branch, falls through the
    // later checks and can end at the final null.
    if (DYNAMIC.equals(inLovKey) && inLovKey instanceof DynamicLovKey) {
      LinkedHashMap elements = ( (DynamicLovKey) inLovKey ).getElements();
      return DynamicLov.create(elements);
    }

    if (FREE_TEXT_ENTRY.equals(inLovKey)) {
      return createFreeTextEntry(inLovKey, inRequestContext);
    }

    // Matches by comparing the measured-user-unit field id with the key string, and also needs a
    // MetafieldIdLovKey so the field's own id can be read.
    if (FrameworkBizMetafield.MFDO_MEASURED_USER_UNIT.getFieldId().equals(inLovKey.getKey()) && inLovKey instanceof MetafieldIdLovKey) {
      final MetafieldId fieldId = ((MetafieldIdLovKey) inLovKey).getMetafieldId();
      final Metafield metafield = inRequestContext.getIMetafieldDictionary().findMetafield(fieldId);
      final Measured measured = metafield.getMeasured();
      final MeasurementUnit dataUnit = measured.getDataUnit();
      // The runtime class of the field's data unit is passed as the enum class, so the choices
      // come from that unit's type rather than a fixed enum.
      return new AtomizedEnumLov(dataUnit.getClass());
    }
    if (EXECUTION_NODES.equals(inLovKey)) {
      Lov lov = new BasicLov();
      // When the map is null the branch still returns an empty BasicLov, not null.
      Map<String, String> listOfNodes = ClusterNodeUtils.getAllClusterNodesWithStatuses();
      if (listOfNodes != null) {
        Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(listOfNodes.size());
        for (Map.Entry<String, String> entry : listOfNodes.entrySet()) {
          String key = entry.getKey();
          String node = entry.getValue();
          // Each entry becomes a LocalizedLovValue built from the map value first, then the map
          // key.
          LovValue newLov = new LocalizedLovValue(node, key);
          lovOfNodes.add(newLov);
        }
        ((BasicLov) lov).setCollection(lovOfNodes);
      }
      return lov;
    }

    if (EXECUTION_GROUPS.equals(inLovKey)) {
      // Queries JobGroup entities for their name only, shown in LABEL_ONLY style.
      DomainQuery dq = QueryUtils.createDomainQuery("JobGroup").addDqField(QuartzField.JOBGROUP_NAME);
      Lov lov = new DomainQueryLov(dq, Style.LABEL_ONLY);
      return lov;
    }

    if (JOB_LOAD_BALANCER_SCHEME.equals(inLovKey)) {
      return new AtomizedEnumLov(JobGroupLoadBalancerSchemeEnum.class);
    }

    if (INBOUND_MESSAGE_TYPE.equals(inLovKey)) {
      return new AtomizedEnumLov(InboundMessageTypeEnum.class);
    }

    if (VIEW_SCOPES.equals(inLovKey)) {
      return createViewScopes();
    }

    if (CRUD_SCOPES.equals(inLovKey)) {
      return createCrudScopes(inRequestContext);
    }

    if (CRUD_SCOPE_PATHS.equals(inLovKey)) {
      return fetchDefaultToLoginPathLov(inLovKey, inRequestContext);
    }

    if (SCOPED_NAVIGATION_NODES.equals(inLovKey)) {
      return fetchNavigableNodes();
    }

    if (ANNOUNCEMENT_TYPES.equals(inLovKey)) {
      return getAnnouncementTypeLov(inRequestContext);
    }

    if (INTEGRATION_SERVICE_TYPES.equals(inLovKey)) {
      return new AtomizedEnumLov(IntegrationServiceTypeEnum.class);
    }

    if (INTEGRATION_SERVICE_DIRECTIONS.equals(inLovKey)) {
      return new AtomizedEnumLov(IntegrationServiceDirectionEnum.class);
    }

    if (CONFIG_SETTING_CONFIG_CODE.equals(inLovKey)) {
      BasicLov lov = new BasicLov();
      // Any other key type skips the config lookup, so an empty list is returned.
      if (inLovKey instanceof ParentDependentLovKey) {
        // The parent gkey is cast to String and used as the config id; the config found must be a
        // CodedConfig for the cast below.
        final Serializable configId = ((ParentDependentLovKey) inLovKey).getParentGkey();
        final ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        final Config config = cp.findConfigById((String)configId);
        String[] allowedValues = ((CodedConfig) config).getAllowedSettings();
        for (int i = 0; i < allowedValues.length; i++) {
          String allowedValue = allowedValues[i];
          // Each allowed setting is used as both label and value.
          lov.addLovEntry(new LocalizedLovValue(allowedValue, allowedValue));
        }
      }
      return lov;
    }

    // Default
    return null;
  }

  /**
   * Builds a list of the distinct non-null values already stored in the key's field, for free-text
   * fields with suggestions. Returns null and logs an error when the key is not a
   * MetafieldIdLovKey, its field id is null, the metafield is not found or the metafield's entity
   * name is empty.
   */
  @Nullable
  private static Lov createFreeTextEntry(final LovKey inLovKey, final RequestContext inRequestContext) {
    if (inLovKey instanceof MetafieldIdLovKey) {
      MetafieldId fieldId = ((MetafieldIdLovKey) inLovKey).getMetafieldId();
      if (null == fieldId) {
        LOGGER.error(inLovKey + " has empty MetafieldId.");
        return null;
      }
      Metafield metafield = inRequestContext.getIMetafieldDictionary().findMetafield(fieldId);

      if (null == metafield || StringUtils.isEmpty(metafield.getEntityName())) {
        LOGGER.error(inLovKey + " has invalid Metafield or a metafield with an empty entity name.");
        return null;
      }

      final DomainQuery dq = QueryUtils.createDomainQuery(metafield.getEntityName());
      // The query runs on the metafield's entity but selects only the right-most node of the field
      // id, which is also the field the FreeTextLov reads.
      final MetafieldId nodeFieldId = fieldId.getMfidRightMostNode();
      dq.addDqField(nodeFieldId);
      // Distinct fields plus the not-null predicate leave one entry per stored value and no blank
      // entry.
      dq.setDqFieldsDistinct();
      dq.addDqPredicate(PredicateFactory.isNotNull(nodeFieldId));
      return new FreeTextLov(dq, Style.LABEL_ONLY, nodeFieldId);
    }
    LOGGER.error(inLovKey + " is only supported for MetafieldIdLovKey");
    return null;
  }

  /**
   * Lists every flexible scope the entity scoper supports, labelled by its description property
   * key, with the scope level as a string for the value.
   */
  private static Lov createViewScopes() {

    EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");

    // The initial capacity of 5 only sizes the list; more scopes still fit.
    Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(5);

    List<IScopeEnum> scopes = scoper.getSupportedFlexibleScopeEnumList();

    Lov lov = new BasicLov();

    for (IScopeEnum scopeEnum : scopes) {
      LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
      lovOfNodes.add(newLov);
    }
    ((BasicLov)lov).setCollection(lovOfNodes);

    return lov;

  }
  /**
   * Same as createViewScopes, but keeps only the scopes the user may use. A scope is kept when its
   * level is at least the most specific level of the user's broadest allowed scope; with a
   * broadest level of 2 and scopes at levels 1, 2 and 3, only levels 2 and 3 are listed.
   */
  private static Lov createCrudScopes(RequestContext inRequestContext) {

    ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
    int broadestScopeLevel = broadestAllowedScopeCoordinates.getMostSpecificScopeLevel();

    EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");

    Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(5);

    List<IScopeEnum> scopes = scoper.getSupportedFlexibleScopeEnumList();

    Lov lov = new BasicLov();

    for (IScopeEnum scopeEnum : scopes) {
      if (broadestScopeLevel <= scopeEnum.getScopeLevel().intValue()) {
        LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
        lovOfNodes.add(newLov);
      }
    }
    ((BasicLov)lov).setCollection(lovOfNodes);

    return lov;

  }

  /**
   * Lists the scope-node entities for the login scope, at the lower of the login scope's most
   * specific level and the deepest level the scoper supports. A login at level 4 with support up
   * to level 3 queries level 3. Returns null at global level or when the scoper gives no query.
   */
  @Nullable
  private static Lov fetchDefaultToLoginPathLov(LovKey inLovKey, RequestContext inRequestContext) {
    EntityScoper scoper = ((EntityScoper) Roastery.getBean("entityScoper"));

    ScopeCoordinates loginScope = inRequestContext.getUserContext().getScopeCoordinate();

    // See if there is an entity path to the login scope node
    int scopeLevel = Math.min(loginScope.getMostSpecificScopeLevel(), scoper.getMostSpecificSupportedScopeEnum()
                                                                            .getScopeLevel()
                                                                            .intValue());

    if (scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {
      DomainQuery dq = scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(scopeLevel), loginScope);
      if (dq == null) {
        return null;
      }

      // Scoping is turned off for this query so the user's own scope does not filter the scope
      // nodes being listed.
      dq.setScopingEnabled(false); // don't scope the scopenode query.
      // The key's filter is passed on, and the list type drops obsolete entries.
      return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT, inLovKey.getFilter());
    }

    return null;

  }

  private static Lov fetchNavigableNodes() {
    @SuppressWarnings("unchecked")
    List<INavigation> openableNodes = NavigationUtils.getOpenableNodes();
    // The openable node list is thinned in place by node text before it is wrapped, so the list
    // shows each text once.
    NavigationUtils.removeNodesWithSameText(openableNodes);

    return new NavigationNodeBackedLocalizedLov(openableNodes);

  }

  private Lov getAnnouncementTypeLov(RequestContext inRequestContext) {
    // Entries follow the bean map's iteration order; the map key is the value and the map value is
    // turned into the label's property key.
    Map<String, String> announcementTypes = (Map<String, String>)inRequestContext.getBean(ANNOUNCEMENT_TYPES_BEAN_ID);

    Lov lov = new BasicLov();
    List labelValues = new LinkedList();

    for (Map.Entry<String, String> announcementTypeEntry : announcementTypes.entrySet()) {
      String value = announcementTypeEntry.getKey();
      PropertyKey labelPropertyKey = PropertyKeyFactory.valueOf(announcementTypeEntry.getValue());
      labelValues.add(new LabelAndValue(labelPropertyKey, value));
    }
    ((BasicLov)lov).setCollection(labelValues);
    return lov;
  }

  private static final Logger LOGGER = Logger.getLogger(FrameworkLovFactory.class);
}
