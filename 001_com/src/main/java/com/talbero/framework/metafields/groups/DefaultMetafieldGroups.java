package com.talbero.framework.metafields.groups;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the configured group ids and, once initializeGroups runs, maps each id to its group from
 * the metafield dictionary.
 */
public class DefaultMetafieldGroups implements IMetafieldGroupsMutator
{


  public DefaultMetafieldGroups(@NotNull String inDefaultGroup, @NotNull List<String> inGroupIds)
  {
    _defaultGroup = inDefaultGroup;
    _groupsIds = inGroupIds;
    // This adds to the caller's own list, so that list must be modifiable when the default is
    // missing; it ensures the default group always gets initialized.
    if (!inGroupIds.contains(inDefaultGroup)) {
        _groupsIds.add(inDefaultGroup);
    }
  }


  /**
   * Initializes the groups from the metafield dictionary details.
   *
   * @param inDictionary The metafield dictionary to get the field group details from.
   */
  public void initializeGroups(IMetafieldDictionaryMutator inDictionary)
  {
    // A second call only logs, then re-resolves every id and overwrites the entries.
    if (!_groups.isEmpty())
    {
      LOGGER.error("initializeGroups called twice for  " + _groupsIds);
    }
    Map<String, IMetafieldGroup> map = inDictionary.getAllGroupsByGroupId();
    for (String groupId : _groupsIds)
    {
      IMetafieldGroup group = null;
      if (map.containsKey(groupId))
      {
        group = map.get(groupId);
      }
      // Also reached when the dictionary maps the id to null.
      if (group == null)
      {
        // Groups without a defined category are added to the default category
        DEV_LOGGER.error("NO group category was defined for :" + groupId + " adding to " + "<DEFAULT_CATEGORY>");
        // The group is registered in the dictionary as well, so it is listed there under the
        // default category.
        group = inDictionary.addGroupEntry("<DEFAULT_CATEGORY>", groupId);
      }
      _groups.put(groupId, group);
    }

  }

  /**
   * Gets the groups that belong to the given group category.
   *
   * @param inGroupCategory The group category
   * @return The list of groups in the category
   */

  public List<IMetafieldGroup> getGroupIds(@NotNull String inGroupCategory)
  {
    // Order follows HashMap iteration and is unspecified; a category with no groups yields an
    // empty list.
    List<IMetafieldGroup> list = new ArrayList<IMetafieldGroup>();
    for (Map.Entry<String, IMetafieldGroup> groupEntry : _groups.entrySet())
    {
      IMetafieldGroup group = groupEntry.getValue();
      if (group.isMemberOfCategory(inGroupCategory))
        list.add(group);
    }
    return list;
  }

  /**
   * Gets the default group.
   *
   * @return The default group
   */
  @NotNull
  public IMetafieldGroup getDefaultGroup()
  {
    // Null until initializeGroups has run.
    return (_groups.get(_defaultGroup));
  }


  /**
   * Gets all the groups loaded on initialization.
   *
   * @return The list of currently loaded group
   */
  @NotNull
  public List<IMetafieldGroup> getGroups()
  {
    return new ArrayList<IMetafieldGroup>(_groups.values());
  }


  /**
   * Determines if a given group ID is one of these groups.
   *
   * @param inGroupId The id of the group to test
   * @return True is the given group is a member
   */
  public boolean isGroupMember(@NotNull String inGroupId)
  {
    // Checks the loaded groups, so this is always false before initializeGroups.
    return _groups.containsKey(inGroupId);
  }



  public String toString()
  {
    return super.toString() + "\n default group=" + _defaultGroup + "\n groups= " + _groupsIds;
  }




  private String _defaultGroup;

  private Map<String, IMetafieldGroup> _groups = new HashMap<String, IMetafieldGroup>();
  private List<String> _groupsIds;
  private static final Logger LOGGER = Logger.getLogger(DefaultMetafieldGroups.class);
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + DefaultMetafieldGroups.class.getName());
}
