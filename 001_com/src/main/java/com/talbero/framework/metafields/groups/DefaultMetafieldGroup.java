package com.talbero.framework.metafields.groups;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/*
 * It's possible to use annotations to load the metafield groups but seems more complicated
 * and borders on convention over configuration
 * Example:
 * @FieldGroup(id="aGroup",category="aGroupCategory")
 * public class MyClass{}
 *
 * Advantages of annotations: inline meta data about metafield.
 * Advantages of xml: centralized, easier groups to manage.
 */
public class DefaultMetafieldGroup implements IMetafieldGroup
{

  String      _groupId;
  String      _groupCategory;
  PropertyKey _key;


  public DefaultMetafieldGroup(@NotNull String inGroupId, @NotNull String inGroupCategory)
  {
    _groupId = inGroupId;
    _groupCategory = inGroupCategory;
    // The id must be non-null: it is upper-cased here, so "aGroup" gives the label key
    // "FIELD_GROUP_AGROUP", and ids differing only in case share one label key.
    _key = PropertyKeyFactory.valueOf("FIELD_GROUP_" + _groupId.toUpperCase());

  }


  /**
   * Gets the unique name ID for this group.
   *
   * @return The unique group ID string
   */
  @NotNull
  public String getGroupId()
  {
    return _groupId;
  }


  /**
   * Gets the group category to which this group belongs.
   *
   * @return The group category
   */
  @NotNull
  public String getGroupCategory()
  {
    return _groupCategory;
  }


  /**
   * Tests to see if this group is a member of the given category
   *
   * @param inCategory The category to test in.
   * @return True if a member, False otherwise.
   */
  public boolean isMemberOfCategory(@NotNull String inCategory)
  {
    // StringUtils.equals is null-safe, so a null category matches only a null argument.
    return StringUtils.equals(_groupCategory, inCategory);
  }


  /**
   * Gets the property key for the label string.
   *
   * @return The label property key.
   */
  @NotNull
  public PropertyKey getLabelKey()
  {
    return _key;
  }

  public boolean equals(Object inObj)
  {
    // Any IMetafieldGroup implementation can equal this one, and the label key is never compared.
    if (inObj instanceof IMetafieldGroup)
    {
      IMetafieldGroup otherGroup = (IMetafieldGroup) inObj;
      // Only compare ids and categories.
      return StringUtils.equals(_groupId, otherGroup.getGroupId())
             && StringUtils.equals(_groupCategory, otherGroup.getGroupCategory());
    }
    return false;
  }

  /**
   * Hashes on the group id only, which stays consistent with equals.
   *
   * @return The hash code of the group id
   */
  public int hashCode()
  {
    return _groupId.hashCode();
  }

  @Override
  public String toString()
  {
    return "group=" + _groupId + " category=" + _groupCategory + " label=" + _key.getKey();
  }
}
