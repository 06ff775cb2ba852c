/*
 * Tests HibernateApi and the default HQL query creator in isolation, with EasyMock mocks of the
 * Hibernate session factory, session and query. Each of the two HibernateApi tests first calls
 * prepareMocksForTest. It records the exact calls the session and query must receive, then binds
 * the mocked session to the current thread through Spring's TransactionSynchronizationManager,
 * where the API finds it as the active session; tearDown unbinds it again. The tests run a query
 * and check that the mocked query's list comes back as the same instance and that every recorded
 * call was made. The geometry test drives DefaultHqlQueryCreator directly against lenient mocks to
 * check which Hibernate type a geometry parameter is bound with.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.persistence.queryexecution.DefaultEntityColumnCalculator;
import com.talbero.framework.persistence.queryexecution.DefaultHeavyQueryHandler;
import com.talbero.framework.persistence.queryexecution.DefaultHqlQueryCreator;
import com.talbero.framework.persistence.queryexecution.DefaultHqlQueryExecutor;
import com.talbero.framework.persistence.queryexecution.DefaultHqlStringCreator;
import com.talbero.framework.persistence.queryexecution.DefaultHqlTypesValuesConverter;
import com.talbero.framework.persistence.queryexecution.HeavyQueryHandler;
import com.talbero.framework.persistence.queryexecution.QueryTask;
import com.talbero.framework.persistence.queryexecution.ResultHolder;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.List;

import org.easymock.EasyMock;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.hibernate.type.CustomType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import static com.talbero.framework.persistence.queryexecution.QueryTask.QTASK_OBJECT;
import static org.easymock.EasyMock.eq;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.isA;
import static org.easymock.EasyMock.same;

/**
 * This class tests executing domain queries.
 * Please do the tests in this suite standalone. No need to write integration tests tests.
 *
 */
public class HibernateApiMockSaTestSuite extends BaseTestCase{

    /**
     * Creates a new <code>HibernateApiMockSaTestSuite</code> instance.
     *
     * @param inS test case name
     */
    public HibernateApiMockSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void tearDown() throws Exception {
        // Only prepareMocksForTest binds a resource and the geometry test never calls it, so the
        // field can be null here. Unbinding keeps the thread-bound session from leaking into later
        // tests that run on the same thread.
        if (_boundSessionFactory != null) {
            TransactionSynchronizationManager.unbindResourceIfPossible(_boundSessionFactory);
            _boundSessionFactory = null;
        }
        super.tearDown();
    }

   /**
     * Domain query with object domain.
     */
    public void testExecuteDomainQuery() {

        final MockPreparationResult mockPreparationResult = prepareMocksForTest();
        final DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");

        //the mock that will be used for testing
        final HeavyQueryHandler heavyQueryHandler = EasyMock.createMock(HeavyQueryHandler.class);
        // Calling the method on the mock before replay records an expectation instead of running
        // it: exactly one call with a non-null query, the object task and the exact HQL string.
        // Using this mock instead of the default handler lets the test confirm that the
        // heavy-query hook is reached with the generated HQL.
        heavyQueryHandler.handleHeavyQuery(
                EasyMock.notNull(DomainQuery.class),
                eq(QTASK_OBJECT),
                eq(HQL_QUERY));
        EasyMock.expectLastCall().once();
        EasyMock.replay(heavyQueryHandler);

        final HibernateApi hibernateApi = new HibernateApi(
                new DefaultHqlTypesValuesConverter(),
                new DefaultHqlStringCreator(),
                new DefaultHqlQueryExecutor(new DefaultHqlQueryCreator()),
                heavyQueryHandler);

        // This must be the factory bound in prepareMocksForTest, since that is the key under which
        // the mocked session was registered.
        hibernateApi.setSessionFactory(mockPreparationResult.getSessionFactory());
        final ResultHolder resultHolder = hibernateApi.executeDomainQuery(QTASK_OBJECT, domainQuery);
        assertNotNull(resultHolder);
        // assertSame, not assertEquals: the list returned by the mocked query.list() must reach
        // the result holder as the same instance.
        assertSame(QUERY_RESULT, resultHolder.getResults());
        // verify fails if any recorded expectation, such as the single setTimeout(0) or list()
        // call, was not met.
        EasyMock.verify(mockPreparationResult.getSessionFactory(),
                mockPreparationResult.getSession(),
                mockPreparationResult.getQuery(),
                heavyQueryHandler);
    }

    /**
     * HQL query with object domain.
     */
    public void testExecuteHqlQuery() {

        final MockPreparationResult mockPreparationResult = prepareMocksForTest();
        final DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");

        final HibernateApi hibernateApi = new HibernateApi(
                new DefaultHqlTypesValuesConverter(),
                new DefaultHqlStringCreator(),
                new DefaultHqlQueryExecutor(new DefaultHqlQueryCreator()),
                new DefaultHeavyQueryHandler(new DefaultEntityColumnCalculator()));

        hibernateApi.setSessionFactory(mockPreparationResult.getSessionFactory());
        // Passes empty parameter and type arrays together with the prebuilt HQL string and its
        // alias "e"; the strict session mock still requires createQuery with exactly that string.
        final ResultHolder resultHolder =
                hibernateApi.executeHqlQuery(QTASK_OBJECT, domainQuery, new Object[0], new Type[0], HQL_QUERY, "e");
        assertNotNull(resultHolder);
        assertSame(QUERY_RESULT, resultHolder.getResults());
        EasyMock.verify(mockPreparationResult.getSessionFactory(),
                mockPreparationResult.getSession(),
                mockPreparationResult.getQuery());
    }

    /**
     * A geometry value of a list query binds with the geometry type, not the type it was given.
     */
    public void testGeometryParameterBindsWithGeometryType() {
        final Geometry point = new GeometryFactory().createPoint(new Coordinate(1, 2));
        // Nice mocks return defaults for unrecorded calls, so only the one setParameter
        // expectation matters here; with plain mocks, any other call the creator makes would fail
        // the test.
        final Query query = EasyMock.createNiceMock(Query.class);
        // The value must be the same point instance and the type any CustomType, although the call
        // below supplies Hibernate.SERIALIZABLE for position 0. The test therefore passes only if
        // the creator replaces the given type for a geometry value.
        expect(query.setParameter(eq(0), same(point), isA(CustomType.class))).andReturn(query).once();
        final Session session = EasyMock.createNiceMock(Session.class);
        expect(session.createQuery(HQL_QUERY)).andReturn(query);
        EasyMock.replay(query, session);

        new DefaultHqlQueryCreator().createHqlQuery(QueryUtils.createDomainQuery("BaseUser"), new Object[]{point},
                new Type[]{Hibernate.SERIALIZABLE}, "e", session, HQL_QUERY);
        // Only the query is verified; the session's createQuery call is just the route to it.
        EasyMock.verify(query);
    }

    /**
     * Prepares the mocks for this test suite.
     *
     * @return the created mock objects.
     */
    private MockPreparationResult prepareMocksForTest() {
        //Query expectations
        final Query hibernateQuery = EasyMock.createMock(Query.class);
        // Strict mock: each recorded call is expected once and any unrecorded call fails
        // immediately. The expectations require a zero timeout and a null comment on the query
        // before it is listed.
        expect(hibernateQuery.setTimeout(eq(0))).andReturn(hibernateQuery).once();
        expect(hibernateQuery.setComment(null)).andReturn(hibernateQuery).once();
        expect(hibernateQuery.list()).andReturn(QUERY_RESULT).once();

        //Session factory expectations.
        final SessionFactory sessionFactory = EasyMock.createMock(SessionFactory.class);

        //Session expectations.
        final org.hibernate.classic.Session session = EasyMock.createMock(org.hibernate.classic.Session.class);
        // The API must ask the session for its factory once, check once that it is open and create
        // exactly one query from HQL_QUERY.
        expect(session.getSessionFactory()).andReturn(sessionFactory).once();
        expect(session.isOpen()).andReturn(true).once();
        expect(session.createQuery(eq(HQL_QUERY))).andReturn(hibernateQuery).once();

        // After replay, calls on the three mocks are checked against the expectations recorded
        // above.
        EasyMock.replay(sessionFactory, session, hibernateQuery);

        //Bind hibernate session.
        final SessionHolder sessionHolder = new SessionHolder(session);
        // Registers the mocked session as the transaction-bound session for this factory on this
        // thread; remembering the factory lets tearDown remove it.
        TransactionSynchronizationManager.bindResource(sessionFactory, sessionHolder);
        _boundSessionFactory = sessionFactory;

        return new MockPreparationResult(sessionFactory, session, hibernateQuery);
    }

    private SessionFactory _boundSessionFactory;

    /**
     * Bundles the three mocks so a test can configure the API with the factory and later verify
     * all of them.
     */
    private static final class MockPreparationResult {

        @NotNull
        private final SessionFactory _sessionFactory;

        @NotNull
        private final Session _session;

        @NotNull
        private final Query _query;

        MockPreparationResult(
                @NotNull final SessionFactory inSessionFactory,
                @NotNull final Session inSession,
                @NotNull final Query inQuery) {

            _sessionFactory = inSessionFactory;
            _session = inSession;
            _query = inQuery;
        }

        @NotNull
        public SessionFactory getSessionFactory() {
            return _sessionFactory;
        }

        @NotNull
        public Session getSession() {
            return _session;
        }

        @NotNull
        public Query getQuery() {
            return _query;
        }
    }

    /**
     * Shared empty raw list returned by query.list(); the tests compare it by identity.
     */
    private static final List QUERY_RESULT = new ArrayList();

    /**
     * Expected HQL for a BaseUser domain query with alias e, including the trailing space;
     * createQuery is matched on this exact string.
     */
    private static final String HQL_QUERY = "from BaseUser as e ";
}
