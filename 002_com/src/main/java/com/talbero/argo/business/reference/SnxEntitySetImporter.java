/*
 * Creates an entity set for each entity-set element whose name is not yet stored, with the
 * element's operator if it gives one; for an existing set, only the operator is updated from the
 * element.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * SnxEntitySetImporter imports EntitySets as part of reference data.
 *
 * @see SnxEntitySetBase
 * @see com.talbero.argo.business.snx.AbstractSnxEntityImporter
 */
public class SnxEntitySetImporter extends AbstractSnxEntityImporter implements SnxEntitySetBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation{

        recordIdentifier(inElement, "name");

        String name = getRequiredAttributeStringValue(inElement,"name");

        EntitySet entitySet = EntitySet.findEntitySet(name);
        if (entitySet == null) {

            // A missing operator attribute yields null, which creates a set with no operator.
            Operator operator = (Operator) getOptionalAttributeValue(inElement, "operator", Operator.class, null);

            EntitySet.createEntitySet(name, operator);

        }
        else {
            setOptionalProperty(inElement, "operator", entitySet, ArgoField.ENSET_OPERATOR);
        }

    }


}
