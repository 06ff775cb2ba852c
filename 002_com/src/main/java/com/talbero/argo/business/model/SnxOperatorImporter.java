package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Implementation of the core import logic for the Operator entity.
 */
@SuppressWarnings({"JavaDoc"})
public class SnxOperatorImporter extends AbstractSnxEntityImporter implements SnxOperatorBase {

    // Looks up the operator by id and creates it when absent, then applies the element's fields to
    // it, whether it is new or existing.
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        // Get the Operator, creating it if it is not present
        recordIdentifier(inElement, "id");
        String oprId = getRequiredAttributeStringValue(inElement, "id");
        Operator opr = Operator.findOperator(oprId);
        boolean isCreating = (opr == null);
        if (isCreating) {
            opr = Operator.findOrCreateOperator(oprId, null);
        }

        // Set the fields from the XML document
        setOptionalProperty(inElement, "name", opr, ArgoField.OPR_NAME);
        setOptionalBooleanProperty(inElement, "is-enforce-single-unit", opr, ArgoField.OPR_ENFORCE_SINGLE_EQ_USE);

        String bizuId = getOptionalAttributeString(inElement, "organization-name", null);
        BizRoleEnum bizuRole = (BizRoleEnum)getOptionalAttributeValue(inElement, "organization-role", BizRoleEnum.class, null);
        // The business unit is linked only when both id and role are given. Either one alone
        // leaves the operator's current unit unchanged.
        if ((bizuId != null) && (bizuRole != null)) {
            MasterBizUnit bizu = MasterBizUnit.findOrCreateBizUnit(bizuId, bizuRole, null);
            opr.setOprBizUnit(bizu);
        }

        // Process the custom fields
        parseCustomDynamicFlexFields(opr, inElement);

        // No associations
    }

}
