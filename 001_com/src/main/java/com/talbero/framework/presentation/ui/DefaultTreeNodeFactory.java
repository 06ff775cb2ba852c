package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.ITreeObject;

import java.util.Collection;
import java.util.Iterator;

public class DefaultTreeNodeFactory implements ITreeNodeFactory {

  /**
   * Default implementation is to push all logic to the virtual <code>decorateNode</code> function.
   *
   * @param inTreeObject the object to be encapsulated within a tree node.
   * @return a tree node containing the object.
   * @see #decorateNode
   */
  public ITreeNode createRootNode(ITreeObject inTreeObject) {
    // An object that is already an ITreeNode is used as the root as is. Anything else is wrapped
    // at level 1 with no parent.
    ITreeNode rootNode;
    if (inTreeObject instanceof ITreeNode) {
      rootNode = (ITreeNode) inTreeObject;
    } else {
      // Construct a root node.
      rootNode = new BaseTreeNode(inTreeObject, inTreeObject.getText(), 1, null);
    }
    decorateNode(rootNode);

// The decorator cant actually construct the children now (it has to hand off back to us) so we'll take another pass to see if any childen have been added
    addDescendants(rootNode);

    return rootNode;
  }

  /**
   * Hook for node decoration.
   *
   * Default implementation does nothing, modifying the inNode is also the responsibility of the caller (since the
   * function returns void.)
   *
   * @param inNode the node to be decorated.
   */
  protected void decorateNode(ITreeNode inNode) {
  }

  /**
   * Descends only when the node's value is an ITreeObject, and null child collections are skipped.
   * A child that is already an ITreeNode is reused without addChild. A wrapped child is attached
   * to this node one level deeper, so a root at level 1 yields children at level 2.
   */
  protected void addDescendants(ITreeNode inNode) {
    if (inNode.getValue() instanceof ITreeObject) {
      ITreeObject treeobject = (ITreeObject) inNode.getValue();

      Collection<ITreeObject> children = treeobject.getChildren();
      if (children != null) {
        for (Iterator<ITreeObject> iterator = children.iterator(); iterator.hasNext();) {
          ITreeObject childTreeobject = iterator.next();

          ITreeNode node;
          if (childTreeobject instanceof ITreeNode) {
            node = (ITreeNode) childTreeobject;
          } else {
            // Construct a child node.
            node = new BaseTreeNode(childTreeobject, childTreeobject.getText(), inNode.getNodeLevel() + 1, inNode);
            inNode.addChild(node);
          }

          decorateNode(node);
// The decorator cant actually construct the children now (it has to hand off back to us) so we'll take another pass to see if any childen have been added
          addDescendants(node);
        }
      }

    }
  }
}
