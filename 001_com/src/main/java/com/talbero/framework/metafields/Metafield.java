package com.talbero.framework.metafields;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.internationalization.PropertyKey;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read access to the definition of one field in the metafield dictionary: its type, database
 * mapping, labels, widget, validation and relations.
 */
public interface Metafield {

  String getFieldId();

  MetafieldId getMetafieldId();

  /**
   * @return the name of the entity the field belongs to
   */
  String getEntityName();

  Class getValueClass();

  //~ labels ---------------------------------------------------------------------------------------

  PropertyKey getShortLabelKey();

  PropertyKey getLongLabelKey();

  PropertyKey getHelpKey();

  PropertyKey getDescriptionKey();

  //~ database -------------------------------------------------------------------------------------

  int getDbSize();

  DbType getDbType();

  FuzzyBoolean getDbNullable();

  boolean isPrimaryKey();

  boolean isForeignKey();

  @Nullable
  String getDefaultValue();

  //~ gui and validation ---------------------------------------------------------------------------

  GuiWidgetEntry getGuiWidget();

  GuiTableEntry getGuiTable();

  ValidationEntry getValidationEntry();

  /**
   * The case the field's values are kept in, as its validation entry says; null when it has none.
   */
  @Nullable
  default LetterCase getLetterCase() {
    ValidationEntry entry = getValidationEntry();
    return entry == null ? null : entry.getCase();
  }

  FuzzyBoolean getValidationRequired();

  boolean isValidationRequired();

  Measured getMeasured();

  FieldImportanceEnum getImportance();

  boolean isHidden();

  boolean isImageField();

  boolean isDisplayedAsImageInTable();

  boolean isChartField();

  boolean isVisibilityClientConfigurable();

  boolean isSecured();

  //~ kind and relations ---------------------------------------------------------------------------

  MetafieldCreationTypeEnum getFieldCreationType();

  boolean isCustomField();

  boolean isSyntheticField();

  boolean isComponentType();

  @Nullable
  MetafieldId getParentComponent();

  @Nullable
  MetafieldId getMappedEntry();

  @Nullable
  MetafieldIdList getMappedByFields();

  @Nullable
  MetafieldId getAliases();

  @Nullable
  MetafieldIdList getDepends();

  @Nullable
  String getSourceBean();

  //~ groups ---------------------------------------------------------------------------------------

  String getGroupId();

  IMetafieldGroups getGroups();

  boolean isGroupMember(@NotNull String inGroupId);

  String getFlexGroupCategory();

  /**
   * @return how the definition was merged from its sources, for diagnostics
   */
  String getDebugMergeHistory();
}
