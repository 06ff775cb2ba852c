/*
 * Unit tests for JsonResource, which stores JSON text as bytes in its contents field and converts
 * between that text and a cached object through a JsonConverter. Each test builds a fresh
 * instance, assigns an EasyMock converter straight to _converter, and sometimes presets _pojo. The
 * tests cover the string and byte round trip, how loading fails, the empty Optional from
 * getPojoSafe when conversion throws, that savePojo calls toJson only when a pojo is set, and
 * whether vetAuditEvent keeps or drops an audit event. Each mock follows record, replay, call,
 * verify, so verify also fails when a recorded call never happened.
 */
package com.talbero.argo.business.json;

import com.talbero.argo.ArgoField;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.FieldChanges;

import java.util.Optional;

import org.apache.log4j.Level;
import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JsonResourceSaTestSuite extends BaseN4Test {
  @Test
  public void testGetJsonString() {
    String expected = "dsfoiewoijs;ld";
    JsonResource instance = new JsonResource<>();
    // The bytes are encoded with JSON_CHARSET, so getJsonString must decode with that same charset
    // to give back the original text.
    instance.setJsonresContents(expected.getBytes(JsonResource.JSON_CHARSET));
    Assert.assertEquals(expected, instance.getJsonString());
  }

  @Test
  public void testSetJsonString() {
    String expected = "sdfl;kjfioesoi";
    JsonResource instance = new JsonResource<>();
    instance.setJsonString(expected);
    // Encoding the same literal with JSON_CHARSET gives the exact bytes setJsonString must store;
    // assertArrayEquals compares them element by element.
    byte[] actual1 = "sdfl;kjfioesoi".getBytes(JsonResource.JSON_CHARSET);
    byte[] actual2 = instance.getJsonresContents();
    Assert.assertArrayEquals(actual1, actual2);
  }

  @Test(expected = NullPointerException.class)
  public void testLoadPojoConverterReturnsNull() {
    String input = "xyz";
    JsonConverter<?> converter = EasyMock.createMock(JsonConverter.class);
    // With fromJson returning null, loadPojoMightThrow is expected to throw NullPointerException,
    // so the verify call below is never reached.
    EasyMock.expect(converter.fromJson(input)).andReturn(null);
    EasyMock.replay(converter);
    JsonResource instance = new JsonResource();
    instance._converter = converter;
    instance.setJsonString(input);
    instance.loadPojoMightThrow();
    EasyMock.verify(converter);
  }

  @Test(expected = ClassCastException.class)
  public void testLoadPojoConverterReturnsWrongType() {
    String input = "xyz";
    JsonConverter converter = EasyMock.createMock(JsonConverter.class);
    // fromJson yields a Double while getJsonType reports String; the test passes only if loading
    // ends in ClassCastException.
    EasyMock.expect(converter.fromJson(input)).andReturn(5.0d);
    EasyMock.expect(converter.getJsonType()).andReturn(String.class);
    EasyMock.replay(converter);
    JsonResource instance = new JsonResource();
    instance._converter = converter;
    instance.setJsonString(input);
    instance.loadPojoMightThrow();
    EasyMock.verify(converter);
  }

  @Test
  public void testGetPojoSafe() {
    String input = "xyz";
    JsonConverter<Float> converter = EasyMock.createMock(JsonConverter.class);
    EasyMock.expect(converter.fromJson(input)).andThrow(new IllegalArgumentException());
    EasyMock.replay(converter);
    JsonResource<Float> instance = new JsonResource<>();
    instance._converter = converter;
    instance.setJsonString(input);
    // Registers with the harness that JsonResource logs an ERROR with the message "while loading
    // ", which getPojoSafe must do instead of letting the IllegalArgumentException escape.
    _loggers.expect(JsonResource.class).withMessage("while loading ", Level.ERROR);
    Optional<Float> optional = instance.getPojoSafe();
    Assert.assertFalse(optional.isPresent());
    EasyMock.verify(converter);
  }

  @Test
  public void testSetPojo() {
    Object input = new Object();
    JsonConverter converter = EasyMock.createMock(JsonConverter.class);
    EasyMock.expect(converter.toJson(input)).andReturn("abc");
    EasyMock.replay(converter);
    JsonResource instance = new JsonResource<>();
    instance._converter = converter;
    instance.setPojo(input);
    // assertSame shows that setPojo keeps the very object passed in, and the next assertion shows
    // that its toJson text becomes the stored JSON.
    Assert.assertSame(input, instance._pojo);
    Assert.assertEquals("abc", instance.getJsonString());
    EasyMock.verify(converter);
  }

  @Test(expected = NullPointerException.class)
  public void testSetPojoNull() {
    Object input = null;
    JsonResource instance = new JsonResource<>();
    // No converter is assigned and the pojo is null; the call is expected to throw
    // NullPointerException.
    instance.setPojo(input);
  }

  @Test
  public void testSavePojo() {
    Object pojo = new Object();
    JsonConverter converter = EasyMock.createMock(JsonConverter.class);
    EasyMock.expect(converter.toJson(pojo)).andReturn("abc");
    EasyMock.replay(converter);
    JsonResource instance = new JsonResource<>();
    instance._converter = converter;
    // _pojo is set directly so that savePojo has an object to write; verify then confirms that
    // toJson was called exactly once with it.
    instance._pojo = pojo;
    instance.savePojo();
    EasyMock.verify(converter);
  }

  /**
   * We expect {@link JsonResource#savePojo()} to be a no-op when the _pojo is null.
   */
  @Test
  public void testSavePojoWhileNull() {
    JsonResource instance = new JsonResource();
    Assert.assertNull(instance._pojo);
    instance.savePojo();
  }

  @Test
  public void testVetAuditEvent() {
    FieldChanges changes1 = new FieldChanges();
    changes1.setFieldChange(ArgoField.JSONRES_CONTENTS, new byte[]{0, 1, 2, 3});

    FieldChanges changes2 = new FieldChanges();
    changes1.setFieldChange(ArgoField.JSONRES_NAME, "ofijej");
    AuditEvent event = EasyMock.createMock(AuditEvent.class);
    // The first getFieldChanges call returns changes1, which holds both the contents and the name
    // change, and the second returns changes2, which stays empty because both setFieldChange calls
    // went to changes1.
    EasyMock.expect(event.getFieldChanges()).andReturn(changes1).andReturn(changes2);
    EasyMock.replay(event);
    JsonResource instance = new JsonResource();
    // An event whose changes include the contents is returned as is, while the next call, which
    // sees no field changes, must return null.
    Assert.assertSame(event, instance.vetAuditEvent(event));
    Assert.assertNull(instance.vetAuditEvent(event));
    EasyMock.verify(event);
  }
}
