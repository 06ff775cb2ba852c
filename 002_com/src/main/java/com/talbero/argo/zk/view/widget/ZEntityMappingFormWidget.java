/*
 * Wraps a ZPredicateFormWidget in a Div so entity mapping rules can be edited as a predicate tree
 * inside a form. The inner widget is set up once at construction, with a save button and a reduced
 * set of tools. Values travel as chains of ValueHolders whose next-predicate field points to the
 * following sibling and whose sub-predicate field points to the first child. setValue turns such a
 * chain into ZPredicateTreeNodes under a fresh OTHERWISE root, and getValue walks the inner
 * widget's root node back into ValueObjects. Enabling, validation, disposal and the UI value are
 * forwarded to the inner widget when it exists.
 */
package com.talbero.argo.zk.view.widget;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.application.view.form.widget.ZPredicateFormWidget;
import com.talbero.framework.zk.view.ZPredicateTreeNode;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;
import org.zkoss.zul.Treechildren;

/**
 * Widget to allow users to edit entity mapping rules.
 * 
 */
public class ZEntityMappingFormWidget extends Div implements IAdapterWidget, IEntityMappingWidget{

    private static final Logger LOGGER = Logger.getLogger(ZEntityMappingFormWidget.class);
    private ZPredicateFormWidget _predicateFormWidget;
    /**
     * Set only through setParentCarinaWidget; addChangeEnablerFunctionality needs it to be a
     * CarinaWidget.
     */
    private ICarinaWidget _parentWidget;
    private IFormController _parentFormController;

	/**
	 * Constructor
	 * 
	 * @param inFieldUsage - FieldUsage
	 */
	public ZEntityMappingFormWidget(FieldUsage inFieldUsage) {
		initialize(inFieldUsage);
	}

	/**
	 * Initialize the entity mapping form widget.
	 * @param inFieldUsage MetaField Usage.
	 */
	private void initialize(FieldUsage inFieldUsage) {
		// The inner widget is built with no value; newInstance or a later setValue fills the tree.
		_predicateFormWidget = buildPredicateFormWidget(inFieldUsage, null);
		// Both the inner widget and this Div get vflex 1, so the predicate editor stretches to the
		// height given to this widget.
		_predicateFormWidget.setVflex("1");
        appendChild(_predicateFormWidget);
		setVflex("1");
	}

	/**
	 * Get new instance of Entity Mapping Form Widget.
	 * @param inFieldUsage MetaField Usage.
	 * @param inInitValue Initial Field Value ValueHolder.
	 * @return Instance Of EntityMapping Form Widget.
	 */
	@NotNull
	public static ZEntityMappingFormWidget newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue){
		ZEntityMappingFormWidget widget = new ZEntityMappingFormWidget(inFieldUsage);
		// setValue must come after construction because the inner widget only exists then; a value
		// that is not a ValueHolder is logged and the tree stays empty.
		widget.setValue(inInitValue);
		return widget;
	}

	/**
	 * Build PredicateFormWidget for Entity Mapping.
	 * @param inMetafieldUsage MetaField Usage.
	 * @param inValue Predicate Form Initial Value.
	 * @return Instance of PredicateFormWidget.
	 */
	private static ZPredicateFormWidget buildPredicateFormWidget(FieldUsage inMetafieldUsage, @Nullable Object inValue) {
		ZPredicateFormWidget predicateFormWidget = ZPredicateFormWidget.newInstanceForEntityMapping(inMetafieldUsage, inValue);
		predicateFormWidget.setTitle(FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_MAPPING_RULES));
		// The apply button is relabelled and given a save icon, so saving a rule set goes through
		// the inner widget's apply action.
		predicateFormWidget.getApplyButton().setButtonLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SAVE));
		predicateFormWidget.getApplyButton().setIcon(FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);
		predicateFormWidget.setShowApplyButton(true);
		// Sub-criteria, otherwise and set-value are shown for mapping rules.
		predicateFormWidget.getButtonById("addSubCriteriaButton").setVisible(true);
		predicateFormWidget.getButtonById("addOtherwiseButton").setVisible(true);
		predicateFormWidget.getButtonById("setValueButton").setVisible(true);
		// The and, or and negate buttons are detached from the component tree, while parameterize
		// is only hidden.
		predicateFormWidget.getButtonById("addAndFilterButton").detach();
		predicateFormWidget.getButtonById("addOrFilterButton").detach();
		predicateFormWidget.getButtonById("negateButton").detach();
		predicateFormWidget.getButtonById("parameterizeButton").setVisible(false);
		return predicateFormWidget;
	}

	/**
	 * Build Entity Mapping Tree Node.
	 * @param inParentNode Parent Tree Node.
	 * @param inValueHolder Tree Node Value.
	 */
	private void buildEntityMappingTreeNode(@NotNull ZPredicateTreeNode inParentNode, @NotNull ValueHolder inValueHolder) {
		MetafieldId metafieldId = (MetafieldId) inValueHolder.getFieldValue(ArgoField.EMAPP_METAFIELD);
		PredicateVerbEnum verb = (PredicateVerbEnum) inValueHolder.getFieldValue(ArgoField.EMAPP_VERB);
		Object value = inValueHolder.getFieldValue(ArgoField.EMAPP_VALUE);
		Object uiValue = inValueHolder.getFieldValue(ArgoField.EMAPP_UI_VALUE);
		// A missing negated flag counts as false through BooleanUtils.isTrue.
		boolean isNegated = BooleanUtils.isTrue((Boolean) inValueHolder.getFieldValue(ArgoField.EMAPP_NEGATED));
		ValueHolder siblingNode = (ValueHolder) inValueHolder.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE);
		ValueHolder childNode = (ValueHolder) inValueHolder.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE);
		FieldValue[] fieldValues = (FieldValue[]) inValueHolder.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);

		// Nodes are created with NO_PARM and no parameter data, carrying the mapped field values
		// read from the holder.
		ZPredicateTreeNode node = ZPredicateTreeNode.createEntityMappingTreeNode(
				metafieldId, null, verb, value,
				uiValue, isNegated, PredicateParmEnum.NO_PARM, null,
				null, fieldValues);

		// The parent may have no Treechildren container yet, such as the fresh root on the first
		// call, so one is created before appending.
		if(Objects.isNull(inParentNode.getTreechildren())){
			inParentNode.appendChild(new Treechildren());
		}

		inParentNode.getTreechildren().appendChild(node);
		inParentNode.setLeaf(false);

		// The sibling goes under the same parent after this node, and the sub-predicate goes under
		// this node. A chain A (next B, sub C) therefore gives root → A, B and A → C, with order
		// kept. Recursion depth grows with chain length.
		if(Objects.nonNull(siblingNode)){
			buildEntityMappingTreeNode(inParentNode, siblingNode);
		}
		if(Objects.nonNull(childNode)){
			buildEntityMappingTreeNode(node, childNode);
		}

		// Double-clicking a leaf opens the inner widget's set-value dialog. On a branch it toggles
		// the open state, drops the node's mapped field values and rebuilds its label from
		// toString().
		node.addEventListener("onDoubleClick", event -> {
			if(node.isLeaf()){
				_predicateFormWidget.openSetValueForNode();
			}else{
				node.setOpen(!node.isOpen());
				node.setFieldValues(null);
				node.setLabel(node.toString());
			}
		});
	}

	/**
	 * Builds a ValueHolder for the Entity Mapping Predicate
	 * @param inRootNode The Rule Root Tree Node.
	 * @return Generated ValueHolder.
	 */
	private static ValueHolder buildValueObjectFromEntityMapping(ZPredicateTreeNode inRootNode) {
		// A missing root gives a null value.
		if(Objects.isNull(inRootNode)){
			return null;
		}

		// Reverse of buildEntityMappingTreeNode: this node's fields go into the object, the next
		// ZPredicateTreeNode sibling becomes the next predicate and the first child becomes the
		// sub-predicate, each built recursively. Starting at A in root → A, B; A → C gives A with
		// next B and sub C.
		ValueObject valueObject = new ValueObject("EntityMappingPredicate");

		valueObject.setFieldValue(ArgoField.EMAPP_METAFIELD, inRootNode.getMetafieldId());
		valueObject.setFieldValue(ArgoField.EMAPP_VERB, inRootNode.getVerb());
		valueObject.setFieldValue(ArgoField.EMAPP_VALUE, inRootNode.getValue());
		valueObject.setFieldValue(ArgoField.EMAPP_UI_VALUE, inRootNode.getUiValue());
		valueObject.setFieldValue(ArgoField.EMAPP_NEGATED,  inRootNode.isNegated());
		valueObject.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, inRootNode.getFieldValues());
		Component siblingNode = inRootNode.getNextSibling();

		// A sibling of any other component type ends the chain.
		if(Objects.nonNull(siblingNode) && siblingNode instanceof ZPredicateTreeNode){
			valueObject.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE,
					buildValueObjectFromEntityMapping((ZPredicateTreeNode) siblingNode));
		}

		Treechildren children = inRootNode.getTreechildren();
		if(Objects.nonNull(children) && children.getFirstChild() instanceof ZPredicateTreeNode){
			valueObject.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE,
					buildValueObjectFromEntityMapping((ZPredicateTreeNode) children.getFirstChild()));
		}

		return valueObject;
	}

    @Override
    public void setMetafields(MetafieldIdList inPredicateFields,
                              boolean inSortByLabel,
                              MetafieldIdList inMapToFields, PropertyKey inDialogTitle) {
        // The map-to fields go to the inner widget's setFieldValues, and the dialog title is
        // translated before it reaches the filter controller.
        getPredicateFormWidget().setPredicateFields(inPredicateFields, inSortByLabel);
        getPredicateFormWidget().setFieldValues(inMapToFields);
        getPredicateFormWidget().getFilterController().setFilterSetValueTitle(
                FrameworkPresentationUtils.getTranslation(inDialogTitle));
    }

    @Override
    public ICarinaWidget getMetafieldFormWidget(MetafieldId inMetafieldId) {
        // Returns null for every metafield; this widget keeps no per-field widgets.
        return null;
    }

    @Override
    public IAdapterButton getApplyAdaptorButton() {
        return getPredicateFormWidget().getApplyButton();
    }

    @Override
    public void setShowApplyButton(boolean inShow) {
        IAdapterButton applyButton = getApplyAdaptorButton();
        // Guards against an inner widget that has no apply button.
        if (applyButton != null) {
            applyButton.setVisibility(inShow);
        }
    }

    @Override
    public void setViewOnly(boolean inViewOnly) {

    }

    private ZPredicateFormWidget getPredicateFormWidget() {
        return _predicateFormWidget;
    }

    /**
     * Focus is not taken by this widget.
     */
    @Override
    public boolean requestFocus() {
        return false;
    }

    /**
     * Disposes widget.
     */
    public void dispose() {
        if(Objects.nonNull(getPredicateFormWidget())){
            getPredicateFormWidget().dispose();
        }
    }

    /**
     * Get the value of the form widget
     */
    @Override
    @Nullable
    public Object getValue() {
        if (Objects.nonNull(getPredicateFormWidget())) {
            // Rebuilt from the tree on each call, so every read returns a new ValueObject that
            // reflects the current edits.
            return buildValueObjectFromEntityMapping(getPredicateFormWidget().getPredicateRootNode());
        } else {
            return null;
        }
    }

    @Override
    public void setValue(Object inValue) {
        setValue(inValue, false);
    }

    /**
     * Enables or disables the field widget
     */
    @Override
    public void setEnabled(boolean inEnable) {
        if(Objects.nonNull(getPredicateFormWidget())){
            getPredicateFormWidget().setEnabled(inEnable);
        }
    }

    /**
     * The 'required' property is not used by this widget.
     * @param inRequired
     */
    @Override
    public void setRequired(boolean inRequired) {

    }

    /**
     * Get the value of the form widget converted
     * Same as getValue
     */
    @Override
    @Nullable
    public Object getConvertedValue() {
        return getValue();
    }

    /**
     * Sets form field value
     * @param inValue
     * @param inSuppressNotification
     */
    @Override
    public void setValue(Object inValue, boolean inSuppressNotification){
        // A non-null value that is not a ValueHolder is only logged, and the current tree is left
        // as it is.
        if (!(inValue instanceof ValueHolder) && !Objects.isNull(inValue)) {
            LOGGER.error("ZEntityMappingForm value must be ValueHolder form value must be of type " +
                    "ValueHolder: " + inValue.getClass());
        }else{

            // Every load starts from a new OTHERWISE root with no field or value, so a null value
            // resets the editor to an empty rule set.
            ZPredicateTreeNode node = ZPredicateTreeNode.createEntityMappingTreeNode(null,
                    null, PredicateVerbEnum.OTHERWISE, null, null, false,
                    null, null, null,
                    null);

            if(Objects.nonNull(inValue)){
                buildEntityMappingTreeNode(node, (ValueHolder) inValue);
            }

            if(Objects.nonNull(getPredicateFormWidget())){
                // Replaces the inner widget's tree with the new root.
                getPredicateFormWidget().setValue(node, false);
            }
        }
    }

    /**
     * Gets the UI form value
     */
    @Nullable
    public String getUiValue() {
        if(Objects.nonNull(getPredicateFormWidget())){
            return getPredicateFormWidget().getUiValue();
        }else{
            return null;
        }
    }

    /*
     * Implementing ICarinaWidget
     */

    /**
     * Sets the css style class
     * @param inCssClass
     */
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    /**
     * Validates the input form
     * @throws BizViolation
     */
    public void validate() throws BizViolation {
        if(Objects.nonNull(getPredicateFormWidget())){
            getPredicateFormWidget().validate();
        }
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {

    }

    /**
     * Enter key listeners are not supported by this widget.
     *
     */
    public void addEnterKeyListener(ICarinaEventListener inListener) {

    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {

    }

    @Override
    public void handleEvent(String inEventName) {}

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _parentWidget;
    }

    /**
     * Sets the parent widget as this form widget input
     * @param inCarinaWidget
     */
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _parentWidget = inCarinaWidget;
    }

    /**
     * Event listeners are not supported by this widget.
     * @param inCarinaEventListener
     */
    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {

    }

    /**
     * Event listeners are not supported by this widget.
     * @param inCarinaEventListener
     */
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {

    }

    @Override
    public boolean isEnabled() {
        if (Objects.nonNull(getPredicateFormWidget())) {
            // Reports disabled when there is no inner widget.
            return getPredicateFormWidget().isEnabled();
        }
        return false;
    }

    @Override
    public void setVisibility(boolean inVisible) {
        this.setVisible(inVisible);
    }

    /**
     * Method to set the has changed enablers of parent form widget to this form widget
     */
    @Override
    public void addChangeEnablerFunctionality() {
        // Requires setParentCarinaWidget to have been called with a CarinaWidget first, otherwise
        // the cast or the call fails. The parent's enablers are appended to the filter
        // controller's list, so calling this twice adds them twice.
        List<ICarinaHasChangedEnabler> parenthasChangedEnablers = ((CarinaWidget) _parentWidget).getHasChangedEnablers();
        _predicateFormWidget.getFilterController().getHasChangedEnablers().addAll(parenthasChangedEnablers);
    }

    public void setTheToolTipText(String inText) {
        getPredicateFormWidget().setTheToolTipText(inText);
    }
    public void setParentFormController(IFormController inFormController) {_parentFormController = inFormController;}
    public IFormController getParentFormController() {return _parentFormController;}

}
