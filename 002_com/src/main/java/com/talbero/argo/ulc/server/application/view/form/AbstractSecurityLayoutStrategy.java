/*
 * Abstract layout strategy that holds two flags for subclasses to read;
 * AbstractSecurityFormViewFactory.setStrategy sets both flags on it.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;

public abstract class AbstractSecurityLayoutStrategy extends NullSafeLayoutStrategy {

  public boolean getIsInherited() {
    return _isInherited;
  }

  /**
   * setStrategy passes true here only when its parent role gkey is non-null.
   */
  public void setIsInherited(boolean inInherited) {
    _isInherited = inInherited;
  }

  public boolean getIsDelegatedUser() {
    return _isDelegatedUser;
  }

  public void setIsDelegatedUser(boolean inIsDelegatedUser) {
    _isDelegatedUser = inIsDelegatedUser;
  }

  /**
   * Both flags start false, so a strategy never passed through setStrategy reports neither
   * inherited nor delegated.
   */
  private boolean _isInherited = false;
  private boolean _isDelegatedUser = false;

}
