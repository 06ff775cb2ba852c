package com.talbero.framework.metafields.groups;

import com.talbero.framework.util.internationalization.PropertyKey;
import org.jetbrains.annotations.NotNull;

/**
 * A group fields belong to, within a category (e.g. the flex field groups of an entity).
 */
public interface IMetafieldGroup {

  String getGroupId();

  String getGroupCategory();

  PropertyKey getLabelKey();

  boolean isMemberOfCategory(@NotNull String inCategory);
}
