package com.talbero.argo.testharness;

import com.google.common.base.Preconditions;
import com.talbero.argo.models.N4SetupModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;

/**
 * Adapts {@link BaseN4Test} for use by test cases that do not extend it.
 *
 * Always surround usages of this class with a try-finally clause, such as:
 * <pre>
 *     N4TestAdapter adapter = N4TestAdapter.create();
 *     try {
 *     } finally {
 *         N4TestAdapter.destroyPrevious();
 *     }
 * </pre>
 *
 * @see BaseN4Test
 */
public class N4TestAdapter implements HasHarness {
	private static final Logger LOGGER = Logger.getLogger(N4TestAdapter.class);

	/**
	 * A single adapter is held for the whole JVM. Any BaseN4Test constructor fails while it is
	 * set.
	 */
	private static final AtomicReference<N4TestAdapter> CURRENT = new AtomicReference<>();

	private BaseN4Test _test; //a null field indicates that destroy() has been called

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	/**
	 * Creates an adapter backed by a test with the given fixtures, registers it as the current adapter and sets up the fixtures.
	 *
	 * @param inFixtures must not be null
	 *
	 * @see #destroyPrevious()
	 */
	public static N4TestAdapter create(TestFixture... inFixtures) {
		Preconditions.checkNotNull(inFixtures);
		// Any adapter still registered from an earlier test makes the BaseN4Test constructor below
		// fail.
		assertOneAdapterPerTest();

		// Constructing this anonymous test takes a new test id, which assertOneAdapterPerTest
		// later compares against.
		BaseN4Test test = new BaseN4Test() {
			@Override
			protected Collection<TestFixture> getFixtures() {
				return Arrays.asList(inFixtures);
			}
		};

		N4TestAdapter adapter = new N4TestAdapter(test);
		// The adapter is registered before setup, so destroyPrevious can still tear it down when
		// setup throws.
		CURRENT.set(adapter);
		adapter.setup();
		return adapter;
	}

	static void assertCleanedUp() {
		if (CURRENT.get() != null) {
			throw new AssertionError("a previous test used " + N4TestAdapter.class.getSimpleName() + " but failed to clean it up during tearDown()");
		}
	}

	static void assertOneAdapterPerTest() {
		N4TestAdapter current = CURRENT.get();
		if (current != null) {
			BaseN4Test test = current._test;
			// The ids match only if no other BaseN4Test was constructed after this adapter's test.
			if (test != null && test._testId == BaseN4Test.getCurrentTestId()) {
				throw new AssertionError("only one " + N4TestAdapter.class.getSimpleName() + " may be created in each test");
			}
		}
	}

	/**
	 * Destroys the current N4TestAdapter, if there is one, and clears it. If there is none, this method does nothing.
	 */
	public static void destroyPrevious() throws Exception {
		// getAndSet clears the slot before destroying, so it is empty even if destroy() throws.
		N4TestAdapter previous = CURRENT.getAndSet(null);
		if (previous != null) {
			previous.destroy();
		}
	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	private N4TestAdapter(BaseN4Test inBackingTest) {
		_test = inBackingTest;
	}

	@Override
	public TestHarness harness() {
		// After destroyPrevious, _test is null and this call fails.
		return _test.harness();
	}

	public void writeModel(N4SetupModel inModel) {
		harness().writeModel(inModel);
	}

	public void writeModels(N4SetupModel inModel, N4SetupModel... inModels) {
		harness().writeModels(inModel, inModels);
	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	/** Sets up the test using {@link BaseN4Test}. Exceptions are converted to AssertionError */
	private void setup() {
		try {
			_test.beforeTestIncludeFixtures();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Destroys the test using {@link BaseN4Test} and then nulls the test in this wrapper. */
	private void destroy() throws Exception {
		try {
			// Log assertions are checked before the harness and fixtures are torn down.
			try {
				_test.afterTestLogAssertions();
			} finally {
				_test.afterTestDestroyHarness();
			}
		} finally {
			_test = null;
		}
	}
}
