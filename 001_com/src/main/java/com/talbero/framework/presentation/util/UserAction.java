/*
 * Keeps named user actions as commons-lang Enum constants. valueOf returns the registered instance
 * for a name or builds one, and toString prefixes "custom" when that flag is set.
 */
package com.talbero.framework.presentation.util;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UserAction extends org.apache.commons.lang.enums.Enum {

  private boolean _custom;

  private UserAction(String inName) {
    super(inName);
  }

  public void setCustom(boolean inCustom) {
    _custom = inCustom;
  }

  public boolean isCustom() {
    return _custom;
  }

  public static boolean exists(String inName) {
    return getEnum(UserAction.class, inName) != null;
  }

  @Nullable
  public static synchronized UserAction valueOf(String inName) {
    if (inName == null) {
      return null;
    }
    UserAction userAction = (UserAction) getEnum(UserAction.class, inName);
    // The commons-lang Enum constructor registers the name, so later lookups return this instance;
    // synchronized keeps two threads from creating the same name twice.
    return userAction == null ? new UserAction(inName) : userAction;
  }

  public static List getAllActions() {
    return getEnumList(UserAction.class);
  }

  public String toString() {
    if (_custom) {
      return "custom" + super.toString();
    }

    return super.toString();
  }
}
