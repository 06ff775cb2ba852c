/*
 * Holds the element and attribute names that the privilege XML reader matches against; the private
 * constructor keeps the class from being instantiated.
 */
package com.talbero.security.business.privilege.loader;

public class PrivilegeXmlConsts {
  private PrivilegeXmlConsts(){}

  public static final String ELM_PRIVILEGES = "privileges";
  public static final String ATTR_MODULE = "module";
  public static final String ATTR_ABBREV = "abbrev";

  public static final String ELM_PRIVILEGE = "privilege";
  public static final String ATTR_ID = "id";
  public static final String ATTR_FEATURE = "feature";

  public static final String ELM_INTRODUCED = "introduced";
  public static final String ATTR_VERSION = "version";

  /**
   * The feature element nests under license, while ATTR_FEATURE is an attribute on privilege; both
   * use the same name.
   */
  public static final String ELM_LICENSE = "license";
  public static final String ELM_FEATURE = "feature";

}
