/*
 * Writes a ServiceRule entity as a service-rule SNX element. It sets the rule's attributes and,
 * only when present, the flag type, the prerequisite service type and a nested filter.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractHydratingXmlExporter;
import com.talbero.framework.persistence.HibernatingEntity;

import org.jdom.Element;

/**
 * Exporter for Service Rules.
 *
 * @see ServiceRule
 */
public class SnxServiceRuleExporter extends AbstractHydratingXmlExporter implements SnxServiceRuleBase {

    private static final String A_LIFE_CYCLE_STATE = "life-cycle-state";

    public SnxServiceRuleExporter() {
        // Passes the entity name ServiceRule to the hydrating base, with null for its two other
        // arguments.
        super("ServiceRule", null, null);
    }

    @Override
    public Element createEntityElement(HibernatingEntity inEntity) {
        ServiceRule rule = (ServiceRule) inEntity;
        Element eEntity = createElement("service-rule");
        setAttribute(eEntity, "name", rule.getSrvrulName());
		if (rule.getSrvrulFlagType() != null) {
			setAttribute(eEntity, "flag-type", rule.getSrvrulFlagType().getFlgtypId());
		}
        // The rule type and service type are dereferenced without a null check. A rule that lacks
        // either one fails here with a NullPointerException.
        setAttribute(eEntity, "rule-type", rule.getSrvrulRuleType().getKey());
        setAttribute(eEntity, "service-type", rule.getSrvrulServiceType().getEvnttypeId());
        setAttribute(eEntity, "guardian", rule.getSrvrulPathToGuardian());
        EventType eventType = rule.getSrvrulPrereqServiceType();
        if (null != eventType) {
            setAttribute(eEntity, "prereq-service-type", eventType.getEvnttypeId());
        }
        setAttribute(eEntity, A_LIFE_CYCLE_STATE, rule.getSrvrulLifeCycleState());

        // The rule's filter writes itself into a filter child element, which is added after all
        // the attributes are set.
        if (rule.getSrvrulFilter() != null) {
            Element eFilter = createElement("filter");
            rule.getSrvrulFilter().toSnxElement(eFilter);
            eEntity.addContent(eFilter);
        }

        return eEntity;
    }
}
