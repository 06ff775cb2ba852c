package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

/**
 * Operations of this component.
 */
public interface IConfigEntryPane {

	Config getConfig();

	void enableEditPanel(boolean inCanModify);

	void validate() throws BizViolation;

	void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler);
}

