/*
 * Holds the keys of the entities one CrudOperation created and the violations it met.
 * BizResponse.getCrudResult finds a result by this key, where null matches null, and
 * getCreatedPrimaryKey takes the first created key of the first result that has one.
 */
package com.talbero.framework.portal;

import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of one {@link CrudOperation}: the keys of the entities it created and the violations
 * it met.
 */
public class CrudResult implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Copied from the operation's key; it may be null.
   */
  private final Object _key;
  private final List<Serializable> _newInstanceKeys = new ArrayList<Serializable>();
  private final List<BizViolation> _violations = new ArrayList<BizViolation>();

  public CrudResult(Object inKey) {
    _key = inKey;
  }

  public Object getKey() {
    return _key;
  }

  public void registerNewInstanceKey(Serializable inPrimaryKey) {
    _newInstanceKeys.add(inPrimaryKey);
  }

  /**
   * The list itself is returned, so adding to it changes this result.
   */
  public List<Serializable> getNewInstanceKeys() {
    return _newInstanceKeys;
  }

  public void registerViolation(BizViolation inViolation) {
    _violations.add(inViolation);
  }

  public List<BizViolation> getViolations() {
    return _violations;
  }

  public String toString() {
    // Only the number of violations is printed, not the violations.
    return "CrudResult[key=" + _key + " created=" + _newInstanceKeys + " violations=" + _violations.size() + "]";
  }
}
