package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Launch the data quality form.
 *
 */
public class LaunchDataQualityFormCommand extends AbstractBaseCommand {

	/**
	 * 	The execute method will launch the data quality form.
	 * 
	 *	@param	inArgMap	Map containing command argument values.
	 *	@return null
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArgMap) {
		//Create a new command on the fly to launch the appropriate variform
		VariformUiCommand variform;
		// The id must match a defined variform, because the form is resolved by this string when
		// the inner command runs.
		variform = new VariformUiCommand("FORM_DATA_QUALITY");
		//Make it open as a tab
		variform.setDestination(DestinationEnum.TAB);
		//Execute the command
		variform.execute();
		// The inner command opens the form as a tab, so inArgMap is ignored and nothing is
		// returned.
		return null;
	}
	
}
