/*
 * Defines the privileges that guard extension work: the type and extension registries, the master
 * view, triggers, data-model and dynamic flex field extensions, running extension code over REST,
 * and a deny-named privilege for unfiltered code extension views. Each constant is built once, at
 * class initialization, by passing its own field name to PrivilegeFactory.valueOf.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class FrameworkExtensionPrivs {
  /**
   * The private constructor blocks instances, leaving only the static constants.
   */
  private FrameworkExtensionPrivs() {
  }

  public static final IPrivilege EXTENSION_TYPE_REGISTRY_VIEW = PrivilegeFactory.valueOf("EXTENSION_TYPE_REGISTRY_VIEW");
  public static final IPrivilege EXTENSION_REGISTRY = PrivilegeFactory.valueOf("EXTENSION_REGISTRY");
  public static final IPrivilege EXTENSION_MASTER_VIEW = PrivilegeFactory.valueOf("EXTENSION_MASTER_VIEW");
  public static final IPrivilege EXTENSION_TRIGGER_MANAGEMENT = PrivilegeFactory.valueOf("EXTENSION_TRIGGER_MANAGEMENT");

  public static final IPrivilege MODEL_EXTENSION_MANAGEMENT = PrivilegeFactory.valueOf("MODEL_EXTENSION_MANAGEMENT");
  public static final IPrivilege MODEL_EXTENSION_DYNAMIC_FLEX_FIELD_MANAGEMENT = PrivilegeFactory.valueOf(
      "MODEL_EXTENSION_DYNAMIC_FLEX_FIELD_MANAGEMENT");
  public static final IPrivilege EXTENSION_CODE_EXECUTION_VIA_REST = PrivilegeFactory.valueOf(
      "EXTENSION_CODE_EXECUTION_VIA_REST");
  public static final IPrivilege CODE_EXTENSIONS_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("CODE_EXTENSIONS_DENY_UNFILTERED_VIEW");

}
