/*
 * Wraps a predicate-building view controller as a form widget whose value is a ValueHolder holding
 * the built predicate. createComponent creates the PredicateViewController and returns its panel's
 * component, and nearly every public method first calls initComponentIfNeeded so that the
 * controller exists before it is used. Values come in through internalSetValue, which loads the
 * controller and sets its enabled state. They go back out through internalGetValue, which returns
 * the stored input unless the user altered the predicate. Changes in the controller's tree model
 * are forwarded to form listeners as FormValueEvents, and dispose releases the controller.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.ulc.server.application.controller.form.widget.component.ExpressionViewController;
import com.talbero.framework.ulc.server.application.controller.form.widget.component.PredicateViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeModelListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Predicate builder form widget.
 */
public final class PredicateFormWidget extends AbstractFormWidget implements IPredicateFormWidget {

    /**
     * Read in internalSetValue to decide whether the view is enabled after a value is loaded, so a
     * change here takes effect only on the next value set.
     */
    private boolean _isEnableable = true;
    /**
     * The last value passed to internalSetValue, kept as given even when it was not a ValueHolder,
     * and returned by internalGetValue while the user has not altered the predicate.
     */
    private Object _initialValue;
    /**
     * Assigned only in createComponent and set to null in dispose, so any other use needs the
     * component to have been initialized first.
     */
    private PredicateViewController _predicateViewController;
    /**
     * Non-null exactly while a forwarding listener is registered on the controller's tree model;
     * the add and remove listener methods check it so they neither register twice nor remove
     * nothing.
     */
    private ITreeModelListener _treeModelListener;

    /**
     * constructor
     *
     * @param inFieldUsage reference to the field usage
     */
    public PredicateFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    /**
     * {@inheritDoc}
     */
    public void setPredicateFields(MetafieldIdList inFields, boolean inSortByLabel) {
        // Delegates with an empty alternate-label map, so every field keeps its default label.
        setPredicateFieldsWithAlternateLabels(inFields, new HashMap<MetafieldId, PropertyKey>(), inSortByLabel);
    }

    public void setPredicateFieldsWithAlternateLabels(MetafieldIdList inFields, @NotNull Map<MetafieldId, PropertyKey> inAlternateLabels, boolean inSortByLabel) {
        initComponentIfNeeded();
        _predicateViewController.setPredicateFieldsWithAlternateLabels(inFields, inAlternateLabels, inSortByLabel);
    }

    /**
     * {@inheritDoc}
     */
    public void setEntityName(String inEntityName) {
        initComponentIfNeeded();
        // The entity name goes to the worker expression controller rather than to the predicate
        // controller itself, as do the overrideable LOV keys further down.
        ExpressionViewController workerViewController = _predicateViewController.getWorkerViewController();
        workerViewController.setEntityName(inEntityName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class[] getSupportedValueClasses() {
        return new Class[]{ValueHolder.class};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutHints getLayoutHints() {
        return new LayoutHints(true, true);
    }

    @Override
    protected ULCComponent createComponent() {
        _predicateViewController = new PredicateViewController();

        // The metafield's GUI widget entry is optional; without one the parameterize button keeps
        // whatever setting the new controller starts with.
        GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            // A missing attribute counts as false, so the button is shown only when the metafield
            // asks for it.
            boolean isParameterizable = guiWidgetEntry.getAttributeAsBoolean("predicateParameterizable", false);
            _predicateViewController.setShowParameterizeButton(isParameterizable);
        }

        ULCComponent predicateComponent = _predicateViewController.getPanel().getComponent();
        return predicateComponent;
    }

    @Override
    protected void configureComponent() {
        super.configureComponent();
        // The view starts disabled; internalSetValue enables it according to isEnableable once a
        // value is loaded.
        _predicateViewController.setViewEnabled(false);
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        initComponentIfNeeded();
        _predicateViewController.attachHasChangedSource(inHasChangedEnabler);
    }

    @Override
    public void internalValidate() {
        // no validation
    }

    @Override
    protected Object internalGetValue() {
        // While nothing was altered, the caller's own object is handed back, including null or a
        // wrongly typed value, instead of a ValueHolder built by the controller.
        if (!_predicateViewController.isValueAltered()) {
            return _initialValue;
        }

        ValueHolder predicateVao = _predicateViewController.getPredicateVao();
        return predicateVao;
    }

    @Override
    protected void internalSetValue(Object inValue) {
        // Stored before the type check so internalGetValue can return exactly what was set.
        _initialValue = inValue;
        if (inValue instanceof ValueHolder) {
            _predicateViewController.setPredicateVao((ValueHolder) inValue);
        } else {
            // Null clears the predicate silently; any other non-ValueHolder is logged as an error
            // and also clears it.
            if (inValue != null) {
                LOGGER.log(Level.ERROR, "predicate form value must be of type ValueHolder: " + inValue.getClass());
            }
            _predicateViewController.setPredicateVao(null);
        }

        // Listeners hear about values set in code too, not only about edits made through the tree.
        notifyListeners(new FormValueEvent(this));
        // Goes through isEnableable, which also makes sure the component exists, so a widget
        // marked non-enableable is disabled again after every set.
        _predicateViewController.setViewEnabled(isEnableable());
        // Disabling the view does not reach the worker controller's dependent buttons, so they are
        // switched off here as well.
        if(!_isEnableable) {
            _predicateViewController.getWorkerViewController().disableDependentButtons();
        }
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        initComponentIfNeeded();
        // Guard so that repeated calls register only one listener.
        if(_treeModelListener == null) {
            // Every kind of tree change (node change, insert, remove, structure change) becomes
            // the same FormValueEvent with this widget as source, so listeners must read the value
            // again to learn what changed.
            _treeModelListener = new AbstractCarinaTreeModelListener() {
                protected void safeTreeNodesChanged(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(PredicateFormWidget.this));
                }

                protected void safeTreeNodesInserted(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(PredicateFormWidget.this));
                }

                protected void safeTreeNodesRemoved(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(PredicateFormWidget.this));
                }

                protected void safeTreeStructureChanged(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(PredicateFormWidget.this));
                }
            };
            // Registered on the tree model of the controller that initComponentIfNeeded above made
            // sure exists.
            _predicateViewController.getTree().getModel().addTreeModelListener(_treeModelListener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        initComponentIfNeeded();
        if(_treeModelListener != null) {
            _predicateViewController.getTree().getModel().removeTreeModelListener(_treeModelListener);
            // Cleared so a later addListenerSupportIfNeeded creates and registers a new listener.
            _treeModelListener = null;
        }
    }

    /**
     * Returns flag indicating if the component is enableable
     *
     * @return TRUE if the component is enableable, FALSE otherwise
     */
    public boolean isEnableable() {
        initComponentIfNeeded();
        return _isEnableable;
    }

    /**
     * Sets the property indicating if the component should be enableable
     *
     * @param inEnableable new value for the property
     */
    public void setEnableable(boolean inEnableable) {
        initComponentIfNeeded();
        _isEnableable = inEnableable;
    }

    public boolean isParameterizable() {
        initComponentIfNeeded();
        // Reflects the controller's current setting, which may come from the
        // predicateParameterizable attribute read in createComponent or from setParameterizable.
        return _predicateViewController.isShowParameterizeButton();
    }

    public void setParameterizable(boolean inParameterizable) {
        initComponentIfNeeded();
        _predicateViewController.setShowParameterizeButton(inParameterizable);
    }

    @Override
    public boolean isShowApplyButton() {
        initComponentIfNeeded();
        return _predicateViewController.isShowApplyButton();
    }

    @Override
    public void setShowApplyButton(boolean inShow) {
        initComponentIfNeeded();
        _predicateViewController.setShowApplyButton(inShow);
    }

    @Override
    public ULCCarinaButton getApplyButton() {
        initComponentIfNeeded();
        return _predicateViewController.getApplyButton();
    }

    @Override
    public ULCCarinaButton getAddCriterionButton() {
        initComponentIfNeeded();
        return _predicateViewController.getAddCriterionButton();
    }

    @Override
    public void dispose() {
        // The null check lets dispose run when the component was never created or dispose already
        // ran.
        if(_predicateViewController != null) {
            _predicateViewController.dispose();
            _predicateViewController = null;
        }
        _initialValue = null;

        // The superclass is disposed last, after the controller and the held value have been
        // released.
        super.dispose();
    }

    @Override
    public void setOverrideableLovkeys(Map<MetafieldId, LovKey> inMetafieldIdLovKeys) {
        initComponentIfNeeded();
        _predicateViewController.getWorkerViewController().setOverrideableLovkeys(inMetafieldIdLovKeys);
    }

    private static final Logger LOGGER = Logger.getLogger(PredicateFormWidget.class);
}
