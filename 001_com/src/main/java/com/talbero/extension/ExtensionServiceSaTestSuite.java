/*
 * Checks ExtensionService's add, update, remove and lookup paths for code extensions, libraries
 * and extension injections across a scope chain running from yard through facility, complex and
 * operator to global. setUp builds a fresh TestExtensionServiceDataAccessor, its fixture objects
 * and a new service for every test, and mocks the two static factories through PowerMock. The
 * user-context and extension-context mocks are left in record state, so each test scripts the
 * order of scope coordinates that getScopeCoordinate returns, replays the mocks, drives the
 * service and compares results with the fixture objects that initTestData captured. The last test
 * instead builds its own accessor mock and a hand-made scope chain to check that an empty
 * injection lookup is cached.
 */
package com.talbero.extension;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionService;
import com.talbero.extension.portal.ExtensionServiceDataAccessor;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.portal.IExtensionServiceDataAccessor;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.modules.junit4.PowerMockRunner;

import static com.talbero.framework.extension.FrameworkExtensionTypes.UI_COMMAND_PROVIDER;
import static org.easymock.EasyMock.anyObject;
import static org.easymock.EasyMock.anyString;
import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.replay;
import static org.powermock.api.easymock.PowerMock.mockStatic;
import static org.powermock.api.easymock.PowerMock.replayAll;
import static org.powermock.api.easymock.PowerMock.verify;

/**
 * PrepareForTest names the two classes whose static methods setUp mocks with mockStatic. PowerMock
 * can only intercept static calls on prepared classes, so a class dropped from this list would run
 * its real static method.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({UserContextUtils.class, MessageCollectorFactory.class})
public class ExtensionServiceSaTestSuite extends TestCase {

	// Built in setUp on top of the shared test accessor. Most tests use it, but a few build their
	// own service for an isolated setup.
	private IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> _extensionService;
	// Declared as the interface, but setUp always assigns a TestExtensionServiceDataAccessor.
	// initTestData and one test cast it back to that type and depend on this.
	private IExtensionServiceDataAccessor                                                _extensionServiceDataAccessor;
	// Replayed in setUp with no expectations. Any call the accessor or the service makes to it
	// therefore throws straight away.
	private IExtensionBizFacade                                                          _extensionBizFacade;
	// Also returned by the mocked UserContextUtils.getSystemUserContext and by every stubbed
	// getUserContext. Each test writes its own getScopeCoordinate script for it.
	private UserContext                                                                  _mockUserContext;
	// Returned by every MessageCollectorFactory.createMessageCollector call and replayed with no
	// expectations. Any method called on it throws.
	private MessageCollector                                                             _messageCollectorMock;
	private IExtensionContext                                                            _extensionContext;
	private IExtensionResponse                                                           _extensionResponse;
	// These fixture objects, named by scope level, are filled by initTestData from the accessor's
	// generated data. Each one holds the first entry of its list, or null if that list is empty.
	private IExtension                                                                   _globalCodeExtension;
	// Only the global injections are kept as a whole list. Tests compare results with its first
	// element.
	private List<IExtension>                                                             _globalExtensionInjections;
	private IExtension                                                                   _globalLibrary;
	private IExtension                                                                   _oprCodeExtension;
	private IExtension                                                                   _oprExtensionInjection;
	private IExtension                                                                   _oprLibrary;
	private IExtension                                                                   _cpxCodeExtension;
	private IExtension                                                                   _cpxExtensionInjection;
	private IExtension                                                                   _cpxLibrary;
	private IExtension                                                                   _fctyCodeExtension;
	private IExtension                                                                   _fctyExtensionInjection;
	private IExtension                                                                   _fctyLibrary;
	// The length of each array is the depth of the level: yard 4, facility 3, complex 2, operator
	// 1. The last test mocks these same depths for its hand-built chain. A lower level's array
	// starts with its parent's values, so {1,1,1,1} and {1,1,1,2} are two yards under the facility
	// {1,1,1}.
	private static ScopeCoordinates      YARD_SCOPE_1      = new ScopeCoordinates(new Long[]{1L, 1L, 1L, 1L});
	private static ScopeCoordinates      YARD_SCOPE_2      = new ScopeCoordinates(new Long[]{1L, 1L, 1L, 2L});
	private static ScopeCoordinates      FACILITY_SCOPE_1  = new ScopeCoordinates(new Long[]{1L, 1L, 1L});
	private static ScopeCoordinates      FACILITY_SCOPE_2  = new ScopeCoordinates(new Long[]{1L, 1L, 2L});
	private static ScopeCoordinates      COMPLEX_SCOPE_1   = new ScopeCoordinates(new Long[]{1L, 1L});
	private static ScopeCoordinates      COMPLEX_SCOPE_2   = new ScopeCoordinates(new Long[]{1L, 2L});
	private static ScopeCoordinates      OPERATOR_SCOPE_1  = new ScopeCoordinates(new Long[]{1L});
	private static ScopeCoordinates      OPERATOR_SCOPE_2  = new ScopeCoordinates(new Long[]{2L});
	// Taken from the library's own global constant instead of an array, so it has none of the
	// prefixes above.
	private static ScopeCoordinates      GLOBAL_SCOPE      = ScopeCoordinates.GLOBAL_SCOPE;

	// These names match the fixture objects. The assertions show that the global code extension's
	// getExtensionName equals this constant, and that looking up the library name returns the
	// global library.
	private static final String          CODE_EXTENSION_NAME       = "powMonitorFieldCalculator";
	private static final String          LIBRARY_NAME              = "driveModelConfig";
	// A facility-1 user who looks up this injection name is expected to get the facility
	// injection.
	private static final String          EXTENSION_INJECTION_NAME  = "ClusterServices";

	// JUnit 3 builds one instance per test method, passing the method name through this
	// constructor.
	public  ExtensionServiceSaTestSuite(String name) {
		super(name);
	}

	// Lets a JUnit 3 runner execute the class under PowerMock, which the static mocking in setUp
	// needs. The RunWith annotation does the same for JUnit 4 runners.
	public static TestSuite suite() throws Exception {
		return new PowerMockSuite(ExtensionServiceSaTestSuite.class.getSimpleName(),
		                          ExtensionServiceSaTestSuite.class);
	}

	// Runs before every test, so no test sees mock scripts or service state from an earlier test.
	// The setup order matters: the accessor must exist before initTestData casts it, the static
	// mocks need expectations before replayAll, and the service is built last.
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// With no expectations recorded, replaying this mock makes it reject every call.
		// testFindLibraryByNameFirstTimeLookup later verifies it.
		_extensionBizFacade = createMock(IExtensionBizFacade.class);

		replay(_extensionBizFacade);

		_extensionServiceDataAccessor = new TestExtensionServiceDataAccessor(_extensionBizFacade ,true);

		_messageCollectorMock = createMock(MessageCollector.class);
		// mockStatic has to come before the expect, so that the static call is recorded rather
		// than executed. anyTimes lets the service ask for collectors as often as it needs, and it
		// gets the same mock each time.
		mockStatic(MessageCollectorFactory.class);
		expect(MessageCollectorFactory.createMessageCollector()).andReturn(_messageCollectorMock).anyTimes();

		replay(_messageCollectorMock);

		 // Not replayed here. A test that never scripts and replays it, such as
		 // testRemoveNotCachedExtension, gets a state error from verify.
		 _mockUserContext = createMock(UserContext.class);

		// Must run after the accessor is assigned, because it casts that field to reach the
		// fixture generator.
		initTestData();

		// Left in record state, like the user context. Tests that look up by name stub
		// getUserContext on it and replay it themselves.
		_extensionContext = createMock(IExtensionContext.class);
		_extensionResponse = createMock(IExtensionResponse.class);

		// Calling a void method in record state records one expected setStatus with any status.
		// Under EasyMock's default count of once, a second setStatus call on this mock during a
		// test would throw.
		_extensionResponse.setStatus(anyObject(ExtensionResponseStatus.class));
		replay(_extensionResponse);

		mockStatic(UserContextUtils.class);
		expect(UserContextUtils.getSystemUserContext()).andReturn(_mockUserContext).anyTimes();

		// Replays the two static mocks. The mocks made with EasyMock's createMock are not
		// registered with PowerMock, so this call does not replay the user or extension context.
		replayAll();

		_extensionService = new ExtensionService<>(_extensionServiceDataAccessor);
	}

	// Reads the generated data by level key (1 global, 2 operator, 3 complex, 4 facility) and by
	// kind key. A level or kind missing from the data makes get return null, and the stream call
	// then throws NullPointerException before any test body runs.
	private void initTestData() {
		Map<Integer, Map<String, List<IExtension>>> scopedExtensions = ((TestExtensionServiceDataAccessor)_extensionServiceDataAccessor).generateExtensionsTestData();

		Map<String, List<IExtension>> globalExtensions = scopedExtensions.get(1);
		_globalCodeExtension = globalExtensions.get("CODE_EXTENSION").stream().findFirst().orElse(null);
		_globalLibrary = globalExtensions.get("LIBRARY").stream().findFirst().orElse(null);
		// The global level keeps its whole injection list, while the other levels keep only the
		// first entry.
		_globalExtensionInjections = globalExtensions.get("EXTENSION_TRIGGER");

		Map<String, List<IExtension>> operatorExtensions = scopedExtensions.get(2);
		_oprCodeExtension = operatorExtensions.get("CODE_EXTENSION").stream().findFirst().orElse(null);
		_oprLibrary = operatorExtensions.get("LIBRARY").stream().findFirst().orElse(null);
		_oprExtensionInjection = operatorExtensions.get("EXTENSION_TRIGGER").stream().findFirst().orElse(null);

		Map<String, List<IExtension>> complexExtensions = scopedExtensions.get(3);
		_cpxCodeExtension = complexExtensions.get("CODE_EXTENSION").stream().findFirst().orElse(null);
		_cpxLibrary = complexExtensions.get("LIBRARY").stream().findFirst().orElse(null);
		_cpxExtensionInjection = complexExtensions.get("EXTENSION_TRIGGER").stream().findFirst().orElse(null);

		Map<String, List<IExtension>> facilityExtensions = scopedExtensions.get(4);
		_fctyCodeExtension = facilityExtensions.get("CODE_EXTENSION").stream().findFirst().orElse(null);
		_fctyLibrary = facilityExtensions.get("LIBRARY").stream().findFirst().orElse(null);
		_fctyExtensionInjection = facilityExtensions.get("EXTENSION_TRIGGER").stream().findFirst().orElse(null);
	}

	// Uses the no-argument constructor and the setter instead of setUp's constructor injection,
	// then checks that the getter hands back the same accessor instance.
	public void testGetExtensionServiceDataAccessor() {

		ExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = new ExtensionService<>();
		extensionService.setExtensionServiceDataAccessor(_extensionServiceDataAccessor);

		assertEquals(_extensionServiceDataAccessor, extensionService.getExtensionServiceDataAccessor());
	}

	// Common pattern: every scope read answers global, the mock is replayed, the service is called
	// and the mock is verified. Expectations that only use anyTimes allow any call count, even
	// zero, so the test mainly proves that addExtension returns without throwing.
	public void testAddGlobalCodeExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");

		// A failed EasyMock verification is an AssertionError and passes straight through this
		// catch. The catch only turns Exceptions, such as a wrapped state error, into a named
		// failure.
		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Uses the same flow with the entity name "Unit" instead of "Extension" or
	// "ExtensionInjection". It passes as long as addExtension returns normally.
	public void testAddingUnknownExtensionEntity() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Unit");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Adds gkey 314 under the injection entity name. Later tests show that lookups of 314 resolve
	// to the first global injection.
	public void testAddGlobalExtensionInjection() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Adds and then removes the same gkey, verifying the mock after each step, so an exception
	// from either call fails the test.
	public void testRemoveGlobalCodeExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.removeExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Chained returns are handed out in call order. The first getScopeCoordinate call gets the
	// global scope and every later call gets facility 1, so the calls on 612 run as a facility
	// user once the first add has read the scope.
	public void testRemoveFacilityScopeCodeExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).andReturn(FACILITY_SCOPE_1).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");
		_extensionService.addExtension(612L, "Extension");
		_extensionService.updateExtension(612L, "Extension");
		_extensionService.removeExtension(612L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// The user-context mock is deliberately left in record state, and removeExtension is called on
	// a gkey that no earlier step added.
	public void testRemoveNotCachedExtension() {
		_extensionService.removeExtension(812L, "Extension");

		try {
			// The mock was never replayed, so PowerMock's verify fails. It wraps EasyMock's state
			// error, which is why the assertion reads the message of the cause.
			verify(_mockUserContext);
			// fail() throws an Error, not an Exception, so the catch below cannot swallow it. The
			// test therefore fails if verify ever succeeds here.
			fail();
		} catch (Exception exception) {
			assertNotNull(exception);
			assertEquals("calling verify is not allowed in record state", exception.getCause().getMessage());
		}
	}

	public void testRemoveGlobalExtensionInjection() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.removeExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Adds and updates the same global gkey, verifying after each call, so the test fails if
	// either call throws.
	public void testUpdateGlobalCodeExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.updateExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// The first three scope reads answer global and every later read answers facility 1. How many
	// reads the add of 312 makes therefore decides which scope the add and update of 612 see.
	public void testUpdateFacilityScopeCodeExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).times(3).andReturn(FACILITY_SCOPE_1).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.addExtension(612L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.updateExtension(612L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// The script gives two global answers and then facility 1. The name lookup runs first and must
	// return the global code extension, and the update of 612 then draws from the facility
	// answers. The extension context hands back this same user-context mock, so both steps consume
	// one shared script.
	public void testAddAndUpdateFacilityScopeCodeExtension() {
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).andReturn(GLOBAL_SCOPE).andReturn(FACILITY_SCOPE_1).andReturn(FACILITY_SCOPE_1).andReturn(FACILITY_SCOPE_1).anyTimes();

		replay(_mockUserContext);

		IExtension globalExtension = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(globalExtension);
		assertEquals(_globalCodeExtension, globalExtension);

		_extensionService.updateExtension(612L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

	}

	// Adds and then updates the global injection 314 under a script that always answers global.
	public void testUpdateGlobalExtensionInjection() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.updateExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// One global answer comes first and facility 1 follows for good, so the four injection calls
	// on 314 and 614 run against whichever answer the script has reached.
	public void testUpdateFacilityScopeExtensionInjection() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).andReturn(FACILITY_SCOPE_1).anyTimes();
		replay(_mockUserContext);

		_extensionService.addExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.addExtension(614L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.updateExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		_extensionService.updateExtension(614L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Adds 312 before the lookup. The assertions show that gkey 312 names the global code
	// extension, whose name is CODE_EXTENSION_NAME and whose entity name is "Extension".
	public void testFindCodeExtensionByGKeyCachedLookup() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(312L, "Extension");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		IExtension codeExtensionByGKey = _extensionService.findCodeExtensionByGKey(_mockUserContext, _messageCollectorMock, 312L);

		assertNotNull(codeExtensionByGKey);
		assertEquals(CODE_EXTENSION_NAME, codeExtensionByGKey.getExtensionName());
		assertEquals("Extension", codeExtensionByGKey.getExtensionEntityName());
		assertEquals(_globalCodeExtension, codeExtensionByGKey);
	}

	// Makes the same assertions with no earlier add, so the result has to come through the
	// accessor's fixture data.
	public void testFindCodeExtensionByGKeyDatabaseLookup() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension codeExtensionByGKey = _extensionService.findCodeExtensionByGKey(_mockUserContext, _messageCollectorMock, 312L);

		assertNotNull(codeExtensionByGKey);
		assertEquals(CODE_EXTENSION_NAME, codeExtensionByGKey.getExtensionName());
		assertEquals("Extension", codeExtensionByGKey.getExtensionEntityName());
		assertEquals(_globalCodeExtension, codeExtensionByGKey);
	}

	// A global user looking up by name through the extension context gets an extension with
	// CODE_EXTENSION_NAME and entity "Extension".
	public void testFindGlobalScopeCodeExtensionByName() {
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension extension = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(extension);
		assertEquals(CODE_EXTENSION_NAME, extension.getExtensionName());
		assertEquals("Extension", extension.getExtensionEntityName());
	}

	public void testFindGlobalScopeCodeExtensionByNameUsingYardUserScope() {
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		IExtensionContext yardScopeExtensionContext = createMock(IExtensionContext.class);
		UserContext yardUserContext = createMock(UserContext.class);

		expect(yardScopeExtensionContext.getUserContext()).andReturn(yardUserContext).anyTimes();
		expect(yardUserContext.getScopeCoordinate()).andReturn(YARD_SCOPE_1).anyTimes();

		replay(_mockUserContext, yardScopeExtensionContext, yardUserContext);

		// A second accessor, built with false instead of setUp's true, backs a separate service.
		// Every lookup in this test goes through that service, not through _extensionService.
		TestExtensionServiceDataAccessor testExtensionServiceDataAccessor = new TestExtensionServiceDataAccessor(_extensionBizFacade ,false);
		ExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = new ExtensionService<>(testExtensionServiceDataAccessor);

		IExtension extension = extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(extension);
		assertEquals(CODE_EXTENSION_NAME, extension.getExtensionName());
		assertEquals("Extension", extension.getExtensionEntityName());

		// A yard user whose coordinates {1,1,1,1} extend facility 1 is expected to get the same
		// object the global user got, on the first call and on the repeat. In
		// testUpdateOverriddenCodeExtension, setUp's service instead answers a yard user with the
		// facility extension.
		IExtension yardScopeExtensionDbLookup = extensionService.findCodeExtensionByName(yardScopeExtensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(yardScopeExtensionDbLookup);
		assertEquals(extension, yardScopeExtensionDbLookup);

		IExtension yardScopeExtensionCacheLookup = extensionService.findCodeExtensionByName(yardScopeExtensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(yardScopeExtensionCacheLookup);
		assertEquals(extension, yardScopeExtensionCacheLookup);
	}

	// This script has no global add. It answers operator three times, complex twice and facility
	// twice, then yard, facility, complex and operator once each, and global from then on. The
	// last five answers line up in order with the five lookups, whose variable names and
	// assertions run from yard to global.
	public void testFindCodeExtensionByNameNoGlobalScope() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(OPERATOR_SCOPE_1).times(3).andReturn(COMPLEX_SCOPE_1).times(2).andReturn(FACILITY_SCOPE_1).times(2).andReturn
				(YARD_SCOPE_1).andReturn(FACILITY_SCOPE_1).andReturn(COMPLEX_SCOPE_1).andReturn(OPERATOR_SCOPE_1).andReturn(GLOBAL_SCOPE).anyTimes();

		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();
		// Stubbed for any number of calls, so the service may read the user's brief details during
		// these lookups without hitting an unexpected call.
		expect(_mockUserContext.getBriefDetails()).andReturn("Global user scope").anyTimes();


		replay(_extensionContext);
		replay(_mockUserContext);

		_extensionService.addExtension(412L, "Extension");
		_extensionService.addExtension(512L, "Extension");
		_extensionService.addExtension(612L, "Extension");

		// A yard user with no yard-level entry is expected to get the facility code extension, the
		// nearest level above it in the fixture.
		IExtension yardScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(yardScopedCachedExtension);
		assertEquals(_fctyCodeExtension, yardScopedCachedExtension);

		IExtension facilityScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(facilityScopedCachedExtension);
		assertEquals(_fctyCodeExtension, facilityScopedCachedExtension);

		IExtension complexScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(complexScopedCachedExtension);
		assertEquals(_cpxCodeExtension, complexScopedCachedExtension);

		IExtension operatorScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(operatorScopedCachedExtension);
		assertEquals(_oprCodeExtension, operatorScopedCachedExtension);

		IExtension globalScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		// With only 412, 512 and 612 added, the global lookup at the end is expected to return
		// null. The first-time lookup test below, which starts from nothing cached, expects the
		// global extension for a global user.
		assertNull(globalScopedCachedExtension);

		// Clears the cache through the same user-context mock, whose script ends on global answers
		// that are allowed any number of times.
		_extensionService.clearExtensionsCache(_mockUserContext);
	}

	// Nothing is added first, so a global user's first lookup must come from the fixture data and
	// equal the global code extension.
	public void testFindEffectiveScopedCodeExtensionByNameAndTypeFirstTimeLookup() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension extension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(extension);
		assertEquals(_globalCodeExtension, extension);

	}

	// The script has 14 fixed answers and no anyTimes tail: 3+2+2+2 = 9 for the leading values,
	// then yard, facility, complex, operator and global once each. Any getScopeCoordinate call
	// after the fourteenth throws an unexpected-call error.
	public void testFindEffectiveScopedCodeExtensionByNameAndTypeCachedLookup() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).times(3).andReturn(OPERATOR_SCOPE_1).times(2).andReturn(COMPLEX_SCOPE_1).times(2).andReturn(FACILITY_SCOPE_1).times(2)
		                                             .andReturn(YARD_SCOPE_1).times(1).andReturn(FACILITY_SCOPE_1).times(1).andReturn(COMPLEX_SCOPE_1).times(1)
		                                             .andReturn(OPERATOR_SCOPE_1).times(1).andReturn(GLOBAL_SCOPE).times(1);
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();
		expect(_mockUserContext.getBriefDetails()).andReturn("Global user scope").anyTimes();

		replay(_extensionContext, _mockUserContext);

		_extensionService.addExtension(312L, "Extension");
		_extensionService.addExtension(412L, "Extension");
		_extensionService.addExtension(512L, "Extension");
		_extensionService.addExtension(612L, "Extension");

		IExtension yardScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(yardScopedCachedExtension);
		assertEquals(_fctyCodeExtension, yardScopedCachedExtension);

		IExtension facilityScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(facilityScopedCachedExtension);
		assertEquals(_fctyCodeExtension, facilityScopedCachedExtension);

		IExtension complexScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(complexScopedCachedExtension);
		assertEquals(_cpxCodeExtension, complexScopedCachedExtension);

		IExtension operatorScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(operatorScopedCachedExtension);
		assertEquals(_oprCodeExtension, operatorScopedCachedExtension);

		// Unlike testFindCodeExtensionByNameNoGlobalScope, this test also added 312, and the
		// global lookup is expected to return the global code extension instead of null.
		IExtension globalScopedCachedExtension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(globalScopedCachedExtension);
		assertEquals(_globalCodeExtension, globalScopedCachedExtension);

		// No scope answers are left in the script at this point, so the clear call passes only if
		// it does not read the scope again.
		_extensionService.clearExtensionsCache(_mockUserContext);
	}

	// YARD_SCOPE_2, {1,1,1,2}, is a second yard under facility 1. Even with nothing added, its
	// lookup is expected to find an extension.
	public void testFindEffectiveScopedCodeExtensionByNameAndTypeWithNullExtension() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(YARD_SCOPE_2).anyTimes();

		replay(_mockUserContext);

		IExtension extension = _extensionService.findEffectiveScopedCodeExtensionByNameAndType(_mockUserContext, _messageCollectorMock, CODE_EXTENSION_NAME, UI_COMMAND_PROVIDER, _extensionResponse);

		assertNotNull(extension);

	}
	// Fifteen fixed answers with no anyTimes tail: 3+2+3+4+1+1+1. The five lookups are expected to
	// return, in order, the facility, operator, facility, complex and global code extensions.
	public void testFindFacilityScopeOverriddenCodeExtension() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).times(3).andReturn(COMPLEX_SCOPE_1).times(2).andReturn(YARD_SCOPE_1).times(3).andReturn(OPERATOR_SCOPE_1).times(4)
		                                             .andReturn(FACILITY_SCOPE_1).times(1).andReturn(COMPLEX_SCOPE_1).times(1).andReturn(GLOBAL_SCOPE).times(1);

		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext, _mockUserContext);

		_extensionService.addExtension(312L, "Extension");
		_extensionService.addExtension(512L, "Extension");

		// Only 312 and 512 were added, yet the first lookup expects the facility code extension,
		// so that result comes from the fixture data.
		IExtension foundExtension = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(foundExtension);
		assertEquals(foundExtension, _fctyCodeExtension);

		IExtension operatorExtensionByName = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(operatorExtensionByName);
		assertEquals(operatorExtensionByName, _oprCodeExtension);

		IExtension facilityScopeExt = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(facilityScopeExt);
		assertEquals(_fctyCodeExtension, facilityScopeExt);

		IExtension complexExtensionByName = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(complexExtensionByName);
		assertEquals(complexExtensionByName, _cpxCodeExtension);

		IExtension globalExtensionByName = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(globalExtensionByName);
		assertEquals(globalExtensionByName, _globalCodeExtension);
	}

	// Two facility answers come first and yard follows for good. The single name lookup is
	// expected to return the facility code extension.
	public void testUpdateOverriddenCodeExtension() {

		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		expect(_mockUserContext.getScopeCoordinate()).andReturn(FACILITY_SCOPE_1).times(2).andReturn(YARD_SCOPE_1).anyTimes();

		replay(_mockUserContext);

		IExtension yardExtension = _extensionService.findCodeExtensionByName(_extensionContext, CODE_EXTENSION_NAME, _extensionResponse);

		assertNotNull(yardExtension);

		assertEquals(_fctyCodeExtension, yardExtension);

	}

	// Eight scripted answers mixing global, facility 1 and yard 1 come first, with yard as the
	// open-ended tail. Gkey 314 is expected to give the first global injection, gkey 614 the
	// facility injection, and the name lookup the facility injection again.
	public void testFindFacilityScopeOverriddenExtensionInjection() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).andReturn(GLOBAL_SCOPE).andReturn(FACILITY_SCOPE_1).andReturn(FACILITY_SCOPE_1)
		                                             .andReturn(YARD_SCOPE_1).andReturn(FACILITY_SCOPE_1).andReturn(FACILITY_SCOPE_1).andReturn(YARD_SCOPE_1).anyTimes();

		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);
		replay(_mockUserContext);
		replayAll();

		_extensionService.addExtension(314L, "ExtensionInjection");
		_extensionService.addExtension(614L, "ExtensionInjection");

		IExtension globalExtension = _extensionService.findExtensionInjectionByGKey(_mockUserContext, 314L);

		assertNotNull(globalExtension);
		assertEquals(_globalExtensionInjections.get(0), globalExtension);

		IExtension facilityExtensionInjection = _extensionService.findExtensionInjectionByGKey(_mockUserContext, 614L);

		assertNotNull(facilityExtensionInjection);
		assertEquals(_fctyExtensionInjection, facilityExtensionInjection);

		IExtension facilityExtensionByName = _extensionService.findExtensionInjectionByName(_extensionContext, EXTENSION_INJECTION_NAME, _extensionResponse);

		assertNotNull(facilityExtensionByName);
		assertEquals(facilityExtensionByName, _fctyExtensionInjection);
	}

	// The facade mock has no expectations, so any call to it during the lookup would have thrown.
	// The verify afterwards confirms the facade mock has no unmet expectations.
	public void testFindLibraryByNameFirstTimeLookup() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension library = _extensionService.findLibraryByName(_mockUserContext, _messageCollectorMock, LIBRARY_NAME);

		assertNotNull(library);

		EasyMock.verify(_extensionBizFacade);

		assertEquals(library, _globalLibrary);
	}

	public void testFindLibraryByNameFirstTimeLookupWithEnableExtensionSettingDisabled() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		((TestExtensionServiceDataAccessor)_extensionServiceDataAccessor).disableExtensionCaching();
		// disableExtensionCaching runs on the fixture before the lookup. The assertion afterwards
		// shows that isExtensionCachingEnabled then reports false for this user, and the library
		// is still found.
		IExtension library = _extensionService.findLibraryByName(_mockUserContext, _messageCollectorMock, LIBRARY_NAME);

		assertNotNull(library);

		assertEquals(library, _globalLibrary);

		try {
			// The collector was replayed with no expectations and passed straight to the lookup,
			// so reaching this line means the lookup made no call on it.
			verify(_messageCollectorMock);
			assertFalse(_extensionServiceDataAccessor.isExtensionCachingEnabled(_mockUserContext));
		} catch (Exception exception) {
			fail("test failed " + exception);
		}
	}

	// Two identical lookups must both return the global library object.
	public void testFindLibraryByNameCachedLookup() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension library = _extensionService.findLibraryByName(_mockUserContext, _messageCollectorMock, LIBRARY_NAME);

		assertNotNull(library);
		assertEquals(library, _globalLibrary);

		IExtension libraryCached = _extensionService.findLibraryByName(_mockUserContext, _messageCollectorMock, LIBRARY_NAME);

		assertNotNull(libraryCached);
		assertEquals(libraryCached, _globalLibrary);
	}

	// Adds 314 first, then expects the gkey lookup to find a non-null injection.
	public void testFindExtensionInjectionByGKeyCached() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		_extensionService.addExtension(314L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		IExtension extensionInjectionByGKey = _extensionService.findExtensionInjectionByGKey(_mockUserContext, 314L);

		assertNotNull(extensionInjectionByGKey);
	}

	// With no earlier add, gkey 314 must resolve through the fixture to the first global
	// injection.
	public void testFindExtensionInjectionByGKeyFirstTimeLookup() {
		expect(_mockUserContext.getScopeCoordinate()).andReturn(GLOBAL_SCOPE).anyTimes();

		replay(_mockUserContext);

		IExtension extensionInjectionByGKey = _extensionService.findExtensionInjectionByGKey(_mockUserContext, 314L);

		assertNotNull(extensionInjectionByGKey);

		assertEquals(_globalExtensionInjections.get(0), extensionInjectionByGKey);
	}

	// A facility-1 user looking up by name, with nothing added, is expected to get the facility
	// injection.
	public void testFindExtensionInjectionByNameFirstTimeLookup() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(FACILITY_SCOPE_1).anyTimes();
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		replay(_mockUserContext);

		IExtension extensionInjectionByName = _extensionService.findExtensionInjectionByName(_extensionContext, EXTENSION_INJECTION_NAME, _extensionResponse);

		assertNotNull(extensionInjectionByName);
		assertEquals(_fctyExtensionInjection, extensionInjectionByName);
	}

	// Adds 614 as a facility user before looking up by name, and expects the same facility
	// injection.
	public void testFindExtensionInjectionByNameCachedLookup() {

		expect(_mockUserContext.getScopeCoordinate()).andReturn(FACILITY_SCOPE_1).anyTimes();
		expect(_extensionContext.getUserContext()).andReturn(_mockUserContext).anyTimes();

		replay(_extensionContext);

		replay(_mockUserContext);

		_extensionService.addExtension(614L, "ExtensionInjection");

		try {
			verify(_mockUserContext);
		} catch (Exception exception) {
			fail("test failed " + exception);
		}

		IExtension extensionInjectionByName = _extensionService.findExtensionInjectionByName(_extensionContext, EXTENSION_INJECTION_NAME, _extensionResponse);

		assertNotNull(extensionInjectionByName);
		assertEquals(_fctyExtensionInjection, extensionInjectionByName);
	}

	// Builds everything by hand: a class mock of the accessor, an extension context and a six-node
	// scope chain, with no help from setUp's fixture.
	public void testFindCachedNullExtensionInjectionByName() {
		UserContext userContextMock= createMock(UserContext.class);
		IExtensionContext extensionContext = createMock(IExtensionContext.class);
		expect(extensionContext.getUserContext()).andReturn(userContextMock).anyTimes();
		IExtensionServiceDataAccessor extensionServiceDataAccessor = createMock(ExtensionServiceDataAccessor.class);


		expect(extensionServiceDataAccessor.isExtensionCachingEnabled(anyObject(UserContext.class))).andReturn(true).anyTimes();
		// The empty result is stubbed with EasyMock's default count of once. A second accessor
		// call would throw, and the final verify also requires this one call to have happened.
		expect(extensionServiceDataAccessor.getExtensionInjectionByName(anyObject(UserContext.class), anyString(), anyObject(IExtensionResponse.class))).andReturn(Optional.empty());

		ScopeCoordinates extScopeCoordinates = createMock(ScopeCoordinates.class);
		ScopeCoordinates yardScopeCoordinates = createMock(ScopeCoordinates.class);
		ScopeCoordinates fctyScopeCoordinates = createMock(ScopeCoordinates.class);
		ScopeCoordinates cpxScopeCoordinates = createMock(ScopeCoordinates.class);
		ScopeCoordinates oprScopeCoordinates = createMock(ScopeCoordinates.class);
		ScopeCoordinates globalScopeCoordinates = createMock(ScopeCoordinates.class);

		// The first scope read returns a separate coordinate at level 5, and every later read
		// returns the yard node, which has the same level.
		expect(userContextMock.getScopeCoordinate()).andReturn(extScopeCoordinates).once().andReturn(yardScopeCoordinates).anyTimes();
		// The most specific level is always the depth plus one: yard 5/4, facility 4/3, complex
		// 3/2, operator 2/1, global 1/0.
		expect(extScopeCoordinates.getMostSpecificScopeLevel()).andReturn(5).anyTimes();
		expect(yardScopeCoordinates.getMostSpecificScopeLevel()).andReturn(5).anyTimes();
		expect(yardScopeCoordinates.getDepth()).andReturn(4).anyTimes();
		expect(fctyScopeCoordinates.getMostSpecificScopeLevel()).andReturn(4).anyTimes();
		expect(fctyScopeCoordinates.getDepth()).andReturn(3).anyTimes();
		expect(cpxScopeCoordinates.getMostSpecificScopeLevel()).andReturn(3).anyTimes();
		expect(cpxScopeCoordinates.getDepth()).andReturn(2).anyTimes();
		expect(oprScopeCoordinates.getMostSpecificScopeLevel()).andReturn(2).anyTimes();
		expect(oprScopeCoordinates.getDepth()).andReturn(1).anyTimes();
		expect(globalScopeCoordinates.getMostSpecificScopeLevel()).andReturn(1).anyTimes();
		expect(globalScopeCoordinates.getDepth()).andReturn(0).anyTimes();
		// Parent links run yard → facility → complex → operator → global. The global node has no
		// parent stub, and it is the only node whose isScopeGlobal answers true.
		expect(yardScopeCoordinates.getParentCoordinate()).andReturn(fctyScopeCoordinates).anyTimes();
		expect(fctyScopeCoordinates.getParentCoordinate()).andReturn(cpxScopeCoordinates).anyTimes();
		expect(cpxScopeCoordinates.getParentCoordinate()).andReturn(oprScopeCoordinates).anyTimes();
		expect(oprScopeCoordinates.getParentCoordinate()).andReturn(globalScopeCoordinates).anyTimes();
		expect(yardScopeCoordinates.isScopeGlobal()).andReturn(false).anyTimes();
		expect(fctyScopeCoordinates.isScopeGlobal()).andReturn(false).anyTimes();
		expect(cpxScopeCoordinates.isScopeGlobal()).andReturn(false).anyTimes();
		expect(oprScopeCoordinates.isScopeGlobal()).andReturn(false).anyTimes();
		expect(globalScopeCoordinates.isScopeGlobal()).andReturn(true).anyTimes();

		replay(userContextMock, extensionContext, extensionServiceDataAccessor, extScopeCoordinates, yardScopeCoordinates, fctyScopeCoordinates, cpxScopeCoordinates,
		       oprScopeCoordinates, globalScopeCoordinates);

		IExtensionResponse extensionResponse = createMock(IExtensionResponse.class);

		// Built directly on the accessor mock, so every data lookup in this test goes through the
		// expectations above.
		ExtensionService extensionService = new ExtensionService(extensionServiceDataAccessor);

		IExtension clusterServices = extensionService.findExtensionInjectionByName(extensionContext, EXTENSION_INJECTION_NAME,
		                                                                 extensionResponse);
		Assert.assertNull(clusterServices);

		// The repeat must also return null without a second accessor call. That only works if the
		// first lookup's empty result was cached.
		clusterServices = extensionService.findExtensionInjectionByName(extensionContext, EXTENSION_INJECTION_NAME,
		                                                                               extensionResponse);
		Assert.assertNull(clusterServices);

		// Confirms that the single expected accessor call was made and that no other expectation
		// is left unmet.
		EasyMock.verify(userContextMock, extensionContext, extensionServiceDataAccessor, extScopeCoordinates, yardScopeCoordinates, fctyScopeCoordinates, cpxScopeCoordinates,
		       oprScopeCoordinates, globalScopeCoordinates);
	}

}
