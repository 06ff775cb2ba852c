/*
 * Chooser panel that shows one radio button per value of an AtomizedEnum class. The class and an
 * optional preselected value come from the "atomizedEnum" and "atomizedEnumDefaultValue"
 * attributes. The buttons share a group and are kept in a map keyed by enum value.
 * internalGetValue scans that map for the selected button, and internalSetValue selects or clears
 * buttons through the same map.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.shared.IDefaults;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ULCOptionChooserFormPanel extends AbstractULCChooserFormPanel {

	public ULCOptionChooserFormPanel(Map<String, Object> inAttributes) {
		super(inAttributes);
	}

	@Override
	protected ULCComponent createContentComponent() {
		ULCBoxPane pane = new ULCBoxPane(1, 10);
		addPrefaceDescription(pane);
		// _enumClass is set only here, so internalSetValue can be used only after layout has built
		// the content.
		_enumClass = (Class) getAttribute("atomizedEnum");
		AtomizedEnum defaultValue = (AtomizedEnum) getAttribute("atomizedEnumDefaultValue");
		_radioButtons = new HashMap();
		ULCButtonGroup group = new ULCButtonGroup();
		List enumValues = AtomizedEnumUtils.safeGetEnumList(_enumClass);
		for (int idx = 0; idx < enumValues.size(); idx++) {
			// Each radio button starts unselected and is labelled with the translation of its
			// value's description key.
			AtomizedEnum enumValue = (AtomizedEnum) enumValues.get(idx);
			ULCRadioButton rb = new ULCRadioButton(ViewHelper.getTranslation(enumValue.getDescriptionPropertyKey()), false);
			rb.setGroup(group);
			_radioButtons.put(enumValue, rb);
			// The default value is compared by identity, so only the same instance as the listed
			// enum value is preselected.
			if (defaultValue != null && enumValue == defaultValue) {
				rb.setSelected(true);
			}
			pane.add(IDefaults.BOX_EXPAND_CENTER, rb);
		}
		// The trailing filler takes up the remaining space below the options.
		pane.add(IDefaults.BOX_EXPAND_CENTER, new ULCFiller());
		return pane;
	}

	@Override
	@Nullable
	protected Object internalGetValue() {
		// The map's iteration order is unspecified; because the buttons share one group, at most
		// one is expected to be selected, so the order does not matter.
		Iterator iterator = _radioButtons.keySet().iterator();
		while (iterator.hasNext()) {
			AtomizedEnum enumValue = (AtomizedEnum) iterator.next();
			ULCRadioButton rb = (ULCRadioButton) _radioButtons.get(enumValue);
			if (rb.isSelected()) {
				return enumValue;
			}
		}
		// Null means no option is selected, which is the case when no default was given and the
		// user has not picked one.
		return null;
	}

	/*
	 * Selects the radio button of the given enum value, or clears all radio buttons.
	 */
	protected void internalSetValue(Object inValue) {
		// Null, or a value of another class, clears every button; the wrong-class case is also
		// logged.
		if (inValue == null || !_enumClass.isAssignableFrom(inValue.getClass())) {
			if (inValue != null) LOGGER.log(Level.ERROR, "radio button form value must be of type " + _enumClass.getName() + ": " + inValue.getClass());
			Iterator iterator = _radioButtons.values().iterator();
			while (iterator.hasNext()) {
				ULCRadioButton rb = (ULCRadioButton) iterator.next();
				rb.setSelected(false);
			}
			return;
		}
		ULCRadioButton rb = (ULCRadioButton) _radioButtons.get(inValue);
		// A matching value that has no button leaves the current selection unchanged.
		if (rb != null) rb.setSelected(true);
	}

	private static final Logger LOGGER = Logger.getLogger(ULCOptionChooserFormPanel.class);

	private HashMap _radioButtons;
	private Class _enumClass;
}
