/*
 * Builds a form that collects values for a report's filter predicate parameters and, optionally,
 * three sort-field and sort-order pairs. configure() stores the six sort widgets and then either
 * wires them up or hides them. addDynamicParamFields() then adds one editable field per parameter,
 * keyed by a compound metafield id, and records each field's widget under the parameter's internal
 * name. afterValuesAssigned() pushes the stored sort values and parameter defaults into those
 * widgets and redraws the form. On submit, the handler receives this controller and can read
 * getParameterMap() and getSortFields().
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.presentation.reports.ReportDefinitionFormController;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IUiComponentFactory;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;

public class ShowReportParamValueController extends SimpleWidgetValueCollectorController {

	/**
	 * In this constructor _showSortFields stays false and _sortValues stays null. Every read of
	 * _sortValues is guarded by _showSortFields, so this form hides its sort widgets.
	 */
	public ShowReportParamValueController(List inParameterFields, IExecutionHandler inHandler, Map<MetafieldId, LovKey> inOverrideableLovKeysMap) {
		_parameterFieldsVao = inParameterFields;
		_handler = inHandler;
		_isVerboseLabel = false;
		_overrideableLovKeysMap = inOverrideableLovKeysMap;
		_parameterWidgets = new HashMap<String, ICarinaWidget>();
	}

	/**
	 * When inShowSortFields is true, inSortValues must carry the REPORTING_ENTITIES name plus the
	 * three sort field and order values, because configureSortWidgets() and afterValuesAssigned()
	 * read them.
	 */
	public ShowReportParamValueController(ValueObject inSortValues, boolean inShowSortFields, List inParameterFields,
	                                      IExecutionHandler inHandler, Map<MetafieldId, LovKey> inOverrideableLovKeysMap) {
		_parameterFieldsVao = inParameterFields;
		_handler = inHandler;
		_isVerboseLabel = false;
		_showSortFields = inShowSortFields;
		_sortValues = inSortValues;
		_overrideableLovKeysMap = inOverrideableLovKeysMap;
		_parameterWidgets = new HashMap<String, ICarinaWidget>();
	}

	/**
	 * The attribute is set before delegating, so it is already present while the base class
	 * initialises the form.
	 */
	public boolean initForm() {
		setAttribute("enableTheEnablers", Boolean.TRUE);
		return super.initForm();
	}

	@Nullable
	public String createFormViewTitle() {
		return "Enter Filter Parameter values";
	}

	/**
	 * A field flagged IS_DYNAMIC_MULTI_VALUE by addDynamicParamFields() is replaced by a new
	 * editable item using the multi-assignment LOV lookup subtype. That replacement is built from
	 * the metafield id alone, so attributes on the incoming usage are not handed to the base call.
	 */
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		Object isDynamic = inFieldUsage.getAttribute("IS_DYNAMIC_MULTI_VALUE");
		// getAttributeAsBoolean is only reached for a non-null attribute, so a missing flag simply
		// means a single-value field.
		Boolean isDynamicField = isDynamic != null && AttributeUtils.getAttributeAsBoolean(isDynamic);

		if (isDynamicField) {
			RequestContext rc = PresentationContextUtils.getRequestContext();
			FormFieldItem formFieldItem = new FormFieldItem(inFieldUsage.getMetafieldId(), rc.getIMetafieldDictionary(), DisplayMode.EDITABLE);
			formFieldItem.setWidgetSubType(GuiWidgetSubtype.LOV_LOOKUP_MULTI_ASSIGNMENT);
			return super.createFormWidget(formFieldItem);
		} else {
			return super.createFormWidget(inFieldUsage);
		}
	}

	protected void configure() {
		super.configure();
		// The six widgets are captured whether or not sort fields are shown, so getSortFields()
		// can read them in both modes. getFormWidget may return null when the form lacks a field,
		// hence the null checks that follow.
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD1, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD2, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD3, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3));
		_sortWidgets.put(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER, getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER));
		if (_showSortFields) {
			configureSortWidgets();
			createSortFieldListeners();
		} else {
			// With sort fields off, each sort widget is only hidden, so it stays in the form and
			// in _sortWidgets.
			for (Map.Entry<MetafieldId, ICarinaWidget> parmEntry : _sortWidgets.entrySet()) {
				ICarinaWidget widget = parmEntry.getValue();
				if (widget != null) {
					widget.setVisible(false);//Do not show sort fields
				}
			}
		}
		// Parameter fields are added after the base configuration has built the model and after
		// the sort widgets are handled.
		addDynamicParamFields();
	}

	/**
	 * Each value pushed into a widget also appends that widget's FieldUsage to _fieldUsageList. A
	 * non-empty list makes reassignValuesAndRedrawFormIfNeeded() redraw the form instead of
	 * running the base behaviour.
	 */
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		if (_showSortFields) {
			Object sortField1 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1);
			Object sortField2 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2);
			Object sortField3 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3);
			// The cast requires the three sort-field widgets to be LOV widgets; any other widget
			// type would throw ClassCastException here.
			ICarinaLovWidget sort1Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
			ICarinaLovWidget sort2Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
			ICarinaLovWidget sort3Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
			if (sort1Widget != null) {
				sort1Widget.setValue(sortField1);
				_fieldUsageList.add(sort1Widget.getFieldUsage());
			}
			if (sort2Widget != null) {
				sort2Widget.setValue(sortField2);
				_fieldUsageList.add(sort2Widget.getFieldUsage());
			}
			if (sort3Widget != null) {
				sort3Widget.setValue(sortField3);
				_fieldUsageList.add(sort3Widget.getFieldUsage());
			}

			Object order1 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			Object order2 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			Object order3 = _sortValues.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			ICarinaWidget sort1OrderWidget = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			ICarinaWidget sort2OrderWidget = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			ICarinaWidget sort3OrderWidget = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			if (sort1OrderWidget != null) {
				sort1OrderWidget.setValue(order1);
				_fieldUsageList.add(sort1OrderWidget.getFieldUsage());
			}
			if (sort2OrderWidget != null) {
				sort2OrderWidget.setValue(order2);
				_fieldUsageList.add(sort2OrderWidget.getFieldUsage());
			}
			if (sort3OrderWidget != null) {
				sort3OrderWidget.setValue(order3);
				_fieldUsageList.add(sort3OrderWidget.getFieldUsage());
			}
		}

		// Each parameter's widget is found with the same compound id that addDynamicParamFields()
		// used, so defaults land on the matching field.
		for (Object parameterFieldsVao : _parameterFieldsVao) {
			ValueHolder vh = (ValueHolder)parameterFieldsVao;
			MetafieldId predicateMetafieldId = getCompoundPredicateMetafieldId(vh);

			ICarinaWidget widget = getFormWidget(predicateMetafieldId);

			Object defaultValue = vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
			// A null or empty default leaves the widget untouched and unrecorded. For example, a
			// parameter with default "X" gets its widget set and its usage added, so the list size
			// becomes 1 and the form is redrawn.
			if (defaultValue != null && !"".equals(defaultValue) && widget != null) {
				widget.setValue(defaultValue);
				_fieldUsageList.add(widget.getFieldUsage());
			}
		}

		for (FieldUsage usage : _fieldUsageList) {
		}
		reassignValuesAndRedrawFormIfNeeded();
	}

	/**
	 * When any value was recorded, only a redraw happens, and only if a UI processor exists.
	 * _fieldUsageList is never emptied, so once it holds an entry, every later call takes the
	 * redraw branch.
	 */
	protected void reassignValuesAndRedrawFormIfNeeded() {
		if (!_fieldUsageList.isEmpty()) {
			if (getFormUiProcessor() != null)
				getFormUiProcessor().redrawForm();
		} else {
			super.reassignValuesAndRedrawFormIfNeeded();
		}
	}

	@Nullable
	public ICarinaEventListener getCloseListener() {
		return super.getCloseListener();
	}

	/**
	 * The cancel button is whatever button the base form registered for the framework CANCEL
	 * action.
	 */
	public CarinaButton getCancelButton() {
		return getButton(FrameworkUserActions.CANCEL);
	}

	protected void addDynamicParamFields() {
		IMetafieldFormModel model = getModel();
		FieldUsage[] fields = new FieldUsage[_parameterFieldsVao.size()];
		for (Object parameterFieldsVao : _parameterFieldsVao) {
			ValueHolder vh = (ValueHolder)parameterFieldsVao;
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			// The raw metafield id is kept for the LOV override lookup, while the form field
			// itself uses the compound id.
			MetafieldId metafieldId = (MetafieldId)vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
			MetafieldId predicateMetafieldId = getCompoundPredicateMetafieldId(vh);

			FormFieldItem fieldUsage = new FormFieldItem(predicateMetafieldId, requestContext.getIMetafieldDictionary(),
					DisplayMode.EDITABLE);
			// Only Boolean.TRUE makes the field required; null or any other value leaves it
			// optional.
			boolean isRequired = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED));
			fieldUsage.setRequired(isRequired);
			fieldUsage.setAttribute("predicateParameterUsed", Boolean.TRUE);

			boolean isMultiValued = Boolean.TRUE.equals(vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_MULTI_VALUED));
			if (isMultiValued) {
				// createFormWidget() reads this flag to switch the field to the multi-assignment
				// LOV widget.
				fieldUsage.setAttribute("IS_DYNAMIC_MULTI_VALUE", Boolean.TRUE);
			}
			model.addFieldUsage(fieldUsage);

			// create carina widgets for the dynamic fields
			ICarinaWidget widget = getFormWidget(predicateMetafieldId);
			// The instanceof test already rules out null. If no UIComponentFactory bean is found,
			// the widget keeps whatever component and label it had.
			if (widget != null && widget instanceof CarinaWidget) {
				IUiComponentFactory componentFactory = (IUiComponentFactory)getRequestContext().getBean("UIComponentFactory");
				if (componentFactory != null) {
					IAdapterWidget component = componentFactory.createComponent(widget);
					IAdapterWidgetLabel componentLabel = componentFactory.createComponentLabel(widget);
					((CarinaWidget)widget).setLabel(componentLabel);
					((CarinaWidget)widget).setComponent(component);
				}
			}

			//set the overridable LovKey if any for the corresponding metafield
			LovKey overrideablelovkey = getOverrideableLovKeyIfExist(metafieldId);
			// An override applies only when the map has an entry for the raw metafield id and the
			// widget is an LOV widget; otherwise the default LOV stays.
			if (overrideablelovkey != null && widget instanceof ICarinaLovWidget) {
				((ICarinaLovWidget)widget).setLovKey(overrideablelovkey);
			}

			// The internal name becomes the key in _parameterWidgets and in the map returned by
			// getParameterMap().
			String internalName = (String)vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);

			StringBuilder label = new StringBuilder();
			label.append((String)vh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
			// In verbose mode the widget's own label is appended in parentheses without the
			// trailing " (*)". For example, label "Line" with widget label "Line Name (*)" becomes
			// "Line (Line Name)".
			if (_isVerboseLabel) {
				String origLabel = widget != null ? widget.getWidgetLabelText() : "";
				//Remove the internal required ' (*)' suffix from the original label.
				int internalRequiredIndex = origLabel.lastIndexOf(" (*)");
				// lastIndexOf returns -1 when the suffix is absent, in which case the label is
				// kept whole.
				if (internalRequiredIndex > -1) {
					origLabel = origLabel.substring(0, internalRequiredIndex);
				}
				label.append(" (");
				label.append(origLabel);
				label.append(')');
			}
			if (widget != null) {
				widget.setWidgetLabelText(label.toString());
			}
			// Required styling is applied only to ZK HtmlBasedComponent instances: the label gets
			// its style class, and the widget gets an isRequired attribute and style class.
			if (isRequired) {
				Object widgetLabel = null;
				if (widget != null) {
					widgetLabel = widget.getWidgetLabel();
				}
				if (widgetLabel instanceof HtmlBasedComponent) {
					((HtmlBasedComponent)widgetLabel).setSclass("RequiredFieldIndicator");
				}
				if (widget instanceof HtmlBasedComponent) {
					((HtmlBasedComponent)widget).setAttribute("isRequired", true);
					((HtmlBasedComponent)widget).setSclass("zebra-field-required");
				}
			}


			// A null widget is still stored, so getParameterMap() later reports null for that
			// name. Two parameters with the same internal name keep only the last widget.
			_parameterWidgets.put(internalName, widget);
		}
	}

	/**
	 * The unmodifiable map is a live view, so callers see later additions but cannot change it.
	 */
	public Map<String, ICarinaWidget> getParameterWidgets() {
		return Collections.unmodifiableMap(_parameterWidgets);
	}

	/**
	 * Returns a map (internal name -> value) of all parameters and their corresponding values.
	 */
	public Map getParameterMap() {
		// A fresh map is filled on every call from each widget's current value, so the values
		// reflect the form at call time.
		Map<String, Object> parmValues = new HashMap<String, Object>();
		if (_parameterWidgets != null) {
			for (Map.Entry<String, ICarinaWidget> parmEntry : _parameterWidgets.entrySet()) {
				ICarinaWidget widget = parmEntry.getValue();
				parmValues.put(parmEntry.getKey(), widget != null ? widget.getValue() : null);
			}
		}
		return parmValues;
	}

	/**
	 * The base submit runs first, then the handler receives this controller to read parameters and
	 * sort fields. _handler must be non-null here.
	 */
	protected void processSubmit(Map<String, Object> inOutDataMap) {
		super.processSubmit(inOutDataMap);
		_handler.execute(this);
	}

	@Nullable
	private LovKey getOverrideableLovKeyIfExist(MetafieldId inMfid) {
		return _overrideableLovKeysMap == null ? null : _overrideableLovKeysMap.get(inMfid);
	}

	/**
	 * The reportable entity is looked up by the name in _sortValues through the reportBizFacade
	 * bean, using a new message collector. Its sortable fields then feed a separate
	 * CustomValuesLovKey for each of the three sort widgets, all sharing one array.
	 */
	private void configureSortWidgets() {
		String reportEntityName = (String)_sortValues.getFieldValue(ArgoBizMetafield.REPORTING_ENTITIES);
		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), reportEntityName);
		ValueObject[] sortingFieldVos = ReportDefinitionFormController.getSortableFieldVos(reportablEntity);
		ICarinaLovWidget sort1Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
		CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
		if (sort1Widget != null) {
			sort1Widget.setLovKey(key);
		}

		ICarinaLovWidget sort2Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
		key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
		if (sort2Widget != null) {
			sort2Widget.setLovKey(key);
		}

		ICarinaLovWidget sort3Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
		key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
		if (sort3Widget != null) {
			sort3Widget.setLovKey(key);
		}
	}

	/**
	 * Widget i of the first array is paired with order widget i of the second, so the position
	 * order must match. Entries may be null when the form lacks a field.
	 */
	public List getSortFields() {
		ICarinaWidget sortField1 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1);
		ICarinaWidget sortField1Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		ICarinaWidget sortField2 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2);
		ICarinaWidget sortField2Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		ICarinaWidget sortField3 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3);
		ICarinaWidget sortField3Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		ICarinaWidget[] sortFields = {sortField1, sortField2, sortField3};
		ICarinaWidget[] sortFieldsOrder = {sortField1Order, sortField2Order, sortField3Order};
		return ReportDefinitionFormController.getSortFields(sortFields, sortFieldsOrder);
	}


	/**
	 * Each listener keeps an order widget tied to its sort field. Choosing a real field sets the
	 * default order and enables the order widget, while null or the "none" LOV key clears and
	 * disables it.
	 */
	private void createSortFieldListeners() {
		final ICarinaWidget sortField1 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1);
		final ICarinaWidget sortField1Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		if (sortField1 != null) {
			sortField1.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object sortField = sortField1.getValue();
					if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
						sortField1Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField1Order.setEnabled(true);
					} else {
						sortField1Order.setValue(null);
						sortField1Order.setEnabled(false);
					}
				}
			}); // end add
		}

		final ICarinaWidget sortField2 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2);
		final ICarinaWidget sortField2Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		if (sortField2 != null) {
			sortField2.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object sortField = sortField2.getValue();
					if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
						sortField2Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField2Order.setEnabled(true);
					} else {
						sortField2Order.setValue(null);
						sortField2Order.setEnabled(false);
					}
				}
			}); // end add
		}

		final ICarinaWidget sortField3 = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3);
		final ICarinaWidget sortField3Order = _sortWidgets.get(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		if (sortField3 != null) {
			sortField3.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object sortField = sortField3.getValue();
					if (sortField != null && !sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
						sortField3Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField3Order.setEnabled(true);
					} else {
						sortField3Order.setValue(null);
						sortField3Order.setEnabled(false);
					}
				}
			}); // end add
		}

		// After the listeners are attached, all three order widgets start enabled whatever their
		// sort field currently holds, until a value change runs a listener.
		if (sortField1Order != null) {
			sortField1Order.setEnabled(true);
		}

		if (sortField2Order != null) {
			sortField2Order.setEnabled(true);
		}
		if (sortField3Order != null) {
			sortField3Order.setEnabled(true);
		}
	}

	/**
	 * Labels are built only in addDynamicParamFields(), so this must be called before configure()
	 * runs to have any effect.
	 */
	public void setIsVerboseLabel(boolean inIsVerboseLabel) {
		_isVerboseLabel = inIsVerboseLabel;
	}

	/**
	 * The compound id combines an id made from the internal name with the parameter's metafield
	 * id. Two parameters on the same metafield with different internal names therefore get
	 * separate form fields.
	 */
	private static MetafieldId getCompoundPredicateMetafieldId(ValueHolder inPredicateParamVh) {
		MetafieldId metafieldId = (MetafieldId)inPredicateParamVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		String internalName = (String)inPredicateParamVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
		MetafieldId internalNameMetafieldId = MetafieldIdFactory.valueOf(internalName);
		return MetafieldIdFactory.getCompoundMetafieldId(internalNameMetafieldId, metafieldId);
	}

	//FIELDS
	private Map<MetafieldId, ICarinaWidget> _sortWidgets = new HashMap<MetafieldId, ICarinaWidget>();
	/**
	 * Filled by addDynamicParamFields(), keyed by parameter internal name, and read by
	 * getParameterMap().
	 */
	private Map<String, ICarinaWidget> _parameterWidgets;
	private static final int MULTIPLE_INTERVAL_SELECTION = 2;
	/**
	 * Raw list whose elements are cast to ValueHolder wherever they are read.
	 */
	private List _parameterFieldsVao;
	private IExecutionHandler _handler;
	/**
	 * Defaults to false; set through setIsVerboseLabel().
	 */
	private boolean _isVerboseLabel;
	/**
	 * Stays false unless the five-argument constructor sets it; it controls both sort-widget setup
	 * and value restoring.
	 */
	private boolean _showSortFields;
	private ValueObject _sortValues;
	/**
	 * Collects usages whose widgets received values in afterValuesAssigned(); it only grows and
	 * decides the redraw branch.
	 */
	List<FieldUsage> _fieldUsageList = new ArrayList<FieldUsage>(4);
	/**
	 * May be null, in which case no LOV override is ever applied.
	 */
	private Map<MetafieldId, LovKey> _overrideableLovKeysMap;

	//INNER CLASSES
	public interface IExecutionHandler {
		/**
		 * Called once per submit, after the base submit processing has finished.
		 */
		void execute(ShowReportParamValueController inController);
	}
}
