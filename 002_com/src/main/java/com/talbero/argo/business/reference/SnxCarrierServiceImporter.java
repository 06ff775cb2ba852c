/*
 * Reads a carrier-service SNX element and creates or updates the CarrierService with the same id.
 * The itinerary comes from the itinerary-id reference, unless a carrier-itinerary child is
 * present. In that case the child is first passed to the itinerary importer, and the result is
 * then looked up by the itinerary-id value. An existing service is reactivated if it is obsolete
 * and has its itinerary, mode and name overwritten. The optional life-cycle-state attribute is
 * applied last, so it overrides that reactivation.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Imports carrier services from SNX.
 *  
 */
public class SnxCarrierServiceImporter extends AbstractSnxEntityImporter implements SnxCarrierServiceBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "id");

        String id = getRequiredAttributeStringValue(inElement, "id");
        LocTypeEnum locType = (LocTypeEnum)getRequiredAttributeValue(inElement, "carrier-mode", LocTypeEnum.class);
        // itinerary-id is required even when the itinerary is embedded, because the embedded one
        // is found afterwards by this id. The embedded element's id should therefore equal this
        // value.
        String itinId = getRequiredAttributeStringValue(inElement, "itinerary-id");

        Element itinElement = inElement.getChild("carrier-itinerary", inElement.getNamespace());

        // Import the referenced itinerary, or the embedded (inline) itinerary

        CarrierItinerary itinerary;
        if (itinElement == null) {
            // With no embedded child, the attribute is resolved to an existing CarrierItinerary
            // entity.
            itinerary = (CarrierItinerary)getRequiredAttributeValue(inElement, "itinerary-id", CarrierItinerary.class);
        } else {
            ISnxImporter parser = SnxUtil.getSnxImporterForElement("carrier-itinerary");
            parser.parseElement(itinElement);
            itinerary = CarrierItinerary.findCarrierItinerary(itinId);
        }

        CarrierService service = CarrierService.findCarrierService(id);
        boolean creatingNewCarrierService = service == null;

        // When name is missing it defaults to the service id, so a reimport without a name resets
        // the name to the id.
        String name = (String)getOptionalAttributeValue(inElement, "name", String.class, id);

        if (creatingNewCarrierService) {
            service = CarrierService.createCarrierService(id, name, locType, itinerary);
        } else {
            // Reimporting an obsolete service brings it back to ACTIVE before its fields are
            // overwritten.
            if (LifeCycleStateEnum.OBSOLETE.equals(service.getLifeCycleState())) {
                service.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            service.setSrvcItinerary(itinerary);
            service.setSrvcCarrierMode(locType);
            service.setSrvcName(name);
        }

        setOptionalProperty(inElement, "life-cycle-state", service, ArgoRefField.SRVC_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
    }
}
