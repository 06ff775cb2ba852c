/*
 * Merges the second map of a two-element array into the first, in place, as a merge function for
 * MappedMapBuilder. A key already present gets a new list with the existing elements followed by
 * the incoming ones. A new key takes the incoming collection itself. It returns null.
 */
package com.talbero.argo.util;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * MergeCollectionMapUnionFunction
 *         Function that takes an array of 2 maps. The entries of the 2nd map are merged into the 1st one,
 *         joining the collections of keys present in both.
 */
public class MergeCollectionMapUnionFunction implements Function<Map[], Void> {
  @Override
  public Void apply(@Nullable Map[] inMaps) {
    Preconditions.checkNotNull(inMaps, "map argument should not be null");
    assert inMaps != null;
    // An array of any other length fails here with IllegalArgumentException.
    Preconditions.checkArgument(inMaps.length == 2, "map array of length(%s) but should be 2", inMaps.length);


    Map<Object, Collection> outboundMap = inMaps[0];
    Map<Object, Collection> inboundMap = inMaps[1];

    for (Map.Entry<Object, Collection> inboundMapEntry : inboundMap.entrySet()) {
      Object inboundKey = inboundMapEntry.getKey();
      Collection outboundCollection = outboundMap.get(inboundKey);
      Collection inboundCollection = inboundMapEntry.getValue();

      Collection newCollection;

      if (outboundCollection != null) {
        // Example: existing ["value1.1.1"] and incoming ["value1.1.2"] give a new list
        // ["value1.1.1", "value1.1.2"]. Neither source collection is modified.
        newCollection = new ArrayList(inboundCollection.size() + outboundCollection.size());
        newCollection.addAll(outboundCollection);
        newCollection.addAll(inboundCollection);
      } else {
        // The incoming collection object is stored as is, shared with the second map.
        newCollection = inboundCollection;
      }

      outboundMap.put(inboundKey, newCollection);
    }

    return null;
  }
}
