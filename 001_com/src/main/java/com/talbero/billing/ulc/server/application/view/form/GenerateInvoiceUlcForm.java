/*
 * Builds the invoice generation parameter form. createWidgets turns each parameter ValueHolder
 * into a widget, applies its default value and a label marked " (*)" when the parameter is
 * required, and records the widget by internal name. getMainPane then places these widgets with
 * their labels in a grid inside a titled scroll pane, one per row. doPreCompose registers the form
 * as UI processor on either of two invoice controllers. getParameterWidgets reads the map built by
 * the latest createWidgets call.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.presentation.BillingFormWidgetFactory;
import com.talbero.billing.presentation.IGenerateInvoiceUiProcessor;
import com.talbero.billing.presentation.controller.BatchInvoiceFormController;
import com.talbero.billing.presentation.controller.GenerateInvoiceFormController;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.CheckBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaHasChangedEnablerWrapper;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class GenerateInvoiceUlcForm extends DefaultConfigurableUlcForm implements IGenerateInvoiceUiProcessor {

	@Override
	public void doPreCompose() {
		super.doPreCompose();
		// The superclass step runs first. Only these two controller types receive this form as
		// processor.
		if (getFormController() instanceof GenerateInvoiceFormController) {
			((GenerateInvoiceFormController) getFormController()).setGenerateInvoiceUiProcessor(this);
		} else if (getFormController() instanceof BatchInvoiceFormController) {
			((BatchInvoiceFormController) getFormController()).setGenerateBatchInvoiceUiProcessor(this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public ULCContainer getMainPane(List<ICarinaWidget> inCarinaWidgetList) {
		int currentRow = 0;
		int currentColumn = 0;

		// The grid gets getDynamicFieldsPerColumnCount as its first argument, and setRows gives it
		// one row per widget.
		ULCBoxPane gridBoxPane = new ULCBoxPane(getDynamicFieldsPerColumnCount(), 0, 20, 5);
		gridBoxPane.setRows(inCarinaWidgetList.size());
		gridBoxPane.setPreferredSize(getPreferredDynamicPanelDimension());

		int span = 3;
		int i = 0;

		getFormController().getButton(FrameworkUserActions.EXECUTE);

		// A single enabler instance is attached to every widget in the list.
		ULCCarinaHasChangedEnablerWrapper hasChangedEnabler = new ULCCarinaHasChangedEnablerWrapper();
		for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
			carinaWidget.attachChangeEnabler(hasChangedEnabler);
			// A new row starts whenever i is a non-zero multiple of the per-column count. With the
			// count of 1 used here, widgets 0, 1 and 2 land in rows 0, 1 and 2, each at column 0.
			// With a count of 2, widgets 0 and 1 share row 0 and widget 2 starts row 1.
			if (i != 0 && (i == getDynamicFieldsPerColumnCount() || (i % getDynamicFieldsPerColumnCount()) == 0)) {
				currentRow++;
				currentColumn = 0;
			}
			// The returned column count advances currentColumn, so the next widget on the same row
			// starts after the cells just used.
			int incrementColumnCount = addFieldToGrid((IFormWidget) carinaWidget, true, carinaWidget.getWidgetLabelText(), gridBoxPane, currentRow, currentColumn, span);
			currentColumn += incrementColumnCount;

			i++;
		}
		gridBoxPane.add(currentRow, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(30, 0));
		gridBoxPane.setOpaque(true);
		// The scroll pane gets the INVOICE_PARAMETERS titled border, a preferred size of 350 by
		// 355 and a grey line border.
		ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(gridBoxPane, 20, 30);
		ViewHelper.attachTitledBorder(scrollPane,BillingPropertyKeys.INVOICE_PARAMETERS);
		scrollPane.setPreferredSize(new Dimension(350, 355));
		scrollPane.setBorder(BorderFactory.createLineBorder(new Color(132, 130, 132)));
		return scrollPane;
	}

	/**
	 * adds a form widget field to the grid given the index
	 *
	 * @param inWidget       The form widget to add
	 * @param inDisplayLabel Indicates if the label should be displayed with the widget
	 * @param inLocalizedLabel A localized label string that can be used instead of the label attached to the widget
	 * @param inPanel        The panel holding the grid to use for adding the widget
	 * @param inRow          The row index to start adding in
	 * @param inColumn       The column index to start adding in
	 * @param inSpan     Tells us how many columns are required for this form widget
	 * @return int The number of columns taken by this add
	 */
	protected int addFieldToGrid(IFormWidget inWidget, boolean inDisplayLabel, @Nullable String inLocalizedLabel, ULCBoxPane inPanel, int inRow, int inColumn, int inSpan) {
		boolean displayShortLabel = true;

		// A span below 1 is raised to 1.
		if (inSpan < 1){
			inSpan = 1;
		}

		// A null widget, or a field hidden in the current request context, adds nothing but still
		// reports one column used.
		if (inWidget == null) {
			return 1;
		}
		if (!(VisibilityUtils.isFieldHidden(UlcRequestContextFactory.currentUlcRequestContext(), inWidget.getMetafieldId()))) {
			ULCComponent component = inWidget.getComponent();

			// Check box's typically contain the text of their label so
			// we do not need a label here.
			if (inWidget instanceof CheckBoxFormWidget) {
				// A check box takes five cells: fillers go in the first three and the fifth, and
				// the check box panel sits in the fourth, spanning inSpan columns. No separate
				// label cell is placed.
				ULCComponent panel = createCheckBoxComponent(inWidget, inDisplayLabel);
				String alignment = getAlignment(inWidget);
				inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(20, 0)); //Fill in
				inPanel.set(inColumn + 1, inRow, 1, 1, ULCBoxPane.BOX_RIGHT_TOP, new ULCFiller()); //Fill in
				inPanel.set(inColumn + 2, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0)); //Fill in
				inPanel.set(inColumn + 3, inRow, inSpan, 1, alignment, panel);
				inPanel.set(inColumn + 4, inRow, 1, 1, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(10, 0));    // Fill in
				return 5;
			} else {
				ULCLabel label;
				if (inLocalizedLabel != null) {
					label = new ULCLabel(inLocalizedLabel);
					label.setName(inLocalizedLabel);
				} else {
					// displayShortLabel is always true, so without a localized label the widget's
					// short label is used.
					label = displayShortLabel ? inWidget.getShortLabel() : inWidget.getLabel();
				}
				//let's just trim and check it
				if (!label.getText().trim().endsWith(":")) {
					label.setText(label.getText() + ":");
				}
				// A span of 1 stays 1, and larger spans become twice the span minus 4. The span of
				// 3 from getMainPane gives the component 2 columns, and the method then reports 4.
				int span = inSpan <= 1 ? inSpan : (inSpan * 2) - 4;
				String alignment = getAlignment(inWidget);
				inPanel.add(new ULCFiller());
				inPanel.set(inColumn, inRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, label);
				inPanel.set(inColumn + 1, inRow, span, 1, alignment, component);
				return (span <= 1 ? 5 : span + 2);
			}
		}
		return 1;
	}

	/**
	 * Get the correct alignment hint
	 *
	 * @param inFormWidget The form widget which has the alignment hint to be
	 *                     picked up.
	 * @return String
	 */
	protected String getAlignment(IFormWidget inFormWidget) {
		inFormWidget.getLayoutHints();
		// Date and time widgets get left-centre alignment, and every other widget gets
		// expand-centre.
		if (inFormWidget instanceof DateFormWidget || inFormWidget instanceof TimeFormWidget) {
			return ULCBoxPane.BOX_LEFT_CENTER;
		} else {
			return ULCBoxPane.BOX_EXPAND_CENTER;
		}
	}

	/**
	 * creates the check box component
	 *
	 * @param inWidget       the form widget to addComponent
	 * @param inDisplayLabel Indicates if the label should be displayed with the
	 *                       widget
	 * @return ULCComponent
	 */
	protected ULCComponent createCheckBoxComponent(IFormWidget inWidget, boolean inDisplayLabel) {
		// The check box component comes first, followed by its full label (not the short one) when
		// inDisplayLabel is set.
		ULCBoxPane panel = new ULCBoxPane(false, 3);
		panel.add(inWidget.getComponent());

		// add label behind check box and left aligned
		if (inDisplayLabel) {
			panel.add(inWidget.getLabel());
		}


		ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
		outerPanel.add(panel, ULCBorderLayoutPane.WEST);
		return outerPanel;
	}

	@Override
	public List<ICarinaWidget> createWidgets(IMetafieldFormModel inModel, ValueHolder[] inValueHolders) {
		// Both collections are cleared first, so each call replaces the results of the previous
		// call. A null or empty array yields an empty list.
		_parameterWidgets.clear();
		_inWidgets.clear();
		List<ICarinaWidget> widgets = new ArrayList<ICarinaWidget>();
		if ((inValueHolders != null) && (inValueHolders.length > 0)) {
			for (ValueHolder vh : inValueHolders) {
				ICarinaWidget widget = createDefaultWidget(vh);
				// A null widget, as returned for a null holder, is skipped and gets no label, map
				// entry or list entry.
				if (widget != null) {
					String internalName = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
					Boolean requiresEntry = (Boolean) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED);
					Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
					// A default value is applied unless it is null or an empty string.
					if (defaultValue !=null && !"".equals(defaultValue)){
						widget.setValue(defaultValue);
					}
					StringBuilder label = new StringBuilder();
					label.append((String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
					// A null flag adds no marker, so only a flag equal to true turns "Date" into
					// "Date (*)".
					if ((requiresEntry != null) && requiresEntry) {
						label.append(" (*)");
					}
					widget.setWidgetLabelText(label.toString());
					// A second parameter with the same internal name replaces the first in the
					// map, while both widgets stay in the returned list.
					_parameterWidgets.put(internalName, widget);
					// Widgets whose native component is a ULCScrollPane are also collected in
					// _inWidgets.
					_hasInWidget = widget.getNativeComponent() instanceof ULCScrollPane;
					if (_hasInWidget) {
						_inWidgets.add(widget);
					}
					widgets.add(widget);
				}
			}
		}
		return widgets;
	}

	/**
	 * For a non-null holder, this builds a field usage for the parameter's metafield id in the
	 * current request context and marks it required only when that flag is Boolean.TRUE. A
	 * multi-valued parameter then gets its widget from the billing widget factory bean, and any
	 * other parameter gets one from PresentationViewHelper.
	 */
	@Nullable
	private static ICarinaWidget createDefaultWidget(ValueHolder inParmValueHolder) {
		if (inParmValueHolder == null) {
			return null;
		}
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		MetafieldId metafieldId = (MetafieldId) inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		FieldUsageImp fieldUsage = new FieldUsageImp(metafieldId, requestContext);
		boolean isRequired = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
		fieldUsage.setRequired(isRequired);
		boolean isMultiValued = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));

		BillingFormWidgetFactory bilWidgetFactory = (BillingFormWidgetFactory) requestContext.getBean("billingFormWidgetFactory");
		ICarinaWidget widget = isMultiValued ? bilWidgetFactory.createInWidget(fieldUsage) : PresentationViewHelper.createDefaultWidget(fieldUsage);
		return widget;
	}

	/**
	 * Returns the field itself, which createWidgets clears and refills.
	 */
	public Map<String, ICarinaWidget> getParameterWidgets() {
		return _parameterWidgets;
	}

	private Set<ICarinaWidget> _inWidgets = new HashSet<ICarinaWidget>();
	private Map<String, ICarinaWidget> _parameterWidgets = new HashMap<String, ICarinaWidget>();
	private boolean _hasInWidget;

	/**
	 * Returning 1 puts each widget on its own row in getMainPane. A larger value lets that many
	 * widgets share a row.
	 */
	public int getDynamicFieldsPerColumnCount() {
		return 1;
	}

	public int getConfigurablePaneHeight() {
		return getDefaultHeight();
	}

	public int getConfigurablePaneWidth() {
		return getDefaultWidth();
	}

	private int getDefaultHeight() {
		return 800;
	}

	private int getDefaultWidth() {
		return 950;
	}
}
