/*
 * Creates or updates one service rule from an SNX XML element, keyed by the rule's name attribute.
 * If no rule has that name, a rule-type attribute is required and the rule is built from the
 * optional attributes. If a rule exists, it is reactivated when obsolete, and only the attributes
 * given on the element are applied, after a check that a guardian-requiring rule type comes with a
 * guardian. Both paths then apply an optional life-cycle-state and, when a filter child is
 * present, replace the stored filter through parseFilterElement.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import org.jdom.Element;

public class SnxServiceRuleImporter extends AbstractSnxEntityImporter implements SnxServiceRuleBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "name");
        String name = getRequiredAttributeStringValue(inElement, "name");
        ServiceRule rule = ServiceRule.findServiceRule(name);
        // The name is the only lookup key, so importing the same element twice updates the first
        // rule instead of creating a second one.
        if (rule == null) {
            ServiceRuleTypeEnum ruleType = (ServiceRuleTypeEnum) getRequiredAttributeValue(inElement, "rule-type", ServiceRuleTypeEnum.class);
            EventType serviceType = (EventType) getOptionalAttributeValue(inElement, "service-type", EventType.class, null);
            EventType prereqServiceType = (EventType) getOptionalAttributeValue(inElement, "prereq-service-type", EventType.class, null);
            FlagType flagType = (FlagType) getOptionalAttributeValue(inElement, "flag-type", FlagType.class, null);
            MetafieldId guardian = (MetafieldId) getOptionalAttributeValue(inElement, "guardian", MetafieldId.class, null);
            // Any optional attribute missing from the element reaches the factory as null.
            rule = ServiceRule.createServiceRule(name, ruleType, null, guardian, serviceType, flagType, prereqServiceType);
        } else {
            // If it is Obsolete, set the state to ACTIVE.
            if (LifeCycleStateEnum.OBSOLETE.equals(rule.getLifeCycleState())) {
                // This runs before the life-cycle-state attribute is applied below, so an element
                // that also says life-cycle-state OBSOLETE leaves the rule obsolete.
                rule.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
            ServiceRuleTypeEnum ruleType = (ServiceRuleTypeEnum) getOptionalAttributeValue(inElement, "rule-type", ServiceRuleTypeEnum.class, null);
            // throw error if we are setting the type to guardian-requiring but don't set the guardian
            if (ruleType != null) {
                // The guardian must be on this same element; a guardian already stored on the rule
                // does not count, so changing the type to a guardian-requiring one without a
                // guardian attribute throws RULETYPE_REQUIRES_FIELD before anything is set.
                if (rule.isGuardianRequired(ruleType)) {
                    MetafieldId optGuardian = (MetafieldId) getOptionalAttributeValue(inElement, "guardian", MetafieldId.class, null);
                    if (optGuardian == null) {
                        throw BizViolation.create(ServicesPropertyKeys.RULETYPE_REQUIRES_FIELD, null, "guardian", ruleType.getName());
                    }
                }
            }
            setOptionalProperty(inElement, "rule-type", rule, ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.class);
            setOptionalProperty(inElement, "flag-type", rule, ServicesField.SRVRUL_FLAG_TYPE, FlagType.class);
            setOptionalProperty(inElement, "service-type", rule, ServicesField.SRVRUL_SERVICE_TYPE, EventType.class);
            setOptionalProperty(inElement, "prereq-service-type", rule, ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, EventType.class);
            // Unlike the create path, which reads the guardian as a MetafieldId, the update stores
            // it as a plain path string.
            setOptionalStringProperty(inElement, "guardian", rule, ServicesField.SRVRUL_PATH_TO_GUARDIAN);
        }
        // update life cycle state
        setOptionalProperty(inElement, "life-cycle-state", rule, ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        // process filter
        Element filterElement = inElement.getChild("filter", inElement.getNamespace());
        // Without a filter child the stored filter is left as it is; a filter child with no
        // predicate clears it.
        if (filterElement != null) {
            parseFilterElement(filterElement, rule);
        }
    }

    /**
     * When the filter has no predicate, the previously stored filter will be removed.
     */
    private void parseFilterElement(Element inFilterElement, ServiceRule inServiceRule) {
        Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());
        SavedPredicate newFilter = null;
        if (predicateElement != null) {
            // Each import builds a new SavedPredicate from the XML rather than editing the stored
            // one.
            newFilter = new SavedPredicate(predicateElement);
        }
        // The suite checks that clearing the filter this way also deletes the old predicate row.
        inServiceRule.updateFilter(newFilter);
    }
}
