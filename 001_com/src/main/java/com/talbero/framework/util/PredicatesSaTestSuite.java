/*
 * JUnit 4 tests of Predicates: the null checks, the constant predicates, equalTo, matchesClass and
 * both or overloads. Several tests round-trip a predicate through
 * SerializableUtils.copySerializable and check that it still behaves the same, which relies on the
 * intersection casts to Serializable in Predicates. The or tests use EasyMock predicates and a
 * throwing predicate to show that components run in order and stop at the first true one.
 */
package com.talbero.framework.util;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Predicate;

import org.easymock.EasyMock;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PredicatesSaTestSuite {

    static final Predicate<Integer> GREATER_THAN_ZERO = inInt -> inInt > 0;
    static final Predicate<Integer> EQUAL_TO_ZERO = inInt -> inInt == 0;
    /**
     * Tests the low bit, so negative odd numbers count too: -1 & 1 is 1, giving true, while -2 & 1
     * is 0.
     */
    static final Predicate<Integer> ODD = inInt -> (inInt & 0x1) != 0;
    /**
     * Throws whenever it is evaluated; placed after a component that returns true, it shows the or
     * stops before reaching it.
     */
    static final Predicate<Integer> THROWS = inInt -> {
        throw new IllegalArgumentException();
    };

    @Test
    public void testIsNotNull() throws Exception {
        Predicate<Integer> p = Predicates.isNotNull();
        assertTrue(p.test(1));
        assertFalse(p.test(null));

        assertTrue(p instanceof Serializable);

        p = SerializableUtils.copySerializable(p);
        assertTrue(p.test(1));
        assertFalse(p.test(null));

        // isNotNull captures nothing, and the test requires two calls to return the very same
        // instance.
        assertSame(Predicates.isNotNull(), Predicates.isNotNull());
    }

    @Test
    public void testIsNull() throws Exception {
        Predicate<Integer> p = Predicates.isNull();
        assertFalse(p.test(1));
        assertTrue(p.test(null));

        assertTrue(p instanceof Serializable);
        assertSame(Predicates.isNull(), p);
    }

    @Test
    public void testAlwaysTrue() throws Exception {
        Predicate<Integer> p = Predicates.alwaysTrue();
        assertTrue(p.test(null));
        assertTrue(p.test(1));
        assertSame(p, Predicates.alwaysTrue());

        assertTrue(p instanceof Serializable);

        p = SerializableUtils.copySerializable(p);
        assertTrue(p.test(null));
        assertTrue(p.test(1));
        assertTrue(p instanceof Serializable);

        // Deserialization produces a new object, so the copy differs from the instance alwaysTrue
        // returns.
        assertNotSame(p, Predicates.alwaysTrue());
    }

    @Test
    public void testAlwaysFalse() throws Exception {
        Predicate<Integer> p = Predicates.alwaysFalse();
        assertFalse(p.test(null));
        assertFalse(p.test(1));
        assertSame(p, Predicates.alwaysFalse());

        assertTrue(p instanceof Serializable);
    }

    @Test
    public void testEqualTo() throws Exception {
        // equalTo compares with Objects.equals, so 9409 boxed into distinct Integer objects still
        // matches; test(null) is false because null differs from 9409.
        Predicate<Integer> p = Predicates.equalTo(9409);
        assertTrue(p.test(9409));
        assertFalse(p.test(null));
        assertFalse(p.test(0));

        assertTrue(p instanceof Serializable);

        // The copy keeps the captured target, so the same three results hold after serialization.
        p = SerializableUtils.copySerializable(p);
        assertTrue(p.test(9409));
        assertFalse(p.test(null));
        assertFalse(p.test(0));

        assertTrue(p instanceof Serializable);
    }

    @Test
    public void testMatchesClass() throws Exception {
        // matchesClass compares getClass() with ==: RuntimeException is a superclass and
        // CancellationException a subclass of IllegalStateException, so both fail, and null fails
        // before getClass is reached.
        Predicate<Object> p = Predicates.matchesClass(IllegalStateException.class);
        assertTrue(p.test(new IllegalStateException()));
        assertFalse(p.test(new RuntimeException()));
        assertFalse(p.test(new CancellationException()));
        assertFalse(p.test(null));
    }

    @Test
    public void testMatchesClassSerializable() throws Exception {
        Predicate<Object> p = Predicates.matchesClass(Integer.class);
        assertTrue(p instanceof Serializable);
        Predicate<Object> copy = SerializableUtils.copySerializable(p);
        // The copy's _clazz resolves to the same loaded Integer.class object.
        assertSame(Integer.class, ((Predicates.MatchesClassPredicate) copy)._clazz);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testMatchesClassAbstract() {
        // Number is abstract, so the first checkArgument in MatchesClassPredicate throws
        // IllegalArgumentException.
        Predicates.matchesClass(Number.class);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testMatchesClassInterface() {
        // Interfaces also carry the abstract modifier, so List is rejected by the first
        // checkArgument before the interface check runs.
        Predicates.matchesClass(List.class);
    }

    @Test
    public void testOrWithTwoPredicates() {
        // Trace: -1 fails both; 0 fails GREATER_THAN_ZERO and passes EQUAL_TO_ZERO; positive
        // values pass on the first component.
        Predicate<Integer> p = Predicates.or(GREATER_THAN_ZERO, EQUAL_TO_ZERO);
        assertFalse(p.test(-1));
        assertTrue(p.test(0));
        assertTrue(p.test(1));
        assertTrue(p.test(2));
    }

    @Test
    public void testOrShortCircuit() {
        //noinspection unchecked
        Predicate<Integer> p1 = GREATER_THAN_ZERO;
        //noinspection unchecked
        Predicate<Integer> p2 = EasyMock.createMock(Predicate.class);
        // p2 is replayed with no expectations, so any call to it throws; GREATER_THAN_ZERO is true
        // for 1, so p2 is never called and verify passes.
        EasyMock.replay(p2);
        Predicate<Integer> orPredicate = Predicates.or(p1, p2);
        assertTrue(orPredicate.test(1));
        EasyMock.verify(p2);
    }

    @Test
    public void testOrWithMultiplePredicates() {
        // Trace for -2: it is not zero, -2 & 1 is 0, and it is not positive, so the result is
        // false; -1 passes through ODD.
        Predicate<Integer> p = Predicates.or(EQUAL_TO_ZERO, ODD, GREATER_THAN_ZERO);
        assertFalse(p.test(-2));
        assertTrue(p.test(-1));
        assertTrue(p.test(0));
        assertTrue(p.test(1));
        assertTrue(p.test(2));

        // 1 is odd, so THROWS is never evaluated; in the second assertion 0 fails ODD and passes
        // EQUAL_TO_ZERO before THROWS is reached.
        assertTrue(Predicates.or(ODD, THROWS, EQUAL_TO_ZERO).test(1));
        assertTrue(Predicates.or(ODD, EQUAL_TO_ZERO, THROWS).test(0));
    }

    @Test
    public void testOrWithOnePredicate() {
        //noinspection unchecked
        Predicate<Integer> pTrue = EasyMock.createMock(Predicate.class);
        // Each mock allows one call; or over a single predicate reduces to that predicate, so
        // verify confirms each mock was called exactly once.
        EasyMock.expect(pTrue.test(EasyMock.anyObject())).andReturn(true).once();

        //noinspection unchecked
        Predicate<Integer> pFalse = EasyMock.createMock(Predicate.class);
        EasyMock.expect(pFalse.test(EasyMock.anyObject())).andReturn(false).once();

        EasyMock.replay(pTrue, pFalse);

        assertTrue(Predicates.or(pTrue).test(0));
        assertFalse(Predicates.or(pFalse).test(0));

        EasyMock.verify(pTrue, pFalse);
    }

    @Test
    public void testOrWithNoPredicate() {
        // With no components the reduce is empty, and orElse supplies a predicate that is always
        // false.
        Predicate<Integer> p = Predicates.or();
        assertFalse(p.test(0));
    }

    @Test
    public void testOrWithIterable() {
        // Collections.emptyList() matches the Iterable overload; the later calls pass Predicate
        // arguments and so resolve to the varargs overload.
        Predicate<Integer> p = Predicates.or(Collections.emptyList());

        p = Predicates.or(EQUAL_TO_ZERO);

        p = Predicates.or(EQUAL_TO_ZERO, ODD);
    }

}
