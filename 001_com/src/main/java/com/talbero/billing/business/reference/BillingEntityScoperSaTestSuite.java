/*
 * Checks that every entity in the business metafield dictionary that needs query scoping is
 * registered with the entityScoper bean. The single test runs after startHibernateAtYard1111 and
 * walks all entity ids. Names in EXCLUDED_SCOPE_ENTITIES are skipped, and names with no mapped
 * class are collected in one error list. Classes that are ReferenceEntity, implement a scope
 * interface, or have names starting with Xpe are also skipped. Every remaining class must be
 * registered: unregistered names form a second list, and the test fails if either list is
 * non-empty.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.framework.util.scope.IRelationalScope;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The BillingEntityScoperSaTestSuite class is a simple sanity check to ensure that all entities
 * are registered with the entity scoper.
 *
 */
public class BillingEntityScoperSaTestSuite extends AbstractBillingTestCase
{

    /**
     * Builds a JUnit 3 suite from every public method of this class whose name starts with test.
     */
    @SuppressWarnings("deprecation")
    public static Test suite()
    {
        return new TestSuite(BillingEntityScoperSaTestSuite.class);
    }

    public BillingEntityScoperSaTestSuite(String inS)
    {
        super(inS);
    }

    public void testScopeOfAllBillingEntities () {

        startHibernateAtYard1111();

        // The bean is cast to N4EntityScoper, so a differently typed entityScoper bean ends the
        // test with a ClassCastException.
        N4EntityScoper scoper = (N4EntityScoper)Roastery.getBean("entityScoper");
        IMetafieldDictionary bizMfd = Roastery.getMetafieldDictionary();
        List allEntityIds = bizMfd.getAllEntityIds();


        StringBuilder errors = new StringBuilder();
        StringBuilder sbf = new StringBuilder();
        for (int i = 0; i < allEntityIds.size(); i++)
        {
            EntityId entityId = (EntityId) allEntityIds.get(i);
            String entityName = entityId.getEntityName();
            // Looked up for every id, but the result is only used for names that are not excluded.
            Class<?> entityClass = HiberCache.entityName2EntityClass(entityName);


            // Matching is exact and case-sensitive on the entity name. Excluded names are skipped
            // before the null-class check, so they never appear in either error list.
            if (EXCLUDED_SCOPE_ENTITIES != null && EXCLUDED_SCOPE_ENTITIES.contains(entityName)) continue;

            if (entityClass == null)    // no mapped class for this entity
            {
                // An unmapped entity is reported here and is not checked against the scoper.
                sbf.append("No class found for entity: ").append(entityName).append("\n");
                continue;
            }

            // Entities matched by any of these type or name tests count as scoped without
            // consulting the scoper; for example, an entity named XpeFoo is skipped whatever its
            // class.
            if(ReferenceEntity.class.isAssignableFrom(entityClass)
               || IFlexibleScope.class.isAssignableFrom(entityClass)
               || IRelationalScope.class.isAssignableFrom(entityClass)
               || IGlobalScope.class.isAssignableFrom(entityClass)
               || entityId.getEntityName().startsWith("Xpe")) {
                continue;
            }

            boolean isRegistered = scoper.isEntityRegistered(entityClass);
            if (!isRegistered)
            {
                // Each name goes on its own indented line, so the failure message reads as a list.
                errors.append("\n    " + entityName);
            }
        }

        // Example: one unmapped entity X and no unregistered ones fail with just No class found
        // for entity: X. Any unregistered entity adds the second heading and its list after the
        // unmapped names.
        if ((errors.toString() != null && !errors.toString().isEmpty()) || sbf.length() != 0)
        {
            String missingEntityClassError = sbf.toString();
            if (errors.toString() != null && !errors.toString().isEmpty())
            {
                fail(missingEntityClassError + "\n\nThe following entities are not scoped for queries:\n" +
                        errors + "\n\n");
            }
            else
            {
                fail(missingEntityClassError);
            }
        }
    }

    // entities skipped by the scope check
    private final static List<String> EXCLUDED_SCOPE_ENTITIES;
    /**
     * Fills the exclusion list when the class is loaded, so it is complete before the test method
     * runs even though it is declared after it. Adding a name here also hides that name from the
     * No class found report.
     */
    static
    {
        EXCLUDED_SCOPE_ENTITIES = new ArrayList<String>();

        EXCLUDED_SCOPE_ENTITIES.add("MoveRecord");
        EXCLUDED_SCOPE_ENTITIES.add("VesselCraneStatistics");
        EXCLUDED_SCOPE_ENTITIES.add("VesselVisitStatistics");

        EXCLUDED_SCOPE_ENTITIES.add("YardAreaCode");
        EXCLUDED_SCOPE_ENTITIES.add("YardBlock");
		EXCLUDED_SCOPE_ENTITIES.add("YardBlockStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("YardTierStatistics");

		EXCLUDED_SCOPE_ENTITIES.add("ActivityCode");
        EXCLUDED_SCOPE_ENTITIES.add("CraneActivity");
        EXCLUDED_SCOPE_ENTITIES.add("CarrierStatistics");
        EXCLUDED_SCOPE_ENTITIES.add("XpsCachedObject");
		EXCLUDED_SCOPE_ENTITIES.add("DynamicHibernatingEntity");
		EXCLUDED_SCOPE_ENTITIES.add("Unit");
		EXCLUDED_SCOPE_ENTITIES.add("UnitFacilityVisit");
		EXCLUDED_SCOPE_ENTITIES.add("GoodsBl");
		EXCLUDED_SCOPE_ENTITIES.add("TruckingCompanyLine");
        
        EXCLUDED_SCOPE_ENTITIES.add("Graph");
        EXCLUDED_SCOPE_ENTITIES.add("GraphPath");
        EXCLUDED_SCOPE_ENTITIES.add("GraphVertex");
        EXCLUDED_SCOPE_ENTITIES.add("Problem");
		EXCLUDED_SCOPE_ENTITIES.add("LineGateRestriction");
        
        EXCLUDED_SCOPE_ENTITIES.add("BlobTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("Calendar");
        EXCLUDED_SCOPE_ENTITIES.add("CronTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("FiredTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("JobConfiguration");
        EXCLUDED_SCOPE_ENTITIES.add("JobDetail");
        EXCLUDED_SCOPE_ENTITIES.add("Lock");
        EXCLUDED_SCOPE_ENTITIES.add("PausedTriggerGroup");
        EXCLUDED_SCOPE_ENTITIES.add("SchedulerState");
        EXCLUDED_SCOPE_ENTITIES.add("SimpleTrigger");
        EXCLUDED_SCOPE_ENTITIES.add("SimpropTrigger");
		EXCLUDED_SCOPE_ENTITIES.add("Trigger");
        
        EXCLUDED_SCOPE_ENTITIES.add("IEvent");
        EXCLUDED_SCOPE_ENTITIES.add("None");
        
        EXCLUDED_SCOPE_ENTITIES.add("ApplicationHealthEvent");
        
        EXCLUDED_SCOPE_ENTITIES.add("ClientApplication");
        EXCLUDED_SCOPE_ENTITIES.add("IdentityProvider");
        EXCLUDED_SCOPE_ENTITIES.add("AccessToken");
        EXCLUDED_SCOPE_ENTITIES.add("AppRoleMap");
        EXCLUDED_SCOPE_ENTITIES.add("AuthorizationCode");
        EXCLUDED_SCOPE_ENTITIES.add("ClientAccessToken");
        EXCLUDED_SCOPE_ENTITIES.add("RefreshToken");
        EXCLUDED_SCOPE_ENTITIES.add("UserAccessToken");
        EXCLUDED_SCOPE_ENTITIES.add("CargoWorkOrderItem");
		EXCLUDED_SCOPE_ENTITIES.add("BillOfLading");
    }
}
