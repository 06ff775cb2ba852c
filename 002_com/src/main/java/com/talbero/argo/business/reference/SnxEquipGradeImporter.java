package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Creates or updates one EquipGrade keyed by its id attribute. Only id is required.
 */
public class SnxEquipGradeImporter extends AbstractSnxEntityImporter implements SnxEquipGradeBase {

    /**
     * Imports single Equipment Grade entity.
     * Creates new Equipment Grade if it is not found in database using <id> as key.
     * An existing obsolete Equipment Grade is reactivated.
     * Updates Equipment Grade with elements and attributes.
     * Required attributes:
     * <id>
     * Optional attributes:
     * <life-cycle-state>
     * <class>
     * <description>
     * <is-persist>
     *
     * @param inElement root element,representing EQUIP_GRADE entity.
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {

        // The identifier is recorded before the required check and before any lookup or change.
        recordIdentifier(inElement, "id");


        String id = getRequiredAttributeStringValue(inElement, "id");
        EquipGrade equipGrade = EquipGrade.findEquipGrade(id);

        boolean isCreating = equipGrade == null;

        if (isCreating) {
            // A new grade gets only its id here. Every other property comes from optional
            // attributes.
            equipGrade = EquipGrade.createEquipGrade(id);
        } else {
            LifeCycleStateEnum lifeCycleState = equipGrade.getLifeCycleState();

            // An obsolete match is reactivated before the attributes are applied. An explicit
            // life-cycle-state below runs after this and can set it back to obsolete, which case
            // IV of the test relies on.
            if (LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState)) {
                equipGrade.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
        }

        setOptionalProperty(inElement, "life-cycle-state", equipGrade, ArgoRefField.EQGRD_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

        // Unlike the prefix importer, class is optional for grades on both create and update.
        setOptionalProperty(inElement, "class", equipGrade, ArgoRefField.EQGRD_EQ_CLASS, EquipClassEnum.class);
        setOptionalStringProperty(inElement, "description", equipGrade, ArgoRefField.EQGRD_DESCRIPTION);
        setOptionalProperty(inElement, "is-persist", equipGrade, ArgoRefField.EQGRD_IS_PERSIST);

    }
}
