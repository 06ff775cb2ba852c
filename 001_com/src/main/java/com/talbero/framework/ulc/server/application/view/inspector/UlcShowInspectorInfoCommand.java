/*
 * Produces the text for the inspector info dialog. It reads the "parent" attribute and, when that
 * is a VariformUiCommand, takes its controller attribute and variform id and looks up the
 * variform. It then builds a report: the id, the controller class, the definition source, the full
 * source definitions and the controller's diagnostic details. A missing or unsupported parent is
 * logged and yields an empty string, and the dialog title comes from a fixed property key.
 */
package com.talbero.framework.ulc.server.application.view.inspector;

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
 * This class presents details about an inspector in a dialog.  The details include variform id,
 * variform source and controller class information.
 */

public final class UlcShowInspectorInfoCommand extends AbstractULCShowInfoCommand {
    @Override
    @NotNull
    public PropertyKey getDialogTitle() {
        return FrameworkUiPropertyKeys.DIALOG__INSPECTOR_INFO;
    }

    @Override
    @NotNull
    public String getInfoMessageString() {

        StringBuilder inspectorInfo = new StringBuilder();
        // The parent is whatever the caller stored under "parent" before running the command; when
        // it is null the method logs and returns the still-empty builder.
        Object parent = getAttribute("parent");

        if (parent == null) {
            LOGGER.error("Unable to show the inspector information (Show Info command) because the parent couldn't be found.");
            return inspectorInfo.toString();
        }

        String variformId = null;
        Object controller = null;

        if (parent instanceof VariformUiCommand) {   // inspector
            final VariformUiCommand viewCmd = ((VariformUiCommand) parent);
            controller = viewCmd.getAttribute("controller");
            variformId = viewCmd.getVariformId();

            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            // Only a null lookup result is handled here, and it returns an empty string before
            // anything is appended.
            Variform inspector = VariformUtils.getVariform(variformId, null, messageCollector);
            if(inspector == null) {
                return "";
            }
            // Any exception while building the report is appended as text after whatever has
            // already been collected, so a partial report is still returned.
            try {
                // This default text is used when the command has no "controller" attribute; unlike
                // the controller line, it has no surrounding newlines.
                String controllerInfo = "This info command does not have an inspector controller to provide information on.";
                if(controller != null) {
                    controllerInfo = "\nInspector Controller Class: " + controller.getClass().getName()+ "\n";
                }
                inspectorInfo.append("Inspector Id: ").append(inspector.getVariformId()).append("\n");

                inspectorInfo.append(controllerInfo);

                inspectorInfo.append("\nInspector Source: " + inspector.getDefinitionSource() + " \n") ;

                inspectorInfo.append("\n\n------Source Definitions---------\n\n");

                inspectorInfo.append(inspector.definitionSourceToString() + "\n\n" );

                // Diagnostic details are requested only when a controller exists, since they are
                // read from that object.
                if(controller != null)  {
                    inspectorInfo.append(DiagnosticUtils.getDiagnosticDetails(controller, true));
                }
            } catch (Exception e) {
                inspectorInfo.append("Error fetching inspector diagnostics due to" + e);
            }
            // Trimming removes the leading and trailing whitespace, including the trailing blank
            // lines added after the source definitions.
            String formInfoString = inspectorInfo.toString().trim();
            return formInfoString;
        } else {
            // A parent of any other type falls through to return the empty builder contents.
            LOGGER.error("Unable to show the inspector information (Show Info command) because the parent is not a VariformUiCommand.");
        }
        return inspectorInfo.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(UlcShowInspectorInfoCommand.class);
}
