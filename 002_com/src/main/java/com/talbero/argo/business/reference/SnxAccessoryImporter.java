/*
 * Imports one accessory element. It forces the accessory equipment class, makes sure any named
 * type exists, runs the shared equipment parse, and then sets the description on the accessory
 * resolved from the resulting equipment.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxAccessoryImporter extends SnxEquipmentImporter implements SnxAccessoryBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "eqid");
        // Always ACC
        forceEquipmentClass(inElement, EQ_CLASS_ACC);

        // resolving the EQ type before calling other parseEquipmentElement() method.
        String acryType = (String) getOptionalAttributeValue(inElement, "type", String.class, null);
        // If the type attribute is absent, this step is skipped. An unknown type name gets a new
        // EquipType of class ACCESSORY.
        if (acryType != null ) {
            EquipType equipType  =  EquipType.findEquipType(acryType);
            if (equipType == null ){
                EquipType.createEquipType(acryType, EquipClassEnum.ACCESSORY);
            }
        }

        Accessory acry = Accessory.resolveAccFromEq(parseEquipmentElement(inElement));
        String description = (String) getOptionalAttributeValue(inElement, A_ACRY_DESCRIPTION, String.class, null);
        // A missing description attribute yields null here, so any description already stored on
        // the accessory is cleared.
        acry.setEqAcryDescription(description);

    }

}
