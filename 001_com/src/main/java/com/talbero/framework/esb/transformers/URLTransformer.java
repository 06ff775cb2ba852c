package com.talbero.framework.esb.transformers;

import org.mule.RequestContext;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;
import org.mule.transformer.types.DataTypeFactory;

/**
 * Transformer for simple ESB calls, so the incoming URL is extracted without the tcp protocol prefix
 *
 */
public class URLTransformer extends AbstractTransformer {
    public URLTransformer() {
        registerSourceType(DataTypeFactory.BYTE_ARRAY);
        registerSourceType(String.class);
    }

    @Override
    protected Object doTransform(Object inPayLoad, String inEncoding) throws TransformerException {
        MuleMessage message = RequestContext.getEventContext().getMessage();
        // If the endpoint_URL property is missing, calling toString on null throws a
        // NullPointerException.
        String url = message.getInboundProperty("endpoint_URL").toString();
        if (url.startsWith("tcp://"))
            url = url.substring(6);

        RequestContext.getEventContext().getMessage().setOutboundProperty("endpoint_URL", url);

        return inPayLoad;
    }

}
