package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

/**
 * Editor of the value of one configuration setting, chosen by the class of the setting.
 */
public interface IConfigEntryPane {

	Config getConfig();

	ULCComponent getComponent();

	/**
	 * @return the value entered, as stored in the setting
	 */
	String getValue();

	void setValue(String inValue);

	void enableEditPanel(boolean inCanModify);

	/**
	 * @throws BizViolation if the value entered is not valid for the setting
	 */
	void validate() throws BizViolation;

	void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler);
}
