/*
 * Hides the dialog given by the "parentWindow" attribute. A window of any other type is left
 * alone.
 */
package com.talbero.framework.ulc.server.application.controller.inspector;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.solvozo.base.application.ULCDialog;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class UlcInspectorDialogCloseCommand extends AbstractBaseCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inAttributes) {
        boolean passedParent = inAttributes != null && inAttributes.containsKey("parentWindow");
        if (passedParent || this.containsAttribute("parentWindow")) {
            // A value passed with this call wins over the stored attribute. The passed map is not
            // merged, so isEnabled still sees only the stored value.
            Object parentWindow = passedParent ? inAttributes.get("parentWindow") : this.getAttribute("parentWindow");
            if (parentWindow instanceof ULCDialog) {
                ((ULCDialog) parentWindow).setVisible(false);
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Only the stored attribute counts here; a null or non-dialog value gives false.
        return this.getAttribute("parentWindow") instanceof ULCDialog;
    }
}
