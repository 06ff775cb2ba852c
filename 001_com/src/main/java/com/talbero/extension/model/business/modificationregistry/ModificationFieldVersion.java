/*
 * Validates pending changes to a versioned field record before they are stored. validateChanges
 * starts from the superclass result and chains further violations onto it: a length cap for string
 * fields, naming-convention checks for the parent entity's model type, and a required column name.
 * getParentEntity walks from this version to its field and then to that field's parent entity, and
 * yields null when no field is linked.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.util.naming.FieldNamingValidationUtils;
import com.talbero.extension.model.util.naming.NamingComponentFieldMapping;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IGlobalScope;

/**
 * Modification Field Version represents a specific version of Field data
 */
public class ModificationFieldVersion extends ModificationFieldVersionHbr implements IDataModelNotExtensible, IGlobalScope {

    private ModificationEntity getParentEntity() {
        ModificationField field = getMextmfvModificationField();
        if (field != null) {
            return field.getMextmfParentEntity();
        }
        return null;
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation violation =  super.validateChanges(inChanges);
        // Applies only when a field is linked, that field is a STRING, and the change set touches
        // the column length; other field types get no length cap here.
        if (getMextmfvModificationField() != null && ExtensionFieldTypeEnum.STRING == getMextmfvModificationField().getMextmfFieldType() &&
                inChanges.hasFieldChange(ExtensionDataModelField.MEXTMFV_COLUMN_LENGTH)) {
            FieldChange change = inChanges.getFieldChange(ExtensionDataModelField.MEXTMFV_COLUMN_LENGTH);
            Object value = change.getNewValue();
            if (value != null) {
                // The new value is cast to Integer, so 4000 passes while 4001 adds an
                // exceeds-maximum violation that carries both 4001 and 4000.
                Integer intValue = ((Integer)value);
                int maxLength = 4000;
                if (intValue > maxLength) {
                    // Each violation call receives the previous violation, so the checks
                    // accumulate into one chain rather than replacing each other.
                    violation = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE,
                            violation, DynamicExtensionConsts.MODIFICATION_FIELD_LENGTH, intValue, maxLength);
                }
            }
        }
        ModificationEntity parent = getParentEntity();
        if (parent != null) {
            // The naming pairs depend on the parent's model type, and each pair is checked in turn
            // with the violation chain threaded through; without a parent, no naming checks run.
            NamingComponentFieldMapping.NamingFieldPair[] fieldPairs = NamingComponentFieldMapping.getFieldVersionNamingPairs(parent.getExtensionModelType());
            for (NamingComponentFieldMapping.NamingFieldPair pair : fieldPairs) {
                violation = FieldNamingValidationUtils.validateNamingConvention(violation, parent, inChanges,
                        pair.getFieldId(), pair.getNamingComponent());
            }
        }
        // Reads the column name from the entity itself, not from inChanges, and reports it as
        // required when it is null.
        if (getMextmfvColumnName() == null) {
            violation = BizViolation.create(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, violation, ExtensionModelBizMetafield.MEXTMFV_COLUMN_NAME);
        }
        return violation;
    }
}
