/*
 * A read-only ZK container that shows one image for a metafield and makes it usable through the
 * Carina adapter-widget interface. Every value goes through setValue, which turns an atomized enum
 * into its icon key and uses the field usage's image path when there is no value. It then removes
 * the image shown so far, builds a new child Image, and sizes it from the metafield's widget
 * attributes or from the image content. newInstance stores the field usage under the "FIELD_USAGE"
 * attribute and sets the metafield id before any value is applied, because setValue depends on
 * both. Input-related methods do nothing, and event listeners are mapped onto ZK event names
 * through ZViewHelper.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.image.AImage;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Div;
import org.zkoss.zul.Image;
import org.zkoss.zul.Row;

/**
 * The ZK equivalent for the Carina ImageWidget.
 */


public class ZImageWidget extends Div implements AfterCompose, IAdapterWidget {

  public ZImageWidget() {
    super();
  }

  /**
   * The metafield id must be set before setValue, because setValue looks up the metafield by that
   * id and returns early when none is found; no field usage is attached here, so a null value
   * shows nothing.
   */
  public ZImageWidget(String inMetafieldId, String inValue) {
    setMetafieldId(inMetafieldId);
    setId(inMetafieldId);
    setValue(inValue, true);
  }

  /**
   * Build a new image view widget with the given field usage and image.
   *
   * @param inFieldUsage The field usage that specifies field id and help popup
   * @param inInitValue  Initial value.
   * @return the widget
   */
  public static ZImageWidget newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
    // Attribute and id are set before the value so that setValue can find the metafield and the
    // fallback image path; a null initial value skips setValue entirely, so the fallback image
    // appears only once a value is set later.
    ZImageWidget zi = new ZImageWidget();
    zi.setAttribute("FIELD_USAGE", inFieldUsage);
    zi.setMetafieldId(inFieldUsage.getFieldId());
    zi.setId(inFieldUsage.getFieldId());
    if (inInitValue != null) {
      zi.setValue(inInitValue, true);
    }
    return zi;
  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(String inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  public String getCreateLabel() {
    return _createLabel;
  }

  public void setCreateLabel(String inCreateLabel) {
    this._createLabel = inCreateLabel;
  }

  public void onCreate(Event inEvent) {
  }

  @Override
  @Nullable
  public Object getConvertedValue() {
    // Returns the raw object last passed to setValue, before the enum-to-icon or fallback
    // conversion; it is stored even when setValue returns early or fails.
    return _internalValue;
  }

  @Override
  public String getUiValue() {
    if (_image != null) {
      // Returns the toString of the Image component itself, not its source, and null while no
      // image is shown.
      return _image.toString();
    }
    return null;
  }

  @Override
  public void setValue(Object inValue, boolean inSuppressNotification) {

    try {
      // Stored first so that getConvertedValue reflects the input even when a later step returns
      // early or throws.
      _internalValue = inValue;
      Object value = inValue;
      // An atomized enum with an icon key is shown through that key's string as the image source;
      // without an icon key the enum is passed on unchanged and is not one of the accepted types
      // below.
      if (value instanceof AtomizedEnum) {
        IconKey iconKey = ((AtomizedEnum) value).getIconKey();
        if (iconKey != null) {
          value = iconKey.getKey();
        }
      }
      Metafield metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
      // An unknown metafield returns before anything is detached, so the image shown so far stays
      // in place.
      if (metafield == null) {
        return;
      }
      GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();

      // With no value, the field usage's widget image path is used, when newInstance attached a
      // field usage.
      if (value == null) {
        FieldUsage fieldUsage = (FieldUsage) getAttribute("FIELD_USAGE");
        if (fieldUsage != null) {
          value = fieldUsage.getWidgetImagePath();
        }
      }

      // Any image shown so far is removed before the new value is applied.
      if (_image != null) {
        _image.detach();
      }

      // No value and no fallback path leave the widget empty, with the old image already detached.
      if (value == null) {
        _image = null;
        return;
      }

      if (value instanceof Image) {
        _image = (Image) value;
      } else if (value instanceof byte[]) {
        // The bytes are wrapped in an AImage; bytes that cannot be read as an image raise an
        // exception that the catch at the end logs.
        AImage chartImage = new AImage("Image widget", (byte[]) value);
        _image = new Image();
        _image.setContent(chartImage);
      } else if (value instanceof String) {
        // A string is used as the image source, such as a path or an icon key.
        _image = new Image((String) value);
      } else {
        LOGGER.error("Unable to set value for " + getMetafieldId() + ". It has to be an Image, String, " +
            "byte array or an atomized enum.");
      }

      // Chart fields take the width and height attributes with defaults of 200 and 85. Other image
      // fields use the size of byte content, or else the attributes with a default of 0. For
      // example, a chart field whose only attribute is height "120" gets 200px by 120px. Any size
      // of 0 or below is left unset.
      int width = 0;
      int height = 0;
      if (guiWidgetEntry != null && metafield.isImageField()) {
        if (metafield.isChartField()) {
          width = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("width"), 200);
          height = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("height"), 85);
        } else {
          if (_image.getContent() != null) {
            width = _image.getContent().getWidth();
            height = _image.getContent().getHeight();
          } else {
            width = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("width"), 0);
            height = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("height"), 0);
          }
        }
      }
      if (_image != null) {
        if (width > 0) {
          _image.setWidth(width + "px");
        }
        if (height > 0) {
          _image.setHeight(height + "px");
        }
        // Centers the image inside this div.
        this.setAlign("center");
        _image.setParent(this);
      }
    } catch (Exception e) {
      // Failures are only logged and not rethrown, so a caller cannot tell that the value was not
      // shown.
      LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
    }
  }

  public void setCssClass(String inCssClass) {
    this.setSclass(inCssClass);
  }

  public void validate() throws BizViolation {
    // Nothing to validate since only readonly.
  }

  /**
   * Only recorded and reported back by isEnabled; nothing else in this class reads it.
   */
  public void setEnabled(boolean inEnable) {
    _enabled = inEnable;
  }

  public void setRequired(boolean inRequired) {
    // Nothing to set since only readonly.
  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {
    // Nothing to add as readonly.
  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
    // Nothing to add as readonly.
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    // Nothing to remove as readonly.
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  /**
   * The Carina event type is converted to a ZK event name, and types with no mapping are ignored.
   * The native listener must be a ZK EventListener for the cast to succeed.
   */
  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      String eventName = inCarinaEventListener.getEventType();
      eventName = ZViewHelper.getConvertedEventName(eventName);
      if (eventName != null) {
        this.addEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
      }
    }
  }

  /**
   * Uses the same name mapping as addEventListener, so a listener is removed under the event name
   * it was added with.
   */
  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    eventName = ZViewHelper.getConvertedEventName(eventName);
    if (eventName != null) {
      this.removeEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
    }
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public boolean requestFocus() {
    this.setFocus(true);
    return true;
  }

  public void dispose() {

  }

  /**
   * Sends the event synchronously to this component's listeners; an event name with no mapping
   * defaults to onChange.
   */
  public void handleEvent(String inEventName) {
    String eventName = inEventName;
    eventName = ZViewHelper.getConvertedEventName(eventName);
    if (eventName == null) {
      eventName = Events.ON_CHANGE;
    }
    Event event = new Event(eventName, this, null);
    Events.sendEvent(event);
  }

  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  @Override
  public void addChangeEnablerFunctionality() {
  }

  /**
   * After ZK composes the page, the metafield id is applied again as the component id, and a label
   * is created only when the create-label setting is exactly "force".
   */
  public void afterCompose() {
    if (getMetafieldId() != null) {
      this.setId(getMetafieldId());
      if ("force".equals(_createLabel)) {
        ZFrameworkUtils.processLabel(this, null, true);
      }
    }
  }

  @Override
  public boolean setVisible(boolean inVisible) {
    // When this widget is the only child of a grid cell, the cell is shown or hidden with it, and
    // the row too when that cell is the row's only child, so no empty cell or row remains visible.
    if (this.getParent() instanceof Cell && this.getParent().getChildren().size() == 1) {
      this.getParent().setVisible(inVisible);
      if (this.getParent().getParent() instanceof Row && this.getParent().getParent().getChildren().size() == 1) {
        this.getParent().getParent().setVisible(inVisible);
      }
    }
    return super.setVisible(inVisible);
  }


  /**
   * Sets the tool tip text for this widget.
   *
   * @param inText the tool tip text
   */
  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }
  
  private static final Logger LOGGER = Logger.getLogger(ZImageWidget.class);

  private String _metafieldId;
  private String _createLabel;
  private ICarinaWidget _carinaWidget;
  private boolean _enabled;
  /**
   * The raw value as passed in, returned by getConvertedValue.
   */
  private Object _internalValue;
  /**
   * The child Image now shown, or null when empty; setValue detaches it before it applies a new
   * value.
   */
  private Image _image;
}
