package com.talbero.framework.util.context.bean;

/**
 * How a bean definition came about.
 */
public enum BeanCreationTypeEnum {

  /** a new bean defined by a code extension */
  NEW_CUSTOM_CODE_EXTENSION,

  /** a system bean replaced by a code extension */
  SYSTEM_OVERRIDDEN
}
