package com.talbero.argo.util;

import com.google.common.base.Preconditions;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.LogUtils;
import com.talbero.optimization.portal.solver.util.AssertionCollector;
import com.talbero.optimization.portal.solver.util.AssertionCollectorException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Junit test to verify that the logic is sound on MappedMapBuilder
 * Example of how values are arranged within a test case (particularly the way values will be merged).
 */
public class MappedMapBuilderSaTestSuite extends BaseArgoTestCase {

  private static final Logger LOGGER = Logger.getLogger(MappedMapBuilderSaTestSuite.class);

  /**
   * Constructor
   */
  public MappedMapBuilderSaTestSuite(@NotNull String inTestName) {
    super(inTestName);
  }

  /**
   * State based test
   * @throws AssertionCollectorException
   */
  public void testOne() throws AssertionCollectorException {

    // If we cared about iteration order, we'd choose a LinkedHashMap but it won't make a difference in our example.

    Map<Object, Collection> mapBase = cm("event0", Collections.singletonList("value0.0.1"));

    // The outer keys (id1, id2, ...) are the keys requested from the builder; the inner keys
    // (event1, ...) become the keys of the built map.
    Map<Object, Map<Object, Collection>> mapOne = cm("id1", cm("event1", Collections.singletonList("value1.1.1")));
    Map<Object, Map<Object, Collection>> mapTwo = cm("id2", cm("event2", Arrays.asList("value2.2.1", "value2.2.2")));
    // This reuses id1 and event1, so the union function has to join its values with those from
    // mapOne.
    Map<Object, Map<Object, Collection>> mapOnePrime = cm("id1", cm("event1", Collections.singletonList("value1.1.2")));
    // id3 is never requested, so event3 must not appear in the result.
    Map<Object, Map<Object, Collection>> mapThree = cm("id3", cm("event3", Arrays.asList("value3.3.1", "value3.3.2")));

    MappedMapBuilder<Object, Collection> collectionMappedMapBuilder = new MappedMapBuilder<Object, Collection>();
    // The base supplies event0, which must stay in the result even though no requested id names
    // it.
    collectionMappedMapBuilder.setBaseMap(mapBase);
    // Use a union merge function so that values for the same event are combined instead of overwritten.
    collectionMappedMapBuilder.setMapsMaps(Arrays.asList(mapOne, mapTwo, mapOnePrime, mapThree));
    // Without this function, putAll would leave event1 holding only value1.1.2.
    collectionMappedMapBuilder.setMergeMapFunction(new MergeCollectionMapUnionFunction());

    Map<Object, Collection> objectCollectionMap = collectionMappedMapBuilder.buildMapForKeys(Arrays.asList("id1", "id2"));
    assertNotNull(objectCollectionMap);
    LogUtils.forceLogAtDebug(LOGGER, String.format("objectCollectionMap(%s)", objectCollectionMap));

    AssertionCollector assertionCollector = new AssertionCollector();

    // Check that we have the right events;
    Set<Object> expectedEvents = new HashSet<Object>(Arrays.asList("event0", "event1", "event2"));
    Set<Object> actualEvents = objectCollectionMap.keySet();
    if (expectedEvents.equals(actualEvents)) {
      LogUtils.forceLogAtInfo(LOGGER, String.format("correct event(s) produced(%s)", actualEvents));
    } else {
      assertionCollector.fail(String.format("expectedEvents(%s), actualEvents(%s)", expectedEvents, actualEvents));
    }

    // Check the merged values.
    List<String> expectedMergedValues = Arrays.asList("value1.1.1", "value1.1.2");
    // The expected order follows from mapOne coming before mapOnePrime and the union appending new
    // values after existing ones. List.equals only matches another List in the same order.
    Collection actualMergedValues = objectCollectionMap.get("event1");
    if (expectedMergedValues.equals(actualMergedValues)) {
      LogUtils.forceLogAtInfo(LOGGER, String.format("correct merged value(s) produced(%s)", actualMergedValues));
    } else {
      assertionCollector.fail(String.format("expectedMergedValues(%s),actualMergedValues(%s)", expectedMergedValues, actualMergedValues));
    }
    assertionCollector.doAssert();

    // If we can get this far, pass
    assertTrue(true);
  }

  /**
   * Builds a map from alternating key and value arguments.
   */
  @SuppressWarnings("unchecked")
  private static @NotNull
  <K, V> Map<K, V> cm(@NotNull Object... inArgs) {
    int length = inArgs.length;
    // Keys sit at even positions and values at odd ones. Example: cm("a", 1, "b", 2) gives {a=1,
    // b=2}. A repeated key keeps its last value.
    Preconditions.checkArgument(length % 2 == 0, "not an even number of arguments");
    // length / 2 is the number of key-value pairs.
    Map<K, V> map = new HashMap<K, V>(length / 2);
    for (int i = 0; i < length; i += 2) {
      map.put((K) inArgs[i], (V) inArgs[i + 1]);
    }
    return map;
  }
}
