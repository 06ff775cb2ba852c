/*
 * Checks that the deprecated string constructor of MetafieldUserMessageImp stores the resource key
 * as given and equals what PropertyKeyFactory produces. It also checks that the field id matches
 * MetafieldIdFactory's result, and that a null field-id string leaves the metafield id null.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

public class MetafieldUserMessageSaTestSuite extends BaseTestCase {

    public MetafieldUserMessageSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * The test calls the deprecated string constructor on purpose, so the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public void testConstructors() {
        MetafieldUserMessage message = new MetafieldUserMessageImp("ERROR_KEY1","fieldA", null);
        assertEquals("ERROR_KEY1", message.getResourceKey());
        assertEquals(PropertyKeyFactory.valueOf("ERROR_KEY1"), message.getMessageKey());
        assertEquals(MetafieldIdFactory.valueOf("fieldA"), message.getMetafieldId());

        // Both the field id and the parameters are null here. Only the getters are checked, not
        // toString.
        MetafieldUserMessage nullMessage = new MetafieldUserMessageImp("ERROR_KEY1", null, null);
        assertEquals("ERROR_KEY1", nullMessage.getResourceKey());
        assertEquals(PropertyKeyFactory.valueOf("ERROR_KEY1"), nullMessage.getMessageKey());
        assertEquals(null, nullMessage.getMetafieldId());
    }

}
