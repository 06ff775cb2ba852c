/*
 * Tree node for a predicate editor that keeps all its predicate data in a PredicateTreeNodeModel
 * and forwards each getter, setter and toString to it. Nodes are built through the static
 * factories. One builds an ordinary predicate node with parameter details and an optional
 * alternate label; the other builds an entity mapping node carrying field values. Both capture the
 * current ULC request context and copy the model's leaf flag onto the node. deepCopy rebuilds a
 * node and its whole subtree through the same factories, so the copy gets newly constructed
 * models. A node made with the plain constructor has no model until setModel is called.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.predicates.PredicateTreeNodeModel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.FieldValue;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.Nullable;

/**
 * Predicate tree node, backed by a {@link PredicateTreeNodeModel}.
 */
public class PredicateTreeNode extends DefaultMutableTreeNode {

    /**
     * Null until setModel is called. Every accessor below dereferences it, so they throw
     * NullPointerException on a node that was never given a model.
     */
    private PredicateTreeNodeModel _model;

    /**
     * Predicate tree node factory method
     * @param inMetafieldId Metafield
     * @param inVerb Verb
     * @param inValue Value
     * @param inUiValue User-friendly display value
     * @param inNegated Negation/NOT
     * @param inParmType Parameter type
     * @param inParmLabel Parameter user-friendly label
     * @param inParmInternalName Parameter's property name
     * @return {@code PredicateTreeNode}
     */
    public static PredicateTreeNode createPredicateTreeNode(MetafieldId inMetafieldId,
                                                            PredicateVerbEnum inVerb,
                                                            Object inValue,
                                                            Object inUiValue,
                                                            boolean inNegated,
                                                            PredicateParmEnum inParmType,
                                                            final String inParmLabel, String inParmInternalName) {
        // Delegates with a null alternate label, so setAlternateLabel is never called on the
        // model.
        return createPredicateTreeNode(inMetafieldId, null, inVerb, inValue, inUiValue, inNegated, inParmType, inParmLabel, inParmInternalName);
    }

    /**
     * Predicate tree node factory method
     * @param inMetafieldId Metafield
     * @param inAlternateLabel Alternate label
     * @param inVerb Verb
     * @param inValue Value
     * @param inUiValue User-fiendly display value
     * @param inNegated Negation/NOT
     * @param inParmType Parameter type
     * @param inParmLabel Parameter user-friendly label
     * @param inParmInternalName Parameter's property name
     * @return {@code PredicateTreeNode}
     */
    public static PredicateTreeNode createPredicateTreeNode(MetafieldId inMetafieldId,
                                                            @Nullable String inAlternateLabel,
                                                            PredicateVerbEnum inVerb,
                                                            Object inValue,
                                                            Object inUiValue,
                                                            boolean inNegated,
                                                            PredicateParmEnum inParmType,
                                                            final String inParmLabel, String inParmInternalName) {

        // The model captures the current request context, so this must run where a ULC request
        // context is current. This factory passes null field values and false for the last two
        // flags, whereas the entity-mapping factory passes field values and true for both.
        PredicateTreeNodeModel model = new PredicateTreeNodeModel(inMetafieldId, inVerb, inValue, inUiValue, inNegated,
                                                                  inParmType, inParmLabel, inParmInternalName, null,
                                                                  UlcRequestContextFactory.currentUlcRequestContext(), false, false);
        if (inAlternateLabel != null) {
            model.setAlternateLabel(inAlternateLabel);
        }

        PredicateTreeNode treeNode = new PredicateTreeNode();
        treeNode.setModel(model);
        // The node's leaf flag is taken from the model once, at creation; deepCopy later overrides
        // it based on the child count.
        boolean isLeaf = model.isLeaf();
        treeNode.setLeaf(isLeaf);

        return treeNode;
    }

    /**
     * Entity mapping node factory method
     * @param inMetafieldId Metafield
     * @param inVerb Verb
     * @param inValue Value
     * @param inUiValue User-fiendly display value
     * @param inNegated Negation/NOT
     * @param inFieldValues Field value mapping for import
     * @return {@code PredicateTreeNode}
     */
    public static PredicateTreeNode createEntityMappingTreeNode(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue, Object inUiValue, boolean inNegated,
                                                                FieldValue[] inFieldValues) {
        // Entity mapping nodes carry no parameter: the parameter type is fixed to NO_PARM, and the
        // parameter label and internal name are null.
        PredicateTreeNodeModel model = new PredicateTreeNodeModel(inMetafieldId, inVerb, inValue, inUiValue, inNegated, PredicateParmEnum.NO_PARM,
                null, null, inFieldValues, UlcRequestContextFactory.currentUlcRequestContext(), true, true);

        PredicateTreeNode treeNode = new PredicateTreeNode();
        treeNode.setModel(model);
        boolean isLeaf = model.isLeaf();
        treeNode.setLeaf(isLeaf);
        return treeNode;
    }
    
    @Override
    public String toString() {
        return _model.toString();
    }

    public PredicateTreeNode deepCopy() {
        
        PredicateTreeNode sourceNode = null; 
        // The model's entity-mapping flag picks the factory, so the copy keeps its node kind. A
        // predicate node is rebuilt through the overload without an alternate label.
        if (_model.isEntityMappingNode()) {
            sourceNode = createEntityMappingTreeNode(_model.getMetafieldId(), _model.getVerb(),
                _model.getValue(), _model.getUiValue(), _model.isNegated(), _model.getFieldValues());
        } else {
            sourceNode = createPredicateTreeNode(_model.getMetafieldId(), _model.getVerb(),
                                                 _model.getValue(), _model.getUiValue(), _model.isNegated(),
                                                 _model.getParmType(), _model.getParmLabel(), _model.getParmInternalName());
        }
        int childCount = getChildCount();
        
        // Leaf state follows the actual children rather than the model. For example, a node with
        // two children gives a non-leaf copy even if its model reports a leaf, and a childless
        // node gives a leaf copy.
        if (childCount>0) {
            sourceNode.setLeaf(false);
        } else {
            sourceNode.setLeaf(true);
        }
        
        for (int i = 0; i < childCount; i++) {
            // Each child must be a PredicateTreeNode, or the cast throws ClassCastException.
            // Children are copied recursively and appended in their original order.
            PredicateTreeNode childNode = (PredicateTreeNode) getChildAt(i);
            PredicateTreeNode copyChildNode = childNode.deepCopy();
            sourceNode.add(copyChildNode);
        }
        
        return sourceNode;
    }

    public boolean isNegated() {
        return _model.isNegated();
    }

    /**
     * Setters write to the node's model, so any other node given the same model through setModel
     * sees the change. Nodes from deepCopy are built on newly constructed models.
     */
    public void setNegated(boolean inIsNegated) {
        _model.setNegated(inIsNegated);
    }

    public String getParmLabel() {
        return _model.getParmLabel();
    }

    public void setParmLabel(String inParmLabel) {
        _model.setParmLabel(inParmLabel);
    }

    public Object getUiValue() {
        return _model.getUiValue();
    }

    public void setUiValue(Object inUiValue) {
        _model.setUiValue(inUiValue);
    }

    public PredicateParmEnum getParmType() {
        return _model.getParmType();
    }

    /**
     * Gets the value.
     *
     * @return the value.
     */
    public Object getValue() {
        return _model.getValue();
    }

    /**
     * Sets the value.
     *
     * @param inValue The value to set.
     */
    public void setValue(Object inValue) {
        _model.setValue(inValue);
    }

    public void setParmType(PredicateParmEnum inParmType) {
        _model.setParmType(inParmType);
    }

    public String getParmInternalName() {
        return _model.getParmInternalName();
    }

    public void setParmInternalName(String inParmInternalName) {
        _model.setParmInternalName(inParmInternalName);
    }

    public PredicateVerbEnum getVerb() {
        return _model.getVerb();
    }

    public void setVerb(PredicateVerbEnum inVerb) {
        _model.setVerb(inVerb);
    }

    public MetafieldId getMetafieldId() {
        return _model.getMetafieldId();
    }

    public FieldValue[] getFieldValues() {
        return _model.getFieldValues();
    }

    public void setFieldValues(FieldValue[] inValues) {
        _model.setFieldValues(inValues);
    }

    /**
     * Sets the metafieldId.
     *
     * @param inMetafieldId The metafieldId to set.
     */
    public void setMetafieldId(MetafieldId inMetafieldId) {
        _model.setMetafieldId(inMetafieldId);
    }

    /**
     * Replaces the model without touching the leaf flag; the factories call setLeaf themselves
     * right after this.
     */
    public void setModel(PredicateTreeNodeModel inModel) {
        _model = inModel;
    }
    
}
