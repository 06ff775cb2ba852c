package com.talbero.argo.business.bento.processor;

import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.TestCase;

import org.junit.Test;

import rx.Observable;
import rx.Subscription;
import rx.observers.TestSubscriber;
import rx.subjects.BehaviorSubject;

@SuppressWarnings("ALL")
public class BehaviorSubjectTest extends TestCase {

    @Test
    public void testBehaviorSubjectNoInitialValue() {
        // Any two distinct values will do; only their order and identity matter in these tests.
        Integer valueA = 1920;
        Integer valueB = 1921;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        // A subject created without a value replays nothing on subscribe.
        subject.subscribe(testSubscriber);
        // Assert - no values are received
        testSubscriber.assertNoValues();
        // Action
        subject.onNext(valueA);
        // Assert
        testSubscriber.assertValue(valueA);
        // Action
        subject.onNext(valueB);
        // Assert - the subscriber captures all values
        testSubscriber.assertValues(valueA, valueB);
    }

    @Test
    public void testBehaviorSubjectHasInitialValue() {
        Integer valueA = 1920;
        Integer valueB = 1921;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create(valueA);
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        // A subject created with a value replays it to each new subscriber.
        subject.subscribe(testSubscriber);
        // Assert - the initial value is received
        testSubscriber.assertValue(valueA);
        // Action
        subject.onNext(valueB);
        // Assert - the subscriber captures all values
        testSubscriber.assertValues(valueA, valueB);
    }

    @Test
    public void testBehaviorSubjectMidStream() {
        Integer valueA = 1920;
        Integer valueB = 1921;
        Integer valueC = 1922;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        // Action
        subject.onNext(valueA);
        subject.onNext(valueB);
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        // A late subscriber receives only the latest value (valueB), not the earlier valueA.
        subject.subscribe(testSubscriber);
        // Assert - only the latest value is received
        testSubscriber.assertValue(valueB);
        // Action
        subject.onNext(valueC);
        // Assert - the subscriber captures all values since subscribing
        testSubscriber.assertValues(valueB, valueC);
    }

    @Test
    public void testBehaviorSubjectEmitsDuplicateValues() {
        Integer valueA = 1920;
        // valueB is the same reference as valueA; BehaviorSubject does not suppress repeated
        // values.
        Integer valueB = valueA;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create(valueA);
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        subject.subscribe(testSubscriber);
        // Assert - the initial value is received
        testSubscriber.assertValue(valueA);
        // Action
        subject.onNext(valueB);
        // Assert - the duplicate value is emitted too
        testSubscriber.assertValues(valueA, valueB);
    }

    @Test
    public void testBehaviorSubjectDistinctValues() {
        Integer valueA = 1920;
        Integer valueB = new Integer(valueA);
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        // distinct() remembers every value seen so far, not just the last one, so any earlier
        // value sent again is dropped.
        Observable<Integer> distinctObservable = subject.distinct();
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        distinctObservable.subscribe(testSubscriber);
        // Assert - no values received
        testSubscriber.assertNoValues();
        // Action
        subject.onNext(valueA);
        // Assert - a single notification was received
        testSubscriber.assertValue(valueA);
        // Action
        subject.onNext(valueA); // the same value again
        // Assert - the repeated value did not notify
        testSubscriber.assertValue(valueA);
    }

    @Test
    public void testUnsubscribeDistinctObservable() {
        // Arrange
        BehaviorSubject subject = BehaviorSubject.create();
        Observable<Integer> distinctObservable = subject.distinct();
        TestSubscriber<Integer> testSubscriber = TestSubscriber.create();
        Subscription subscription = distinctObservable.subscribe(testSubscriber);
        assertTrue(subject.hasObservers());
        // Action - unsubscribing the derived observable plus subscriber
        // should also unsubscribe the original observable
        subscription.unsubscribe();
        // Unsubscribing downstream also removes the distinct operator's own subscription from the
        // subject.
        assertFalse(subject.hasObservers());
    }

    @Test
    public void testBehaviorSubjectWithMultipleSubscribers() {
        Integer valueA = 1920;
        Integer valueB = 1921;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        TestSubscriber<Integer> testSubscriberX = TestSubscriber.create();
        TestSubscriber<Integer> testSubscriberY = TestSubscriber.create();
        Subscription x = subject.subscribe(testSubscriberX);
        subject.subscribe(testSubscriberY);
        assertTrue(subject.hasObservers());
        // Action - value published to two subscribers
        subject.onNext(valueA);
        // Assert - both notified
        testSubscriberX.assertValue(valueA);
        testSubscriberY.assertValue(valueA);
        // Action - unsubscribing the X observable plus subscriber
        // should not unsubscribe the original observable
        x.unsubscribe();
        // The subject stays observed as long as Y remains subscribed.
        assertTrue(subject.hasObservers());
        // Action - value published to remaining subscriber
        subject.onNext(valueB);
        // Assert - only Y notified
        testSubscriberX.assertValue(valueA);
        testSubscriberY.assertValues(valueA, valueB);
    }

    @Test
    public void testBehaviorSubjectClearCurrentValue() {
        Integer valueA = 1920;
        Integer valueB = 1921;
        // new Integer(0) creates a fresh object, so the reference test in the filter matches only
        // this instance; an autoboxed 0 would be a different, cached object and would pass the
        // filter.
        Integer empty = new Integer(0); // NOT treated as a null value!
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        // filter out the empty value (keys on object reference id)
        Observable<Integer> filteredObservable = subject.filter(value -> value != empty);
        TestSubscriber<Integer> testSubscriberX = TestSubscriber.create();
        filteredObservable.subscribe(testSubscriberX);
        // Action - valueA published to the subject
        subject.onNext(valueA);
        // Assert - the filter let valueA through
        testSubscriberX.assertValue(valueA);
        // Action - empty published next
        subject.onNext(empty);
        // Assert - the filter removed the empty value
        testSubscriberX.assertValue(valueA);
        // Arrange - new subscriber
        TestSubscriber<Integer> testSubscriberY = TestSubscriber.create();
        // The filter runs separately for each subscriber, so the replayed latest value (empty) is
        // dropped for Y as well.
        filteredObservable.subscribe(testSubscriberY);
        // Assert - the latest value (empty) is replayed but filtered out
        testSubscriberY.assertNoValues();
        // Action
        subject.onNext(valueB);
        testSubscriberY.assertValue(valueB);
        testSubscriberX.assertValues(valueA, valueB);
    }

    @Test
    public void testBehaviorSubjectGetValue() {
        Integer valueA = 1920;
        Integer valueB = 1921;
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        // Assert/Action - no value is yet set
        assertNull(subject.getValue());
        // Action
        subject.onNext(valueA);
        // Assert
        assertSame(valueA, subject.getValue());
    }

    @Test
    public void testBehaviorSubjectDoOnSubscribe() {
        AtomicInteger actualSubscriberCount = new AtomicInteger();
        // Arrange
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        Observable filteredObservable = subject.filter(value -> value > 10);

        TestSubscriber<Integer> testSubscriber = new TestSubscriber<>();
        subject.subscribe(testSubscriber);
        filteredObservable.subscribe(testSubscriber);
    }


}
