/*
 * Builds a 400 pixel wide window holding a tree node picker form panel created from the given
 * attributes.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.ui.ITreeNodePickerDialogCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Window;

public class  ShowTreeNodePickerDialogCommand extends AbstractCustomUiCommand implements ITreeNodePickerDialogCommand {

    @Override
    public Object createComponents(@Nullable Map<String, Object> inAttributes) {
        Window window = new Window();
        window.setWidth("400px");
        ZkTreeNodePickerFormPanel panel = new ZkTreeNodePickerFormPanel(inAttributes);
        window.appendChild(panel);
        // The panel is attached first since initComponents reparents it inside its current parent.
        panel.initComponents();
        return window;
    }
}
