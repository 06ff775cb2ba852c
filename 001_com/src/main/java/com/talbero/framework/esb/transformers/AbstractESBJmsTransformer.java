package com.talbero.framework.esb.transformers;

import com.talbero.framework.esb.protocol.jms.JmsTransformException;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transport.jms.transformers.JMSMessageToObject;

/**
 * The {@code AbstractESBJmsTransformer} class represents the common functionality shared by receiver/sender JMS
 * message transformers that need to access/evaluate the payload header before providing access to the message body.
 *
 */
public abstract class AbstractESBJmsTransformer extends JMSMessageToObject {
	/**
	 * This method is final so the base JMS-to-object conversion always runs first. Subclasses only
	 * see its result through processHeader, never the raw Mule message.
	 */
	@Override
	public final Object transformMessage(final MuleMessage inMessage, final String inEncoding) throws TransformerException {
		final Object object = super.transformMessage(inMessage, inEncoding);
		return processHeader(object);
	}

	/**
	 * Processes transformed message header
	 * @param inObject the object to process
	 * @return processed object
	 */
	protected abstract Object processHeader(final Object inObject) throws JmsTransformException;
}
