/*
 * Setters for a metafield's groups, measurement units, and GUI table and widget entries, plus
 * registering source fields; only measurement units are readable back.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.metafields.groups.IMetafieldGroups;

public interface IMetafieldMutator {
    void setGroups(IMetafieldGroups inGroups);

    void setMeasured(Measured inMeasured);

    Measured getMeasured();

    void setGuiTable(GuiTableEntry inGuiTableEntry);

    void setGuiWidget(GuiWidgetEntry inGuiWidgetEntry);

    void addMappedFromFields(MetafieldId inMetafieldId);

}
