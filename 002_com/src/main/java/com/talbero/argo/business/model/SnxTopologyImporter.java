/*
 * Applies an exported topology document to the thread's operator, creating or updating complexes,
 * facilities, yards and quays. The root's operator-id must name an existing operator that equals
 * the thread operator, or a BizViolation is thrown. Each level looks up every child by id within
 * its parent. A missing child is created through findOrCreate; an existing OBSOLETE one is made
 * ACTIVE again and its optional attributes are applied. Processed children are added to the
 * parent's set and to a local set. When the container's update mode is replace, both sets go to
 * replaceBySoftDelete.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.XpsImportStateEnum;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxTopologyImporter extends AbstractSnxEntityImporter implements SnxTopologyBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "operator-id");
        String oprId = getRequiredAttributeStringValue(inElement, "operator-id");
        // An unknown operator id fails with a bad reference before any child is read.
        Operator opr = Operator.findOperator(oprId);
        if(opr == null){
            throw badReference("Operator", oprId);
        }
        // Import is limited to the logged-in operator, so one operator's document cannot change
        // another operator's topology.
        if (!opr.equals(ContextHelper.getThreadOperator())) {
            throw genericViolation("Invalid scope: login to Operator[" + oprId + "] and then import topology");
        }
        Element cpxesElement = getOptionalChildElement(inElement, "complexes");
        if(cpxesElement != null){
            parseComplexesElement(cpxesElement, opr);
        }
    }

    private void parseComplexesElement(Element inCpxesElement, Operator inOpr) throws BizViolation {
        List cpxsList = inCpxesElement.getChildren("complex", inCpxesElement.getNamespace());
        // Collects only the complexes named in this document. Replace mode compares it with the
        // operator's full set.
        Set<Complex> complexSet = new HashSet<Complex>();
        // Creates the set when it is null, so the add to the operator's complex set further down
        // cannot fail.
        if(inOpr.getOprCpxSet() == null){
            inOpr.setOprCpxSet(new HashSet<Complex>());
        }
        for (Object cpxElementList : cpxsList) {
            Element cpxElement = (Element) cpxElementList;
            String cpxId = getRequiredAttributeStringValue(cpxElement, "id");
            Complex cpx = Complex.findComplex(cpxId, inOpr);
            boolean isCreating = (cpx == null);
            // Name and time zone are passed only when the complex is created. For an existing
            // complex they are applied through setOptionalStringProperty instead.
            if(isCreating){
                String cpxName = getOptionalAttributeString(cpxElement, "name", null);
                String timeZoneId = getOptionalAttributeString(cpxElement, "time-zone-id", null);
                cpx = Complex.findOrCreateComplex(cpxId, cpxName, inOpr, timeZoneId);
            } else {
                if (LifeCycleStateEnum.OBSOLETE.equals(cpx.getLifeCycleState())) {
                    // Unarchive obsolete complex.
                    cpx.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
                }
                setOptionalStringProperty(cpxElement, "name", cpx, ArgoField.CPX_NAME);
                setOptionalStringProperty(cpxElement, "time-zone-id", cpx, ArgoField.CPX_TIME_ZONE_ID);
            }
            // Runs after the reactivation above, so an explicit life-cycle-state attribute wins.
            // For example, an OBSOLETE complex whose XML says OBSOLETE is first set ACTIVE and
            // then set back.
            setOptionalProperty(cpxElement, "life-cycle-state", cpx, ArgoField.CPX_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
            Element fcysElement = getOptionalChildElement(cpxElement, "facilities");
            if(fcysElement != null){
                parseFacilitiesElement(fcysElement, cpx);
            }
            inOpr.getOprCpxSet().add(cpx);
            complexSet.add(cpx);
        }
        // Runs only after every complex has been processed, so the set passed as kept is complete.
        if(updateModeIsReplace(inCpxesElement)){
            replaceBySoftDelete(inOpr.getOprCpxSet(), complexSet);
        }
    }

    private void parseFacilitiesElement(Element inFcysElement, Complex inCpx) throws BizViolation {
        List fcysList = inFcysElement.getChildren("facility", inFcysElement.getNamespace());
        Set<Facility> fcySet = new HashSet<Facility>();
        if(inCpx.getCpxFcySet() == null){
            inCpx.setCpxFcySet(new HashSet<Facility>());
        }
        for (Object fcyElementList : fcysList) {
            Element fcyElement = (Element) fcyElementList;
            String fcyId = getRequiredAttributeStringValue(fcyElement, "id");
            Facility fcy = Facility.findFacility(fcyId, inCpx);

            // The routing point is resolved before the facility is found or created, because
            // findOrCreateFacility takes it. For an existing facility, rp is not applied.
            Element pointElement = getOptionalChildElement(fcyElement, "routing-point");
            RoutingPoint rp = null;
            String rpId = null;
            if(pointElement != null){
                rpId = pointElement.getAttributeValue("id");
                rp = parseRoutingPointElement(pointElement);
                // The routing point was imported but cannot be found by its id, so the import
                // fails with that id.
                if(rp == null){
                    throw badReference("id", rpId);
                }
            }
            boolean isCreating = (fcy == null);
            if(isCreating){
                // On creation the name comes from "message-class", matching what the exporter
                // writes for FCY_NAME.
                String fcyName = getOptionalAttributeString(fcyElement, "message-class", null);
                fcy = Facility.findOrCreateFacility(fcyId, fcyName, inCpx, rp);
            } else {
                if (LifeCycleStateEnum.OBSOLETE.equals(fcy.getLifeCycleState())) {
                    // Unarchive obsolete facility.
                    fcy.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
                }
                setOptionalStringProperty(fcyElement, "message-class", fcy, ArgoField.FCY_NAME);
            }
            // Life cycle state, non-operational flag and time zone are applied to both new and
            // existing facilities.
            setOptionalProperty(fcyElement, "life-cycle-state", fcy, ArgoField.FCY_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
            setOptionalBooleanProperty(fcyElement, "is-non-operational", fcy, ArgoField.FCY_IS_NON_OPERATIONAL);
            setOptionalStringProperty(fcyElement, "time-zone-id", fcy, ArgoField.FCY_TIME_ZONE_ID);

            Element routeResolverRulesElement = getOptionalChildElement(fcyElement, "route-resolver-rule");
            if(routeResolverRulesElement != null){
                // A new EntityMappingPredicate is built from the element and set on the facility
                // each time the element is present. Without the element, the current rules are
                // left as they are.
                fcy.setFcyRouteResolverRules(new EntityMappingPredicate(routeResolverRulesElement));
            }

            Element yrdsElement = getOptionalChildElement(fcyElement, "yards");
            if (yrdsElement != null)
                parseYardsElement(yrdsElement, fcy);
            
            Element quaysElement = getOptionalChildElement(fcyElement, "quays");
            if (quaysElement != null)
                parseQuayElement(fcy, quaysElement);

            inCpx.getCpxFcySet().add(fcy);
            fcySet.add(fcy);
        }
        // Replace mode is decided per "facilities" container, independently of the replace mode of
        // its parent complexes.
        if(updateModeIsReplace(inFcysElement)){
            replaceBySoftDelete(inCpx.getCpxFcySet(), fcySet);
        }
    }

    private RoutingPoint parseRoutingPointElement(Element inRoutingPointElement) throws BizViolation {
        // The element is first imported by the importer registered for "routing-point", then
        // looked up by its required id. The return value is null when no point with that id
        // exists.
        ISnxImporter pointImporter = SnxUtil.getSnxImporterForElement("routing-point");
        pointImporter.parseElement(inRoutingPointElement);
        String pointId = getRequiredAttributeStringValue(inRoutingPointElement, "id");
        return RoutingPoint.findRoutingPoint(pointId);
    }
    
    /**
     * Quays are only found or created by id. Quays absent from the document are left untouched,
     * and there is no replace handling at this level.
     */
    private void parseQuayElement(final Facility inFacility, final Element inQuayElement) throws BizViolation {
        List quayList = inQuayElement.getChildren("quay", inQuayElement.getNamespace());
        
        for (Object quayElementList : quayList)
        {
            Element quayElement = (Element) quayElementList;
            String quayId = getRequiredAttributeStringValue(quayElement, "id");
            Quay.findOrCreateQuay(inFacility, quayId);
        }
    }

    private void parseYardsElement(Element inYrdsElement, Facility inFcy) throws BizViolation {
        List yrdList = inYrdsElement.getChildren("yard", inYrdsElement.getNamespace());
        Set<Yard> yardSet = new HashSet<Yard>();
        // Creates the yard set when it is null, so the add further down cannot fail.
        if(inFcy.getFcyYrdSet() == null){
            inFcy.setFcyYrdSet(new HashSet<Yard>());
        }
        for (Object yrdsElementList : yrdList) {
            Element yrdElement = (Element) yrdsElementList;
            String yrdId = getRequiredAttributeStringValue(yrdElement, "id");
            Yard yrd = Yard.findYard(yrdId, inFcy);
            boolean isCreating = (yrd == null);
            if(isCreating){
                String yrdName = getOptionalAttributeString(yrdElement, "name", null);
                yrd = Yard.findOrCreateYard(yrdId, yrdName, inFcy);
            } else {
                if (LifeCycleStateEnum.OBSOLETE.equals(yrd.getLifeCycleState())) {
                    // Unarchive obsolete yard.
                    yrd.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
                }
                setOptionalStringProperty(yrdElement, "name", yrd, ArgoField.YRD_NAME);
            }
            setOptionalProperty(yrdElement, "life-cycle-state", yrd, ArgoField.YRD_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
            // xps-import-state is read into XpsImportStateEnum, the counterpart of the attribute
            // the exporter writes.
            setOptionalProperty(yrdElement, "xps-import-state", yrd, ArgoField.YRD_XPS_IMPORT_STATE, XpsImportStateEnum.class);
            inFcy.getFcyYrdSet().add(yrd);
            yardSet.add(yrd);
        }
        // In replace mode, the facility's full yard set and the yards named here go to
        // replaceBySoftDelete.
        if(updateModeIsReplace(inYrdsElement)){
            replaceBySoftDelete(inFcy.getFcyYrdSet(), yardSet);
        }
    }
}
