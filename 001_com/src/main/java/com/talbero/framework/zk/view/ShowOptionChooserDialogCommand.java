/*
 * Builds a 550 pixel wide window holding an option chooser form panel created from the given
 * attributes, and returns that window.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.ui.IOptionChooserDialogCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Window;

public class ShowOptionChooserDialogCommand extends AbstractCustomUiCommand implements IOptionChooserDialogCommand {

    @Override
    public Object createComponents(@Nullable Map<String, Object> inAttributes) {
        Window window = new Window();
        window.setWidth("550px");
        ZkOptionChooserFormPanel optionChooserFormPanel = new ZkOptionChooserFormPanel(inAttributes);
        window.appendChild(optionChooserFormPanel);
        // Called after the panel is appended, because initComponents wraps the panel in a layout
        // inside its current parent.
        optionChooserFormPanel.initComponents();
        return window;
    }
}
