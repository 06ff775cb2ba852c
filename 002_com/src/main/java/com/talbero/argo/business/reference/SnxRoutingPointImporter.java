package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Performs SNX import of Routing Point entity. Maps Routing Point SNX XML and imports into RoutingPoint. May refer to
 * actual POD referenced in the import XML. Referenced actual POD is automatically updated by the import.
 */
public class SnxRoutingPointImporter extends AbstractSnxEntityImporter implements SnxRoutingPointBase {

    /**
     * Imports a "routing-point" XML element. Assigns obtained values to corresponding fields.
     * Records individual id to node representation. May link to actual P.O.D which is automatically updated.
     *
     * @param inElement XML element to parse.
     * @exception BizViolation
     */
    @Override
    public void parseElement(Element inElement) throws BizViolation {
        // Identifier is recorded before any lookup, for both new and existing points.
        recordIdentifier(inElement, "id");

        // Get the ID.
        final String id = getRequiredAttributeStringValue(inElement, "id");

        // Find the routing point.
        RoutingPoint point = RoutingPoint.findRoutingPoint(id);

        // If it doesn't exist yet, create it.
        if (point == null) {
            // Determine the actual point of discharge.
            RoutingPoint actualPODPoint = parseActualPod(inElement);

            // Determine the UN location.
            UnLocCode unlocCode = parseUnlocCode(inElement);

            // Only new points get the actual POD and UN location at creation; existing points are
            // updated field by field below.
            point = RoutingPoint.createRoutingPoint(id, unlocCode, actualPODPoint);
        }
        else
        {
            // Reimporting an obsolete point makes it active again; an explicit "life-cycle-state"
            // attribute below can still override this.
            if (LifeCycleStateEnum.OBSOLETE.equals(point.getLifeCycleState()))
                point.setLifeCycleState(LifeCycleStateEnum.ACTIVE);

            // Determine the actual point of discharge.
            RoutingPoint actualPODPoint = parseActualPod(inElement);
            // A null result leaves the existing link as it is, so import never clears a point's
            // actual POD or UN location.
            if (actualPODPoint != null)
                point.setPointActualPOD(actualPODPoint);

            // Determine the UN location.
            final UnLocCode unLocCode = parseUnlocCode(inElement);
            if (unLocCode != null)
                point.setPointUnLoc(unLocCode);
        }

        // Runs after reactivation, so a state given in the XML wins over the ACTIVE set above.
        setOptionalProperty(inElement, "life-cycle-state", point,
                ArgoRefField.POINT_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

       setOptionalStringProperty(inElement, "schedule-d-code", point, ArgoRefField.POINT_SCHEDULE_D_CODE);
       setOptionalStringProperty(inElement, "schedule-k-code", point, ArgoRefField.POINT_SCHEDULE_K_CODE);
       setOptionalStringProperty(inElement, "terminal", point, ArgoRefField.POINT_TERMINAL);
       setOptionalProperty(inElement, "is-place-holder", point, ArgoRefField.POINT_IS_PLACEHOLDER_POINT);
       setOptionalStringProperty(inElement, "splc-code", point, ArgoRefField.POINT_SPLC_CODE);

        parseCustomDynamicFlexFields(point, inElement);
    }

    /**
     * Attempts to parse the "actual-pod" child element. If there is none, looks for "actual-pod-id" in the XML element
     * and, when it differs from the point's own id, uses the value to obtain the reference.
     *
     * @param inElement The routing point XML element.
     * @return The actual point of discharge, or null.
     * @exception BizViolation
     */
    @Nullable
    private RoutingPoint parseActualPod(final Element inElement) throws BizViolation {
        // Attempt to locate a full element first.
        RoutingPoint actualPODPoint = null;
        final Element actualPodElement = getOptionalChildElement(inElement, "actual-pod");

        if (actualPodElement == null) {
            final String id = getRequiredAttributeStringValue(inElement, "id");
            final String actualPodId = getOptionalAttributeString(inElement, "actual-pod-id", null);

            // A point listed as its own actual POD is skipped here, matching the exporter writing
            // only the id in that case.
            if ((actualPodId != null) && (!id.equals(actualPodId))) {
                // Grab the reference.
                actualPODPoint = (RoutingPoint) getOptionalAttributeValue(inElement, "actual-pod-id", RoutingPoint.class,
                        null);
            }
        }
        else {
            actualPODPoint = parseActualPodElement(actualPodElement);
        }
        return actualPODPoint;
    }

    /**
     * Imports the "actual-pod" element as a routing point and looks it up by its id.
     *
     * @param inActualPodElement "actual-pod" xml element.
     * @return the imported Routing Point.
     * @exception BizViolation
     */
    private RoutingPoint parseActualPodElement(final Element inActualPodElement) throws BizViolation {
        // Parse out the node elements.
        final ISnxImporter pointImporter = SnxUtil.getSnxImporterForElement("routing-point");
        // Recursive import creates or updates the actual POD first, including any "actual-pod"
        // nested inside it, so the lookup by id below finds it.
        pointImporter.parseElement(inActualPodElement);

        // Load the object we just created.
        final String actualPODId = getRequiredAttributeStringValue(inActualPodElement, "id");
        return RoutingPoint.findRoutingPoint(actualPODId);
    }

    /**
     * First attempts to locate "unloc-code-def" child element. If found, imports it and uses it. If not found,
     * then looks for the optional "unloc-code" attribute. If the attribute value has length of 5 or more, obtains
     * reference to it, otherwise sets a reference using the point's id as a place code.
     *
     * Note: if the reference does not already exist, then it is created.
     *
     * @param inPointElement The point element xml.
     * @return Point's unloc code reference.
     * @throws BizViolation thrown on business rule violation.
     */
    private UnLocCode parseUnlocCode(final Element inPointElement) throws BizViolation {
        // Attempt to locate full element.
        UnLocCode unlocCode = null;
        String unlocCodeId;
        final Element unlocCodeElement = getOptionalChildElement(inPointElement, "unloc-code-def");

        if (unlocCodeElement == null) {
            unlocCodeId = getOptionalAttributeString(inPointElement, "unloc-code", null);

            // Absent or shorter than 5 characters: the point's own id is used as a place code. For
            // "USSPK" (5 characters) this branch is skipped and the lookup below uses "USSPK".
            if ((unlocCodeId == null) || (unlocCodeId.length() < 5)) {
                final String id = getRequiredAttributeStringValue(inPointElement, "id");
                unlocCode = UnLocCode.findOrCreateUnLocCodeByPlaceCode(id);
            }
        }
        else {
            unlocCodeId = getRequiredAttributeStringValue(unlocCodeElement, "id");
            unlocCode = parseUnlocCodeElement(unlocCodeElement);
        }

        // Reached when the attribute has 5 or more characters, or when the nested element's lookup
        // returned null.
        if (unlocCode == null) {
            unlocCode = UnLocCode.findOrCreateUnLocCode(unlocCodeId);
        }

        return unlocCode;
    }

    private UnLocCode parseUnlocCodeElement(final Element inUnlocCodeElement) throws BizViolation {
        final ISnxImporter unlocCodeImporter = SnxUtil.getSnxImporterForElement("unloc-code");
        unlocCodeImporter.parseElement(inUnlocCodeElement);

        final String unlocCodeId = getRequiredAttributeStringValue(inUnlocCodeElement, "id");

        // An id under 5 characters is resolved by the required "place-code" attribute instead of
        // by id.
        if (unlocCodeId.length() < 5) {
            final String placeCode = getRequiredAttributeStringValue(inUnlocCodeElement, "place-code");
            return UnLocCode.findOrCreateUnLocCodeByPlaceCode(placeCode);
        }

        return UnLocCode.findUnLocCode(unlocCodeId);
    }
}
