package com.talbero.argo.testharness;

import com.talbero.argo.testharness.config.ConfigFixture;

import java.util.Collections;

import org.easymock.EasyMock;
import org.junit.After;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

/**
 * @see N4TestAdapter
 */
public class N4TestAdapterSaTestSuite {

    @Rule
    public final ExpectedException _exceptionRule = ExpectedException.none();

    /**
     * Runs after every test, including ones expected to throw. Without it the adapter left by one
     * test makes the next test's create() or assertCleanedUp() fail.
     */
    @After
    public void destroyPrevious() throws Exception {
        N4TestAdapter.destroyPrevious();
    }

    @Test
    public void testAdapter() {
        final N4TestAdapter adapter = N4TestAdapter.create(ConfigFixture.INSTANCE);

        // This lambda compiles only while harness() is the sole abstract method that ExampleMixin
        // inherits from HasHarness.
        ExampleMixin mixin = adapter::harness;
        Assert.assertEquals(3L, mixin.getValue());
        Assert.assertSame(adapter.harness(), mixin.harness());
    }

    /**
     * Our harness implementation assumes that only one N4TestAdapter may be used per test. We need to make sure it
     * fails quickly and clearly in the case that a developer overlooks this in a test.
     */
    @Test
    public void testTwoAdaptersInOneTest() {
        _exceptionRule.expect(AssertionError.class);
        _exceptionRule.expectMessage("only one N4TestAdapter may be created in each test");

        // The second create() throws; the first adapter is still released by the @After method.
        N4TestAdapter.create();
        N4TestAdapter.create();
    }

    /**
     * Inadvertent failure to call {@link N4TestAdapter#destroyPrevious()} can trigger difficult-to-diagnose failures.
     * Add a check to halt the test if the previous test did not call {@code destroyPrevious()} during tearDown.
     */
    @Test
    public void testAssertCleanedUp() {
        _exceptionRule.expect(AssertionError.class);
        _exceptionRule.expectMessage("a previous test used N4TestAdapter but failed to clean it up during tearDown()");

        // No destroyPrevious() runs between these calls, so assertCleanedUp() sees a live adapter.
        N4TestAdapter.create();
        N4TestAdapter.assertCleanedUp();
    }

    @Test
    public void testDestroyWithNoAdapters() throws Exception {
        // With no adapter created, both calls must complete without throwing.
        N4TestAdapter.assertCleanedUp();
        N4TestAdapter.destroyPrevious();
    }

    @Test
    public void testFixtureMethodsAreInvoked() throws Exception {
        // A strict mock also checks call order: getDependencies, then setUpFixture, then
        // tearDownFixture.
        TestFixture mockFixture = EasyMock.createStrictMock("mockFixture", TestFixture.class);
        // An empty dependency list means no other fixtures are set up before this one.
        EasyMock.expect(mockFixture.getDependencies()).andReturn(Collections.emptyList());
        mockFixture.setUpFixture();
        EasyMock.expectLastCall();
        mockFixture.tearDownFixture();
        EasyMock.expectLastCall();

        EasyMock.replay(mockFixture);

        N4TestAdapter.create(mockFixture);
        N4TestAdapter.destroyPrevious();

        EasyMock.verify(mockFixture);
    }

    interface ExampleMixin extends HasHarness {

        default int getValue() {
            return 3;
        }
    }
}
