/*
 * Builds the SNX XML element for one line operator business unit. createScalarQuery widens the
 * base query with the line's configuration flags, rule gkeys, flex strings and reefer monitor
 * defaults, and createOneEntityElement reads those values back with getProperty to fill the entity
 * element. Rule gkeys are turned into full rule elements by loading each EntityMappingPredicate
 * through Hibernate. Port rules and trucking company lines come from separate lookups keyed by the
 * business unit gkey, and the reefer and flex children are attached only when they carry
 * attributes.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitExporter;
import com.talbero.argo.business.snx.query.ISnxTruckingCompanyLineExporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.ObjectNotFoundException;
import org.jdom.Element;

/**
 * RULE_GKEY and LINE_STORAGE_RULE_GKEY are not declared here but are used as inherited constants,
 * so the query and the rule export below both depend on them.
 */
public class SnxLineOperatorExporterPea extends AbstractSnxBusinessUnitExporter implements SnxLineOperatorBase {
	/**
	 * Each flex field is added to the scalar query and read again in createLineFlexElement, so
	 * adding or removing one means changing both places.
	 */
	private static final MetafieldId LOP_FLEX01 = ArgoRefField.LINEOP_FLEX_STRING01;
	private static final MetafieldId LOP_FLEX02 = ArgoRefField.LINEOP_FLEX_STRING02;
	private static final MetafieldId LOP_FLEX03 = ArgoRefField.LINEOP_FLEX_STRING03;
	private static final MetafieldId LOP_FLEX04 = ArgoRefField.LINEOP_FLEX_STRING04;
	private static final MetafieldId LOP_FLEX05 = ArgoRefField.LINEOP_FLEX_STRING05;
	private static final MetafieldId LOP_FLEX06 = ArgoRefField.LINEOP_FLEX_STRING06;
	private static final MetafieldId LOP_FLEX07 = ArgoRefField.LINEOP_FLEX_STRING07;
	private static final MetafieldId LOP_FLEX08 = ArgoRefField.LINEOP_FLEX_STRING08;
	private static final MetafieldId LOP_FLEX09 = ArgoRefField.LINEOP_FLEX_STRING09;
	private static final MetafieldId LOP_FLEX10 = ArgoRefField.LINEOP_FLEX_STRING10;
	private static final Logger LOGGER = Logger.getLogger(SnxLineOperatorExporterPea.class);

	// Compound field resolving the gkey of the line's power rule
	private final MetafieldId _powerRuleGkey;

	/**
	 * The null arguments and the "LineOperator" name go to the base exporter. The compound
	 * power-rule field is built once per instance because both the query and the export read it.
	 */
	public SnxLineOperatorExporterPea() {
		super(null, null, "LineOperator");
		// The compound path goes from the line's power rules to the entity mapping gkey, so the
		// query returns the rule's gkey as a plain scalar value.
		_powerRuleGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.LINEOP_POWER_RULES, ArgoField.EMAPP_GKEY);

	}


	/**
	 * Every field that createOneEntityElement reads with getProperty is added here. The BZU_GKEY
	 * value also keys the port rule query and the trucking company line export.
	 */
	@Override
	protected DomainQuery createScalarQuery() {
		DomainQuery dq = super.createScalarQuery();
		// The full left outer join setting is applied to the whole chain, so that rows whose rule
		// references are empty can still come back, with those values as null.
		dq.addDqField(ArgoRefField.LINEOP_D_O_T_HAZ_CARRIER_CERT_NBR)
				.addDqField(ArgoRefField.LINEOP_BKG_UNIQUE)
				.addDqField(ArgoRefField.LINEOP_IS_E_D_O_UNIQUE_BY_FACILITY)
				.addDqField(ArgoRefField.LINEOP_STOP_BKG_UPDATES).addDqField(ArgoRefField.LINEOP_STOP_RTG_UPDATES)
				.addDqField(ArgoRefField.LINEOP_BL_UNIQUE)
				.addDqField(ArgoRefField.LINEOP_BKG_USAGE).addDqField(ArgoRefField.LINEOP_BKG_ROLL)
				.addDqField(ArgoRefField.LINEOP_BKG_ROLL_CUTOFF).addDqField(ArgoRefField.LINEOP_BKG_ADHOC)
				.addDqField(ArgoRefField.LINEOP_BKG_IS_NOT_VALIDATED)
				.addDqField(ArgoRefField.LINEOP_GEN_PIN_NBR).addDqField(ArgoRefField.LINEOP_USE_PIN_NBR)
				.addDqField(ArgoRefField.LINEOP_ROLL_LATE_CTR)
				.addDqField(ArgoRefField.LINEOP_ORDER_ITEM_NOT_UNIQUE).addDqField(ArgoRefField.LINEOP_IS_ORDER_NBR_UNIQUE)
				.addDqField(RULE_GKEY)
				.addDqField(LINE_STORAGE_RULE_GKEY)
				.addDqField(ArgoRefField.BZU_GKEY)
				.addDqField(_powerRuleGkey)
				.addDqField(LOP_FLEX01)
				.addDqField(LOP_FLEX02)
				.addDqField(LOP_FLEX03)
				.addDqField(LOP_FLEX04)
				.addDqField(LOP_FLEX05)
				.addDqField(LOP_FLEX06)
				.addDqField(LOP_FLEX07)
				.addDqField(LOP_FLEX08)
				.addDqField(LOP_FLEX09)
				.addDqField(LOP_FLEX10)

				.addDqField(ArgoRefField.LINEOP_REEFER_TIME_MONITOR1)
				.addDqField(ArgoRefField.LINEOP_REEFER_TIME_MONITOR2)
				.addDqField(ArgoRefField.LINEOP_REEFER_TIME_MONITOR3)
				.addDqField(ArgoRefField.LINEOP_REEFER_TIME_MONITOR4)
				.addDqField(ArgoRefField.LINEOP_PROPAGATE_REEFER_CHANGES)
				.addDqField(ArgoRefField.LINEOP_REEFER_OFF_POWER_TIME_LIMIT)
				.addDqField(ArgoRefField.LINEOP_STOP_DEFAULT_REEFER_MONITOR_VALUES)

				.setFullLeftOuterJoin(true);
		return dq;
	}

	/**
	 * Extends the base entity element with child elements in a fixed order: configurations,
	 * storage rule, line storage rule, power rule, agent reps, port rules, reefer defaults,
	 * trucking company lines, then flex fields.
	 */
	@Override
	protected Element createOneEntityElement() {
		Element entityElement = super.createOneEntityElement();

		// The configurations element is always attached, unlike the reefer and flex elements,
		// which are dropped when they have no attributes.
		Element configsElement = super.createElement("configurations");
		setAttributeFromField(configsElement, "booking-unique", ArgoRefField.LINEOP_BKG_UNIQUE);
		setAttributeFromField(configsElement, "stop-bkg-update", ArgoRefField.LINEOP_STOP_BKG_UPDATES);
		setAttributeFromField(configsElement, "stop-rtg-update", ArgoRefField.LINEOP_STOP_RTG_UPDATES);
		setAttributeFromField(configsElement, "booking-usage", ArgoRefField.LINEOP_BKG_USAGE);
		setAttributeFromField(configsElement, "booking-roll", ArgoRefField.LINEOP_BKG_ROLL);
		setAttributeFromField(configsElement, "booking-roll-cutoff", ArgoRefField.LINEOP_BKG_ROLL_CUTOFF);
		setAttributeFromField(configsElement, "booking-adhoc", ArgoRefField.LINEOP_BKG_ADHOC);
		setAttributeFromField(configsElement, "is-booking-not-validated", ArgoRefField.LINEOP_BKG_IS_NOT_VALIDATED);
		setAttributeFromField(configsElement, "roll-late-ctr", ArgoRefField.LINEOP_ROLL_LATE_CTR);
		setAttributeFromField(configsElement, "bl-unique", ArgoRefField.LINEOP_BL_UNIQUE);
		setAttributeFromField(configsElement, "dot-cert-nbr", ArgoRefField.LINEOP_D_O_T_HAZ_CARRIER_CERT_NBR);
		setAttributeFromField(configsElement, "gen-pin-nbr", ArgoRefField.LINEOP_GEN_PIN_NBR);
		setAttributeFromField(configsElement, "use-pin-nbr", ArgoRefField.LINEOP_USE_PIN_NBR);
		setAttributeFromField(configsElement, "order-item-not-unique", ArgoRefField.LINEOP_ORDER_ITEM_NOT_UNIQUE);
		setAttributeFromField(configsElement, "is-order-nbr-unique", ArgoRefField.LINEOP_IS_ORDER_NBR_UNIQUE);
		setAttributeFromField(configsElement, "is-edo-unique-by-facility", ArgoRefField.LINEOP_IS_E_D_O_UNIQUE_BY_FACILITY);
		entityElement.addContent(configsElement);

		// A null gkey means the line has no storage rule, so nothing is added. If the referenced
		// row cannot be found, load throws ObjectNotFoundException; the catch logs a warning and
		// the export carries on without the element.
		Serializable ruleGkey = (Serializable) getProperty(RULE_GKEY);
		try {
			if (ruleGkey != null) {
				EntityMappingPredicate emap = HibernateApi.getInstance().load(EntityMappingPredicate.class, ruleGkey);

				if (emap != null) {
					Element ruleElement = emap.toSnxElement("storage-rule");
					entityElement.addContent(ruleElement);
				}
			}
		} catch (ObjectNotFoundException ex) {
			LOGGER.warn("Storage rule with gkey " + ruleGkey + " could not be found - was it deleted?");
		}

		// Same pattern as the storage rule, but it reads LINE_STORAGE_RULE_GKEY and emits a
		// "line-storage-rule" element. Its warning text also says "Storage rule".
		Serializable lineStorageRuleGkey =
				(Serializable) getProperty(LINE_STORAGE_RULE_GKEY);
		try {
			if (lineStorageRuleGkey != null) {
				EntityMappingPredicate emap =
						HibernateApi
								.getInstance()
								.load(EntityMappingPredicate.class,
										lineStorageRuleGkey);
				if (emap != null) {
					Element ruleElement = emap.toSnxElement("line-storage-rule");
					entityElement.addContent(ruleElement);
				}
			}
		} catch (ObjectNotFoundException ex) {
			LOGGER.warn("Storage rule with gkey " + lineStorageRuleGkey
					+ " could not be found - was it deleted?");
		}


		// The power rule block catches any Throwable in addition to ObjectNotFoundException. Any
		// failure while loading or converting the rule is therefore logged with its stack trace
		// instead of ending the line operator export.
		Serializable powerRuleGkey = (Serializable) getProperty(_powerRuleGkey);
		try {
			if (powerRuleGkey != null) {
				EntityMappingPredicate emap = HibernateApi.getInstance().load(EntityMappingPredicate.class, powerRuleGkey);

				if (emap != null) {
					Element ruleElement = emap.toSnxElement("power-rule");
					entityElement.addContent(ruleElement);
				}
			}
		} catch (ObjectNotFoundException ex) {
			LOGGER.warn("Storage rule with gkey " + powerRuleGkey + " could not be found - was it deleted?");
		} catch (Throwable t) {
			LOGGER.warn("Power rule with gkey " + powerRuleGkey + " could not be exported", t);
		}

		// Agent representatives are selected by the scoped business unit field with the LINEOP
		// role.
		appendAgentRepElements(entityElement, ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, BizRoleEnum.LINEOP);
		appendPortRuleElement(entityElement);
		// The reefer element is attached only when at least one of its optional attributes was
		// set.
		addContentIfHasAttributes(entityElement, createReeferMonitorElement());

		// The trucking company exporter is looked up by bean name on every call and given this
		// unit's gkey. A null result means no lines element is added.
		ISnxTruckingCompanyLineExporter exporter = (ISnxTruckingCompanyLineExporter) Roastery.getBean("snxTruckingCompanyLineExporter");
		Element trkclinesElement = exporter.exportTrkcLines(getProperty(ArgoRefField.BZU_GKEY));
		if (trkclinesElement != null) {
			entityElement.addContent(trkclinesElement);
		}

		/* Line flex fields */
		addContentIfHasAttributes(entityElement, createLineFlexElement());

		return entityElement;
	}

	/**
	 * Add port rule element
	 *
	 * @param inElement : Entity element
	 */
	private void appendPortRuleElement(Element inElement) {
		// Without the unit's gkey or a target element, the method logs a warning and returns, so
		// no port-rules element appears.
		Serializable scopedBizGkey = (Serializable) getProperty(ArgoRefField.BZU_GKEY);
		if ((scopedBizGkey == null) || (inElement == null)) {
			LOGGER.warn("appendPortRuleElemet called with null args");
			return;
		}
		// The compound field goes through the rule's routing point to its ID, so each row carries
		// the point's ID rather than a reference.
		MetafieldId pointID =
				MetafieldIdFactory.getCompoundMetafieldId(ArgoField.PODRULE_ROUTING_POINT, ArgoRefField.POINT_ID);
		// Only LinePortRule rows whose line equals this business unit's gkey are selected.
		DomainQuery dq = QueryUtils.createDomainQuery("LinePortRule")
				.addDqField(ArgoField.PODRULE_IS_RANGE_USED)
				.addDqField(pointID)
				.addDqField(ArgoField.PODRULE_SERIAL_RANGES)
				.addDqPredicate(PredicateFactory.eq(ArgoField.PODRULE_LINE, getProperty(ArgoRefField.BZU_GKEY)))
				.setFullLeftOuterJoin(true);
		QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		// With no matching rows, the port-rules wrapper is omitted entirely rather than written
		// empty.
		if (qr == null || qr.getTotalResultCount() == 0) return;
		Element portRulesElement = createElement("port-rules");
		// The loop variable is a row index from 0 to the total count minus one. For example, three
		// rules give three port-rule children in the order the query returns them.
		for (int size = 0; size < qr.getTotalResultCount(); size++) {
			Element portRuleElement = createElement("port-rule");
			Object isUsed = qr.getValue(size, ArgoField.PODRULE_IS_RANGE_USED);
			Object routingPointId = qr.getValue(size, pointID);
			Object serialRange = qr.getValue(size, ArgoField.PODRULE_SERIAL_RANGES);
			// The "used" and "routing-point-id" attributes are written through setAttribute, while
			// "serial-ranges" goes through setOptionalAttribute.
			setAttribute(portRuleElement, "used", isUsed);
			setAttribute(portRuleElement, "routing-point-id", routingPointId);
			setOptionalAttribute(portRuleElement, "serial-ranges", serialRange);
			portRulesElement.addContent(portRuleElement);
		}
		inElement.addContent(portRulesElement);
	}

	/**
	 * Every attribute here is set through the optional setter, so the element can come back with
	 * no attributes; the caller filters that case out.
	 */
	private Element createReeferMonitorElement() {
		Element reeferMonitorElement = createElement("reefer-monitor-defaults");
		setOptionalAttributeFromField(reeferMonitorElement, "monitor-time-01", ArgoRefField.LINEOP_REEFER_TIME_MONITOR1);
		setOptionalAttributeFromField(reeferMonitorElement, "monitor-time-02", ArgoRefField.LINEOP_REEFER_TIME_MONITOR2);
		setOptionalAttributeFromField(reeferMonitorElement, "monitor-time-03", ArgoRefField.LINEOP_REEFER_TIME_MONITOR3);
		setOptionalAttributeFromField(reeferMonitorElement, "monitor-time-04", ArgoRefField.LINEOP_REEFER_TIME_MONITOR4);
		setOptionalAttributeFromField(reeferMonitorElement, "off-power-time-limit", ArgoRefField.LINEOP_REEFER_OFF_POWER_TIME_LIMIT);
		setOptionalAttributeFromField(reeferMonitorElement, "propagate-reefer-changes-to-units", ArgoRefField.LINEOP_PROPAGATE_REEFER_CHANGES);
		setOptionalAttributeFromField(reeferMonitorElement, "stop-default-reefer-values-propagation-to-units", ArgoRefField.LINEOP_STOP_DEFAULT_REEFER_MONITOR_VALUES);
		return reeferMonitorElement;
	}

	/**
	 * Attaches the element only when its attribute list is non-empty. For example, a flex element
	 * for a line with none of its ten flex strings set is left out.
	 */
	private static void addContentIfHasAttributes(Element inRootElement, Element inElement) {
		if (!inElement.getAttributes().isEmpty()) {
			inRootElement.addContent(inElement);
		}
	}

	/**
	 * Create the lop-flex element
	 *
	 * @return Element : lop-flex Element
	 */
	private Element createLineFlexElement() {
		// Attribute names run from "lop-flex-1" to "lop-flex-10" without zero padding, unlike the
		// "monitor-time-01" style of the reefer element.
		Element e = createElement("lop-flex");
		setOptionalAttributeFromField(e, "lop-flex-1", LOP_FLEX01);
		setOptionalAttributeFromField(e, "lop-flex-2", LOP_FLEX02);
		setOptionalAttributeFromField(e, "lop-flex-3", LOP_FLEX03);
		setOptionalAttributeFromField(e, "lop-flex-4", LOP_FLEX04);
		setOptionalAttributeFromField(e, "lop-flex-5", LOP_FLEX05);
		setOptionalAttributeFromField(e, "lop-flex-6", LOP_FLEX06);
		setOptionalAttributeFromField(e, "lop-flex-7", LOP_FLEX07);
		setOptionalAttributeFromField(e, "lop-flex-8", LOP_FLEX08);
		setOptionalAttributeFromField(e, "lop-flex-9", LOP_FLEX09);
		setOptionalAttributeFromField(e, "lop-flex-10", LOP_FLEX10);
		return e;
	}


}
