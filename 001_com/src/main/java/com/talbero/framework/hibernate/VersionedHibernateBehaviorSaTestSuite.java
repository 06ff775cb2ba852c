/*
 * Checks how the running Hibernate version reacts when an entity loaded in one open transaction is
 * passed to saveOrUpdate in a second, nested transaction. setUp fills two maps keyed by version
 * string plus association type. One map picks a verifier that expects success or failure, and the
 * other holds the expected error text. Each test builds an attacher callback from a domain query,
 * looks up the verifier for the current version and runs the callback through it. A version with
 * no entry fails the test, so every new version needs entries in setUpExpectations.
 */
package com.talbero.framework.hibernate;

import com.talbero.framework.SecurityField;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.hibernate.Version;

public class VersionedHibernateBehaviorSaTestSuite extends BaseTestCase
{
	public VersionedHibernateBehaviorSaTestSuite(final String inS)
	{
		super(inS);
	}

	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		FrameworkTestUtils.initCacheIfNeeded();
		// The maps must be filled before doTestAttachToTwoSessions reads them.
		setUpExpectations();
	}

	@Override
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	// ---------------------------------------------------------------------

	public void testAttachProxyToTwoSessions()
	{
		// TO_ONE pairs with the attacher built on the predicate-less profile query.
		doTestAttachToTwoSessions(AssociationType.TO_ONE, createProxyToTwoSessionsAttacher());
	}

	public void testAttachCollectionToTwoSessions()
	{
		// TO_MANY pairs with the attacher built on the role query whose EXISTS subquery requires
		// privileges.
		doTestAttachToTwoSessions(AssociationType.TO_MANY, createCollectionToTwoSessionsAttacher());
	}

	// ---------------------------------------------------------------------
	// Implementation
	// ---------------------------------------------------------------------

	private void doTestAttachToTwoSessions(AssociationType inSessionAttachType, CarinaPersistenceCallback<Void> inAttacherCallback)
	{
		// The maps are keyed by this exact text, so it must match a registered constant character
		// for character.
		String hibernateVersion = Version.getVersionString();
		LOGGER.info("Running " + VersionedHibernateBehaviorSaTestSuite.class.getName() + " with Hibernate version: " + hibernateVersion + " ...");

		// For example, "5.2.10.Final" with TO_MANY gives "5.2.10.Final_TO_MANY", which maps to the
		// not-allowed verifier and the collection message.
		String mapKey = createMapKey(hibernateVersion, inSessionAttachType);
		BehaviorVerifier hibernateBehavior = _versionedHibernateBehaviors.get(mapKey);
		// fail throws, so a null verifier is never called.
		if (hibernateBehavior == null)
			fail("Behavior for new Hibernate version " + hibernateVersion + " not implemented yet. Please add behavior accordingly.");
		// This is null for 3.3.2.GA_TO_ONE, which has no message entry, but the allowing verifier
		// ignores the message.
		String errorMessage = _versionedHibernateErrorMessages.get(mapKey);
		hibernateBehavior.verifyBehavior(inAttacherCallback, errorMessage);
	}

	private CarinaPersistenceCallback<Void> createProxyToTwoSessionsAttacher() {
		return createToTwoSessionsAttacher(createQueryForProxyException());
	}

	private CarinaPersistenceCallback<Void> createCollectionToTwoSessionsAttacher() {
		return createToTwoSessionsAttacher(createQueryForCollectionException());
	}

	private static DomainQuery createQueryForProxyException() {
		// With no predicates and max results set to 1 in the callback, this fetches any single
		// profile.
		DomainQuery query = QueryUtils.createDomainQuery("UserAuthenticationProfile");
		// no predicates
		return query;
	}

	private static DomainQuery createQueryForCollectionException() {
		// Find all roles which have privs
		DomainQuery existsSubQuery = QueryUtils.createDomainQuery("SecRole")
			.addDqJoin(PredicateFactory.createJoin(JoinType.INNER_JOIN, SecurityField.ROLE_PRIVILEGES_LIST, "privs"))
			.addDqPredicate(PredicateFactory.eqProperty(SecurityField.ROLE_GKEY, OuterQueryMetafieldId.valueOf(SecurityField.ROLE_GKEY)));
		// Find all roles
		DomainQuery query = QueryUtils.createDomainQuery("SecRole");
		// This is a correlated EXISTS: an outer role qualifies only if an inner-joined privilege
		// row exists with the same role gkey, so the loaded role has a non-empty privileges
		// association.
		query.addDqPredicate(PredicateFactoryBase.subQueryExists(existsSubQuery));
		return query;
	}

	/**
	 * The outer transaction loads the first match and then, while still holding it, opens a second
	 * template for the test user and saves the same entity there. throwIfError makes a failure in
	 * the inner transaction surface as an exception to the verifier.
	 */
	private CarinaPersistenceCallback<Void> createToTwoSessionsAttacher(final DomainQuery inQuery) {
		return new CarinaPersistenceCallback<Void>() {

			@Override
			protected void doInTransaction() {
				// This mutates the given query, but each attacher builds its own query, so nothing
				// is shared between tests.
				inQuery.setMaxResults(1);
				Collection<?> collection = getHibernateApi().findEntitiesByDomainQuery(inQuery);
				// An empty result means the test data is missing rather than that Hibernate
				// behaves differently, so the test stops here.
				TestCase.assertFalse("insufficient test data: no sufficient entity exists "
						+ inQuery.getEntityId().getEntityName(), collection.isEmpty());
				// This is final so the inner anonymous callback can capture it.
				final Object entity = collection.iterator().next();

				PersistenceTemplate<Void> innerPt = new PersistenceTemplate<>(getTestUser());

				innerPt.throwIfError().invoke(
						new CarinaPersistenceCallback<Void>() {

							@Override
							protected void doInTransaction() {
								// The entity is still owned by the outer session at this point,
								// which is exactly the attachment to two sessions under test.
								getHibernateApi().saveOrUpdate(entity);
							}
						}
				);
			}
		};
	}

	private static String createMapKey(String inHibernateVersion, AssociationType inSessionAttachType)
	{
		// Joins the version and the enum name with an underscore, as in "3.3.2.GA_TO_ONE".
		return inHibernateVersion + "_" + inSessionAttachType.toString();
	}

	/**
	 * A verifier receives the attacher and the expected message fragment and decides whether the
	 * run must succeed or fail.
	 */
	private interface BehaviorVerifier {

		void verifyBehavior(CarinaPersistenceCallback<Void> inTwoSessionsAttacher, String inErrorMessage);
	}

	private enum AssociationType {

		TO_ONE, TO_MANY
	}

	private void setUpExpectations()
	{
		// Of the four combinations, only 3.3.2.GA with TO_ONE is expected to succeed. Messages are
		// registered only for the three failing ones.
		_versionedHibernateBehaviors.put(createMapKey(HBM_3_3_2_GA, AssociationType.TO_ONE), _hibernateAllows);
		_versionedHibernateBehaviors.put(createMapKey(HBM_5_2_10_FINAL, AssociationType.TO_ONE), _hibernateDoesNotAllow);
		_versionedHibernateBehaviors.put(createMapKey(HBM_3_3_2_GA, AssociationType.TO_MANY), _hibernateDoesNotAllow);
		_versionedHibernateBehaviors.put(createMapKey(HBM_5_2_10_FINAL, AssociationType.TO_MANY), _hibernateDoesNotAllow);

		_versionedHibernateErrorMessages.put(createMapKey(HBM_5_2_10_FINAL, AssociationType.TO_ONE), ILLEGALLY_ATTEMPTED_TO_ASSOCIATE_A_PROXY_WITH_TWO_OPEN_SESSIONS);
		_versionedHibernateErrorMessages.put(createMapKey(HBM_3_3_2_GA, AssociationType.TO_MANY), ILLEGAL_ATTEMPT_TO_ASSOCIATE_A_COLLECTION_WITH_TWO_OPEN_SESSIONS);
		_versionedHibernateErrorMessages.put(createMapKey(HBM_5_2_10_FINAL, AssociationType.TO_MANY), ILLEGAL_ATTEMPT_TO_ASSOCIATE_A_COLLECTION_WITH_TWO_OPEN_SESSIONS);
	}

	private final Map<String, BehaviorVerifier> _versionedHibernateBehaviors = new HashMap<String, BehaviorVerifier>();
	private final Map<String, String> _versionedHibernateErrorMessages = new HashMap<String, String>();

	/**
	 * Any exception from the attacher propagates and fails the test.
	 */
	private final BehaviorVerifier _hibernateAllows = (inTwoSessionsAttacher, inErrorMessage) -> {
		PersistenceTemplate<Void> outerPt = new PersistenceTemplate<>(getTestUser());
		outerPt.throwIfError().invoke(inTwoSessionsAttacher);
	};

	/**
	 * Success falls through to fail. A MessageCollectorWrapperException is caught and its message
	 * is checked for the expected fragment.
	 */
	private final BehaviorVerifier _hibernateDoesNotAllow = (inTwoSessionsAttacher, inErrorMessage) -> {
		PersistenceTemplate<Void> outerPt = new PersistenceTemplate<>(getTestUser());
		try
		{
			outerPt.throwIfError().invoke(inTwoSessionsAttacher);
			fail("Attaching to two sessions unexpectedly succeeded.");
		}
		catch (MessageCollectorWrapperException mcwe)
		{
			String message = mcwe.getMessage();
			// contains is a case-sensitive substring match, so each message constant must match
			// the reported text exactly, capitalization included.
			assertTrue("unexpected error message: " + message, message.contains(inErrorMessage));
		}
	};

	// ---------------------------------------------------------------------
	// Members
	// ---------------------------------------------------------------------

	private static final String HBM_3_3_2_GA = "3.3.2.GA";
	/**
	 * These version constants must equal what Version.getVersionString returns, or the lookup
	 * finds no behavior.
	 */
	private static final String HBM_5_2_10_FINAL = "5.2.10.Final";

	private static final Logger LOGGER = Logger.getLogger(VersionedHibernateBehaviorSaTestSuite.class);
	/**
	 * These are substrings expected inside the wrapped exception message for the to-one and
	 * to-many failures.
	 */
	private static final String ILLEGALLY_ATTEMPTED_TO_ASSOCIATE_A_PROXY_WITH_TWO_OPEN_SESSIONS = "illegally attempted to associate a proxy with two open Sessions";
	private static final String ILLEGAL_ATTEMPT_TO_ASSOCIATE_A_COLLECTION_WITH_TWO_OPEN_SESSIONS= "Illegal attempt to associate a collection with two open sessions";
}
