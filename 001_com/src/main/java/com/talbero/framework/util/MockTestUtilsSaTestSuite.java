/*
 * Checks that MockTestUtils.useLightWeightPersistenceTemplate lets persistence code run against a
 * HibernateApi mock in three settings: a template built directly in a test method, one built
 * inside a nested class, and one reached through AbstractConfigProvider.clearConfigSetting. Each
 * test records HibernateApi expectations through the consumer, runs the code, and asserts a
 * successful MessageCollector. It then verifies the HibernateApi mock and all PowerMock class
 * mocks. suite() wraps the class in a PowerMockSuite so the JUnit 3 tests run under PowerMock.
 */
package com.talbero.framework.util;

import com.talbero.framework.configuration.AbstractConfigProvider;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.junit.Assert;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * Unit tests for MockTestUtils.
 */
@PowerMockIgnore({
        "javax.management.*",
        "com.yourkit.*",
        "org.apache.log4j.*"})
@PrepareForTest(
        {
                // HibernateApi must be prepared so useHibernateApiMock can stub its static
                // getInstance. PowerMock intercepts new calls only in prepared classes, so listing
                // AbstractConfigProvider covers constructions made from its code.
                HibernateApi.class,
                AbstractConfigProvider.class
        })
public class MockTestUtilsSaTestSuite extends BaseTestCase {

    public MockTestUtilsSaTestSuite(final String inS) {
        super(inS);
    }

    // PowerMockSuite runs each test method through PowerMock, which the static and constructor
    // mocking in MockTestUtils requires.
    public static TestSuite suite() throws Exception {
        return new PowerMockSuite(
                MockTestUtilsSaTestSuite.class.getSimpleName(),
                MockTestUtilsSaTestSuite.class);
    }

    public void testUseLightWeightPersistenceTemplate() throws Exception {
        // find is expected exactly once with QUERY_STRING; a second call or a different argument
        // makes the mock throw.
        HibernateApi hibernateApiMock = MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi ->
                EasyMock.expect(inHibernateApi.find(EasyMock.eq(QUERY_STRING)))
                        .andReturn(QUERY_RESULT)
                        .once());
        // This one-argument constructor call is the form matched by the expectNew answer from
        // MockTestUtils.
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate<>(new UserContext(1L, "testUser"));

        MessageCollector messageCollector = persistenceTemplate.invoke(
                new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        // When find reaches the mock it returns the QUERY_RESULT list itself, so
                        // the cast holds and setResult stores [1, 2].
                        List<Integer> numbers = (List<Integer>) getHibernateApi().find(QUERY_STRING);
                        setResult(numbers);
                    }
                });

        TestUtils.assertTrueResponseSuccess(messageCollector);
        // assertEquals compares the lists with equals; here the stored result is the very [1, 2]
        // list the mock returned.
        Assert.assertEquals(QUERY_RESULT, persistenceTemplate.getResult());

        // verify fails unless find ran exactly once; verifyAll then checks PowerMock's replayed
        // class mocks.
        EasyMock.verify(hibernateApiMock);
        PowerMock.verifyAll();
    }

    public void testUseLightWeightPersistenceTemplateInnerInvokerClass() throws Exception {
        final HibernateApi hibernateApiMock = MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi ->
                EasyMock
                        .expect(inHibernateApi.find(EasyMock.eq(QUERY_STRING)))
                        .andReturn(QUERY_RESULT)
                        .once());

        // Builds and invokes the template from a nested static class rather than from the test
        // method.
        final MessageCollector messageCollector = new PersistenceTemplateInvoker().invokePersistenceTemplate();
        TestUtils.assertTrueResponseSuccess(messageCollector);

        EasyMock.verify(hibernateApiMock);
        PowerMock.verifyAll();
    }


    public void testUseLightWeightPersistenceTemplateExternalClass() throws Exception {
        final HibernateApi hibernateApiMock = MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi -> {
            // Any DomainQuery returns [1, 2] once; the loop then expects delete(1) and delete(2)
            // once each, so verification shows every returned entity was deleted.
            EasyMock.expect(inHibernateApi.findEntitiesByDomainQuery(EasyMock.anyObject(DomainQuery.class)))
                    .andReturn(QUERY_RESULT)
                    .once();
            for (Integer configToDelete : QUERY_RESULT) {
                // The cast to Object selects the delete(Object) overload, and eq matches each
                // Integer by equals.
                inHibernateApi.delete((Object) EasyMock.eq(configToDelete));
                EasyMock.expectLastCall().once();
            }
        });

        Config configMock = EasyMock.createMock(Config.class);
        // getConfigId is allowed one call and returns the id "1".
        EasyMock.expect(configMock.getConfigId())
                .andReturn("1")
                .once();
        EasyMock.replay(configMock);

        // The anonymous stub below does not override clearConfigSetting, so
        // AbstractConfigProvider's own implementation runs here.
        MessageCollector messageCollector = _abstractConfigProvider.clearConfigSetting(TEST_USER, configMock);

        TestUtils.assertTrueResponseSuccess(messageCollector);

        EasyMock.verify(hibernateApiMock);
        PowerMock.verifyAll();
    }

    // Creates and invokes the template inside a nested class, so construction happens outside the
    // test method body.
    private static class PersistenceTemplateInvoker {
        @NotNull
        MessageCollector invokePersistenceTemplate() {
            PersistenceTemplate persistenceTemplate = new PersistenceTemplate<>(new UserContext(1L, "testUser"));

            return persistenceTemplate.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    List<Integer> numbers = (List<Integer>) getHibernateApi().find(QUERY_STRING);
                    setResult(numbers);
                }
            });
        }
    }

    /** Stub implementation only for testUseLightWeightPersistenceTemplateExternalClass */
    private final AbstractConfigProvider _abstractConfigProvider = new AbstractConfigProvider() {

        // These overrides return null or false, or do nothing; only the inherited
        // clearConfigSetting path is exercised.
        @Override
        public Object getEffectiveSetting(final UserContext inUserContext, final Config inConfig) {
            return null;
        }

        @Override
        public boolean verifyCache(final UserContext inUserContext, final Config inConfig) {
            return false;
        }

        @Override
        public void setCacheProvider(final String inCacheProvider) {

        }

        @Override
        public void clearCachedValues(final Config inConfig) {

        }
    };

    // Query text matched by eq in the find expectations.
    static final String QUERY_STRING = "queryString";
    // Arrays.asList gives a fixed-size list; the mock returns this exact instance, and the
    // external-class test expects one delete per element.
    private static final List<Integer> QUERY_RESULT = Arrays.asList(1, 2);

    // User passed to clearConfigSetting; its id and name match the contexts built in the other
    // tests.
    private static final UserContext TEST_USER = new UserContext(1L, "testUser");

}
