/*
 * Decorates a table definition by forwarding every ITableDefinition call to a wrapped base
 * definition. The only call it changes is getCachingStrategy, which replaces a null strategy with
 * PRIMARY_KEY. A subclass can override just the calls it wants to alter and inherit the forwarding
 * for the rest. Wrappers can be stacked, and getBaseTableDefiniton steps one level back toward the
 * innermost definition.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Default decorator for the ITableDefinition. This is needed for
 * base-interface decorator implementations.
 */
public class DefaultTableDefinition implements ITableDefinition {

  /**
   * The delegate that receives every call; it is final, so the wrapped definition cannot be
   * swapped after construction.
   */
  private final ITableDefinition _baseTableDef;


  /**
   * Constructor. Needs a baseTableDefinition for the delegate.
   * @param inTableDef The table definition to be used as delegate.
   */
  public DefaultTableDefinition(ITableDefinition inTableDef) {
    // The argument is stored as given without a null check, so a null delegate makes every
    // forwarded call throw NullPointerException.
    _baseTableDef = inTableDef;
  }


  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getId()
   */
  public String getId() {
    return _baseTableDef.getId();
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getTitle()
   */
  public PropertyKey getTitle() {
    return _baseTableDef.getTitle();
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getDefaultSearchMetafieldId()
   */
  public MetafieldId getDefaultSearchMetafieldId() {
    return _baseTableDef.getDefaultSearchMetafieldId();
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getVisibleFields()
   */
  public MetafieldIdList getVisibleFields(RequestContext inContext) {
    // The request context is passed through untouched, so any per-request field filtering is done
    // entirely by the delegate; the other field-list getters behave the same way.
    return _baseTableDef.getVisibleFields(inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getViewableFields()
   */
  public MetafieldIdList getViewableFields(RequestContext inContext) {
    return _baseTableDef.getViewableFields(inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getMandatoryQueryFields()
   */
  public MetafieldIdList getMandatoryQueryFields(RequestContext inContext) {
    return _baseTableDef.getMandatoryQueryFields(inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getSimpleQueryableFields()
   */
  public MetafieldIdList getSimpleQueryableFields(RequestContext inContext) {
    return _baseTableDef.getSimpleQueryableFields(inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getComplexQueryableFields()
   */
  public MetafieldIdList getComplexQueryableFields(RequestContext inContext) {
    return _baseTableDef.getComplexQueryableFields(inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getHorizontalAlignment(com.talbero.framework.metafields.MetafieldId, com.talbero.framework.presentation.context.RequestContext)
   */
  public ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMetafieldId, RequestContext inContext) {
    // Alignment is looked up per column and per request, with both arguments forwarded unchanged.
    return _baseTableDef.getHorizontalAlignment(inMetafieldId, inContext);
  }

  /**
   * The non-null promise here is kept only if the delegate returns a non-null map, because the
   * result is not checked.
   */
  @NotNull
  public Map<String, String> getColumnAttributes(MetafieldId inMetafieldId, RequestContext inContext) {
    return _baseTableDef.getColumnAttributes(inMetafieldId, inContext);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getCachingStrategy()
   */
  public CachingStrategyEnum getCachingStrategy() {
    // This is the only method that changes the delegate's answer.
    CachingStrategyEnum strategy = _baseTableDef.getCachingStrategy();
    // A null strategy from the delegate falls back to PRIMARY_KEY, so callers never receive null
    // here. A non-null value such as EAGER is returned unchanged.
    return strategy == null ? CachingStrategyEnum.PRIMARY_KEY : strategy;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#isAllowed(com.talbero.framework.presentation.util.UserAction)
   */
  public boolean isAllowed(UserAction inAction) {
    // Permission, display and definition checks for a user action are all answered by the delegate
    // as is.
    return _baseTableDef.isAllowed(inAction);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#isDisplayed(com.talbero.framework.presentation.util.UserAction)
   */
  public boolean isDisplayed(UserAction inAction) {
    return _baseTableDef.isDisplayed(inAction);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#isDefined(com.talbero.framework.presentation.util.UserAction)
   */
  public boolean isDefined(UserAction inAction) {
    return _baseTableDef.isDefined(inAction);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getGroupCategory()
   */
  public String getGroupCategory() {
    return _baseTableDef.getGroupCategory();
  }

  /**
   * Returns the referenced base table definition.
   * @return the base table definition
   */
   public ITableDefinition getBaseTableDefiniton() {
     // Returns the same instance that was given to the constructor, not a copy. Calling it
     // repeatedly on nested decorators unwraps one layer per call.
     return _baseTableDef;
   }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getAttributeHolder()
   */
  public IAttributeHolder<String, String> getAttributeHolder() {
    return _baseTableDef.getAttributeHolder();
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.table.ITableDefinition#getAlternateColumnLabels(com.talbero.framework.presentation.context.RequestContext)
   */
  @NotNull
  public Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
    // Like getColumnAttributes, the non-null result depends on the delegate.
    return _baseTableDef.getAlternateColumnLabels(inRequestContext);
  }

  public String getValueConverter() {
    // The converter is identified by a string, and that string is forwarded without being resolved
    // or checked.
    return _baseTableDef.getValueConverter();
  }

  @Override
  public EntityId getEntityId() {
    // Forwarded unchanged, like the other accessors.
    return _baseTableDef.getEntityId();
  }
}
