/*
 * Converts an outgoing Mule message to an ActiveMQ JMS message, then rewrites its message group
 * headers. transformMessage delegates the conversion to transformMessageSuper, a separately
 * overridable seam. It then passes any inbound JMSXGroupID through the configured
 * IGroupIdValueTransformer, which is the identity transformer by default, and sets the result as a
 * string property. An inbound JMSXGroupSeq of "-1" becomes an int -1 on the outgoing message,
 * which ActiveMQ treats as closing the group.
 */
package com.talbero.framework.esb.transformers;

import javax.jms.JMSException;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transport.jms.transformers.ObjectToJMSMessage;

/**
 * Transforms the JMSXGroupID header field of the outgoing JMS message.
 *
 */
public class JmsGroupIdTransformer extends ObjectToJMSMessage {
	public JmsGroupIdTransformer() {
		this(new IdentityGroupIdValueTransformer());
	}

	/**
	 * Creates the objects.
	 *
	 * @param inGroupIdValueTransformer The object responsible for transforming the value of the JMSXGroupID JMS header field.
	 */
	public JmsGroupIdTransformer(@NotNull final IGroupIdValueTransformer inGroupIdValueTransformer) {
		setGroupIdValueTransformer(inGroupIdValueTransformer);
	}


	@Override
	public Object transformMessage(final MuleMessage inMessage, final String inOutputEncoding) throws TransformerException {
		final ActiveMQMessage amqMsg = transformMessageSuper(inMessage, inOutputEncoding);
		try {
			final Object groupId = inMessage.getInboundProperty("JMSXGroupID");
			if (groupId != null) {
				final Object transformedGroupId = _transformer.transform(groupId);
				// A value transformer that returns null causes the property to be set to null
				// rather than skipped.
				amqMsg.setStringProperty("JMSXGroupID",
		                        transformedGroupId == null ? null : transformedGroupId.toString());
			}


			final Object groupSeq = inMessage.getInboundProperty("JMSXGroupSeq");
			// Comparing through toString matches both an Integer -1 and the String "-1".
			if (groupSeq != null && CLOSE_GROUP.equals(groupSeq.toString())) {
				amqMsg.setIntProperty("JMSXGroupSeq", -1);
				// Logs the inbound group id, not the transformed one.
				LOGGER.warn("Closing message group with id " + (groupId != null ? groupId : "null"));
			}
		} catch (final JMSException e) {
			// A JMSException is only logged; the message is still returned with whichever
			// properties were set before the failure.
			LOGGER.error(e);
		}
		return amqMsg;
	}

	/**
	 * Sets the value of {@code transformer}.
	 *
	 * @param inTransformer The new value.
	 */
	public void setGroupIdValueTransformer(@Nullable final IGroupIdValueTransformer inTransformer) {
		_transformer = inTransformer;
	}

	/**
	 * Seam for superclass execution control.
	 */
	protected ActiveMQMessage transformMessageSuper(final MuleMessage inMessage, final String inOutputEncoding) throws TransformerException {
		return (ActiveMQMessage) super.transformMessage(inMessage, inOutputEncoding);
	}

	private static final Logger LOGGER = Logger.getLogger(JmsGroupIdTransformer.class);
	private static final String CLOSE_GROUP = "-1";


	private IGroupIdValueTransformer _transformer;
}
