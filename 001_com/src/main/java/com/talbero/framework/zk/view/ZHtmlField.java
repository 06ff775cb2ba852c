package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Html;
import org.zkoss.zul.Row;

/**
 * ZK specific implementation for view field for html objects.
 *
 */
public class ZHtmlField extends Html implements AfterCompose, IAdapterWidget
{
    public ZHtmlField()
    {
    }


    /**
     * Constructor.
     *
     * @param inMetafieldId MetafieldId
     */
    public ZHtmlField(String inMetafieldId)
    {
        setMetafieldId(inMetafieldId);
        setId(inMetafieldId);
    }


    /**
     * The qualified metafield id serves as both the metafield id and the component id. The field
     * usage is stored under the "FIELD_USAGE" attribute.
     */
    public static ZHtmlField newInstance(@NotNull FieldUsage inFieldUsage)
    {
        ZHtmlField zViewField = new ZHtmlField(inFieldUsage.getMetafieldId().getQualifiedId());

        zViewField.setAttribute("FIELD_USAGE", inFieldUsage);

        return zViewField;
    }


    /**
     * Get metafield Id.
     *
     * @return metaFieldId
     */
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


    /**
     * On create.
     */
    public void onCreate(Event inEvent)
    {
    }


    /**
     * {@inheritDoc}
     */
    @Nullable
    public Object getConvertedValue()
    {
        // Returns the raw last value given to setValue, even when it was not a String.
        return _internalValue;
    }



    /**
     * {@inheritDoc}
     */
    public String getUiValue()
    {
        // Returns the displayed content, which can differ from getConvertedValue after a failed
        // setValue.
        return getContent();
    }

    /**
     * Set the ui value in the html  widget.
     *
     * @param inValue              Value to be set.
     * @param inSuppressNotification Whether to suppress notification or not.
     */
    public void setValue(Object inValue, boolean inSuppressNotification)
    {
        try
        {

            // Assigned before the cast. A non-String value updates the converted value but leaves
            // the content unchanged, and is only logged. inSuppressNotification is not used, and
            // no event is sent either way.
            _internalValue = inValue;
            if (inValue != null)
            {
                setContent((String) inValue);
                // Only non-null values invalidate the parent, so it redraws with the new content.
                if (getParent() != null)
                {
                    getParent().invalidate();
                }
            }
            else
                setContent(null);
        }
        catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e);
        }

    }


    /**
     * {@inheritDoc}
     */
    public void setCssClass(String inCssClass)
    {
        setSclass(inCssClass);
    }


    /**
     * {@inheritDoc}
     */
    public void validate() throws BizViolation
    {
    }


    /**
     * Set the editable (disabled) state of the component.
     *
     * @param inEnable true for editable, false for disabled (uneditable).
     */
    public void setEnabled(boolean inEnable)
    {
        // Only stored. It defaults to false, so isEnabled returns false until setEnabled(true) is
        // called.
        _enabled = inEnable;
    }


    /**
     * The required state does not apply to html fields.
     *
     * @param inRequired true to set it required.
     */
    public void setRequired(boolean inRequired)
    {
    }


    /**
     * Add a form value listener to component.
     *
     * @param inListener Form value change listener.
     */
    public void addFormValueListener(ICarinaFormValueListener inListener)
    {
        // The listener's native listener must be a ZK EventListener, otherwise the cast throws.
        addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }


    /*
     * Adds the enter key listener
     */
    public void addEnterKeyListener(ICarinaEventListener inListener)
    {
        addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }


    /**
     * {@inheritDoc}
     */
    public void removeFormValueListener(ICarinaFormValueListener inListener)
    {
        removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }


    /**
     * Set visibility of current widget.
     *
     * @param inVisible Whether widget should be visible or not.
     */
    public boolean setVisible(boolean inVisible)
    {
        // Also hide the enclosing cell and row when they hold only this widget and its label.
        if (getParent() instanceof Cell && getParent().getChildren().size() == 1)
        {
            // The row is hidden only when it has exactly two children, the cell and one other. The
            // same conditions apply when showing again.
            getParent().setVisible(inVisible);

            if (getParent().getParent() instanceof Row && getParent().getParent().getChildren().size() == 2)
                getParent().getParent().setVisible(inVisible);
        }
        return super.setVisible(inVisible);
    }


    /**
     * Set parent Carina widget instance.
     *
     * @param inCarinaWidget Parent carina widget.
     */
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget)
    {
        _carinaWidget = inCarinaWidget;
    }


    /**
     * Adds an event listener to the component
     *
     * @param inCarinaEventListener
     */
    public void addEventListener(ICarinaEventListener inCarinaEventListener)
    {
        // A null listener, and an event type with no ZK counterpart, are ignored.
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
     * Removes an event listener from the component
     *
     * @param inCarinaEventListener
     */
    public void removeEventListener(ICarinaEventListener inCarinaEventListener)
    {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        // Event types with no ZK counterpart are ignored.
        if (convertedEventName != null)
        {
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    /**
     * indicates whether the component is editable or not
     *
     * @return true if editable, false otherwise
     */
    public boolean isEnabled()
    {
        return _enabled;
    }


    /**
     * Sets focus to this widget.
     *
     * @return true if focus is set, false otherwise
     */
    public boolean requestFocus()
    {
        setFocus(true);
        // Always reports success. Focus is only requested from the client.
        return true;
    }


    /**
     * Dispose.
     */
    public void dispose()
    {

    }


    /**
     * To handle event programatically.
     *
     * @param inEventName event name to be handled.
     */
    public void handleEvent(String inEventName)
    {

        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        // Unknown or unmapped event names fall back to ON_CHANGE. The event is sent synchronously
        // with no data.
        if (convertedEventName == null)
            convertedEventName = Events.ON_CHANGE;

        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);

    }


    /**
     * Gets the parent Carina widget of this widget.
     *
     * @return Carina widget.
     */
    public ICarinaWidget getParentCarinaWidget()
    {
        return _carinaWidget;
    }


    /**
     * {@inheritDoc}
     */
    public void addChangeEnablerFunctionality()
    {

    }


    /**
     * {@inheritDoc}
     */
    public void afterCompose()
    {
        if (getMetafieldId() != null)
        {
            // The id is reset to the metafield id at compose time. A label is created only when
            // _createLabel is exactly "force".
            setId(getMetafieldId());
            // Create a label when the create label setting is forced.
            if ("force".equals(_createLabel))
            {
                ZFrameworkUtils.processLabel(this, null, true);
            }
        }

    }


    /**
     * Set tool tip for this form field.
     *
     * @param inText html text for tooltip
     */
    public void setTheToolTipText(String inText)
    {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }


    protected Object _internalValue;
    private String _metafieldId;
    private String _createLabel;
    private ICarinaWidget _carinaWidget;
    /** Editable or not. False = not editiable. */
    private boolean _enabled;

    private static final Logger LOGGER = Logger.getLogger(ZHtmlField.class);
}
