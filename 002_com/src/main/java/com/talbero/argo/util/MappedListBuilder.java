package com.talbero.argo.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builder class that can be used to easily create lists from a series of maps that contain the desired elements.
 * A base collection can also be supplied and appended to.
 * The map keys are expected to be a collection of desirable events that will help direct elements to the desired list.
 * <p>
 * The resulting list holds the base collection first, followed by the collections found for each requested key,
 * in the order of the maps and then of the keys.
 */
public class MappedListBuilder<T> {

  /**
   * Map objects that we want to load and can edit. Topmost map, keyed by the object.
   */
  @Nullable
  private Iterable<? extends Map<Object, Collection<T>>> _collectionMaps;

  /**
   * Optional base collection that we want to start loading the collection objects from.
   */
  @Nullable
  private Collection<T> _baseCollection;


  /**
   * Constructor
   */
  public MappedListBuilder() {
  }

  public void setBaseCollection(@Nullable Collection<T> inBaseCollection) {
    if (inBaseCollection == null) {
      _baseCollection = null;
    } else {
      _baseCollection = inBaseCollection;
    }
  }

  public void setCollectionMap(@Nullable Map<Object, Collection<T>> inCollectionMap) {
    if (inCollectionMap == null) {
      _collectionMaps = null;
    } else {
      // A single map is wrapped in a one-element list, so loading treats one map and many maps the
      // same way.
      _collectionMaps = Collections.singletonList(inCollectionMap);
    }
  }

  public void setCollectionsMaps(@Nullable Iterable<Map<Object, Collection<T>>> inCollectionMaps) {
    if (inCollectionMaps == null) {
      _collectionMaps = null;
    } else {
      // The iterable is stored as given and walked on every build, so later changes to it show up
      // in later builds.
      _collectionMaps = inCollectionMaps;
    }
  }

  @NotNull
  public List<T> buildListForKeys(@NotNull Iterable<Object> inKeyCollection) {
    // Each call builds a new list and adds the base collection again. Example: base [0] and maps
    // [{a=[1]}, {a=[2], b=[3]}] with keys [a, b] give [0, 1, 2, 3].
    List<T> list = new ArrayList<T>(16);
    loadCollection(list, inKeyCollection);
    return list;
  }

  private void loadCollection(@NotNull Collection<T> inOutCollection, @NotNull Iterable<Object> inKeys) {
    if (_baseCollection != null) {
      inOutCollection.addAll(_baseCollection);
    }

    if (_collectionMaps != null) {
      for (Map<Object, Collection<T>> collectionMap : _collectionMaps) {

        // Keys missing from a map are skipped. A key listed twice adds its collection twice,
        // because the list keeps duplicates.
        for (Object key : inKeys) {
          Collection<T> listToAdd = collectionMap.get(key);
          if (listToAdd == null) {
            continue;
          }
          inOutCollection.addAll(listToAdd);
        }
      }
    }
  }
}
