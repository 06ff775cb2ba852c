/*
 * Wraps a ZK Button as the framework's adapter button and maps the IAdapterButton calls onto ZK
 * properties. ICarinaEventListener objects are unwrapped to their native ZK listener and
 * registered under their own event type, which defaults to click. A label property key, if one is
 * set, is translated in afterCompose. The inoperable flag overrides setEnabled, so an inoperable
 * button stays disabled. The enabler and the parent button are only stored and returned.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.ICarinaEnabler;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Button;

/**
 * ZK Framework Button
 *  
 */
public class ZButton extends Button implements AfterCompose, IAdapterButton {
	
  private CarinaButton _carinaButton;
  private ICarinaEnabler _carinaEnabler;
  private PropertyKey _propertyKey;
  /**
   * When true, setEnabled keeps the button disabled whatever state is requested.
   */
  private boolean _inoperable;

	public ZButton(String inLabel) {
		super(inLabel);
		setMold("trendy");
		// With autodisable "self", ZK disables the button while its click is being processed,
		// which prevents double submits.
		setAutodisable("self");
	}

	public ZButton(String inLabel, String inImage) {
		super(inLabel, inImage);
		setMold("trendy");
		setAutodisable("self");
	}
	
	/**
	 * The no-argument form leaves autodisable to afterCompose.
	 */
	public ZButton() {
		setMold("trendy");
	}

	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		if (inCarinaEventListener != null) {
			// A listener with no event type is registered for onClick, so click handlers need not
			// name their event.
			String eventName = inCarinaEventListener.getEventType();
		  if (eventName == null) {
			  eventName = Events.ON_CLICK; //we assume if not set the event type is click.
		  }
			if (eventName != null) {
			  // The native listener must be a ZK EventListener, or this cast fails.
			  addEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

  /**
   * Always registers for onOK, ZK's Enter-key event, whatever event type the listener reports.
   */
  public void addEnterKeyListener(ICarinaEventListener inCarinaEventListener) {
    //Events.ON_OK maps to the ENTER or related return key in ZK Framework.
    addEventListener(Events.ON_OK, (EventListener) inCarinaEventListener.getNativeListener());
  }

	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		if (inCarinaEventListener != null) {
		  String eventName = inCarinaEventListener.getEventType();
		  if (eventName == null) {
			  eventName = Events.ON_CLICK; //same default as used when the listener was added.
		  }
		  // The event name must match the one used when adding, or the listener stays registered.
		  removeEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	public void afterCompose() {
		// Runs once the component is composed, so the current request's translator is available. A
		// property key replaces any literal label.
		setAutodisable("self");
    if (_propertyKey != null) {
      MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
      setLabel(translator.getMessage(_propertyKey));
    }
	}

	  //-----------------------------------------------------------------------------
	 //-- IAdapterButton Method Methods                                           --//
	//-----------------------------------------------------------------------------

  public boolean isEnabled() {
    return !isDisabled();
  }

  public void setEnabled(boolean inEnabled) {
    // An inoperable button ignores the request and is forced disabled; setDisabled is called only
    // if the button is not already disabled.
    if (_inoperable) {
      if (!isDisabled()) setDisabled(true);
      return;
    }
    setDisabled(!inEnabled);
  }

  public void setVisibility(boolean inVisible) {
    setVisible(inVisible);
  }

  public boolean isInoperable() {
    return _inoperable;
  }

  /*
    When a button is set in-operable, it is disabled.
  */
  public void setInoperable(boolean inInoperable)  {
    // Clearing the flag does not re-enable the button; a later setEnabled(true) has to do that.
    _inoperable = inInoperable;
    //If it is not operational, then disable it.  You cannot enable it.
    if (_inoperable) {
      // Because the flag is already set, setEnabled takes the forced-disabled branch.
      setEnabled(false);
    }
  }

  public void setPropertyKey(String inKey) {
    _propertyKey = PropertyKeyFactory.valueOf(inKey);
  }

  public void setPropertyKey(PropertyKey inKey) {
    _propertyKey = inKey;
  }

  public String getButtonLabel() {
    return getLabel();
  }

  public void setButtonLabel(String inLabel) {
    setLabel(inLabel);
    // Invalidates the parent so it is redrawn with the new label; a detached button just keeps the
    // label.
    if (getParent() != null) {
      getParent().invalidate();
    }
  }

  public void setIcon(IconId inIconId) {
    if (inIconId != null) {
      // Adds the icon's CSS class next to the existing classes; a null icon leaves the classes as
      // they are.
      ZkComponentSclassUtils.addSclass(this, inIconId.getCssClass());
    }
  }

  public void setButtonName(String inName) {
    // The name becomes the ZK component id, so it must be unique within the button's ID space.
    setId(inName);
  }

  public void requestFocusOnButton() {
    setFocus(true);
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  public ICarinaEnabler getCarinaEnabler() {
    return _carinaEnabler;
  }

  public void setCarinaEnabler(ICarinaEnabler inCarinaEnabler) {
    _carinaEnabler = inCarinaEnabler;
  }

  public void setCssClass(String inCssClass) {
    setSclass(inCssClass);
  }

  public CarinaButton getParentCarinaButton() {
    return _carinaButton;
  }

  public void setParentCarinaButton(CarinaButton inParentCarinaButton) {
    _carinaButton = inParentCarinaButton;
  }
}
