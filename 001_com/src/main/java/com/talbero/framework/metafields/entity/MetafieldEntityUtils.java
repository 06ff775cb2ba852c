package com.talbero.framework.metafields.entity;

import com.talbero.framework.metafields.IMetafieldDictionary;

import java.util.List;

/**
 * The Class MetafieldEntityUtils.
 */
public class MetafieldEntityUtils {

  private MetafieldEntityUtils() {
    // utility class, not to be instantiated
  }

  /**
   * if class has only one sub class, return sub class name, else return the class name for which we
   * require sub class
   *
   * @param inEntityName the in entity name
   * @param inDictionary the dictionary to look the entity up in
   * @return the subclass if single subclass, or this class if 0 or multiple subclasses exist
   */
  public static String getEffectiveSubclass(String inEntityName, IMetafieldDictionary inDictionary) {
    // inEntityName must be registered in inDictionary, because the entry is used without a null
    // check.
    MetafieldEntity entityEntry = inDictionary.getEntityEntry(EntityIdFactory.valueOf(inEntityName));
    List<String> subClassesList = entityEntry.getSubclassEntityNames();
    // hasSubclasses guards against a null list. Subclasses [A] return A, while none or [A, B]
    // return inEntityName.
    if (entityEntry.hasSubclasses() && subClassesList.size() == 1) {
      return subClassesList.get(0);
    }
    return inEntityName;
  }

}
