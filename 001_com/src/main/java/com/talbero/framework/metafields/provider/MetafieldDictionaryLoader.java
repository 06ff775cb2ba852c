package com.talbero.framework.metafields.provider;

public interface MetafieldDictionaryLoader {
}
