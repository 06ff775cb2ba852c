/*
 * Mule transformer that turns a Collection payload whose elements are serialized byte arrays into
 * a new list of the deserialized objects, in the same iteration order.
 */
package com.talbero.framework.esb.server.configuration;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.SerializationUtils;
import org.mule.api.transformer.TransformerException;
import org.mule.config.i18n.MessageFactory;
import org.mule.transformer.AbstractTransformer;

/**
 * Deserializes each byte[] element of a Collection payload into an object.
 * Any other payload is returned unchanged.
 */
public class JmsMessageToCollectionOfObjects extends AbstractTransformer {

    @Override
    protected Object doTransform(Object inPayload, String inEncoding) throws TransformerException {

        if (inPayload instanceof Collection) {
            // A new list is returned, and the incoming collection is left as it is.
            Collection ret = new ArrayList();
            for (Object element : (Collection) inPayload) {
                if (!(element instanceof byte[])) {
                    // Any element that is not a byte array, including null, aborts the whole
                    // transform with no partial result.
                    throw new TransformerException(MessageFactory.createStaticMessage("Element in Collection payload is not expected byte[]: " + element));
                }
                ret.add(SerializationUtils.deserialize((byte[]) element));
            }
            return ret;
        } else {
            //Nothing to do
            return inPayload;
        }
    }
}
