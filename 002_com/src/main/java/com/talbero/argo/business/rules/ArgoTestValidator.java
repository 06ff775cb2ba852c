/*
 * Test validator that logs through its own logger and, for database-backed groups, runs the rules
 * on a single fact carrying the group's scope level.
 */
package com.talbero.argo.business.rules;

import com.talbero.workflow.business.api.IBusinessRuleManager;
import com.talbero.workflow.business.model.ResourceGroup;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoTestValidator extends AbstractStatelessRuleValidator {

    String BEAN_ID = "argoTestValidator";

    @Override
    protected Logger getLogger() {
        return LOGGER;
    }

    @Override
    protected void innerExecute(IBusinessRuleManager inManager, @NotNull final List<Object> inFacts, @NotNull final Map<String, Object> inGlobalMap, @NotNull final ResourceGroup inResourceGroup) {
        // replace the facts with a single trigger carrying the scope level of the resource group being executed
        inFacts.clear();
        // This is the validator's own fact list, so clearing it also drops facts inserted earlier
        // through insertFacts.
        inFacts.add(new FactTrigger(inResourceGroup.getScopeLevel()));
        inManager.execute(inResourceGroup, inFacts, inGlobalMap);
    }


    private static final Logger LOGGER = Logger.getLogger(ArgoTestValidator.class);
}
