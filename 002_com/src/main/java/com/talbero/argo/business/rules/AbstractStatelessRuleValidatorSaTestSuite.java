/*
 * Checks the rule validator beans from the application context: a success fact must give no
 * BizViolation and a failure fact must give one. The scoped test persists the bean's single
 * database resource and a resource group under one name, first at GLOBAL scope and then at
 * FACILITY scope, and runs validate() under a user at each scope. Because ArgoTestValidator feeds
 * the scope level of the group it executes to the rules as a fact, the two runs are expected to
 * disagree. Each run opens a Hibernate session for its user and closes it in a finally block.
 */
package com.talbero.argo.business.rules;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.workflow.WorkflowField;
import com.talbero.workflow.business.api.IResources;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.util.WorkflowTestUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractStatelessRuleValidatorSaTestSuite extends BaseArgoTestCase {

    public AbstractStatelessRuleValidatorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * A SUCCESS fact is expected to leave the violation appender empty, so validate() returns
     * null.
     */
    public void testValidate() throws Exception {
        ArgoTestValidator val = initForTest();
        val.insertFacts(Arrays.asList(new FactTrigger(FactTrigger.FactState.SUCCESS)));
        assertNull(val.validate());
    }

    public void testValidateFailure() throws Exception {
        ArgoTestValidator val = initForTest();
        val.insertFacts(Arrays.asList(new FactTrigger(FactTrigger.FactState.FAILURE)));
        assertNotNull(val.validate()); // the failure fact should have produced a BizViolation
    }

    /**
     * Fetches the validator by bean id and requires that its resources were configured, since
     * validate() fails without them.
     */
    private ArgoTestValidator initForTest() {
        ArgoTestValidator val = (ArgoTestValidator) Roastery.getBean("argoTestValidator");
        assertNotNull(val);
        assertNotNull(val.getResources());
        return val;
    }

    public void testPersistedScopedRules() throws Exception {

        // 1st - test at GLOBAL scope
        {
            // This bean must be configured for DATABASE execution, which createResources asserts.
            ArgoTestValidator val = (ArgoTestValidator) Roastery.getBean("argoTestValidatorPersistedScoped");
            assertNotNull(val);

            IResources resources = val.getResources();

            String successResourceGroupName = null;
            List<Resource> persistedResources = null;
            try {
                UserContext uc = getTestUserContextGlobal();
                startHibernateWithUser(uc);
                // The resource list is held outside the first try so the facility-scope group
                // below is built from the same resources.
                persistedResources = createResources(resources);
                assertNotNull(persistedResources);
                assertEquals(1, persistedResources.size());

                ResourceGroup globalResourceGroup = createResourecGroup(resources.getResourceGroupName(), ScopeEnum.GLOBAL.getScopeLevel(), persistedResources);
                assertNotNull(globalResourceGroup);
                successResourceGroupName = globalResourceGroup.getResgrpName();

                // Under the global user the GLOBAL group is expected to be chosen, so no violation
                // should come back.
                assertNull(val.validate());

            } finally {
                endHibernate();
            }
    
            // 2nd - test at a scope other than GLOBAL
            try {

                // The second session uses a facility user whose broadest allowed scope is set to
                // the operator's coordinate.
                UserContext uc = getOperatorUserLoggedIntoFacility();
                uc.getScopeCoordinate();

                startHibernateWithUser(uc);

                // Same name as the global group but a different scope level, so the lookup by name
                // and scope finds or creates a separate group.
                ResourceGroup facilityResourceGroup = createResourecGroup(resources.getResourceGroupName(), ScopeEnum.FACILITY.getScopeLevel(), persistedResources);
    
                assertNotNull(facilityResourceGroup);
    
                String failResourceGroupName = facilityResourceGroup.getResgrpName();
                assertEquals(successResourceGroupName, failResourceGroupName); // just make sure both are looking up the same thing
    
                assertNotNull("Expected a BizViolation b/c the scope of the ResourceGrop used for rules execution should not have been GLOBBAL", val.validate());

           } finally {
                endHibernate();
           }
        }

    }

    private UserContext getOperatorUserLoggedIntoFacility() {
        UserContext uc = getTestUserContextAtFcy111();
        uc.setBroadestAllowedScope(getTestUserContextAtOpr1().getScopeCoordinate());
        return uc;
    }

    private List<Resource> createResources(@NotNull IResources inResources) {

        List<Resource> persistedResources;
        assertNotNull(inResources);
        // Only DATABASE execution is accepted, and exactly one name-to-type mapping is expected,
        // so the returned list has one entry.
        assertEquals(IResources.ExecutionType.DATABASE, inResources.getExecutionType());

        Map<String, String> resourceMappings = inResources.getResources();
        assertEquals(1, resourceMappings.entrySet().size());
        assertEquals(1, resourceMappings.keySet().size());
        persistedResources = new ArrayList<Resource>();


        for (Map.Entry<String, String> resourceEntry : resourceMappings.entrySet()) {

            String resourceName = resourceEntry.getKey();
            String resourceType = resourceEntry.getValue();

            // A resource already stored under this name is reused; otherwise a new one is built
            // from the name and type.
            Resource res = loadResourceFor(resourceName);

            if (res == null) {
                Resource resource = WorkflowTestUtils.constructNewResourceWithContentSet(resourceName, resourceType);
                persistedResources.add(resource);
            } else {
                persistedResources.add(res);
            }
        }
        return persistedResources;
    }

    
    @Nullable
    private ResourceGroup createResourecGroup(@NotNull String inName, long inScopeLevel, @NotNull List<Resource> inPersistedResources) {

        ResourceGroup resourceGroup;

        // create the resourcegroup assoc'd with the resources
        {
            // Lookup is by both name and scope level; an existing group is returned as is, even if
            // its resources differ from inPersistedResources.
            resourceGroup = loadResourceGroupFor(inName, inScopeLevel);

            if (resourceGroup == null) {

                resourceGroup = WorkflowTestUtils.createResourceGroup(inName, inScopeLevel, inPersistedResources);
                assertNotNull(resourceGroup);
            }
        }
        return resourceGroup;
    }

    @Nullable
    private Resource loadResourceFor(@NotNull String inResourceName) {
        DomainQuery dq = QueryUtils.createDomainQuery("Resource");
        dq.addDqPredicate(PredicateFactory.eq(WorkflowField.RES_NAME, inResourceName));
        List<Resource> persistedResources = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // The query already filters by name; the loop still requires an exact equals match and
        // returns the first one.
        for (Resource res : persistedResources) {
            if (res.getResName().equals(inResourceName)) {
                return res;
            }
        }
        return null;
    }

    @Nullable
    private ResourceGroup loadResourceGroupFor(@NotNull String inResourceGroupName, long inScoprLevel) {
        DomainQuery dq = QueryUtils.createDomainQuery("ResourceGroup");
        dq.addDqPredicate(PredicateFactory.eq(WorkflowField.RESGRP_NAME, inResourceGroupName));
        List<ResourceGroup> persistedResourceGroups  = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

            // The query matches only on name, so scope is filtered here: with groups of one name
            // at GLOBAL and FACILITY level, passing the FACILITY level returns only that group,
            // and null if none has it.
            for (ResourceGroup rg : persistedResourceGroups) {
                if (rg.getScopeLevel() == inScoprLevel) {
                    return rg;
                }
            }
        return null;
    }
}
