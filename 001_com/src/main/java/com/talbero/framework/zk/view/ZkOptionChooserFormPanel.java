package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;

/**
 * Chooser form panel that offers the values of an atomized enum as radio buttons.
 */
public class ZkOptionChooserFormPanel extends AbstractZkChooserFormPanel {

	public ZkOptionChooserFormPanel(Map<String, Object> inAttributes) {
		super(inAttributes);
	}


	@SuppressWarnings({"unchecked"})
	@Override
	protected Component createContentComponent() {
		Grid grid = new Grid();

		Rows rows = new Rows();
		grid.appendChild(rows);

		//Start option chooser specific code

		//Add any preface
		addPrefaceDescription(rows);

		//Put in some options
		_enumClass = (Class)getAttribute("atomizedEnum");
		// The default is matched by identity against the listed enum instances, so it checks a
		// radio only when it is the same instance.
		AtomizedEnum defaultValue = (AtomizedEnum) getAttribute("atomizedEnumDefaultValue");
		List enumValues = AtomizedEnumUtils.safeGetEnumList(_enumClass);
		_radioGroup = new ZRadiogroup();
		_radioGroup.setOrient("vertical");
		for (int i = 0; i < enumValues.size(); i++) {
			AtomizedEnum enumValue = (AtomizedEnum) enumValues.get(i);
			//Show the translated description, but set the enum key into each radio button for later lookup.
			Radio radioButton = new Radio(FrameworkPresentationUtils.getTranslation(enumValue.getDescriptionPropertyKey()));
			// The radio carries the enum key, which getValue later turns back into the enum
			// through _enumClass.
			radioButton.setValue(enumValue.getKey());
			// in its group first: a radio checked before it has a group leaves the group with no selection
			_radioGroup.appendChild(radioButton);
			//set default value
			if (defaultValue != null && enumValue == defaultValue) {
				radioButton.setChecked(true);
			}
		}
		Row radioRow = new Row();
		// All radios share one group in one row, so at most one can be selected.
		radioRow.appendChild(_radioGroup);
		rows.appendChild(radioRow);
		//End option chooser specific code

		return grid;
	}

	@Override
	@Nullable
	protected Object getValue() {
		Object compValue = null;
		Radio radio = _radioGroup.getSelectedItem();
		if (radio != null) {
			org.apache.commons.lang.enums.Enum atomizedEnum =
					AtomizedEnumUtils.safeGetEnum(_enumClass, (String) radio.getValue());
			return atomizedEnum;
		} else {
			// The user hit enter without selecting something, which is technically a cancel.
			// Instead of popping up a biz violation, LEAVE THE CONTROL UP!!!!
		}
		return compValue;
	}

	//For option chooser specific code
	private ZRadiogroup _radioGroup;
	private Class _enumClass;
	//End of option chooser specific code
}
