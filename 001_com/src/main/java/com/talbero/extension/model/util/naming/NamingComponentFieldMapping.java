/*
 * Lists, per extension model type, which metafields hold names and which naming component each
 * must follow, as arrays of field/component pairs. Dynamic entities map to dynamic-entity
 * components and customized system entities to flex-field components; a caller can validate each
 * listed field, and any other type yields null.
 */
package com.talbero.extension.model.util.naming;

import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public class NamingComponentFieldMapping {

  public static NamingFieldPair[] getFieldNamingPairs(ExtensionModelTypeEnum inType) {
    if (ExtensionModelTypeEnum.DYNAMIC_ENTITY == inType) {
      return DYNAMIC_ENTITY_FIELD_PAIRS;
    } else if (ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY == inType) {
      return DYNAMIC_FLEX_FIELDS_PAIRS;
    }
    // Any type other than the two gives null, so callers must check before iterating.
    return null;
  }

  public static NamingFieldPair[] getFieldVersionNamingPairs(ExtensionModelTypeEnum inType) {
    if (ExtensionModelTypeEnum.DYNAMIC_ENTITY == inType) {
      return DYNAMIC_ENTITY_FIELD_VERSION_PAIRS;
    } else if (ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY == inType) {
      // Customized system entities use the array named for custom entities, whose column name
      // follows the flex-field column component.
      return CUSTOM_ENTITY_FIELD_VERSION_PAIRS;
    }
    return null;
  }

  /**
   * Pairs the entity-level names (entity name, alias, table name) with their components; neither
   * lookup method here returns this array.
   */
  public static NamingFieldPair[] DYNAMIC_ENTITY_PAIRS = new NamingFieldPair[]{
      new NamingFieldPair(ExtensionDataModelField.MEXTME_ENTITY_NAME, ExtensionNamingComponentEnum.CUSTOM_ENTITY_NAME),
      new NamingFieldPair(ExtensionDataModelField.MEXTCE_ALIAS, ExtensionNamingComponentEnum.ENTITY_ALIAS),
      new NamingFieldPair(ExtensionDataModelField.MEXTCE_TABLE_NAME, ExtensionNamingComponentEnum.ENTITY_TABLE_NAME)
  };

  /**
   * The compound ID reaches the column name on the field's current modification version, so the
   * column is checked from the field record.
   */
  public static NamingFieldPair[] DYNAMIC_ENTITY_FIELD_PAIRS = new NamingFieldPair[]{
      new NamingFieldPair(ExtensionDataModelField.MEXTMF_FIELD_ID, ExtensionNamingComponentEnum.DYNAMIC_ENTITY_METAFIELD_PREFIX),
      new NamingFieldPair(MetafieldIdFactory.getCompoundMetafieldId(ExtensionDataModelField.MEXTMF_MODIFICATION_CURRENT_VERSION, ExtensionDataModelField.MEXTMFV_COLUMN_NAME), ExtensionNamingComponentEnum.DYNAMIC_ENTITY_COLUMN_NAME)
  };

  /**
   * Used for field version records, where the column name is a top-level field rather than a
   * compound one.
   */
  public static NamingFieldPair[] DYNAMIC_ENTITY_FIELD_VERSION_PAIRS = new NamingFieldPair[]{
      new NamingFieldPair(ExtensionDataModelField.MEXTMFV_COLUMN_NAME, ExtensionNamingComponentEnum.DYNAMIC_ENTITY_COLUMN_NAME)
  };

  public static NamingFieldPair[] CUSTOM_ENTITY_FIELD_VERSION_PAIRS = new NamingFieldPair[]{
      new NamingFieldPair(ExtensionDataModelField.MEXTMFV_COLUMN_NAME, ExtensionNamingComponentEnum.DYNAMIC_FLEX_FIELD_COLUMN_NAME)};

  public static NamingFieldPair[] DYNAMIC_FLEX_FIELDS_PAIRS = new NamingFieldPair[]{
      new NamingFieldPair(ExtensionDataModelField.MEXTMF_FIELD_ID, ExtensionNamingComponentEnum.DYNAMIC_FLEX_FIELD_METAFIELD_PREFIX),
      new NamingFieldPair(MetafieldIdFactory.getCompoundMetafieldId(ExtensionDataModelField.MEXTMF_MODIFICATION_CURRENT_VERSION,
                                                                    ExtensionDataModelField.MEXTMFV_COLUMN_NAME),
                          ExtensionNamingComponentEnum.DYNAMIC_FLEX_FIELD_COLUMN_NAME)
  };

  /**
   * Holds one field ID and the naming component its value must satisfy; both are set only in the
   * constructor.
   */
  public static class NamingFieldPair {
    public NamingFieldPair(MetafieldId inFieldId, ExtensionNamingComponentEnum inEnum) {
      _fieldId = inFieldId;
      _namingComponent = inEnum;
    }

    public MetafieldId getFieldId() {
      return _fieldId;
    }

    public ExtensionNamingComponentEnum getNamingComponent() {
      return _namingComponent;
    }

    private MetafieldId _fieldId;
    private ExtensionNamingComponentEnum _namingComponent;
  }
}
