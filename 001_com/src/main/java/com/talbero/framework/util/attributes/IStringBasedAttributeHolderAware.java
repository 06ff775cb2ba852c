package com.talbero.framework.util.attributes;

public interface IStringBasedAttributeHolderAware {
}
