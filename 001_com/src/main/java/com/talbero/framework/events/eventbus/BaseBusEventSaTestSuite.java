/*
 * JUnit 3 tests for BaseBusEvent. One test checks how field lookups behave with null, empty and
 * populated attribute maps. The other checks that the event id comes from the GUID generator: the
 * default one, or an injected one whose fixed value must come back unchanged. The suite method
 * collects the test methods, and main runs them with the text runner so the class can run on its
 * own.
 */
package com.talbero.framework.events.eventbus;

import com.talbero.framework.esb.eventbus.IEventBusGuidGenerator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.BaseTestCase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests
 */
public class BaseBusEventSaTestSuite extends BaseTestCase {

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // Ctor
  ////////////////////////////////////////////////////////////////////////////////////////////////////

  public BaseBusEventSaTestSuite(String inName) {
    super(inName);
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // Tests
  ////////////////////////////////////////////////////////////////////////////////////////////////////

  public void testEventAttributes() {
    // Both attribute scenarios run inside one test method, so a failure in the first stops the
    // second from running.
    createEventWithoutAttributes();
    createEventWithAttributes();
  }

  public void testGuidGeneration() {
    // Confirms that the factory resolves the field before it is used as the required primary key
    // field.
    assertNotNull(MetafieldIdFactory.valueOf("DESCRIPTION"));
    // Null attributes are enough here, because only the GUID path is exercised.
    IBusEvent event = new BaseBusEvent(UserContextUtils.getSystemUserContext(),
                                       "TEST_EVENT_TYPE",
                                       "WORK_INSTRUCTION",
                                       MetafieldIdFactory.valueOf("DESCRIPTION"),
                                       null);
    // With the default generator, the event id must be present, though its value is not
    // predictable.
    assertNotNull(event.getEventId());

    final String testGuid = "TEST_GUID";

    assertNotNull(MetafieldIdFactory.valueOf("DESCRIPTION"));
    // An anonymous generator returns a fixed string, which shows that the constructor takes the
    // GUID from the injected generator and that getEventId passes it through unchanged.
    IBusEvent eventCustomGuid = new BaseBusEvent(UserContextUtils.getSystemUserContext(),
                                                 "TEST_EVENT_TYPE",
                                                 new IEventBusGuidGenerator() {
                                                   public String getGuid() {
                                                     return testGuid;
                                                   }
                                                 },
                                                 "WORK_INSTRUCTION",
                                                 MetafieldIdFactory.valueOf("DESCRIPTION"),
                                                 null);
    assertNotNull(eventCustomGuid.getEventId());
    assertEquals(testGuid, eventCustomGuid.getEventId());
  }


  private void createEventWithoutAttributes() {
    UserContext userContext = getTestUser();
    String eventType = "NO_ATTRIBUTES";
    String primaryEntityName = "WORK_INSTRUCTION";
    MetafieldId primaryEntityKeyField = MetafieldIdFactory.valueOf("DESCRIPTION");
    assertNotNull(primaryEntityKeyField);
    // Null attributes make the event use an empty immutable map, so looking up any field yields
    // null.
    IBusEvent busEventNullAttributes = new BaseBusEvent(userContext, eventType, primaryEntityName, primaryEntityKeyField, null);
    assertNull("The Base Bus Event should have returned null as _attributes should be an EMPTY_MAP.",
               busEventNullAttributes.getFieldValue(MetafieldIdFactory.valueOf("ID1")));

    Map<MetafieldId, Serializable> attributes = new HashMap<MetafieldId, Serializable>();
    // An empty HashMap is copied into an empty LinkedHashMap, so the lookup under a different
    // field id also yields null.
    IBusEvent busEventEmptyAttributes = new BaseBusEvent(userContext, eventType, primaryEntityName, primaryEntityKeyField, attributes);
    assertNull("The Base Bus Event should have returned null as _attributs should be a Map with 0 size.",
               busEventEmptyAttributes.getFieldValue(MetafieldIdFactory.valueOf("ID2")));
  }


  private void createEventWithAttributes() {
    UserContext userContext = getTestUser();
    String eventType = "ATTRIBUTES";
    String primaryEntityName = "WORK_INSTRUCTION";
    MetafieldId primaryEntityKeyField = MetafieldIdFactory.valueOf("DESCRIPTION");
    assertNotNull(primaryEntityKeyField);
    MetafieldId attribute = MetafieldIdFactory.valueOf("ID3");
    Map<MetafieldId, Serializable> attributes = new HashMap<MetafieldId, Serializable>();
    // One attribute, ID3 with value "12345", is put in. Since it is not the prior value object
    // key, it stays among the event's attributes.
    attributes.put(attribute, "12345");

    // The name busEventNullAttributes is reused here even though this event has a populated map.
    IBusEvent busEventNullAttributes = new BaseBusEvent(userContext, eventType, primaryEntityName, primaryEntityKeyField, attributes);
    assertNotNull("The Base Bus Event should have returned '12345' as _attributes should be populated with a single attribute, 'ID3'.",
                  busEventNullAttributes.getFieldValue(attribute));
  }



  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // Suite
  ////////////////////////////////////////////////////////////////////////////////////////////////////

  public static Test suite() {
    // Building a TestSuite from the class collects every public method whose name starts with
    // "test", which here means testEventAttributes and testGuidGeneration.
    TestSuite suite = new TestSuite(BaseBusEventSaTestSuite.class);
    return suite;
  }

  public static void main(String[] inArgs) {
    // Runs the suite in the console text runner, which prints results when the class is started
    // directly.
    TestRunner.run(suite());
  }

}
