/*
 * Wraps JavaHelp tree items as BaseTreeNodes, copying the user object and level from a Swing tree
 * node. It labels each node with the item's name and flags whether the item is a TOC entry or an
 * index entry.
 */
package com.talbero.framework.presentation.ui;

import javax.help.IndexItem;
import javax.help.TOCItem;
import javax.help.TreeItem;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node backed by a JavaHelp tree item, marking whether it is a TOC or an index entry.
 */
public class JavaHelpTreeNode extends BaseTreeNode {

  private boolean _isTOCNode;
  private boolean _isIndexNode;

  public JavaHelpTreeNode(DefaultMutableTreeNode inDefaultMutableTreeNode, ITreeNode inParent) {
    // The label starts as null and is filled from the item name below.
    super(inDefaultMutableTreeNode.getUserObject(), null, inDefaultMutableTreeNode.getLevel(), inParent);
    // A user object that is not a TreeItem makes this cast throw a ClassCastException.
    TreeItem helpTreeItem = (TreeItem) inDefaultMutableTreeNode.getUserObject();
    if (helpTreeItem != null) {
      setLabel(helpTreeItem.getName());
      // The flags are exclusive, and any other kind of TreeItem leaves both of them false.
      if (helpTreeItem instanceof TOCItem) {
        _isTOCNode = true;
      } else if (helpTreeItem instanceof IndexItem) {
        _isIndexNode = true;
      }
    }
  }

  /**
   * This constructor sets neither flag.
   */
  public JavaHelpTreeNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent) {
    super(inValue, inLabel, inLevel, inParent);
  }

  public boolean isTOCNode() {
    return _isTOCNode;
  }

  public boolean isIndexNode() {
    return _isIndexNode;
  }
}
