/*
 * Where clause built from an ordered list of key-value pairs. Constructors fill the list from an
 * array or a map through add, and the getters expose the pairs as a list copy, a ValueObject or a
 * map.
 */
package com.talbero.framework.query.common.impl;

import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.query.common.api.WhereClause;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyValuesWhere implements WhereClause {

  final List _pairs = new ArrayList();


  public KeyValuesWhere() {

  }

  public KeyValuesWhere(KeyValuePair[] inPairs) {
    for(int i = 0; i < inPairs.length; i++) {
      KeyValuePair kvp = inPairs[i];
      add(kvp);
    }
  }

  public KeyValuesWhere(Map inKeyValues) {
    Iterator i = inKeyValues.keySet().iterator();
    while (i.hasNext()) {
      Object key = i.next();
      Object val = inKeyValues.get(key);
      // Each key becomes its toString text, and the pairs follow the map's key iteration order.
      KeyValuePair kvp = new KeyValuePair(key.toString(), val);
      add(kvp);
    }
  }

  /**
   * Get list of key value pairs.
   * @return copy of the key value pairs
   */
  public List getPairs() {
    return new ArrayList(_pairs);
  }

  /**
   * Pairs returned as value object.
   * @return valueobject
   */
  public ValueObject getPairsAsValueObject() {
    ValueObject vao = new ValueObject("");

    Iterator i = _pairs.iterator();
    while (i.hasNext()) {
      KeyValuePair kvp = (KeyValuePair) i.next();
      vao.setFieldValue(kvp.getMetafieldId(), kvp.getValue());
    }
    return vao;
  }

  /**
   * Pairs to map. k/v.
   * @return map
   */
  public Map getMap() {
    Map m = new HashMap(_pairs.size());
    Iterator i = _pairs.iterator();
    while (i.hasNext()) {
      KeyValuePair kvp = (KeyValuePair) i.next();
      // Keys may repeat in the list without error, but here a later pair overwrites an earlier
      // one: pairs (k, 1) then (k, 2) give a map holding k = 2.
      m.put(kvp.getKey(), kvp.getValue());
    }
    return m;
  }


  public void add(KeyValuePair inKeyValuePair) {
    _pairs.add(inKeyValuePair);
  }
}
