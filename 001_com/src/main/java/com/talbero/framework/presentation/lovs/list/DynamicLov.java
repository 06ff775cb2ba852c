package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Used to handle Lovs which are not defined in a bundle. These lovs are generated dynamically based on data.
 * Intended for use for LOVs which draw from a small finite group of static data
 */
public class DynamicLov extends BasicLov {
  /**
   * Private; instances are built through create().
   */
  private DynamicLov(LinkedHashMap inElements) {
    List lovValues = convertToCollection(inElements);
    setCollection(lovValues);

  }

  private List convertToCollection(LinkedHashMap inElements) {
    List lovValues = new ArrayList();
    // Entries follow the map's insertion order. Keys and values must be Strings, otherwise a
    // ClassCastException is thrown.
    for (Iterator iterator = inElements.keySet().iterator(); iterator.hasNext();) {
      String label = (String) iterator.next();
      String value = (String) inElements.get(label);
      // The map key becomes the label and the map value the Lov value.
      LocalizedLovValue lovValue = new LocalizedLovValue(label, value);
      lovValues.add(lovValue);
    }
    return lovValues;
  }

  static public DynamicLov create(LinkedHashMap inElements) {
    return new DynamicLov(inElements);
  }
}
