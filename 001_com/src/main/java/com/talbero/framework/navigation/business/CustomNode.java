/*
 * Gives the node entity its behaviour: it hands its scope level and scope key to the flexible
 * scoping framework, declares the node id as its unique and primary business key, validates
 * changes, pre-fills the id on create and presents the node as a platform component. The static
 * query builder produces the domain query CustomNodeBizFacade runs to load the enabled nodes of
 * one menu context that are visible at a user's scope coordinates, ordered by scope level
 * ascending. Validation and the default id depend on beans looked up by name at call time.
 */
package com.talbero.framework.navigation.business;

import com.talbero.extension.model.util.naming.ExtensionNamingComponentEnum;
import com.talbero.extension.model.util.naming.FieldNamingValidationUtils;
import com.talbero.extension.model.util.naming.IExtensionNamingStrategy;
import com.talbero.framework.CustomNodeField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.navigation.CustomNodeHbr;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configure desired Custom Navigational Nodes and their labels.
 */
@SuppressWarnings("unchecked")
public class CustomNode extends CustomNodeHbr implements IFlexibleScope, IEntityUniquenessAware, IPlatformComponent {

  @Override
  public int getScopeLevel() {
    // Unboxes the stored Long, so a null level fails here and the value must fit in an int.
    return getCustnodeScopeLevel().intValue();
  }

  @Override
  public Serializable getScopeKey() {
    // The stored key is a String, so the value returned is a String or null.
    return getCustnodeScopeGkey();
  }

  @Override
  @NotNull
  public MetafieldId getScopeKeyFieldId() {
    return CustomNodeField.CUSTNODE_SCOPE_GKEY;
  }

  @Override
  @NotNull
  public MetafieldId getScopeLevelFieldId() {
    return CustomNodeField.CUSTNODE_SCOPE_LEVEL;
  }

  @Override
  public MetafieldId[] getUniqueKeyFieldIds() {
    // Only the id is declared to the framework as unique; validateChanges also checks the
    // label/parent/scope/context combination itself.
    return new MetafieldId[]{CustomNodeField.CUSTNODE_ID};
  }

  @Override
  public MetafieldId getPrimaryBusinessKey() {
    return CustomNodeField.CUSTNODE_ID;
  }

  /**
   * Generates Domain Query to extract menu items at different scopes
   *
   * @param inMenuContextPath - Menu context the nodes belong to.
   * @param inScopeCoordinate - Scope coordinates on which query is generated.
   * @return - DomainQuery - Domain query for the scope predicate.
   */
  public static DomainQuery createScopedCustomNodeDomainQuery(String inMenuContextPath, ScopeCoordinates inScopeCoordinate) {
    // Entity name is the simple class name, "CustomNode".
    DomainQuery dq = QueryUtils.createDomainQuery(CustomNode.class.getSimpleName());
    // Only these seven fields are selected, and CustomNodeBizFacade copies exactly these back out
    // of the result.
    dq.addDqField(CustomNodeField.CUSTNODE_PARENT_ID);
    dq.addDqField(CustomNodeField.CUSTNODE_PRECEDING_ID);
    dq.addDqField(CustomNodeField.CUSTNODE_LABEL);
    dq.addDqField(CustomNodeField.CUSTNODE_VARIFORM_ID);
    dq.addDqField(CustomNodeField.CUSTNODE_ID);
    dq.addDqField(CustomNodeField.CUSTNODE_POSITION);
    dq.addDqField(CustomNodeField.CUSTNODE_DESTINATION);

    dq.addDqPredicate(PredicateFactory.eq(CustomNodeField.CUSTNODE_MENU_CONTEXT, inMenuContextPath));
    // Disabled nodes are never returned.
    dq.addDqPredicate(PredicateFactory.eq(CustomNodeField.CUSTNODE_ENABLED, true));
    // A node matches if it is at the global level, or at some level i with its scope key equal to
    // the user's coordinate at that level.
    Junction scopePredicate = PredicateFactory.disjunction();
    scopePredicate.add(PredicateFactory.eq(CustomNodeField.CUSTNODE_SCOPE_LEVEL, ScopeCoordinates.GLOBAL_LEVEL));
    // One conjunction per level above global up to the coordinate's maximum; e.g. with a maximum
    // three levels above global, three conjunctions are added beside the global test.
    for (int i = (int) (ScopeCoordinates.GLOBAL_LEVEL + 1); i <= inScopeCoordinate.getMaxScopeLevel(); i++) {
      Serializable gKey = inScopeCoordinate.getScopeLevelCoord(i);
      // The key column is a String, so the coordinate is compared in string form; a missing
      // coordinate is passed as null.
      String gKeyAsString = gKey == null ? null : gKey.toString();
      // The stored level value comes from ScopeCoordinates.getScopeId(i) rather than from i
      // itself.
      scopePredicate.add(PredicateFactory.conjunction()
              .add(PredicateFactory.eq(CustomNodeField.CUSTNODE_SCOPE_LEVEL, ScopeCoordinates.getScopeId(i)))
              .add(PredicateFactory.eq(CustomNodeField.CUSTNODE_SCOPE_GKEY, gKeyAsString))
      );
    }
    // Automatic scoping is switched off so that only the explicit disjunction decides which levels
    // are returned.
    dq.setScopingEnabled(false);
    // Ascending level order lets the facade's map keep, for a repeated label and parent, the row
    // from the highest level.
    dq.addDqOrdering(Ordering.asc(CustomNodeField.CUSTNODE_SCOPE_LEVEL)).addDqPredicate(scopePredicate);
    return dq;
  }

  /**
   * Checks uniqueness of label and id, the id's naming convention and that a global node has no scope key.
   */
  @Override
  public BizViolation validateChanges(FieldChanges inChanges) {
    // Each violation below is created with the previous chain passed in, so every problem found is
    // accumulated and returned together.
    BizViolation violations = super.validateChanges(inChanges);
    // The same label under the same parent may exist in different scopes or menu contexts, but not
    // twice in one.
    MetafieldIdList uniqueKeys = new MetafieldIdList();
    uniqueKeys.add(CustomNodeField.CUSTNODE_SCOPE_LEVEL);
    uniqueKeys.add(CustomNodeField.CUSTNODE_SCOPE_GKEY);
    uniqueKeys.add(CustomNodeField.CUSTNODE_LABEL);
    uniqueKeys.add(CustomNodeField.CUSTNODE_PARENT_ID);
    uniqueKeys.add(CustomNodeField.CUSTNODE_MENU_CONTEXT);

    if (!isUniqueInClass(uniqueKeys)) {
      violations = BizViolation.create(FrameworkPropertyKeys.ERROR__CUSTOM_NAV_NOT_UNIQUE, violations, getCustnodeLabel(), getCustnodeParentId());
    }

    // A missing id is reported with the naming strategy's default id as the shown value.
    Object nodeId = getFieldValue(CustomNodeField.CUSTNODE_ID);
    if (nodeId == null) {
      violations = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, violations, CustomNodeField.CUSTNODE_ID, getDefaultId());
    } else {
      // The id alone must also be unique, regardless of scope or context.
      uniqueKeys = new MetafieldIdList();
      uniqueKeys.add(CustomNodeField.CUSTNODE_ID);
      if (!isUniqueInClass(uniqueKeys)) {
        violations = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, violations, CustomNodeField.CUSTNODE_ID, getCustnodeId());

      }
    }
    // Runs whether or not the id is null; the id must follow the naming convention for custom node
    // ids.
    violations = FieldNamingValidationUtils.validateNamingConvention(violations, null, inChanges, CustomNodeField.CUSTNODE_ID, ExtensionNamingComponentEnum.CUSTOM_NODE_ID);

    // A global-level node must not carry a scope key.
    if (ScopeCoordinates.GLOBAL_LEVEL.equals(getCustnodeScopeLevel()) && getCustnodeScopeGkey() != null) {
      violations = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, violations, CustomNodeField.CUSTNODE_SCOPE_GKEY,
              getCustnodeScopeGkey());
    }

    return violations;
  }

  public Object getCustnodeScopeLevelName() {
    // Bean is looked up by name on each call.
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
    return scoper.getScopeEnum(getScopeLevel());
  }

  @Nullable
  public String getCustnodeScopeName() {
    // Combines level and key into a display name, which may be null.
    return ScopedQueryUtils.getScopeName(getScopeLevel(), getScopeKey());
  }

  @Override
  public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
    ValueObject vo = super.getDefaultCreateValues(inContext);
    // Pre-fills the id with the naming strategy's example or prefix so the user starts from a
    // valid form.
    vo.setFieldValue(CustomNodeField.CUSTNODE_ID, getDefaultId());
    return vo;
  }

  private String getDefaultId() {
    IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");
    return strategy.getNamingExampleOrPrefix(null, ExtensionNamingComponentEnum.CUSTOM_NODE_ID);
  }

  @Override
  public String getComponentBusinessName() {
    // e.g. id "N1" and label "Reports" give "N1 Reports"; a null part appears as "null".
    return getCustnodeId() + " " + getCustnodeLabel();
  }

  @Override
  public String getComponentDesc() {
    return getCustnodeDescription();
  }

  @Override
  public boolean isEnabled() {
    // Unboxes the Boolean, so a node with no enabled value fails here.
    return getCustnodeEnabled();
  }

  @Override
  public String getComponentContent() {
    return null;
  }

  @Override
  public Date getCreated() {
    return getCustnodeCreated();
  }

  @Override
  public String getCreator() {
    return getCustnodeCreator();
  }

  @Override
  public Date getChanged() {
    return getCustnodeChanged();
  }

  @Override
  public String getChanger() {
    return getCustnodeChanger();
  }

  @Override
  public String getTypeId() {
    // Type id is the enum constant's name.
    return FrameworkPlatformComponentTypeEnum.CUSTOM_MENU.name();
  }

  @Override
  public CustomizationComponentContentTypeEnum getComponentContentType() {
    return CustomizationComponentContentTypeEnum.CONFIGURATION;
  }

  @Override
  public String getComponentSubType() {
    return null;
  }

  @Override
  public String getScopeId() {
    // Scope id is the readable scope name, not the numeric level.
    return getCustnodeScopeName();
  }
}
