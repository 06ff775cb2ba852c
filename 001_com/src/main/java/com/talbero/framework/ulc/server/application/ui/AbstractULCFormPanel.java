/*
 * Base ULC form panel that holds a copied attribute map and a border-layout main pane with a
 * content component at its centre and a button bar to the north or south. The button bar splits
 * into a "special" view on the west and a regular view on the east, with a filler between them.
 * Its visibility follows the button count: it is shown only while at least one view holds a
 * button. initComponents must run before layoutComponents and before any button is added, since it
 * creates the panes and views those methods use. Subclasses supply the content through
 * createContentComponent, which layoutComponents calls.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IFormButtonProcessor;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * ULC specific implementation of a FormPanel
 */
public abstract class AbstractULCFormPanel extends AbstractPanel implements IParentWindowAware, IFormButtonProcessor {

    public AbstractULCFormPanel() {
    }

    public AbstractULCFormPanel(Map<String, Object> inAttributes) {
        // Entries are copied, so later changes to the caller's map are not seen; a null map makes
        // putAll throw.
        _attributes.putAll(inAttributes);
    }
    /**
     * Allocates the main component, the initially hidden button pane and the two button views.
     */
    public void initComponents() {
        _component = new ULCBorderLayoutPane(0, 10);
        setButtonPane(new ULCBorderLayoutPane());
        // Starts hidden because both views are empty; showButtonPaneIfNeeded reveals it once a
        // button is added.
        getButtonPane().setVisible(false);
        setButtonView(new ButtonView(5));
        setSpecialButtonView(new ButtonView(5));
    }

    public void layoutComponents() {
        getButtonPane().add(getSpecialButtonView().getComponent(), ULCBorderLayoutPane.WEST);
        getButtonPane().add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
        getButtonPane().add(getButtonView().getComponent(), ULCBorderLayoutPane.EAST);
        // The content is created here rather than in initComponents, so subclass fields set in
        // constructors or in initComponents are ready by this point.
        _formComponent = createContentComponent();
        addFormComponent();
        // If the attribute is absent it defaults to false, which puts the button bar at the
        // bottom.
        boolean placeButtonPaneAtTop = AttributeUtils.getAttributeAsBooleanOrDefault(_attributes.get("placeButtonPaneAtTop"), false);
        if (placeButtonPaneAtTop) {
            _component.add(getButtonPane(), ULCBorderLayoutPane.NORTH);
        } else {
            _component.add(getButtonPane(), ULCBorderLayoutPane.SOUTH);
        }
    }

    /**
     * Subclasses may override this to wrap or place the content differently while keeping the rest
     * of the layout.
     */
    protected void addFormComponent() {
        _component.add(_formComponent, ULCBorderLayoutPane.CENTER);
    }

    protected abstract ULCComponent createContentComponent();

    @Override
    public ULCComponent getComponent() {
        return _component;
    }

    //---------- Implementation of IParentWindowAware ----------//

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    @Override
    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    /**
     * @param inAction     - The action defining the type of button
     * @param inButton     - The button to add
     * @param inRelativeToButton - The button to add next to
     */
    @Override
    public void addButton(UserAction inAction, final IAdapterButton inButton, IAdapterButton inRelativeToButton) {
        // The casts require ULC button instances; any other IAdapterButton implementation raises
        // ClassCastException.
        addButtonToView(inAction, (ULCCarinaButton) inButton, (ULCCarinaButton) inRelativeToButton, _buttonView);
    }

    @Override
    public void removeButton(UserAction inAction) {
        _buttonView.removeButton(inAction);
        // After removing the last button from both views, this hides the whole bar.
        showButtonPaneIfNeeded();
    }

    /**
     * @param inAction     - The action defining the type of button
     * @param inButton     - The button to add
     * @param inRelativeToButton - The button to add next to
     */
    @Override
    public void addSpecialButton(UserAction inAction, final IAdapterButton inButton, IAdapterButton inRelativeToButton) {
        addButtonToView(inAction, (ULCCarinaButton) inButton, (ULCCarinaButton) inRelativeToButton, _specialButtonView);
    }

    @Override
    public void removeSpecialButton(UserAction inAction) {
        _specialButtonView.removeButton(inAction);
        showButtonPaneIfNeeded();
    }

    /**
     * Adding through this method keeps the button bar's visibility in step with the button count.
     */
    protected void addButtonToView(UserAction inAction, final ULCCarinaButton inButton, ULCCarinaButton inRelativeToButton, ButtonView inView) {
        inView.addButton(inAction, inButton, inRelativeToButton);
        showButtonPaneIfNeeded();
    }

    protected void showButtonPaneIfNeeded() {
        // The bar stays visible while either view has a button; for example, one special button
        // and zero regular ones still shows it.
        boolean isButtonPaneEmpty = _buttonView.size() == 0 && _specialButtonView.size() == 0;
        _buttonPane.setVisible(!isButtonPaneEmpty);
    }

    public ULCBorderLayoutPane getButtonPane() {
        return _buttonPane;
    }

    public void setButtonPane(ULCBorderLayoutPane inButtonPane) {
        this._buttonPane = inButtonPane;
    }

    public ButtonView getButtonView() {
        return _buttonView;
    }

    public void setButtonView(ButtonView inButtonView) {
        this._buttonView = inButtonView;
    }

    public ButtonView getSpecialButtonView() {
        return _specialButtonView;
    }

    public void setSpecialButtonView(ButtonView inSpecialButtonView) {
        this._specialButtonView = inSpecialButtonView;
    }

    protected Object getAttribute(String inName) {
        return _attributes.get(inName);
    }

    /**
     * Merges into the existing map, so keys already present are overwritten and all others are
     * kept.
     */
    public void setAttributes(Map<String, Object> inAttributes) {
        _attributes.putAll(inAttributes);
    }

    private ULCWindow _parentWindow;
    private ULCBorderLayoutPane _buttonPane;
    private ButtonView _buttonView;
    private ButtonView _specialButtonView;
    protected ULCBorderLayoutPane _component;
    protected ULCComponent _formComponent;
    /**
     * Holds configuration such as "placeButtonPaneAtTop" and any subclass-specific keys, read
     * through getAttribute.
     */
    protected Map<String, Object> _attributes = new HashMap<String, Object>();
}
