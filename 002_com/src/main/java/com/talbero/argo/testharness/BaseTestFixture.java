package com.talbero.argo.testharness;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A base test fixture.
 *
 * This class uses a lazy harness property that must be setup by the test.
 */
public abstract class BaseTestFixture implements TestFixture {

	/**
	 * This flag is per instance and is never reset by clearHarness, so a reused fixture reports
	 * one-time set-up only once in its lifetime.
	 */
	private final AtomicBoolean _oneTimeSetup = new AtomicBoolean();

	/** Null until assigned by the harness and after it has been cleared */
	private TestHarness _harness;

	@Override
	public final void setHarness(TestHarness inHarness) throws Exception {
		// A second assignment fails until clearHarness runs. The field is set before the hook, so
		// the hook may call harness().
		Preconditions.checkState(_harness == null, "harness has already been assigned");
		_harness = inHarness;
		setHarnessProtected(inHarness);
	}

	/** Returns the harness. It is an error to get the harness before it has been set. */
	protected final TestHarness harness() {
		return Preconditions.checkNotNull(_harness, "harness has not yet been setup by the test");
	}

	/** Hook to assign the harness */
	protected void setHarnessProtected(TestHarness inHarness) throws Exception {
	}

	@Override
	public void tearDownFixture() throws Exception {
	}

	@Override
	public void setUpFixture() throws Exception {
	}

	@Override
	public final void clearHarness() throws Exception {
		try {
			clearHarnessProtected();
		} finally {
			// The field is cleared even if the hook throws, so the fixture can be assigned again.
			_harness = null;
		}
	}

	protected void clearHarnessProtected() throws Exception {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	/**
	 * Returns true only the first time it is called on this fixture.
	 */
	protected boolean isOneTimeSetup() {
		// compareAndSet lets exactly one caller see true, even under concurrent calls.
		return _oneTimeSetup.compareAndSet(false, true);
	}
}
