/*
 * Imports a "carrier-itinerary" SNX element into a CarrierItinerary. It finds the itinerary by id
 * or creates it. For an existing itinerary it reactivates an obsolete one and clears its calls, so
 * the element's calls replace them completely. It then applies life cycle state and owner visit
 * and adds one PointCall per call element, with that call's sub-point ids. After all calls are
 * added it checks that their order numbers run without gaps from zero, and finally applies flex
 * fields.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ArgoPropertyResolverProvider;
import com.talbero.argo.business.snx.IPropertyResolver;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.BizViolation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

public class SnxCarrierItineraryImporter extends AbstractSnxEntityImporter implements SnxCarrierItineraryBase {
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        parseCarrierItinerary(inElement);
    }

    public CarrierItinerary parseCarrierItinerary(Element inElement) throws BizViolation {
        // Records the id before any parsing, so that later errors can be tied to this element.
        recordIdentifier(inElement, "id");
        Namespace ns = inElement.getNamespace();
        String id = getRequiredAttributeStringValue(inElement, "id");

        CarrierItinerary itinerary = CarrierItinerary.findCarrierItinerary(id);
        boolean creatingNewItinerary = itinerary == null;
        if (creatingNewItinerary) {
            itinerary = CarrierItinerary.createCarrierItinerary(id, null);
        } else {
            // This reactivation comes before the life-cycle-state attribute is applied, so an
            // explicit state in the XML still wins.
            if (LifeCycleStateEnum.OBSOLETE.equals(itinerary.getLifeCycleState())) {
                // Reactivate the itinerary
                itinerary.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }

            // Clearing the old calls stops them from mixing with the calls re-added from the
            // element.
            if (itinerary.getItinPoints() != null) {
                // Get rid of the old points
                itinerary.getItinPoints().clear();
            }
        }
        setOptionalProperty(inElement, "life-cycle-state", itinerary, ArgoRefField.ITIN_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOwnerCvProperty(inElement, "owner-cv", itinerary, ArgoRefField.ITIN_OWNER_CV);

        List calls = inElement.getChildren("call", ns);
        if (calls != null) {
            for (Object call : calls) {
                parseCallElement(itinerary, (Element) call);
            }
        }

        // Runs only after every call has been added, because it needs the full set of order
        // numbers.
        ensureCallPointsOrder(itinerary);

        parseCustomDynamicFlexFields(itinerary, inElement);
        return itinerary;
    }

    /**
     * With n calls, each order number from 0 to n-1 must belong to some call. For example, orders
     * 0,1,3 fail at 2, and orders 0,0,1 also fail at 2, because a duplicate leaves a gap. The
     * violation carries the missing number.
     */
    private void ensureCallPointsOrder(CarrierItinerary inItinerary) throws BizViolation {
        List<PointCall> points = inItinerary.getItinPoints();
        if (points == null || points.isEmpty()) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            PointCall call = findPointCallByOrderNumber(points, Long.valueOf(i));
            if (call == null) {
                // Every order number from 0 up to the number of calls must be present
                throw BizViolation.create(ArgoPropertyKeys.ERROR_FINDING_CALL_POINT, null, i);
            }
        }
    }

    @Nullable
    private PointCall findPointCallByOrderNumber(List<PointCall> inPointCalls, Long inOrderNum) {
        if (inPointCalls == null || inPointCalls.isEmpty()) {
            return null;
        }
        PointCall call = null;
        for (PointCall pointCall : inPointCalls) {
            if (pointCall.getCallOrder().equals(inOrderNum)) {
                call = pointCall;
                break;
            }
        }
        return call;
    }

    /**
     * The resolver is handed to setOptionalProperty, which uses it to turn the owner-cv value into
     * a CarrierVisit.
     */
    private void setOwnerCvProperty(final Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty) throws BizViolation {
        // Resolves the owner visit using the owner-cv-mode attribute
        IPropertyResolver propResolver = new IPropertyResolver() {

            @Override
            public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
                // owner-cv-mode is required once the resolver runs. A missing attribute fails
                // through the required-attribute lookup, and an unknown mode fails through
                // invalidValue.
                String ownerCvModeStr = getRequiredAttributeStringValue(inElement, "owner-cv-mode");
                CarrierModeEnum ownerCvMode = CarrierModeEnum.getEnum(ownerCvModeStr);
                if (ownerCvMode == null) {
                    throw invalidValue("owner-cv-mode", ownerCvModeStr);
                }
                // Resolves the visit at the importer's facility using the mode and the owner-cv
                // value.
                return CarrierVisit.resolveCv(ArgoPropertyResolverProvider.getFacility(), ownerCvMode, inPropertyValue);
            }
        };
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, propResolver);
    }

    public void parseCallElement(CarrierItinerary inItin, Element inCallElement) throws BizViolation {
        // point-id and scan-code are required on every call. Each sub-point also needs a point-id,
        // and the ids are collected in document order.
        String pointId = getRequiredAttributeStringValue(inCallElement, "point-id");
        String scanCode = getRequiredAttributeStringValue(inCallElement, "scan-code");
        List subPoints = inCallElement.getChildren("sub-point", inCallElement.getNamespace());

        List<String> subPointIds = new ArrayList<String>();
        for (Iterator itr = subPoints.iterator(); itr.hasNext(); ) {
            Element subPointElement = (Element) itr.next();
            subPointIds.add(getRequiredAttributeStringValue(subPointElement, "point-id"));
        }

        PointCall call = inItin.addCarrierCall(pointId, scanCode, subPointIds.toArray(new String[subPointIds.size()]));

        // Order and number are set after addCarrierCall creates the call. A call without
        // call-order can make the later order check fail.
        setOptionalProperty(inCallElement, "call-order", call, ArgoRefField.CALL_ORDER);
        setOptionalProperty(inCallElement, "call-number", call, ArgoRefField.CALL_NUMBER);
    }

}
