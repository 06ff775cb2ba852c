package com.talbero.argo.util;

import com.google.common.base.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builder class that can be used to easily create maps from a series of maps that contain the desirable elements.
 * A base map can also be supplied and appended to.
 * The map keys are expected to be a collection of desirable events that will help direct elements to the desired hashmap.
 * <p>
 * For each requested key, the map found in each maps-map is merged into the result. If a merge map function is set,
 * it is called with the result map and the map to add; otherwise the map to add is put into the result, overwriting
 * existing entries.
 */
public class MappedMapBuilder<K, V> {

  /**
   * Map objects that we want to load and can edit. Topmost map, keyed by the object.
   */
  @Nullable
  private Iterable<Map<Object, Map<K, V>>> _mapsMaps;

  /**
   * Receives {result map, map to add} and must merge into the first map in place; its return value
   * is ignored. When null, putAll is used instead.
   */
  private Function<Map[], Void> _mergeMapFunction;

  /**
   * Optional base map that we want to start loading the map entries from.
   */
  @Nullable
  private Map<K, V> _baseMap;


  /**
   * Constructor
   */
  public MappedMapBuilder() {
  }

  public void setBaseMap(@Nullable Map<K, V> inBaseMap) {
    _baseMap = inBaseMap;
  }

  public void setMapsMap(@Nullable Map<Object, Map<K, V>> inMapsMap) {
    if (inMapsMap == null) {
      _mapsMaps = null;
    } else {
      _mapsMaps = Collections.singletonList(inMapsMap);
    }
  }

  public void setMapsMaps(@Nullable Iterable<Map<Object, Map<K, V>>> inMapsMaps) {
    _mapsMaps = inMapsMaps;
  }

  public void setMergeMapFunction(@Nullable Function<Map[], Void> inMergeMapFunction) {
    _mergeMapFunction = inMergeMapFunction;
  }


  @NotNull
  public Map<K, V> buildMapForKeys(@NotNull Iterable<Object> inKeys) {
    // Each call starts from a new map. Base entries go in first, so mapped entries can overwrite
    // them or be merged into them.
    Map<K, V> map = new HashMap<K, V>(16);
    loadMap(map, inKeys);
    return map;
  }

  private void loadMap(@NotNull Map<K, V> inOutMap, @NotNull Iterable<Object> inKeys) {
    if (_baseMap != null) {
      inOutMap.putAll(_baseMap);
    }

    if (_mapsMaps == null) {
      return;
    }

    // Maps are walked in order and keys within each map, so under putAll a later map or key
    // overwrites values from earlier ones.
    for (Map<Object, Map<K, V>> mapMap : _mapsMaps) {

      for (Object key : inKeys) {
        Map<K, V> mapToAdd = mapMap.get(key);
        if (mapToAdd == null) {
          continue;
        }

        if (_mergeMapFunction != null) {
          // The live result map is passed in the raw array, so the function's changes land
          // directly in the returned map.
          _mergeMapFunction.apply(new Map[]{inOutMap, mapToAdd});
        } else {
          inOutMap.putAll(mapToAdd);
        }
      }
    }
  }
}
