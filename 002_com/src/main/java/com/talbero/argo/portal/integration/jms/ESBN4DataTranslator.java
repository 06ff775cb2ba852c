/*
 * Adds a readable summary of each entry's ActiveMQ message to the entries of the "data" JSON array
 * in the given map, then drops the message payload. For each entry, translate reads the message
 * body through readShownObject. A journal transaction or cache object is appended through its
 * toString. Otherwise the "paramDestinationService" property is appended when the message has one.
 * Any exception while reading is logged at debug level, and that entry's message and payload are
 * left unchanged.
 */
package com.talbero.argo.portal.integration.jms;

import com.talbero.framework.presentation.util.DataTranslator;
import com.talbero.framework.zk.model.VisJsData;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalTransaction;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.log4j.Logger;
import org.zkoss.json.JSONArray;

public class ESBN4DataTranslator extends DataTranslator {

    @Override
    public void translate(Map<String, Object> inOutData) {

        // The map must hold a JSONArray of VisJsData under "data"; if the key is missing,
        // iterator() throws NullPointerException before any entry is handled.
        JSONArray dataSetKeys = (JSONArray) inOutData.get("data");
        for (Iterator<VisJsData> iterator = (Iterator) dataSetKeys.iterator(); iterator.hasNext(); ) {
            VisJsData next = iterator.next();
            ActiveMQMessage message = (ActiveMQMessage) next.getPayload();
            // Entries whose payload is already null are skipped, so translating the same data
            // twice does not append the summary twice.
            if (message != null) {
                Object object;
                try {
                    object = readShownObject(message.getContent().getData());
                    if (object instanceof JournalTransaction) {
                        JournalTransaction transation = (JournalTransaction) object;
                        next.setMessage(next.getMessage() + ", " + transation.toString());
                    } else if (object instanceof XpsObject) {
                        XpsObject xpsObject = (XpsObject) object;
                        next.setMessage(next.getMessage() + ", " + xpsObject.toString());
                    } else if (message.getProperty("paramDestinationService") != null) {
                        next.setMessage(next.getMessage() + ", Destination=" + message.getProperty("paramDestinationService"));
                    }
                    // The payload is cleared after every read that did not throw, even when
                    // nothing was appended.
                    next.setPayload(null);
                } catch (Exception e){
                    LOGGER.debug(e);
                }

            }
        }
    }

    /**
     * Reads the body only when it holds the cache's own objects and the plain Java values they carry;
     * a body of any other class is not read and gives null, so only its destination is shown.
     */
    private static Object readShownObject(byte[] inData) throws IOException, ClassNotFoundException {
        // resolveClass runs for each class descriptor in the stream, so the types of nested fields
        // and serializable superclasses are checked as well, not just the top-level object.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(inData)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass inDesc) throws IOException, ClassNotFoundException {
                String name = inDesc.getName();
                // The two java packages and the cache package are matched by name prefix, and
                // java.lang types are matched exactly against the set, so "java.util.ArrayList"
                // passes and "java.lang.Thread" is rejected.
                if (!name.startsWith("com.talbero.xpscache.") && !name.startsWith("java.util.") && !name.startsWith("java.math.")
                        && !SHOWN_JAVA_LANG_CLASSES.contains(name)) {
                    throw new InvalidClassException(name, "Unexpected class in message body");
                }
                return super.resolveClass(inDesc);
            }
        }) {
            return in.readObject();
        } catch (InvalidClassException e) {
            return null;
        }
    }

    /**
     * Number and Enum are listed because boxed values and enums also bring their serializable
     * superclass descriptors into the stream.
     */
    private static final Set<String> SHOWN_JAVA_LANG_CLASSES = new HashSet<>(Arrays.asList("java.lang.Number", "java.lang.Long",
            "java.lang.Integer", "java.lang.Short", "java.lang.Byte", "java.lang.Double", "java.lang.Float", "java.lang.Boolean",
            "java.lang.Character", "java.lang.Enum"));
    private static final Logger LOGGER = Logger.getLogger(ESBN4DataTranslator.class);
}
