/*
 * A ZK form for invoice generation and batch invoices that builds one input widget per invoice
 * parameter and shows each as a label and widget row in a grid under the standard form content.
 * doPreCompose registers the form as the UI processor of whichever of the two controllers it has,
 * then gives the grid its Rows and registers it. createContentComponent stacks the base content
 * above the grid. The controller then uses createWidgets, clearConfiguredPanelWidgets and
 * addComponentsToConfiguredPanel, and reads the entered values through getParameterWidgets, keyed
 * by each parameter's internal name.
 */
package com.talbero.billing.zk.view;

import com.talbero.billing.presentation.IGenerateInvoiceUiProcessor;
import com.talbero.billing.presentation.controller.BatchInvoiceFormController;
import com.talbero.billing.presentation.controller.GenerateInvoiceFormController;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.view.ZForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Vlayout;

/**
 * The web form of invoice generation and batch invoices: one input widget per invoice parameter, in a
 * one-column grid below the form's fields, and the UI processor of its controller.
 */
public class GenerateInvoiceZkForm extends ZForm implements IGenerateInvoiceUiProcessor {

	@Override
	protected void doPreCompose() throws BizViolation {
		super.doPreCompose();
		// With a controller of neither type, no UI processor is set.
		if (getFormController() instanceof GenerateInvoiceFormController) {
			((GenerateInvoiceFormController) getFormController()).setGenerateInvoiceUiProcessor(this);
		} else if (getFormController() instanceof BatchInvoiceFormController) {
			((BatchInvoiceFormController) getFormController()).setGenerateBatchInvoiceUiProcessor(this);
		}
		// addComponentsToConfiguredPanel and clearConfiguredPanelWidgets both call getRows on the
		// grid, so these Rows must be added before either of them runs.
		_panel.appendChild(new Rows());
		registerComponent(_panel, "fieldUpdatesPanelGrid");
	}

	@Override
	protected Component createContentComponent() {
		Vlayout layout = new Vlayout();
		layout.appendChild(super.createContentComponent());
		layout.appendChild(_panel);
		return layout;
	}

	public void addComponentsToConfiguredPanel(List<ICarinaWidget> inCarinaWidgetList) {
		for (ICarinaWidget widget : inCarinaWidgetList) {
			// Each widget is tied to the enabler of the Execute button, so a change in a parameter
			// value reaches that button's enabled state.
			widget.attachChangeEnabler((ICarinaHasChangedEnabler) getFormController().getButton(FrameworkUserActions.EXECUTE).getEnabler());
			Row row = new Row();
			row.appendChild(new Label(widget.getWidgetLabelText() + ":"));
			row.appendChild((Component) widget.getNativeComponent());
			_panel.getRows().appendChild(row);
		}
	}

	public void clearConfiguredPanelWidgets() {
		// Only the rows are removed; the _parameterWidgets map is left unchanged until
		// createWidgets clears it.
		_panel.getRows().getChildren().clear();
	}

	public List<ICarinaWidget> createWidgets(IMetafieldFormModel inModel, ValueHolder[] inValueHolders) {
		// The map is emptied first, so afterwards it holds only the widgets of these holders; with
		// null holders the result is an empty list and an empty map.
		_parameterWidgets.clear();
		List<ICarinaWidget> widgets = new ArrayList<ICarinaWidget>();
		if (inValueHolders != null) {
			for (ValueHolder vh : inValueHolders) {
				FieldUsageImp fieldUsage = new FieldUsageImp((MetafieldId) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID),
						PresentationContextUtils.getRequestContext());
				// Only Boolean.TRUE makes the field required; null or any other value leaves it
				// optional.
				boolean isRequired = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
				fieldUsage.setRequired(isRequired);
				ICarinaWidget widget = PresentationViewHelper.createDefaultWidget(fieldUsage);
				// A holder for which no default widget is made is skipped and gets neither a row
				// nor a map entry.
				if (widget != null) {
					Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
					// Null and the empty string are not set as initial values, so the widget keeps
					// its own default.
					if (defaultValue != null && !"".equals(defaultValue)) {
						widget.setValue(defaultValue);
					}
					// A required parameter labelled "Customer" becomes "Customer (*)", and its row
					// later shows "Customer (*):".
					widget.setWidgetLabelText(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL) + (isRequired ? " (*)" : ""));
					// Two holders with the same internal name leave only the later widget in the
					// map, although both are in the returned list.
					_parameterWidgets.put((String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME), widget);
					widgets.add(widget);
				}
			}
		}
		return widgets;
	}

	/**
	 * The live map is returned, so it changes on the next createWidgets call.
	 */
	public Map<String, ICarinaWidget> getParameterWidgets() {
		return _parameterWidgets;
	}

	private final Grid _panel = new Grid();
	private final Map<String, ICarinaWidget> _parameterWidgets = new HashMap<String, ICarinaWidget>();
}
