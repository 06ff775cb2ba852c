package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Creates or updates one EquipPrefix keyed by its prefix. Prefix, class and check-digit-algo are
 * required.
 */
public class SnxEquipPrefixImporter extends AbstractSnxEntityImporter implements SnxEquipPrefixBase {

    /**
     * Imports single Equipment Prefix entity.
     * Creates new Equipment Prefix if it is not found in database using <prefix> as key.
     * An existing obsolete Equipment Prefix is reactivated.
     * Updates Equipment Prefix with elements and attributes.
     * Required attributes:
     * <prefix>, <class>, <check-digit-algo>
     * Optional attributes:
     * <life-cycle-state>, <owner-id>
     *
     * @param inElement root element,representing EQUIP_PREFIX entity.
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        // The identifier is recorded before the required check and before any lookup or change.
        recordIdentifier(inElement, "prefix");

        String prefix = getRequiredAttributeStringValue(inElement, "prefix");

        EquipPrefix equipPrefix = EquipPrefix.findEquipPrefix(prefix);
        boolean isCreating = equipPrefix == null;

        if (isCreating) {
            // A new prefix cannot be created without its class, so class is read as a required
            // value here.
            EquipClassEnum equipClass = (EquipClassEnum)getRequiredAttributeValue(inElement, "class", EquipClassEnum.class);
            equipPrefix = EquipPrefix.createEquipPrefix(prefix, equipClass);
        } else {
            LifeCycleStateEnum lifeCycleState = equipPrefix.getLifeCycleState();

            // Reactivation happens before life-cycle-state is applied. An explicit state in the
            // element still overrides it.
            if (LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState)) {
                equipPrefix.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            //the class attribute is required when updating as well.
            setRequiredProperty(inElement, "class", equipPrefix, ArgoRefField.EQPFX_EQ_CLASS, EquipClassEnum.class);
        }
        setOptionalProperty(inElement, "life-cycle-state", equipPrefix, ArgoRefField.EQPFX_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOptionalStringProperty(inElement, "owner-id", equipPrefix, ArgoRefField.EQPFX_OWNER_ID);
        // check-digit-algo is required on every import, updates included. An element that lacks it
        // fails even when the prefix already exists.
        setRequiredProperty(inElement, "check-digit-algo", equipPrefix, ArgoRefField.EQPFX_CHECK_DIGIT_ALGM, CheckDigitAlgorithmEnum.class);

    }

}
