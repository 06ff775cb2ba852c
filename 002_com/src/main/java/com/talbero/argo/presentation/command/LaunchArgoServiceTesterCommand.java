package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Launch the Argo web service tester form.
 *
 */
public class LaunchArgoServiceTesterCommand extends AbstractBaseCommand {

	/**
	 * 	The execute method will launch the web service tester form.
	 * 
	 *	@param	inArgMap	Map containing command argument values.
	 *	@return null
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArgMap) {
		//Create a new command on the fly to launch the appropriate variform
		VariformUiCommand serviceTesterCmd;
		// The id must match a defined variform, because the form is resolved by this string when
		// the inner command runs.
		serviceTesterCmd = new VariformUiCommand("ARGO_WEB_SERVICE_TESTER_FORM");
		//Make it open as a tab
		serviceTesterCmd.setDestination(DestinationEnum.TAB);
		//Execute the command
		serviceTesterCmd.execute();
		// The inner command opens the form as a tab, so inArgMap is ignored and nothing is
		// returned.
		return null;
	}
	
}
