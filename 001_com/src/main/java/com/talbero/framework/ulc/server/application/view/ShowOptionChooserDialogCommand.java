/*
 * Implements the option chooser dialog command. It creates a form panel from the given attribute
 * map, which may be null, builds the panel's components, and returns the panel's component as a
 * plain Object.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.ui.IOptionChooserDialogCommand;
import com.talbero.framework.ulc.server.application.ui.ULCOptionChooserFormPanel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ShowOptionChooserDialogCommand extends AbstractCustomUiCommand implements IOptionChooserDialogCommand {
    @Override
    public Object createComponents(@Nullable Map<String,Object> inAttributes) {
        ULCOptionChooserFormPanel optionChooserFormPanel = new ULCOptionChooserFormPanel(inAttributes);
        optionChooserFormPanel.initComponents();
        return optionChooserFormPanel.getComponent();
    }
}
