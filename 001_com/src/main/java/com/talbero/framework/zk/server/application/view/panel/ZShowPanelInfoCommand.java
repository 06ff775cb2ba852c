/*
 * Produces the text for a panel information dialog whose title comes from a fixed property key.
 * getTextString reads the "parent" attribute, expects a VariformUiCommand, and takes its
 * controller and variform id from it. The variform looked up by that id supplies its id,
 * definition source and source text. The controller, when present, adds its class name and
 * diagnostic details. A parent that is not a VariformUiCommand, or an unknown variform, yields an
 * empty string rather than an error.
 */
package com.talbero.framework.zk.server.application.view.panel;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.command.AbstractTextDialogCommand;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ZShowPanelInfoCommand extends AbstractTextDialogCommand {

    @Override
    @NotNull
    protected PropertyKey getDialogTitle() {
        return FrameworkUiPropertyKeys.DIALOG__PANEL_INFO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public String getTextString(Map<String, Object> inArguments) {
        // Buffer for the dialog text; returned still empty on the early-exit path below.
        StringBuilder inspectorInfo = new StringBuilder();
        Object parent = getAttribute("parent");
        if (parent == null) {
            LOGGER.error("Unable to show the panel information (Show Info command) because the parent couldn't be found.");
            inspectorInfo.toString();
        }

        Object controller;
        String variformId = null;
        // Only a VariformUiCommand parent can supply both the controller attribute and the
        // variform id; a null parent also lands in the else branch, since instanceof is false for
        // null.
        if (parent instanceof VariformUiCommand) {
            controller = ((VariformUiCommand) parent).getAttribute("controller");
            variformId = ((VariformUiCommand) parent).getVariformId();
        } else {
            LOGGER.error("Unable to show the panel information (Show Info command) because the parent is not a VariformUiCommand.");
            return inspectorInfo.toString();
        }

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Looks up the variform definition by id; when none is found the dialog text is empty.
        Variform inspector = VariformUtils.getVariform(variformId, null, messageCollector);
        if (inspector == null) {
            return "";
        }

        // Any exception while gathering text is appended to the output rather than thrown, so the
        // dialog still shows whatever was collected.
        try {
            // Used as-is when the parent has no controller, in place of the class-name line.
            String className = "This info command does not have a panel controller to provide information on.";
            if (controller != null) {
                className = "\nPanel Controller Class: " + controller.getClass().getName() + "\n";
            }

            inspectorInfo.append("Panel Id: ").append(inspector.getVariformId()).append("\n");
            inspectorInfo.append(className);
            inspectorInfo.append("\nPanel Source: " + inspector.getDefinitionSource() + " \n");
            inspectorInfo.append("\n\n------Source Definitions---------\n\n");
            inspectorInfo.append(inspector.definitionSourceToString() + "\n\n");

            // Diagnostic details are only added when a controller exists.
            if (controller != null) {
                inspectorInfo.append(DiagnosticUtils.getDiagnosticDetails(controller, true));
            }
        } catch (Exception e) {
            inspectorInfo.append("Error fetching inspector diagnostics due to" + e);
        }

        // Trimming removes the leading and trailing newlines added by the sections above.
        String formInfoString = inspectorInfo.toString().trim();
        return formInfoString;
    }

    private static final Logger LOGGER = Logger.getLogger(ZShowPanelInfoCommand.class);
}
