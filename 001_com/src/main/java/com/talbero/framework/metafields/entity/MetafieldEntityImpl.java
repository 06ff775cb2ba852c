package com.talbero.framework.metafields.entity;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldEntityMutator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

/**
 * A MetafieldEntityImpl object contains meta data an entity.
 */
public class MetafieldEntityImpl implements MetafieldEntityMutator, IDetailedDiagnostics {

  /**
   * The entity id is fixed here. Every other setting starts null or false until its setter is
   * called.
   */
  public MetafieldEntityImpl(EntityId inEntity) {
    _entity = inEntity;
  }

  @Override
  public PropertyKey getPropertyKey(EntityPropertyEnum inProperty) {
    // An empty key means the property has no resource key, and the method falls back to
    // LABEL_EMPTY_SPACE.
    String key = "";

    if (EntityPropertyEnum.ENTITY_NAME.equals(inProperty)) {
      // _entity is joined through its toString(), not getEntityName(), so the key depends on the
      // EntityId's string form.
      key = ResourceTypeEnum.ENTITY_NAME.getPropertyPrefix() + _entity + ResourceTypeEnum.ENTITY_NAME.getPropertySuffix();
    } else if (EntityPropertyEnum.ENTITY_PLURAL_NAME.equals(inProperty)) {
      key = ResourceTypeEnum.ENTITY_PLURAL_NAME.getPropertyPrefix() + _entity + ResourceTypeEnum.ENTITY_PLURAL_NAME.getPropertySuffix();
    }

    if (StringUtils.isNotEmpty(key)) {
      return PropertyKeyFactory.valueOf(key);
    }

    return FrameworkPropertyKeys.LABEL_EMPTY_SPACE;
  }

  /**
   * Get the entity id.
   *
   * @return the entity id.
   */
  @Override
  public EntityId getEntityId() {
    return _entity;
  }

  @Override
  public String getAlias() {
    return _alias;
  }

  @Override
  public void setAlias(String inAlias) {
    _alias = inAlias;
  }

  /**
   * Get the entity as a string.
   *
   * @return the entity name
   */
  @Override
  public String getEntityName() {
    return _entity.getEntityName();
  }

  /**
   * Get primaryId.
   *
   * @return value of primaryId.
   */
  @Override
  public MetafieldId getPrimaryId() {
    return _primaryId;
  }

  /**
   * Get the entity fields excluding business key and primary key.
   *
   * @return the entity fields
   */
  @Override
  public MetafieldIdList getEntityFields() {
    // Primary-key fields are kept out by MetafieldEntityCache.addEntry, not by this class.
    List fields = _entityFields.getFields();
    return new MetafieldIdList(fields);
  }

  /**
   * Get all the entity fields. Get fields from super class if the entity is sub class
   *
   * @return the all the entity fields
   */
  @Override
  public Set<MetafieldId> getAllEntityFields() {
    // The TreeSet sorts the fields and drops ids the parent also declares. The lookup recurses up
    // the parent chain, so every ancestor must already be registered in the dictionary.
    Set fields = new TreeSet<MetafieldId>(_entityFields.getFields());
    if (isSubclass()) {
      String parent = getParentClass();
      IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
      MetafieldEntity parentEntity = metafieldDictionary.getEntityEntry(
              EntityIdFactory.valueOf(parent));
      fields.addAll(parentEntity.getAllEntityFields());
    }
    return fields;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<MetafieldId> getDynamicFieldsWithInheritedFields() {
    // getDynamicFields returns a fresh copy, so adding the parent's fields leaves this entity's
    // own set unchanged.
    Set<MetafieldId> fields = getDynamicFields();
    if (isSubclass()) {
      String parent = getParentClass();
      IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
      MetafieldEntity parentEntity = metafieldDictionary.getEntityEntry(
              EntityIdFactory.valueOf(parent));
      fields.addAll(parentEntity.getDynamicFieldsWithInheritedFields());
    }
    return fields;
  }

  /**
   * Adds an additional field. The business key and primary key fields cannot be added using this.
   *
   * @param inMetafield the field to add
   * @see #setBusinessKey(MetafieldId)
   * @see #setPrimaryId(MetafieldId)
   */
  @Override
  public void addMetafield(Metafield inMetafield) {
    MetafieldId fieldId = inMetafield.getMetafieldId();
    // A duplicate id is ignored, so only the first registration decides whether a field counts as
    // dynamic.
    if (!_entityFields.contains(fieldId)) {
      _entityFields.add(fieldId);
      // Dynamic fields also stay in the general field list, so _dynamicFields is always a subset
      // of _entityFields.
      if (MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD == inMetafield.getFieldCreationType() ||
              MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD == inMetafield.getFieldCreationType()) {
        _dynamicFields.add(fieldId);
      }
    }
  }

  /**
   * Set primary key.
   *
   * @param inPrimarykey the primary key field id
   */
  @Override
  public void setPrimaryId(MetafieldId inPrimarykey) {
    _primaryId = inPrimarykey;
  }

  /**
   * Get business key
   *
   * @return The primary business key for this entity.
   */
  @Override
  public MetafieldId getBusinessKey() {
    return _businessKey;
  }

  /**
   * Set business key.
   *
   * @param inBusinessKey the business key field id
   */
  @Override
  public void setBusinessKey(MetafieldId inBusinessKey) {
    _businessKey = inBusinessKey;
  }

  /**
   * Returns a string representation of the object.
   *
   * @return a string representation of the object.
   */
  @Override
  public String toString() {
    return "MetafieldEntity for " + _entity + "(id=" + _primaryId + ")";
  }

  @Override
  public void setObsoletableField(MetafieldId inObsoletableField) {
    _obsoletableField = inObsoletableField;
  }

  @Override
  public void setObsoletable(boolean inObsoletable) {
    _obsoletable = inObsoletable;
  }

  @Override
  public MetafieldId getObsoletableField() {
    return _obsoletableField;
  }

  @Override
  public boolean isObsoletable() {
    return _obsoletable;
  }

  @Override
  public boolean supportsCodeExtensions() {
    // Model extensions must always be code extensions
    return _supportsCodeExtensions || _supportsModelExtensions;
  }

  @Override
  public void setCodeExtensionSupport(boolean inSupportsCodeExtensions) {
    _supportsCodeExtensions = inSupportsCodeExtensions;
  }

  @Override
  public boolean hasSubclasses() {
    // The list is null until setSubClasses is called, and null is treated like an empty list.
    return _subClasses != null && !_subClasses.isEmpty();
  }

  @Override
  public List<String> getSubclassEntityNames() {
    // May return null, so check hasSubclasses first.
    return _subClasses;
  }

  @Override
  public void setSubClasses(List<String> inSubClasses) {
    // This is a read-only view over the caller's list, so later changes by the caller still show
    // through. A null argument throws NullPointerException.
    _subClasses = Collections.unmodifiableList(inSubClasses);
  }


  @Override
  public boolean isSubclass() {
    // Subclass status rests only on a non-null parent name.
    return _parentClassName != null;
  }

  @Override
  public void setParentClass(String inParent) {
    _parentClassName = inParent;
  }

  @Override
  public String getParentClass() {
    return _parentClassName;
  }

  @Override
  public void setAttribute(String inKey, Object inValue) {
    _settings.put(inKey, inValue);
  }

  @Override
  public Object getAttribute(String inKey) {
    return _settings.get(inKey);
  }

  public Map<String, Object> getAttributes() {
    // A copy; use setAttribute to change settings.
    return new HashMap<String, Object>(_settings);
  }


  @Override
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder();
    // Diagnostics must never throw. If rendering the entity id fails, the result is an empty
    // string.
    try {
      buf.append(_entity);
    } catch (Throwable e) {
      // ignore
    }
    return buf.toString();
  }

  @Override
  public void setClassName(String inClassName) {
    _className = inClassName;
  }

  @Override
  public String getClassName() {
    return _className;
  }

  @Override
  public boolean isDynamic() {
    return _isDynamic;
  }

  @Override
  public void setDynamic(boolean inDynamic) {
    _isDynamic = inDynamic;
  }

  /**
   * Get dynamic fields created on this entity.
   *
   * @return the list of dynamic field ids for the entity
   */
  @Override
  public Set<MetafieldId> getDynamicFields() {
    return new HashSet<MetafieldId>(_dynamicFields);
  }

  @Override
  public boolean supportsModelExtensions() {
    return _supportsModelExtensions;
  }

  @Override
  public void setSupportsModelExtensions(boolean inSupportsModelExtensions) {
    // This can reset the dynamic component to null, so call setModelExtensionDynamicComponent
    // afterwards.
    _supportsModelExtensions = inSupportsModelExtensions;
    if (!_supportsCodeExtensions && !_supportsModelExtensions) {
      // The _modelExtensionDynamicComponentId doesn't mean anything any more if we don't support anything
      _modelExtensionDynamicComponentId = null;
    }
  }

  @Override
  public MetafieldId getModelExtensionDynamicComponent() {
    return _modelExtensionDynamicComponentId;
  }

  @Override
  public void setModelExtensionDynamicComponent(MetafieldId inDynamicComponentId) {
    _modelExtensionDynamicComponentId = inDynamicComponentId;
  }

  @Override
  public MetafieldId[] getUniqueKeyFieldIds() {
    // The same array instance passed to setUniqueKeys, or null if it was never set.
    return _uniqueKeys;
  }

  @Override
  public void setUniqueKeys(MetafieldId[] inUniqueKeys) {
    _uniqueKeys = inUniqueKeys;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MetafieldId getPrimaryBusinessKey() {
    // Only one business key is stored, so this always equals getBusinessKey().
    return getBusinessKey();
  }

  private boolean _supportsModelExtensions = false;
  private Map<String, Object> _settings = new HashMap<String, Object>();
  private List<String> _subClasses;
  private boolean _supportsCodeExtensions;
  private String _className;

  private final EntityId _entity; //The entity this object points to
  private String _alias;
  private String _parentClassName;

  private MetafieldId _primaryId;

  private MetafieldId _businessKey;

  private final MetafieldIdList _entityFields = new MetafieldIdList();
  private final Set<MetafieldId> _dynamicFields = new HashSet<MetafieldId>();
  private boolean _obsoletable;
  private MetafieldId _obsoletableField;
  private MetafieldId _modelExtensionDynamicComponentId;
  private boolean _isDynamic;
  private MetafieldId[] _uniqueKeys;

}
