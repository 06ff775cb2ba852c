/*
 * Unit tests for JmsGroupIdTransformer.transformMessage built on EasyMock. Each test gets a fresh
 * MockBuilder whose partial mock replaces only transformMessageSuper, so the superclass conversion
 * is skipped and a mock ActiveMQMessage comes back while the real group id logic runs. Each test
 * records expectations on the mock Mule message, the value transformer and the AMQ message. It
 * then replays them, calls transformMessage, asserts on the result and captured values, and
 * verifies, in the order EasyMock requires.
 */
package com.talbero.framework.esb.transformers;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.apache.activemq.command.ActiveMQMessage;
import org.easymock.Capture;
import org.mule.api.MuleMessage;

import static org.easymock.EasyMock.anyObject;
import static org.easymock.EasyMock.capture;
import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.createMockBuilder;
import static org.easymock.EasyMock.eq;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.replay;
import static org.easymock.EasyMock.verify;

/**
 * Tests functionality of the {@code JmsGroupIdTransformer}.
 *
 */
public class JmsGroupIdTransformerSaTestSuite extends TestCase {
	public void testSuccessfulGroupIdValueTransformation() throws Exception {
		final MockBuilder mockBuilder = new MockBuilder();

		final String inputGroupId = "abc";
		final String outputGroupId = "bcd";
		expect(mockBuilder._jmsGroupIdTransformer.transformMessageSuper(mockBuilder._muleMessage, mockBuilder._encoding)).andReturn(mockBuilder._amqMessage).anyTimes();

		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupID")).andReturn(inputGroupId).anyTimes();
		// A null JMSXGroupSeq keeps the close-group branch from running, so no setIntProperty call
		// needs to be expected on the AMQ mock.
		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupSeq")).andReturn(null).anyTimes();

		expect(mockBuilder._transformer.transform(inputGroupId)).andReturn(outputGroupId).anyTimes();
		final Capture<String> capturedGroupId = new Capture<>();
		// Calling the void setter on the mock before replay records it as a call expected exactly
		// once, and the Capture keeps the value passed in; verify fails if the call never happens.
		mockBuilder._amqMessage.setStringProperty(eq("JMSXGroupID"), capture(capturedGroupId));

		mockBuilder.replayMockObjects();
		final Object outputMessage = mockBuilder._jmsGroupIdTransformer.transformMessage(mockBuilder._muleMessage, mockBuilder._encoding);
		assertTrue("the output amq message should be of type ActiveMQMessage", outputMessage instanceof ActiveMQMessage);
		// Proves the value set is the transformer's output "bcd", not the inbound "abc".
		assertEquals("An incorrect group id was set on the amq message", outputGroupId, capturedGroupId.getValue());
		mockBuilder.verifyMockObjects();
	}

	public void testGroupIdNull() throws Exception {
		final MockBuilder mockBuilder = new MockBuilder();

		expect(mockBuilder._jmsGroupIdTransformer.transformMessageSuper(mockBuilder._muleMessage, mockBuilder._encoding)).andReturn(mockBuilder._amqMessage).anyTimes();

		// With no inbound group id, no setStringProperty expectation is recorded, so the AMQ mock
		// rejects any such call and the test proves the header is left alone.
		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupID")).andReturn(null).anyTimes();
		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupSeq")).andReturn(null).anyTimes();

		// any method invocation on this mock should result in a failure
		expect(mockBuilder._transformer.transform(anyObject())).andThrow(new AssertionFailedError()).anyTimes();

		mockBuilder.replayMockObjects();
		final Object outputMessage = mockBuilder._jmsGroupIdTransformer.transformMessage(mockBuilder._muleMessage, mockBuilder._encoding);
		assertTrue("the output amq message should be of type ActiveMQMessage", outputMessage instanceof ActiveMQMessage);
		mockBuilder.verifyMockObjects();
	}

	public void testTransformedGroupIdValueIsNull() throws Exception {
		final MockBuilder mockBuilder = new MockBuilder();

		final String inputGroupId = "abc";
		// Models a value transformer that maps "abc" to null, checking that the property is still
		// written, with null as its value.
		final String outputGroupId = null;
		expect(mockBuilder._jmsGroupIdTransformer.transformMessageSuper(mockBuilder._muleMessage, mockBuilder._encoding)).andReturn(mockBuilder._amqMessage).anyTimes();

		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupID")).andReturn(inputGroupId).anyTimes();
		expect(mockBuilder._muleMessage.getInboundProperty("JMSXGroupSeq")).andReturn(null).anyTimes();

		expect(mockBuilder._transformer.transform(inputGroupId)).andReturn(outputGroupId).anyTimes();
		final Capture<String> capturedGroupId = new Capture<>();
		mockBuilder._amqMessage.setStringProperty(eq("JMSXGroupID"), capture(capturedGroupId));

		mockBuilder.replayMockObjects();
		final Object outputMessage = mockBuilder._jmsGroupIdTransformer.transformMessage(mockBuilder._muleMessage, mockBuilder._encoding);
		assertTrue("the output amq message should be of type ActiveMQMessage", outputMessage instanceof ActiveMQMessage);
		assertNull("An incorrect group id was set on the amq message", capturedGroupId.getValue());
		mockBuilder.verifyMockObjects();
	}

	/**
	 * Creates fresh mocks for one test; the encoding is only passed through to the mocked seam.
	 */
	private static class MockBuilder {
		public final MuleMessage _muleMessage;
		public final String _encoding;
		public final ActiveMQMessage _amqMessage;
		public final IGroupIdValueTransformer _transformer;
		public final JmsGroupIdTransformer _jmsGroupIdTransformer;

		MockBuilder() {
			_muleMessage = createMock(MuleMessage.class);
			_encoding = "UTF-8";
			_amqMessage = createMock(ActiveMQMessage.class);
			_transformer = createMock(IGroupIdValueTransformer.class);
			_jmsGroupIdTransformer = createMockTransformer();
		}

		private JmsGroupIdTransformer createMockTransformer() {
			// withConstructor runs the real constructor with the mock value transformer, so
			// _transformer is set, while addMockedMethod mocks only transformMessageSuper and
			// leaves transformMessage real.
			return createMockBuilder(JmsGroupIdTransformer.class).withConstructor(new Object[] {_transformer})
			                                                     .addMockedMethod("transformMessageSuper")
			                                                     .createMock();
		}


		public void replayMockObjects() {
			// The partial transformer mock must be replayed too, or its recorded
			// transformMessageSuper expectation would not be active.
			replay(new Object[] {_muleMessage, _amqMessage, _transformer, _jmsGroupIdTransformer});
		}

		/**
		 * Verification checks once-only expectations such as the setStringProperty call; anyTimes
		 * expectations pass even with zero calls.
		 */
		public void verifyMockObjects() {
			verify(new Object[] {_muleMessage, _amqMessage, _transformer, _jmsGroupIdTransformer});
		}
	}
}
