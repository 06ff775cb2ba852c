/*
 * Wraps an hour-and-minute text component inside a ZK Div so it can act as a framework form widget
 * for time values held as Date. The static factory builds the inner component from a ZUL page,
 * tags the Div with the field usage and its field id, applies the current user's time zone and
 * sets the start value. afterCompose repeats the id and time-zone steps for instances that carry a
 * metafield id. Value reads and writes, the enabled state and focus go to the inner component,
 * while listeners are registered on the Div and change events are sent from it.
 */
package com.talbero.framework.zk.view;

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

import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Div;

/**
 * Component, which can be used for creating a text box with time component
 *
 */
public class ZTimebox extends Div implements AfterCompose, IAdapterWidget {

	private String _metafieldId;

	/**
	 * Only the value "force" has an effect: afterCompose then calls processLabel to add a label
	 * for this field.
	 */
	private String _createLabel;

	/**
	 * Inner editor that holds the value and the disabled state; only newInstance assigns it.
	 */
	private ZHourMinuteText _zTimeText;

	/**
	 * Factory method
	 * @param inFieldUsage
	 * @param inInitValue
	 * @return
	 */
	public static ZTimebox newInstance(@NotNull FieldUsage inFieldUsage,
			@Nullable Date inInitValue) {
		ZTimebox zt = new ZTimebox();
		// createComponents builds the ZUL page with the new Div as parent and returns its first
		// root component, which the page must make a ZHourMinuteText.
		zt._zTimeText = (ZHourMinuteText) Executions.createComponents("zHourMinuteText.zul", zt, null);
		zt.setAttribute("FIELD_USAGE", inFieldUsage);
		zt.setMetafieldId(inFieldUsage.getFieldId());
		zt.setId(inFieldUsage.getFieldId());
		try {
			// A failure to reach the request or user context is only logged, so the widget is
			// still returned, just without a user time zone.
			TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
			zt._zTimeText.setTimeZone(timeZone);
		} catch (Exception e) {
			LOGGER.error("ZTimebox:Could not get timezone from user context " + e.getMessage());
		}
		zt._zTimeText.setTimeValue(inInitValue);
		return zt;
	}

	/**
	 * metafiledId
	 *
	 * @return metafiledId
	 */
	public String getMetafieldId() {
		return _metafieldId;
	}

	/**
	 * metafiledId
	 * @param inMetafieldId
	 */
	public void setMetafieldId(String inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	/**
	 * CreateLabel
	 *
	 * @return CreateLabel
	 */
	public String getCreateLabel() {
		return _createLabel;
	}

	/**
	 * CreateLabel
	 *
	 * @param inCreateLabel
	 */
	public void setCreateLabel(String inCreateLabel) {
		_createLabel = inCreateLabel;
	}

	@Override
	public Object getConvertedValue() {
		Date date = _zTimeText.getTimeValue();
		return date;
	}

	@Override
	public String getUiValue() {
		return _zTimeText.getValue();
	}

	@Override
	public void setValue(Object inValue, boolean inSuppressNotification) {
		try {
			// A non-Date value throws ClassCastException here, which is logged and skips the
			// change event; null passes the cast.
			_zTimeText.setTimeValue((Date)inValue);
			if (!inSuppressNotification) {
				// Sent synchronously with this Div as target, so onChange listeners added through
				// addFormValueListener run before setValue returns.
				Event event = new Event(Events.ON_CHANGE, this, null);
				Events.sendEvent(event);
			}
		} catch (ClassCastException e) {
			LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
		}
	}

	public ZHourMinuteText getHourMinuteText() {
		return _zTimeText;
	}

	@Override
	public void setCssClass(String inCssClass) {
		this.setSclass(inCssClass);
	}

	@Override
	public void setEnabled(boolean inEnable) {
		_zTimeText.setDisabled(!inEnable);
	}

	@Override
	public void setRequired(boolean inRequired) {
		ZValidationUtils.setRequired(this, inRequired);
	}

	@Override
	public void validate() throws BizViolation {
	}

	@Override
	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// Form value listeners are native ZK listeners wrapped by the framework; they hear
		// onChange on the Div, which setValue and handleEvent send.
		addEventListener(Events.ON_CHANGE, (EventListener<?>)inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener) {
		addEventListener(Events.ON_OK, (EventListener<?>)inListener.getNativeListener());
	}

	@Override
	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		removeEventListener(Events.ON_CHANGE, (EventListener<?>)inListener.getNativeListener());
	}

	@Override
	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		this._carinaWidget = inCarinaWidget;
	}

	@Override
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		// A null listener is ignored, and so is an event type that ZViewHelper cannot convert to a
		// ZK event name.
		if (inCarinaEventListener != null) {
			String eventName = inCarinaEventListener.getEventType();
			String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
			if (convertedEventName != null) {
				addEventListener(convertedEventName, (EventListener<?>)inCarinaEventListener.getNativeListener());
			}
		}
	}

	@Override
	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		String eventName = inCarinaEventListener.getEventType();
		String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
		if (convertedEventName != null) {
			removeEventListener(convertedEventName, (EventListener<?>)inCarinaEventListener.getNativeListener());
		}
	}

	@Override
	public boolean isEnabled() {
		return !_zTimeText.isDisabled();
	}

	@Override
	public boolean requestFocus() {
		setFocus(true);
		return true;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void handleEvent(String inEventName) {
		// Unknown names fall back to onChange, so for example an event type without a ZK mapping
		// still reaches form value listeners.
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (convertedEventName == null) {
			convertedEventName = Events.ON_CHANGE;
		}
		Event event = new Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	@Override
	public ICarinaWidget getParentCarinaWidget() {
		return _carinaWidget;
	}

	@Override
	public void addChangeEnablerFunctionality() {
		// Only applies when the parent widget is a CarinaWidget; the same helper listener then
		// reacts to both typing (onChanging) and clicks.
		if ( _carinaWidget instanceof CarinaWidget) {
			EventListener listener = ZkComponentHelper.getChangeEnablerListener(((CarinaWidget)_carinaWidget));
			addEventListener(Events.ON_CHANGING, listener);
			addEventListener(Events.ON_CLICK, listener);

		}
	}

	@Override
	public void afterCompose() {
		// Instances without a metafield id get no id, label or time zone here.
		if (getMetafieldId() != null) {
			setId(getMetafieldId());
			if ("force".equals(_createLabel)) {
				ZFrameworkUtils.processLabel(this, null, true);
			}
			try {
				TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
				_zTimeText.setTimeZone(timeZone);
			} catch (Exception e) {
				LOGGER.error("ZTimebox:Could not get timezone from user context " + e.getMessage());
			}
		}
	}

	@Override
	public void setTheToolTipText(String inText) {
		ZFrameworkUtils.addHelpPopup(this, inText);
	}


	private static final Logger LOGGER = Logger.getLogger( ZTimebox.class );
	/**
	 * Parent framework widget, set through setParentCarinaWidget and read by
	 * addChangeEnablerFunctionality.
	 */
	private ICarinaWidget _carinaWidget;
}
