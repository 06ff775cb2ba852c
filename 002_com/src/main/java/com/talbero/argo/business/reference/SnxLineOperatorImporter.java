/*
 * Imports one line operator from an SNX XML element. parseElement finds the operator by id or
 * creates it, reactivates an obsolete one, then applies each optional child section in a fixed
 * order: flex strings, storage and power rule predicates, business-unit fields, agent
 * representations, configuration flags, port rules, trucking company lines and reefer monitor
 * defaults. Whether the operator was just created is carried through to the reefer section. There,
 * together with the propagate flag and a comparison of the stored monitor values against the
 * incoming attributes, it decides whether line defaults are pushed to reefer units.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.LinePortRule;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitImporter;
import com.talbero.argo.business.snx.ISnxTruckingCompanyLineParser;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class parses SNX data into Line entities.
 */
public class SnxLineOperatorImporter
    extends AbstractSnxBusinessUnitImporter implements SnxLineOperatorBase {

    public SnxLineOperatorImporter() {
        super();
    }

    /**
     * Loads a Line Operator from a SNX element.
     * @param inLineOpElement SNX element.
     * @throws BizViolation thrown if there are violations in the SNX.
     */
    public void parseElement(Element inLineOpElement) throws BizViolation {
        recordIdentifier(inLineOpElement, "id");
        Namespace ns = inLineOpElement.getNamespace();
        String id = inLineOpElement.getAttributeValue("id", ns);

        //Find the Line Operator or create it.
        LineOperator lineOp = LineOperator.findLineOperatorById(id);
        // Set by the branch below and read only by the reefer section, where a newly created
        // operator suppresses propagation to units.
        boolean isCreating;
        if (lineOp == null) {
            lineOp = LineOperator.createLineOperator(id);
            isCreating = true;
        }
        else {
            // An existing operator marked OBSOLETE is set back to ACTIVE because it appears in the
            // import again; any other state is left as it is.
            if (LifeCycleStateEnum.OBSOLETE.equals(lineOp.getLifeCycleState())) {
                lineOp.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            isCreating = false;
        }

        //Line Ops can specify demurrage rules and power rules
        Element lineFlexElement = getOptionalChildElement(inLineOpElement, "lop-flex");
        if (lineFlexElement != null) {
            applyLineFlexElement(lineOp, lineFlexElement);
        }

        Element storageRulesElement = getOptionalChildElement(inLineOpElement, "storage-rule");
        if (storageRulesElement != null) {
            // The whole storage-rule element is wrapped in a predicate that replaces the demurrage
            // rules already set on the operator.
            EntityMappingPredicate lop_demurrage_rules = new EntityMappingPredicate(storageRulesElement);
            lineOp.setLineopDemurrageRules(lop_demurrage_rules);
        }

        Element powerRulesElement = getOptionalChildElement(inLineOpElement, "power-rule");
        if (powerRulesElement != null) {
            EntityMappingPredicate lop_power_rules = new EntityMappingPredicate(powerRulesElement);
            lineOp.setLineopPowerRules(lop_power_rules);
        }

        Element lineStorageRulesElement = getOptionalChildElement(inLineOpElement, "line-storage-rule");
        if (lineStorageRulesElement != null) {
            EntityMappingPredicate lop_line_demurrage_rules = new EntityMappingPredicate(lineStorageRulesElement);
            lineOp.setLineopLineDemurrageRules(lop_line_demurrage_rules);
        }

        parseBusinessUnitFields(inLineOpElement, lineOp);

        // Business-unit fields are applied before the representations, configurations, port rules
        // and trucking lines that follow.
        Element arepsElement = getOptionalChildElement(inLineOpElement, "agent-representations");
        if (arepsElement != null) {
            parseRepsElement(lineOp, arepsElement);
        }

        Element cfgElement = getOptionalChildElement(inLineOpElement, "configurations");
        if (cfgElement != null) {
            parseLineConfigurations(cfgElement, lineOp);
        }

        Element portRulesElement = getOptionalChildElement(inLineOpElement, "port-rules");
        if (portRulesElement != null) {
            parsePortRuleElement(portRulesElement, lineOp);
        }

        Element trckLinesElement = getOptionalChildElement(inLineOpElement, "trucking-company-lines");
        if (trckLinesElement != null) {
            parseTruckingCompanyLine(trckLinesElement, lineOp);
        }

        // Reefer defaults come last and receive isCreating, because propagation depends on whether
        // the operator existed before this import.
        Element reeferMonitorElement = getOptionalChildElement(inLineOpElement, "reefer-monitor-defaults");
        if (reeferMonitorElement != null) {
            applyReeferMonitorElement(lineOp, reeferMonitorElement, isCreating);
        }

    }

    /**
     * Each configuration attribute name is paired with one line operator field, and the copy is
     * delegated to setOptionalProperty; the element itself is known to be non-null because the
     * caller checks it.
     */
    private void parseLineConfigurations(final Element inCfgElement, final LineOperator inLineOp) throws BizViolation {

        setOptionalProperty(inCfgElement, "booking-adhoc", inLineOp, ArgoRefField.LINEOP_BKG_ADHOC);
        setOptionalProperty(inCfgElement, "is-booking-not-validated", inLineOp, ArgoRefField.LINEOP_BKG_IS_NOT_VALIDATED);
        setOptionalProperty(inCfgElement, "booking-roll", inLineOp, ArgoRefField.LINEOP_BKG_ROLL);
        setOptionalProperty(inCfgElement, "booking-roll-cutoff", inLineOp, ArgoRefField.LINEOP_BKG_ROLL_CUTOFF);
        setOptionalProperty(inCfgElement, "booking-unique", inLineOp, ArgoRefField.LINEOP_BKG_UNIQUE);
        setOptionalProperty(inCfgElement, "stop-bkg-update", inLineOp, ArgoRefField.LINEOP_STOP_BKG_UPDATES);
        setOptionalProperty(inCfgElement, "stop-rtg-update", inLineOp, ArgoRefField.LINEOP_STOP_RTG_UPDATES);
        setOptionalProperty(inCfgElement, "booking-usage", inLineOp, ArgoRefField.LINEOP_BKG_USAGE);

        setOptionalProperty(inCfgElement, "bl-unique", inLineOp, ArgoRefField.LINEOP_BL_UNIQUE);

        setOptionalProperty(inCfgElement, "dot-cert-nbr", inLineOp, ArgoRefField.LINEOP_D_O_T_HAZ_CARRIER_CERT_NBR);

        setOptionalProperty(inCfgElement, "roll-late-ctr", inLineOp, ArgoRefField.LINEOP_ROLL_LATE_CTR);

        setOptionalProperty(inCfgElement, "gen-pin-nbr", inLineOp, ArgoRefField.LINEOP_GEN_PIN_NBR);
        setOptionalProperty(inCfgElement, "use-pin-nbr", inLineOp, ArgoRefField.LINEOP_USE_PIN_NBR);

        setOptionalProperty(inCfgElement, "order-item-not-unique", inLineOp, ArgoRefField.LINEOP_ORDER_ITEM_NOT_UNIQUE);
        setOptionalProperty(inCfgElement, "is-order-nbr-unique", inLineOp, ArgoRefField.LINEOP_IS_ORDER_NBR_UNIQUE);
        setOptionalProperty(inCfgElement, "is-edo-unique-by-facility", inLineOp, ArgoRefField.LINEOP_IS_E_D_O_UNIQUE_BY_FACILITY);
    }

    private void parseTruckingCompanyLine(Element inTrkcLinesElement, LineOperator inLine) throws BizViolation {
        // The parser is looked up from Roastery under the bean name snxTruckingCompanyLineParser
        // on every call, and the whole trucking-company-lines element is handed to it.
        final ISnxTruckingCompanyLineParser parser = (ISnxTruckingCompanyLineParser)
                Roastery.getBean("snxTruckingCompanyLineParser");
        parser.parseTruckingCompanyLineElement(inTrkcLinesElement, inLine);
    }


    /**
     * Updates or creates one LinePortRule per port-rule child, keyed by this operator and the
     * routing point named in the child.
     */
    private void parsePortRuleElement(Element inElement, LineOperator inLineOperator) throws BizViolation {
        if (inElement == null) {
            return;
        }
        @SuppressWarnings({"unchecked"})
        List<Element> portRuleElementObj = (List<Element>) inElement.getChildren("port-rule", inElement.getNamespace());
        for (Element portRuleElement : portRuleElementObj) {
            // routing-point-id, used and serial-ranges are all required, so a port-rule without
            // any of them stops the import with a BizViolation before the rule is touched.
            RoutingPoint routingPoint = (RoutingPoint) getRequiredAttributeValue(portRuleElement, "routing-point-id", RoutingPoint.class);
            LinePortRule linePortRule = LinePortRule.findLinePortRule(inLineOperator, routingPoint);
            boolean isCreating = linePortRule == null;
            Boolean isUsed = getRequiredAttributeBooleanValue(portRuleElement, "used");
            String serialRangeStr = getRequiredAttributeStringValue(portRuleElement, "serial-ranges");
            // The serial-ranges text is parsed into a SerialRangeSet; an existing rule stores the
            // set's serialize() form rather than the raw attribute text.
            SerialRangeSet serialRangeSet = new SerialRangeSet(serialRangeStr);
            // A rule not found for this operator and routing point is created with the parsed
            // ranges and used flag; otherwise the existing rule is updated in place.
            if (isCreating) {
                linePortRule = LinePortRule.findOrCreateLinePortRule(inLineOperator, routingPoint, serialRangeSet, isUsed);
            }
            else {
                linePortRule.setFieldValue(ArgoField.PODRULE_IS_RANGE_USED, isUsed);
                linePortRule.setFieldValue(ArgoField.PODRULE_SERIAL_RANGES, serialRangeSet.serialize());

            }
        }
    }

    /**
     * Maps attributes lop-flex-1 through lop-flex-10 to flex string fields 01 through 10, one call
     * per pair.
     */
    protected void applyLineFlexElement(final LineOperator inLineOperator, final Element inLineFlexElement) throws BizViolation {
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-1", ArgoRefField.LINEOP_FLEX_STRING01);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-2", ArgoRefField.LINEOP_FLEX_STRING02);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-3", ArgoRefField.LINEOP_FLEX_STRING03);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-4", ArgoRefField.LINEOP_FLEX_STRING04);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-5", ArgoRefField.LINEOP_FLEX_STRING05);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-6", ArgoRefField.LINEOP_FLEX_STRING06);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-7", ArgoRefField.LINEOP_FLEX_STRING07);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-8", ArgoRefField.LINEOP_FLEX_STRING08);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-9", ArgoRefField.LINEOP_FLEX_STRING09);
        applyFlexString(inLineOperator, inLineFlexElement, "lop-flex-10", ArgoRefField.LINEOP_FLEX_STRING10);
    }

    protected void applyReeferMonitorElement(final LineOperator inLineOperator, final Element inReeferMonitorElement, final boolean inIsCreate) throws BizViolation {
        boolean isPropagateRequires = false;
        // The change check must run before the setters below; once the incoming values are
        // written, stored and incoming values would match and no change would be seen.
        isPropagateRequires = isPropagateRequired(inLineOperator, inReeferMonitorElement, inIsCreate);
        setOptionalProperty(inReeferMonitorElement, "monitor-time-01", inLineOperator, ArgoRefField.LINEOP_REEFER_TIME_MONITOR1);
        setOptionalProperty(inReeferMonitorElement, "monitor-time-02", inLineOperator, ArgoRefField.LINEOP_REEFER_TIME_MONITOR2);
        setOptionalProperty(inReeferMonitorElement, "monitor-time-03", inLineOperator, ArgoRefField.LINEOP_REEFER_TIME_MONITOR3);
        setOptionalProperty(inReeferMonitorElement, "monitor-time-04", inLineOperator, ArgoRefField.LINEOP_REEFER_TIME_MONITOR4);
        setOptionalProperty(inReeferMonitorElement, "off-power-time-limit", inLineOperator, ArgoRefField.LINEOP_REEFER_OFF_POWER_TIME_LIMIT);
        setOptionalProperty(inReeferMonitorElement, "propagate-reefer-changes-to-units", inLineOperator, ArgoRefField.LINEOP_PROPAGATE_REEFER_CHANGES);
        setOptionalProperty(inReeferMonitorElement, "stop-default-reefer-values-propagation-to-units", inLineOperator, ArgoRefField.LINEOP_STOP_DEFAULT_REEFER_MONITOR_VALUES);
        if (isPropagateRequires) {
            // Propagation runs after all monitor fields are set, so the units receive the values
            // from this import.
            inLineOperator.propagateLineDefaultMonitorsToReeferUnits(false);
            LOGGER.info("Line Operator[" + inLineOperator.getBzuId() + "] reefer defaults are propagated thru SNX");
        } else {
            LOGGER.info("Line Operator[" + inLineOperator.getBzuId() + "] reefer defaults are not propagated even though " +
                    "propagate-reefer-changes-to-units is true as there are no changes in monitor fields ");
        }
    }

    /*
        Decides whether the propagate call is issued.
        A newly created line operator is never propagated.
        An existing line operator is propagated only if propagate-reefer-changes-to-units is true
        and at least one monitor value given in the xml differs from the stored one.
     */
    private boolean isPropagateRequired(LineOperator inLineOperator, Element inReeferMonitorElement, boolean inIsCreate) throws BizViolation {
        // The propagate attribute defaults to FALSE when absent. Because of the && short-circuit,
        // the value comparison runs only for an existing operator whose flag is true. Example:
        // existing operator, flag true, monitor-time-02 differs, gives true; the same with
        // inIsCreate true gives false without comparing anything.
        boolean isVesselVisitUpdated = false;
        Boolean isPropagateChangesTrue = (Boolean) getOptionalAttributeValue(inReeferMonitorElement, "propagate-reefer-changes-to-units", Boolean.class, Boolean.FALSE);
        isVesselVisitUpdated = (!inIsCreate && isPropagateChangesTrue && isAnyReeferMonitorValueChanged(inReeferMonitorElement, inLineOperator));
        return isVesselVisitUpdated;
    }

    /**
     * The five stored values are read before any comparison and checked in a fixed order: monitor
     * times 1 to 4, then the off-power time limit. The method returns true at the first one that
     * differs from the xml and false only if none differ.
     */
    private boolean isAnyReeferMonitorValueChanged(Element inReeferMonitorElement, LineOperator inLine) throws BizViolation {
        Date lineopReeferTimeMonitor1 = inLine.getLineopReeferTimeMonitor1();
        Date lineopReeferTimeMonitor2 = inLine.getLineopReeferTimeMonitor2();
        Date lineopReeferTimeMonitor3 = inLine.getLineopReeferTimeMonitor3();
        Date lineopReeferTimeMonitor4 = inLine.getLineopReeferTimeMonitor4();
        Integer lineopReeferOffPowerTimeLimit = inLine.getLineopReeferOffPowerTimeLimit();

        if (isMonitorValueUpdated(lineopReeferTimeMonitor1, inReeferMonitorElement, "monitor-time-01")) {
            return true;
        }
        if (isMonitorValueUpdated(lineopReeferTimeMonitor2, inReeferMonitorElement, "monitor-time-02")) {
            return true;
        }
        if (isMonitorValueUpdated(lineopReeferTimeMonitor3, inReeferMonitorElement, "monitor-time-03")) {
            return true;
        }
        if (isMonitorValueUpdated(lineopReeferTimeMonitor4, inReeferMonitorElement, "monitor-time-04")) {
            return true;
        }
        if (isOffPowerTimeLimitValueUpdated(lineopReeferOffPowerTimeLimit, inReeferMonitorElement, "off-power-time-limit")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the attribute is present and either no value is stored, the attribute has
     * no value, or the value differs; an absent attribute never counts as a change. Example:
     * stored 12 and attribute 12 gives false; stored 12 and attribute 24 gives true; nothing
     * stored and attribute present gives true.
     */
    private boolean isOffPowerTimeLimitValueUpdated(Integer inOffPowerTimeLimit, Element inReeferMonitorElement, String inAttributeName) throws BizViolation {
        // The raw Attribute is fetched separately from the parsed value so that an attribute left
        // out of the xml can be told apart from one that is present but yields null.
        Attribute attribute = inReeferMonitorElement.getAttribute(inAttributeName, inReeferMonitorElement.getNamespace());
        Integer attributeValue = (Integer) getOptionalAttributeValue(inReeferMonitorElement, inAttributeName, Integer.class, null);
        if (inOffPowerTimeLimit == null) {
            if (attribute != null) {
                return true;  // No stored value, but one is given in the xml
            }
        } else if (attribute != null) { // Stored value exists: changed if cleared or different
            if(attributeValue == null) {
                return  true;
            }
            // ObjectUtils.equals compares the two Integers by value, so equal numbers in distinct
            // objects are not treated as a change.
            if (!ObjectUtils.equals(inOffPowerTimeLimit, attributeValue)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Follows the same rules as the off-power check, but compares Dates by day difference instead
     * of by equality. Example: stored time set and attribute absent gives false; stored time set
     * and attribute present with no value gives true.
     */
    private boolean isMonitorValueUpdated(Date inReeferMonitorTime, Element inReeferMonitorElement, String inAttributeName) throws BizViolation {
        Attribute attribute = inReeferMonitorElement.getAttribute(inAttributeName, inReeferMonitorElement.getNamespace());
        Date attributeValue = (Date) getOptionalAttributeValue(inReeferMonitorElement, inAttributeName, Date.class, null);
        if (inReeferMonitorTime == null) {
            if (attribute != null) {
                return true;  // No stored value, but one is given in the xml
            }
        } else if (attribute != null) { // Stored value exists: changed if cleared or different
            if(attributeValue == null) {
                return  true;
            }
            // The day difference is taken in the current thread user's timezone; the two dates
            // count as unchanged exactly when it returns 0.
            double days = DateUtil.differenceInDays(inReeferMonitorTime, attributeValue, ContextHelper.getThreadUserTimezone());
            if (days != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Thin wrapper so each flex mapping reads as one call; it adds nothing beyond
     * setOptionalProperty.
     */
    private void applyFlexString(final Entity inEntity, final Element inElement,
                                 final String inFlexAttributeName, final MetafieldId inFieldId) throws BizViolation {
        setOptionalProperty(inElement, inFlexAttributeName, inEntity, inFieldId);
    }
    /**
     * Shared logger for the info messages about reefer default propagation.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxLineOperatorImporter.class);
}
