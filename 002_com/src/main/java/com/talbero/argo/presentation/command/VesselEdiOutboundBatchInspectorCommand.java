/*
 * Chooses which outbound EDI form to show from the formAction argument. An UPDATE action opens the
 * EDI050 variform as a non-modal dialog. Any other action, or null arguments, opens
 * FORM_OUTBOUND_EDI. Both paths forward this command's own attributes, not the incoming arguments.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.FormAction;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VesselEdiOutboundBatchInspectorCommand extends VariformUiCommand {

	public VesselEdiOutboundBatchInspectorCommand(@NotNull String inVariformId) {
		super(inVariformId);
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if(inArguments!=null && FormAction.UPDATE.equals(inArguments.get("formAction"))) {
			IBaseCommand command = new VariformUiCommand("EDI050");
			command.setAttribute("destination", DestinationEnum.DIALOG);
			command.setAttribute("modal", Boolean.FALSE);
			command.execute(getAttributes());
			// Returning here keeps the default form from opening as well.
			return null;
		}

		IBaseCommand command = new VariformUiCommand("FORM_OUTBOUND_EDI");
		command.execute(getAttributes());
		return null;
	}
}
