/*
 * Snapshot item that exposes its stored mapping text and extension type through the hibernate
 * mapping extension interface. The pre-insert-or-update hook passes the field changes on to the
 * superclass.
 */
package com.talbero.extension.model.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.schema.IHibernateMappingExtension;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.scope.IGlobalScope;

public class ModelExtensionSnapshotItem extends ModelExtensionSnapshotItemHbr implements IHibernateMappingExtension,
        IDataModelNotExtensible, IGlobalScope {


  /**
   * The stored mapping text is returned unchanged.
   */
  @Override
  public String getHbmMapping() {
    return getMextsiHbmMapping();
  }

  /**
   * The model type is the item's stored extension type.
   */
  @Override
  public ExtensionModelTypeEnum getModelType() {
    return getMextsiExtensionType();
  }


  @Override
   public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    if (inOutMoreChanges.hasFieldChange(ExtensionDataModelField.MEXTSI_HBM_MAPPING)) {
    }
    super.preProcessInsertOrUpdate(inOutMoreChanges);
  }
 }
