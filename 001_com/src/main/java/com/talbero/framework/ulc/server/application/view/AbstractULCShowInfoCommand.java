/*
 * Shows the text from getInfoMessageString in a disabled text area, wrapped in a panel and a
 * scroll pane, inside a dialog titled by getDialogTitle and sized 800 by 400. The owning window
 * comes from this command's "parentWindow" attribute, or failing that from the same attribute on a
 * parent command.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.presentation.command.AbstractInfoBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.form.widget.TextAreaFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCWindow;

public abstract class AbstractULCShowInfoCommand extends AbstractInfoBaseCommand {


    public void execute() {

        String formInfoString = getInfoMessageString();
        FieldUsage fu = new FieldUsageImp(FrameworkBizMetafield.VARIFORM_DEBUG_INFO, PresentationContextUtils.getRequestContext());
        TextAreaFormWidget areaWidget = new TextAreaFormWidget(fu);
        areaWidget.setValue(formInfoString);
        // Disabled so the displayed info cannot be edited.
        areaWidget.setEnabled(false);
        ComponentWrapperLayoutPanel panel = new ComponentWrapperLayoutPanel(areaWidget.getComponent());
        ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(panel.getComponent(), 20, 30);

        final Object parent = getAttribute("parent");
        ULCWindow parentWindow = (ULCWindow) getAttribute("parentWindow");
        // Falls back to the parent command's window only when this command has none and the
        // "parent" attribute is an IBaseCommand that actually holds "parentWindow"; otherwise null
        // is passed as the owner.
        if (parentWindow == null && parent instanceof IBaseCommand && ((IBaseCommand) parent).containsAttribute("parentWindow"))
            parentWindow = (ULCWindow) ((IBaseCommand) parent).getAttribute("parentWindow");

        ULCDialog dialog = ViewHelper.createDialog(parentWindow, scrollPane, getDialogTitle(), false);

        // Size is set after creation, so it overrides whatever size createDialog chose.
        dialog.setSize(800, 400);
        dialog.setVisible(true);
    }
}
