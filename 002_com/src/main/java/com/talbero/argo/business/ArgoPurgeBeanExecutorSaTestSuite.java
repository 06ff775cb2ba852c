/*
 * Tests ArgoPurgeBeanExecutor.call under PowerMock by mocking the static methods of ContextHelper
 * and HiberCache and by running the persistence template in a lightweight mode whose HibernateApi
 * expectations each test sets. Three outcomes are checked: a missing entity gives a successful
 * status, a null primary key gives false without any transaction, and a message collector that
 * reports a StaleStateException gives false with no failure counted.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.argo.util.mock.ArgoMockTestUtils;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;
import com.talbero.framework.util.message.MessageCollectorSupplier;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.Supplier;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.hibernate.StaleStateException;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
@PrepareForTest({HibernateApi.class, ContextHelper.class, ArgoPurgeBeanExecutor.class, HiberCache.class})
public class ArgoPurgeBeanExecutorSaTestSuite extends TestCase {

  private static final String PURGE_ENTITY_NAME = "WorkAssignment";
  private static final String TEST_USER = "testUser";

  @SuppressWarnings("UnusedDeclaration")
  public ArgoPurgeBeanExecutorSaTestSuite(String inS) {
    super(inS);
  }

  public static TestSuite suite() throws Exception {
    return new PowerMockSuite(ArgoPurgeBeanExecutorSaTestSuite.class.getSimpleName(), new Class[]{ArgoPurgeBeanExecutorSaTestSuite.class});
  }

  public void testCall() throws Exception {
    //given
    mockContextHelper();
    mockHiberCache(PURGE_ENTITY_NAME);
    // get returns null, so doArchive finds no entity, nothing is archived or purged and the
    // collector has no error.
    MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi -> {
      EasyMock.expect(inHibernateApi.get(EasyMock.anyObject(Class.class), EasyMock.anyString())).andReturn(null).once();
      EasyMock.expect(inHibernateApi.getUniqueEntityByDomainQuery(EasyMock.anyObject(DomainQuery.class)))
              .andReturn(null);
    });

    // A null query id and a primary key of 0 make call run doArchive once, with no failure
    // recording.
    ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor(PURGE_ENTITY_NAME,
            ContextHelper.getThreadUserContext(), null, 0L, new HashMap<>());
    // A missing entity is treated as a successful purge.
    assertTrue(purgeExecutor.call().getStatus());
    PowerMock.verifyAll();
  }

  public void testCallPkNull() throws Exception {
    //given
    ArgoMockTestUtils.mockContextHelper();
    mockHiberCache(PURGE_ENTITY_NAME);
    MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi -> {
    });

    ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor(PURGE_ENTITY_NAME,
            ContextHelper.getThreadUserContext(), null, null, new HashMap<>());
    // The null key makes call return before any transaction, so no HibernateApi expectations are
    // set.
    assertFalse(purgeExecutor.call().getStatus());
    PowerMock.verifyAll();
  }

  public void testCallWithStaleStateException() throws Exception {
    //given
    mockContextHelper();
    mockHiberCache(PURGE_ENTITY_NAME);
    MockTestUtils.useLightWeightPersistenceTemplate(inHibernateApi -> {
      EasyMock.expect(inHibernateApi.get(EasyMock.anyObject(Class.class), EasyMock.anyString())).andReturn(null).once();
      EasyMock.expect(inHibernateApi.getUniqueEntityByDomainQuery(EasyMock.anyObject(DomainQuery.class)))
              .andReturn(null);
    }, mockMessageCollectorSupplier());

    HashMap<String, Long> failuresMap = new HashMap<>();
    ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor(PURGE_ENTITY_NAME,
            ContextHelper.getThreadUserContext(), null, 0L, failuresMap);
    // The stale error turns the status false but leaves failure slot 0 empty, so recordSafeFailure
    // never runs and the map stays empty.
    assertFalse(purgeExecutor.call().getStatus());
    assertEquals(0, failuresMap.size());
    PowerMock.verifyAll();
  }

  private static void mockHiberCache(String inEntityName) {
    PowerMock.mockStatic(HiberCache.class);
    // Maps the entity name to WorkAssignment.class for every call, so doArchive resolves a
    // concrete entity class.
    EasyMock.expect(HiberCache.entityName2EntityClass(inEntityName)).andReturn(WorkAssignment.class).anyTimes();
    PowerMock.replay(HiberCache.class);
  }

  private static Supplier<MessageCollector> mockMessageCollectorSupplier() {
    MessageCollector messageCollector = EasyMock.createMock(MessageCollectorFake.class);
    Exception exception = new StaleStateException("Faked StaleStateException");
    // The exception has no cause, so the text is "Faked StaleStateException\nnull", which contains
    // the STALE_STATE_EXCEPTION marker that call searches for.
    String exceptionMsg = exception.getMessage() + "\n" + exception.getCause();
    BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, exception, exception.getClass().toString(), exceptionMsg);
    EasyMock.expect(messageCollector.getMessages()).andReturn((java.util.List) Collections.singletonList(exceptionMsg)).anyTimes();
    // hasError is always true, so call takes the error branch rather than the warning check.
    EasyMock.expect(messageCollector.hasError()).andReturn(true).anyTimes();
    EasyMock.expect(messageCollector.containsMessageLevel(MessageLevel.SEVERE)).andReturn(false).anyTimes();
    MessageCollectorSupplier messageCollectorSupplier = EasyMock.createMock(MessageCollectorSupplier.class);
    EasyMock.expect(messageCollectorSupplier.get()).andReturn(messageCollector).anyTimes();
    EasyMock.replay(messageCollectorSupplier, messageCollector);
    return messageCollectorSupplier;
  }

  private static void mockContextHelper() {
    UserContext mockUserContext = new UserContext(1L, TEST_USER);
    PowerMock.mockStatic(ContextHelper.class);
    // getThreadUserContext is called once by the test itself to build the executor, and
    // setThreadDataSource(PURGE_JOB) once inside the doArchive transaction.
    EasyMock.expect(ContextHelper.getThreadUserContext()).andReturn(mockUserContext).once();
    ContextHelper.setThreadDataSource(DataSourceEnum.PURGE_JOB);
    PowerMock.expectLastCall().once();
    PowerMock.replay(ContextHelper.class);
  }
}
