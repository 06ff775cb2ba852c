package com.talbero.framework.metafields.groups;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;

/**
 * Groups of a field that resolve their group definitions once the dictionary is loaded.
 */
public interface IMetafieldGroupsMutator extends IMetafieldGroups {

  /**
   * Links the group ids of the field to the groups defined in the dictionary.
   */
  void initializeGroups(IMetafieldDictionaryMutator inDictionary);
}
