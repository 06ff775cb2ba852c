package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Extension of formWidget that is based on a variform. The widget is based on a button that opens the
 * relevant dialog
 */
public final class VariformBasedFormWidget extends AbstractFormWidget implements IParentWindowAware {

	/**
	 * Uses DefaultFormWidgetDialogCallback, which relabels the button only when both the
	 * null-value and non-null-value labels are set.
	 */
	public VariformBasedFormWidget(FieldUsage inFieldUsage, String inVariformId, Object inParent) {

		this(inFieldUsage, inVariformId, new DefaultFormWidgetDialogCallback(), inParent);
	}


	public VariformBasedFormWidget(FieldUsage inFieldUsage, String inVariformId, IFormWidgetDialogCallback inCallback,
	                               Object inParent) {
		super(inFieldUsage);
		_callback = inCallback;
		_parentWindow = inParent;
		_variformId = inVariformId;
	}

	public String getHelpContext() {
		return _helpContext;
	}

	public void setHelpContext(String inContext) {
		_helpContext = inContext;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class[] getSupportedValueClasses() {
		// The value must be a Map. The button listener casts it and passes its keys to the dialog.
		return new Class[]{Map.class};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ULCComponent createComponent() {

		_openButton = new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, null);
		_openButton.setEnabled(true);

		_openButton.addListener(new AbstractCarinaEventListener() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			protected void safeActionPerformed(CarinaUIEvent inEvent) {
				// Checked again at click time because the button can be disabled after the
				// listener is attached, either for view-only mode or by the callback.
				if (_openButton.isEnabled()) {

					VariformUiCommand command = new VariformUiCommand(_variformId);
					Map argMap = new HashMap();

					// The dialog gets this widget under ATTR_PARENT_WIDGET so it can reach back to
					// it.
					argMap.put(ATTR_PARENT_WIDGET, VariformBasedFormWidget.this);

					try {

						Map valueMap = (Map) getValue();
						// A null value opens the dialog with an empty source list.
						Set keySet = valueMap != null ? valueMap.keySet() : new HashSet();
						// Only the map keys become the source, not the values. A key that is not
						// Serializable makes toArray throw, and the catch below turns that into a
						// BizFailure.
						Serializable[] sourceList = (Serializable[]) keySet.toArray(new Serializable[keySet.size()]);

						command.setSource(Arrays.asList(sourceList));
						command.setDestination(DestinationEnum.DIALOG);
						command.execute(argMap);
					}
					catch (Exception e) {
						// Any failure while reading the value or running the command is rethrown
						// as a BizFailure.
						throw BizFailure.wrap(e);
					}
				}
			}
		});

		// Runs before the view-only check, so view-only mode always ends with the button disabled,
		// whatever the callback did to its enabled state.
		_callback.configureLaunchButton(_widgetValue, _openButton, this);

		DisplayMode searchDisplayMode = getFieldUsage().getDisplayMode();

		if (searchDisplayMode == DisplayMode.VIEW_ONLY) {
			_openButton.setEnabled(false);
		}

		// The adapter button is the component shown. configureComponent reads it through
		// _openButton, so createComponent must have run first.
		return ((ULCCarinaButton) _openButton.getAdapterButton());
	}


	@Override
	protected void configureComponent() {
		// ".open" is appended to whatever name the button has after the superclass has configured
		// it.
		super.configureComponent();
		// Add name for identification
		String name = ((ULCCarinaButton) _openButton.getAdapterButton()).getName();
		((ULCCarinaButton) _openButton.getAdapterButton()).setName(name + ".open");
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object internalGetValue() {
		return _widgetValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void internalSetValue(Object inValue) {
		_widgetValue = inValue;
		// The button is relabeled on every value change. The callback receives _openButton as it
		// stands, which is null if this runs before createComponent.
		_callback.configureLaunchButton(_widgetValue, _openButton, this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	/**
	 * Empty: the component is a button and never edits the value itself.
	 */
	protected void addListenerSupportIfNeeded() {
	}

	protected void removeListenerSupportIfNeeded() {
	}

	/**
	 * Gets the button label to be used when the current value is null.
	 *
	 * @return
	 */
	public PropertyKey getNullValueButtonLabel() {
		return _nullValueButtonLabel;
	}

	/**
	 * Sets the button label to be used when the current value is null.
	 *
	 * @param inLabel
	 */
	public void setNullValueButtonLabel(PropertyKey inLabel) {
		_nullValueButtonLabel = inLabel;
	}

	/**
	 * Gets the button label to be used when the current value is non-null.
	 *
	 * @return
	 */
	public PropertyKey getNonNullValueButtonLabel() {
		return _nonNullValueButtonLabel;
	}

	/**
	 * Sets the button label to be used when the current value is non-null.
	 *
	 * @param inLabel
	 */
	public void setNonNullValueButtonLabel(PropertyKey inLabel) {
		_nonNullValueButtonLabel = inLabel;
	}

	/**
	 * Gets the parent window reference. This is useful if you are going to instantiate a new
	 * form and want to make it optionally modal.
	 *
	 * @return - reference to the parent window
	 */
	public Object getParentWindow() {
		return _parentWindow;
	}

	/**
	 * Sets the parent window reference.
	 *
	 * @param inParent - reference to parent window
	 */
	public void setParentWindow(Object inParent) {
		_parentWindow = inParent;
	}

	/**
	 * Will allow for callbacks to function like updating the opens widget button
	 *
	 * @return CarinaButton
	 */
	public CarinaButton getOpenButton() {
		return _openButton;
	}

	/**
	 * Will allow for callbacks to function like updating the opens widget button
	 *
	 * @return IFormWidgetDialogCallback
	 */
	public IFormWidgetDialogCallback getCallback() {
		return _callback;
	}

	/**
	 * Callback used to configure the widget's open button.
	 */
	public interface IFormWidgetDialogCallback {
		/**
		 * Allows for flexible business logic in the callback configuration of the open widget button
		 *
		 * @param inCurrentWidgetValue Map
		 * @param inOpenButton         CarinaButton
		 * @param inWidget             FormWidget
		 */
		public void configureLaunchButton(Object inCurrentWidgetValue, CarinaButton inOpenButton, VariformBasedFormWidget inWidget);

	}

	/**
	 * Default callback implementation
	 */
	public static class DefaultFormWidgetDialogCallback implements IFormWidgetDialogCallback {

		/**
		 * Default callback implementation
		 */
		public DefaultFormWidgetDialogCallback() {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void configureLaunchButton(Object inCurrentWidgetValue, CarinaButton inOpenButton, VariformBasedFormWidget inWidget) {
			// If either label is null, the button keeps its current label, which starts as the
			// edit action label.
			if (inWidget.getNullValueButtonLabel() != null && inWidget.getNonNullValueButtonLabel() != null) {
				PropertyKey key = inCurrentWidgetValue == null ? inWidget.getNullValueButtonLabel() : inWidget.getNonNullValueButtonLabel();
				inOpenButton.setLabel(FrameworkPresentationUtils.getTranslation(key));
			}
		}
	}

	/**
	 * Used to reference the instance of the form widget from within the widget's dialog
	 */
	public static final String ATTR_PARENT_WIDGET = "parentWidget";
	/**
	 * Fixed at construction; the one-argument-less constructor supplies the default.
	 */
	private final IFormWidgetDialogCallback _callback;

	private Object _parentWindow;
	private Object _widgetValue;
	private CarinaButton _openButton;
	private PropertyKey _nullValueButtonLabel;
	private PropertyKey _nonNullValueButtonLabel;
	private String _helpContext;
	private String _variformId;
}
