package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Parses/imports Shipper Consignee SNX XML. Converts to object model and saves.
 *
 */
public class SnxShipperConsigneeImporter extends AbstractSnxBusinessUnitImporter{

    /**
     * Finds or creates the shipper for the element's id, reactivating an obsolete one, and imports its fields and
     * agent representations.
     *
     * @param inElement shipper-consignee element which will be imported
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public void parseElement(final Element inElement) throws BizViolation {
        recordIdentifier(inElement, "id");

        final Namespace ns = inElement.getNamespace();
        // Get the ID.
        final String id = inElement.getAttributeValue("id", ns);
        Shipper shipper = Shipper.findShipper(id) ;
        if(shipper == null) {
            // New shippers are created with a null second argument; the name and other fields are
            // set below.
            shipper = Shipper.createShipper(id, null);
        }
        else if (LifeCycleStateEnum.OBSOLETE.equals(shipper.getLifeCycleState())) {
             // An obsolete shipper is reactivated on reimport before its fields are overwritten.
             shipper.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
         }

        setOptionalProperty(inElement, "name", shipper,  ArgoRefField.BZU_NAME);
        parseBusinessUnitFields(inElement, shipper);

        final Element arepsElement = getOptionalChildElement(inElement, "agent-representations");

        // Without an "agent-representations" child, parseRepsElement is not called at all.
        if (arepsElement != null) {
            parseRepsElement(shipper,arepsElement);
        }

     }
}
