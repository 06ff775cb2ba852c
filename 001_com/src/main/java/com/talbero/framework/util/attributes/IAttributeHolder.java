package com.talbero.framework.util.attributes;

public interface IAttributeHolder<K, V> {
}
