/*
 * Holds the privilege that guards a named securable object, with the name passed to the
 * superclass, and a mutable subtractive flag.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.AbstractSecurableObject;

public abstract class AbstractSecuredObjectDef extends AbstractSecurableObject implements ISecuredObjectDef {

  private final IPrivilege _privId;
  /**
   * Not final, unlike the privilege; it is false until set.
   */
  boolean _subtractive;

  protected AbstractSecuredObjectDef(IPrivilege inPrivId, String inName) {
    super(inName);
    _privId = inPrivId;
  }

  public IPrivilege getPrivId() {
    return _privId;
  }

  public boolean isSubtractive() {
    return _subtractive;
  }

  public void setSubtractiveFlag(boolean inSubtractive) {
    _subtractive = inSubtractive;
  }
}
