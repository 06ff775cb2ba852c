/*
 * Checks that a REST handler call whose work runs past the slow-query threshold writes a warning
 * naming the API and the user. A handler subclass whose executeApi just sleeps is run through
 * executeApiWrapper. A replayed EasyMock logger, handed to MockTestUtils for
 * AbstractApiRESTHandler, inspects the logged text. The logger must be prepared before the handler
 * runs, because its expectations are fixed once it is replayed. Both the request mocks and the
 * logger are verified afterwards.
 */
package com.talbero.framework.web.service;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.web.service.apihandler.AbstractApiRESTHandler;
import com.talbero.framework.web.service.apihandler.ApiExecutionResponse;
import com.talbero.framework.web.service.apihandler.IApiRESTServiceHandler;
import com.talbero.framework.web.service.security.SecurityServiceAuthorizationResponse;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * Test cases for slow query logging during Rest api execution
 */
@PowerMockIgnore({"javax.management.*", "com.yourkit.*"})
@PrepareForTest({AbstractApiRESTHandler.class})
public class UniversalQuerySlowQueryLoggingSaTestSuite extends BaseTestCase {

	// Prefix the logged message must start with; it matches the start of the text
	// executeApiWrapper formats.
	protected static final String SLOW_API_REST_QUERY_FOR_API = "Slow Api REST Query for api";
	protected static final String QUERY_USER = "admin";
	// Passed as the API name, so it must show up in the logged message.
	protected static final String QUERY_TYPE = "UniveralQuery";

	public static TestSuite suite() throws Exception {
		// PowerMockSuite is the JUnit 3 runner that honours the PowerMockIgnore and PrepareForTest
		// annotations above.
		return new PowerMockSuite(UniversalQuerySlowQueryLoggingSaTestSuite.class.getSimpleName(), UniversalQuerySlowQueryLoggingSaTestSuite.class);
	}

	public UniversalQuerySlowQueryLoggingSaTestSuite(String inS) {
		super(inS);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();
	}

	@Override
	public void tearDown() throws Exception {
		super.tearDown();
	}

	public void testSlowQueryLogging() {
		Logger mockLogger = prepareMockLogger(SLOW_API_REST_QUERY_FOR_API);
		HttpServletRequest mockRequest = EasyMock.createMock(HttpServletRequest.class);
		HttpServletResponse mockResponse = EasyMock.createMock(HttpServletResponse.class);
		ApiExecutionResponse apiExecutionResponse = EasyMock.createMock(ApiExecutionResponse.class);
		UserContext userContext = EasyMock.createMock(UserContext.class);

		// getUserId is expected once, matching the single call executeApiWrapper makes when
		// formatting the message; verify fails if it is never called.
		EasyMock.expect(userContext.getUserId()).andReturn(QUERY_USER);

		EasyMock.replay(mockRequest, mockResponse, apiExecutionResponse, userContext);

		// The handler is driven through executeApiWrapper directly rather than processApi, so
		// allowedToExecute, which returns null here, is never consulted.
		IApiRESTServiceHandler abstractApiRESTHandlerForTest = new AbstractApiRESTHandlerForTest();
		((AbstractApiRESTHandler) abstractApiRESTHandlerForTest).executeApiWrapper(mockRequest, mockResponse, userContext, QUERY_TYPE, apiExecutionResponse);
		EasyMock.verify(mockRequest, mockResponse, apiExecutionResponse, userContext);
		// Checks the logger received the isEnabledFor and log calls it was set up to expect.
		PowerMock.verify(mockLogger);
	}

	private static Logger prepareMockLogger(final String inExpectedMessage) {
		return createMockLoggerForClass(AbstractApiRESTHandler.class, inLogger -> {
			// Only the nullness of the argument matters; the assertions below compare against the
			// class constants. With null, no log call is expected and any logging fails the test,
			// since the mock is not a nice mock.
			if (inExpectedMessage != null) {
				//noinspection ConstantConditions
				inLogger.log(EasyMock.notNull(Priority.class), EasyMock.notNull(String.class));
				// The answer reads the second argument, the message, so with api UniveralQuery and
				// user admin a text starting 'Slow Api REST Query for api:UniveralQuery requested
				// by User:admin is taking' passes all three checks; null is returned because log
				// is void.
				EasyMock.expectLastCall().andAnswer(() -> {
					String message = (String) EasyMock.getCurrentArguments()[1];
					assertTrue(message.startsWith(SLOW_API_REST_QUERY_FOR_API));
					assertTrue(message.contains(QUERY_USER));
					assertTrue(message.contains(QUERY_TYPE));
					return null;
				});
			}
		});
	}

	/**
	 * Creates a new mock logger for a given class.
	 *
	 * @param aClass                      a class whose logger is the object of the expectation
	 * @param inLoggerExpectationSetter   a function that sets expectation on the logger
	 * @return a logger
	 */
	@NotNull
	protected static Logger createMockLoggerForClass(@NotNull final Class<?> aClass, @NotNull final Consumer<Logger> inLoggerExpectationSetter) {
		Logger mockLogger = EasyMock.createMock(Logger.class);
		inLoggerExpectationSetter.accept(mockLogger);
		//noinspection ConstantConditions
		EasyMock.expect(mockLogger.isEnabledFor(Priority.WARN)).andReturn(true).once();
		EasyMock.replay(mockLogger);
		// The mock is replayed first, so it is already in replay state when handed to
		// MockTestUtils for the class.
		MockTestUtils.useLoggerForClass(aClass, mockLogger);
		return mockLogger;
	}

	protected static class AbstractApiRESTHandlerForTest extends AbstractApiRESTHandler {

		@Override
		@NotNull
		protected SecurityServiceAuthorizationResponse allowedToExecute(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse, UserContext inUserContext, String inApiName) {
			return null;
		}

		@Override
		protected void executeApi(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse, UserContext inUserContext, String inApiName, ApiExecutionResponse inResponse) {
			try {
				// Six seconds of sleep gives an interval the test expects to exceed the threshold
				// from the apiRestLoggingConfiguration bean; an interrupt just ends the sleep
				// early.
				TimeUnit.SECONDS.sleep(6);
			} catch (InterruptedException ignore) {}
		}

		@Override
		public void handleServiceError(UserContext inContext, HttpServletResponse inOutHttpServletResponse, ApiExecutionResponse inExecutionResponse) throws ServletException {}

		@Override
		public String getTypeId() {
			return null;
		}
	}
}
