package com.talbero.argo.testharness;

import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;
import com.talbero.framework.logger.LoggerControl;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.resolver.N4Resolver;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.TestCase;

import org.apache.commons.lang.ClassUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;

/**
 * Base class for JUnit test cases that use fixtures, and/or which use the LoggerControl fixture. Fixtures are collected from
 * {@link RequiredFixture} methods of the test's interfaces and from {@link #getFixtures()}, and are set up before and torn down after each test.
 */
public abstract class BaseN4Test implements N4Resolver, HasHarness {
	private static final Logger LOGGER = Logger.getLogger(BaseN4Test.class);

	private static final AtomicInteger INSTANCE_COUNTER = new AtomicInteger();

	/**
	 * Test methods may use the loggers directly to check for warnings and errors.
	 */
	protected final LoggerControl _loggers = new LoggerControl();

	/** The harness in which the fixtures live */
	private TestHarness _harness;

	/** The fixtures that this test registered into the {@link #_harness} */
	private final List<TestFixture> _fixtures = new ArrayList<>();

	/**
	 * This test instance's distinct ID, which is based on its position in the lifecycle. Test IDs are monotonically increasing.
	 */
	final int _testId;

	public BaseN4Test() {
		// Construction fails off the main thread, or while an N4TestAdapter from an earlier test
		// is still registered.
		assertMainTestThread();
		N4TestAdapter.assertCleanedUp();
		// The id is taken only after both checks pass, so a failed construction consumes no id.
		_testId = INSTANCE_COUNTER.incrementAndGet();
	}

	static {
		LOGGER.setLevel(Level.DEBUG);
	}

	/** Returns the result from {@link #INSTANCE_COUNTER} */
	public static int getCurrentTestId() {
		// This is the id of the most recently constructed test, which is not necessarily the
		// caller's.
		return INSTANCE_COUNTER.get();
	}

	/**
	 * Returns fixtures that are required by all tests in this class.
	 */
	protected Collection<TestFixture> getFixtures() {
		return Collections.emptyList();
	}

	@Before
	public final void beforeTestIncludeFixtures() throws Exception {
		findAllFixtures();
		LOGGER.info("using fixtures: " + _fixtures);

		// Fixtures are set up with dependencies first. The first failure stops set-up of the
		// remaining fixtures; checked exceptions are wrapped in RuntimeException.
		for (TestFixture f : _fixtures) {
			try {
				//all fixtures can and should log
				_loggers.setLevel(f.getClass(), Level.DEBUG);

				f.setUpFixture();
			} catch (Exception e) {
				Throwables.throwIfUnchecked(e);
				throw new RuntimeException(e);
			}
		}
	}

	@Before
	public final void beforeTestCheckForTransaction() throws Exception {
		// Closing the session sits in try/finally so the parameters are unbound even if close()
		// throws.
		if (TransactionParms.isBound()) {
			LOGGER.error("a previous test left transaction parameters bound to this thread, attempting to cleanup session...");
			try {
				Session session = getHibernateApi().getCurrentSession();
				if (session != null) {
					session.close();
				}
			} finally {
				TransactionParms.unbind();
			}
		}

	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	/** Sets org.hibernate.SQL to DEBUG or ERROR */
	protected void setShowSql(boolean inShowSql) {
		Level level = inShowSql ? Level.DEBUG : Level.ERROR;
		_loggers.setLevel("org.hibernate.SQL", level);
	}

	private void findAllFixtures() throws Exception {
		// Annotated fixtures come before getFixtures(), and this order drives set-up order.
		List<TestFixture> allFixtures = processAnnotations();
		allFixtures.addAll(getFixtures());

		// The visited set uses the fixtures' equals/hashCode, so a fixture reached from several
		// roots or through a cycle is added once.
		Set<TestFixture> visited = Sets.newHashSet();
		allFixtures.forEach(f -> addFixtureRecursive(f, visited));
	}

	private List<TestFixture> processAnnotations() throws Exception {
		List<TestFixture> fixtures = new ArrayList<>();
		// The interfaces cover those of the runtime class, its superclasses and their
		// superinterfaces.
		Iterable<Method> methods = findSuperInterfaces().stream()  //Stream<Class<?>>
				.map(Class::getDeclaredMethods)  // => Stream<Method[]>
				.flatMap(Arrays::stream)::iterator;  // => Stream<Method> => Iterable<Method>
		// A method carrying both annotations is handled only as @RequiredFixture.
		for (Method inMethod : methods) {
			if (inMethod.isAnnotationPresent(RequiredFixture.class)) {
				if (!Modifier.isStatic(inMethod.getModifiers())) {
					Assert.fail("@RequiredFixture is only allowed on static interface methods: " + inMethod);
				}
				if (!TestFixture.class.isAssignableFrom(inMethod.getReturnType())) {
					Assert.fail("@RequiredFixture must return a test fixture: " + inMethod);
				}
				// invoke(null) with no arguments requires a static, parameterless method;
				// @RequiredLogs methods instead receive the LoggerControl.
				fixtures.add((TestFixture) inMethod.invoke(null));
			} else if (inMethod.isAnnotationPresent(RequiredLogs.class)) {
				if (!Modifier.isStatic(inMethod.getModifiers())) {
					Assert.fail("@RequiredLogs is only allowed on static interface methods: " + inMethod);
				}
				inMethod.invoke(null, _loggers);
			}
		}
		return fixtures;
	}

	private List<Class> findSuperInterfaces() {
		return ClassUtils.getAllInterfaces(getClass());
	}

	private void addFixtureRecursive(TestFixture inFixture, Set<TestFixture> inVisited) {
		// The fixture is appended after its dependencies (post-order), so reversing the list tears
		// dependents down first.
		if (inVisited.add(inFixture)) {
			for (TestFixture f : inFixture.getDependencies()) {
				addFixtureRecursive(f, inVisited);
			}
			_fixtures.add(inFixture);
		}
	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	@Override
	public final TestHarness harness() {
		// The harness is built lazily on first use. It receives a read-only view of _fixtures, not
		// a copy.
		if (_harness == null) {
			try {
				startN4();
				_harness = newHarness();  //overridable hook
				_harness.setFixtures(Collections.unmodifiableList(_fixtures));
			} catch (Exception e) {
				Throwables.throwIfUnchecked(e);
				throw new RuntimeException(e);
			}
		}
		return _harness;
	}

	public final boolean isHarnessActive() {
		return _harness != null;
	}

	private void startN4() {
		//initializes the session factory
		PersistenceUtils.getSessionFactory();
	}

	/** Can be overridden to return a different test harness */
	protected TestHarness newHarness() {
		return new BaseTestHarness();
	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	@After
	public final void afterTestDestroyHarness() throws Exception {
		LOGGER.debug("entering afterTestDestroyHarness " + Lists.reverse(_fixtures));
		try {
			// The harness must be destroyed before tearDownFixtures clears _fixtures, because the
			// harness iterates that same list through its view.
			destroyHarness();
		} finally {
			tearDownFixtures();
		}
	}

	protected final void destroyHarness() throws Exception {
		if (_harness != null) {
			try {
				_harness.destroy();
			} finally {
				// The field is nulled even if destroy() throws, so a later harness() call builds a
				// fresh harness.
				_harness = null;
			}
		}
	}

	protected final void tearDownFixtures() throws Exception {
		// Every fixture is torn down even if some fail. Only the last failure is rethrown; earlier
		// ones are only logged.
		Throwable caught = null;

		//fixtures tear down in reverse order
		for (TestFixture f : Lists.reverse(_fixtures)) {
			try {
				f.tearDownFixture();
			} catch (Throwable t) {
				LOGGER.error("while tearing down fixture " + f, t);
				caught = t;
			}
		}
		_fixtures.clear();

		if (caught != null) {
			Throwables.throwIfUnchecked(caught);
			throw new RuntimeException(caught);
		}
	}

	@After
	public final void afterTestLogAssertions() {
		_loggers.afterTest();
	}

	// -------------------------------------------------------------------------
	// -------------------------------------------------------------------------

	/** Returns the test name by analyzing the stack trace */
	public static String getTestName() {
		Thread thread = assertMainTestThread();

		StackTraceElement[] elements = thread.getStackTrace();
		StackTraceElement navis = null;
		for (StackTraceElement e : elements) {
			//keeps the outermost com.talbero frame
			if (e.getClassName().startsWith("com.talbero")) {
				navis = e;
			}
		}
		if (navis != null) {
			return navis.getClassName() + '.' + navis.getMethodName();
		}
		// This is reached only when no stack frame belongs to a com.talbero class.
		throw new AssertionError("can't find test name");
	}

	/** Asserts that this method is called on the main test thread and returns it */
	static Thread assertMainTestThread() {
		Thread thread = Thread.currentThread();
		TestCase.assertEquals("operation must occur on main test thread", "main", thread.getName());
		return thread;
	}

	/** Returns the name of the calling test case (without the method name). */
	public static String getTestSuiteName() {
		String testName = getTestName();
		// The name always contains '.', because getTestName joins class and method with one. For
		// example, "com.talbero.FooTest.testBar" gives "com.talbero.FooTest".
		int p = testName.lastIndexOf('.');
		return testName.substring(0, p);
	}

	/**
	 * Uses {@link com.google.common.hash.Hashing#murmur3_128()} to return a Base64url-encoded string derived from the given prefix and suffix, truncated to at most the given number of characters.
	 */
	public static String getUniqueName(String inPrefix, String inSuffix, int inMaxChars) {
		// The chars are hashed without a separator, so ("ab","c") and ("a","bc") give the same
		// name. The same pair always gives the same name.
		HashCode hashCode = Hashing.murmur3_128()
				.newHasher()
				.putUnencodedChars(inPrefix)
				.putUnencodedChars(inSuffix)
				.hash();

		// 16 hash bytes encode to 24 chars, the last two being '=' padding. A limit of 23 or more
		// therefore includes padding, and a negative limit makes substring throw.
		final String unique = BaseEncoding.base64Url()
				.encode(hashCode.asBytes());
		if (unique.length() < inMaxChars) {
			return unique;
		} else {
			return unique.substring(0, inMaxChars);
		}
	}
}
