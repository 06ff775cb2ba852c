/*
 * A tree item for a predicate editor that keeps its data in a PredicateTreeNodeModel and exposes
 * the model's fields through delegating getters and setters. The factory methods build the model
 * with the current request context and take the label from the model's text. Only
 * createPredicateTreeNode also makes the row draggable and handles drops that move one node under
 * or beside another. The copy constructor rebuilds a whole subtree with copied models. The leaf
 * flag is stored on the node itself and decides where a dropped node lands.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.predicates.PredicateTreeNodeModel;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Treechildren;
import org.zkoss.zul.Treeitem;

public class ZPredicateTreeNode extends Treeitem {

  private static final long serialVersionUID = -1L;


  /**
   * Not serialized, so a deserialized node has a null model. Only toString and getValue guard
   * against that; the other delegates throw.
   */
  private transient PredicateTreeNodeModel _model;
  /**
   * Kept apart from the model. A leaf drop target receives the dropped node as a sibling rather
   * than a child.
   */
  private boolean                _isLeaf;

  public ZPredicateTreeNode() {
  }
  /**
   * Takes the leaf flag from the source's model, not from the source's own flag. Every child of
   * the source must be a ZPredicateTreeNode, and the copies get no drag-and-drop setup.
   */
  public ZPredicateTreeNode(ZPredicateTreeNode inNode) {
    this._model = PredicateTreeNodeModel.newInstance(inNode.getModel());
    this._isLeaf = inNode.getModel().isLeaf();
    if (inNode.getTreechildren() != null) {
      Treechildren treechildren = new Treechildren();
      for (Component node : inNode.getTreechildren().getChildren()) {
        treechildren.appendChild(new ZPredicateTreeNode((ZPredicateTreeNode) node));
      }
      super.appendChild(treechildren);
    }
    super.setLabel(inNode.toString());

  }

  public static ZPredicateTreeNode createPredicateTreeNode(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue, Object inUiValue, boolean inNegated, PredicateParmEnum inParmType, String inParmLabel, String inParmInternalName) {
    // Delegates with no alternate label.
    return createPredicateTreeNode(inMetafieldId, null, inVerb, inValue, inUiValue, inNegated, inParmType, inParmLabel, inParmInternalName);
  }

  public static ZPredicateTreeNode createPredicateTreeNode (MetafieldId inMetafieldId, String inAlternateLabel,
    PredicateVerbEnum inVerb, Object inValue, Object inUiValue, boolean inNegated, PredicateParmEnum inParmType, String inParmLabel, String inParmInternalName) {

    // Built with no field values and both trailing flags false, unlike in
    // createEntityMappingTreeNode.
    PredicateTreeNodeModel extract = new PredicateTreeNodeModel(inMetafieldId, inVerb, inValue, inUiValue, inNegated, inParmType, inParmLabel, inParmInternalName,
        null, ZkRequestContextFactory.currentZkRequestContext(), false, false);
    if (inAlternateLabel != null) {
      extract.setAlternateLabel(inAlternateLabel);
    }

    ZPredicateTreeNode treeNode = new ZPredicateTreeNode();

    treeNode.setModel(extract);
    // setLabel runs before getTreerow because ZK creates the Treerow when the label is set.
    treeNode.setLabel(treeNode.toString());
    boolean isLeaf = extract.isLeaf();
    treeNode.setLeaf(isLeaf);
    // Both drag and drop use the type "treenode", so a row accepts drops only from rows of that
    // type.
    treeNode.getTreerow().setDraggable("treenode");
    treeNode.getTreerow().setDroppable("treenode");
    treeNode.getTreerow().addEventListener(Events.ON_DROP, new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        DropEvent dropEvent = (DropEvent) inEvent;
        // The dragged component and the target are rows; their parents are the tree items.
        ZPredicateTreeNode sourceNode = ((ZPredicateTreeNode) dropEvent.getDragged().getParent());
        ZPredicateTreeNode destinationNode = ((ZPredicateTreeNode) dropEvent.getTarget().getParent());
        // A drop onto the node itself or onto one of its own descendants is ignored, since moving
        // a node into its own subtree would cut it off from the tree.
        if (sourceNode != destinationNode && !destinationNode.isNodeAncestor(sourceNode)) {
          sourceNode.getParent().removeChild(sourceNode);
          // Example: dragging A onto leaf B puts A in B's Treechildren beside B, while dragging A
          // onto non-leaf C makes A the last child of C.
          if (destinationNode.isLeaf()) {
            afterChildAdded(sourceNode, destinationNode);
          } else {
            if (destinationNode.getTreechildren() == null) {
              destinationNode.appendChild(new Treechildren());
            }
            destinationNode.getTreechildren().appendChild(sourceNode);
          }
        }
      }
    });
    return treeNode;
  }

  public static ZPredicateTreeNode createEntityMappingTreeNode(MetafieldId inMetafieldId, String inAlternateLabel, PredicateVerbEnum inVerb, Object inValue, Object inUiValue, boolean inNegated, PredicateParmEnum inParmType, String inParmLabel, String inParmInternalName, FieldValue[] inFieldValues) {
    // Unlike the drag-enabled factory, this one passes field values and sets both trailing flags
    // true, and it adds no drag-and-drop.
    PredicateTreeNodeModel model = new PredicateTreeNodeModel(inMetafieldId, inVerb, inValue, inUiValue, inNegated, inParmType, inParmLabel, inParmInternalName,
        inFieldValues, ZkRequestContextFactory.currentZkRequestContext(), true, true);
    if (inAlternateLabel != null) {
      model.setAlternateLabel(inAlternateLabel);
    }

    ZPredicateTreeNode treeNode = new ZPredicateTreeNode();
    treeNode.setModel(model);
    treeNode.setLabel(treeNode.toString());
    treeNode.setLeaf(model.isLeaf());
    return treeNode;
  }

  /**
   * Appends the new node at the end of the reference node's Treechildren, not directly after it,
   * and only if the reference node is visible. Otherwise the node, already removed by the drop
   * handler, stays out of the tree.
   */
  private static void afterChildAdded(ZPredicateTreeNode inNewNode, ZPredicateTreeNode inRefNode) {
    Treechildren children = (Treechildren) inRefNode.getParent();
    for (Object o: children.getChildren()) {
      ZPredicateTreeNode n = (ZPredicateTreeNode) o;
      if (n.isVisible() && n == inRefNode) {
        inNewNode.setParent(children);
        break;
      }
    }
  }

  @Override
  public String toString() {
    return _model != null ? _model.toString() : super.toString();
  }
  
  /**
   * Walks up the parents until it reaches the Tree, matching inNode on the way. The node must sit
   * beneath a Tree, because a detached chain reaches a null parent and throws.
   */
  public boolean isNodeAncestor(ZPredicateTreeNode inNode) {
      Component c = this.getParent();
      while (!(c instanceof Tree)) {
          if (c instanceof ZPredicateTreeNode && c == inNode) {
              return true;
          }
          c = c.getParent();
      }
      return false;
  }

  public boolean isNegated() {
    return _model.isNegated();
  }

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

  public void setParmType(PredicateParmEnum inParmType) {
    _model.setParmType(inParmType);
  }

  @Override
  public Object getValue() {
    // Returns null when no model is set, unlike the other delegates.
    return _model != null ? _model.getValue() : null;
  }

  @Override
  public void setValue(Object inValue) {
    _model.setValue(inValue);
  }

  public String getParmInternalName() {
    return _model.getParmInternalName();
  }

  public void setParmInternalName(String inParmInternalName) {
    _model.setParmInternalName(inParmInternalName);
  }

  public PredicateTreeNodeModel getModel() {
    return _model;
  }

  public void setModel(PredicateTreeNodeModel inModel) {
    _model = inModel;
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

  public void setMetafieldId(MetafieldId inMetafieldId) {
    _model.setMetafieldId(inMetafieldId);
  }

  public FieldValue[] getFieldValues() {
    return _model.getFieldValues();
  }

  public void setFieldValues(FieldValue[] inValues) {
    _model.setFieldValues(inValues);
  }

  public boolean isLeaf() {
    return _isLeaf;
  }

  public void setLeaf(boolean inLeaf) {
    this._isLeaf = inLeaf;
  }
  
  /**
   * True when the item has child items, as reported by Treeitem.isEmpty.
   */
  public boolean hasChildren() {
    return !super.isEmpty();
  }

  @Override
  public boolean equals(Object inO) {
    if (this == inO) return true;
    if (inO == null || getClass() != inO.getClass()) return false;
    ZPredicateTreeNode that = (ZPredicateTreeNode) inO;
    return new EqualsBuilder()
        .appendSuper(super.equals(inO))
        .append(isLeaf(), that.isLeaf())
        .append(getModel(), that.getModel())
        .isEquals();
  }
  @Override
  public int hashCode() {
    // The hash is built from the model and the leaf flag, so setModel or setLeaf changes it; avoid
    // calling them while the node is in a hash-based collection.
    return new HashCodeBuilder(17, 37)
        .append(getModel())
        .append(isLeaf())
        .toHashCode();
  }

}
