package com.talbero.framework.util.attributes;

/**
 * An object that carries string attributes (e.g. read from its XML definition).
 */
public interface IStringBasedAttributeHolderAware {

  IAttributeHolder<String, String> getAttributeHolder();
}
