package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;

/**
 * Adds field and entity definitions from one source (XML files, database, code) to a dictionary.
 */
public interface MetafieldDictionaryLoader {

  void loadDictionary(IMetafieldDictionaryMutator inMetafieldDictionary);
}
