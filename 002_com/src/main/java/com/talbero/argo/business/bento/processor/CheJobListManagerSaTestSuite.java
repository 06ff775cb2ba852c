/*
 * Exercises the CHE job list publisher through a subclass that skips the thread-yard and database
 * lookup and shortens every timing: first scheduled query after 1 second, 5 seconds between
 * queries, data stale after 5 seconds. Most tests replace the job list request with a partial
 * EasyMock mock whose sendMessage returns a fixed list. Subscribers count down latches or fill
 * futures, and the tests check which CHE subjects receive values and when. Each test builds its
 * own manager, which starts its scheduler in the constructor, and tearDown shuts that scheduler
 * down.
 */
package com.talbero.argo.business.bento.processor;

import com.google.common.util.concurrent.SettableFuture;
import com.talbero.framework.util.BizViolation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.junit.Test;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

@SuppressWarnings("unchecked")
public class CheJobListManagerSaTestSuite extends TestCase {

  private static final Logger LOGGER = Logger.getLogger(CheJobListManagerSaTestSuite.class);

  private CheJobListManagerTest _cheJobListManager;

  @Override
  public void setUp() throws Exception {
    super.setUp();
    // TRACE makes the manager's subscribe and unsubscribe debug lines visible in the test log.
    Logger.getLogger(CheJobListManager.class).setLevel(Level.TRACE);
  }

  @Override
  public void tearDown() throws Exception {
    super.tearDown();
    // destroy calls shutdownNow, which does nothing on an executor that is already shut down, so
    // testInit's earlier destroy is harmless.
    if (_cheJobListManager != null) {
      _cheJobListManager.destroy();
    }
  }

  @Test
  public void testInit() {
    // The constructor calls init, so the executor exists and is already scheduled before any
    // assertion.
    _cheJobListManager = new CheJobListManagerTest();

    assertNotNull(_cheJobListManager.getExecutor());
    assertNotNull(_cheJobListManager.getObservables());
    assertTrue(_cheJobListManager.getObservables().isEmpty());
    assertFalse(_cheJobListManager.getExecutor().isShutdown());

    _cheJobListManager.destroy();

    assertTrue(_cheJobListManager.getExecutor().isShutdown());
  }

  @Test
  public void testOneSubscriberNoJobs() throws InterruptedException, BizViolation {
    _cheJobListManager = new CheJobListManagerTest();
    // The mock returns an empty list, so publishUpdate never runs. The subject keeps only the null
    // that getObservableForChe pushed, and the null filter drops it.
    mockCheJobsListRequest(_cheJobListManager, 0);
    Long someCheGkey = 123L;
    CountDownLatch latch = new CountDownLatch(1);

    Observable<CheJobs> observable = _cheJobListManager.getObservableForChe(someCheGkey);
    assertNotNull(observable);

    //Act
    Subscription disposable = observable.subscribe(cheJobs -> latch.countDown());

    assertNotNull(disposable);
    //first update will be thrown away
    assertFalse(latch.await(10, TimeUnit.SECONDS));
  }

  @Test
  public void testOneSubscriberOneJob() throws InterruptedException, BizViolation {
    _cheJobListManager = new CheJobListManagerTest();
    // Gkeys are random longs, so the test uses the returned list instead of fixed values.
    List<Long> cheGkeys = mockCheJobsListRequest(_cheJobListManager, 1);
    assertNotNull(cheGkeys);
    assertEquals(1, cheGkeys.size());
    Long validCheGkey = cheGkeys.get(0);

    CountDownLatch latch1 = new CountDownLatch(1);
    Observable<CheJobs> observable = _cheJobListManager.getObservableForChe(validCheGkey);
    assertNotNull(observable);
    //Act
    Subscription disposable = observable.subscribe(cheJobs -> latch1.countDown());
    assertNotNull(disposable);

    // A CHE that is not returned by the request must not receive anything
    Long someCheGkey = 1234L;
    CountDownLatch latch2 = new CountDownLatch(1);
    // The mock returns the same list for every yard's call, and that list holds only the valid
    // CHE's jobs. publishUpdate routes by the jobs' own gkey, so the subject for 1234 is never
    // fed.
    Subscription disposable2 = _cheJobListManager.getObservableForChe(someCheGkey).subscribe(cheJobs -> latch2.countDown());
    assertNotNull(disposable2);

    //Wait for at least one scheduled query
    Thread.sleep((_cheJobListManager.getSchedulerWaitDelay() + 1) * 1000);

    //Note that latch1 is the latch for the valid CHE and latch2 is for the unexpected CHE
    assertTrue(latch1.await(10, TimeUnit.SECONDS));
    assertFalse(latch2.await(10, TimeUnit.SECONDS));
  }

  @Test
  public void testScheduledQueryAfterRuntimeFailure() throws InterruptedException, BizViolation {
    _cheJobListManager = new CheJobListManagerTest();
    // Only sendMessage is mocked; every other method of the request keeps its real behaviour.
    CheJobsListRequest cheJobsListRequest = EasyMock.createMockBuilder(CheJobsListRequest.class)
            .addMockedMethod("sendMessage").createMock();
    Long cheGkey = 123L;
    List<CheJobs> cheJobs = new ArrayList<>();
    cheJobs.add(new CheJobs(cheGkey, "CHE" + cheGkey, "default", "default", null));
    // The query on subscribing and the first scheduled query fail; a later scheduled query must
    // still run and publish.
    EasyMock.expect(cheJobsListRequest.sendMessage((Map<String, Long>) EasyMock.anyObject(),
            (String) EasyMock.anyObject(), (String) EasyMock.anyObject()))
            .andThrow(new IllegalStateException("query failed")).times(2).andReturn(cheJobs).anyTimes();
    EasyMock.replay(cheJobsListRequest);
    _cheJobListManager.setCheJobsListRequest(cheJobsListRequest);

    CountDownLatch latch = new CountDownLatch(1);
    _cheJobListManager.getObservableForChe(cheGkey).subscribe(inCheJobs -> latch.countDown());
    // The budget is 3 * 5 + 2 = 17 seconds. It covers scheduled runs at roughly 1, 6 and 11
    // seconds, so the third call, the first that succeeds, can still land. It can land only
    // because the scheduled runnable catches RuntimeException and the fixed-delay schedule keeps
    // going.
    assertTrue(latch.await(3 * _cheJobListManager.getSchedulerWaitDelay() + 2, TimeUnit.SECONDS));
  }

  @Test
  public void testTwoSubscribersOneJobEach() throws InterruptedException, TimeoutException, ExecutionException, BizViolation {
    _cheJobListManager = new CheJobListManagerTest();
    // Each CHE gets its own yard id from the overridden info map, so each query cycle makes one
    // sendMessage call per CHE, and every call returns both CHEs' jobs.
    List<Long> cheGkeys = mockCheJobsListRequest(_cheJobListManager, 2);

    Long validCheGkey1 = cheGkeys.get(0);
    Long validCheGkey2 = cheGkeys.get(1);

    // The following steps tests whether the values are right, so latch cannot be used
    SettableFuture<CheJobs> cheJobsPublished1 = SettableFuture.create();
    SettableFuture<CheJobs> cheJobsPublished2 = SettableFuture.create();

    //subscribe for this CHE once
    _cheJobListManager.getObservableForChe(validCheGkey1)
            .subscribe(cheJobs -> cheJobsPublished1.set(cheJobs));
    _cheJobListManager.getObservableForChe(validCheGkey2)
            .subscribe(cheJobs -> cheJobsPublished2.set(cheJobs));

    // SettableFuture keeps only the first value set. A matching gkey shows the first delivery went
    // to the right subject. Delivery does not wait for the schedule, because having no data at
    // subscribe time triggers an immediate query.
    CheJobs cheJobsObserved1 = cheJobsPublished1.get(10, TimeUnit.SECONDS);
    CheJobs cheJobsObserved2 = cheJobsPublished2.get(10, TimeUnit.SECONDS);

    assertNotNull(cheJobsObserved1);
    assertEquals(validCheGkey1, cheJobsObserved1.getCheGkey());
    assertNotNull(cheJobsObserved2);
    assertEquals(validCheGkey2, cheJobsObserved2.getCheGkey());
  }

  @Test
  public void testSameCheJobsNotPublishedAgain() throws InterruptedException, BizViolation {
    _cheJobListManager = new CheJobListManagerTest();

    Long someCheGkey = 12345L;

    // No request is set in this test, so only the direct publishUpdate calls below can give the
    // subject a value.
    CountDownLatch latch = new CountDownLatch(2);
    _cheJobListManager.getObservableForChe(someCheGkey)
            .subscribe(cheJobs -> latch.countDown());

    CheJobs cheJobs1 = new CheJobs(someCheGkey, "CHE01", "N4 Sequence", "N4 Sequence", null);
    _cheJobListManager.publishUpdate(cheJobs1); //first call

    // The await runs its full 10 seconds here, because the count only drops to 1. Its false result
    // is ignored on purpose.
    latch.await(10, TimeUnit.SECONDS);//wait to see if the call goes through
    assertEquals(1, latch.getCount());//we expect to go pass so latch must be 1 now

    //We should see it's not published the second time
    CheJobs cheJobs2 = new CheJobs(someCheGkey, "CHE01", "N4 Sequence", "N4 Sequence", null);
    // Equal constructor arguments give an equal comparison string, so publishUpdate skips onNext.
    _cheJobListManager.publishUpdate(cheJobs2); //second call
    latch.await(10, TimeUnit.SECONDS);//we wait to see that nothing happens here
    assertEquals(1, latch.getCount());//we expect NOT to go pass so latch must still be 1

    //do a third call, make new data to see it is published again
    CheJobs cheJobs3 = new CheJobs(someCheGkey, "CHE01", "N4 Sequence", "Priority", null);
    // A different field plus one added work-instruction entry changes the comparison string, so
    // this value is published and the count reaches 0.
    cheJobs3.addWiInfo(1L, -1L);
    _cheJobListManager.publishUpdate(cheJobs3);
    assertTrue(latch.await(10, TimeUnit.SECONDS));//we should see it pass
  }

  @Test
  public void testSubscribersUnsubscribe() throws BizViolation {
    _cheJobListManager = new CheJobListManagerTest();
    Long someCheGkey = new Random().nextLong();
    Long anotherCheGkey = someCheGkey + 1;
    CountDownLatch latch = new CountDownLatch(1);

    assertEquals(0, _cheJobListManager.getObservables().size());

    //subscribe for this CHE
    Observable<CheJobs> observable1 = _cheJobListManager.getObservableForChe(someCheGkey);

    assertEquals(1, _cheJobListManager.getObservables().size());

    //subscribe for this CHE again
    _cheJobListManager.getObservableForChe(someCheGkey);

    // A second call for the same gkey reuses the existing subject, so the map size stays at one.
    assertEquals(1, _cheJobListManager.getObservables().size());

    //subscribe for anotherCheGkey
    Observable<CheJobs> observable2 = _cheJobListManager.getObservableForChe(anotherCheGkey);

    assertEquals(2, _cheJobListManager.getObservables().size());

    BehaviorSubject<CheJobs> behaviorSubject1 = _cheJobListManager.getObservables().get(someCheGkey);
    BehaviorSubject<CheJobs> behaviorSubject2 = _cheJobListManager.getObservables().get(anotherCheGkey);

    assertFalse(behaviorSubject1.hasObservers());
    Subscription subscription11 = observable1.subscribe(cheJobs -> latch.countDown());
    assertTrue(behaviorSubject1.hasObservers());
    Subscription subscription12 = observable1.subscribe(cheJobs -> latch.countDown());
    assertTrue(behaviorSubject1.hasObservers());
    Subscription subscription13 = observable1.subscribe(cheJobs -> latch.countDown());
    assertTrue(behaviorSubject1.hasObservers());

    assertFalse(behaviorSubject2.hasObservers());
    Subscription subscription21 = observable2.subscribe(cheJobs -> latch.countDown());
    assertTrue(behaviorSubject2.hasObservers());
    Subscription subscription22 = observable2.subscribe(cheJobs -> latch.countDown());
    assertTrue(behaviorSubject2.hasObservers());

    // Every subscription to the filtered observable attaches its own observer to the subject.
    // hasObservers stays true until the last subscription for that gkey is gone.
    subscription12.unsubscribe();
    assertTrue(behaviorSubject1.hasObservers());
    assertTrue(behaviorSubject2.hasObservers());

    subscription21.unsubscribe();
    assertTrue(behaviorSubject1.hasObservers());
    assertTrue(behaviorSubject2.hasObservers());

    subscription13.unsubscribe();
    assertTrue(behaviorSubject1.hasObservers());
    assertTrue(behaviorSubject2.hasObservers());

    subscription11.unsubscribe();
    assertFalse(behaviorSubject1.hasObservers());
    assertTrue(behaviorSubject2.hasObservers());

    subscription22.unsubscribe();
    assertFalse(behaviorSubject1.hasObservers());
    assertFalse(behaviorSubject2.hasObservers());
  }

  /**
   * Returns the gkeys in the order their job lists appear in the mocked result. Each entry gets
   * distinct work-instruction values derived from its gkey, such as 10 * gkey and -10 * gkey.
   */
  private static List<Long> mockCheJobsListRequest(CheJobListManagerTest inCheJobListManager, int inNumberOfCheJobs) {
    CheJobsListRequest cheJobsListRequest = EasyMock.createMockBuilder(CheJobsListRequest.class)
            .addMockedMethod("sendMessage").createMock();
    List<CheJobs> expectedCheJobs = new ArrayList<>();
    List<Long> cheGkeys = new ArrayList<>();
    for (int i = 0; i < inNumberOfCheJobs; i++) {
      long cheGkey = new Random().nextLong();
      CheJobs cheJobs = new CheJobs(cheGkey, "CHE" + cheGkey, "default", "default", null);
      cheJobs.addWiInfo(cheGkey * 10, cheGkey * -10);
      expectedCheJobs.add(cheJobs);
      cheGkeys.add(cheGkey);
    }
    // Recording the expectation calls sendMessage, which declares BizViolation, so the call needs
    // a catch even on a mock.
    try {
      EasyMock.expect(cheJobsListRequest.sendMessage((Map<String, Long>) EasyMock.anyObject(),
              (String) EasyMock.anyObject(), (String) EasyMock.anyObject())).andReturn(expectedCheJobs).anyTimes();
    } catch (BizViolation violation) {
      //must be never expected as mock
    }
    // Storing the mock before replay works because the manager asks for the request only when it
    // queries, and that happens after replay.
    inCheJobListManager.setCheJobsListRequest(cheJobsListRequest);
    EasyMock.replay(cheJobsListRequest);
    return cheGkeys;
  }

  /**
   * Replaces the injection points of the manager: the request object, the yard-info lookup and the
   * three timing getters.
   */
  private static final class CheJobListManagerTest extends CheJobListManager {

    private CheJobsListRequest _cheJobsListRequest;

    CheJobListManagerTest() {
      // The constructor calls init, so the overridden delays are already in force when the
      // executor is scheduled.
      init();
    }

    @Override
    CheJobsListRequest getCheJobsListRequest() {
      // Returns null until a test calls setCheJobsListRequest.
      return _cheJobsListRequest;
    }

    @Override
    protected void updateCheYardInfoMap(Long inCheGkey) {
      Map<String, String> valueMap = new HashMap<>();
      // Suffixing the gkey gives every CHE its own short name, yard id and scope name. Each CHE
      // therefore forms a separate per-yard group in queryJobsFromEcn4.
      valueMap.put(CHE_SHORT_NAME, inCheGkey + "-NAME");
      valueMap.put(YARD_ID, inCheGkey + "-YARD-ID");
      valueMap.put(YARD_SCOPE_NAME, inCheGkey + "-YARD-SCOPE-NAME");
      _cheYardInfoMap.put(inCheGkey, valueMap);
    }

    @Override
    int getSchedulerInitialDelay() {
      return 1;
    }

    @Override
    public int getSchedulerWaitDelay() {
      return 5;
    }

    @Override
    long getExpiresAfter() {
      // With 5 seconds, published data counts as expired soon after a cycle. A new subscription
      // then triggers an immediate query again.
      return 5;
    }

    public void setCheJobsListRequest(CheJobsListRequest inCheJobsListRequest) {
      _cheJobsListRequest = inCheJobsListRequest;
    }
  }
}
