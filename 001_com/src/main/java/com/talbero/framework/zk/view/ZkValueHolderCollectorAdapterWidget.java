/*
 * Provides a form field whose value is a batch of value holders, shown as a ZK div that hosts a
 * collector window built from a page. The widget reads the form id, table id, composer name and
 * captions from the field usage and rejects a missing form or table id. It then resolves a
 * composer, form view, form controller, table view and shared table manager and hands them, with
 * itself, to the page. The value lives as a list that getValue copies out as a ValueHolder array,
 * and setValue rebuilds it and asks the composer to refresh its models only when the new value
 * differs from the last one. Carina listeners are attached to ZK events through ZViewHelper's
 * event-name mapping.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.BatchValueHolderFormController;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IValueHolderCollectorWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.view.BatchVHSharedUiTableManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.ZkBatchValueHolderComposer;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Window;

/**
 * Acts as the parent of the collector window created during initialization, so showing or hiding
 * this div carries the whole collector with it.
 */
@SuppressWarnings("unused")
public class ZkValueHolderCollectorAdapterWidget
		extends Div
		implements IAdapterWidget, IValueHolderCollectorWidget {

	/**
	 * Builds and initializes in one step; a field usage with no formId or tableId attribute ends
	 * in a BizFailure instead of a half-built widget.
	 */
	public static ZkValueHolderCollectorAdapterWidget newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitalValue) {
		ZkValueHolderCollectorAdapterWidget zvc = new ZkValueHolderCollectorAdapterWidget();
		zvc.initialize(inFieldUsage, inInitalValue);
		return zvc;
	}

	/**
	 * Order matters: the ids are checked before anything is built, and both boolean flags are read
	 * before the window is created because createArgMap copies them into the page arguments.
	 */
	private void initialize(FieldUsage inFieldUsage, Object inInitalValue) {
		_formId = (String) inFieldUsage.getAttribute("formId");
		_tableId = (String) inFieldUsage.getAttribute("tableId");
		_composer = (String) inFieldUsage.getAttribute("composer");
		_formCaption = (PropertyKey) inFieldUsage.getAttribute("formCaption");
		_tableCaption = (PropertyKey) inFieldUsage.getAttribute("tableCaption");

		// Only VIEW_ONLY makes the collector read-only; every other display mode keeps the field
		// default of false.
		if (inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
			_readOnly = true;
		}

		if (_formId == null) {
			LOGGER.error("initialize: Failed to create ZValueHolderComponent: Form not specified in the attributes");
			throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE,
					null, "Failed to create ZValueHolderComponent", "Form not specified in the attributes");
		}

		if (_tableId == null) {
			LOGGER.error("initialize: Failed to create ZValueHolderComponent: Table not specified in the attributes");
			throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE,
					null, "Failed to create ZValueHolderComponent", "Table not specified in the attributes");
		}
		// Stored as a component attribute so getFieldUsage can hand it back later.
		setAttribute("FIELD_USAGE", inFieldUsage);
		setMetafieldId(inFieldUsage.getFieldId());
		setId(inFieldUsage.getFieldId());
		// The composer and controller are still null here, so no model refresh or form clearing
		// happens. With a null initial value the list also stays null, which getValue reports as
		// an empty array.
		setValue(inInitalValue);

		// When the attributes are absent, new-row mode defaults to true and the move-row buttons
		// default to false.
		_openInNewRowMode = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInNewRowMode"), true);
		_addMoveRowButtons = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("addMoveRowButtons"), false);

		// Building the argument map also fills the composer, controller and table manager fields
		// as a side effect; the window is created without a parent and then attached under this
		// div.
		Window window = (Window) Executions.createComponents(VALUE_HOLDER_COLLECTOR_ZUL, null, createArgMap());
		window.setParent(this);
	}

	/**
	 * Each collaborator comes from the form or table command's attribute, or from a named bean
	 * when the attribute is null or is exactly the default class; a custom object of the wrong
	 * type raises a BizFailure.
	 */
	private Map createArgMap() {
		Map argMap = new HashMap();

		VariformUiCommand formUiCommand = new VariformUiCommand(_formId);
		// Attributes are initialized on both commands before their title and view, controller and
		// uiManager attributes are read below.
		formUiCommand.initAttributes(null);

		VariformUiCommand tableUiCommand = new VariformUiCommand(_tableId);
		tableUiCommand.initAttributes(null);

		RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();

		argMap.put("formId", _formId);
		argMap.put("formReadOnly", _readOnly);
		argMap.put("tableId", _tableId);
		argMap.put("openInNewRowMode", _openInNewRowMode);
		argMap.put("addMoveRowButtons", _addMoveRowButtons); 
		argMap.put("windowTitle", formUiCommand.getTitle());

		// Captions are translated only when set, so an unset caption leaves its key out of the map
		// entirely.
		if (_formCaption != null) {
			argMap.put("formCaption", FrameworkPresentationUtils.getTranslation(_formCaption));
		}
		if (_tableCaption != null) {
			argMap.put("tableCaption", FrameworkPresentationUtils.getTranslation(_tableCaption));
		}

		// A named composer bean must be a ZkBatchValueHolderComposer; with no name the
		// batchValueHolderZComposer bean is used.
		if (_composer != null) {
			Object customBatchValueComposer = rc.getBean(_composer);
			if (customBatchValueComposer instanceof ZkBatchValueHolderComposer) {
				_batchValueHolderZComposer = (ZkBatchValueHolderComposer) customBatchValueComposer;
			} else {
				throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null,
						"The composer class for form associated with ZkValueHolderCollectorAdapterWidget must be an instance of " +
								"ZkBatchValueHolderComposer class");
			}
		} else {
			_batchValueHolderZComposer = (ZkBatchValueHolderComposer) rc.getBean("batchValueHolderZComposer");
		}
		argMap.put("mainController", _batchValueHolderZComposer);

		Object batchValueHolderForm = formUiCommand.getAttribute("view");
		// The class test uses ==, so only an exact instance of the default form view class is
		// swapped for the batchValueHolderForm bean. A subclass of it must pass the
		// ZkBatchValueHolderForm check and is kept as given.
		if (batchValueHolderForm == null || batchValueHolderForm.getClass() == getDefaultZFormClass()) {
			batchValueHolderForm = rc.getBean("batchValueHolderForm");
		} else {
			if (!(batchValueHolderForm instanceof ZkBatchValueHolderForm)) {
				throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null,
						"The view class for form associated with ZkValueHolderCollectorAdapterWidget must be an instance of " +
								"BatchValueHolderForm class");
			}
		}
		argMap.put("formView", batchValueHolderForm);

		// Unlike the views, the controller has no default-class comparison: any non-null attribute
		// is kept if it is a BatchValueHolderFormController.
		Object batchValueHolderController = formUiCommand.getAttribute("controller");
		if (batchValueHolderController == null) {
			batchValueHolderController = rc.getBean("batchValueHolderFormController");
		} else {
			if (!(batchValueHolderController instanceof BatchValueHolderFormController)) {
				throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null,
						"The controller class for form associated with ZkValueHolderCollectorAdapterWidget must be an instance of " +
								"BatchValueHolderFormController class");
			}
		}
		_batchValueHolderController = (BatchValueHolderFormController)batchValueHolderController;
		// Applies to whichever controller was chosen, custom or default.
		_batchValueHolderController.setAttribute("displayButtons", false);
		argMap.put("formController", ((BatchValueHolderFormController)batchValueHolderController));

		Object batchValueHolderTable = tableUiCommand.getAttribute("view");
		if (batchValueHolderTable == null || batchValueHolderTable.getClass() == getDefaultZTableClass()) {
			batchValueHolderTable = rc.getBean("batchValueHolderTable");
		} else {
			if (!(batchValueHolderTable instanceof ZkBatchValueHolderTable)) {
				throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null,
						"The view class for table associated with ZkValueHolderCollectorAdapterWidget must be an instance of " +
								"BatchValueHolderTable class");
			}
		}
		argMap.put("tableView", batchValueHolderTable);

		Object batchVHSharedUiTableManager = tableUiCommand.getAttribute("uiManager");
		// Same exact-class rule as the views: an instance of the default manager's class is
		// replaced by the batchVHSharedUiTableManager bean.
		if (batchVHSharedUiTableManager == null || batchVHSharedUiTableManager.getClass() == getDefaultSharedUiTableManagerClass()) {
			batchVHSharedUiTableManager = rc.getBean("batchVHSharedUiTableManager");
		} else {
			if (!(batchVHSharedUiTableManager instanceof BatchVHSharedUiTableManager)) {
				throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null,
						"The sharedUiManager class for table associated with ZkValueHolderCollectorAdapterWidget must be an instance of " +
								"BatchVHSharedUiTableManager class");
			}
		}
		_batchVHSharedUiTableManager = (BatchVHSharedUiTableManager) batchVHSharedUiTableManager;
		argMap.put("sharedUiTableManager", batchVHSharedUiTableManager);

		// Passing the widget itself lets the page and its composer reach the value holder list and
		// this widget's accessors.
		argMap.put("valueHolderCollector", this);
		return argMap;
	}

	/**
	 * Each call looks up the formView bean in the current request context and takes its runtime
	 * class, so it needs an active ZK request.
	 */
	private static Class<? extends Object> getDefaultZFormClass() {
		return (Class<? extends Object>)ZkRequestContextFactory.currentZkRequestContext().getBean("formView").getClass();
	}

	private static Class<? extends Object> getDefaultZTableClass() {
		return (Class<? extends Object>)ZkRequestContextFactory.currentZkRequestContext().getBean("tableView").getClass();
	}

	private static Class<? extends Object> getDefaultSharedUiTableManagerClass() {
		return (Class<? extends Object>)ZkRequestContextFactory.currentZkRequestContext().getBean("defaultSharedUiTableManager").getClass();
	}

	@Nullable
	@SuppressWarnings("unused")
	public FieldUsage getFieldUsage() {
		return (FieldUsage) getAttribute("FIELD_USAGE");
	}

	@Nullable
	@SuppressWarnings("unused")
	public Object getValue() {
		// A null or empty list yields a new zero-length array, so callers always get an array. A
		// list of two holders gives an array of length two; an element that is not a ValueHolder
		// fails the cast with ClassCastException.
		if (_valueHolderList != null && !_valueHolderList.isEmpty()) {
			ValueHolder[] valueHolderArray = new ValueHolder[_valueHolderList.size()];
			for (int i = 0; i < _valueHolderList.size(); i++) {
				valueHolderArray[i] = (ValueHolder) _valueHolderList.get(i);
			}
			return valueHolderArray;
		} else {
			return new ValueHolder[0];
		}
	}

	@SuppressWarnings("unused")
	public void setValue(Object inValue) {
		// ObjectUtils.equals is null-safe but compares arrays by reference. Passing the same array
		// again is skipped, while a new array with equal contents rebuilds the list and refreshes
		// the composer.
		if (!ObjectUtils.equals(_originalValue, inValue)) {
			internalSetValue(inValue);
			if (_batchValueHolderZComposer != null) {
				_batchValueHolderZComposer.updateModels();
			}
		} else if (inValue == null && getFormController() != null) {
			try {
				getFormController().populateData(null);
				getFormController().clearWidgetValues();
			} catch (BizViolation inBizViolation) {
				MessageUtils.handleException(inBizViolation);
			}
		}
	}

	/**
	 * Records the raw value for later change checks, then normalizes it. ValueHolder[] is tested
	 * before the wider Serializable[] case; both arrays are copied into a fresh list, while a List
	 * is stored as is and so stays shared with the caller. Any other type raises a BizFailure.
	 */
	public void internalSetValue(Object inValue) {
		_originalValue = inValue;
		if (inValue == null) {
			_valueHolderList = Collections.emptyList();
		} else if (inValue instanceof ValueHolder[]) {
			ValueHolder[] valueHolderArray = (ValueHolder[]) inValue;
			_valueHolderList = new ArrayList<ValueHolder>();
			_valueHolderList.addAll(Arrays.asList(valueHolderArray));
		} else if (inValue instanceof Serializable[]) {
			Serializable[] valueHolderArray = (Serializable[]) inValue;
			_valueHolderList = new ArrayList<ValueHolder>();
			_valueHolderList.addAll(Arrays.asList(valueHolderArray));
		} else if (inValue instanceof List) {
			// Set the value holder list directly
			_valueHolderList = (List) inValue;
		} else {
			throw BizFailure.create("invalid inValue: " + inValue);
		}
	}

	@Override
	public Object getConvertedValue() {
		// Asks the composer to push the collector's current state into the widget before reading
		// it, so this needs the composer resolved during initialization.
		_batchValueHolderZComposer.updateWidgetValue();
		return getValue();
	}

	@Override
	public String getUiValue() {
		if (getValue() != null) {
			// Formats the copied array through Arrays.toString; an empty collector gives "[]".
			return Arrays.toString((Object[]) getValue());
		}
		return null;
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification) {
		try {
			setValue(inValue);
			if (!inSuppressNotification) {
				org.zkoss.zk.ui.event.Event event = new org.zkoss.zk.ui.event.Event("onChange", this, null);
				Events.sendEvent(event);
			}
		} catch (ClassCastException e) {
			LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
		}
	}

	public void setCssClass(String inCssClass) {
		setSclass(inCssClass);
	}

	public void setEnabled(boolean inEnable) {
		// Only recorded for isEnabled; the hosted window is not touched.
		_enabled = inEnable;
	}

	public void setRequired(boolean inRequired) {

	}

	public void validate() throws BizViolation {

	}

	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// Form value listeners are bound to onChange and enter-key listeners to onOK, using the
		// listener's native object as a ZK EventListener.
		addEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	public void addEnterKeyListener(ICarinaEventListener inListener) {
		addEventListener("onOK", (EventListener) inListener.getNativeListener());
	}

	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		removeEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		_carinaWidget = inCarinaWidget;
	}

	/**
	 * A null listener, or an event type with no ZK name, is ignored.
	 */
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		if (inCarinaEventListener != null) {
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
		// Unmapped event types are ignored, matching addEventListener.
		if (convertedEventName != null) {
			removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	public boolean isEnabled() {
		return _enabled;
	}

	@Override
	public boolean requestFocus() {
		setFocus(true);
		return true;
	}

	public void dispose() {
	}

	@Override
	public void handleEvent(String inEventName) {
		// An event name with no ZK mapping falls back to onChange, so handleEvent always fires
		// some event.
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (convertedEventName == null) {
			convertedEventName = Events.ON_CHANGE;
		}
		org.zkoss.zk.ui.event.Event event = new org.zkoss.zk.ui.event.Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	public ICarinaWidget getParentCarinaWidget() {
		return _carinaWidget;
	}

	@Override
	public void addChangeEnablerFunctionality() {
		// Only a parent that is a CarinaWidget gets the change-enabler listener; any other parent,
		// or none, adds nothing.
		if (_carinaWidget instanceof CarinaWidget) {
			addEventListener("onChange", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
		}
	}

	@Override
	public void setTheToolTipText(String inText) {
	}

	/**
	 * @return the metafieldId associated with this widget
	 */
	public String getMetafieldId() {
		return _metafieldId;
	}

	/**
	 * sets the metafieldId for this widget
	 *
	 * @param inMetafieldId the metafieldId associated with this widget
	 */
	public void setMetafieldId(String inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	public boolean isOpenInNewRowMode() {
		return _openInNewRowMode;
	}

	public Object getHelpContext() {
		return _helpContext;
	}

	public List getValueHolderList() {
		return _valueHolderList;
	}

	@Override
	public BatchValueHolderFormController getFormController() {
		return _batchValueHolderController;
	}

	@Override
	public BatchVHSharedUiTableManager getSharedUiTableManager() {
		return _batchVHSharedUiTableManager;
	}

	private static final Logger LOGGER = Logger.getLogger(ZkValueHolderCollectorAdapterWidget.class);

	private ICarinaWidget _carinaWidget;
	private String _metafieldId;
	private PropertyKey _formCaption;
	private PropertyKey _tableCaption;
	private String _formId;
	private String _tableId;
	private String _composer;
	private boolean _enabled;
	private boolean _readOnly = false;
	/**
	 * The last value given to setValue or internalSetValue, used only to skip repeated sets.
	 */
	private Object _originalValue;
	/**
	 * Null until a non-equal value is set; may be the caller's own list when a List was passed in.
	 */
	private List _valueHolderList;
	private BatchValueHolderFormController _batchValueHolderController;
	private BatchVHSharedUiTableManager _batchVHSharedUiTableManager;
	/**
	 * Resolved in createArgMap; null while the initial value is being set.
	 */
	private ZkBatchValueHolderComposer _batchValueHolderZComposer;
	private PropertyKey _nullValueLabelPropKey;
	private PropertyKey _nonNullValueLabelPropKey;

	private boolean _openInNewRowMode;
	private boolean _addMoveRowButtons;
	private Object _helpContext;

	/**
	 * The page created under this div by initialize, receiving the argument map as its arguments.
	 */
	private static final String VALUE_HOLDER_COLLECTOR_ZUL = "batchVhCollector_wrpd.zul";

}
