/*
 * Reads the name/value pairs nested under a parsed XML element and sets each one as a dynamic
 * field on the entity passed to init. init must run first, because parseElement reads the entity
 * and its name from the fields init stores. parseElement takes the entity type's dynamic field set
 * from the metafield dictionary and matches each XML name against it. setOptionalProperty then
 * converts the string value to the field's class and writes it to the entity. Each bad or unknown
 * entry is logged and skipped, so one bad entry does not stop the rest.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.snx.external.ECustomDynamicFlexFieldsImporter;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.util.BizViolation;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

public abstract class DefaultCustomDynamicFlexFieldsImporter extends AbstractExtensionCallback implements ECustomDynamicFlexFieldsImporter {

  /**
   * Set only by init; a null argument to init leaves any earlier entity and name in place.
   */
  private Entity _entity;
  private String _entityName;

  @Override
  public void init(Entity inEntity) {
    if (inEntity != null) {
      _entity = inEntity;
      _entityName = inEntity.getEntityName();
    }
  }

  @Override
  public void parseElement(Element inElement) {
    Namespace nm = inElement.getNamespace();
    // The wrapper element, its field children and their name and value attributes are all looked
    // up in the parsed element's own namespace.
    Element dynamicFileds = inElement.getChild(CUSTOM_DYNAMIC_FLEX_FIELDS_ELEMENT, nm);
    if (dynamicFileds == null){
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("No custom dynamic flex fields found for entity: " + _entityName);
      }
      return;
    }
    List<Element> fields = dynamicFileds.getChildren(CUSTOM_DYNAMIC_FLEX_FIELD_ELEMENT, nm);
    // A wrapper with no field children returns here, before the metafield dictionary is consulted.
    if (fields.size() < 1) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("No custom dynamic flex fields found for entity: " + _entityName);
      }
      return;
    }
    IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
    // The dynamic fields declared for this entity type are the only names that can match below.
    MetafieldEntity entity = mfd.getEntityEntry(EntityIdFactory.valueOf(_entityName));
    Set<MetafieldId> customFieldsInEntity = entity.getDynamicFields();
    for (Element field : fields) {
      Attribute nameAttribute = field.getAttribute(NAME_ATTRIBUTE, nm);
      if (nameAttribute == null) {
        LOGGER.warn("Ignoring empty custom dynamic flex field name attribute definition: " + field.toString());
        continue;
      }
      String name = nameAttribute.getValue();
      // A null result means no declared dynamic field appears in the name, so the entry is
      // skipped.
      MetafieldId metafieldId = getDynamicMetafieldIdByName(name, customFieldsInEntity);
      if (metafieldId == null) {
        LOGGER.warn("Ignoring uknowon custom dynamic flex field: " + name);
        continue;
      }
      Attribute valueAttribute = field.getAttribute(VALUE_ATTRIBUTE, nm);
      if (valueAttribute == null) {
        LOGGER.warn("Ignoring empty custom dynamic flex field value attribute definition: " + field.toString());
        continue;
      }
      String value = valueAttribute.getValue();
      // A BizViolation while converting or setting one field is logged, and the loop goes on with
      // the next field.
      try {
        setOptionalProperty(_entity, metafieldId, value);
      } catch (BizViolation bv) {
        LOGGER.error("Cannot update " + metafieldId.getFieldId() + " of " + _entityName + " with " + value);
      }
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Updated " + metafieldId.getFieldId() + " property of " + _entityName + " entity " + "with " + value);
      }
    }
  }

  /**
   * Converts the string value to the field's class, when one is known, and sets it on the entity.
   * @param inEntity the entity to update
   * @param inMetafieldId the field to set
   * @param inValue the value as read from the xml
   * @throws BizViolation if the value cannot be resolved
   */
  private void setOptionalProperty(Entity inEntity, MetafieldId inMetafieldId, String inValue) throws BizViolation {
    String name = inMetafieldId.getFieldId();
    // A metafield id with no field id sets nothing.
    if (name == null) {
      return;
    }
    Class clazz = HiberCache.getFieldClass(name);
    Object propertyValue = inValue;
    // With no class known for the field, the raw XML string is stored unchanged; otherwise a
    // resolver for that class converts it.
    if (clazz != null) {
      IPropertyResolver resolver = ArgoUtils.getPropertyResolver(clazz);
      propertyValue = resolver.resolve(name, inValue);
    }
    inEntity.setFieldValue(inMetafieldId, propertyValue);
  }

  /**
   * Accepts inName if it contains some candidate's name, prefixed by "component." when the
   * candidate's metafield has a parent component. For example, candidate "fooBar" under component
   * "baz" matches "baz.fooBar". The returned id is built from inName itself, not from the
   * candidate, so the result does not depend on set order. Returns null for a null name or when
   * nothing matches.
   */
  private MetafieldId getDynamicMetafieldIdByName(String inName, Set<MetafieldId> inMetafiledIds) {
    MetafieldId result = null;
    IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
    for (MetafieldId metafiledId : inMetafiledIds) {
      Metafield metafield = mfd.findMetafield(metafiledId);
      MetafieldId componentMetafieldId = (metafield == null) ? null : metafield.getParentComponent();
      String fieldName = metafiledId.getFieldId();
      String fieldPrefix = (componentMetafieldId == null) ? "" : componentMetafieldId.getFieldId() + ".";
      if ((inName != null) && inName.contains(fieldPrefix + fieldName)) {
        result = MetafieldIdFactory.valueOf(inName);
        break;
      }
    }
    return result;
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultCustomDynamicFlexFieldsImporter.class);

  public static final String ENTITY = "ENTITY";
  public static final String ELEMENT = "ELEMENT";

  /**
   * Expected shape: a custom-dynamic-flex-fields child holding custom-dynamic-flex-field elements,
   * each with name and value attributes.
   */
  private static final String CUSTOM_DYNAMIC_FLEX_FIELDS_ELEMENT = "custom-dynamic-flex-fields";
  private static final String CUSTOM_DYNAMIC_FLEX_FIELD_ELEMENT = "custom-dynamic-flex-field";
  private static final String NAME_ATTRIBUTE = "name";
  private static final String VALUE_ATTRIBUTE = "value";
  
}
