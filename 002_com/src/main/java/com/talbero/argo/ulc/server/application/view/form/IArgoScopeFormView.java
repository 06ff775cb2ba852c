package com.talbero.argo.ulc.server.application.view.form;

import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCFrame;

/**
 * The view of the scope (operator, complex, facility, yard) choice made at login or on switching site.
 */
public interface IArgoScopeFormView {

	/**
	 * @return the frame that holds the scope choice
	 */
	ULCFrame getScopeFrame();

	ULCComboBox getOperatorField();

	ULCComboBox getComplexField();

	ULCComboBox getFacilityField();

	ULCComboBox getYardField();

	ULCButton getAcceptButton();
}
