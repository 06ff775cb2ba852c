/*
 * Builds a modal-style ZK window with one labelled input row per filter parameter, collects the
 * entered values when OK is clicked and passes them to a caller-supplied handler. The constructor
 * turns each parameter ValueHolder into a widget through createDefaultWidget and records it by
 * internal name in _parameterWidgets. On OK, getParameterMap reads every recorded widget by its
 * concrete type, checks required ones through validateValue, and hands two maps keyed by internal
 * name to the handler. A BizViolation stops this and keeps the window open, while Cancel simply
 * detaches it.
 */
package com.talbero.framework.zk.view;

import com.google.common.collect.Maps;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.factory.ZComponentFactory;
import com.talbero.framework.zk.help.HelpManager;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.InputElement;

public class ZFilterParametersWindow extends Window {
	private IExecutionHandler _handler;
	/**
	 * Keyed by the parameter's internal name, so two parameters sharing a name leave only the
	 * later widget here, although both rows are shown.
	 */
	private Map<String, org.zkoss.zk.ui.Component> _parameterWidgets;

	public ZFilterParametersWindow(List inFilterParameters,IExecutionHandler inHandler) {
		_handler = inHandler;
		_parameterWidgets = new HashMap();
		MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
		String title = translator.getMessage(AllOtherFrameworkPropertyKeys.DIALOG__PREDICAT_PARAMS_ENTRY_FORM_TITLE);
		this.setTitle(title);
		// Appended before the grid so it renders above the parameter rows.
		Component messagesWindow = Executions.createComponents("/messages.zul", null, null);
		this.appendChild(messagesWindow);
		Grid grid = new Grid();
		grid.setHflex("min");
		Rows rows = new Rows();
		rows.setHflex("min");
		rows.setParent(grid);

		for (Object inFilterParameter : inFilterParameters) {
			ValueHolder vh = (ValueHolder) inFilterParameter;
			// A null widget means the parameter gets no row and is absent from both result maps.
			HtmlBasedComponent widget = (HtmlBasedComponent) ZFilterParametersWindow.this.createDefaultWidget(vh);
			if (widget != null) {
				widget.setHflex(null);
				// Both bounds are 300px, so every input has the same fixed width whatever its
				// type.
				widget.setStyle("min-width: 300px; max-width: 300px");
				Row row = new Row();
				row.setHflex("min");
				row.setParent(rows);
				String internalName = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
				boolean requiresEntry = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
				StringBuilder label = new StringBuilder();
				label.append((String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
				Cell col1 = new Cell();
				col1.setHflex("min");
				col1.setParent(row);
				Label labelw = new Label(label.toString());
				if (requiresEntry) {
					labelw.setSclass("RequiredFieldIndicator");
					// Read back by validateValue on OK; it is the only place the required rule is
					// enforced, including for multi-valued widgets, which never get setRequired.
					widget.setAttribute("isRequired",true);
					widget.setSclass("zebra-field-required");
				} else {
					widget.setAttribute("isRequired",false);
					widget.setSclass("zebra-field");
				}
				labelw.setHflex("min");
				labelw.setParent(col1);

				Cell col2 = new Cell();
				col2.setHflex("min");
				col2.setParent(row);

				widget.setHflex("min");
				widget.setParent(col2);
				row.setParent(rows);

				_parameterWidgets.put(internalName, widget);
			}
		}

		this.appendChild(grid);
		Div box = new Div();
		box.setAlign("right");

		Button okButton = new Button(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_OK));
		okButton.addEventListener("onClick", new EventListener<Event>() {
			public void onEvent(Event inEvent) {
				try {
					// Throws BizViolation when a required field is empty, which skips execute and
					// detach so the user can correct the entry.
					Map<String, Map<String,Object>> maps = ZFilterParametersWindow.this.getParameterMap();
					_handler.execute(maps);
					detach();
				}
				catch (BizViolation inBizViolation) {
					MessageDialog.showMessageDialog(inBizViolation,null,FrameworkPropertyKeys.VALIDATION__ERROR);
					LOGGER.debug(inBizViolation);
				}
			}
		});
		okButton.setParent(box);

		Button cancelButton = new Button(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CANCEL));
		cancelButton.addEventListener("onClick",
		                              new org.zkoss.zk.ui.event.EventListener() {
			                              public void onEvent(Event inEvent) {
				                              detach();
			                              }
		                              }
		);

		cancelButton.setParent(box);

		this.setBorder("normal");
		this.setClosable(true);

		String helpId = ("FORM_FILTER_PARAM_INPUT");
		CarinaButton helpButton = PresentationViewHelper.createHelpButton();
		Component helpZkButton = (Component) helpButton.getAdapterButton();
		helpZkButton.setParent(box);
		this.appendChild(box);

		// Help is attached to the button's parent, which is the button row box.
		HelpManager.enableHelpOnButton(helpButton, helpZkButton.getParent(), helpId);
	}

	/**
	 * Returns two maps keyed by internal name, "filterParmValues" with typed values and
	 * "filterParmValueLabels" with display text. The first empty required widget, in HashMap
	 * iteration order, aborts the whole collection.
	 */
	private Map<String, Map<String,Object>> getParameterMap() throws BizViolation {
		Map<String,Map<String,Object>> paramMap = Maps.newHashMap();
		Map<String, Object> parmValues = new HashMap();
		Map<String, Object> parmValueLabels = Maps.newHashMap();
		if (_parameterWidgets != null) {
			Set parmWidgetKeys = _parameterWidgets.keySet();
			for (Object parmWidgetKey : parmWidgetKeys) {
				String key = (String) parmWidgetKey;
				Component widget = _parameterWidgets.get(key);
				Object value = null;
				Object valueLabel = null;
				if(widget instanceof ZDatebox)
				{
					value = ((ZDatebox)widget).getValue();
					valueLabel = ((ZDatebox)widget).getUiValue();
				}
				else if (widget instanceof Combobox)
				{
					Comboitem selectedItem = ((Combobox) widget).getSelectedItem();
					value = selectedItem != null ? selectedItem.getValue() : null;
					valueLabel = selectedItem != null ? selectedItem.getLabel() : null;
				}
				else if (widget instanceof ZkCSVListFormWidget)
				{
					value = ((ZkCSVListFormWidget)widget).getConvertedValue();
					valueLabel = ((ZkCSVListFormWidget)widget).getUiValue();
				}
				else if (widget instanceof InputElement)
				{
					// The raw value serves as both value and label, so a textbox yields the same
					// object in both maps.
					value = ((InputElement) widget).getRawValue();
					valueLabel = value;
				}
				else if (widget instanceof Hbox)
				{
					// Expects a date box as the first child and an hour-minute text as the last,
					// combined into one Date; an empty result gives the label "".
					value = ZkComponentHelper.computeDateTime((Datebox)widget.getFirstChild(),(ZHourMinuteText)widget.getLastChild());
					valueLabel = ((Date)value) != null ? ((Date)value).toString() : "";
				}
				else if (widget instanceof ZBooleanTriStateRadio)
				{
					value = ((ZBooleanTriStateRadio)widget).getSelectedValue();
					valueLabel = String.valueOf(value);
				}
				// A widget matching none of the branches leaves value null, which fails validation
				// only if it is required.
				validateValue(widget,value);
				parmValues.put(key, value);
				parmValueLabels.put(key,valueLabel);
			}
		}
		paramMap.put("filterParmValues", parmValues);
		paramMap.put("filterParmValueLabels",parmValueLabels);
		return paramMap;
	}

	private void validateValue(Component inComponent, Object inValue) throws BizViolation {
		Boolean isRequied = (Boolean)inComponent.getAttribute("isRequired");
		// An empty string counts as missing, so a blank textbox on a required parameter fails just
		// like null; non-required widgets are never checked.
		if(isRequied != null && isRequied && (inValue == null || inValue.toString().isEmpty()))
		{
			FieldUsage fieldUsage = (FieldUsage)inComponent.getAttribute("FIELD_USAGE");
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, fieldUsage.getMetafieldId(), null);
		}
	}

	/**
	 * Builds an internal-name to value map; with duplicate names the later entry wins because
	 * HashMap.put replaces.
	 */
	public static Map convertParamValues(List<ValueObject> inParamValues) {
		Map converted = new HashMap();
		for (ValueObject vo : inParamValues) {
			converted.put(vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME),
			        vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE));
		}
		return converted;
	}

	@Nullable
	private org.zkoss.zk.ui.Component createDefaultWidget(ValueHolder inVh) {
		MetafieldId metafieldId = (MetafieldId) inVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		Object defaultValue = inVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
		boolean isMultiValued = Boolean.TRUE.equals(inVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));
		FormFieldItem fieldUsage = new FormFieldItem(metafieldId,
		        ZkRequestContextFactory.currentZkRequestContext().getIMetafieldDictionary(), DisplayMode.EDITABLE);

        // Multi-valued parameters get a two-line CSV list widget and return early, skipping the
        // required flag and predicate marker set below.
        if (isMultiValued) {
            fieldUsage.setHeight(2);
            ZkCSVListFormWidget zkCSVListFormWidget = ZkCSVListFormWidget.newInstance(fieldUsage);
	        zkCSVListFormWidget.setValue(defaultValue, true);
	        return zkCSVListFormWidget;
        }
		boolean isParameterRequired = Boolean.TRUE.equals(inVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
		fieldUsage.setRequired(isParameterRequired);
		fieldUsage.setAttribute("predicateParameterUsed",Boolean.TRUE);
		// The trailing true flag matches the one passed to setValue on the CSV path for the
		// default value.
		return ZComponentFactory.createAndPopulateComp(fieldUsage, null, defaultValue, true);
	}

	public interface IExecutionHandler {
		void execute(Map<String, Map<String,Object>> inParameterMap);

	}

	private static final Logger LOGGER = Logger.getLogger(ZFilterParametersWindow.class);
}
