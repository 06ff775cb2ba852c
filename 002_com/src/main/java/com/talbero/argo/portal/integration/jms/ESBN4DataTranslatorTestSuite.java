/*
 * Checks that ESBN4DataTranslator turns queued JMS object messages into text only for journal
 * transactions. It builds two rows, each holding an ActiveMQ object message with a serialized
 * body. It then translates a map whose "data" entry lists them and checks each row's message.
 */
package com.talbero.argo.portal.integration.jms;

import com.talbero.framework.zk.model.VisJsData;
import com.talbero.xpscache.cache.JournalTransaction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.util.ByteSequence;
import org.zkoss.json.JSONArray;

public class ESBN4DataTranslatorTestSuite extends TestCase {

    /**
     * A journal transaction in a message body is shown; a body of another class is not read.
     */
    public void testReadsOnlyCacheObjectsOfMessageBodies() throws Exception {
        // Expects the translated row to read "sent", then ", ", then the transaction's text.
        VisJsData journalData = createData(new JournalTransaction(7L, "YARD"));
        VisJsData otherData = createData(new OtherBody());
        JSONArray data = new JSONArray();
        data.add(journalData);
        data.add(otherData);
        Map<String, Object> translated = new HashMap<>();
        translated.put("data", data);

        new ESBN4DataTranslator().translate(translated);

        assertEquals("sent, JournalTransaction[7, scope=YARD, changed=0, deleted=0]", journalData.getMessage());
        // Passes only if OtherBody was never deserialized, because its readObject sets this flag
        // and nothing clears it.
        assertFalse("a body of another class was read", OtherBody._read);
        assertEquals("sent", otherData.getMessage());
    }

    private static VisJsData createData(Serializable inBody) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before the bytes are taken, so any buffered serialized data is
        // flushed into them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(inBody);
        }
        ActiveMQObjectMessage message = new ActiveMQObjectMessage();
        // The raw serialized bytes go straight into the message content, so the translator must
        // deserialize them itself to get the body.
        message.setContent(new ByteSequence(bytes.toByteArray()));
        // The fifth argument, "sent", is the row's starting message, which the assertions compare
        // against.
        return new VisJsData("1", "message", 0L, "queue", "sent", "1", message);
    }

    /**
     * Notes whether it has been read back from its serial form.
     */
    private static class OtherBody implements Serializable {
        /**
         * Static, so the flag set during deserialization can be seen by the test, which never
         * holds the deserialized instance.
         */
        private static boolean _read;

        private void readObject(ObjectInputStream inStream) throws IOException, ClassNotFoundException {
            // Restores the fields first, then records that a read took place.
            inStream.defaultReadObject();
            _read = true;
        }
    }
}
