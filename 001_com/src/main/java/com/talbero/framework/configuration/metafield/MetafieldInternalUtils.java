/*
 * Reads a metafield's group membership from its XML element and stores it on the mutator. A
 * fieldgroups child takes precedence: each fieldgroup id becomes a group and its default attribute
 * the default group. Otherwise a non-empty group attribute becomes both the only group and the
 * default.
 */
package com.talbero.framework.configuration.metafield;

import com.talbero.framework.metafields.IMetafieldMutator;
import com.talbero.framework.metafields.groups.DefaultMetafieldGroups;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public class MetafieldInternalUtils
{
    private MetafieldInternalUtils()
    {
    }

    public static void parseMetafieldGroups(Element inMetafieldXmlElm, IMetafieldMutator inOutFieldEntry)
    {
        String deprecatedGroupId = inMetafieldXmlElm.getAttributeValue("group");
        Element groupsElement = inMetafieldXmlElm.getChild("fieldgroups");

        List<String> groups = null;
        String defaultGroup = null;
        if (groupsElement != null)
        {
            // new group scheme
            groups = new ArrayList<String>();
            List<Element> children = groupsElement.getChildren("fieldgroup");
            // The default attribute may be absent, leaving the default group null even when groups
            // are listed, and it is not checked against the listed ids.
            defaultGroup = groupsElement.getAttributeValue("default");
            for (Element groupElement : children)
            {
                // For fieldgroups default="a" with fieldgroup ids a and b this collects [a, b],
                // and a fieldgroup without an id adds null.
                String groupId = groupElement.getAttributeValue("id");
                groups.add(groupId);
            }
        }
        else
        {
            if (StringUtils.isNotEmpty(deprecatedGroupId))
            {
                defaultGroup = deprecatedGroupId;
                groups = new ArrayList<String>();
                groups.add(deprecatedGroupId);
            }
        }
        // setGroups is not called when no groups were found, such as for a fieldgroups element
        // without fieldgroup children.
        if (groups != null && !groups.isEmpty())
        {
            DefaultMetafieldGroups groupEntry = new DefaultMetafieldGroups(defaultGroup, groups);
            inOutFieldEntry.setGroups(groupEntry);
        }
    }



}
