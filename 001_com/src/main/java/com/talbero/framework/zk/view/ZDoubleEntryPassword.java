/*
 * Builds a password field that asks for the password twice, as a vertical box holding a spacer,
 * the password box, a translated "verify" label and a confirmation box. newInstance calls
 * initialize to create the two text boxes and the label, then appends them in that order. The
 * framework reads only the first box as the value, and validate compares both boxes. Enabled
 * state, required state, width and change-enabler listeners are pushed down to both inner boxes,
 * while form and event listeners are registered on the container itself.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Label;
import org.zkoss.zul.Space;
import org.zkoss.zul.Vbox;

public class ZDoubleEntryPassword extends Vbox implements  IAdapterWidget
{
	private static final Logger LOGGER = Logger.getLogger(ZDoubleEntryPassword.class);

	private String _metafieldId;
	/**
	 * Its text is the widget's value; see getConvertedValue and getUiValue.
	 */
	private ZTextbox _password;
	private ZTextbox _confirmPassword;
	private Label _reTypeMessage;
	/**
	 * Kept here because enabled state is applied to the two inner boxes, and isEnabled reports
	 * this flag rather than reading either box.
	 */
	private boolean _enabled = true;
	private ICarinaWidget _carinaWidget;

	/**
	 * initialize must run before the children are appended, because the getters return the fields
	 * it fills. The initial value argument is not applied here; callers set a value through
	 * setValue.
	 */
	public static ZDoubleEntryPassword newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
		ZDoubleEntryPassword zdep = new ZDoubleEntryPassword();
		zdep.initialize(inFieldUsage);

		Space space = new Space();
		space.setOrient("horizontal");
		space.setHeight("15px");

		zdep.appendChild(space);
		zdep.appendChild(zdep.getPassword());
		zdep.appendChild(zdep.getReTypeMessage());
		zdep.appendChild(zdep.getConfirmPassword());


		return zdep;
	}
	private void initialize(FieldUsage inFieldUsage){
		_confirmPassword = ZTextbox.newInstance(inFieldUsage, null, true);
		// The suffix gives the confirmation box its own id; for a field id "pwd" it becomes
		// "pwd_retry".
		_confirmPassword.setId(inFieldUsage.getFieldId()+"_retry");
		_password = ZTextbox.newInstance(inFieldUsage, null, true);
		// The label text is looked up in the current ZK request context, so this must be called
		// while a request is being handled.
		final MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
		_reTypeMessage = new Label(translator.getMessage(SecurityGuiPropertyKeys.LABEL__VERIFY_PASSWORD));
		// Pre mode keeps whitespace and line breaks in the translated text as written.
		_reTypeMessage.setPre(true);
	}

	@Override
	public void setHflex(String inFlex) {
		super.setHflex(inFlex);
		_confirmPassword.setHflex(inFlex);
		_password.setHflex(inFlex);
		_reTypeMessage.setHflex(inFlex);
	}

	public String getMetafieldId()
	{
		return _metafieldId;
	}

	public void setMetafieldId(String inMetafieldId)
	{
		_metafieldId = inMetafieldId;
	}

	public ZTextbox getPassword()
	{
		return _password;
	}

	public void setPassword(ZTextbox inPassword)
	{
		_password = inPassword;
	}

	public ZTextbox getConfirmPassword()
	{
		return _confirmPassword;
	}

	public void setConfirmPassword(ZTextbox inConfirmPassword)
	{
		_confirmPassword = inConfirmPassword;
	}

	public Label getReTypeMessage()
	{
		return _reTypeMessage;
	}

	public void setReTypeMessage(Label inReTypeMessage)
	{
		_reTypeMessage = inReTypeMessage;
	}

	@Override
	public Object getConvertedValue()
	{
		return _password.getValue();
	}

	@Override
	public String getUiValue()
	{
		return _password.getValue();
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification)
	{
		// Both boxes get the same text, so a value set in code passes validate without the user
		// retyping it.
		try
		{
			if (inValue != null)
			{
				_password.setValue(inValue.toString());
				_confirmPassword.setValue(inValue.toString());
			}
			else
			{
				_password.setValue(null);
				_confirmPassword.setValue(null);
			}

			// The onChange event is sent to this container, where addFormValueListener registers
			// its listeners, so form listeners run synchronously unless notification is
			// suppressed.
			if (!inSuppressNotification)
			{
				Event event = new Event("onChange", this, null);
				Events.sendEvent(event);
			}
		}
		catch (ClassCastException e)
		{
			LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
		}
	}

	@Override
	public void setCssClass(String inCssClass)
	{
		setSclass(inCssClass);
	}

	@Override
	public void setEnabled(boolean inEnable)
	{
		_enabled = inEnable;
		_password.setEnabled(inEnable);
		_confirmPassword.setEnabled(inEnable);

	}


	@Override
	public void setRequired(boolean inRequired)
	{
		ZValidationUtils.setRequired(_password, inRequired);
		ZValidationUtils.setRequired(_confirmPassword, inRequired);
	}

	@Override
	public void validate() throws BizViolation
	{
		// Comparison is exact and case-sensitive; for example, "secret" against "Secret" throws
		// the mismatch violation.
		if (!_confirmPassword.getValue().equals(_password.getValue()))
			throw BizViolation.create(SecurityPropertyKeys.SECURITY__RETYPED_PASSWORD_MISMATCH, null);
	}

	/**
	 * Listeners are registered on the container, not on the inner text boxes, so they receive
	 * events that this widget sends itself (setValue, handleEvent).
	 */
	@Override
	public void addFormValueListener(ICarinaFormValueListener inListener)
	{
		addEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener)
	{
		addEventListener("onOK", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void removeFormValueListener(ICarinaFormValueListener inListener)
	{
		removeEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget)
	{
		_carinaWidget = inCarinaWidget;
	}

	/**
	 * Null listeners and event types that ZViewHelper cannot map are skipped.
	 */
	@Override
	public void addEventListener(ICarinaEventListener inCarinaEventListener)
	{
		if (inCarinaEventListener != null)
		{
			String eventName = inCarinaEventListener.getEventType();
			String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
			if (convertedEventName != null)
			{
				addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

	/**
	 * The listener must not be null, because its event type is read before any check.
	 */
	@Override
	public void removeEventListener(ICarinaEventListener inCarinaEventListener)
	{
		String eventName = inCarinaEventListener.getEventType();
		String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
		if (convertedEventName != null)
		{
			removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	@Override
	public boolean isEnabled()
	{
		return _enabled;
	}

	@Override
	public boolean requestFocus()
	{
		setFocus(true);
		return true;
	}

	@Override
	public void dispose()
	{
		// nothing to release
	}

	/**
	 * Unmapped names fall back to onChange, and the event is sent synchronously to this
	 * container's listeners.
	 */
	@Override
	public void handleEvent(String inEventName)
	{
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (convertedEventName == null)
		{
			convertedEventName = "onChange";
		}
		Event event = new Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	@Override
	public ICarinaWidget getParentCarinaWidget()
	{
		return _carinaWidget;
	}

	@Override
	public void addChangeEnablerFunctionality()
	{
		// Typing happens in the inner boxes, so the per-keystroke change-enabler listener is
		// attached to each of them rather than to the container.
		if (_carinaWidget instanceof CarinaWidget)
		{
			_password.addEventListener("onChanging", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
			_confirmPassword.addEventListener("onChanging", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
		}
	}

	/**
	 * Sets the text for the tooltip of this widget.
	 *
	 * @param inText text for the tooltip of this widget
	 */
	@Override
	public void setTheToolTipText(String inText)
	{
		ZFrameworkUtils.addHelpPopup(this, inText);
	}
}
