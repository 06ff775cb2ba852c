/*
 * Imports one special-stow SNX element at a time. It finds the stow by its required id, or creates
 * one when none exists, then applies the optional life-cycle state, the description and any custom
 * flex fields from the element.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * This importer is used to import the list of special stows in the system.
 *
 */
public class SnxSpecialStowImporter extends AbstractSnxEntityImporter implements SnxSpecialStowBase {

    /**
     * This is an Implementation of SNX entity import's abstract parseElement.
     * {@inheritDoc}
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "id");
        String id = getRequiredAttributeStringValue(inElement, "id");
        SpecialStow specialStow = SpecialStow.findSpecialStow(id);
        boolean isCreating = (specialStow == null);

        if (isCreating) {
            specialStow = SpecialStow.createSpecialStow(id);
        } else if (LifeCycleStateEnum.OBSOLETE.equals(specialStow.getLifeCycleState())) {
            specialStow.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
        }

        setOptionalProperty(inElement, "life-cycle-state", specialStow, ArgoRefField.STW_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOptionalStringProperty(inElement, "description", specialStow, ArgoRefField.STW_DESCRIPTION);
        parseCustomDynamicFlexFields(specialStow, inElement);
    }

}
