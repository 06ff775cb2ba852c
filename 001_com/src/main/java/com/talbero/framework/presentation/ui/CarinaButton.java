package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.form.ICarinaEnabler;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A platform-independent implementation of a button. It
 * aggregates the functionality of a IAdapterButton in order to
 * provide control over button labels and appearances.
 *
 */
public class CarinaButton implements ICarinaComponent {

    /**
     * This constructor leaves _adapterButton null. Every method that delegates to it throws
     * NullPointerException until setAdapterButton is called.
     */
    public CarinaButton() {
    }

    /**
     * A button constructor that allows the client to specify a
     * MessageTranslator key to look up the button's
     * label at construction time and an icon for the button.
     *
     * @param inLabelPropertyKey The PropertyKey of the button's label.
     * @param inIconId   The IconId of the button's icon
     */
    public CarinaButton(final PropertyKey inLabelPropertyKey, final IconId inIconId) {
        _labelPropertyKey = inLabelPropertyKey;
        _iconId = inIconId;
        // The label is translated once, here. A null key leaves the label null.
        if (inLabelPropertyKey != null) {
            MessageTranslator messageTranslator = PresentationContextUtils
                    .getRequestContext().getMessageTranslator();
            _label = messageTranslator.getMessage(inLabelPropertyKey);
        }

        final IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils
                .getRequestContext().getBean("UIComponentFactory");
        // Label and icon are assigned before the adapter is created, so a factory that reads them
        // from this already sees them.
        _adapterButton = uiComponentFactory.createButton(this);
        // Links the adapter back to this wrapper.
        _adapterButton.setParentCarinaButton(this);
    }

    /**
     * Constructor that wraps an existing IAdapterButton.
     *
     * @param inAdapterButton the button object to wrap
     */
    public CarinaButton(final IAdapterButton inAdapterButton) {
        _adapterButton = inAdapterButton;
        // The wrapped adapter is linked back to this button. Label, key and icon stay null.
        _adapterButton.setParentCarinaButton(this);
    }

    /**
     * Implement the ICarinaComponent interface by returning the instance's
     * adapter if it is available.
     *
     * @return the instance's IAdapterButton thats acts as this instances
     * interface to the UI layer or null if it is not available.
     */
    @Override
    public IAdapterComponent getAdapterComponent() {
        return getAdapterButton();
    }

    public IAdapterButton getAdapterButton() {
        return _adapterButton;
    }

    public void setAdapterButton(IAdapterButton inAdapterButton) {
        // Only the reference is replaced. The parent link and the registered listeners are not
        // transferred to the new adapter.
        _adapterButton = inAdapterButton;
    }

    /**
     * Adds the given event listener to this button.
     *
     * @param inCarinaEventListener the listener to add
     * @see ICarinaEventListener
     * @see #removeListener
     * @see #getListeners
     */
    public void addListener(final ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            // The listener is recorded locally and on the adapter. Adding the same listener twice
            // registers it twice.
            getListeners().add(inCarinaEventListener);
            _adapterButton.addEventListener(inCarinaEventListener);
        }
    }

    /**
     * Adds the given event listener to this button that is
     * only active if the enter key is pressed and the button
     * is the default button on the dialog.
     *
     * @param inCarinaEventListener The listener to add
     * @see #addListener
     */
    public void addEnterKeyListener(final ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            // Enter-key listeners share the list with ordinary listeners, so removeAllListeners
            // also passes them to removeEventListener.
            getListeners().add(inCarinaEventListener);
            _adapterButton.addEnterKeyListener(inCarinaEventListener);
        }
    }

    /**
     * Removes the given event listener from this button.
     *
     * @param inCarinaEventListener the listener to remove
     * @see #addListener
     */
    public void removeListener(final ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            // List.remove drops only the first occurrence of a listener that was added more than
            // once.
            this.getListeners().remove(inCarinaEventListener);
            _adapterButton.removeEventListener(inCarinaEventListener);
        }
    }

    /**
     * Removes all event listeners from this button.
     *
     * @see #addListener
     */
    public void removeAllListeners() {
        if (_listeners != null) {
            for (int i = 0; i < _listeners.size(); i++) {
                ICarinaEventListener iCarinaEventListener = _listeners.get(i);
                _adapterButton.removeEventListener(iCarinaEventListener);
            }
            // The list is dropped, and the next getListeners() call creates a new empty one.
            _listeners = null;
        }
    }

    /**
     * Returns true if the button is enabled.
     *
     * @return True if the button is enabled.
     * @see #requestFocus
     * @see #setEnabled
     */
    public boolean isEnabled() {
        // The enabled state is read live from the adapter. Visibility, by contrast, is cached in
        // _visible.
        return _adapterButton.isEnabled();
    }

    /**
     * Sets the enabled state of the button.
     *
     * @param inEnabled The enabled state to set, true indicates enabled
     * @see #requestFocus
     * @see #isEnabled
     */
    public void setEnabled(final boolean inEnabled) {
        _adapterButton.setEnabled(inEnabled);
    }

    /**
     * Returns true if the button is visible.
     */
    public boolean isVisible() {
        // Cached value. It is false until setVisible is called, whatever the adapter shows.
        return _visible;
    }

    /**
     * Sets the visible state of this button.
     *
     * @param inVisible The visible state to set, true indicates visible
     */
    public void setVisible(final boolean inVisible) {
        _visible = inVisible;
        _adapterButton.setVisibility(inVisible);
    }

    /**
     * Returns the label for the button.
     *
     * @see #setLabel
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Sets the label for the button.
     *
     * @param inLabel The label for the button
     * @see #getLabel
     */
    public void setLabel(String inLabel) {
        // The label is used as given, with no translation. _labelPropertyKey is unchanged, so the
        // key and the label can differ.
        _label = inLabel;
        _adapterButton.setButtonLabel(this._label);
    }

    /**
     * Returns the name of the button.
     *
     * @see #setName
     */
    public String getName() {
        return _name;
    }

    /**
     * Sets the name of the button.
     *
     * @param inName The name of the button
     * @see #getName
     */
    public void setName(String inName) {
        _name = inName;
        _adapterButton.setButtonName(this._name);
    }

    /**
     * Attempt to set the focus on this button.
     */
    public void requestFocus() {
        _adapterButton.requestFocusOnButton();
    }

    public boolean isInoperable() {
        return _inoperable;
    }

    public void setInoperable(boolean inInoperable) {
        this._inoperable = inInoperable;
        _adapterButton.setInoperable(inInoperable);
    }

    /**
     * Gets the PropertyKey used to determine the label of the button.
     */
    public PropertyKey getLabelPropertyKey() {
        return _labelPropertyKey;
    }

    /**
     * Sets the PropertyKey to reset the button's label to.
     *
     * @param inLabelPropertyKey The MessageTranslator key.
     */
    public void setLabelPropertyKey(final PropertyKey inLabelPropertyKey) {
        _labelPropertyKey = inLabelPropertyKey;
        // A null key clears _labelPropertyKey but leaves the current label on the button.
        if (inLabelPropertyKey != null) {
            MessageTranslator messageTranslator = PresentationContextUtils
                    .getRequestContext().getMessageTranslator();
            _label = messageTranslator.getMessage(inLabelPropertyKey);
            _adapterButton.setButtonLabel(_label);
        }
    }

    /**
     * Gets the IconId of the button's icon.
     *
     * @return the icon id.
     */
    public IconId getIconId() {
        return _iconId;
    }

    /**
     * Sets the IconId to reset the button's icon to.
     *
     * @param inIconId the icon id.
     */
    public void setIconId(final IconId inIconId) {
        _iconId = inIconId;
        _adapterButton.setIcon(_iconId);
    }

    /**
     * Set the tooltip to show over this button.
     *
     * @param inText The new tooltip, or null to remove the tooltip.
     */
    public void setToolTipText(final String inText) {
        _adapterButton.setTheToolTipText(inText);
    }

    /**
     * Gets the listener list for this instance. It is created if it
     * does not already exists.
     *
     * @return the list of listeners
     */
    public List<ICarinaEventListener> getListeners() {
        if (_listeners == null) {
            // Created lazily with capacity 1, because most buttons have a single listener.
            _listeners = new ArrayList<ICarinaEventListener>(1);
        }
        return _listeners;
    }

    /**
     * Get the ICarinaEnabler for this button
     *
     * @return the ICarinaEnabler object.
     */
    public ICarinaEnabler getEnabler() {
        return this._adapterButton.getCarinaEnabler();
    }

    /**
     * Set the ICarinaEnabler assigned to this button.
     *
     * @param inCarinaEnabler the ICarinaEnabler object.
     */
    public void setEnabler(final ICarinaEnabler inCarinaEnabler) {
        // inCarinaEnabler must not be null. The button registers itself as the enabler's target
        // before the adapter receives the enabler.
        inCarinaEnabler.addTarget(this);
        this._adapterButton.setCarinaEnabler(inCarinaEnabler);
    }

    /**
     * Gets an attribute's value, or null if it does not exist.
     *
     * @param inKey The attribute key
     * @return The child object
     * @see #setAttribute
     */
    public Object getAttribute(String inKey) {
        return _attributes.get(inKey);
    }

    /**
     * Sets the value of the given attribute. If the attribute
     * does not exist, then the new attribute is created.
     *
     * @param inKey   The key of the new attribute
     * @param inValue The value of the new attribute
     * @see #getAttribute
     */
    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    /**
     * Returns all of the attributes
     */
    public Map<String, Object> getAttributes() {
        // A read-only view, so later setAttribute calls still show through it.
        return Collections.unmodifiableMap(_attributes);
    }

    /**
     * Sets all the given attributes
     */
    public void setAttributes(Map<String, Object> inAttributes) {
        // Merges into the existing attributes. Keys that are absent from inAttributes are kept,
        // and a null map throws NullPointerException.
        _attributes.putAll(inAttributes);
    }

    public void setTabindex(final int inValue) {
        _adapterButton.setTabindex(inValue);
    }

    /**
     * @return the button label or "No Button Label" if label is null
     */
    @Override
    public String toString() {
        // Copes with a null label and a null adapter. A missing "userAction" attribute prints as
        // "null".
        return (_label != null ? _label : "No Button Label") + "    " + this.getAttribute("userAction") + "    " +
                (_adapterButton != null ? _adapterButton.getClass().getSimpleName() : "No Native Button!");
    }

    //Instance Data

    private boolean _visible;
    private String _label;
    private boolean _inoperable;
    private PropertyKey _labelPropertyKey;
    private IconId _iconId;
    /**
     * A HashMap, so null keys and null values are accepted.
     */
    private final Map _attributes = new HashMap();
    protected IAdapterButton _adapterButton;
    private String _name;
    private List<ICarinaEventListener> _listeners;
}
