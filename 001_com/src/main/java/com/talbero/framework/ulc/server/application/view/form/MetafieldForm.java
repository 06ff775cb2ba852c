package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.model.form.DefaultMetafieldFormModel;
import com.talbero.framework.ulc.server.application.model.form.IMetafieldFormModel;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.util.event.FormModelEvent;
import com.talbero.framework.ulc.server.application.util.event.serializable.IFormModelListener;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.SequencedHashMap;
import org.jetbrains.annotations.Nullable;

/**
 * Basic metafield implementation of {@link IMetafieldForm}.
 * 
 */
@SuppressWarnings("serial")
public final class MetafieldForm extends AbstractMetafieldForm implements IFormModelListener, IParentWindowAware, IDetailedDiagnostics {

    /**
     * Creates a basic metafield form with no initial form model or layout
     * strategy. Note that neither the a form model nor the layout must be set
     * for this form to work correctly but failing to provide both will result
     * in the form being effectively useless.
     * <p>
     * This constructor leaves the form ready for further initialization using
     * the setters or other initialization or configuration methods provided by
     * the form.
     */
    public MetafieldForm() {
        // Leaves the model and layout null. The component stays empty until setModel, setLayout or
        // setValues builds its content.
        initComponent();
    }

    /**
     * Creates a basic metafield form with no initial form model using the
     * provided layout strategy.
     * 
     * @param inLayout
     *            layout strategy, if null then initializes to a default, such
     *            as {@link GenericLayoutStrategy}
     */
    public MetafieldForm(ILayoutStrategy inLayout) {
        initComponent();
        initForm(null, inLayout);
    }

    /**
     * Creates a basic metafield form with the provided form model and no
     * specific layout strategy. Initializes the form with the provided model
     * and a default layout strategy.
     * 
     * @param inModel
     *            form model, if null then initializes to a default model
     */
    public MetafieldForm(IMetafieldFormModel inModel) {
        initComponent();
        initForm(inModel, null);
    }

    /**
     * Creates a basic metafield form with the provided form model and layout
     * strategy.
     * 
     * @param inModel
     *            form model, if null then initializes to a default model
     * @param inLayout
     *            layout strategy, if null then initializes to a default, such
     *            as {@link GenericLayoutStrategy}
     */
    public MetafieldForm(IMetafieldFormModel inModel, ILayoutStrategy inLayout) {
        initComponent();
        initForm(inModel, inLayout);
    }

    /**
     * Creates a form using a {@link DefaultMetafieldFormModel} initialized from
     * the provided fields.
     * 
     * @param inFields
     *            fields for the form (may not be null)
     */
    public MetafieldForm(FieldUsage[] inFields) {
        this(new DefaultMetafieldFormModel(inFields));
    }

    /**
     * This method initializes the various object level fields for this class,
     * but does not create field instances as those are driven by the model
     * which is not known at this point.
     */
    private void initComponent() {
        // Border pane with zero gaps. It holds at most the single pane that layoutComponents adds.
        _component = new ULCBorderLayoutPane(0, 0);
        // Starts as an empty holder so that assignValues and getFieldChanges work before setValues
        // is ever called.
        _originalValues = new MyValueHolder(null);
        // Placeholder only. initFormFields always replaces this list instead of adding to it, so
        // getFormWidgets returns an empty array until a model is set.
        _formWidgets = Collections.emptyList();
        _model = null;
        _layout = null;
        _initialized = false;
        _formWidgetFactories = new ArrayList<IFormWidgetFactory>();
        // The default factory sits at index 0. createFormWidget searches from the end, so it is
        // asked last and any factory added later takes precedence.
        _formWidgetFactories.add(new DefaultFormWidgetFactory());
        // Widgets receive this window only when they are created. A later setParentWindow does not
        // reach widgets that already exist.
        _parentWindow = ControllerHelper.getMainFrame();

    }

    /**
     * Initializes the form to the provided model and layout.
     * 
     * @param inModel
     *            form model, if null then initializes to a default model
     * @param inLayout
     *            layout strategy, if null then initializes to a default, such
     *            as {@link GenericLayoutStrategy}
     */
    private void initForm(IMetafieldFormModel inModel, ILayoutStrategy inLayout) {
        if (inLayout == null) {
            inLayout = new GenericLayoutStrategy();
        }

        // The layout must be assigned before internalSetModel, because that call ends in
        // layoutComponents.
        _layout = inLayout;

        if (inModel == null) {
            inModel = new DefaultMetafieldFormModel();
        }

        internalSetModel(inModel);
    }

    /**
     * This method is responsible for producing any form widget from a field
     * usage instance. It asks the form widget factories, the most recently
     * added first, and returns the first widget produced. If no factory
     * produces one, it throws an exception.
     * 
     * @param inFieldUsage
     *            field usage instance
     * 
     * @return a new form widget
     */
    protected IFormWidget createFormWidget(FieldUsage inFieldUsage) {
        // Searches from the newest factory to the oldest. A factory returns null for a field usage
        // it does not handle, and the next one is tried.
        for (int i = _formWidgetFactories.size() - 1; i >= 0; i--) {
            IFormWidgetFactory factory = _formWidgetFactories.get(i);
            IFormWidget widget = factory.createFormWidget(inFieldUsage);

            if (widget != null) {
                // The parent form and window are injected before the widget is returned, so every
                // widget made here already knows both.
                if (widget instanceof IParentMetafieldFormAware) {
                    ((IParentMetafieldFormAware) widget).setParentForm(this);
                }

                if (widget instanceof IParentWindowAware) {
                    ((IParentWindowAware) widget).setParentWindow(_parentWindow);
                }

                return widget;
            }
        }

        // Reached only when no registered factory produced a widget, for example after the default
        // factory was removed.
        throw new IllegalArgumentException("No form widget factory knows how to create form widget for field usage: " + inFieldUsage);
    }

    /**
     * Initializes all the various widgets and components of the form.
     */
    private void initFormFields() {
        // Rebuilds every widget and discards the old ones. The new list is assigned first, so an
        // exception from createFormWidget leaves only the widgets created before the failing
        // field.
        final int fieldCount = _model.getFieldCount();
        _formWidgets = new ArrayList<IFormWidget>(fieldCount);

        for (int i = 0; i < fieldCount; i++) {
            final FieldUsage field = _model.getField(i);
            final IFormWidget widget = createFormWidget(field);
            _formWidgets.add(widget);
        }
    }

    /**
     * This method copies field values from the original values to the form
     * fields.
     */
    private void assignValues() {
        // Until setValues has run, widgets keep their own initial state.
        if (!_initialized) {
            return;
        }

        for (int i = 0; i < _formWidgets.size(); i++) {
            final IFormWidget widget = (IFormWidget) _formWidgets.get(i);
            final MetafieldId id = widget.getMetafieldId();

            // A child form widget copies the value of its master field into _originalValues under
            // its own ID. That value then also counts as the original in getFieldChanges. The
            // caller's holder is not touched, because _originalValues is a copy.
            if (FrameworkPresentationUtils.isChildFormWidget(widget)) {
                final FieldUsage fieldUsage = widget.getFieldUsage();
                final MetafieldId masterValueMetafieldId = AttributeUtils.getAttributeAsMetafieldId(fieldUsage
                        .getAttribute("masterParentRefFieldId"));

                // Without a masterParentRefFieldId attribute, the child widget gets the value
                // stored under its own ID.
                if (masterValueMetafieldId != null) {
                    _originalValues.setValue(id, _originalValues.getFieldValue(masterValueMetafieldId));
                }
            }

            // A field missing from the original values is read as null, so its widget is set to
            // null.
            final Object value = _originalValues.getFieldValue(id);
            widget.setValue(value);
        }
    }

    /**
     * Uses the map of widgets to lay out the component.
     */
    private void layoutComponents() {
        // This method owns the component's only child. Anything else added from outside is
        // rejected.
        if (_component.getComponentCount() > 1) {
            throw new IllegalStateException("Components added to Form component externally");
        }

        // first remove all previously set components
        if (_component.getComponentCount() > 0) {
            _component.remove(_component.getComponents()[0]);
        }

        ULCComponent widgetsPane;

        // Until a layout, a model and a first setValues all exist, an empty label stands in for
        // the fields.
        if (_layout != null && _model != null && _initialized) {
            // the map is in the same order as the model
            final Map widgets = createOrderedMetafieldMap();
            widgetsPane = _layout.layout(widgets);
        } else {
            widgetsPane = new ULCLabel();
        }

        _component.add(widgetsPane, ULCBorderLayoutPane.CENTER);
    }

    /**
     * Keys are metafield IDs. If two widgets share an ID, the later one replaces the earlier in
     * the map, and only one of them is laid out.
     */
    private Map createOrderedMetafieldMap() {
        // the map is in the same order as the model
        final IFormWidget[] widgets = getFormWidgets();
        final Map mapping = new LinkedHashMap();

        for (int i = 0; i < widgets.length; i++) {
            final IFormWidget widget = widgets[i];
            mapping.put(widget.getMetafieldId(), widget);
        }

        return mapping;
    }

    /**
     * Returns the UI component for the form.
     */
    public ULCComponent getComponent() {
        return _component;
    }

    /**
     * Returns a form widget for the provided field ID. This method iterates
     * over all of the form widgets until it finds one which has a matching field
     * ID. If no such widget is found returns null.
     * 
     * @param inFieldId
     *            field ID for which to look up a form widget
     * 
     * @return the matching form widget or null if none could be matched
     */
    @Nullable
    public IFormWidget getFormWidget(MetafieldId inFieldId) {
        // Linear search. When IDs repeat, the first widget in model order wins.
        for (int i = 0; i < _formWidgets.size(); i++) {
            final IFormWidget widget = (IFormWidget) _formWidgets.get(i);

            if (widget.getMetafieldId().equals(inFieldId)) {
                return widget;
            }
        }

        return null;
    }

    /**
     * Returns a snapshot of the current form widgets. If the components or the
     * form model or the layout change, the new form widgets are reflected in
     * the returned array. However, the array cannot be modified to modify the
     * actual forms in the current form.
     * 
     * @return widgets
     */
    public IFormWidget[] getFormWidgets() {
        // Builds a new array on each call, so changing it does not affect the form.
        return (IFormWidget[]) _formWidgets.toArray(new IFormWidget[_formWidgets.size()]);
    }

    /**
     * Returns the associated form model.
     * 
     * @return form model
     */
    public IMetafieldFormModel getModel() {
        return _model;
    }

    /**
     * Sets the form model for the form. Assigns the form model to the provided
     * reference and registers for state change events.
     * <p>
     * When this method is called with a different model, the form
     * automatically synchronizes itself with the current state of the model.
     * 
     * @param inModel
     *            form model, must not be null
     */
    public void setModel(IMetafieldFormModel inModel) {
        internalSetModel(inModel);
    }

    private void internalSetModel(IMetafieldFormModel inModel) {
        if (inModel == null) {
            throw new IllegalArgumentException("Form model may not be null");
        }

        // Passing the model the form already has is a no-op. To refresh widgets for the same
        // model, the model has to fire a form event instead.
        if (_model != inModel) {
            if (_model != null) {
                // Detaches from the old model so its events no longer rebuild this form.
                _model.removeFormModelListener(this);
            }

            _model = inModel;
            _model.addFormModelListener(this);

            // Order matters. Widgets must exist before values are pushed into them, and the layout
            // needs the finished widgets.
            initFormFields();
            assignValues();
            layoutComponents();
        }
    }

    /**
     * Returns the layout strategy assigned to this form.
     * 
     * @return layout strategy, may be null
     */
    public ILayoutStrategy getLayout() {
        return _layout;
    }

    /**
     * Sets the layout strategy for this form.
     * 
     * @param inLayout
     *            layout strategy, must not be null
     */
    public void setLayout(ILayoutStrategy inLayout) {
        internalSetLayout(inLayout);
    }

    private void internalSetLayout(ILayoutStrategy inLayout) {
        if (inLayout == null) {
            throw new IllegalArgumentException("Layout strategy may not be null");
        }

        // layoutComponents runs even when the same layout is passed again, so this also forces a
        // re-layout.
        if (_layout != inLayout) {
            _layout = inLayout;
        }

        layoutComponents();
    }

    /**
     * Diffs the original values against the form field values to determine which
     * fields have changed and what their before and after values are.
     * 
     * @return list of field changes
     */
    public FieldChanges getFieldChanges() {
        // Every widget contributes a current value, including widgets whose field was absent from
        // the original values.
        final MyValueHolder currentValues = getCurrentValuesFromFormWidgets();
        final FieldChanges fieldChanges = Helper.getFieldChanges(currentValues, _originalValues);
        return fieldChanges;
    }

    private MyValueHolder getCurrentValuesFromFormWidgets() {
        // The current-values holder has no primary key. Field order follows widget order, and a
        // later widget with a repeated ID overwrites the earlier one.
        final MyValueHolder values = new MyValueHolder(null);

        for (int i = 0; i < _formWidgets.size(); i++) {
            final IFormWidget widget = (IFormWidget) _formWidgets.get(i);
            final MetafieldId metafieldId = widget.getMetafieldId();
            Object value = widget.getValue();
            values.setValue(metafieldId, value);
        }

        return values;
    }

    /**
     * Validates the whole form.
     * 
     * @throws BizViolation
     *             something wrong with the form fields
     */
    public void validate() throws BizViolation {
        // delegate to fields
        BizViolation biz = null;

        // Every widget is validated even after one fails. All violations are chained and thrown
        // together at the end.
        for (int i = 0; i < _formWidgets.size(); i++) {
            final IFormWidget formField = (IFormWidget) _formWidgets.get(i);

            try {
                formField.validate();
            } catch (BizViolation inBizViolation) {
                // appendToChain returns the new head of the chain, which must be kept.
                biz = inBizViolation.appendToChain(biz);
            }
        }

        if (biz != null) {
            throw biz;
        }
    }

    /**
     * Assigns the provided values to the widgets.
     * 
     * @param inValues
     *            field values, may be null
     */
    public void setValues(ValueHolder inValues) {
        // do not modify the provided values at all
        _originalValues = new MyValueHolder(inValues);

        // Captured before the flag flips, so the code can tell whether this is the first call.
        final boolean initializedBefore = _initialized;

        // Must be set before assignValues, which returns early otherwise.
        _initialized = true;

        assignValues();

        // Only the first call replaces the placeholder label with the real layout. Later calls
        // just push the new values into the existing widgets.
        if (!initializedBefore) {
            // we need to load metafields as we now have values
            layoutComponents();
        }
    }

    /**
     * Retrieve the orignal values assigned to the form as a {@link ValueHolder}.
     */
    public ValueHolder getValues() {
        // do not return the original values directly to prevent tampering
        final ValueHolder originalValues = new MyValueHolder(_originalValues);
        // Only the map is copied. The value objects are shared with _originalValues.
        return originalValues;
    }

    /**
     * Adds the provided form widget factory to the lookup list for form widget
     * factories.
     * 
     * @param inFactory
     *            form widget factory instance
     */
    public void addFormWidgetFactory(IFormWidgetFactory inFactory) {
        // Adding a factory that is already registered does nothing, and its priority stays the
        // same. New factories affect only widgets created afterwards.
        if (!_formWidgetFactories.contains(inFactory)) {
            _formWidgetFactories.add(inFactory);
        }
    }

    /**
     * Removes the provided form widget factory from the lookup list of form
     * widget factories.
     * 
     * @param inFactory
     *            form widget factory instance
     */
    public void removeFormWidgetFactory(IFormWidgetFactory inFactory) {
        // Removing the default factory can make createFormWidget throw for fields that no other
        // factory handles.
        _formWidgetFactories.remove(inFactory);
    }

    /**
     * Implements the state listener interface for {@link IFormModelListener} to
     * react to state changes in the controlling model.
     * 
     * @param inEvent
     *            form model event
     */
    public void formChanged(FormModelEvent inEvent) {
        // Only event type 0 is handled. It rebuilds the widgets, re-pushes the original values and
        // lays out again. Any other type throws.
        if (inEvent.getType() == 0) {
            initFormFields();
            assignValues();
            layoutComponents();
        } else {
            throw new IllegalArgumentException("Unknown form model event type: " + inEvent.getType());
        }
    }

    /**
     * Retrieves the parent window associated with the current form. Although
     * the form does not use this for any particular purpose, it is available to
     * any form widgets which need it. For example, the selection forms within a
     * metafield list need to be able to refer to their parent window to display
     * selection dialogs correctly.
     * 
     * @return parent window
     */
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    /**
     * Sets this form's parent window.
     * 
     * @param inParent
     *            parent frame
     */
    public void setParentWindow(ULCWindow inParent) {
        // Affects only widgets created after this call.
        _parentWindow = inParent;
    }

    /**
     * Implementation of ValueHolder that can be easily populated from
     * other ValueHolder instance for initialization.
     */
    private static class MyValueHolder implements ValueHolder {

        private final MetafieldId _primaryKeyField;
        private final Serializable _entityPrimaryKey;
        private final SequencedHashMap _valueMap;

        /**
         * Initializes the wrapper from the provided value holder, copying over
         * all field ID and associated value.
         * 
         * @param inValues value holder, may be null
         */
        MyValueHolder(ValueHolder inValues) {
            // A null source gives an empty holder with no primary key.
            if (inValues == null) {
                _primaryKeyField = null;
                _entityPrimaryKey = null;
                _valueMap = new SequencedHashMap();
            } else {
                _primaryKeyField = inValues.getPrimaryKeyField();
                _entityPrimaryKey = inValues.getEntityPrimaryKey();
                // copy into the sequenced hash map so that we keep the ordering
                _valueMap = new SequencedHashMap();
                // Fields are copied in the source's getFields order.
                final Iterator iterator = inValues.getFields().iterator();

                while (iterator.hasNext()) {
                    final MetafieldId id = (MetafieldId) iterator.next();
                    final Object value = inValues.getFieldValue(id);
                    _valueMap.put(id, value);
                }
            }
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getPrimaryKeyField()
         */
        public MetafieldId getPrimaryKeyField() {
            return _primaryKeyField;
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getEntityPrimaryKey()
         */
        public Serializable getEntityPrimaryKey() {
            return _entityPrimaryKey;
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getFieldCount()
         */
        public int getFieldCount() {
            return _valueMap.size();
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getFields()
         */
        public MetafieldIdList getFields() {
            // OK to wrap key set into an array list because key set returns the
            // keys in order of keys set
            return new MetafieldIdList(new ArrayList(_valueMap.keySet()));
        }

        /**
         * Sets the value for the specified metafield ID.
         * 
         * @param inMetafieldId field ID, must not be null
         * @param inValue field value, may be null
         */
        public void setValue(MetafieldId inMetafieldId, Object inValue) {
            _valueMap.put(inMetafieldId, inValue);
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getFieldValue(com.talbero.framework.metafields.MetafieldId)
         */
        public Object getFieldValue(MetafieldId inMetafieldId) {
            return _valueMap.get(inMetafieldId);
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#getFieldValue(int)
         */
        public Object getFieldValue(int inIndex) {
            // The index follows insertion order in the sequenced map.
            return _valueMap.getValue(inIndex);
        }

        /**
         * @see com.talbero.framework.util.ValueHolder#isFieldPresent(com.talbero.framework.metafields.MetafieldId)
         */
        public boolean isFieldPresent(MetafieldId inMetafieldId) {
            return _valueMap.containsKey(inMetafieldId);
        }
    }

    /**
     * @see com.talbero.framework.util.diagnostic.IDetailedDiagnostics#getDetailedDiagnostics()
     */
    public String getDetailedDiagnostics() {
        final StringBuilder buf = new StringBuilder();

        buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_model, false));
        buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_originalValues, false));
        buf.append("\n\n FORM WIDGETS \n");
        int i = 0;

        for (Object widgets : _formWidgets) {
            buf.append("   " + ++i + ". " + widgets.toString() + "\n");
        }

        return buf.toString();
    }

    @Override
    public void dispose() {
        // After dispose the factory list is null, so createFormWidget, addFormWidgetFactory and
        // removeFormWidgetFactory must not be called again.
        if (_formWidgetFactories != null) {
            _formWidgetFactories = null;
        }
        super.dispose();
    }

    // instance variables
    private ULCBorderLayoutPane _component;
    private MyValueHolder _originalValues;
    /**
     * Holds IFormWidget instances in model field order.
     */
    private List _formWidgets;
    private IMetafieldFormModel _model;
    private ILayoutStrategy _layout;
    private boolean _initialized;
    private List<IFormWidgetFactory> _formWidgetFactories;
    private ULCWindow _parentWindow;

}
