/*
 * Base ZK panel for forms that owns a button bar and lays out its own content. initComponents
 * wraps the panel in a new Vlayout at its current position and places a ZFormButtons bar below it;
 * the bar's right and left cells become the normal and special button panes. Buttons added or
 * removed through the IFormButtonProcessor methods are tracked in one map keyed by UserAction, and
 * the bar is visible only while that map holds entries. layoutComponents replaces every child with
 * the subclass's content, and afterCompose stops right-click events at the panel's space owner.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IFormButtonProcessor;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.IdSpace;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Div;
import org.zkoss.zul.Vlayout;

public abstract class AbstractZkFormPanel extends Div implements AfterCompose, IFormButtonProcessor {

    public AbstractZkFormPanel() {
    }

    /**
     * Copies the given attributes into the component's own attribute map, so subclasses can read
     * them with getAttribute during initComponents.
     */
    public AbstractZkFormPanel(Map<String, Object> inAttributes) {
        getAttributes().putAll(inAttributes);
    }

    /**
     * The panel must already have a parent here, since the button pane setup inserts a wrapping
     * layout into that parent.
     */
    public void initComponents() {
        addFormButtonsPane(false);
    }

    /**
     * Creates the content of the form panel.
     *
     * @return the content component.
     */
    protected abstract Component createContentComponent();

    public Component getSpecialButtonPane() {
        return _specialButtonPane;
    }

    public void setSpecialButtonPane(Component inSpecialButtonPane) {
        this._specialButtonPane = inSpecialButtonPane;
    }

    public Component getButtonPane() {
        return _buttonPane;
    }

    public void setButtonPane(Component inButtonPane) {
        this._buttonPane = inButtonPane;
    }

    /**
     * Normal and special buttons share one map, so the bar stays visible while either pane holds a
     * tracked button.
     */
    protected void showButtonPaneIfNeeded() {
        boolean isButtonPaneEmpty = _adapterButtonMap.isEmpty();
        if (getZFormButtons() != null) {
            getZFormButtons().setVisible(!isButtonPaneEmpty);
        }
    }

    /**
     * Must run once the panel has a parent and before any button is added, because it creates the
     * bar and assigns both button panes. With inPlaceAtTop true the order is bar then form,
     * otherwise form then bar.
     */
    protected void addFormButtonsPane(boolean inPlaceAtTop) {
        _zFormButtons = new ZFormButtons();

        //wrap the panel in a vlayout.
        Component parent = getParent();
        Vlayout vlayout = new Vlayout();
        // The Vlayout takes the panel's place in the parent, and the panel then moves into it, so
        // form and bar keep the panel's original position.
        parent.insertBefore(vlayout, this);
        setParent(vlayout);
        //couple of things have to be done with reference to the form.

        if (parent.getAttribute("hflex") != null) {
            vlayout.setHflex((String) parent.getAttribute("hflex"));
        }

        // Flex hints come from attributes on the original parent, not from the panel; hflex and
        // vflex are copied as strings.
        if (parent.getAttribute("vflex") != null) {
            //we have a property set on the parent. propagate that property to the vlayout
            vlayout.setVflex((String) parent.getAttribute("vflex"));
        } else {
            // Without a vflex attribute, vertical flex is set only when the parent's
            // allowDialogResize attribute is true; then both the layout and the panel get vflex 1.
            if (AttributeUtils.getAttributeAsBooleanOrDefault(
                    parent.getAttribute("allowDialogResize"), false)) {
                vlayout.setVflex("1");
                this.setVflex("1");
            }
        }

        // setParent already put the panel into the Vlayout; appending it again here moves it
        // relative to the bar so the requested order holds.
        if (getParent() != null) {
            if (inPlaceAtTop) {
                vlayout.appendChild(_zFormButtons);
                vlayout.appendChild(this);
            } else {
                vlayout.appendChild(this);
                vlayout.appendChild(_zFormButtons);
            }

        }

        // Right cell for normal buttons, left cell for special buttons.
        _buttonPane = _zFormButtons.getRightCellDiv();
        _specialButtonPane = _zFormButtons.getLeftCellDiv();
    }

    @Nullable
    public ZFormButtons getZFormButtons() {
        return _zFormButtons;
    }

    @Override
    public void addButton(final UserAction inAction, final IAdapterButton inButton, final IAdapterButton inRelativeToButton) {
        // A null relative button appends at the end of the pane; otherwise the new button goes
        // just before it. Both buttons must be ZButton instances because of the casts.
        if (inRelativeToButton == null) {
            _buttonPane.appendChild((ZButton) inButton);
        } else {
            _buttonPane.insertBefore((ZButton) inButton,
                    (ZButton) inRelativeToButton);
        }

        // Registering the same action twice replaces the map entry for it, while the earlier
        // button component stays in the pane.
        _adapterButtonMap.put(inAction, inButton);
        showButtonPaneIfNeeded();
    }

    @Override
    public void removeButton(UserAction inAction) {
        // For an action that is not registered only the bar visibility is re-evaluated.
        IAdapterButton buttonToRemove = _adapterButtonMap.get(inAction);
        if (buttonToRemove != null) {
            ((ZButton) buttonToRemove).detach();
        }
        _adapterButtonMap.remove(inAction);
        showButtonPaneIfNeeded();
    }

    @Override
    public void addSpecialButton(final UserAction inAction, final IAdapterButton inButton, final IAdapterButton inRelativeToButton) {
        if (inRelativeToButton == null) {
            _specialButtonPane.appendChild((ZButton) inButton);
        } else {
            _specialButtonPane.insertBefore((ZButton) inButton,
                    (ZButton) inRelativeToButton);
        }

        _adapterButtonMap.put(inAction, inButton);
        showButtonPaneIfNeeded();
    }

    @Override
    public void removeSpecialButton(UserAction inAction) {
        // Uses the same map as removeButton, so either remove method detaches the button of that
        // action from whichever pane holds it.
        IAdapterButton buttonToRemove = _adapterButtonMap.get(inAction);

        if (buttonToRemove != null) {
            ((ZButton) buttonToRemove).detach();
        }
        _adapterButtonMap.remove(inAction);
        showButtonPaneIfNeeded();
    }

    /**
     * Read-only view; changes must go through the add and remove methods.
     */
    public Map<Object, IAdapterButton> getAdapterButtonMap() {
        return Collections.unmodifiableMap(_adapterButtonMap);
    }

    /**
     * Every existing child is dropped before the new content is added, so calling this again
     * rebuilds the content from scratch.
     */
    public void layoutComponents() {
        Component component = createContentComponent();
        getChildren().clear();
        appendChild(component);
    }

    /**
     * Stops the onRightClick event from propagating beyond the space owner of this panel.
     */
    public void afterCompose() {
        // get the component that it is bound to (get null if document id)
        IdSpace parent = getSpaceOwner();
        // getSpaceOwner can return a Page rather than a component; in that case no listener is
        // added.
        if (parent instanceof Component) {
            ((Component) parent).addEventListener("onRightClick", new EventListener() {
                @Override
                public void onEvent(Event inEvent) throws Exception {
                    inEvent.stopPropagation();
                }
            });
        }
    }

    private ZFormButtons _zFormButtons;

    private Component _specialButtonPane;
    private Component _buttonPane;

    /**
     * Keys are the UserAction values passed to the add methods; each maps to the button shown for
     * it.
     */
    protected Map<Object, IAdapterButton> _adapterButtonMap = new HashMap<>();
}
