package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.ui.ITreeNodePickerDialogCommand;
import com.talbero.framework.ulc.server.application.ui.ULCTreeNodePickerFormPanel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * This class extends {@link AbstractCustomUiCommand} and
 * implements {@link ITreeNodePickerDialogCommand} and is used to create form panel with linked tree data for picking value.
 */
public class ShowTreeNodePickerDialogCommand extends AbstractCustomUiCommand implements ITreeNodePickerDialogCommand {

    /**
     * Builds the tree picker panel from the given attributes, which may be null. Components are
     * initialised before the native component is returned.
     */
    @Override
    public Object createComponents(@Nullable Map<String, Object> inAttributes) {

        ULCTreeNodePickerFormPanel treeNodePickerFormPanel = new ULCTreeNodePickerFormPanel(inAttributes);
        treeNodePickerFormPanel.initComponents();

        return treeNodePickerFormPanel.getComponent();
    }
}
