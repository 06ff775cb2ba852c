/*
 * Adapts a ULC button to the framework's button interface by forwarding label, name, focus,
 * tooltip, icon and listener calls to the matching ULC methods. An inoperable flag shared by
 * setEnabled, setEnabler and setCarinaEnabler makes the button ignore enabling once set. Framework
 * event listeners are routed by event type: click and OK events become action listeners, focus and
 * blur events become focus listeners. The button also keeps a link to its framework-side parent
 * button.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.ICarinaEnabler;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.solvozo.base.application.IAction;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IFocusListener;
import com.solvozo.base.application.util.ULCIcon;

public class ULCCarinaButton extends ULCButton implements IAdapterButton {

    /**
     * Framework button that owns this adapter; set only through setParentCarinaButton and null
     * until then.
     */
    private CarinaButton _carinaButton;
    /**
     * While true, every enabling path of this class returns early.
     */
    private boolean _inoperable;

    //Default Constructor
    public ULCCarinaButton() {
        super();
        init();
    }

    public ULCCarinaButton(ULCIcon inIcon) {
        super(inIcon);
        init();
    }

    public ULCCarinaButton(String inText) {
        super(inText);
        init();
    }

    public ULCCarinaButton(String inText, ULCIcon inIcon) {
        super(inText, inIcon);
        init();
    }

    public ULCCarinaButton(IAction inAction) {
        super(inAction);
        init();
    }

    private void init() {
        _inoperable = false;
        // Repeated clicks closer together than this threshold are treated as one multi-click.
        setMultiClickThreshhold(400L);
    }

    /**
     * Once inoperable all attempts to enable this button will be ignored.
     *
     * @return <code>true</code> if this button has been marked inoperable
     */
    @Override
    public final boolean isInoperable() {
        return _inoperable;
    }

    @Override
    public final void setInoperable(boolean inInoperable) {
        // The flag is stored first, so the super calls below are needed: this class's own
        // setEnabled and setEnabler would now ignore the request. Passing false only clears the
        // flag; it neither re-enables the button nor restores the removed enabler.
        _inoperable = inInoperable;
        if (_inoperable) {
            //An inoperable button is always disabled, detach the enabler if any.
            super.setEnabled(false);
            super.setEnabler(null);
        }
    }

    @Override
    public final void setEnabled(boolean inEnabled) {
        if (_inoperable) {
            return;
        }
        super.setEnabled(inEnabled);
    }

    /**
     * Sets whether this component should be visible.
     *
     * @param inVisible <code>true</code> to make the component visible; <code>false</code> to make it invisible
     */
    @Override
    public void setVisibility(boolean inVisible) {
        setVisible(inVisible);
    }

    @Override
    public final void setEnabler(IEnabler inEnabler) {
        if (_inoperable) {
            return;
        }
        super.setEnabler(inEnabler);
    }

    @Override
    public String getButtonLabel() {
        return getText();
    }

    @Override
    public void setButtonLabel(String inLabel) {
        setText(inLabel);
    }

    @Override
    public void setButtonName(String inName) {
        setName(inName);
    }

    @Override
    public void requestFocusOnButton() {
        requestFocus();
    }

    @Override
    public void setTheToolTipText(String inText) {
        setToolTipText(inText);
    }

    @Override
    public void setIcon(IconId inIconId) {
        // A null id clears the icon.
        if (inIconId == null) {
            setIcon((ULCIcon) null);
            return;
        }
        // Looks up the ULC icon id with the same name; an unknown name gives null and clears the
        // icon, otherwise the look-and-feel manager converts it to the icon to show.
        com.talbero.framework.ulc.server.application.view.IconId iconId = com.talbero.framework.ulc.server.application.view.IconId.getInstance(inIconId.getName());
        ULCIcon buttonIcon = iconId == null ? null : ControllerHelper.getLookAndFeelManager().convertIconId(iconId).getIcon();
        this.setIcon(buttonIcon);
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            // A null event type counts as a click; the native listener must then implement
            // IActionListener or the cast throws. Event types other than these four are ignored.
            if (eventName == null || eventName.equals("onClick")) {
                this.addActionListener((IActionListener) inCarinaEventListener.getNativeListener());
            } else if (eventName.equals("onFocus") || eventName.equals("onBlur")) {
                this.addFocusListener((IFocusListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            // OK and click listeners both end up as action listeners, so either one fires on every
            // button action.
            if (eventName == null || eventName.equals("onOK")) {
                this.addActionListener((IActionListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            // Covers both onClick and onOK, since both were registered as action listeners.
            if (eventName == null || eventName.equals("onClick") || eventName.equals("onOK")) {
                this.removeActionListener((IActionListener) inCarinaEventListener.getNativeListener());
            } else if (eventName.equals("onFocus") || eventName.equals("onBlur")) {
                this.removeFocusListener((IFocusListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * Returns the enabler associated with this button.
     *
     * @return the enabler associated with this button
     */
    @Override
    public ICarinaEnabler getCarinaEnabler() {
        // Returns null when there is no enabler or it is not a framework enabler.
        if (this.getEnabler() instanceof ICarinaEnabler) {
            return (ICarinaEnabler) this.getEnabler();
        }

        return null;
    }

    /**
     * Sets the enabler of this button.
     *
     * @param inCarinaEnabler enabler associated with this button
     */
    @Override
    public void setCarinaEnabler(ICarinaEnabler inCarinaEnabler) {
        if (_inoperable) {
            return;
        }
        // An enabler that is not also an IEnabler, and null, are ignored, so this method cannot
        // clear an existing enabler.
        if (inCarinaEnabler instanceof IEnabler) {
            this.setEnabler((IEnabler) inCarinaEnabler);
        }
    }

    @Override
    public void setCssClass(String inCssClass) {
    }

    @Override
    public void setTabindex(int inValue) {
    }

    @Override
    public CarinaButton getParentCarinaButton() {
        return _carinaButton;
    }

    @Override
    public void setParentCarinaButton(CarinaButton inParentCarinaButton) {
        _carinaButton = inParentCarinaButton;
    }

}
