package com.talbero.argo.business.bento.processor;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * This class is used to publish the job list of a CHE to all subscribers.
 * <p>
 * The job lists of all CHEs that have subscribers are queried periodically and published to anyone
 * subscribed to that CHE, but only when they changed.
 * <p>
 * <p><b>Please note</b> that this class is stateful so you have to be careful.
 * </p>
 */
public class CheJobListManager implements ICheJobListManager {

  private static final Logger LOGGER = Logger.getLogger(CheJobListManager.class);

  /**
   * Seconds after initialization before the first scheduled job list query.
   */
  protected static final int SCHEDULER_INITIAL_DELAY = 30;

  /**
   * After initial delay is finished, we query the joblist from EN4 via extension.
   * And if there are any subscribers for a CHE at the time the counter ends we publish the data we got.
   * And then reset back the counter and start again.
   */
  protected static final int SCHEDULER_WAIT_DELAY = 10;

  /**
   * If the data is older than this many seconds it is queried again on a new subscription request
   */
  protected static final long EXPIRES_AFTER = 60; // one minute

  /**
   * Key to store Che Short Name
   */
  protected static final String CHE_SHORT_NAME = "CHE_SHORT_NAME";

  /**
   * Key to store Yard id
   */
  protected static final String YARD_ID = "YARD_ID";

  /**
   * Key to store Yard Scope name
   */
  protected static final String YARD_SCOPE_NAME = "YARD_SCOPE_NAME";

  /**
   * One subject per CHE gkey, created on its first request and never removed, so an entry stays
   * even after all its subscribers leave. The scheduler only queries gkeys whose subject still has
   * observers.
   */
  protected final Map<Long, BehaviorSubject<CheJobs>> _observables = new ConcurrentHashMap<>();

  /**
   * Maps a CHE gkey to its short name, yard id and yard scope name. Request threads write it and
   * the executor thread reads it, so it must be a concurrent map.
   */
  protected final Map<Long, Map<String, String>> _cheYardInfoMap = new ConcurrentHashMap<>();

  protected ScheduledExecutorService _executor;

  /**
   * A single thread runs both the scheduled and the on-demand queries, so they never overlap. With
   * a fixed delay, the next run starts the wait delay after the previous run ends: 30 s first,
   * then 10 s after each finished run.
   */
  public void init() {
    ThreadFactory tf = new ThreadFactoryBuilder().setNameFormat(this.getClass().getSimpleName() + "-%d").build();
    _executor = Executors.newSingleThreadScheduledExecutor(tf);
    _executor.scheduleWithFixedDelay(new Ecn4UpdateRunnable(), getSchedulerInitialDelay(), getSchedulerWaitDelay(), TimeUnit.SECONDS);
  }

  /**
   * Can be called before init. shutdownNow interrupts a running query and drops any queued ones.
   */
  public void destroy() {
    if (_executor != null) {
      _executor.shutdownNow();
    }
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings({"SameParameterValue"})
  @Override
  public Observable<CheJobs> getObservableForChe(@NotNull Long inCheGkey) throws BizViolation {
    // Must run before any query is queued, because queryJobsFromEcn4 reads this entry. If there is
    // no yard or no CHE, it throws before a subject is created.
    updateCheYardInfoMap(inCheGkey);
    //Please note by default BehaviorSubject is synchronous meaning its onNext/onError etc methods are blocking!
    //so if you call onNext, subscribers of the subject will be called in same thread.
    BehaviorSubject<CheJobs> subject = getSubject(inCheGkey);
    // The first subscriber replaces any cached list with null. A stale list is then not replayed,
    // hasData turns false so a query runs, and publishUpdate treats the next result as new even if
    // it equals the old one.
    if (!subject.hasObservers()) {
      //No observers yet: reset the current value so that the job list is queried again
      subject.onNext(null);
    }

    //We want to get rid of null values from returned
    Observable<CheJobs> returnedObservable =
            subject
                    .filter(new Func1<CheJobs, Boolean>() {
                      @Override
                      public Boolean call(CheJobs inCheJobs) {
                        // BehaviorSubject replays its latest value to each new subscriber, and
                        // that value can be the null reset.
                        return inCheJobs != null;
                      }
                    });

    //Now if we do not have any data on this CHE
    if (!hasData(subject)) {
      //try to gather information
      _executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // Runs on the executor thread. A result that arrives before the caller subscribes is
            // still delivered, because the subject replays its latest value.
            queryJobsFromEcn4(Collections.singleton(inCheGkey));
          } catch (BizViolation inBizViolation) {
            LOGGER.error(inBizViolation);
          }
        }
      });
    }
    // Nothing reaches the subject until the caller subscribes. Each subscribe adds one observer to
    // the subject.
    return returnedObservable
            .doOnSubscribe(new Action0() {
              @SuppressWarnings({"Convert2Lambda"})
              @Override
              public void call() {
                LOGGER.debug("Subscribed to inCheGkey: " + inCheGkey);
              }
            })
            .doOnUnsubscribe(new Action0() {
              @SuppressWarnings({"Convert2Lambda"})
              @Override
              public void call() {
                LOGGER.debug("Unsubscribed to inCheGkey: " + inCheGkey);
              }
            })
            .doOnError(new Action1<Throwable>() {
              @Override
              public void call(Throwable inE) {
                LOGGER.error("Caught exception while getting job list for che gkey: " + inCheGkey, inE);
              }
            });
  }

  protected void updateCheYardInfoMap(Long inCheGkey) throws BizViolation {
    Yard threadYard = ContextHelper.getThreadYard();
    if (threadYard == null) {
      LOGGER.error("Thread Yard could not be retrieved!");
      throw BizViolation.create(ArgoPropertyKeys.NO_YARD_IN_CONTEXT, null);
    }
    Che che = (Che) HibernateApi.getInstance().get(Che.class, inCheGkey);
    if (che == null) {
      throw BizViolation.create(ArgoPropertyKeys.CHE_JOBS_LIST_REQUEST_CHE_NOT_FOUND, null, inCheGkey);
    }

    Map<String, String> valueMap = new HashMap<>();
    valueMap.put(CHE_SHORT_NAME, che.getCheShortName());
    // The yard id is the key used to group the query, so a missing id fails here rather than
    // later.
    valueMap.put(YARD_ID, Objects.requireNonNull(threadYard.getId()));
    valueMap.put(YARD_SCOPE_NAME, threadYard.getScopeName());
    _cheYardInfoMap.put(inCheGkey, valueMap);
  }

  boolean hasData(BehaviorSubject<CheJobs> inSubject) {
    CheJobs jobs = inSubject.getValue();
    return jobs != null && !isExpired(jobs);
  }

  boolean isExpired(CheJobs inJobs) {
    // With createdTime 1000 ms and 60 s, the list is fresh up to 61000 ms and expired from 61001
    // ms, because the comparison is strict.
    long expireTime = inJobs.getCreatedTime() + TimeUnit.SECONDS.toMillis(getExpiresAfter());
    return System.currentTimeMillis() > expireTime;
  }

  /**
   * computeIfAbsent on a ConcurrentHashMap is atomic, so concurrent callers for one gkey share the
   * same subject.
   */
  BehaviorSubject<CheJobs> getSubject(Long inCheGkey) {
    //If you try to use Map#putIfAbsent method you will create BehaviorSubject that you won't use
    return _observables.computeIfAbsent(inCheGkey, new Function<Long, BehaviorSubject<CheJobs>>() {
      @SuppressWarnings({"Convert2MethodRef"})
      @Override
      public BehaviorSubject<CheJobs> apply(Long inKey) {
        return BehaviorSubject.create();
      }
    });
  }

  /**
   * This is a snapshot. A subscription made after it waits for the next run or for its own
   * immediate query.
   */
  Set<Long> getChesWithObservers() {
    Set<Long> gkeys = new HashSet<>();
    for (Map.Entry<Long, BehaviorSubject<CheJobs>> e : _observables.entrySet()) {
      if (e.getValue().hasObservers()) {
        gkeys.add(e.getKey());
      }
    }
    return gkeys;
  }

  private class Ecn4UpdateRunnable implements Runnable {
    @Override
    public void run() {
      Set<Long> cheGkeys = getChesWithObservers();
      if (!cheGkeys.isEmpty()) {
        try {
          //when this throws bizviolation it will keep trying but it would be not helpful anyway unless
          // the problem is temporary! so ignore
          queryJobsFromEcn4(cheGkeys);
        } catch (BizViolation inBizViolation) {
          LOGGER.error(inBizViolation);
        } catch (RuntimeException inE) {
          LOGGER.error("Caught exception while querying job lists for che gkeys: " + cheGkeys, inE);
        }
      }
    }
  }

  /**
   * Each gkey must already have an entry in _cheYardInfoMap. Example: CHEs 1 and 2 in yard A and
   * CHE 3 in yard B give two sendMessage calls.
   */
  void queryJobsFromEcn4(Set<Long> inGkeys) throws BizViolation {
    //this is a list as we might call extension with more than one CHE at once
    //we build a list of all CHEs so we make the call once per yard
    ListMultimap<String, Long> yardIdGkeysMap = ArrayListMultimap.create();
    //yard id to yard scope name
    Map<String, String> yardIdScopeNameMap = new HashMap<>();
    //yard id to short name to gkey
    Map<String, Map<String, Long>> cheShortNameGkeyMap = new HashMap<>();

    for (Long cheGKey : inGkeys) {
      Map<String, String> cheYardInfo = _cheYardInfoMap.get(cheGKey);

      yardIdGkeysMap.put(cheYardInfo.get(YARD_ID), cheGKey);
      yardIdScopeNameMap.put(cheYardInfo.get(YARD_ID), cheYardInfo.get(YARD_SCOPE_NAME));
      // Two gkeys with the same short name in one yard collide here, and the later one wins. Each
      // yard's call gets only the map of its own yard.
      cheShortNameGkeyMap.computeIfAbsent(cheYardInfo.get(YARD_ID), inKey -> new HashMap<>())
              .put(cheYardInfo.get(CHE_SHORT_NAME), cheGKey);
    }
    //send one message per yard id
    for (String yardId : yardIdGkeysMap.keySet()) {
      yardIdGkeysMap.get(yardId);
      String yardScopeName = yardIdScopeNameMap.get(yardId);

      // A BizViolation here stops the yards that have not been queried yet.
      List<CheJobs> fromEcn4 = getCheJobsListRequest().sendMessage(cheShortNameGkeyMap.get(yardId), yardId, yardScopeName);
      for (CheJobs joblist : fromEcn4) {
        publishUpdate(joblist);
      }
    }
  }

  /**
   * Creates a subject for a gkey not seen before. onNext is synchronous, so subscribers run on the
   * calling thread, usually the executor thread.
   */
  public void publishUpdate(CheJobs inCheJobs) {
    BehaviorSubject<CheJobs> subject = getSubject(inCheJobs.getCheGkey());
    //this check-then-publish block is not synchronized
    CheJobs previousCheJobs = subject.getValue();
    //Only update and inform subscribers when string representation is different!
    // Publish new values since last change
    if (previousCheJobs == null || !previousCheJobs.toStringToCompare().equals(inCheJobs.toStringToCompare())) {
      subject.onNext(inCheJobs);
    }
  }

  //Value Methods

  int getSchedulerInitialDelay() {
    return SCHEDULER_INITIAL_DELAY;
  }

  /**
   * Getter for scheduler wait delay seconds defined by
   * {@link #SCHEDULER_WAIT_DELAY}
   *
   * @return see description
   */
  public int getSchedulerWaitDelay() {
    return SCHEDULER_WAIT_DELAY;
  }

  /**
   * Getter for expires after constant
   *
   * @return see description
   */
  long getExpiresAfter() {
    return EXPIRES_AFTER;
  }

  CheJobsListRequest getCheJobsListRequest() {
    // A new request object is created on every query.
    return new CheJobsListRequest();
  }

  ScheduledExecutorService getExecutor() {
    return _executor;
  }

  Map<Long, BehaviorSubject<CheJobs>> getObservables() {
    // The map cannot be modified through this view, but the subjects it holds can still be
    // published to.
    return Collections.unmodifiableMap(_observables);
  }
}
