/*
 * Edits an entity-mapping predicate as a tree held by an EntityMappingViewController, and converts
 * between a linked ValueHolder chain and a tree of PredicateTreeNode objects. internalSetValue
 * keeps the incoming value, rebuilds the tree from it under a placeholder OTHERWISE root, and
 * installs that tree on the controller. internalGetValue returns the kept value unchanged while
 * the controller reports no alteration; otherwise it walks the tree back into a new ValueObject
 * chain. A tree-model listener, added and removed on demand, turns every tree change into a
 * FormValueEvent. The component is disabled when it is configured and is enabled again each time a
 * value is set.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.argo.ulc.server.application.controller.EntityMappingViewController;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeModelListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateTreeNode;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;
import com.solvozo.base.application.tree.DefaultTreeModel;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EntityMappingFormWidget extends AbstractFormWidget implements IEntityMappingWidget {

    private static final Logger LOGGER = Logger.getLogger(EntityMappingFormWidget.class);

    /**
     * Created in the constructor and used for the lifetime of the widget; the panel, tree, buttons
     * and metafield dialog all come from it, and this class mostly delegates to it.
     */
    private final EntityMappingViewController _entityMappingController;
    /**
     * Holds the value from the last internalSetValue, so an unedited value is returned as the same
     * object instead of being rebuilt from the tree.
     */
    private Object _initialValue;
    /**
     * Non-null only while registered on the tree model; the null check in
     * addListenerSupportIfNeeded keeps it from being registered twice.
     */
    private ITreeModelListener _treeModelListener;

    public EntityMappingFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
        _entityMappingController = new EntityMappingViewController();
    }

    @Override
    public void setMetafields(MetafieldIdList inPredicateFields, boolean inSortByLabel, MetafieldIdList inMapToFields,
                              PropertyKey inDialogTitle) {
        _entityMappingController.setMetafields(inPredicateFields, inSortByLabel, inMapToFields, inDialogTitle);
    }

    @Override
    public ICarinaWidget getMetafieldFormWidget(MetafieldId inMetafieldId) {
        // Looks the widget up in the controller's metafield dialog by id.
        return _entityMappingController.getMetafieldDialog().getFormWidget(inMetafieldId);
    }

    @Override
    protected ULCComponent createComponent() {
        // The widget does not build its own UI; it shows the controller's panel.
        return _entityMappingController.getPanel().getComponent();
    }

    @Override
    public Class<?>[] getSupportedValueClasses() {
        // Matches internalSetValue, which only converts ValueHolder values and logs anything else.
        return new Class<?>[] { ValueHolder.class};
    }

    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    @Override
    public LayoutHints getLayoutHints() {
        return new LayoutHints(true, true);
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        _entityMappingController.attachHasChangedSource(inHasChangedEnabler);
    }

    @Override
    protected Object internalGetValue() throws BizViolation {
        if (!_entityMappingController.isValueAltered()) {
            return _initialValue;
        }
        PredicateTreeNode rootNode = (PredicateTreeNode) _entityMappingController.getTreeModel().getRoot();
        // A root with no children means no predicates, so the value is null rather than an empty
        // chain.
        if (rootNode.getChildCount() <= 0) {
            return null;
        }
        // Conversion starts at the root's first child; the OTHERWISE placeholder root is never
        // part of the result.
        return treeNode2EntityMappingDto(rootNode, 0, null, null);
    }

    /**
     * @param inValue a ValueHolder
     */
    @Override
    protected void internalSetValue(Object inValue) throws BizViolation {
        _initialValue = inValue;
        // Placeholder root with no metafield, value or mapped values and not negated; the real
        // predicates become its children.
        PredicateTreeNode root = PredicateTreeNode.createEntityMappingTreeNode(null, PredicateVerbEnum.OTHERWISE, null, null, false, null);
        // A null value leaves the root empty, and a value of any other class is logged and also
        // leaves it empty.
        if (inValue instanceof ValueHolder) {
            entityMappingDto2Tree(root, (ValueHolder) inValue);
        } else if (inValue != null) {
            LOGGER.log(Level.ERROR, "predicate form value must be of type ValueHolder: " + inValue.getClass());
        }
        // Replaces the whole model rather than editing the old one, so no nodes from an earlier
        // value remain.
        _entityMappingController.setTreeModel(new DefaultTreeModel(root));
        notifyListeners(new FormValueEvent(this));
        ViewHelper.setEnabled(getComponent(), true); //tree nodes are enabled.
        _entityMappingController.getExpandAllButton().setEnabler(_entityMappingController.getTree().getSelectionModel());
        // The expand-all button follows the tree selection, while the update-criterion button
        // starts disabled after every new value.
        _entityMappingController.getUpdateCriterionButton().setEnabled(false);
    }

    @Override
    protected void configureComponent() {
        super.configureComponent();
        //disabled until a value is set
        ViewHelper.setEnabled(getComponent(), false);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // The listener is built and registered once; later calls do nothing until
        // removeListenerSupportIfNeeded clears it.
        if (_treeModelListener == null) {
            // All four callbacks send the same FormValueEvent, so a node edit, insert, removal or
            // structure change each counts as a value change.
            _treeModelListener = new AbstractCarinaTreeModelListener() {
                @Override
                protected void safeTreeNodesChanged(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(EntityMappingFormWidget.this));
                }

                @Override
                protected void safeTreeNodesInserted(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(EntityMappingFormWidget.this));
                }

                @Override
                protected void safeTreeNodesRemoved(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(EntityMappingFormWidget.this));
                }

                @Override
                protected void safeTreeStructureChanged(TreeModelEvent inEvent) {
                    notifyListeners(new FormValueEvent(EntityMappingFormWidget.this));
                }
            };
            // Registers on whichever model the tree holds at the moment of this call.
            _entityMappingController.getTree().getModel().addTreeModelListener(_treeModelListener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        if (_treeModelListener != null) {
            _entityMappingController.getTree().getModel().removeTreeModelListener(_treeModelListener);
            // Cleared so that a later addListenerSupportIfNeeded registers a fresh listener.
            _treeModelListener = null;
        }
    }

    /**
     * Turns child inThisNodeIndex of inParentNode into a ValueObject, links it as sub-predicate of
     * inParentVao or as next predicate of inSiblingVao, then recurses into the next sibling and
     * the first child. Example: root children A, B with A having child C; the call (root, 0)
     * builds A, calls (root, 1, null, A) to set A.next = B, then (A, 0, A, null) to set A.sub = C,
     * and returns A. Siblings are chained by recursion, so depth grows with the sibling count.
     */
    private ValueHolder treeNode2EntityMappingDto(PredicateTreeNode inParentNode, int inThisNodeIndex, ValueObject inParentVao,
                                                  ValueObject inSiblingVao) {

        PredicateTreeNode thisNode = (PredicateTreeNode) inParentNode.getChildAt(inThisNodeIndex);
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        vao.setFieldValue(ArgoField.EMAPP_METAFIELD, thisNode.getMetafieldId());
        vao.setFieldValue(ArgoField.EMAPP_VERB, thisNode.getVerb());
        vao.setFieldValue(ArgoField.EMAPP_VALUE, thisNode.getValue());
        vao.setFieldValue(ArgoField.EMAPP_NEGATED, thisNode.isNegated());
        vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, thisNode.getUiValue());
        // Both links start null so the last sibling and each leaf end their chains; the later
        // recursive calls fill them in on this vao.
        vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
        vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
        vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, thisNode.getFieldValues());

        // Calls in this class pass at most one of the two links: a parent for a first child, a
        // sibling for each later one.
        if (inParentVao != null) {
            inParentVao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, vao);
        }
        if (inSiblingVao != null) {
            inSiblingVao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, vao);
        }

        int nextNodeIndex = inThisNodeIndex + 1;
        if (nextNodeIndex < inParentNode.getChildCount()) {
            treeNode2EntityMappingDto(inParentNode, nextNodeIndex, null, vao);
        }
        if (thisNode.getChildCount() > 0) {
            treeNode2EntityMappingDto(thisNode, 0, vao, null);
        }

        return vao;
    }

    /**
     * Inverse of treeNode2EntityMappingDto: appends a node for this predicate under inParent, then
     * builds the sub-predicate chain under that new node and the next-predicate chain under the
     * same parent, so a next chain A, B, C becomes three siblings in that order.
     */
    private void entityMappingDto2Tree(PredicateTreeNode inParent, ValueHolder inPredicateVao) {
        MetafieldId mfid = (MetafieldId) inPredicateVao.getFieldValue(ArgoField.EMAPP_METAFIELD);
        PredicateVerbEnum verb = (PredicateVerbEnum) inPredicateVao.getFieldValue(ArgoField.EMAPP_VERB);
        Object value = inPredicateVao.getFieldValue(ArgoField.EMAPP_VALUE);
        Object uivalue = inPredicateVao.getFieldValue(ArgoField.EMAPP_UI_VALUE);
        // EMAPP_NEGATED must hold a non-null Boolean because it is unboxed here.
        boolean isNegated = (Boolean) inPredicateVao.getFieldValue(ArgoField.EMAPP_NEGATED);
        ValueHolder nextVao = (ValueHolder) inPredicateVao.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE);
        ValueHolder subVao = (ValueHolder) inPredicateVao.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE);
        FieldValue[] fieldValues = (FieldValue[])inPredicateVao.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);

        PredicateTreeNode node = PredicateTreeNode.createEntityMappingTreeNode(mfid, verb, value, uivalue, isNegated, fieldValues);
        // The parent, including the placeholder root, is marked non-leaf before it gets its child.
        inParent.setLeaf(false);
        inParent.add(node);

        if (subVao != null) {
            entityMappingDto2Tree(node, subVao);
        }
        if (nextVao != null) {
            entityMappingDto2Tree(inParent, nextVao);
        }
    }

    public boolean isShowApplyButton() {
        // Forces the component to be built before the button is read.
        initComponentIfNeeded();
        return _entityMappingController.getApplyButton().isVisible();
    }

    @Override
    public void setShowApplyButton(boolean inShow) {
        initComponentIfNeeded();
        _entityMappingController.getApplyButton().setVisible(inShow);
    }

    @Override
    public void setViewOnly(boolean inViewOnly) {
        _entityMappingController.setViewOnly(inViewOnly);
    }

    public ULCButton getApplyButton() {
        initComponentIfNeeded();
        return _entityMappingController.getApplyButton();
    }

    @Override
    public IAdapterButton getApplyAdaptorButton() {
        // Relies on the controller's apply button being a ULCCarinaButton; any other class fails
        // the cast.
        return (ULCCarinaButton) getApplyButton();
    }

    public EntityMappingViewController getEntityMappingViewController() {
        initComponentIfNeeded();
        return _entityMappingController;
    }

    @Override
    public void setVisibility(boolean inVisible) {
        setVisible(inVisible);
    }

    @Override
    public void setEnabled(boolean inEnable) {
        super.setEnabled(inEnable);
        // When disabled, the tree is fully expanded and the enclosing scroll pane's bars are
        // re-enabled, so the whole mapping can still be scrolled through and read.
        if (!inEnable) {
            getEntityMappingViewController().expandAll();
            ULCContainer parent = getEntityMappingViewController().getTree().getParent();
            if (parent instanceof ULCScrollPane) {
                ULCScrollPane scrollPane = (ULCScrollPane) parent;
                scrollPane.getHorizontalScrollBar().setEnabled(true);
                scrollPane.getVerticalScrollBar().setEnabled(true);
            }
        }
    }
}
