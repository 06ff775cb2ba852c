/*
 * Checks each factory in Suppliers: fixed instances, reflective construction from a class or
 * constructor, the supplier function, composition and consumer decoration. Most cases pass the
 * supplier through SerializableUtils.copySerializable and repeat the assertions on the copy. The
 * assertSame and assertNotSame checks tell suppliers that reuse one object apart from those that
 * build a new object per call.
 */
package com.talbero.framework.util;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Assert;
import org.junit.Test;

public class SuppliersTest {

    @Test
    public void testInstanceOf() throws Exception {
        Integer i = Integer.valueOf(3);
        Supplier<Integer> supplier = Suppliers.ofInstance(i);
        Assert.assertSame(i, supplier.get());
        Assert.assertSame(i, supplier.get());

        // The copy is expected to hold an equal Integer that is not the original object, yet still
        // return that one object on every call.
        supplier = SerializableUtils.copySerializable(supplier);
        Assert.assertEquals(i, supplier.get());
        Assert.assertNotSame(i, supplier.get());
        Assert.assertSame(supplier.get(), supplier.get());
    }

    @Test
    public void testNewInstanceClass() throws Exception {
        Class<AtomicInteger> clazz = AtomicInteger.class;
        Supplier<AtomicInteger> supplier = Suppliers.newInstance(clazz);
        Assert.assertTrue(supplier.get() instanceof AtomicInteger);
        // Each call runs the no-arg constructor, so two calls give distinct objects.
        Assert.assertNotSame(supplier.get(), supplier.get());

        supplier = SerializableUtils.copySerializable(supplier);
        Assert.assertTrue(supplier.get() instanceof AtomicInteger);
        Assert.assertNotSame(supplier.get(), supplier.get());

    }

    @Test
    public void testConstructorNoArgs() throws Exception {
        Class<AtomicInteger> clazz = AtomicInteger.class;
        Supplier<AtomicInteger> supplier = Suppliers.fromConstructor(clazz.getConstructor());
        Assert.assertTrue(supplier.get() instanceof AtomicInteger);
        Assert.assertNotSame(supplier.get(), supplier.get());

        supplier = SerializableUtils.copySerializable(supplier);
        Assert.assertTrue(supplier.get() instanceof AtomicInteger);
        Assert.assertNotSame(supplier.get(), supplier.get());
    }

    @Test
    public void testConstructorArgs() throws Exception {
        // Integer(int) takes a primitive, so Constructor.newInstance unboxes the stored 4, and
        // each call builds a new but equal Integer.
        Constructor<Integer> constructor = Integer.class.getConstructor(int.class);
        Supplier<Integer> supplier = Suppliers.fromConstructor(constructor, Integer.valueOf(4));
        Assert.assertEquals(4, supplier.get().intValue());
        Assert.assertNotSame(supplier.get(), supplier.get());
        Assert.assertEquals(supplier.get(), supplier.get());

        supplier = SerializableUtils.copySerializable(supplier);
        Assert.assertEquals(4, supplier.get().intValue());
        Assert.assertNotSame(supplier.get(), supplier.get());
        Assert.assertEquals(supplier.get(), supplier.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testConstructorBadArgs() throws Exception {
        // A Float cannot be converted to int, so Constructor.newInstance throws
        // IllegalArgumentException itself. get only catches ReflectiveOperationException, so that
        // exception reaches the test unwrapped.
        Constructor<Integer> constructor = Integer.class.getConstructor(int.class);
        Supplier<Integer> supplier = Suppliers.fromConstructor(constructor, Float.valueOf(3.4f));
        supplier.get();
    }

    @Test(expected = IllegalArgumentException.class)
    public void testConstructorIncorrectNumberOfArgs() throws Exception {
        // Two arguments for a one-parameter constructor fail the same way, and only when get is
        // called, because the supplier stores its arguments without checking them.
        Constructor<Integer> constructor = Integer.class.getConstructor(int.class);
        Supplier<Integer> supplier = Suppliers.fromConstructor(constructor, Integer.valueOf(0), "what");
        supplier.get();
    }

    @Test
    public void testSupplierFunction() throws Exception {

        Supplier<Integer> supplier = Suppliers.ofInstance(4);
        Function<Supplier<Integer>, Integer> f = Suppliers.supplierFunction();

        Assert.assertEquals(4, f.apply(supplier).intValue());
        // ofInstance keeps one stored object, so applying the function twice yields the same
        // instance.
        Assert.assertSame(f.apply(supplier), f.apply(supplier));

        f = SerializableUtils.copySerializable(f);
        Assert.assertEquals(4, f.apply(supplier).intValue());
        Assert.assertSame(f.apply(supplier), f.apply(supplier));
    }

    @Test
    public void testCompose() throws Exception {
        // IntegerSupplier counts up from 0, so successive composed calls give "0" and then "1",
        // one supplier call per get.
        Supplier<Integer> supplier = new IntegerSupplier();
        Function<Integer, String> f = Object::toString;

        Supplier<String> composed = Suppliers.compose(f, supplier);

        Assert.assertEquals("0", composed.get());
        Assert.assertEquals("1", composed.get());

        // The composed lambda is cast to Serializable, so this check passes even though
        // IntegerSupplier does not implement Serializable.
        Assert.assertTrue(composed instanceof Serializable);
    }

    @Test
    public void testFindConstructor() {
        // The String(String) constructor is found from the argument's runtime class, and each get
        // copies the text into a new String.
        Supplier<String> supplier = Suppliers.fromConstructor(String.class, "copyThis");

        Assert.assertEquals("copyThis", supplier.get());
        Assert.assertNotSame(supplier.get(), supplier.get());
        Assert.assertTrue(supplier instanceof Serializable);
    }

    @Test
    public void testFindConstructorInferTypes() {
        // No ArrayList constructor takes a LinkedList exactly, so the matching lookup falls back
        // to the assignable ArrayList(Collection) and copies the empty list.
        Supplier<ArrayList> supplier = Suppliers.fromConstructor(ArrayList.class, Lists.newLinkedList());

        Assert.assertEquals(Collections.emptyList(), supplier.get());
        Assert.assertNotSame(supplier.get(), supplier.get());
    }

    @Test
    public void testFindConstructorNoArguments() {
        // With no parameters the type array is empty, which matches the no-arg constructor.
        Supplier<AtomicBoolean> supplier = Suppliers.fromConstructor(AtomicBoolean.class);

        Assert.assertNotSame(supplier.get(), supplier.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testFindConstructorInvalidTypes() {
        // String has no constructor that accepts an Integer, so the lookup returns null and
        // fromConstructor throws before any supplier exists.
        Suppliers.fromConstructor(String.class, Integer.valueOf(3));
    }

    @Test
    public void testSupplierWithConsumer(){
        Supplier<AtomicInteger> mySupplier = Suppliers.ofInstance(new AtomicInteger());
        // The consumer increments the one stored counter on every get, so it reads 1 and then 2.
        Consumer<AtomicInteger> myConsumer = AtomicInteger::incrementAndGet;

        Supplier<AtomicInteger> combined = Suppliers.withConsumer(mySupplier, myConsumer);

        Assert.assertEquals(1, combined.get().get());
        Assert.assertEquals(2, combined.get().get());

        Assert.assertTrue(combined instanceof Serializable);
    }

    /**
     * Not Serializable; it returns 0, 1, 2 and so on from its own counter, one value per call.
     */
    static class IntegerSupplier implements Supplier<Integer> {
        @Override
        public Integer get() {
            return _counter.getAndIncrement();
        }

        private final AtomicInteger _counter = new AtomicInteger();
    }
}
