/*
 * Runs the ECN4 client against a TestBentoServer that listens on the client's fallback port. setUp
 * calls super.setUp, turns on debug logging for the client and server loggers, then starts the
 * server. tearDown stops the server before calling super.tearDown. Each test runs inside
 * sessionForYard1111 and reads the thread's yard. The tests cover three cases: a reply in response
 * mode, a null reply when the server has been stopped, and a reply with no alphanumeric content in
 * no-response mode.
 */
package com.talbero.argo.business.ecn4;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.bento.TestBentoServer;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.community.message.Message;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;

/**
 * Stand-alone test of the ECN4 client against a TestBentoServer.
 */
public class Ecn4BentoClientSaTestSuite extends BaseArgoTestCase {
	/**
	 * Holds the running server, or null once stopped, so stopTestBentoServer can be called twice
	 * in one test without failing.
	 */
	private TestBentoServer _testBentoServer;

	public Ecn4BentoClientSaTestSuite(final String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(Ecn4BentoClientSaTestSuite.class);
	}

	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		Logger.getLogger("com.talbero.argo.business.ecn4.Ecn4BentoClient").setLevel(Level.DEBUG);
		Logger.getLogger("com.talbero.argo.business.ecn4.TestEcn4BentoServer").setLevel(Level.DEBUG);

		startTestBentoServer();
	}

	@Override
	@After
	public void tearDown() throws Exception {
		stopTestBentoServer();
		super.tearDown();
	}

	@org.junit.Test
	public void testProcessWithResponse() {
		sessionForYard1111().invokeRunnable(() -> {
			Yard yard = ContextHelper.getThreadYard();
			assertNotNull(yard);

			Message request = new Message();

			Message response = Ecn4BentoClient.processWithResponse(request, yard);
			Assert.assertNotNull(response);

			// Drops every non-alphanumeric character so that only the letters and digits of the
			// payload are compared.
			String responseData = new String(response.getData().toByteArray()).replaceAll("[^a-zA-Z0-9]", "");
			Assert.assertEquals("loopbackresponsevs32result", responseData);
		}).throwIfError();
	}

	@org.junit.Test
	public void testProcessWithResponseNoServerAvailable() {
		// Stops the server before the call; the later stop in tearDown then returns early because
		// the field is already null.
		stopTestBentoServer();

		sessionForYard1111().invokeRunnable(() -> {
			Yard yard = ContextHelper.getThreadYard();
			assertNotNull(yard);

			Message request = new Message();

			Message response = Ecn4BentoClient.processWithResponse(request, yard);
			// With no server to reach, processWithResponse is expected to return null rather than
			// throw.
			Assert.assertNull("Response should be null, as server does not respond", response);
		}).throwIfError();
	}

	@org.junit.Test
	public void testProcessWithNoResponse() {
		sessionForYard1111().invokeRunnable(() -> {
			Yard yard = ContextHelper.getThreadYard();
			assertNotNull(yard);

			Message request = new Message();

			Message response = Ecn4BentoClient.processWithNoResponse(request, yard);
			Assert.assertNotNull(response);

			String responseData = new String(response.getData().toByteArray()).replaceAll("[^a-zA-Z0-9]", "");
			// Even in no-response mode the test expects a non-null message, and only requires that
			// its payload has no letters or digits.
			Assert.assertTrue(StringUtils.isEmpty(responseData));
		}).throwIfError();
	}

	private void startTestBentoServer() {
		_testBentoServer = new TestBentoServer(Ecn4BentoClient.FALLBACK_LOCAL_HOST_PORT);
		_testBentoServer.start();
	}

	private void stopTestBentoServer() {
		if (_testBentoServer == null) {
			return;
		}

		_testBentoServer.shutdown();
		_testBentoServer = null;
	}

	private static final Logger LOGGER = Logger.getLogger(Ecn4BentoClientSaTestSuite.class);
}
