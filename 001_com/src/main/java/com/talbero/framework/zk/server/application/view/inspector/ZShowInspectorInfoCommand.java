/*
 * Builds the text for an inspector info dialog titled with the inspector info key. It takes the
 * parent command from the parent attribute. When that parent is a VariformUiCommand, its variform
 * id is used to load the variform definition and its controller attribute supplies diagnostics.
 * The text lists the variform id, the controller class, the definition source and its dump, and
 * then the controller's diagnostic details.
 */
package com.talbero.framework.zk.server.application.view.inspector;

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

public class ZShowInspectorInfoCommand extends AbstractTextDialogCommand
{
	@NotNull
	protected PropertyKey getDialogTitle()
	{
		return FrameworkUiPropertyKeys.DIALOG__INSPECTOR_INFO;
	}

	/**
	 * Returns the contents of the dialog message.
     *
     * @param inArguments map
	 * @return String text
	 */
	@NotNull
	public String getTextString(Map <String, Object> inArguments)
	{
		StringBuilder inspectorInfo = new StringBuilder();
		// A null parent is logged here and then also fails the instanceof check below, which
		// returns an empty text.
		Object parent = this.getAttribute("parent");
		if (parent == null) {
			LOGGER.error("Unable to show the inspector information (Show Info command) because the parent couldn't be found.");
			inspectorInfo.toString();
		}

		String variformId;
		Object controller = null;
		if (parent instanceof VariformUiCommand) {
			controller = ((VariformUiCommand)parent).getAttribute("controller");
			variformId = ((VariformUiCommand)parent).getVariformId();
		} else {
			LOGGER.error("Unable to show the inspector information (Show Info command) because the parent is not a VariformUiCommand.");
			return inspectorInfo.toString();
		}

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// A fresh message collector gathers any lookup messages, which are not read afterwards. A
		// missing variform yields an empty text.
		Variform inspector = VariformUtils.getVariform(variformId, null, messageCollector);

		if(inspector == null)  return "";

		try {
			// This default line is used when the parent command carries no controller. A present
			// controller replaces it with its class name.
			String className = "This info command does not have an inspector controller to provide information on.";
			if (controller != null) {
				className = "\nInspector Controller Class: " + controller.getClass().getName()+"\n";
			}
			inspectorInfo.append("Inspector Id: ").append(inspector.getVariformId()).append("\n");
			inspectorInfo.append(className);
			inspectorInfo.append("\nInspector Source: "+ inspector.getDefinitionSource()+" \n");
			inspectorInfo.append("\n\n------Source Definitions---------\n\n");
			inspectorInfo.append(inspector.definitionSourceToString() + "\n\n");
			if(controller != null)
				inspectorInfo.append(DiagnosticUtils.getDiagnosticDetails(controller, true));
		} catch (Exception e) {
			inspectorInfo.append("Error fetching inspector diagnostics due to" + e);
		}

		// Trimming drops the trailing newlines left by the last section.
		String formInfoString = inspectorInfo.toString().trim();
		return formInfoString;
	}

	private static final Logger LOGGER = Logger.getLogger(ZShowInspectorInfoCommand.class);
}
