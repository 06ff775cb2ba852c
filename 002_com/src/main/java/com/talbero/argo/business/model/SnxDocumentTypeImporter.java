package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxDocumentTypeImporter extends AbstractSnxEntityImporter implements SnxDocumentTypeBase {
    public SnxDocumentTypeImporter() {

    }

    /**
     * Method for completing the parsing of an document type element and the persistence of the corresponding entity, if
     * not defined, one will be created with the details defined in the document type element.
     *
     * @param inElement is the XML element for the document type being processed from an XML document.
     */

    public void parseElement(Element inElement) throws BizViolation {

        // Called before any required-attribute lookup, so the id is recorded even if a later
        // lookup throws BizViolation.
        recordIdentifier(inElement, "id");

        String id = getRequiredAttributeStringValue(inElement, "id");

        DocumentType documentType = DocumentType.findDocumentType(id);
        boolean isCreating = (documentType == null);
        // Description and usage are required only when creating. For an existing type, both are
        // optional and go through setOptionalProperty.
        if (isCreating) {
            String description = getRequiredAttributeStringValue(inElement, "description");
            DocTypeUsageEnum docTypeUsageEnum = (DocTypeUsageEnum) getRequiredAttributeValue(inElement, "usage", DocTypeUsageEnum.class);
            documentType = DocumentType.createDocumentType(id, description, docTypeUsageEnum);
        } else {
            // Importing an obsolete type again reactivates it. A "life-cycle-state" attribute
            // still wins, because it is applied after this step.
            if (LifeCycleStateEnum.OBSOLETE.equals(documentType.getLifeCycleState())) {
                documentType.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            setOptionalProperty(inElement, "description", documentType, ArgoField.DOCTYPE_DESCRIPTION);
            setOptionalProperty(inElement, "usage", documentType, ArgoField.DOCTYPE_USAGE);
        }


        // These apply on both paths, to new and to existing document types.
        setOptionalProperty(inElement, "life-cycle-state", documentType, ArgoField.DOCTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOptionalProperty(inElement, "layout", documentType, ArgoField.DOCTYPE_LAYOUT);
        parseCustomDynamicFlexFields(documentType, inElement);
    }

}
