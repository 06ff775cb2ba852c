/*
 * Wraps a ZK decimal input box as a framework adapter widget bound to a field usage. newInstance
 * builds the box, parses the initial value, sets its id and value, then takes rounding mode and
 * scale from the field's metafield widget entry. Values come back out either as a validated double
 * (getConvertedValue) or as plain text (getUiValue). Framework listeners are mapped to ZK event
 * names through ZViewHelper, and events raised by the framework are sent synchronously to this
 * component.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Decimalbox;

public class ZDecimalbox extends Decimalbox implements AfterCompose, IAdapterWidget
{
	private static final Logger LOGGER = Logger.getLogger(ZDecimalbox.class);
	/**
	 * Field id that this box is bound to; afterCompose copies it into the component id, and it
	 * appears in setValue's error log.
	 */
	private String _metafieldId;
	/**
	 * Only the exact string "force" makes afterCompose create a label; any other value, including
	 * null, creates none.
	 */
	private String _createLabel;
	/**
	 * Parent widget set by the framework; addChangeEnablerFunctionality uses it only when it is a
	 * CarinaWidget.
	 */
	private ICarinaWidget _carinaWidget;

	/**
	 * The field usage is stored as the "FIELD_USAGE" attribute because getConvertedValue reads it
	 * back from there to validate; without it, conversion would fail on a null usage.
	 */
	public static ZDecimalbox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
		ZDecimalbox zd = new ZDecimalbox();
		zd.setAttribute("FIELD_USAGE", inFieldUsage);

		BigDecimal bigDecimal = null;
		try
		{
			// Parses through the value's text, so an Integer 7 becomes 7 and the string "12.50"
			// keeps its scale as 12.50.
			bigDecimal = new BigDecimal(inInitValue.toString());
		}
		catch (Exception e)
		{
			// a null or unparsable initial value leaves the box empty
		}
		zd.setMetafieldId(inFieldUsage.getFieldId());

		zd.setId(inFieldUsage.getFieldId());
		zd.setValue(bigDecimal);
		// Rounding mode and scale are applied only when the metafield and its widget entry both
		// exist; otherwise the box keeps ZK's defaults.
		Metafield metafield = FrameworkPresentationUtils.getMetafield(inFieldUsage.getFieldId());
		if (metafield != null)
		{
			GuiWidgetEntry gwe = metafield.getGuiWidget();
			if (gwe != null)
			{
				// The framework's default rounding mode is passed to ZK by its enum constant name.
				final String roundingMode = ConversionUtils.getDefaultDecimalRoundingMode().name();
				zd.setRoundingMode(roundingMode);
				// A configured maximum of 0 fractional digits is not applied as scale 0; it falls
				// to the else branch instead.
				if (gwe.getFractionalDigitsMax() != 0)
					zd.setScale(gwe.getFractionalDigitsMax());
				else
					zd.setScale(-1000000000);
			}
		}
		return zd;
	}


	public String getMetafieldId()
	{
		return _metafieldId;
	}

	public void setMetafieldId(String inMetafieldId)
	{
		_metafieldId = inMetafieldId;
	}

	public String getCreateLabel()
	{
		return _createLabel;
	}

	public void setCreateLabel(String inCreateLabel)
	{
		_createLabel = inCreateLabel;
	}

	public void onCreate(Event inEvent)
	{

	}


	@Override
	public void setEnabled(boolean inEnable)
	{
		setDisabled(!inEnable);
	}

	@Override
	public void setRequired(boolean inRequired)
	{
		ZValidationUtils.setRequired(this, inRequired);
	}

	@Override
	public Object getConvertedValue() throws BizViolation
	{
		if (getValue() != null)
		{
			// The BigDecimal is reduced to a double before validation, so the framework sees and
			// returns a boxed Double; for example, 3.25 is checked against the field's rules and
			// returned as 3.25.
			double doubleValue = getValue().doubleValue();
			FieldUsage fieldUsage = (FieldUsage) getAttribute("FIELD_USAGE");
			IFieldValidator validator = FrameworkPresentationUtils.getFieldValidator();
			// The validator may throw a BizViolation, which propagates to the caller before any
			// value is returned.
			validator.validateDouble(fieldUsage.getMetafieldId(), doubleValue);
			return doubleValue;
		}
		else
			return null;
	}

	@Override
	public String getUiValue()
	{
		if (getValue() != null)
		{
			// toPlainString avoids exponent notation, so a value of 1E+3 is shown as "1000" rather
			// than "1E+3".
			return getValue().toPlainString();
		}
		else
			return null;
	}

	@Override
	public void validate() throws BizViolation
	{

	}


	@Override
	public void setValue(Object inValue, boolean inSuppressNotification)
	{
		// The value is parsed from its text form, so any object whose toString is a decimal
		// literal is accepted; text such as "abc" throws inside the try, is logged, and the box
		// keeps its previous value.
		try
		{
			BigDecimal bigDecimal = null;
			if (inValue != null)
				bigDecimal = new BigDecimal(inValue.toString());
			setValue(bigDecimal);
		}
		catch (Exception e)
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
	public void addFormValueListener(ICarinaFormValueListener inListener)
	{
		// Form value listeners are attached to ZK's onChange, which fires when the user commits an
		// edit.
		addEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener)
	{
		// ZK raises onOK when Enter is pressed in the box.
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
	 * Null listeners and event types that ZViewHelper cannot map are skipped without error.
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
		return !isDisabled();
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
	 * Names that ZViewHelper does not map fall back to onChange. Events.sendEvent runs the
	 * listeners immediately on the current thread, with no event data.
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
		// The change-enabler listener is attached to onChanging, ZK's per-keystroke event, so the
		// parent is notified while the user types rather than only when the edit is committed.
		if (_carinaWidget instanceof CarinaWidget)
		{
			addEventListener("onChanging", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
		}
	}

	/**
	 * ZK calls this after the component and its children are composed, which lets a box declared
	 * in markup, whose metafield id was set as an attribute, take that id as its component id.
	 */
	public void afterCompose()
	{
		if (getMetafieldId() != null)
		{
			setId(getMetafieldId());
			if ("force".equals(_createLabel))
			{
				ZFrameworkUtils.processLabel(this, null, true);
			}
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
