/*
 * Puts another widget behind a button that opens it in a modal form dialog, keeping a committed
 * value apart from whatever the user is editing there. initialize builds the button and a
 * one-field form whose controller and view are inner classes sharing this instance's fields: the
 * controller creates the wrapped widget for a synthetic field usage, and the view puts the adapter
 * component in a single grid cell. Clicking the button pushes the committed value into the wrapped
 * widget and shows the dialog. Submit copies the edited value back, fires a change event and
 * relabels the button, while cancel and close leave the committed value untouched. The adapter
 * must be a ZK component carrying a FIELD_USAGE attribute.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.IWrappingWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Window;

public class ZkOpenInDialogWidget extends Hbox implements IAdapterWidget, IWrappingWidget, IParentWindowAware {

	private static final Logger LOGGER = Logger.getLogger(ZkOpenInDialogWidget.class);

	/**
	 * Id of the synthetic field usage the dialog form holds; createFormWidget matches on it to
	 * build the wrapped widget instead of a default one.
	 */
	private static final String WRAPPED_CARINA_WIDGET_FIELD_USAGE = "wrappedCarinaWidgetFieldUsage";

	private Window _parentWindow;
	private ZButton _button;
	/**
	 * Committed value, changed only by setValue and by submit; the wrapped widget may hold an
	 * uncommitted edit while the dialog is open.
	 */
	private Object _widgetValue;
	private PropertyKey _nullValueLabelPropKey;
	private PropertyKey _nonNullValueLabelPropKey;
	private String _helpContext;

	/**
	 * Assigned only in WrappedFormController.createFormWidget, so it is null until the dialog form
	 * has built its widgets.
	 */
	private ICarinaWidget _wrappedCarinaWidget;
	private ICarinaWidget _parentCarinaWidget;

	private boolean _enabled = true;
	private Window _window;
	private IAdapterWidget _adapterWidget; //sub-component that wrapped
	private FieldUsage _wrappedCarinaWidgetFieldUsage;
	private MetafieldId _wrappedMetafieldId;
	private WrappedFormController _wrappedFormController;
	private FieldUsage _fieldUsage;

	public static ZkOpenInDialogWidget newInstance(@NotNull  IAdapterWidget inAdapterWidget) {
		ZkOpenInDialogWidget zvc = new ZkOpenInDialogWidget();
		zvc.initialize(inAdapterWidget);
		return zvc;
	}

	protected void initialize(@NotNull IAdapterWidget inAdapterWidget) {
		// The adapter is read as a Component for its attributes and id, and it is appended into
		// the dialog's grid cell.
		if (!(inAdapterWidget instanceof Component)) {
			throw BizFailure.createProgrammingFailure("IAdapterWidget passed to ZkOpenInDialogWidget must be an instance of a Component");
		}
		// The field usage is expected as an attribute on the adapter, as
		// ZkMeasurmentInspectorFormWidget.newInstance sets it under "FIELD_USAGE".
		_fieldUsage = (FieldUsage) ((Component) inAdapterWidget).getAttribute("FIELD_USAGE");
		if (_fieldUsage == null)
			throw BizFailure.createProgrammingFailure("Field usage attribute of IAdapterWidget passed to ZkOpenInDialogWidget is null");
		_adapterWidget = inAdapterWidget; // Set the Widget instance to be wrapped

		_wrappedMetafieldId = MetafieldIdFactory.valueOf(WRAPPED_CARINA_WIDGET_FIELD_USAGE);
		_wrappedCarinaWidgetFieldUsage = new FieldUsageImp(_wrappedMetafieldId, PresentationContextUtils.getRequestContext());

		// Create the launch button
		ZButton zButton;
		zButton = new ZButton();
		zButton.setStyle("width: 96%");
		setButton(zButton);
		// Ids derive from the adapter's id, so an adapter with id "qty" gives a button "qty_btn"
		// and a window "qty_win".
		zButton.setId(((Component) inAdapterWidget).getId() + "_btn");
		zButton.setParent(this);

		// An explicit width in the field usage is set on the button in addition to the 96% style
		// width.
		if (_fieldUsage.getAttributes().containsKey("width")) {
			zButton.setWidth((String)_fieldUsage.getAttribute("width"));
		}

		// Label keys may be given as a String or a PropertyKey; getPropertyKey turns any other
		// type into null, leaving that label unset.
		if (_fieldUsage.getAttributes().containsKey("nonNullValueLabelPropKey")) {
			_nonNullValueLabelPropKey = getPropertyKey(_fieldUsage.getAttribute("nonNullValueLabelPropKey"));
		}
		if (_fieldUsage.getAttributes().containsKey("nullValueLabelPropKey")) {
			_nullValueLabelPropKey = getPropertyKey(_fieldUsage.getAttribute("nullValueLabelPropKey"));
		}

		VariformUiCommand variformUiCommand = new VariformUiCommand("FORM_WITH_NO_INTIAL_WIDGETS");

		_wrappedFormController = new WrappedFormController();
		// The controller and view are inner instances, so the form they build reads and writes
		// this widget's fields directly.
		variformUiCommand.setAttribute("controller", _wrappedFormController);
		variformUiCommand.setAttribute("view", new WrappedZForm());

		variformUiCommand.setAttribute("removeCancelButton", false);
		variformUiCommand.setAttribute("removeHelpButton", _fieldUsage.getAttribute("removeHelpButton"));

		// The help context is stored before the window is built, because the controller's
		// configure copies _helpContext into the form.
		if (_fieldUsage.getAttributes().containsKey("helpContext")) {
			this.setHelpContext((String) _fieldUsage.getAttribute("helpContext"));
		}

		// Building the components runs the controller's createFormWidget, which assigns
		// _wrappedCarinaWidget; setValue(null) below dereferences it, so this call must come
		// first.
		_window = (Window) variformUiCommand.createComponents(null);
		_window.setId(((Component) inAdapterWidget).getId() + "_win");
		// The window stays hidden under this Hbox until the button launches it.
		_window.setVisible(false);
		_window.setBorder("normal");
		_window.setClosable(true);
		_window.setWidth("825px");
		_window.setParent(this);

		Caption caption = new Caption();
		caption.setImage("/images/lookandfeel/frameicon_16x16.png");
		caption.setParent(_window);

		String title = FrameworkPresentationUtils.getFieldLongLabel(_fieldUsage.getMetafieldId());
		_window.setTitle(title);

		// Sets the button to the null-value label and clears the wrapped widget, with no change
		// event.
		setValue(null);

		// Convert to the close method of ZkOpenInDialogWidget.
		_window.addEventListener(Events.ON_CLOSE, new EventListener() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				// Closing only refreshes the wrapped widget; the committed value is kept and is
				// pushed back on the next launch.
				cancel();
				getButton().focus();
			}
		});

		// Launch the dialog when the button is clicked.
		_button.addEventListener(Events.ON_CLICK, new EventListener() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				launchFormDialog();
			}
		});
	}

	/**
	 * Launch the widget wrapped form dialog
	 */
	private void launchFormDialog() {

		//The ZkOpenInDialogWidget Widget wasn't added to a form.
		//Therefor the label/title wasn't set and we need to set it ourself
		if (StringUtils.isEmpty(_window.getTitle()) && _parentCarinaWidget != null) {
			String title = FrameworkPresentationUtils.getFieldLongLabel(_parentCarinaWidget.getMetafieldId());
			_window.setTitle(title);
		}

		_window.setParent(this);
		// Re-applying the committed value here discards any edit left in the wrapped widget from
		// an earlier cancelled or closed dialog.
		_wrappedCarinaWidget.setValue(_widgetValue);
		this.invalidate();

		_window.doModal();
	}

	private void hide() {
		_window.setVisible(false);
		this.getButton().focus();
	}

	/**
	 * Resets the wrapped widget to its current value
	 */
	private void cancel() {
		//This is to update the value of the widget.
		_wrappedCarinaWidget.setValue(_wrappedCarinaWidget.getValue());
	}

	public PropertyKey getNullValueButtonLabel() {
		return _nullValueLabelPropKey;
	}

	public void setNullValueButtonLabel(PropertyKey inLabel) {
		_nullValueLabelPropKey = inLabel;
	}

	public PropertyKey getNonNullValueButtonLabel() {
		return _nonNullValueLabelPropKey;
	}

	public void setNonNullValueButtonLabel(PropertyKey inLabel) {
		_nonNullValueLabelPropKey = inLabel;
	}


	public String getHelpContext() {
		return _helpContext;
	}

	public void setHelpContext(String inContext) {
		_helpContext = inContext;
	}

	/**
	 * Updates the committed value, the wrapped widget and the button label together, but sends no
	 * change event.
	 */
	public void setValue(Object inValue) {
		_widgetValue = inValue;
		_wrappedCarinaWidget.setValue(_widgetValue);
		configureLaunchButton(inValue);
	}

	/**
	 * A null value gives the null-value label key and anything else the non-null key; either key
	 * may itself be null if never configured.
	 */
	protected void configureLaunchButton(Object inValue) {
		if (inValue == null) {
			this.getButton().setPropertyKey(_nullValueLabelPropKey);
		} else {
			this.getButton().setPropertyKey(_nonNullValueLabelPropKey);
		}
		getButton().afterCompose();
	}


	@Override
  public Object getConvertedValue() {
		return _widgetValue;
	}

	@Override
    public String getUiValue() {
		if (_widgetValue != null)
			return _widgetValue.toString();

		return null;
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification) {
		try {
			this.setValue(inValue);

			// If suppress notification flag is true, return without posting the
			// event.
			if (inSuppressNotification) {
				return;
			}

			Event event = new Event(Events.ON_CHANGE, this, null);
			Events.sendEvent(event);
		} catch (ClassCastException e) {
			LOGGER.error("Unable to set value for  " + e.getMessage());
		}
	}

	@Override
	public void setCssClass(String inCssClass) {
		this.setSclass(inCssClass);
	}

	@Override
	public void setRequired(boolean inRequired) {
	}

	@Override
	public void validate() throws BizViolation {
	}

	@Override
	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// The native listener must be a ZK EventListener, or the cast throws ClassCastException.
		this.addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener) {
		this.addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
	}

	@Override
	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		this.removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		if (inCarinaEventListener != null) {
			String eventName = inCarinaEventListener.getEventType();
			String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
			// Event types with no ZK equivalent are ignored without error.
			if (convertedEventName != null) {
				this.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

	@Override
	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		String eventName = inCarinaEventListener.getEventType();
		String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
		if (convertedEventName != null) {
			this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	@Override
	public boolean isEnabled() {
		return _enabled;
	}

	@Override
	public void setEnabled(boolean inEnable) {
		_enabled = inEnable;
		// Only the launch button is disabled, so the dialog cannot be opened while the value stays
		// as it is.
		_button.setDisabled(!inEnable);
	}

	//########################################################
	//###                CARINA INTERFACE                  ###
	//########################################################
	@Override
	public boolean requestFocus() {
		// Always reports success, whatever setFocus does.
		setFocus(true);
		return true;
	}

	@Override
	public void dispose() {
		this.getButton().focus();
	}

	@Override
	public void handleEvent(String inEventName) {
		// An event name with no ZK mapping is sent as ON_CHANGE instead of being dropped.
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (convertedEventName == null) {
			convertedEventName = Events.ON_CHANGE;
		}
		Event event = new Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	@Override
	public ICarinaWidget getParentCarinaWidget() {
		return _parentCarinaWidget;
	}

	@Override
	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		_parentCarinaWidget = inCarinaWidget;
	}

	@Override
	public void addChangeEnablerFunctionality() {
		if (_parentCarinaWidget instanceof CarinaWidget) {
			// The change-enabler listener is attached only when the parent is a CarinaWidget;
			// otherwise nothing is added.
			addEventListener(Events.ON_CHANGE, ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _parentCarinaWidget));
		}

	}

	@Override
	public void setTheToolTipText(String inText) {
		// The tooltip goes on both the launch button and the wrapped adapter, so it shows inside
		// the dialog too.
		_button.setTheToolTipText(inText);
		_adapterWidget.setTheToolTipText(inText);
	}

	@Override
	public ICarinaWidget getWrappedWidget() {
		return _wrappedCarinaWidget;
	}

	public ZButton getButton() {
		return _button;
	}

	public void setButton(ZButton inButton) {
		_button = inButton;
	}

	protected Window getWindow() {
		return _window;
	}

	@Override
	public Window getParentWindow() {
		return _parentWindow;
	}

	@Override
	public void setParentWindow(Object inParent) {
		// Any parent that is not a ZK Window throws ClassCastException.
		_parentWindow = (Window) inParent;
	}

	public FieldUsage getFieldUsage() {
		return _fieldUsage;
	}

	/**
	 * A String such as "label.key" goes through PropertyKeyFactory, a PropertyKey is returned as
	 * is, and null or any other type yields null.
	 */
	public PropertyKey getPropertyKey(Object inObject) {
		if (inObject instanceof String) {
			return PropertyKeyFactory.valueOf((String) inObject);
		} else if (inObject instanceof PropertyKey) {
			return (PropertyKey) inObject;
		} else {
			return null;
		}
	}

	/**
	 * inner class, model controller for carina form
	 * <p/>
	 */
	private class WrappedFormController extends SimpleWidgetValueCollectorController {

		@Override
		protected void configure() {
			super.configure();
			// The form model holds only the synthetic field usage, so the dialog contains just the
			// wrapped widget.
			this.getModel().setFieldUsages(new FieldUsage[]{_wrappedCarinaWidgetFieldUsage});
			if (_helpContext != null) {
				this.getFormUiProcessor().setHelpId(_helpContext);
			} // override cancel button to hide the dialog and reset the wrapped widget

			// The default cancel listeners are removed so that cancel only hides the dialog and
			// refreshes the wrapped widget, leaving the committed value unchanged.
			CarinaButton cancelButton = super.getButton(FrameworkUserActions.CANCEL);
			cancelButton.removeAllListeners();
			cancelButton.addListener(new AbstractCarinaEventListener() {
				@Override
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					ZkOpenInDialogWidget.this.hide();
					ZkOpenInDialogWidget.this.cancel();
				}
			});
		}

		/**
		 * Removes info button from default button pane
		 */
		@Override
		protected void configureButtonPane() {
			super.configureButtonPane();
			getFormButtonView().removeButton(FrameworkUserActions.INFO);
		}

		@Override
		protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
			// Only the synthetic field gets the wrapped widget; any other field usage falls back
			// to the default widget.
			if (_wrappedMetafieldId.equals(inFieldUsage.getMetafieldId())) {
				_wrappedCarinaWidget = new WrappedCarinaWidget(inFieldUsage);
				return _wrappedCarinaWidget;
			}
			return super.createFormWidget(inFieldUsage);
		}

		@Override
		protected void submit() {
			// Commits whatever the user left in the wrapped widget as the new value.
			_widgetValue = _wrappedCarinaWidget.getValue();

			// With a parent widget the change is fired through it; otherwise Events.postEvent
			// queues ON_CHANGE on this widget for later delivery.
			if (ZkOpenInDialogWidget.this.getParentCarinaWidget() != null) {
				ZkOpenInDialogWidget.this.getParentCarinaWidget().fireEvent(Events.ON_CHANGE);
			} else {
				Events.postEvent(Events.ON_CHANGE, ZkOpenInDialogWidget.this, null);
			}
			// The button is relabelled from the new committed value before the dialog hides.
			configureLaunchButton(_widgetValue);
			ZkOpenInDialogWidget.this.hide();
		}
	}

	/**
	 * Inner class extending CarinaWidget providing the adapted contained by this ZkOpenInDialogWidget
	 * <p/>
	 */
	private class WrappedCarinaWidget extends CarinaWidget {
		protected WrappedCarinaWidget(FieldUsage inFieldUsage) {
			super(inFieldUsage);
		}

		@Override
		protected IAdapterWidget createComponent() {
			// The adapter's parent widget becomes this wrapped widget; the outer widget's own
			// parent is held separately in _parentCarinaWidget.
			_adapterWidget.setParentCarinaWidget(this);
			return _adapterWidget;
		}

		@Override
		protected IAdapterWidgetLabel createLabel() {
			return null;
		}
	}

	/**
	 * Inner class extending ZForm providing a dummy panel, so the wrapped widget can be accessed through dummy panel
	 * <p/>
	 */
	private class WrappedZForm extends ZForm {
		@Override
		protected Component createContentComponent() {
			// A one-row, one-cell grid holds the same adapter component that createComponent hands
			// to the wrapped widget, so the form shows the adapter itself.
			Grid grid = new Grid();

			Rows rows = new Rows();
			grid.appendChild(rows);

			Row row = new Row();
			rows.appendChild(row);
			Cell cell = new Cell();
			row.appendChild(cell);
			cell.appendChild((Component)_adapterWidget);

			return grid;
		}
	}
}
