/*
 * A Mule transformer that turns a Collection payload into an ArrayList of byte arrays, each
 * element Java-serialized with commons-lang SerializationUtils. Any other payload, including null,
 * is returned unchanged.
 */
package com.talbero.framework.esb.server.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.SerializationUtils;
import org.mule.api.transformer.TransformerException;
import org.mule.config.i18n.MessageFactory;
import org.mule.transformer.AbstractTransformer;

public class CollectionOfObjectsToJmsMessage extends AbstractTransformer {

    protected Object doTransform(Object inPayload, String inEncoding) throws TransformerException {
        Collection ret;
        if(inPayload instanceof Collection){
            ret = new ArrayList();
            Collection incoming = (Collection)inPayload;
            for(Object element: incoming){
                // Null elements are dropped, so the output can be shorter than the input. For
                // example, [a, null, b] gives two byte arrays.
                if(element == null) {
                    continue;
                }
                // A single non-serializable element aborts the whole transform, and no partial
                // list is returned.
                if(!(element instanceof Serializable)) {
                    throw new TransformerException(MessageFactory.createStaticMessage("Element in Collection payload is not serializable: " + element));
                }
                ret.add(SerializationUtils.serialize((Serializable)element));
            }
        }else{
            return inPayload;
        }
        return ret;
    }
}
