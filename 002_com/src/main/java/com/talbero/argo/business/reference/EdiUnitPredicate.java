/*
 * A plain mutable holder for five values that describe one EDI-to-unit rule: two category strings,
 * a list of tstate strings, an existing ob-cv string and an action string, each read and replaced
 * through its own getter and setter without checks.
 */
package com.talbero.argo.business.reference;

import java.util.List;

public class EdiUnitPredicate {
  private String _ediCategory;
  private String _unitCategory;
  private List<String> _unitTstates;
  private String _existingObCv;
  private String _action;

  /**
   * Stores each argument exactly as given, nulls included; the list reference is kept as it is, so
   * later changes to the caller's list show through getUnitTstates.
   */
  public EdiUnitPredicate(String inEdiCategory, String inUnitCategory, List<String> inUnitTstates,
                          String inExistingObCv, String inAction) {
    _ediCategory = inEdiCategory;
    _unitCategory = inUnitCategory;
    _unitTstates = inUnitTstates;
    _existingObCv = inExistingObCv;
    _action = inAction;
  }

  public String getEdiCategory() {
    return _ediCategory;
  }

  public void setEdiCategory(String inEdiCategory) {
    _ediCategory = inEdiCategory;
  }

  public String getUnitCategory() {
    return _unitCategory;
  }

  public void setUnitCategory(String inUnitCategory) {
    _unitCategory = inUnitCategory;
  }

  public List<String> getUnitTstates() {
    return _unitTstates;
  }

  public void setUnitTstates(List<String> inUnitTstates) {
    _unitTstates = inUnitTstates;
  }

  public String getExistingObCv() {
    return _existingObCv;
  }

  public void setExistingObCv(String inExistingObCv) {
    _existingObCv = inExistingObCv;
  }

  public String getAction() {
    return _action;
  }

  public void setAction(String inAction) {
    _action = inAction;
  }
}
