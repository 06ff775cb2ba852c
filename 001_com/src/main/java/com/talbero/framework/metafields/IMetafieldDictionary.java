package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.util.internationalization.PropertyKey;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

/**
 * Read access to the metafield dictionary: the definitions of all fields and entities, looked up
 * by MetafieldId or EntityId.
 */
public interface IMetafieldDictionary {

  /**
   * @return the definition of the field, or null if it is not defined
   */
  @Nullable
  Metafield findMetafield(MetafieldId inFieldId);

  boolean isFieldDefined(MetafieldId inFieldId);

  MetafieldIdList getAllMetafieldIds();

  //~ entities -------------------------------------------------------------------------------------

  @Nullable
  MetafieldEntity getEntityEntry(EntityId inEntityId);

  List<EntityId> getAllEntityIds();

  //~ field properties -----------------------------------------------------------------------------

  PropertyKey findFieldShortLabelKey(MetafieldId inFieldId);

  PropertyKey findFieldLongLabelKey(MetafieldId inFieldId);

  int findFieldDbSize(MetafieldId inFieldId);

  @Nullable
  GuiWidgetEntry findGuiWidgetEntry(MetafieldId inFieldId);

  GuiWidgetType findFieldGuiWidgetType(MetafieldId inFieldId);

  GuiWidgetSubtype findFieldGuiWidgetSubType(MetafieldId inFieldId);

  int findFieldGuiWidgetWidthInChars(MetafieldId inFieldId);

  String findFieldGuiWidgetLovCollectionKey(MetafieldId inFieldId);

  LovExtraEntry findFieldLovExtraEntry(MetafieldId inFieldId);

  //~ validation -----------------------------------------------------------------------------------

  @Nullable
  IValidationModel findValidationEntry(MetafieldId inFieldId);

  ValidationDataType findFieldValidationDataType(MetafieldId inFieldId);

  /**
   * @return the declared validation type, or one guessed from the value class of the field
   */
  ValidationDataType guessFieldValidationDataType(MetafieldId inFieldId);

  int findFieldValidationMaxLength(MetafieldId inFieldId);

  boolean isFieldValidationRequired(MetafieldId inFieldId);

  IFieldValidator getValidator();

  //~ groups ---------------------------------------------------------------------------------------

  Set<IMetafieldGroup> getGroupIds(String inCategory);

  Map<String, Collection<IMetafieldGroup>> getAllGroupsByCategory();

  Map<String, IMetafieldGroup> getAllGroupsByGroupId();

  /**
   * @return the enabled custom fields of the category
   */
  Set getEnabledCustomedMetafields(String inCategory);

  /**
   * @return true if the dictionary was marked out of date and must be reloaded
   */
  boolean isStale();
}
