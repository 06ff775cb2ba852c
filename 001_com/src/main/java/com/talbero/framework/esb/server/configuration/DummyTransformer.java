package com.talbero.framework.esb.server.configuration;

import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

/**
 * Some transformers require that there be at least one transformer on the output of each endpoint.  ActiveMQ cannot handle
 * Java T as an input transformer for related reasons.  <br/>
 * This workaround is simple: for ActiveMQ endpoints only, add a transformer that does nothing
 */


public class DummyTransformer extends AbstractTransformer {
    /**
     * Returns null for every input, whatever the source payload. It exists only to fill the
     * transformer slot on ActiveMQ endpoints.
     */
    @Override
    protected Object doTransform(Object inSrc, String inEnc) throws TransformerException {
        return null; //do nothing
    }
}
