/*
 * Imports one exchange-area element in the format that SnxExchangeAreaExporter writes.
 * parseElement resolves the yard from yard-id within the thread's facility and throws
 * INVALID_YARD_ID if none matches. It then finds or creates the area by id within that yard and
 * copies the five optional integer attributes onto it. Each exchange-lane child goes to
 * parseXchlnElement, which finds or creates the lane within the area, sets its optional fields and
 * adds it to the area's lane set. Lanes already on the area but absent from the XML are never
 * removed here.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Implementation of the core import logic for the Exchange Area entity.
 */
@SuppressWarnings({"JavaDoc"})
public class SnxExchangeAreaImporter extends AbstractSnxEntityImporter implements SnxExchangeAreaBase {

    @Override
    public void parseElement(Element inEXcharea) throws BizViolation {
        // Get the XML document's namespace
        Namespace ns = inEXcharea.getNamespace();

        // Get the logical Yard
        recordIdentifier(inEXcharea, "id");
        String xchareaId = getRequiredAttributeStringValue(inEXcharea, "id");
        String yrdId = getRequiredAttributeStringValue(inEXcharea, "yard-id");
        // Yard ids are looked up per facility, so the same document imported under a different
        // thread facility resolves to a different yard or fails.
        Yard yrd = Yard.findYard(yrdId, ContextHelper.getThreadFacility());
        if (yrd == null) {
            // The violation carries both the unknown yard id and the facility id used for the
            // lookup, so the message shows where the search ran.
            throw BizViolation.create(ArgoPropertyKeys.INVALID_YARD_ID, null, yrdId,
                    ContextHelper.getThreadFacility().getFcyId());
        }

        // ExchangeArea create-or-get pattern requires an explicit call to findOrCreate
        ExchangeArea xcharea = ExchangeArea.findOrCreate(xchareaId, yrd);

        // Set the fields
        setOptionalIntegerProperty(inEXcharea, "max-truck-length", xcharea, ArgoField.XCHAREA_MAX_TRUCK_LENGTH);
        setOptionalIntegerProperty(inEXcharea, "truck-flow-seq-nbr", xcharea, ArgoField.XCHAREA_TRUCK_FLOW_SEQ_NBR);
        setOptionalIntegerProperty(inEXcharea, "buffer-size", xcharea, ArgoField.XCHAREA_BUFFER_SIZE);
        setOptionalIntegerProperty(inEXcharea, "lane-buffer-size", xcharea, ArgoField.XCHAREA_LANE_BUFFER_SIZE);
        setOptionalIntegerProperty(inEXcharea, "lane-assignment-tolerance", xcharea, ArgoField.XCHAREA_LANE_ASSIGNMENT_TOLERANCE);

        // Process the optional sub-elements
        Element eXchlns = inEXcharea.getChild("exchange-lanes", ns);
        // The wrapper and its lane children are both optional; when either is missing, the area's
        // existing lanes stay as they are.
        if (eXchlns != null) {
            @SuppressWarnings({"unchecked"})
            List<Element> listEXchln = eXchlns.getChildren("exchange-lane", ns);
            if (listEXchln != null) {
                for (Element eXchln : listEXchln) {
                    // Lanes are handled in document order, and each one is looked up within
                    // xcharea, the area resolved above.
                    parseXchlnElement(xcharea, eXchln);
                }
            }
        }
    }

    // Called only when lanes are present, so an area imported without lanes never has its lane set
    // initialised here.
    private void parseXchlnElement(ExchangeArea inXcharea, Element inEXchln) throws BizViolation {

        // Create the lanes set if it is missing
        if (inXcharea.getXchareaLanes() == null) {
            // A newly created area may have no set yet; without this step the add at the end of
            // the method would have no collection to add to.
            inXcharea.setXchareaLanes(new HashSet());
        }
        inXcharea.getXchareaLanes(); // touch the xchareaLanes property

        // The lane create-or-get pattern is based on the exchange area
        String laneId = getRequiredAttributeStringValue(inEXchln, "id");
        ExchangeLane xchln = ExchangeLane.findOrCreate(laneId, inXcharea);

        // Set fields
        setOptionalStringProperty(inEXchln, "description", xchln, ArgoField.LANE_DESCRIPTION);
        setOptionalStringProperty(inEXchln, "status", xchln, ArgoField.LANE_STATUS);
        setOptionalStringProperty(inEXchln, "pedestal-id", xchln, ArgoField.LANE_PEDESTAL_ID);
        // The loop detector flag is parsed as a Boolean, and the assignment priority and clearance
        // delay are parsed as Longs.
        setOptionalBooleanProperty(inEXchln, "loop-detector", xchln, ArgoField.LANE_HAS_LOOP_DETECTOR);
        setOptionalLongProperty(inEXchln, "assignment-priority", xchln, ArgoField.LANE_ASSIGNMENT_PRIORITY);
        setOptionalLongProperty(inEXchln, "clearance-delay", xchln, ArgoField.LANE_CLEARANCE_DELAY_SECS);

        // Add the lane to the exchange area's lanes
        inXcharea.getXchareaLanes().add(xchln);
    }

}
