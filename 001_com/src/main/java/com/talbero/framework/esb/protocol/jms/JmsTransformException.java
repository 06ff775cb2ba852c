/*
 * Transformer exception for JMS message conversion failures, built from the failing Mule
 * transformer and its cause.
 */
package com.talbero.framework.esb.protocol.jms;

import org.mule.api.transformer.Transformer;
import org.mule.api.transformer.TransformerException;

public class JmsTransformException extends TransformerException {
    public JmsTransformException(Transformer inTransformer, Throwable inCause) {
        super(inTransformer, inCause);
    }
}
