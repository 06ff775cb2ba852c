/*
 * Tests the entity scoper bean against the test topology of operator, complex and facility. setUp
 * opens a session at yard 1111 only to read the thread's operator, complex and facility keys, then
 * closes it, so each test opens its own session through the startHibernateAt helpers or a
 * persistence callback. The tests check scope-coordinate lookup, that scoped entity classes are
 * registered with the scoper, duplicate entity-set rejection, separate entity sets per operator,
 * horizon filtering on user expiry dates, and that disabled or global scoping leaves the generated
 * HQL unchanged.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.framework.util.scope.IRelationalScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * Runs as a JUnit 3 test case, so each public method named test* is a test and setUp runs before
 * each one.
 */
public class ArgoEntityScoperSaTestSuite extends BaseArgoTestCase {

	/**
	 * Passes the test method name to the base case, which JUnit 3 uses to pick the method to run.
	 */
	public ArgoEntityScoperSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Builds the suite by reflection from the test* methods of this class.
	 */
	public static Test suite() {
		return new TestSuite(ArgoEntityScoperSaTestSuite.class);
	}

	/**
	 * Entity names that testScopeOfAllEntities skips before any class or scope check, so these
	 * entities never fail that test even if the scoper does not register them.
	 */
	protected static final List<String> EXCLUDED_SCOPE_ENTITIES;
	
	static {
		
		// Filled once when the class loads; the list is mutable and shared by every test instance.
		EXCLUDED_SCOPE_ENTITIES = new ArrayList<String>();
		EXCLUDED_SCOPE_ENTITIES.add("MoveEventUnique");
		EXCLUDED_SCOPE_ENTITIES.add("MoveRecord");
		EXCLUDED_SCOPE_ENTITIES.add("VesselCraneStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("VesselVisitStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("YardAreaCode");
		EXCLUDED_SCOPE_ENTITIES.add("YardBlock");
		EXCLUDED_SCOPE_ENTITIES.add("YardBlockStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("YardTierStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("ActivityCode");
		EXCLUDED_SCOPE_ENTITIES.add("CraneActivityStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("CarrierStatistics");
		EXCLUDED_SCOPE_ENTITIES.add("XpsCachedObject");
		EXCLUDED_SCOPE_ENTITIES.add("DynamicHibernatingEntity");
		EXCLUDED_SCOPE_ENTITIES.add("IEvent");
		EXCLUDED_SCOPE_ENTITIES.add("Problem");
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
		EXCLUDED_SCOPE_ENTITIES.add("JobStepPredicateValueSource");
		EXCLUDED_SCOPE_ENTITIES.add("ApplicationHealthEvent");
		EXCLUDED_SCOPE_ENTITIES.add("WorkInstructionAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("WorkQueueAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("PointOfWorkAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("FacilityAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("CheAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("WorkShiftAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("VesselVisitAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("TruckVisitDetailAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("TruckVisitProjectionAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("CarrierVisitAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("AuxiliaryConfigSettings");
		EXCLUDED_SCOPE_ENTITIES.add("AuxiliaryTruckProjectionStatus");
		EXCLUDED_SCOPE_ENTITIES.add("AuxiliaryTruckProjectionStatus");
		EXCLUDED_SCOPE_ENTITIES.add("YardBlockAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("YardSlotAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("JobConfig");
		EXCLUDED_SCOPE_ENTITIES.add("UfvAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("ProblemTypeExtension");
		EXCLUDED_SCOPE_ENTITIES.add("VesselVisitBerthingAuxiliary");
		EXCLUDED_SCOPE_ENTITIES.add("BiMonitorFailedEvent");
		EXCLUDED_SCOPE_ENTITIES.add("ComplexAuxiliary");
    EXCLUDED_SCOPE_ENTITIES.add("CraneActivityAuxiliary");
    EXCLUDED_SCOPE_ENTITIES.add("CraneDelayTypeAuxiliary");
    EXCLUDED_SCOPE_ENTITIES.add("AllocationFilterItem");
    EXCLUDED_SCOPE_ENTITIES.add("ClientApplication");
    EXCLUDED_SCOPE_ENTITIES.add("IdentityProvider");
    EXCLUDED_SCOPE_ENTITIES.add("AccessToken");
    EXCLUDED_SCOPE_ENTITIES.add("AppRoleMap");
    EXCLUDED_SCOPE_ENTITIES.add("AuthorizationCode");
    EXCLUDED_SCOPE_ENTITIES.add("ClientAccessToken");
    EXCLUDED_SCOPE_ENTITIES.add("RefreshToken");
    EXCLUDED_SCOPE_ENTITIES.add("UserAccessToken");
    EXCLUDED_SCOPE_ENTITIES.add("ArchiveVesselCraneActivity");
    EXCLUDED_SCOPE_ENTITIES.add("VesselCraneActivity");
    EXCLUDED_SCOPE_ENTITIES.add("VesselCraneShift");
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoEntityScoperSaTestSuite.class.getName());

	/**
	 * Keys captured in setUp and reused after that session has ended; they are set before each
	 * test runs.
	 */
	private Serializable _operator1Gkey;
	private Serializable _complex1Gkey;
	private Serializable _facility1Gkey;
	/**
	 * Facility scope coordinates in operator, complex, facility order, the same order testScoper
	 * expects from the scoper for a facility key.
	 */
	private Serializable[] _fcy1ScopeCoords;


	/**
	 * Asserts that enhancing a query for the given context adds nothing: the count and select HQL
	 * before and after enhancement must match exactly, with "e" as the alias in both.
	 */
	private static void checkGlobalReferenceScope(final String inEntity, final UserContext inUserContext) {
		PersistenceTemplate template = new PersistenceTemplate(inUserContext);
		template.invoke(new CarinaPersistenceCallback() {

		    protected void doInTransaction() {

		        // The scoper is looked up from the bean registry inside the transaction, under the
		        // name "entityScoper".
		        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		        DomainQuery dq = QueryUtils.createDomainQuery(inEntity);

		        DomainQuery enhancedQuery = scoper.enhanceDomainQuery(dq, inUserContext);

		        TestCase.assertEquals(dq.toHqlCountString("e"), enhancedQuery.toHqlCountString("e"));
		        TestCase.assertEquals(dq.toHqlSelectString("e"), enhancedQuery.toHqlSelectString("e"));
		    }
		});
	}
			
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		startHibernateAtYard1111();
		_operator1Gkey = ContextHelper.getThreadOperatorKey();
		_complex1Gkey = ContextHelper.getThreadComplexKey();
		_facility1Gkey = ContextHelper.getThreadFacilityKey();
		// Three elements because a facility sits below a complex, which sits below an operator.
		_fcy1ScopeCoords = new Serializable[] {_operator1Gkey, _complex1Gkey, _facility1Gkey };
		endHibernate();
	}

	/**
	 * Checks that the scoper rebuilds the full coordinate chain from one key at each level,
	 * whether the key is passed as its own Serializable type or as its string form.
	 */
	public void testScoper() {

		startHibernateAtYard1111();

		ScopeCoordinates fcyCoords = new ScopeCoordinates(_fcy1ScopeCoords);

		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");

		ScopeCoordinates scoperFcyCoords = scoper.getScopeCoordinates(ScopeEnum.FACILITY, _facility1Gkey);
		assertTrue(fcyCoords.equals(scoperFcyCoords));

		// The string form of the key must resolve to the same coordinates as the key itself.
		ScopeCoordinates stringFcyCoords = scoper.getScopeCoordinates(ScopeEnum.FACILITY, _facility1Gkey.toString());
		assertTrue(fcyCoords.equals(stringFcyCoords));

		// Complex coordinates come from the test utility by code, with the two lower levels null,
		// and the complex key is then read back out of them.
		ScopeCoordinates complexCoords = ArgoTestUtil.getScopeCoordinates("OPR1", "CPX11", null, null);
		Serializable complexGkey = complexCoords.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());

		ScopeCoordinates scoperCpxCoords = scoper.getScopeCoordinates(ScopeEnum.COMPLEX, complexGkey);
		assertTrue(complexCoords.equals(scoperCpxCoords));

		ScopeCoordinates stringCpxCoords = scoper.getScopeCoordinates(ScopeEnum.COMPLEX, String.valueOf(complexGkey));
		assertTrue(complexCoords.equals(stringCpxCoords));

		// An operator is the top level, so its coordinates hold a single element.
		Serializable[] operatorCoordArray = new Serializable[1];
		operatorCoordArray[0] = _operator1Gkey;

		ScopeCoordinates operatorCoords = new ScopeCoordinates(operatorCoordArray);

		ScopeCoordinates scoperOperatorCoords = scoper.getScopeCoordinates(ScopeEnum.OPERATOR, _operator1Gkey);
		assertTrue(operatorCoords.equals(scoperOperatorCoords));

		ScopeCoordinates stringOprCoords = scoper.getScopeCoordinates(ScopeEnum.OPERATOR, _operator1Gkey.toString());
		assertTrue(operatorCoords.equals(stringOprCoords));

		endHibernate();
	}

	/**
	 * Walks every entity in the metafield dictionary and collects two kinds of problems: names
	 * with no mapped class, and scoped classes the scoper has not registered. Either kind fails
	 * the test; the message lists the unregistered entities after any missing-class lines.
	 */
	public void testScopeOfAllEntities() {

		startHibernateAtYard1111();
    N4EntityScoper scoper = (N4EntityScoper) Roastery.getBean("entityScoper");
		IMetafieldDictionary bizMfd = Roastery.getMetafieldDictionary();
		List allEntityIds = bizMfd.getAllEntityIds();
		StringBuilder errors = new StringBuilder();
		StringBuilder sbf = new StringBuilder();
		EntityId entityId;
		for (int i = 0; i < allEntityIds.size(); i++) {
			entityId = (EntityId) allEntityIds.get(i);
			String entityName = entityId.getEntityName();
			// The class is looked up before the exclusion check, so excluded names are looked up
			// too but never reported.
			Class entityClass = HiberCache.entityName2EntityClass(entityName);
			if (EXCLUDED_SCOPE_ENTITIES != null && EXCLUDED_SCOPE_ENTITIES.contains(entityName))
				continue;
			if (entityClass == null) {
				sbf.append("No class found for entity: ").append(entityName).append("\n");
                continue;
			}
			// Entities that are reference, flexibly, relationally or globally scoped, or whose
			// name starts with "Xpe", are left out; only the remaining ones must be registered.
			if (ReferenceEntity.class.isAssignableFrom(entityClass) || IFlexibleScope.class.isAssignableFrom(entityClass) ||
					IRelationalScope.class.isAssignableFrom(entityClass) || IGlobalScope.class.isAssignableFrom(entityClass) || entityId.getEntityName().startsWith("Xpe")) {
				// reference, flexibly, relationally and globally scoped entities and Xpe entities are not checked here
				continue;
			}

			boolean isRegistered = scoper.isEntityRegistered(entityClass);
			if (!isRegistered) {
				errors.append("\n    ").append(entityName);
			}
		}
		
		// Passes only when both buffers are empty.
		if ((errors != null && !errors.toString().isEmpty()) || sbf.length() != 0) {
			String missingEntityClassError = sbf.toString();
			if ((errors != null && !errors.toString().isEmpty())) {
				String err = missingEntityClassError + "\n\n" + "The following entities are not scoped for queries:\n"
						+ errors + "\n\n";
				errors.append(err);
				fail(errors.toString());
			} else {
				fail(missingEntityClassError);
			}
		}
	}

	/**
	 * Creates or finds an entity set named "TEST Set" for the thread operator, then asks the CRUD
	 * delegate to create another set with the same name and operator, and expects the response to
	 * carry the duplicate-name message.
	 */
	public void testCheckDuplicateEntitySet() {
		startHibernateAtYard1111();
		EntitySet baseEntSet = EntitySet.findOrCreateEntitySet("TEST " + "Set", ContextHelper.getThreadOperator());
		
		FieldChanges changes = new FieldChanges();	
		changes.setFieldChange(ArgoField.ENSET_NAME, baseEntSet.getEnsetName());
		changes.setFieldChange(ArgoField.ENSET_OPERATOR, baseEntSet.getEnsetOperator().getOprGkey());
		
		// The session is ended before the create request, so the request is made outside the
		// test's own session, with the yard 1111 user context.
		endHibernate();
		
		BizResponse br = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "EntitySet", null, changes);
		assertTrue("allows creating duplicate entity set", br.containsMessage(ArgoPropertyKeys.DUPLICATE_ENTITY_SET_NAME));
	}
	
	/**
	 * Looks up the Shipper entity set use at operator scope from two complexes; the two must point
	 * to different entity sets, so a shipper with the same id can be created in each scope without
	 * clashing.
	 */
	public void testScopeInterference() {
		
		startHibernateAtCpx11();
		EntitySetUse esu1 = EntitySetUse.findEntitySetUse("Shipper", ScopeEnum.OPERATOR,
				(Long) ContextHelper.getThreadOperatorKey());
		assertNotNull("No EntitySetUse for SHIPPER @ Operator 1", esu1);
		Long entitySet1 = esu1.getEnstuGkey();
		//Create Shipper building an entity instance in the current scope
		Shipper.findOrCreateShipper("APPLE", "Apple Computer");
		endHibernate();
		
		// Complex 21 is expected to belong to a different operator than complex 11, since the
		// lookup is by the thread's operator key.
		startHibernateAtCpx21();
		EntitySetUse esu2 = EntitySetUse.findEntitySetUse("Shipper", ScopeEnum.OPERATOR,
				(Long) ContextHelper.getThreadOperatorKey());
		Long entitySet2 = esu2.getEnstuGkey();
		assertFalse("expected different entity sets", entitySet1.equals(entitySet2));
		//Create Shipper building an entity instance in the current scope
		Shipper.findOrCreateShipper("APPLE", "Apple Computer");
		endHibernate();
	}

	/**
	 * Creates a user whose expiry date is a year in the past, then counts BaseUser rows with and
	 * without horizon scoping. The default rule must drop rows, and the rule that ignores nulls
	 * must drop still more; the user is then deleted.
	 */
	public void testHorizonScopingRule() {
		// 3600 * 24 * 365 * 1000L is 31,536,000,000 ms, a 365-day year; the multiplication becomes
		// long only at the final factor, and 31,536,000 fits in an int before that.
		final Date logonExpiryDate = new Date(TimeUtils.getCurrentTimeMillis() - 3600 * 24 * 365 * 1000L);
		// The current time in the id keeps it different on each run, so findOrCreate makes a new
		// user rather than finding an old one.
		final String userId = "AIGN" + TimeUtils.getCurrentTimeMillis();
		// A one-element array lets the anonymous callback hand the new user's key back to this
		// method, which a plain local variable could not do.
		final Serializable[] userGkey = new Serializable[1];
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findOrCreateArgoUser(userId, userId, userId, userId);
				user.setBuserExpiryDateTime(logonExpiryDate);
				userGkey[0] = user.getBuserGkey();
			}
		});
		assertTrueResponseSuccess("User not created", mc);


		startHibernateAtYard1111();
		DomainQuery query = QueryUtils.createDomainQuery("BaseUser");
		// The count without horizon scoping is the baseline for both comparisons below.
		int countAllUsers = _hibernateApi.findCountByDomainQuery(query);
		N4EntityScoper scoper = (N4EntityScoper) Roastery.getBean("entityScoper");
		Class entityClass = HiberCache.entityName2EntityClass("BaseUser");

		// Registers a timestamp horizon rule on the expiry field; the query then enforces horizon
		// scoping, so the next count applies the rule.
		scoper.registerHorizonRule(entityClass, SecurityField.BUSER_EXPIRY_DATE_TIME, null, N4EntityScoper.HorizonRule.HorizonType.TIMESTAMP);
		query.setEnforceHorizonScoping(true);
		int countDefaultHorizon = _hibernateApi.findCountByDomainQuery(query);
		//the count of the horizon-aware query must be less than the count of all users
		assertTrue("expected different count with and without HORIZON RULE", countAllUsers > countDefaultHorizon);

		// Re-registering with the null-ignoring variant must give a strictly smaller count, so the
		// default rule must keep at least one user with a null expiry that this variant drops.
		scoper.registerHorizonRuleIgnoringNull(entityClass, SecurityField.BUSER_EXPIRY_DATE_TIME, null, N4EntityScoper.HorizonRule.HorizonType.TIMESTAMP);
		int countHorizonWithoutNulls = _hibernateApi.findCountByDomainQuery(query);
		assertTrue("expected different count with NULLs and without NULLs", countDefaultHorizon > countHorizonWithoutNulls);
		

		mc =sessionForYard1111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {

				// The user's key is passed as the one-element array filled in the creation
				// callback.
				ArgoUtils.deleteByPrimaryKey(getTestUserContextAtYrd1111(), entityClass, userGkey);
			}
		});
		assertTrueResponseSuccess("User not dropped", mc);
		
		endHibernate();
	}
	

	/**
	 * Checks that a query with scoping switched off is not changed by enhancement, that global
	 * contexts leave reference entities unchanged, and that a scoped entity queried at operator
	 * scope gains a pointScope predicate.
	 */
	public void testDisabledScoper() {
		
		//scoped entity instances
		checkScopeDisabling("LineOperator", getTestUserContextAtYrd1121());
		//scope entity within scope
		checkScopeDisabling("RoutingPoint", getTestUserContextAtOpr1());
		UserContext globalUser = getTestUserContextGlobal();
		//reference entities in global scope
		checkGlobalReferenceScope("RoutingPoint", globalUser);
		checkGlobalReferenceScope("Accessory", globalUser);
		
		//scoped entity in global context / enhanced as class-scoped
		final EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The session runs as the plain test user, while enhancement below uses the operator 1
        // context; the assertions depend only on the context passed to the scoper.
        PersistenceTemplate template = new PersistenceTemplate(getTestUser());
        template.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {

                DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint");

                DomainQuery enhancedQuery = scoper.enhanceDomainQuery(dq, getTestUserContextAtOpr1());

                // The enhanced query must differ from the original and add a where clause on
                // pointScope in both the count and object forms.
                TestCase.assertFalse(dq.toHqlCountString("e").equals(enhancedQuery.toHqlCountString("e")));
                TestCase.assertTrue(enhancedQuery.toHqlCountString("e").contains("from RoutingPoint as e where e.pointScope ="));
                TestCase.assertTrue(enhancedQuery.toHqlObjectQueryString("e").contains("from RoutingPoint as e where e.pointScope ="));
            }
        });
        
	}
	
	/**
	 * Turns off scoping, instance security and horizon scoping on the query, so enhancement for
	 * any context must leave the count and object-query HQL identical to the original.
	 */
	private void checkScopeDisabling(final String inEntity, final UserContext inUserContext) {
		PersistenceTemplate template = new PersistenceTemplate(getTestUser());
		template.invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {

				EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
				DomainQuery dq = QueryUtils.createDomainQuery(inEntity);
				dq.setScopingEnabled(false);
				dq.setBypassInstanceSecurity(true);
				dq.setEnforceHorizonScoping(false);
				DomainQuery enhancedQuery = scoper.enhanceDomainQuery(dq, inUserContext);

				TestCase.assertEquals(dq.toHqlCountString("e"), enhancedQuery.toHqlCountString("e"));
				TestCase.assertEquals(dq.toHqlObjectQueryString("e"), enhancedQuery.toHqlObjectQueryString("e"));
			}
		});
	}

}
