/*
 * Shows a dialog that asks the user for values of a list of predicate parameters, one labelled
 * widget per parameter, with an optional block of three sort-field rows above and an
 * Execute/Cancel/Help button row below. The constructors only store their inputs. preparePanel
 * builds every component and then attaches listeners. showDialog, getOkButton and getCancelButton
 * call initIfNeeded before touching components; getDialog and getHelpButton do not, so they return
 * null until the panel is prepared. On OK, all parameter widgets are validated and the supplied
 * handler runs with this controller, which then reads the entries through getParameterMap and
 * getSortFields.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ReportDefinitionTableViewController;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.CSVListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ListFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The widget maps and buttons are filled in by initComponents, so most getters depend on the panel
 * having been prepared first.
 */
public class ReportParmValueEntryPanelController extends AbstractLazyPanelController {

	/**
	 * Parameter widgets keyed by each parameter's internal name; null until initComponents runs,
	 * which getParameterMap and validateUpdateFields check for. Two parameters with the same
	 * internal name both appear on the pane, but only the later one stays in this map.
	 */
	private Map<String, IFormWidget> _parameterWidgets;
	private ULCCarinaDialog _dialog;
	private ULCBorderLayoutPane _component;
	private ULCButton _okButton;
	private ULCButton _cancelButton;
	private ULCCarinaButton _helpButton;

	/**
	 * Returns null until the panel is prepared, because the dialog is created at the end of
	 * initComponents.
	 */
	public ULCCarinaDialog getDialog() {
		return _dialog;
	}

	/**
	 * Callback run by the OK button only after every parameter widget has validated. It receives
	 * this controller so it can read the entered values.
	 */
	public interface IExecutionHandler {
		void execute(ReportParmValueEntryPanelController inController);
	}

	/**
	 * Leaves _showSortFields false, so the sort widgets are never built and _sortValues is never
	 * read. Each element of inParameterFields must be a ValueHolder, since initComponents casts
	 * it. The LOV override map may be null.
	 */
	public ReportParmValueEntryPanelController(List inParameterFields, IExecutionHandler inHandler, Map<MetafieldId, LovKey> inOverrideableLovKeysMap) {
		_parameterFieldsVao = inParameterFields;
		_handler = inHandler;
		_isVerboseLabel = false;
		_overrideableLovKeysMap = inOverrideableLovKeysMap;
	}

	/**
	 * When inShowSortFields is true, inSortValues must be non-null and supply REPORTING_ENTITIES
	 * and the six sort values, because createFieldSortWidgets reads them without null checks.
	 */
	public ReportParmValueEntryPanelController(ValueObject inSortValues, boolean inShowSortFields, List inParameterFields, IExecutionHandler inHandler, Map<MetafieldId, LovKey> inOverrideableLovKeysMap) {
		_parameterFieldsVao = inParameterFields;
		_handler = inHandler;
		_isVerboseLabel = false;
		_showSortFields = inShowSortFields;
		_sortValues = inSortValues;
		_overrideableLovKeysMap = inOverrideableLovKeysMap;


	}

	public void setIsVerboseLabel(boolean inIsVerboseLabel) {
		_isVerboseLabel = inIsVerboseLabel;
	}

	/**
	 * Components must exist before listeners are attached, because attachListeners registers on
	 * _okButton, _helpButton and the sort widgets.
	 */
	protected void preparePanel() {
		initComponents();
		attachListeners();
	}

	/**
	 * Each parameter takes three cells of the three-column box pane: the label, a 30-pixel filler
	 * and the widget.
	 */
	private void initComponents() {
		_parameterWidgets = new HashMap<String, IFormWidget>();
		ULCBoxPane parameterPane = new ULCBoxPane(3, 0);

		// Retrieve factory finder
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		// The factory finder is looked up once and reused for every parameter.
		IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) requestContext.getBean("formWidgetFactoryFinder");

		// gather input from the user for each input
		for (Object parameterFieldsVao : _parameterFieldsVao) {

			ValueHolder vh = (ValueHolder) parameterFieldsVao;
            // Returns null only when the list element itself is null, and that element is then
            // skipped entirely.
            IFormWidget widget = createDefaultWidget(vh, finder);
			if(widget != null) {
				// An override LOV key replaces the factory's list only on LOV widgets; other
				// widget types ignore it.
				LovKey overrideablelovkey = getOverrideableLovKeyIfExist(widget.getMetafieldId());
				if(overrideablelovkey != null && widget instanceof AbstractLovFormWidget) {
					((AbstractLovFormWidget) widget).setLovKey(overrideablelovkey);
				}

				//Set the value from the Configured Parameter if a Value is set..
				String internalName = (String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
				boolean requiresEntry = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
				Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
				// A null or empty-string configured value leaves the widget's own initial value in
				// place.
				if(defaultValue != null && !"".equals(defaultValue)) {
					widget.setValue(defaultValue);
				}

				// The label
				StringBuilder label = new StringBuilder();
				label.append((String) vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
				// Verbose labels append the widget's own label in brackets. For example, parameter
				// label "Start" with widget label "Visit Date (*)" becomes "Start (Visit Date)",
				// and "Start (Visit Date) (*)" if the parameter is required.
				if (_isVerboseLabel) {
					String origLabel = widget.getLabel().getText();
					//Get rid of the internal required marker if it exists..
					int internalRequiredIndex = origLabel.lastIndexOf(" (*)");
					if (internalRequiredIndex > -1) {
						origLabel = origLabel.substring(0, internalRequiredIndex);
					}
					label.append(" (");
					label.append(origLabel);
					label.append(')');
				}
				if (requiresEntry) {
					label.append(" (*)");
				}

				// the add and the filler spacing
				parameterPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCLabel(label.toString()));
				parameterPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller (30, 0));
				parameterPane.add(ULCBoxPane.BOX_EXPAND_CENTER, widget.getComponent());
				// The widget is stored under the internal name, which becomes the key in
				// getParameterMap.
				_parameterWidgets.put(internalName, widget);
			}

		}

		// fill the rest of the pane
		parameterPane.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		// the buttons
		_okButton = ViewHelper.createOkButton();
		_cancelButton = ViewHelper.createCancelButton();
		_helpButton = ViewHelper.createHelpButton();



		//Create the main panel and set layout
		_component = new ULCBorderLayoutPane(0, 10);
		// The sort widgets must be in _sortWidgets before createSortingPane, which lays out the
		// panel from that map.
		if (_showSortFields) {
			createFieldSortWidgets();
			_component.add(createSortingPane().getComponent(), ULCBorderLayoutPane.NORTH);
		}
		_component.add(parameterPane, ULCBorderLayoutPane.CENTER);
		_component.add(createButtonPane(), ULCBorderLayoutPane.SOUTH);

		//Create the Abstract Panel and keep reference for it..
		_panel = new AbstractPanel() {
			@Override
			public ULCComponent getComponent() {
				return _component;
			}
		};

		//create the dialog and set default button...
		_dialog = ViewHelper.createDialog(getPanel().getComponent(), FrameworkPropertyKeys.DIALOG__PREDICAT_PARAMS_ENTRY_FORM_TITLE, true);
		// The OK button is the dialog's default button, so it also fires when the user presses
		// Enter in the dialog.
		_dialog.setDefaultButton(_okButton);
	}

	/**
	 * Creates the three sort-field widgets and their three order widgets, limits the field lists
	 * to the sortable fields of the report's entity, and then loads the saved values from
	 * _sortValues.
	 */
	private void createFieldSortWidgets() {
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD1, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD1));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD2, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD2));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD3, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD3));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER, ViewHelper.createDefaultWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER));

		String reportEntityName = (String) _sortValues.getFieldValue(ArgoBizMetafield.REPORTING_ENTITIES);
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), MessageCollectorFactory.createMessageCollector(), reportEntityName);
		// The same array of sortable fields feeds all three field lists, so each row offers the
		// same choices.
		final ValueObject[] sortingFieldVos = ReportDefinitionTableViewController.getSortableFieldVos(reportablEntity);

		final IFormWidget sort1Widget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1);
		// The visitor acts only on LOV widgets; any other widget type keeps its default list.
		sort1Widget.accept(new AbstractFormWidgetVisitor() {
			public void visit(AbstractLovFormWidget inTarget) {
				CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
				inTarget.setLovKey(key);
			}
		});

		final IFormWidget sort2Widget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2);
		sort2Widget.accept(new AbstractFormWidgetVisitor() {
			public void visit(AbstractLovFormWidget inTarget) {
				CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
				inTarget.setLovKey(key);
			}
		});

		final IFormWidget sort3Widget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3);
		sort3Widget.accept(new AbstractFormWidgetVisitor() {
			public void visit(AbstractLovFormWidget inTarget) {
				CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
				inTarget.setLovKey(key);
			}
		});

		Object sortField1 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1);
		Object sortField2 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2);
		Object sortField3 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3);
		Object order1 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		Object order2 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		Object order3 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		// These values are set before attachListeners adds the sort listeners, so loading a field
		// value does not reset the saved order below it to the default.
		sort1Widget.setValue(sortField1);
		sort2Widget.setValue(sortField2);
		sort3Widget.setValue(sortField3);

		IFormWidget sort1OrderWidget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		IFormWidget sort2OrderWidget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		IFormWidget sort3OrderWidget = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		sort1OrderWidget.setValue(order1);
		sort2OrderWidget.setValue(order2);
		sort3OrderWidget.setValue(order3);


	}

	/**
	 * Lays out three rows, each with the labelled sort field on the left and its unlabelled order
	 * widget on the right.
	 */
	private AbstractLayoutPanel createSortingPane() {

		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_sortWidgets);

		panel.setTitle(ArgoPropertyKeys.REPORT_DEFINITION_SORTING);
		//Row 1.
		panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD1);
		panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);

		panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD2);
		panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);

		panel.addLeftFieldAndLabel(ArgoReportsField.REPDEF_SORT_FIELD3);
		panel.addRightFieldWithoutLabel(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		return panel;
	}

	/**
	 * Links each order widget to its field. Choosing a real field sets the order to
	 * SortField.DEFAULT_SORT_ORDER and enables it. Clearing the field, or choosing the LOV "none"
	 * entry, empties the order and disables it. Rows 1, 2 and 3 use identical logic.
	 */
	private void createSortFieldListeners() {

		final IFormWidget sortField1 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1);
		final IFormWidget sortField1Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);

		sortField1.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(FormValueEvent inEvent) {
				Object sortField = sortField1.getValue();
				if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortField1Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField1Order.setEnabled(true);
				} else {
					sortField1Order.setValue(null);
					sortField1Order.setEnabled(false);
				}
			}
		});

		final IFormWidget sortField2 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2);
		final IFormWidget sortField2Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);

		sortField2.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(FormValueEvent inEvent) {
				Object sortField = sortField2.getValue();
				if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortField2Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField2Order.setEnabled(true);
				} else {
					sortField2Order.setValue(null);
					sortField2Order.setEnabled(false);
				}
			}
		});

		final IFormWidget sortField3 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3);
		final IFormWidget sortField3Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		sortField3.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(FormValueEvent inEvent) {
				Object sortField = sortField3.getValue();
				if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortField3Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField3Order.setEnabled(true);
				} else {
					sortField3Order.setValue(null);
					sortField3Order.setEnabled(false);
				}
			}
		});

		// All three order widgets start enabled whatever values were loaded, because the listeners
		// above only react to later changes.
		sortField1Order.setEnabled(true);
		sortField2Order.setEnabled(true);
		sortField3Order.setEnabled(true);
	}


	/**
	 * The filler in CENTER pushes the button strip to the right edge, with a spacing of 5 between
	 * buttons.
	 */
	private ULCBorderLayoutPane createButtonPane() {
		ButtonView buttonView = new ButtonView(5);
		buttonView.addButton(FrameworkUserActions.EXECUTE, _okButton);
		buttonView.addButton(FrameworkUserActions.CANCEL, _cancelButton);
		buttonView.addButton(FrameworkUserActions.HELP, _helpButton);

		ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
		buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
		buttonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);
		return buttonPane;
	}

	/**
	 * Only OK and Help get behaviour here; the Cancel button is created but receives no listener
	 * in this class.
	 */
	private void attachListeners() {
		if (_showSortFields) {
			createSortFieldListeners();
		}
		_okButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				try {
					// When any widget fails validation, the handler is skipped, the button stays
					// enabled so the user can correct and retry, and the chained violations are
					// shown.
					validateUpdateFields();
					_handler.execute(ReportParmValueEntryPanelController.this);
					// The button is disabled only after the handler returns normally, so one
					// dialog cannot run the handler twice.
					_okButton.setEnabled(false);
				} catch (BizViolation inBizViolation) {
					MessageDialog.showMessageDialog(inBizViolation, null, null);
				}
			}
		});

		// Connects the help button to the help entry for this form id.
		String formId = "FORM_FILTER_PARAM_INPUT";
		ULCHelp help = HelpManager.getHelp();
		help.enableHelpOnButton(_helpButton, formId);
	}

	/**
	 * Passing false hides the dialog without discarding the widgets, so it can be shown again with
	 * the same entries.
	 */
	public void showDialog(boolean inVisible) {
		initIfNeeded();
		_dialog.setVisible(inVisible);
	}

	/**
	 * Builds a new map from internal name to the widget's current value on every call. Before the
	 * panel is prepared it returns an empty map.
	 */
	public Map getParameterMap() {
		Map<String, Object> parmValues = new HashMap<String, Object>();
		if (_parameterWidgets != null) {
			for (Map.Entry<String, IFormWidget> parmEntry : _parameterWidgets.entrySet()) {
				IFormWidget widget = parmEntry.getValue();
				parmValues.put(parmEntry.getKey(), widget.getValue());
			}
		}
		return parmValues;
	}

	public Map<String, IFormWidget> getParameterWidgets() {
		// Read-only view of the live map. Call it only after the panel is prepared:
		// Collections.unmodifiableMap throws NullPointerException when given null.
		return Collections.unmodifiableMap(_parameterWidgets);
	}

	/**
	 * Validates every widget even after an earlier one fails, so a single exception carries all
	 * violations. Each failure is prepended through appendToChain, and the order follows HashMap
	 * iteration.
	 */
	public void validateUpdateFields() throws BizViolation {
		// Now loop over all widgets, calling validate, and collecting violations.
		if (_parameterWidgets != null) {
			BizViolation validationErrors = null;
			for (IFormWidget widget : _parameterWidgets.values()) {
				try {
					widget.validate();
				}
				catch (BizViolation inBizViolation) {
					validationErrors = inBizViolation.appendToChain(validationErrors);
				}
			}
			if (validationErrors != null) {
				throw validationErrors;
			}
		}
	}

	@Nullable
	private IFormWidget createDefaultWidget(ValueHolder inParmValueHolder, IFormWidgetFactoryFinder inWidgetFactFinder) {
		if (inParmValueHolder == null)
			return null;

		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		MetafieldId metafieldId = (MetafieldId) inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		FormFieldItem fieldUsage = new FormFieldItem(metafieldId, requestContext.getIMetafieldDictionary(), DisplayMode.EDITABLE);

		boolean isRequired = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
		fieldUsage.setRequired(isRequired);
		fieldUsage.setAttribute("predicateParameterUsed", Boolean.TRUE);

		// The factory is looked up even for multi-valued parameters, although only the
		// single-value branch uses it.
		IFormWidgetFactory factory = inWidgetFactFinder.findFactory(fieldUsage);

		boolean isMultiValued = Boolean.TRUE.equals(inParmValueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));
		IFormWidget widget;
		if (isMultiValued) {
			widget = createInWidget(fieldUsage);
		} else {
			widget = factory.createFormWidget(fieldUsage);
		}

		return widget;
	}

	public ULCButton getOkButton() {
		initIfNeeded();
		return _okButton;
	}

	public ULCButton getCancelButton() {
		initIfNeeded();
		return _cancelButton;
	}

	/**
	 * Returns null until the panel is prepared, because unlike the OK and Cancel getters it does
	 * not call initIfNeeded.
	 */
	public ULCCarinaButton getHelpButton() {
		return _helpButton;
	}

	/**
	 * Pairs each of the three sort-field widgets with its order widget in row order and hands both
	 * arrays to the shared report-definition helper. The widgets exist only when the sort section
	 * was shown.
	 */
	public List getSortFields() {

		IFormWidget sortField1 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1);
		IFormWidget sortField1Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);

		IFormWidget sortField2 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2);
		IFormWidget sortField2Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);

		IFormWidget sortField3 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3);
		IFormWidget sortField3Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		IFormWidget[] sortFields = new IFormWidget[]{sortField1, sortField2, sortField3};
		IFormWidget[] sortFieldsOrder = new IFormWidget[]{sortField1Order, sortField2Order, sortField3Order};
		return ReportDefinitionTableViewController.getSortFields(sortFields, sortFieldsOrder);
	}

	@Nullable
	private LovKey getOverrideableLovKeyIfExist(MetafieldId inMfid) {
		return _overrideableLovKeysMap == null ? null : _overrideableLovKeysMap.get(inMfid);
	}

	/**
	 * Text-type parameters get a CSV list widget sized 60 by 2 through the FieldUsageImp casts.
	 * All other types get a ListFormWidget.
	 */
	private IFormWidget createInWidget(FieldUsage inFu) {
		Object o;
		if (GuiWidgetType.TEXT == inFu.getWidgetType()) {
			((FieldUsageImp) inFu).setWidth(60);
			((FieldUsageImp) inFu).setHeight(2);
			o = new CSVListFormWidget(inFu);

		} else {
			o = new ListFormWidget(inFu, 2);
		}
		return (IFormWidget) o;
	}

	/**
	 * Sort widgets keyed by metafield id; this map stays empty unless the sort section is shown.
	 */
	private Map<MetafieldId, IFormWidget> _sortWidgets = new HashMap<MetafieldId, IFormWidget>();
	/**
	 * Raw list whose elements are cast to ValueHolder when the widgets are built.
	 */
	private List _parameterFieldsVao;
	private IExecutionHandler _handler;
	/**
	 * False by default and reset by both constructors; setIsVerboseLabel affects labels only if it
	 * is called before the panel is prepared.
	 */
	private boolean _isVerboseLabel;
	private boolean _showSortFields;
	private ValueObject _sortValues;
	private Map<MetafieldId, LovKey> _overrideableLovKeysMap;
}
