/*
 * Supplies the pane that an EDI session-setting form is configured through. When the inherited
 * lookup returns none, it falls back to a named grid found by a depth-first search of the form's
 * component tree.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.services.ulc.server.application.view.form.DefaultConfigurableUlcForm;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCTable;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class EdiSessionSettingUlcForm extends DefaultConfigurableUlcForm {
    public static final String FIELD_UPDATES_PANEL_GRID = "variform.EDI025.borderLayout.southPanel.grid";

    @Override
    public ULCContainer getConfiguredPane() {
        ULCContainer configuredPane = super.getConfiguredPane();
        if (configuredPane == null) {
            // fall back to the field updates grid
            configuredPane = (ULCContainer) getFirstChildByName(getComponent(), FIELD_UPDATES_PANEL_GRID);
        }
        return configuredPane;
    }

    @Nullable
    public static ULCComponent getFirstChildByName(ULCComponent inParent, String inChildName) {
        if (inChildName == null) {
            return null;
        }
        if (inParent == null) {
            return null;
        }
        // Tables are excluded before the container test, so a table is neither returned nor
        // searched, even when its own name matches.
        if (inParent instanceof ULCTable) { // Do not search inside table.
            return null;
        } else if (!(inParent instanceof ULCContainer)) { // no children for leaf
            return null;
        }

        String name = inParent.getName();
        // A container named inChildName is returned without searching inside it.
        if (StringUtils.equals(name, inChildName)) {
            return inParent;
        }

        // Children are visited in getComponents order and the first non-null result wins. So a
        // match deep inside an early child beats one sitting directly under a later child.
        ULCComponent[] components = ((ULCContainer) inParent).getComponents();
        for (ULCComponent child : components) {
            ULCComponent component = EdiSessionSettingUlcForm.getFirstChildByName(child, inChildName);
            if (component != null) {
                return component;
            }
        }
        return null;
    }
}
