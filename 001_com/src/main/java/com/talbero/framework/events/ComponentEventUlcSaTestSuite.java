/*
 * Checks cluster refresh for three clusterable event types: license, variform and metafield. Each
 * test counts the persisted ComponentEvent rows of that type started by this node, triggers
 * refreshFrameworkComponentForCluster, and asserts that the local node succeeded. It then asserts
 * that the count grew. Counting runs in a persistence transaction under the request's user
 * context, so each refresh must store at least one new event row before its test can pass.
 */
package com.talbero.framework.events;

import com.talbero.framework.ComponentEventField;
import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.security.license.LicensedStateTestHelper;

import org.jetbrains.annotations.NotNull;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeMethod;

/**
 * Basic Component Event UlcSaContext Test suite
 * Tests Clusterable event creation and processing.
 */
public class ComponentEventUlcSaTestSuite extends UlcContextSaTestBase {

    public ComponentEventUlcSaTestSuite(final String inName) {
        super(inName);
    }

    @Override
    @BeforeMethod
    protected void setUp()
            throws Exception {
        super.setUp();
    }


    @AfterTest
    @Override
    protected void tearDown()
            throws Exception {
        super.tearDown();
    }

    public void testLicenseRefresher() {
        // the licence check stays in force: the test runs behind it, with the developer licence
        LicensedStateTestHelper.registerDeveloperLicense();
        Long beforeCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH);
        ComponentEventMessageResponse resp = componentRefresher(ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH);
        assertTrue(resp.isLocalNodeSuccess());
        Long afterCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH);

        // A strict increase proves that the refresh stored at least one new event row for this
        // node.
        assertTrue(afterCount > beforeCount);
    }

    public void testVariformRefresher() {
        Long beforeCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH);
        ComponentEventMessageResponse resp = componentRefresher(ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH);
        assertTrue(resp.isLocalNodeSuccess());
        Long afterCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH);

        assertTrue(afterCount > beforeCount);
    }

    public void testMetafieldDictionaryRefresher() {
        Long beforeCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH);
        ComponentEventMessageResponse resp = componentRefresher(ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH);
        assertTrue(resp.isLocalNodeSuccess());
        Long afterCount = getLastEventOfType(ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH);

        assertTrue(afterCount > beforeCount);
    }

    /**
     * Runs the cluster refresh for one event type as the request's user and returns its response,
     * whose local-node success the tests assert.
     */
    private ComponentEventMessageResponse componentRefresher(@NotNull IEventTypeId inEventTypeID){
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        return componentRefresher.refreshFrameworkComponentForCluster(getRequestContext().getUserContext(), inEventTypeID, null);
    }

    private Long getLastEventOfType(@NotNull IEventTypeId inEventTypeID) {
        // A one-element array lets the anonymous callback hand its count back, since a captured
        // local variable cannot be reassigned inside it.
        final long[] eventCount = new long[1];
        PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("ComponentEvent");
                // Filtering on both type id and this node's unique name keeps events from other
                // nodes out of the before and after counts.
                dq.addDqPredicate(PredicateFactory.eq(ComponentEventField.COMEVT_TYPE, inEventTypeID.getTypeId()))
                        .addDqPredicate(PredicateFactory.eq(ComponentEventField.COMEVT_INITIATOR_NODE_NAME, ClusterNodeUtils.getUniqueNodeName()));
                eventCount[0] = HibernateApi.getInstance().findCountByDomainQuery(dq);
            }
        });

        // The primitive count is autoboxed to Long, which the callers compare with >.
        return eventCount[0];
    }
}
