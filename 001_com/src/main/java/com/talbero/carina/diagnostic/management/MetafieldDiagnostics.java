/*
 * Exposes two text dumps of the business tier's metafield dictionary, obtained from Roastery, as
 * MBean attributes. One dump lists the group ids under each category, the other lists every group
 * from the by-group-id map. Each call reads the dictionary again and builds a new string, in the
 * iteration order of the maps the dictionary returns.
 */
package com.talbero.carina.diagnostic.management;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.groups.IMetafieldGroup;

import java.util.Collection;
import java.util.Map;

/**
 * intended to contain any diagnostics which are not on the Metafield Diagnostics ULC screens.
 * Currently only supports the metafield dictionary from the Roastery
 *
 */

public class MetafieldDiagnostics extends AbstractCarinaMbean implements MetafieldDiagnosticsMBean {

    public MetafieldDiagnostics() {
    }

    @Override
    public String getDescription() {
        return "Contains any diagnostics which is not on the Metafield Diagnostics ULC screens." +
                "Currently only supports the metafield dictionary from the Roastery.";
    }


    @Override
    public String getDeclaredGroupsByCategory() {
        // The title ends with "\n\n ", so the first category line starts with a space.
        StringBuilder buf = new StringBuilder("All groups by category for Dictionary in the Business Tier\n\n ");
        Map<String, Collection<IMetafieldGroup>> byCategory = Roastery.getMetafieldDictionary().getAllGroupsByCategory();
        for (Map.Entry<String, Collection<IMetafieldGroup>> entry : byCategory.entrySet()) {
            buf.append("category=" + entry.getKey() + "\n");
            for (IMetafieldGroup group : entry.getValue()) {
                // Group ids are indented under their category, and each category block ends with a
                // blank line.
                buf.append("       " + group.getGroupId() + "\n");
            }
            buf.append("\n");
        }
        buf.append("More may be defined in other tiers.");
        return buf.toString();
    }

    @Override
    public String getDeclaredGroupsByGroupId() {
        StringBuilder buf = new StringBuilder("All groups by group id for Dictionary in the Business Tier\n\n ");
        Map<String, IMetafieldGroup> byCategory = Roastery.getMetafieldDictionary().getAllGroupsByGroupId();
        for (Map.Entry<String, IMetafieldGroup> entry : byCategory.entrySet()) {
            // Prints each group's own toString value, not the map key.
            buf.append(entry.getValue() + "\n");
        }
        buf.append("More may be defined in other tiers.");
        return buf.toString();
    }

}
