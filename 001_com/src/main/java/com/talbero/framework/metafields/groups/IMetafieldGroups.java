package com.talbero.framework.metafields.groups;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * The groups one field belongs to.
 */
public interface IMetafieldGroups {

  /**
   * @return the groups of the field in the category
   */
  List<IMetafieldGroup> getGroupIds(String inGroupCategory);

  /**
   * @return the group the field belongs to when no category is given
   */
  IMetafieldGroup getDefaultGroup();

  List<IMetafieldGroup> getGroups();

  boolean isGroupMember(@NotNull String inGroupId);
}
