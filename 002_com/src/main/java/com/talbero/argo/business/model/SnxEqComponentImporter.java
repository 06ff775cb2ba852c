package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.reference.EqComponent;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class SnxEqComponentImporter extends AbstractSnxEntityImporter implements SnxEqComponentBase {

    public SnxEqComponentImporter() {
    }

   /**
    * Method for completing the parsing of an Equipment Component element and the persistence of the corresponding entity,
    * if not defined, one will be created with the details defined in the Equipment Component element.
    *
    * @param inElement is the XML element for the Equipment Component element being processed from an XML document.
    */
    public void parseElement(Element inElement) throws BizViolation {

        // A component is looked up by id and equipment class together, so both are recorded as its
        // identifier.
        Map<String, String> recordIdenMap = new HashMap();
        String eqComponentId = getRequiredAttributeStringValue(inElement, "id");
        // Required even for existing components, because the lookup below needs it.
        EquipClassEnum equipClassEnum = (EquipClassEnum) getRequiredAttributeValue(inElement, "equip-class", EquipClassEnum.class);

        recordIdenMap.put("id", eqComponentId);
        recordIdenMap.put("equip-class", equipClassEnum.getKey());

        recordIdentifier(inElement, recordIdenMap);
        EqComponent eqComponent = EqComponent.findEqComponent(eqComponentId, equipClassEnum);
        boolean isCreating = (eqComponent == null);
        // When creating, only description is required beyond the id and class.
        if (isCreating) {
            String eqComponentDesc = getRequiredAttributeStringValue(inElement, "description");
            eqComponent = EqComponent.createEqComponent(eqComponentId, eqComponentDesc, equipClassEnum);
        } else {
            // Importing an obsolete component again reactivates it. An explicit "life-cycle-state"
            // attribute applied below can still override this.
            if (LifeCycleStateEnum.OBSOLETE.equals(eqComponent.getLifeCycleState())) {
                eqComponent.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            // Only the description can change on an existing component; id and class are its
            // lookup key.
            setOptionalStringProperty(inElement, "description", eqComponent, ArgoRefField.EQCMP_DESCRIPTION);
        }

        // Applies on both paths, to new and to existing components.
        setOptionalProperty(inElement, "life-cycle-state", eqComponent, ArgoRefField.EQCMP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        parseCustomDynamicFlexFields(eqComponent, inElement);

    }

}
