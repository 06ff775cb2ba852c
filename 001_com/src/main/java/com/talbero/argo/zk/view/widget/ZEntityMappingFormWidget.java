/*
 * Edits an entity-mapping rule tree by wrapping a ZPredicateFormWidget set up for mapping, and
 * translates between its tree nodes and a linked chain of ValueHolders. setValue turns the chain
 * into ZPredicateTreeNodes under a fresh OTHERWISE root and hands that root to the form widget.
 * getValue walks the form widget's root node back into ValueObjects. In both directions,
 * EMAPP_NEXT_PREDICATE links a predicate to its next sibling and EMAPP_SUB_PREDICATE links it to
 * its first child. Most IAdapterWidget calls delegate to the wrapped form widget, and several
 * listener and event methods do nothing.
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Treechildren;

@SuppressWarnings("serial")
public class ZEntityMappingFormWidget extends Div implements IAdapterWidget, IEntityMappingWidget {

    public ZEntityMappingFormWidget(FieldUsage inFieldUsage) {
        initialize(inFieldUsage);
    }

    private void initialize(FieldUsage inFieldUsage) {
        _predicateFormWidget = buildPredicateFormWidget(inFieldUsage, null);
        // Both the form widget and this Div take vflex 1, so the predicate tree stretches to the
        // height the container gives.
        _predicateFormWidget.setVflex("1");
        appendChild(_predicateFormWidget);
        this.setVflex("1");
    }

    /**
     * The initial value goes through setValue. A null gives a tree holding only the root node, and
     * a value that is not a ValueHolder is logged and ignored.
     */
    public static ZEntityMappingFormWidget newInstance(@NotNull FieldUsage inFieldUsage, @Nullable final Object inInitValue) {
        ZEntityMappingFormWidget zEntityMappingFormWidget = new ZEntityMappingFormWidget(inFieldUsage);
        zEntityMappingFormWidget.setValue(inInitValue);
        return zEntityMappingFormWidget;
    }

    /**
     * Builds ZPredicateFormWidget configured for entity mapping, with parameterization hidden
     */
    private static ZPredicateFormWidget buildPredicateFormWidget(FieldUsage inFieldUsage, @Nullable final Object inValue) {

        // initialize passes null here, so the form widget starts empty and setValue fills it
        // later.
        ZPredicateFormWidget predicateFormWidget = ZPredicateFormWidget.newInstanceForEntityMapping(inFieldUsage, inValue);
        //  set predicate form widget title
        predicateFormWidget.setTitle(
                FrameworkPresentationUtils.getTranslation(
                        PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_MAPPING_RULES));
        // set Save button title
        predicateFormWidget.getApplyButton().setButtonLabel(
                FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SAVE));
        predicateFormWidget.getApplyButton().setIcon(FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);
        predicateFormWidget.setShowApplyButton(true);
        // show buttons used for mapping
        predicateFormWidget.getButtonById("addSubCriteriaButton").setVisible(true);
        predicateFormWidget.getButtonById("addOtherwiseButton").setVisible(true);
        predicateFormWidget.getButtonById("setValueButton").setVisible(true);

        // remove or hide unused buttons
        predicateFormWidget.getButtonById("addAndFilterButton").detach();
        predicateFormWidget.getButtonById("addOrFilterButton").detach();
        predicateFormWidget.getButtonById("negateButton").detach();
        predicateFormWidget.getButtonById("parameterizeButton").setVisible(false);
        return predicateFormWidget;
    }

    /**
     * Builds tree nodes under the parent node from the predicate value holder hierarchy
     */
    private void buildEntityMappingTreeNode(@NotNull ZPredicateTreeNode inParentNode, @NotNull ValueHolder inValueHolder) {
        // Reads one mapping predicate. A missing EMAPP_NEGATED counts as false, and
        // parameterization is always recorded as NO_PARM.
        MetafieldId metafieldId = (MetafieldId) inValueHolder.getFieldValue(ArgoField.EMAPP_METAFIELD);
        PredicateVerbEnum verb = (PredicateVerbEnum) inValueHolder.getFieldValue(ArgoField.EMAPP_VERB);
        Object value = inValueHolder.getFieldValue(ArgoField.EMAPP_VALUE);
        Object uiValue = inValueHolder.getFieldValue(ArgoField.EMAPP_UI_VALUE);
        boolean isNegated = BooleanUtils.isTrue((Boolean) inValueHolder.getFieldValue(ArgoField.EMAPP_NEGATED));
        ValueHolder siblingNode = (ValueHolder) inValueHolder.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE);
        ValueHolder childNode = (ValueHolder) inValueHolder.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE);
        FieldValue[] fieldValues = (FieldValue[]) inValueHolder.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);
        ZPredicateTreeNode node = ZPredicateTreeNode.createEntityMappingTreeNode(
                metafieldId, null, verb, value, uiValue, isNegated, PredicateParmEnum.NO_PARM, null, null, fieldValues);
        // The Treechildren container is created on first use so the parent can hold nodes. Marking
        // the parent non-leaf lets it be expanded.
        if (Objects.isNull(inParentNode.getTreechildren())) {
            inParentNode.appendChild(new Treechildren());
        }
        inParentNode.getTreechildren().appendChild(node);
        inParentNode.setLeaf(false);
        // Siblings are appended under the same parent after this node, and sub-predicates under
        // this node, so order is kept. For example, A with next B and sub C yields parent children
        // [A, B] and A's children [C]. Recursion depth grows with the length of each chain.
        if (Objects.nonNull(siblingNode)) {
            buildEntityMappingTreeNode(inParentNode, siblingNode);
        }
        if (Objects.nonNull(childNode)) {
            buildEntityMappingTreeNode(node, childNode);
        }
        // Double-clicking a leaf opens the form widget's set-value dialog. On a branch, it toggles
        // expansion, clears the node's mapped values and refreshes the label from toString.
        node.addEventListener(Events.ON_DOUBLE_CLICK, inEvent -> {
            if (node.isLeaf()) {
                _predicateFormWidget.openSetValueForNode();
            } else {
                node.setOpen(!node.isOpen());
                node.setFieldValues(null);
                node.setLabel(node.toString());
            }
        });
    }

    /**
     * Recursive method to build ValueObject with nested criterias.
     */
    private static ValueHolder buildValueObjectFromEntityMapping(ZPredicateTreeNode inRootNode) {
        // Works as the inverse of buildEntityMappingTreeNode: each node's next sibling becomes
        // EMAPP_NEXT_PREDICATE and its first child becomes EMAPP_SUB_PREDICATE, so the returned
        // chain mirrors the tree. A null node ends a chain with null.
        if (Objects.isNull(inRootNode)) {
            return null;
        }
        ValueObject object = new ValueObject("EntityMappingPredicate");
        object.setFieldValue(ArgoField.EMAPP_METAFIELD, inRootNode.getMetafieldId());
        object.setFieldValue(ArgoField.EMAPP_VERB, inRootNode.getVerb());
        object.setFieldValue(ArgoField.EMAPP_VALUE, inRootNode.getValue());
        object.setFieldValue(ArgoField.EMAPP_UI_VALUE, inRootNode.getUiValue());
        object.setFieldValue(ArgoField.EMAPP_NEGATED, inRootNode.isNegated());
        object.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, inRootNode.getFieldValues());

        Component nextSibling = inRootNode.getNextSibling();

        // A sibling that is not a ZPredicateTreeNode ends the sibling chain, and nothing after it
        // is read.
        if (Objects.nonNull(nextSibling) && nextSibling instanceof ZPredicateTreeNode) {
            object.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, buildValueObjectFromEntityMapping((ZPredicateTreeNode) nextSibling));
        }

        Treechildren children = inRootNode.getTreechildren();
        if (Objects.nonNull(children)) {
            // Only the first child is followed here. The remaining children are reached through
            // that child's own sibling links.
            if (children.getFirstChild() instanceof ZPredicateTreeNode) {
                object.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE,
                        buildValueObjectFromEntityMapping((ZPredicateTreeNode) children.getFirstChild()));
            }
        }

        return object;
    }

    // implementation  IEntityMappingWidget methods

    @Override
    public void setMetafields(MetafieldIdList inPredicateFields,
                              boolean inSortByLabel,
                              MetafieldIdList inMapToFields,
                              PropertyKey inDialogTitle) {
        getPredicateFormWidget().setPredicateFields(inPredicateFields, inSortByLabel);
        getPredicateFormWidget().setFieldValues(inMapToFields);
        // The title key is translated here, so callers pass a PropertyKey rather than display
        // text.
        getPredicateFormWidget().getFilterController().setFilterSetValueTitle(
                FrameworkPresentationUtils.getTranslation(inDialogTitle));
    }

    @Override
    public ICarinaWidget getMetafieldFormWidget(MetafieldId inMetafieldId) {
        // No per-metafield widget exists here, so callers always get null.
        return null;
    }

    @Override
    public IAdapterButton getApplyAdaptorButton() {
        return getPredicateFormWidget().getApplyButton();
    }

    @Override
    public void setShowApplyButton(boolean inShow) {
        IAdapterButton applyButton = getApplyAdaptorButton();
        // Nothing happens when the form widget has no apply button.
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

// implementation IAdapterWidget methods

    @Override
    public boolean requestFocus() {
        return false;
    }

    @Override
    public void dispose() {
        if (Objects.nonNull(getPredicateFormWidget())) {
            getPredicateFormWidget().dispose();
        }
    }

    @Override
    public @Nullable
    Object getValue() {
        if (Objects.nonNull(getPredicateFormWidget())) {
            // A new ValueObject chain is rebuilt from the current tree on each call.
            return buildValueObjectFromEntityMapping(getPredicateFormWidget().getPredicateRootNode());
        } else {
            return null;
        }
    }

    @Override
    public void setValue(Object inValue) {
        setValue(inValue, false);
    }

    @Override
    public void setEnabled(boolean inEnable) {
        if (Objects.nonNull(getPredicateFormWidget())) {
            getPredicateFormWidget().setEnabled(inEnable);
        }
    }

    @Override
    public void setRequired(boolean inRequired) {
    }

    @Override
    public @Nullable Object getConvertedValue() {
        // There is no separate conversion step; this returns the same chain as getValue.
        return getValue();
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        // A non-null value of another type is logged and ignored, leaving the current tree in
        // place. A null value falls through and resets the tree to a bare root.
        if(!(inValue instanceof ValueHolder) && !Objects.isNull(inValue)) {
            LOGGER.error("ZEntityMappingForm value must be ValueHolder form value must be of type ValueHolder: " + inValue.getClass());
            return;
        }
        // The predicates are built under a new OTHERWISE root with no metafield, and that root is
        // what the form widget receives.
        ZPredicateTreeNode parentNode = ZPredicateTreeNode.createEntityMappingTreeNode(null, null, PredicateVerbEnum.OTHERWISE, null,
                null, false, null, null, null, null);
        if(Objects.nonNull(inValue)) {
            buildEntityMappingTreeNode(parentNode, (ValueHolder) inValue);
        }
        if (Objects.nonNull(getPredicateFormWidget())) {
            // inSuppressNotification is not forwarded; the form widget always gets false.
            getPredicateFormWidget().setValue(parentNode, false);
        }
    }

    @Override
    public @Nullable
    String getUiValue() {
        if (Objects.nonNull(getPredicateFormWidget())) {
            return getPredicateFormWidget().getUiValue();
        }
        return null;
    }

    @Override
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    @Override
    public void validate() throws BizViolation {
        if (Objects.nonNull(getPredicateFormWidget())) {
            getPredicateFormWidget().validate();
        }
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {

    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
    }

    @Override
    public void handleEvent(String inEventName) {

    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _parentWidget;
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _parentWidget = inCarinaWidget;
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    }

    @Override
    public boolean isEnabled() {
        // Reports disabled when there is no form widget.
        if (Objects.nonNull(getPredicateFormWidget())) {
            return getPredicateFormWidget().isEnabled();
        }
        return false;
    }

    @Override
    public void setVisibility(boolean inVisible) {
        setVisible(inVisible);
    }

    @Override
    public void addChangeEnablerFunctionality() {
        // Requires setParentCarinaWidget to have been given a CarinaWidget first. The parent's
        // enablers are appended to the filter controller's list, so repeated calls add them again.
        List<ICarinaHasChangedEnabler> hasChangedEnablers = ((CarinaWidget)_parentWidget).getHasChangedEnablers();
        _predicateFormWidget.getFilterController().getHasChangedEnablers().addAll(hasChangedEnablers);
    }

    @Override
    public void setTheToolTipText(String inText) {
        getPredicateFormWidget().setTheToolTipText(inText);
    }

    @Override
    public void setParentFormController(IFormController inFormController) {
        _parentFormController = inFormController;
    }

    @Override
    public IFormController getParentFormController() {
        return _parentFormController;
    }

    /**
     * Built once by initialize. getValue, setValue and the delegating methods all go through it.
     */
    private ZPredicateFormWidget _predicateFormWidget;

    /**
     * Read by addChangeEnablerFunctionality to fetch the change enablers.
     */
    private ICarinaWidget _parentWidget;

    private IFormController _parentFormController;

    private static final Logger LOGGER = Logger.getLogger(ZEntityMappingFormWidget.class);

}
