/*
 * Wraps a predicate filter editor in a ZK Div so the form framework can treat it as an adapter
 * widget. Setting a map value builds the filter UI from a zul page named by the request's
 * filterProperties bean, and takes the page's composer as the filter controller. Almost every
 * other method then forwards to that controller: field lists, enabled state, the parameterize and
 * apply buttons, and the predicate value. So the controller must exist before any of them is used.
 * Many listener, focus and validation hooks of the widget interfaces are left empty.
 */
package com.talbero.framework.zk.server.application.view.form.widget;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.predicates.MetafieldComboBoxUtil;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.ZPredicateFilterController;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZPredicateTreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;

/**
 * @see com.talbero.framework.presentation.ui.IPredicateFormWidget
 */
public class ZPredicateFormWidget extends Div implements IPredicateFormWidget, IAdapterWidget
{
    //~ Static fields/initializers ---------------------------------------------

    public static final String ID = "filterBox";
    private static final long serialVersionUID = -1L;

    private static final Logger LOGGER = Logger.getLogger(ZPredicateFormWidget.class);
    
    //~ Instance fields --------------------------------------------------------

	private ZPredicateFilterController _filterController;
	/**
	 * Transient, so it is not serialized and is null after deserialization until
	 * setParentCarinaWidget runs again. The reflection-based equals and hashCode also skip it by
	 * default.
	 */
	private transient ICarinaWidget _carinaWidget;
	/**
	 * Local copy of the enabled state. setEnabled also pushes its inverse to the controller as the
	 * disable flag.
	 */
	private boolean _enabled;
    /**
     * Stays true unless setParameterizable is called. In the factories, that happens only when the
     * field usage has a GUI widget entry.
     */
    private boolean _parameterizable = true;		//Make predicate filter form Parameterizable  by default.


    //~ Constructors -----------------------------------------------------------

    public ZPredicateFormWidget() {
        super();
        // Only sets the fixed id, style class and width. The filter controller is not created
        // until setValue(Map) runs.
        initialize();
    }

    /**
     * The returned widget already has its controller and starts with its filter components
     * disabled, because setDefaultValue loads the zul with no arguments first.
     */
    public static ZPredicateFormWidget newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
        ZPredicateFormWidget widget = new ZPredicateFormWidget();
        widget.setDefaultValue(inFieldUsage);
        return widget;
    }

	public static ZPredicateFormWidget newInstanceForEntityMapping(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue)
	{
		ZPredicateFormWidget widget = new ZPredicateFormWidget();
		widget.setDefaultValue(inFieldUsage);
		// Runs after setDefaultValue because entity mapping mode is set on the controller, which
		// setDefaultValue creates.
		widget.setEntityMappingMode(true);
		return widget;
	}

    private void setDefaultValue(@NotNull FieldUsage inFieldUsage) {
        // Must come first: it creates the filter controller that setEnabled and setParameterizable
        // call into.
        setValue(null);
        setEnabled(false);

	    // Assumes the field usage is a FormFieldItem. Any other implementation fails this cast
	    // with a ClassCastException.
	    GuiWidgetEntry guiWidgetEntry = ((FormFieldItem)inFieldUsage).getGuiWidgetEntry();
        if (guiWidgetEntry != null) {
            // The widget entry attribute defaults to false, so an entry without it hides the
            // parameterize button even though the field itself defaults to true.
            boolean isParameterizable = guiWidgetEntry.getAttributeAsBoolean("predicateParameterizable", false);
            setParameterizable(isParameterizable);
        }
    }

    //~ Methods ----------------------------------------------------------------

    private void initialize() {
        setId(ID);
        setSclass("zebra-filter-box");
        setWidth("100%");
    }

    public void setValue(Map<String, Object> inArgs) {

        // Removes any previously built filter UI, so repeated calls replace the zul content rather
        // than stacking it.
        getChildren().clear();

        // The filterProperties bean must be a map present in the current ZK request context. Its
        // zul entry names the page to load.
        Map<String ,Object> properties = (Map<String, Object>) ZkRequestContextFactory.currentZkRequestContext().getBean("filterProperties");

        String zul = (String) properties.get("zul");

        if (zul == null) {
            throw new IllegalArgumentException("missing zul property in filterProperties bean");
        }

        // Creates the page's components with this div as parent and passes inArgs as the page
        // arguments. The returned root must carry the controller under its composer attribute.
        Component component = Executions.createComponents(zul, this, inArgs);

        _filterController = (ZPredicateFilterController) component.getAttribute("composer");

        if (_filterController == null) {
            throw new IllegalArgumentException("missing controller in " + zul);
        }
    }

    /** {@inheritDoc} */
    public void setPredicateFields(MetafieldIdList inFields, boolean inSortByLabel) {
        // Delegates with an empty alternate label map, so every field keeps its normal label.
        setPredicateFieldsWithAlternateLabels(inFields, new HashMap<MetafieldId, PropertyKey>(), inSortByLabel);
    }

    public void setPredicateFieldsWithAlternateLabels(MetafieldIdList inFields, @NotNull Map<MetafieldId, PropertyKey> inAlternateLabels, boolean inSortByLabel) {
        // Resolves the metafields into combo box choices, using an alternate label where the map
        // has one and sorting by label when asked.
        List<FieldBean> fieldBeans = MetafieldComboBoxUtil.getChoicesByFieldListWithAlternateLabels(PresentationContextUtils.getRequestContext(),
                inFields, inAlternateLabels, inSortByLabel);
        _filterController.setPredicateFields(fieldBeans);
        // A null field list leaves the filter disabled once the choices are set.
        setEnabled(inFields != null);

    }

    /** {@inheritDoc} */
    public void setEntityName(String inEntityName) { }

    /** {@inheritDoc} */
    public boolean isEnableable() {
        return false;
    }

    /** {@inheritDoc} */
    public void setEnableable(boolean inEnableable) { }

    public boolean isParameterizable() {
        return _parameterizable;
    }

    /**
     *Make predicate filter form Parameterizable or not
     */
    public void setParameterizable(boolean inParameterizable) {
        // Toggles the controller's parameterizeButton, so the controller must already exist. The
        // flag is stored only after the button is updated.
        getButtonById("parameterizeButton").setVisible(inParameterizable);
        _parameterizable = inParameterizable;
    }

    public boolean isShowApplyButton() {
        // Visibility is read straight from the controller's button rather than stored on the
        // widget.
        return _filterController.getApplyButton().isVisible();
    }

    public void setShowApplyButton(boolean inShow) {
        _filterController.getApplyButton().setVisible(inShow);
    }

    /**
     * Returns the Apply button that applies the filter to the result list.
     * @return Apply button
     */
    public IAdapterButton getApplyButton() {
        return _filterController.getApplyButton();

    }

    /**
     * Returns the Add Criterion button that adds a new line to the filter box for adding more predicates
     * and connectors in the filter.
     *
     * @return Add Criterion button
     */
    public IAdapterButton getAddCriterionButton() {
        return null;
    }

    public void setOverrideableLovkeys(Map<MetafieldId, LovKey> inMetafieldIdLovKeys){};
    public void setRequired(boolean inRequired) {}

    /** {@inheritDoc} */
    @Nullable
    public Object getConvertedValue() {
        // The value handed to the form is the controller's predicate value object, not the tree
        // node.
        return _filterController.getPredicateVao();
    }

    public ZPredicateTreeNode getPredicateRootNode() {
        return _filterController.getPredicateRootNode();
    }

    /** {@inheritDoc} */
    @Nullable
    public String getUiValue() { return null; }

    public void setValue(Object inValue, boolean inSuppressNotification) {

        // Null and tree nodes both go to setRootNode, so null resets the root. A ValueObject
        // replaces the predicate value. Anything else clears the predicate value and logs its
        // class.
        if (!(inValue instanceof ZPredicateTreeNode) && !Objects.isNull(inValue)) {
            if (inValue instanceof ValueObject) {
                _filterController.setPredicateVao((ValueObject) inValue);
            } else {
                _filterController.setPredicateVao(null);
                LOGGER.error("ZPredicateFormWidget value must be of type ValueHolder: " + inValue.getClass());
            }
        } else {
	        _filterController.setRootNode((ZPredicateTreeNode) inValue);
        }
    }

    public ZPredicateFilterController getFilterController() {
        return _filterController;
    }

    public void setCssClass(String inCssClass) {
        super.setSclass(inCssClass);
    }

    public void validate() throws BizViolation {}

    public void addFormValueListener(ICarinaFormValueListener inListener) {}

    public void addEnterKeyListener(ICarinaEventListener inListener) {}

    public void removeFormValueListener(ICarinaFormValueListener inListener) {}

    public void handleEvent(String inEventName) {}

    /**
     * Gets the parent carina widget.
     *
     * @return : the internal CarinaWidget instance
     */
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    public void addEventListener(ICarinaEventListener inCarinaEventListener) { }

    public void removeEventListener(ICarinaEventListener inCarinaEventListener) { }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean inEnable) {
        _enabled = inEnable;
        // The controller takes a disable flag, so enabling passes false and disabling passes true.
        _filterController.disableFilterComponents(!inEnable);
    }

    public boolean requestFocus() {
        return false;
    }

    public void dispose() {
        // The null check lets dispose be called more than once. Afterwards, setValue(Map) must run
        // again before controller-backed methods work.
        if(_filterController != null) {
            _filterController.dispose();
            _filterController = null;
        }
    }

    public void addChangeEnablerFunctionality() {
        // Only a concrete CarinaWidget exposes its change enablers. They are appended to the
        // controller's own enabler list.
        if(_carinaWidget instanceof CarinaWidget) {
            List<ICarinaHasChangedEnabler> hasChangedEnablers = ((CarinaWidget) _carinaWidget).getHasChangedEnablers();
            _filterController.getHasChangedEnablers().addAll(hasChangedEnablers);
        }
    }

    public void setTheToolTipText(String inText) {
        super.setTooltiptext(inText);
    }

    public void setTitle(String inTitle) {
        // The title is passed to the controller as its caption rather than stored as a widget
        // attribute.
        _filterController.setCaption(inTitle);
    }

    public Button getButtonById(String inId) {
        return _filterController.getButtonById(inId);
    }

    public int hashCode()
    {
        // Hashes the widget's non-transient fields by reflection, including the controller,
        // matching the field comparison in equals.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public boolean equals(Object inObject)
    {
        // Two widgets are equal only when both the reflective field comparison and the superclass
        // equality hold.
        return EqualsBuilder.reflectionEquals(inObject, this) && super.equals(inObject);
    }

	public void setFieldValues(MetafieldIdList inFieldValues)
	{
		_filterController.setFieldValues(inFieldValues);
	}

	public void setEntityMappingMode(boolean inEntityMappingMode)
	{
		// Forwards directly to the controller, so setValue(Map) must have run first.
		_filterController.setEntityMappingMode(inEntityMappingMode);
	}

    public void openSetValueForNode(){
        _filterController.onFilterSetValue();
    }

}
