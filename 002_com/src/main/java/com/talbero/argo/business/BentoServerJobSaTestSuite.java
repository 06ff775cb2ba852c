/*
 * Tests BentoServerJobHelper through round trips in Bento messages: one test builds an error
 * response and reads its text back, and the other writes a locale string into a node, serialises
 * it into a Message and parses it back into a Locale. Both tests read data only after calling
 * prepareToRead on the message's MemoryStream, and both turn an IOException while rebuilding a
 * node into a test failure.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.BentoServerJobHelper;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.MemoryStream;
import com.talbero.community.message.Message;
import com.talbero.framework.test.BaseTestCase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;

public class BentoServerJobSaTestSuite extends BaseTestCase {

    public BentoServerJobSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(BentoServerJobSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testBentoEnglishLocaleMessage() {
        Map messages = new HashMap();
        // The error key is mapped to null, and the assertion below still expects the English text
        // for it to appear in the response's error-message field.
        messages.put(ArgoPropertyKeys.BENTO_UNEXPECTED_ERROR, null);

        Message message = BentoServerJobHelper.handleResponse("one",
                                                              -1,
                                                              messages,
                                                              "Long text message",
                                                              Locale.ENGLISH,
                                                              false);
        MemoryStream data = message.getData();
        // Switches the written stream over to reading so the BentoNode below can be rebuilt from
        // it.
        data.prepareToRead();
        try {
            BentoNode node = new BentoNode(data);
            String errMessage = node.getString("error-message");
            assertTrue(errMessage.contains("Unexpected error."));
        } catch (IOException ioe) {
            fail(ioe.getMessage());
        }
    }

    public void testLocaleExtraction() {
        BentoNode node = new BentoNode("test");
        node.addString("locale", "en_US");
        Message message = new Message(-100);
        try {
            node.writeToStream(message);
            MemoryStream buffer = message.getData();
            buffer.prepareToRead();
            BentoNode rebuiltNode = new BentoNode(buffer);
            String strLocale = rebuiltNode.getString("locale");
            // The string en_US must split at the underscore into language en and country US to
            // equal new Locale("en", "US").
            Locale locale = BentoServerJobHelper.parseLocale(strLocale);
            Locale englishLocale = new Locale("en", "US");
            assertTrue("Expected English locale", locale.equals(englishLocale));
        } catch (IOException ioe) {
            fail(ioe.getMessage());
        }
    }
}
