/*
 * Tests for JsonResourceManagerPea: its converter registry keyed by Java class and by type name,
 * saving JSON resources built from pojos or raw strings, yard-scoped lookups, and the per-type
 * active flag. Most tests build a fresh manager through createNewJsonManager, which registers
 * converters for TestPojo and AnotherPojo. Before each test, the manager's logger is set to TRACE
 * and the argo_json_resource table is emptied. Persistence work runs inside session().openAndRun
 * or openAndGet, each of which opens its own session. Scope-failure tests open a template with
 * throwIfError(false) and then expect exactly one message in its collector.
 */
package com.talbero.argo.business.json;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.IJsonResourceManager;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.SqlPurger;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Level;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.replay;
import static org.easymock.EasyMock.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class JsonResourceManagerPeaSaTestSuite extends BaseN4Test {

  /**
   * Starts as none, so tests that never configure it pass normally; tests that expect an exception
   * must set the expectation before the call that throws, because the rule checks the exception
   * that leaves the test method.
   */
  @Rule
  public final ExpectedException _exceptionRule = ExpectedException.none();

  @Before
  public void configureLoggers() {
    // TRACE makes the manager's most detailed logging paths run during these tests.
    _loggers.setLevel(JsonResourceManagerPea.class, Level.TRACE);
  }

  @Before
  public void purgeJsonResources() {
    harness();
    // Every row is deleted before each test, so counts, the unique-name clash and the empty
    // findActive results start from an empty table.
    String sql = "DELETE FROM argo_json_resource";
    new SqlPurger(Collections.singletonList(sql)).doPurge();
  }

  /**
   * Registration reads the converter's type name and Java type; without anyTimes, EasyMock allows
   * each expected call once. Afterwards the same converter instance must come back from both the
   * class lookup and the name lookup.
   */
  @Test
  public void testRegisterJsonConverter() {
    @SuppressWarnings("unchecked")
    JsonConverter<Integer> converter = (JsonConverter<Integer>) createMock(JsonConverter.class);
    expect(converter.getJsonTypeName()).andReturn("aaa");
    expect(converter.getJsonType()).andReturn(Integer.class);
    replay(converter);
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    jsonManager.registerConverter(converter);
    assertSame(converter, jsonManager.getConverterForClass(Integer.class));
    assertSame(converter, jsonManager.getConverterForType("aaa"));
  }

  /**
   * A second converter for the same Java class (Integer) under a new name ("bbb") must be
   * rejected. anyTimes lets the manager read the mock's values any number of times before it
   * rejects the converter.
   */
  @Test
  public void testRegisterJsonConverterSameType() {
    @SuppressWarnings("unchecked")
    JsonConverter<Integer> converterA = (JsonConverter<Integer>) createMock(JsonConverter.class);
    expect(converterA.getJsonTypeName()).andReturn("aaa");
    expect(converterA.getJsonType()).andReturn(Integer.class);

    @SuppressWarnings("unchecked")
    JsonConverter<Integer> converterB = (JsonConverter<Integer>) createMock(JsonConverter.class);
    expect(converterB.getJsonTypeName()).andReturn("bbb").anyTimes();
    expect(converterB.getJsonType()).andReturn(Integer.class).anyTimes();
    replay(converterA, converterB);

    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    jsonManager.registerConverter(converterA);
    _exceptionRule.expect(IllegalArgumentException.class);
    _exceptionRule.expectMessage("class has already been registered");
    jsonManager.registerConverter(converterB);
    verify(converterA, converterB);
  }

  /**
   * The reverse clash: a different class (Double) reusing the name "aaa" must be rejected with the
   * type-name message.
   */
  @Test
  public void testRegisterJsonConverterSameName() {
    @SuppressWarnings("unchecked")
    JsonConverter<Integer> converterA = (JsonConverter<Integer>) createMock(JsonConverter.class);
    expect(converterA.getJsonTypeName()).andReturn("aaa");
    expect(converterA.getJsonType()).andReturn(Integer.class);

    @SuppressWarnings("unchecked")
    JsonConverter<Double> converterB = (JsonConverter<Double>) createMock(JsonConverter.class);
    expect(converterB.getJsonTypeName()).andReturn("aaa").anyTimes();
    expect(converterB.getJsonType()).andReturn(Double.class).anyTimes();
    replay(converterA, converterB);

    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    jsonManager.registerConverter(converterA);
    _exceptionRule.expect(IllegalArgumentException.class);
    _exceptionRule.expectMessage("type name has already been registered");
    jsonManager.registerConverter(converterB);
    verify(converterA, converterB);
  }

  @Test
  public void testGetConverterByClass() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // TestPojo is registered by createNewJsonManager, so the lookup succeeds without any session.
    assertNotNull(jsonManager.getConverterForClass(TestPojo.class));
  }

  @Test
  public void testGetConverterByClassThrows() {
    _exceptionRule.expect(IllegalArgumentException.class);
    _exceptionRule.expectMessage("cannot locate JsonConverter for");
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // File has no registered converter, so the lookup throws rather than returning null.
    jsonManager.getConverterForClass(File.class);
  }

  @Test
  public void testGetConverterByName() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // "TestPojo" is the type name passed to BasicJsonConverter in createNewJsonManager.
    assertNotNull(jsonManager.getConverterForType("TestPojo"));
  }

  @Test
  public void testGetConverterByNameThrows() {
    _exceptionRule.expect(IllegalArgumentException.class);
    _exceptionRule.expectMessage("cannot locate JsonConverter for");
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    jsonManager.getConverterForType("xoiydfoijd");
  }

  @Test
  public void testCreateNewResource() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    final JsonConverter<TestPojo> converter = jsonManager.getConverterForClass(TestPojo.class);
    // The gkey leaves the first session through openAndGet so the second session can reload the
    // row by key. A new resource keeps the same pojo instance, takes its type from the converter
    // and starts inactive.
    Long gkey = session().openAndGet(() -> {
      TestPojo pojo = new TestPojo(31, "valueString");
      String name = "my saved object";
      JsonResource<TestPojo> resource = jsonManager.createNew(pojo, name);
      assertNotNull(resource.getJsonresGkey());
      assertSame(pojo, resource._pojo);
      assertEquals(converter.getJsonTypeName(), resource.getJsonresType());
      assertEquals("my saved object", resource.getJsonresName());
      assertFalse(resource.getJsonresIsActive());
      return resource.getJsonresGkey();
    });

    // Now verify that we were able to save and load everything
    session().openAndRun(() -> {
      // Loading in a new session makes the pojo come from the stored JSON and not from the object
      // held in memory.
      @SuppressWarnings("unchecked")
      JsonResource<TestPojo> resource = getEntity(JsonResource.class, gkey);
      // attach the converter so the loaded resource can rebuild its pojo
      resource._converter = converter;
      // get() throws if the Optional is empty, so a failed rebuild fails the test; 31 and
      // "valueString" must survive the round trip.
      TestPojo pojo = resource.getPojoSafe().get();
      Assert.assertEquals(31, pojo._firstValue);
      Assert.assertEquals("valueString", pojo._secondValue);
    });
  }

  /**
   * The same pojo and name saved under two yards produce two rows with different gkeys. Compare
   * the uniqueness test below, where the same name in one scope is a violation.
   */
  @Test
  public void testCreateNewResourceDifferentYards() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    final TestPojo pojo = new TestPojo(31, "valueString");
    final Long gkeyA = session().openAndGet(() -> {
      JsonResource<TestPojo> resource = jsonManager.createNew(pojo, "resourceName");
      return resource.getJsonresGkey();
    });
    // Changing facility and yard on the harness changes the scope of every session opened after
    // it.
    harness().setFacility("FCLB");
    harness().setYard("YRDB");
    final Long gkeyB = session().openAndGet(() -> {
      JsonResource<TestPojo> resource = jsonManager.createNew(pojo, "resourceName");
      return resource.getJsonresGkey();
    });
    assertNotEquals(gkeyA, gkeyB);
  }

  @Test
  public void testCreateNewResourceUniquenessConstraint() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    session().openAndRun(() -> {
      TestPojo pojo = new TestPojo(31, "valueString");
      jsonManager.createNew(pojo, "my saved object");
    });
    // throwIfError(false) makes the template record the failure as a message and not throw, so the
    // test can inspect it; getOnlyElement fails unless exactly one message was recorded.
    PersistenceTemplate pt = session().throwIfError(false).open();
    pt.invokeRunnable(() -> {
      TestPojo pojo = new TestPojo(31, "valueString");
      jsonManager.createNew(pojo, "my saved object");
    });
    MessageCollector mc = pt.getMessageCollector();
    final UserMessage userMessage = Iterables.getOnlyElement(mc.getMessages());
    assertEquals(AllOtherFrameworkPropertyKeys.UNIQUE_CONSTRAINT_VIOLATION, userMessage.getMessageKey());
  }

  @Test
  public void testCreateNewResourceNotAtYardScope() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // Facility scope is above yard scope; createNew must refuse to run there and report
    // YARD_SCOPE_REQUIRED.
    PersistenceTemplate pt = session().atFacilityScope().throwIfError(false).open();
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        jsonManager.createNew(new TestPojo(), "my saved object");
      }
    });
    MessageCollector mc = pt.getMessageCollector();
    UserMessage userMessage = Iterables.getOnlyElement(mc.getMessages());
    assertEquals(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, userMessage.getMessageKey());
  }

  @Test
  public void testCreateNewResourceNullObject() {
    // The null check fires before any session is needed, since no session is opened here.
    _exceptionRule.expect(NullPointerException.class);
    final IJsonResourceManager jsonManager = createNewJsonManager();
    jsonManager.createNew(null, "xyz");
  }

  @Test
  public void testCreateNewResourceNullName() {
    _exceptionRule.expect(NullPointerException.class);
    // Calls go through the IJsonResourceManager interface, so the interface method is the one
    // being tested.
    final IJsonResourceManager jsonManager = createNewJsonManager();
    jsonManager.createNew(new TestPojo(), null);
  }

  @Test
  public void testCreateNewResourceFromStrings() {
    final IJsonResourceManager jsonManager = createNewJsonManager();
    final String json = "jsonContentsXYZ";
    final String type = "someType";
    final String name = "someName";
    session().openAndRun(() -> {
      // "someType" is not a registered type name, yet creation succeeds: the string form stores
      // the JSON text and type as given, with no pojo and no converter attached.
      JsonResource resource = jsonManager.createNew(json, type, name);
      assertNotNull(resource.getJsonresGkey());
      assertEquals(json, resource.getJsonString());
      assertEquals(type, resource.getJsonresType());
      assertEquals(name, resource.getJsonresName());
      assertFalse(resource.getJsonresIsActive());
      assertNull(resource._pojo);
      assertNull(resource._converter);
    });
  }

  @Test
  public void testFindByName() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    final String name = "preferred values";
    session().openAndRun(() -> {
      TestPojo pojo = new TestPojo(88, "some string");
      jsonManager.createNew(pojo, "preferred values");
    });
    session().openAndRun(() -> {
      // orElseThrow(AssertionError::new) turns a missing resource into a test failure.
      JsonResource<TestPojo> resourceEntity = jsonManager.findByName(TestPojo.class, "preferred values")
                                                         .orElseThrow(AssertionError::new);
      // Unlike the reload in testCreateNewResource, no converter is attached by hand here; the
      // resource returned by findByName can rebuild its pojo on its own.
      TestPojo pojo = resourceEntity.getPojoSafe().get();
      Assert.assertEquals(88, pojo._firstValue);
      // An unknown name gives an empty Optional, not an exception.
      Optional<JsonResource<TestPojo>> missingRecord = jsonManager.findByName(TestPojo.class, "missing record");
      Assert.assertFalse(missingRecord.isPresent());
    });
    // A scope coordinate with a different facility and yard hides the resource saved under the
    // earlier scope.
    harness().setScopeCoordinate("OPRA", "CPXA", "FCLB", "YRDB");
    session().openAndRun(() -> {
      Optional result = jsonManager.findByName(TestPojo.class, "preferred values");
      Assert.assertFalse(result.isPresent());
    });
  }

  @Test
  public void testFindByNameNotAtYardScope() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    PersistenceTemplate pt = session().atFacilityScope().throwIfError(false).open();
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Lookup is also refused above yard scope, even when there is nothing to find.
        jsonManager.findByName(TestPojo.class, "XYZ");
      }
    });
    MessageCollector mc = pt.getMessageCollector();
    UserMessage userMessage = Iterables.getOnlyElement(mc.getMessages());
    assertEquals(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, userMessage.getMessageKey());
  }

  @Test
  public void testGetDefaultFor() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // Needs no session; it only checks that a registered class yields a non-null instance.
    TestPojo pojo = jsonManager.getDefaultFor(TestPojo.class);
    assertNotNull(pojo);
  }

  @Test
  public void testFindActive() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    session().openAndRun(() -> {
      // Empty table gives an empty result.
      Optional optional = jsonManager.findActive(TestPojo.class);
      assertFalse(optional.isPresent());
    });

    session().openAndRun(() -> {
      TestPojo pojo = new TestPojo(88, "some string");
      jsonManager.createNew(pojo, "my name");
    });
    // Still empty: the resource saved just before was created inactive.
    session().openAndRun(() -> {
      Optional optional = jsonManager.findActive(TestPojo.class);
      assertFalse(optional.isPresent());
    });

    // The flag set inside this session is visible from the next session, so findActive must return
    // this resource's gkey.
    final Long expectedGkey = session().openAndGet(() -> {
      TestPojo pojo = new TestPojo(390, "xyz");
      JsonResource<TestPojo> resource = jsonManager.createNew(pojo, "a new name");
      resource.setJsonresIsActive(true);
      return resource.getJsonresGkey();
    });
    session().openAndRun(() -> {
      Optional<JsonResource<TestPojo>> optional = jsonManager.findActive(TestPojo.class);
      assertTrue(optional.isPresent());
      assertEquals(expectedGkey, optional.get().getJsonresGkey());
    });
  }

  @Test
  public void testFindActiveNotAtYardScope() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    PersistenceTemplate pt = session().atFacilityScope().throwIfError(false).open();
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        jsonManager.findActive(TestPojo.class);
      }
    });
    MessageCollector mc = pt.getMessageCollector();
    UserMessage userMessage = Iterables.getOnlyElement(mc.getMessages());
    assertEquals(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, userMessage.getMessageKey());
  }

  @Test
  public void testClearActive() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    session().openAndRun(() -> {
      // Both resources are flagged active directly, bypassing setActive, so two active TestPojo
      // rows exist at once.
      jsonManager.createNew(new TestPojo(), "a").setJsonresIsActive(true);
      jsonManager.createNew(new TestPojo(), "b").setJsonresIsActive(true);
    });
    session().openAndRun(() -> {
      // clearActive must clear every active resource of the type, not only one, or findActive
      // below would still find one.
      jsonManager.clearActive(TestPojo.class);
    });
    session().openAndRun(() -> {
      Optional<JsonResource<TestPojo>> optional = jsonManager.findActive(TestPojo.class);
      assertFalse(optional.isPresent());
    });
  }

  @Test
  public void testClearActiveNotAtYardScope() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    PersistenceTemplate pt = session().atFacilityScope().throwIfError(false).open();
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        jsonManager.clearActive(TestPojo.class);
      }
    });
    MessageCollector mc = pt.getMessageCollector();
    UserMessage userMessage = Iterables.getOnlyElement(mc.getMessages());
    assertEquals(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, userMessage.getMessageKey());
  }

  @Test
  public void testSetActive() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    session().openAndRun(() -> {
      // All steps run in one session and check the in-memory objects that setActive changed.
      JsonResource resourceA = jsonManager.createNew(new TestPojo(), "a");
      jsonManager.setActive(resourceA);
      Assert.assertTrue(resourceA.getJsonresIsActive());

      JsonResource resourceB = jsonManager.createNew(new TestPojo(), "b");
      // Activating B turns A off: only one resource per type stays active.
      jsonManager.setActive(resourceB);
      assertFalse(resourceA.getJsonresIsActive());
      Assert.assertTrue(resourceB.getJsonresIsActive());

      // An AnotherPojo resource may reuse the name "a" and, being another type, activating it
      // leaves TestPojo's B active.
      JsonResource resourceC = jsonManager.createNew(new AnotherPojo(), "a");
      jsonManager.setActive(resourceC);
      assertFalse(resourceA.getJsonresIsActive());
      Assert.assertTrue(resourceB.getJsonresIsActive());
      Assert.assertTrue(resourceC.getJsonresIsActive());
    });
  }

  @Test
  public void testFindAll() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    // Yard and complex scope both start empty.
    session().openAndRun(() -> assertTrue(jsonManager.findAll(TestPojo.class).isEmpty()));
    session().atComplexScope().openAndRun(() -> assertTrue(jsonManager.findAll(TestPojo.class).isEmpty()));

    session().openAndRun(() -> jsonManager.createNew(new TestPojo(), "named like this"));
    // Worked trace: one resource in the first yard is seen once at yard scope and once at complex
    // scope.
    session().openAndRun(() -> assertEquals(1, jsonManager.findAll(TestPojo.class).size()));
    session().atComplexScope().openAndRun(() -> assertEquals(1, jsonManager.findAll(TestPojo.class).size()));

    harness().setFacility("FCLB");
    harness().setYard("YRDB");
    session().openAndRun(() -> {
      // The new yard sees none of the first yard's rows; after one more is saved here, complex
      // scope sees both, giving 2.
      assertTrue(jsonManager.findAll(TestPojo.class).isEmpty());
      jsonManager.createNew(new TestPojo(), "another name");
    });
    session().atComplexScope().openAndRun(() -> assertEquals(2, jsonManager.findAll(TestPojo.class).size()));
  }

  @Test
  public void testCreateOrUpdate() {
    final JsonResourceManagerPea jsonManager = createNewJsonManager();
    final String resourceName = "resourceName";
    session().openAndRun(() -> {
      TestPojo pojo = new TestPojo();
      // The first call finds no resource with this name, so it creates one, with a gkey and the
      // given pojo.
      JsonResource<TestPojo> r = jsonManager.createOrUpdate(pojo, "resourceName");
      assertNotNull(r);
      assertNotNull(r.getJsonresGkey());
      assertSame(pojo, r._pojo);
    });

    session().openAndRun(() -> {
      TestPojo secondPojo = new TestPojo(29, "pojoString");
      // The same name in the same scope does not trip the uniqueness rule; the existing resource
      // is updated and now holds the second pojo.
      JsonResource<TestPojo> r = jsonManager.createOrUpdate(secondPojo, "resourceName");
      assertSame(secondPojo, r._pojo);
    });

    session().openAndRun(() -> {
      // flatMap yields empty if either the resource or its pojo is missing; both cases fail the
      // test.
      TestPojo pojo = jsonManager.findByName(TestPojo.class, "resourceName")
                                 .flatMap(JsonResource::getPojoSafe)
                                 .orElseThrow(AssertionError::new);
      // The int field widens to long, so 29L compares equal to the stored 29.
      assertEquals(29L, pojo._firstValue);
    });
  }

  @Test
  public void testRegisteredBean() {
    // Fails only if looking up the bean by this name throws.
    Roastery.getBean("jsonResourceManager");
  }

  @SuppressWarnings("WeakerAccess")
  static class TestPojo {
    final int _firstValue;
    final String _secondValue;
    final List<Double> _moreValues = new ArrayList<>();

    TestPojo() {
      this(-1, "defaultString");
    }

    TestPojo(int inFirstValue, String inSecondValue) {
      _firstValue = inFirstValue;
      _secondValue = inSecondValue;
    }
  }

  @SuppressWarnings("unused")
  static class AnotherPojo {
    final float _value;

    AnotherPojo() {
      this(3.5f);
    }

    AnotherPojo(float inValue) {
      _value = inValue;
    }
  }

  /**
   * A new manager on each call keeps registrations from being shared between tests. Calling
   * registerConverter again on the returned manager for TestPojo or AnotherPojo, or with the names
   * "TestPojo" or "Another", would trigger the duplicate checks tested above.
   */
  JsonResourceManagerPea createNewJsonManager() {
    final JsonResourceManagerPea jsonManager = new JsonResourceManagerPea();
    // The fourth argument is a no-arg constructor reference, giving the converter a way to make a
    // TestPojo with no stored JSON.
    JsonConverter<TestPojo> converter = new BasicJsonConverter<>(new Gson(), TestPojo.class, "TestPojo", TestPojo::new);
    jsonManager.registerConverter(converter);
    JsonConverter<AnotherPojo> converter1 = new BasicJsonConverter<>(new Gson(), AnotherPojo.class, "Another",
        AnotherPojo::new);
    jsonManager.registerConverter(converter1);
    return jsonManager;
  }

}
