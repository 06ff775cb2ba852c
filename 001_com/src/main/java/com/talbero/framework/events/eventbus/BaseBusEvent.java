/*
 * Concrete bus event that carries a primary entity name, a primary key field and an ordered copy
 * of the caller's attribute map. The entity key value is read from that map under the key field.
 * Field values can be read by field id or by position in iteration order. Prior values are read
 * from the map copied out of the value object found under DB_ENTITY_PRIOR_VAO. The event keeps
 * that entry apart, so field lists and counts never include it.
 */
package com.talbero.framework.events.eventbus;

import com.talbero.framework.esb.eventbus.EventBusGuidGeneratorImpl;
import com.talbero.framework.esb.eventbus.IEventBusGuidGenerator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseBusEvent extends AbstractBusEvent {


  public BaseBusEvent(@NotNull UserContext inUserContext,
                      @NotNull String inEventType,
                      @NotNull String inPrimaryEntityName,
                      @NotNull MetafieldId inPrimaryKeyField,
                      @Nullable Map<MetafieldId, Serializable> inEventAttributes) {
    // Delegates to the main constructor with a fresh default GUID generator.
    this(inUserContext,
         inEventType,
         new EventBusGuidGeneratorImpl(),
         inPrimaryEntityName,
         inPrimaryKeyField,
         inEventAttributes);
  }

  /**
   * Main constructor. Copies the given attributes; a prior value object stored under DB_ENTITY_PRIOR_VAO
   * is taken out of them and kept as the prior attribute values.
   */
  public BaseBusEvent(@NotNull UserContext inUserContext,
                      @NotNull String inEventType,
                      @NotNull IEventBusGuidGenerator inGuidGenerator,
                      @NotNull String inPrimaryEntityName,
                      @NotNull MetafieldId inPrimaryKeyField,
                      @Nullable Map<MetafieldId, Serializable> inEventAttributes) {
    super(inUserContext, inEventType, inGuidGenerator);
    _primaryEntityName = inPrimaryEntityName;
    _primaryKeyField = inPrimaryKeyField;
    if (inEventAttributes == null) {
      // With null input, both maps are the shared immutable empty map. Lookups then return null,
      // getFieldCount returns 0, and getFields is built from an empty key set.
      _attributes = Collections.emptyMap();
      _priorAttrVao = Collections.emptyMap();
    } else {
      // A LinkedHashMap keeps the iteration order of the map passed in, and getFieldValue(int)
      // depends on that order. Copying means later changes to the caller's map do not reach the
      // event.
      _attributes = new LinkedHashMap<MetafieldId, Serializable>(inEventAttributes.size());
      _attributes.putAll(inEventAttributes);
      // The cast requires any value under DB_ENTITY_PRIOR_VAO to be a ValueObject; any other type
      // throws ClassCastException. For example, input {ID3="12345", DB_ENTITY_PRIOR_VAO=vao}
      // leaves attributes {ID3="12345"} with a count of 1, and the prior values come from vao.
      ValueObject priorVao = (ValueObject)_attributes.remove(DB_ENTITY_PRIOR_VAO);
      if (priorVao != null) {
        _priorAttrVao = priorVao.getMetafieldIdValueMapCopy();
      } else{
        _priorAttrVao = Collections.emptyMap();
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // IBusEvent
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * {@inheritDoc}
   */
  @Nullable
  public Object getFieldValue(MetafieldId inMetafieldId) {
    return _attributes.get(inMetafieldId);//attributes will be Serializable
  }

  @Nullable
  public Object getFieldPriorValue(MetafieldId inMetafieldId) {
    return _priorAttrVao.get(inMetafieldId);
  }

  /**
   * {@inheritDoc}
   */
  public MetafieldIdList getFields() {
    return new MetafieldIdList(_attributes.keySet());
  }

  /**
   * {@inheritDoc}
   */
  public Object getFieldValue(int inIndex) {
    // Builds a new array on each call, so the cost grows with the attribute count. With attributes
    // {A=1, B=2}, index 1 returns 2. An index outside 0 to count-1 throws
    // ArrayIndexOutOfBoundsException.
    return _attributes.values().toArray()[inIndex];
  }

  /**
   * {@inheritDoc}
   */
  public boolean isFieldPresent(MetafieldId inMetafieldId) {
    return _attributes.containsKey(inMetafieldId);
  }

  public Serializable getEntityPrimaryKey() {
    // Returns null when the key field is not among the attributes, including when the event was
    // built with null attributes.
    return _attributes.get(getPrimaryKeyField());
  }

  @NotNull
  public MetafieldId getPrimaryKeyField() {
    return _primaryKeyField;
  }

  public int getFieldCount() {
    return _attributes.size();
  }

  @NotNull
  public String getPrimaryEntityName() {
    return _primaryEntityName;
  }

  @NotNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[ ");
    sb.append(getClass().getSimpleName());
    sb.append(", Event Type = ").append(getEventType());
    sb.append(", Primary Entity = ").append(getPrimaryEntityName());
    sb.append(", Primary Key Field/Value = ").append(getPrimaryKeyField()).append('/').append(getEntityPrimaryKey());
    sb.append(", GUID = ").append(getGuid());
    // Unlike the parent's toString, this guards against a null user context and prints "null"
    // instead.
    sb.append(", User Context = ").append(getUserContext() != null ? getUserContext().getBriefDetails() : null);
    sb.append(", Attributes = ").append(_attributes);
    // The prior attributes are left out when empty, so events without a prior value object print
    // no PriorAttributes part.
    if (!_priorAttrVao.isEmpty()) {
      sb.append(", PriorAttributes = ").append(_priorAttrVao);
    }
    sb.append(" ]");
    return sb.toString();
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard vehicle for attributes.
   */
  private final Map<MetafieldId, Serializable> _attributes;

  private final Map<MetafieldId, Serializable> _priorAttrVao;

  /**
   * Required primary entity name
   */
  private final String _primaryEntityName;
  /**
   * Required primary key field of the primary entity
   */
  private final MetafieldId _primaryKeyField;

}
