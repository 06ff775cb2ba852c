/*
 * A ZK radio group that shows one button per value of an AtomizedEnum class and adapts it to the
 * framework's widget interface. newInstance reads the orientation and field id from a FieldUsage
 * and stores the FieldUsage as a component attribute, which createRadioButtons later reads. It
 * then builds the buttons and selects the first one when none is selected. _enumRadioButtonMap
 * links each value to its button, which setValue, setEnabled and addChangeEnablerFunctionality
 * use. Value changes are signalled through "onCheck" events, which form-value listeners subscribe
 * to. afterCompose adds a label or sets the id when the group is declared in a page.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

public class ZRadiogroup extends Radiogroup implements AfterCompose, IAdapterWidget {

	private String _metafieldId;
	/**
	 * Only the value "force" has an effect, in afterCompose.
	 */
	private String _createLabel;
	private PropertyKey _labelPropertyKey;
	private Class _enumClass;
	private ICarinaWidget _carinaWidget;
	/**
	 * Reported by isEnabled; set by setEnabled and cleared by createRadioButtons for view-only
	 * fields.
	 */
	private boolean _enabled = true;

	/**
	 * Given meta field info and AtomizedEnum class creates an instance of Radiogroup with each AtomizedEnum value
	 * represented by a Radio button
	 */
	public static ZRadiogroup newInstance(@NotNull final FieldUsage inFieldUsage,
										  @NotNull final Class inEnumClass) {

		ZRadiogroup zt = new ZRadiogroup();
		zt.setAttribute("FIELD_USAGE", inFieldUsage);
		// A missing "orientRadioButtonsVertically" attribute counts as false, giving horizontal
		// buttons.
		boolean isOrientationVertical = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("orientRadioButtonsVertically"), false);
		if(isOrientationVertical){
			zt.setOrient("vertical");
		} else {
			zt.setOrient("horizontal");
		}
		final String fieldId = inFieldUsage.getMetafieldId().getFieldId();
		zt.setMetafieldId(fieldId);
		// The component id equals the field id, matching what afterCompose would assign.
		zt.setId(fieldId);
		zt.setEnumClass(inEnumClass);
		zt.createRadioButtons();
		if (zt.getSelectedItem() == null) {
			zt.setSelectedIndex(0);
		}
		return zt;
	}

	protected void createRadioButtons() {
		createRadioButtons(null);
	}

	/**
	 * Creates Radio buttons for each entry in Map returned by #getValueLabelMap
	 */
	protected void createRadioButtons(@Nullable String inEmptyLabel) {
		getChildren().clear();
		// Requires the "FIELD_USAGE" attribute that newInstance sets; without it fieldUsage is
		// null and the next line throws.
		FieldUsage fieldUsage = (FieldUsage) getAttribute("FIELD_USAGE");
		DisplayMode mode = fieldUsage.getDisplayMode();
		// The buttons of a view-only group are all disabled, so the group does not count as enabled.
		if (mode == DisplayMode.VIEW_ONLY) {
			_enabled = false;
		}
		final Map<Object, String> valueLabelMap = getValueLabelMap();
		// The placeholder label appears only when there are no values and a text is given; the
		// no-argument version passes null, so an empty enum leaves the group without children.
		if(valueLabelMap.isEmpty() && inEmptyLabel != null) {
			Label label = new Label(inEmptyLabel);
			appendChild(label);
		} else {
			for (Map.Entry<Object, String> objectStringEntry : valueLabelMap.entrySet()) {
				Radio radioButton = new Radio(objectStringEntry.getValue());
				radioButton.setSclass("navis_custom_widget");
				if (mode == DisplayMode.VIEW_ONLY) {
					radioButton.setDisabled(true);
				}
				// The key itself is the button value, so getValue returns the enum instance rather
				// than its label.
				radioButton.setValue(objectStringEntry.getKey());
				_enumRadioButtonMap.put(objectStringEntry.getKey(), radioButton);
				appendChild(radioButton);
			}
		}
	}


	/**
	 * Map with key: AtomizedEnum value and value label.
	 */
	protected Map<Object, String> getValueLabelMap() {
		// LinkedHashMap keeps the enum list order, so the buttons appear in that order; each label
		// is the translation of the value's description key.
		Map<Object, String> valueLabelMap = new LinkedHashMap<>();
		List enumValues = AtomizedEnumUtils.safeGetEnumList(_enumClass);
		for (int i = 0; i < enumValues.size(); i++) {
			final AtomizedEnum enumValue = (AtomizedEnum) enumValues.get(i);
			final String label = FrameworkPresentationUtils.getTranslation(enumValue.getDescriptionPropertyKey());
			valueLabelMap.put(enumValue, label);
		}
		return valueLabelMap;
	}

	@Override
	public Object getConvertedValue() throws BizViolation {
		return getValue();
	}

	@Nullable
	public Object getValue() throws BizViolation {
		Object compValue = null;
		Radio radio = getSelectedItem();
		if (radio != null) {
			return radio.getValue();
		}
		return compValue;
	}

	@Override
	public String getUiValue() {
		String compLabel = null;
		Radio radio = getSelectedItem();
		if (radio != null) {
			return radio.getLabel();
		}
		return compLabel;
	}

	public void setValue(Object inValue) {

		// Null and any value that is not an AtomizedEnum clear the selection.
		if(!(inValue instanceof AtomizedEnum)){
			setSelectedItem(null);
			return;
		}
		AtomizedEnum atomizedEnum = (AtomizedEnum) inValue;
		// Buttons are matched with equals; when no button matches, the previous selection stays.
		_enumRadioButtonMap.values().forEach(radio -> {
			if (atomizedEnum.equals(radio.getValue())) {
				setSelectedItem(radio);
			}
		});
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification) {

		try {
			if (inValue != null) {
				setValue(inValue);
			}
			else {
				setValue(null);
			}

			// Posting "onCheck" reaches listeners added through addFormValueListener, unless
			// suppressed.
			if (!inSuppressNotification) {
				Event event = new Event("onCheck", this, null);
				Events.postEvent(event);
			}
		}
		catch (ClassCastException e) {
			LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
		}
	}

	@Override
	public void setRequired(boolean inRequired) {

	}

	@Override
	public void setCssClass(String inCssClass) {
		setSclass(inCssClass);
	}

	@Override
	public void validate() throws BizViolation {

	}

	@Override
	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// The listener's native object must be a ZK EventListener; listeners run on "onCheck", the
		// event posted when a value is set.
		addEventListener("onCheck", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener) {
		// Enter-key listeners are bound to ZK's "onOK" event.
		addEventListener("onOK", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		removeEventListener("onCheck", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		_carinaWidget = inCarinaWidget;
	}

	@Override
	public void setEnabled(boolean inEnable) {
		_enabled = inEnable;
		// Only buttons recorded in _enumRadioButtonMap are affected; disabled ones are also greyed
		// and enabled ones set to black text.
		_enumRadioButtonMap.values().forEach(radio -> {
			radio.setDisabled(!inEnable);
			if (!inEnable) {
				radio.setStyle("color:gray;");
			}
			else {
				radio.setStyle("color:black;");
			}
		});
	}

	@Override
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		// A null listener or an event type with no ZK equivalent is ignored.
		if(inCarinaEventListener != null) {
			String eventName = inCarinaEventListener.getEventType();
			String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
			if (convertedEventName != null) {
				addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

	@Override
	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		String eventName = inCarinaEventListener.getEventType();
		String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
		if (convertedEventName != null) {
			removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	@Override
	public boolean isEnabled() {
		return _enabled;
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean requestFocus() {
		setFocus(true);
		return true;
	}

	@Override
	public void handleEvent(String inEventName) {

		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if(convertedEventName == null){
			// Unknown event names fall back to "onChange"; the event is queued rather than handled
			// immediately.
			convertedEventName = "onChange";
		}

		Event event = new Event(convertedEventName, this,null);
		Events.postEvent(event);
	}

	@Override
	public ICarinaWidget getParentCarinaWidget() {
		return _carinaWidget;
	}

	@Override
	public void addChangeEnablerFunctionality() {
		// Works only when the parent widget is a CarinaWidget; the listener is attached to each
		// button's "onCheck", not to the group.
		if(_carinaWidget instanceof CarinaWidget){
			EventListener changeEnablerListener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget)_carinaWidget);
			_enumRadioButtonMap.values().forEach(radio -> {
				radio.addEventListener("onCheck",changeEnablerListener);
			});
		}

	}

	public String getMetafieldId() {
		return _metafieldId;
	}

	public void setMetafieldId(String inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	public String getCreateLabel() {
		return _createLabel;
	}

	public void setCreateLabel(String inCreateLabel) {
		_createLabel = inCreateLabel;
	}

	public PropertyKey getPropertyKey() {
		return _labelPropertyKey;
	}

	public void setPropertyKey(final PropertyKey inLabelPropertyKey) {
		_labelPropertyKey = inLabelPropertyKey;
	}

	public Class getEnumClass() {
		return _enumClass;
	}

	public void setEnumClass(Class inEnumClass) {
		_enumClass = inEnumClass;
	}

	public void afterCompose() {
		// Example: a property key translating to "Status" with "force" inserts the label "Status:"
		// before this group in its parent.
		if (getPropertyKey() != null && "force".equals(_createLabel)) {
			MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
			final Label label = new Label(translator.getMessage(getPropertyKey()) + ":");
			getParent().insertBefore(label, this);
		}
		else if (getMetafieldId() != null) {
			setId(getMetafieldId());
			if ("force".equals(_createLabel)) {
				ZFrameworkUtils.processLabel(this, null, true);
			}
		}
	}

	@Override
	public void setTheToolTipText(String inText) {
		ZFrameworkUtils.addHelpPopup(this, inText);
	}

	/**
	 * Filled by createRadioButtons; as a HashMap its iteration order in setValue and setEnabled
	 * need not follow the button order.
	 */
	protected Map<Object, Radio> _enumRadioButtonMap = new HashMap<>();
	private static final Logger LOGGER = Logger.getLogger(ZRadiogroup.class);
}
