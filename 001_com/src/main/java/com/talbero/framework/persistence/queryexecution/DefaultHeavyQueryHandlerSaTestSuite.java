/*
 * Unit tests for DefaultHeavyQueryHandler that run without a Spring context. Each test builds an
 * EasyMock DomainQuery and EntityColumnCalculator and records exactly the calls the handler should
 * make. It then replays the mocks, calls handleHeavyQuery or a package-level helper, and verifies
 * the mocks, so any missing call or any unrecorded call fails the test. Heavy cases also get a
 * mock logger from prepareMockLogger, whose answer checks the warning text. Mocks must be replayed
 * before the handler is built and used, and verified afterwards.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SystemField;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.SecRole;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * A note about suppressing messages is logged.
 * The method for creating a new Logger requires to pass a LoggerFactory.
 * As DefaultHeavyQueryHandlerSaTestSuite is unit test for DefaultHeavyQueryHandler without running any Spring context,
 * we won't pass log4j a LoggerFactory.
 * Therefore in system error message like this will appear:
 * <em></em>
 * log4j:ERROR Could not retrieve category [com.talbero.framework.persistence.queryexecution.DefaultHeavyQueryHandler]. Using default category.
 * log4j:ERROR See http://logging.apache.org/log4j/1.2/faq.html#noconfig for more info.
 * <em></em>
 * That's why we configured the Logger as EasyMock.
 */
@SuppressWarnings({"unchecked", "ThrowableInstanceNeverThrown"})
@PowerMockIgnore({"javax.management.*", "com.yourkit.*"})
@PrepareForTest({DefaultHeavyQueryHandler.class})
public class DefaultHeavyQueryHandlerSaTestSuite extends BaseTestCase {

    // A plain name with no wildcard, used in the case where no warning may be logged.
    private static final String SEARCH_VALUE_OK = "Smith";
    // Both wildcard values begin with a wildcard character ('%' or '*'), which is the
    // leading-wildcard case the handler is expected to flag and getLeadingWildcardStrings is
    // expected to return.
    private static final String SEARCH_VALUE_WITH_WILDCARD_1 = "%Smith";
    private static final String SEARCH_VALUE_WITH_WILDCARD_2 = "*Smith";

    // Every warning checked by prepareMockLogger must contain this string verbatim.
    private static final String HQL_QUERY_STRING = "from SomeEntity";

    //we should have the same value of DefaultHeavyQueryHandler.MAX_NUMBER_OF_JOINS
    private static final int MAX_NUMBER_OF_JOINS = 31;

    //we use some invented value to test...
    private static final int MAX_NUMBER_OF_COLUMNS = 1000;

    // JUnit 3 constructor taking the test name, handed on to BaseTestCase.
    public DefaultHeavyQueryHandlerSaTestSuite(String inS) {
        super(inS);
    }

    public static TestSuite suite() throws Exception {
        // PowerMockSuite runs these JUnit 3 tests under PowerMock, so that the @PrepareForTest and
        // @PowerMockIgnore settings on this class take effect.
        return new PowerMockSuite(DefaultHeavyQueryHandlerSaTestSuite.class);
    }


    /**
     * Notice the Query is NOT heavy.
     * Also notice that inQuery.getFieldValues(); return an empty array and not null.
     */
    public void testIsHeavyQueryNotHeavy() {
        // Only getJointEntities and getFieldValues are recorded, once each. Because
        // isDqIgnoringHeavyQueryWarning and getQueryEntityName are not recorded, any call to them
        // fails the test, so a query with no joins and no field values must be judged without
        // them.
        DomainQuery domainQuery  = EasyMock.createMock(DomainQuery.class);
        List<Class> jointEntities = Collections.emptyList();
        EasyMock.expect(domainQuery.getJointEntities()).andReturn(jointEntities).once();

        KeyValuePair[] keyValuePairs = new KeyValuePair[0];
        EasyMock.expect(domainQuery.getFieldValues()).andReturn(keyValuePairs).once();

        // Recorded with no expectations, so the handler must not ask for column counts here.
        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);

        // Replay switches the mocks from recording to checking, so the handler may only be called
        // after this point.
        EasyMock.replay(domainQuery, entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        defaultHeavyQueryDetector.handleHeavyQuery(domainQuery, QueryTask.QTASK_EXISTS, HQL_QUERY_STRING);

        // Fails if any call recorded with once() was not made.
        EasyMock.verify(domainQuery, entityColumnCalculator);
    }


    /**
     * Notice the Query is heavy - too many joins.
     */
    public void testIsHeavyQueryTooManyJoins() {
        //log warn for heavy
        final Logger mockLogger = prepareMockLogger("Query has too many joins: ");

        DomainQuery domainQuery  = EasyMock.createMock(DomainQuery.class);

        //list of jointEntities will have more than MAX_NUMBER_OF_JOINS entries...
        List<Class> jointEntities = EasyMock.createMock(List.class);
        // The mocked list expects only one call, size(), which returns 32 (MAX_NUMBER_OF_JOINS +
        // 1). Iterating the list or calling anything else on it would fail, so the handler must
        // decide on joins from the size alone.
        EasyMock.expect(jointEntities.size()).andReturn(MAX_NUMBER_OF_JOINS + 1).once();

        EasyMock.expect(domainQuery.getJointEntities()).andReturn(jointEntities).once();

        EasyMock.expect(domainQuery.getFieldValues()).andReturn(new KeyValuePair[0]).once();

        // This call is recorded here but not in the not-heavy test. Returning false lets the
        // warning go through to the mock logger.
        EasyMock.expect(domainQuery.isDqIgnoringHeavyQueryWarning()).andReturn(false).once();

        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);

        EasyMock.replay(domainQuery, jointEntities, entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        // No getQueryEntityName or column-count call is recorded, so for this input the handler
        // must reach its verdict without them.
        defaultHeavyQueryDetector.handleHeavyQuery(domainQuery, QueryTask.QTASK_EXISTS, HQL_QUERY_STRING);

        EasyMock.verify(domainQuery, jointEntities, entityColumnCalculator);
        // Checks that the mock logger received the warn call set up by prepareMockLogger.
        PowerMock.verify(mockLogger);
    }

    /**
     * Notice the Query is heavy - too many columns.
     */
    public void testIsHeavyQueryTooManyColumns() {
        //log warn for heavy
        final Logger mockLogger = prepareMockLogger("\nQuery result contains too many columns: ");

        DomainQuery domainQuery  = EasyMock.createMock(DomainQuery.class);
        @NotNull
        final Class<SecRole> joinedEntityClass = SecRole.class;
        // One joined entity, SecRole, alongside the base entity BaseUser.
        List<Class> jointEntities = Collections.singletonList(joinedEntityClass);
        EasyMock.expect(domainQuery.getJointEntities()).andReturn(jointEntities).once();

        final String queryEntityName = "BaseUser";
        EasyMock.expect(domainQuery.getQueryEntityName()).andReturn(queryEntityName).once();

        EasyMock.expect(domainQuery.getFieldValues()).andReturn(new KeyValuePair[0]).once();

        EasyMock.expect(domainQuery.isDqIgnoringHeavyQueryWarning()).andReturn(false).once();

        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);
        // The base entity is looked up by name and the joined entity by Class. The counts 500 and
        // 501 add up to 1001, one more than MAX_NUMBER_OF_COLUMNS, and the test expects that total
        // to raise the too-many-columns warning.
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(queryEntityName))).andReturn(MAX_NUMBER_OF_COLUMNS / 2).once();
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(joinedEntityClass))).andReturn(MAX_NUMBER_OF_COLUMNS / 2 + 1).once();

        EasyMock.replay(domainQuery, entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        defaultHeavyQueryDetector.handleHeavyQuery(domainQuery, QueryTask.QTASK_OBJECT, HQL_QUERY_STRING);

        EasyMock.verify(domainQuery, entityColumnCalculator);
        PowerMock.verify(mockLogger);
    }

    // Same 1001-column query as the previous test, but isDqIgnoringHeavyQueryWarning returns true.
    // No mock logger is prepared here, so the test checks only the calls made to the query and the
    // calculator, not what is logged.
    public void testIgnoreHeavyQueryTooManyColumnsWarning() {
        DomainQuery domainQuery  = EasyMock.createMock(DomainQuery.class);
        @NotNull
        final Class<SecRole> joinedEntityClass = SecRole.class;
        List<Class> jointEntities = Collections.singletonList(joinedEntityClass);
        EasyMock.expect(domainQuery.getJointEntities()).andReturn(jointEntities).once();

        final String queryEntityName = "BaseUser";
        EasyMock.expect(domainQuery.getQueryEntityName()).andReturn(queryEntityName).once();

        EasyMock.expect(domainQuery.getFieldValues()).andReturn(new KeyValuePair[0]).once();

        EasyMock.expect(domainQuery.isDqIgnoringHeavyQueryWarning()).andReturn(true).once();


        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(queryEntityName))).andReturn(MAX_NUMBER_OF_COLUMNS / 2).once();
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(joinedEntityClass))).andReturn(MAX_NUMBER_OF_COLUMNS / 2 + 1).once();

        EasyMock.replay(domainQuery, entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        defaultHeavyQueryDetector.handleHeavyQuery(domainQuery, QueryTask.QTASK_OBJECT, HQL_QUERY_STRING);

        EasyMock.verify(domainQuery, entityColumnCalculator);
    }

    //
    // End of testIsHeavyQuery() tests
    //

    /**
     * Notice the Query is NOT heavy, as there is no wild cards.
     * Also notice that inQuery.isDqIgnoringHeavyQueryWarning() return false.
     */
    public void testIsHeavyQueryNoWildcard() {
        // A null expected message makes prepareMockLogger record no warn call, so no warning is
        // expected.
        doTestIsHeavyQueryCheckWildcard(SEARCH_VALUE_OK, null);
    }

    /**
     * Notice the Query is heavy, as there is a leading wild card.
     */
    public void testIsHeavyQueryStartsWithWildcard1() {
        doTestIsHeavyQueryCheckWildcard(SEARCH_VALUE_WITH_WILDCARD_1, "\nQuery contains string search with leading wild cards: ");
    }

    /**
     * Notice the Query is heavy, as there is a leading wild card.
     */
    public void testIsHeavyQueryStartsWithWildcard2() {
        doTestIsHeavyQueryCheckWildcard(SEARCH_VALUE_WITH_WILDCARD_2, "\nQuery contains string search with leading wild cards: ");
    }

    // getNumberOfColumns adds the base entity's count, looked up by name, to each joined class's
    // count.
    public void testGetNumberOfColumns() {
        final String baseEntityName = "BaseEntityName";

        @NotNull
        final Class<SecRole> joinedEntityClass1 = SecRole.class;
        @NotNull
        final Class<Organization> joinedEntityClass2 = Organization.class;

        List<Class> jointEntityClasses = Arrays.asList(joinedEntityClass1, joinedEntityClass2);

        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);

        int columnsOfBaseEntity = 2;
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(baseEntityName))).andReturn(columnsOfBaseEntity).once();

        int columnsOfJoinedEntity1 = 3;
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(joinedEntityClass1))).andReturn(columnsOfJoinedEntity1).once();

        int columnsOfJoinedEntity2 = 5;
        EasyMock.expect(entityColumnCalculator.getNumberOfTableColumns(EasyMock.eq(joinedEntityClass2))).andReturn(columnsOfJoinedEntity2).once();

        EasyMock.replay(entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryHandler = new DefaultHeavyQueryHandler(entityColumnCalculator);

        // The calculator returns 2 for the base entity, 3 for SecRole and 5 for Organization.
        long numberOfColumns = defaultHeavyQueryHandler.getNumberOfColumns(baseEntityName, jointEntityClasses);

        // 11L - 1L is 10, the sum 2 + 3 + 5 of the three mocked column counts.
        assertEquals(11L - 1L, numberOfColumns);

        EasyMock.verify(entityColumnCalculator);
    }

    public void testGetLeadingWildcardStringsEmpty() {
        // An empty input array must give an empty list, not null.
        doTestGetLeadingWildcardStrings(new KeyValuePair[0], Collections.<KeyValuePair>emptyList());
    }

    public void testGetLeadingWildcardStringsNoWildCards() {
        KeyValuePair[] keyValuePairs = new KeyValuePair[2];
        // The values are plain Objects, not Strings, so neither pair can count as a wildcard
        // search.
        KeyValuePair keyValuePair1 = new KeyValuePair(SystemField.CLUSTER_SERVICE_NAME, new Object());
        keyValuePairs[0] = keyValuePair1;
        KeyValuePair keyValuePair2 = new KeyValuePair(SystemField.CLUSTER_SERVICE_KEY, new Object());
        keyValuePairs[1] = keyValuePair2;

        doTestGetLeadingWildcardStrings(keyValuePairs, Collections.<KeyValuePair>emptyList());
    }

    public void testGetLeadingWildcardStringsOneWildCard() {
        //arrange
        final String searchValueWithWildcard1 = SEARCH_VALUE_WITH_WILDCARD_1;

        KeyValuePair keyValuePair1 = new KeyValuePair(SystemField.CLUSTER_SERVICE_NAME, new Object());
        KeyValuePair keyValuePairWithWildcard1 = new KeyValuePair(SystemField.CLUSTER_SERVICE_INFO, searchValueWithWildcard1);


        // Only the String value that starts with '%' is expected back; the pair holding a plain
        // Object is dropped.
        KeyValuePair[] keyValuePairs = {keyValuePair1, keyValuePairWithWildcard1};

        doTestGetLeadingWildcardStrings(keyValuePairs, Collections.singletonList(keyValuePairWithWildcard1));
    }

    public void testGetLeadingWildcardStringsTwoWildCards() {
        //arrange
        final String searchValueWithWildcard1 = SEARCH_VALUE_WITH_WILDCARD_1;
        final String searchValueWithWildcard2 = SEARCH_VALUE_WITH_WILDCARD_2;

        KeyValuePair keyValuePairWithWildcard1 = new KeyValuePair(SystemField.CLUSTER_SERVICE_NAME, searchValueWithWildcard1);
        KeyValuePair keyValuePairWithWildcard2 = new KeyValuePair(SystemField.CLUSTER_SERVICE_INFO, searchValueWithWildcard2);


        KeyValuePair[] keyValuePairs = {keyValuePairWithWildcard1, keyValuePairWithWildcard2};

        // Both pairs are expected in input order, because List equality compares element by
        // element.
        doTestGetLeadingWildcardStrings(keyValuePairs, Arrays.asList(keyValuePairWithWildcard1, keyValuePairWithWildcard2));
    }

    private static void doTestGetLeadingWildcardStrings(@NotNull final KeyValuePair[] inKeyValuePairs,
                                                        @NotNull final List<KeyValuePair> inExpectedResult) {
        //arrange
        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);
        // Replayed with no expectations, so getLeadingWildcardStrings must work from the pairs
        // alone without touching the calculator.
        EasyMock.replay(entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        //assert
        assertEquals(inExpectedResult, defaultHeavyQueryDetector.getLeadingWildcardStrings(inKeyValuePairs));

        EasyMock.verify(entityColumnCalculator);

    }

    //
    // Private utility methods
    //

    /**
     * Do common logic to test Leading Wildcard.
     * It is invoked from a few test methods...
     *
     * @param inStringValue     - string value of a KeyValuePair
     * @param inExpectedMessage - expected logger message value...
     */
    private static void doTestIsHeavyQueryCheckWildcard(@NotNull final String inStringValue,
                                                        @Nullable final String inExpectedMessage) {
        final Logger mockLogger = prepareMockLogger(inExpectedMessage);

        DomainQuery domainQuery = EasyMock.createMock(DomainQuery.class);

        List<Class> jointEntities = Collections.emptyList();
        EasyMock.expect(domainQuery.getJointEntities()).andReturn(jointEntities).once();

        KeyValuePair[] keyValuePairs = new KeyValuePair[1];
        // A single field value under BUSER_FULL_NAME that carries the search string under test.
        KeyValuePair keyValuePair = new KeyValuePair(SecurityBizMetafield.BUSER_FULL_NAME, inStringValue);
        keyValuePairs[0] = keyValuePair;
        EasyMock.expect(domainQuery.getFieldValues()).andReturn(keyValuePairs).once();

        // anyTimes allows the no-wildcard case to skip this call while the wildcard cases make it.
        EasyMock.expect(domainQuery.isDqIgnoringHeavyQueryWarning()).andReturn(false).anyTimes();

        EntityColumnCalculator entityColumnCalculator = EasyMock.createMock(EntityColumnCalculator.class);

        EasyMock.replay(domainQuery, entityColumnCalculator);

        final DefaultHeavyQueryHandler defaultHeavyQueryDetector = new DefaultHeavyQueryHandler(entityColumnCalculator);
        // Runs with QTASK_EXISTS and no joins, so only the wildcard check can make the query
        // heavy.
        defaultHeavyQueryDetector.handleHeavyQuery(domainQuery, QueryTask.QTASK_EXISTS, HQL_QUERY_STRING);

        EasyMock.verify(domainQuery, entityColumnCalculator);
        PowerMock.verify(mockLogger);
    }

    // Checking message
    private static Logger prepareMockLogger(@Nullable final String inExpectedMessage) {
        // The lambda records the expected calls on the logger made for DefaultHeavyQueryHandler.
        // With a null message it records none, and the no-wildcard case relies on that to expect
        // no warning.
        return MockTestUtils.createMockLoggerForClass(DefaultHeavyQueryHandler.class, inLogger -> {
            if (inExpectedMessage != null) {
                // At record time any non-null String is accepted; when warn is actually called,
                // the andAnswer callback checks the real text.
                inLogger.warn(EasyMock.notNull(String.class));
                EasyMock.expectLastCall().andAnswer(() -> {
                    String message = (String) EasyMock.getCurrentArguments()[0];
                    // The message must start with the fixed prefix, contain the reason passed in
                    // and include the HQL string, so each warning names both why the query is
                    // heavy and which query it is.
                    assertTrue(message.startsWith("Potentially slow query is about to be executed: "));
                    assertTrue(message.contains(inExpectedMessage));
                    assertTrue(message.contains(HQL_QUERY_STRING));
                    // warn returns void, so the answer returns null.
                    return null;
                });
            }
        });
    }
}
