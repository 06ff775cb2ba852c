/*
 * Imports one data-quality SNX element for the thread's complex. The required data-source and
 * property-group attributes select the rule; if none exists for that complex, a new rule is built
 * and saved, and otherwise only its mapping predicate is updated from the optional rule child.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxDataQualityImporter extends AbstractSnxEntityImporter
        implements SnxDataQualityBase {

    public void parseElement(Element inElement) throws BizViolation {
        DataSourceEnum dataSourceEnum = (DataSourceEnum) getRequiredAttributeValue(inElement, "data-source", DataSourceEnum.class);
        PropertyGroupEnum propGroup = (PropertyGroupEnum) getRequiredAttributeValue(inElement, "property-group", PropertyGroupEnum.class);

        // Labels the element with the two enum keys, for example "data source X, group Y", so
        // messages can point to the entry.
        recordIdentifier(inElement, "", "data source " + dataSourceEnum.getKey() + ", group " + propGroup.getKey());

        DataQuality dqRule = DataQuality.find(ContextHelper.getThreadComplex(), dataSourceEnum, propGroup);
        // A new rule is saved only when its rule child has at least one attribute; with no rule
        // child or an empty one, nothing is persisted.
        if (dqRule == null)
        {
            dqRule = new DataQuality();
            dqRule.setDqComplex(ContextHelper.getThreadComplex());
            dqRule.setDqDataSource(dataSourceEnum);
            dqRule.setDqPropertyGroup(propGroup);
            Element ruleElement = getOptionalChildElement(inElement, "rule");
            if (ruleElement != null && !ruleElement.getAttributes().isEmpty())
            {
                EntityMappingPredicate rule = new EntityMappingPredicate(ruleElement);
                dqRule.setDqMapping(rule);
                HibernateApi.getInstance().save(dqRule);
            }
        }
        else
        {
            Element ruleElement = getOptionalChildElement(inElement, "rule");
            // With no rule child the existing mapping is left unchanged; an empty rule element
            // clears it, and a rule element with attributes replaces it.
            if (ruleElement != null) // Must have element but may have no attributes
            {
                if (ruleElement.getAttributes().isEmpty())
                {
                    dqRule.updateMappingPredicate(null);
                }
                else
                {
                    dqRule.updateMappingPredicate(new EntityMappingPredicate(ruleElement));
                }
            }
        }
    }
}
