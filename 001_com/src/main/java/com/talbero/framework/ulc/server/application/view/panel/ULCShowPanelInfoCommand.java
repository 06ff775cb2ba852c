/*
 * Builds the text for a panel information dialog. It reads the "parent" attribute, and when that
 * is a VariformUiCommand it takes the controller and variform id from it, looks the variform up,
 * and writes the variform id, the controller class, the definition source, the source definitions
 * and the controller's diagnostic details. A missing parent or any other parent type logs an error
 * and yields an empty string. Exceptions raised while the text is being assembled end up in the
 * message rather than propagating.
 */
package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.view.AbstractULCShowInfoCommand;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * ULCShowPanelInfoCommand
 * <p/>
 * This is the command that allows for the information dialog about a panel to be displayed within a framework application.
 */

public class ULCShowPanelInfoCommand extends AbstractULCShowInfoCommand {

    private static final Logger LOGGER = Logger.getLogger(ULCShowPanelInfoCommand.class);

    @Override
    @NotNull
    public PropertyKey getDialogTitle() {
        return FrameworkUiPropertyKeys.DIALOG__PANEL_INFO;
    }

    @Override
    @NotNull
    public String getInfoMessageString() {

        StringBuilder inspectorInfo = new StringBuilder();
        Object parent = getAttribute("parent");

        if (parent == null) {
            LOGGER.error("Unable to show the panel information (Show Info command) because the parent couldn't be found.");
            return inspectorInfo.toString();
        }

        final String variformId;
        Object controller = null;

        // Panel information is only available when the command is called within a Variform panel.
        if (parent instanceof VariformUiCommand) {

            controller = ((VariformUiCommand) parent).getAttribute("controller");
            variformId = ((VariformUiCommand) parent).getVariformId();

            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            // The second argument is passed as null; a variform that cannot be found gives an
            // empty message, and nothing is logged for that case.
            Variform inspector = VariformUtils.getVariform(variformId, null, messageCollector);

            if (inspector == null) {
                return "";
            }

            try {

                // Without a controller, this sentence takes the place of the controller class
                // line, and the diagnostic details below are skipped.
                String className = "This info command does not have a panel controller to provide information on.";
                if (controller != null) {
                    className = "\nPanel Controller Class: " + controller.getClass().getName() + "\n";
                }
                inspectorInfo
                        .append("Panel Id: ").append(inspector.getVariformId()).append("\n")
                        .append(className)
                        .append("\nPanel Source: " + inspector.getDefinitionSource() + " \n");

                inspectorInfo.append("\n\n------Source Definitions---------\n\n");
                inspectorInfo.append(inspector.definitionSourceToString() + "\n\n");

                if (controller != null) {
                    inspectorInfo.append( DiagnosticUtils.getDiagnosticDetails(controller, true));
                }
            } catch (Exception e) {
                // Text appended before the failure stays in the message, so the dialog shows
                // partial details followed by the error.
                inspectorInfo.append("Error fetching panel diagnostics due to" + e);
            }

            // Only this branch trims, which drops the blank lines left by the trailing newlines.
            String formInfoString = inspectorInfo.toString().trim();
            return formInfoString;
        } else {
            LOGGER.error("Unable to show the panel information (Show Info command) because the parent is not a VariformUiCommand.");
        }
        return inspectorInfo.toString();
    }
}
