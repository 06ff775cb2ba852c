/*
 * Server-side tree with its own client type and a guard that skips cell preloading while the tree
 * has no rows. Its two nested renderers carry a popup menu through the copy, compare and hash
 * steps for cell attributes. The node-specific renderer picks the popup for each rendered node
 * from a map and falls back to a default menu.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeCellRenderer;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.server.ICellComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ULCCarinaTree extends ULCTree {
  public ULCCarinaTree() {
    super();
  }

  public ULCCarinaTree(ITreeModel inModel) {
    super(inModel);
  }

  public ULCCarinaTree(ITreeNode inModel) {
    super(inModel);
  }

  public ULCCarinaTree(List inModel) {
    super(inModel);
  }

  public ULCCarinaTree(Map inChildren) {
    super(inChildren);
  }

  public ULCCarinaTree(Object[] inChildren) {
    super(inChildren);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UICarinaTree";
  }

  public void preloadCells(int inStartRow, int inEndRow) {
    // With zero rows the inherited preload is skipped, whatever range is asked for.
    if ( getRowCount() > 0 ) {
      super.preloadCells(inStartRow, inEndRow);      
    }
  }
  
  /**
   * Tree cell renderer that takes the component popup menu into account when copying and comparing attributes.
   */
  static public class PopupTreeCellRenderer extends DefaultTreeCellRenderer {

    public void copyAttributes(ICellComponent inSource) {
      // The source must be a ULCLabel or the cast throws. The popup is copied before the inherited
      // attributes.
      ULCLabel sourceLabel = (ULCLabel) inSource;
      setComponentPopupMenu(sourceLabel.getComponentPopupMenu());
      super.copyAttributes(inSource);
    }

    public boolean areAttributesEqual(ICellComponent inComponent) {
      // Non-label components never count as equal. For labels, the popup menus are compared with
      // the inherited two-argument equals, and then the inherited attributes are compared.
      if(!(inComponent instanceof ULCLabel)) {
        return false;
      }
      ULCLabel other = (ULCLabel) inComponent;
      return equals(getComponentPopupMenu(), other.getComponentPopupMenu()) && super.areAttributesEqual(inComponent);

    }

    public int attributesHashCode() {
      int result = super.attributesHashCode();
      // Mixes the popup into the hash so that equal attributes hash alike. For example, a super
      // hash of 5 with no popup gives 37 * 5 + 0 = 185.
      result = 37 * result + (getComponentPopupMenu() == null ? 0 : getComponentPopupMenu().hashCode());
      return result;
    }
  }

  /**
   * Node Specific Popup menu
   */
  static public class NodeSpecificPopupTreeCellRenderer extends PopupTreeCellRenderer {

    /**
     * Raw map from tree node to popup menu, keyed by each node's equals and hashCode.
     */
    private final Map _nodeToPopup = new HashMap();

    private ULCPopupMenu _defaultPopupMenu;

    public void put(ITreeNode inNode, ULCPopupMenu inPopupMenu) {
      _nodeToPopup.put(inNode, inPopupMenu);
    }

    public void setDefaultPopupMenu(ULCPopupMenu inDefaultPopupMenu) {
      _defaultPopupMenu = inDefaultPopupMenu;
    }

    public IRendererComponent getTreeCellRendererComponent(ULCTree inTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
      super.getTreeCellRendererComponent(inTree, inValue, inSelected, inExpanded, inLeaf, inHasFocus);
      // Values must be DefaultMutableTreeNode instances, otherwise the cast throws. A node with no
      // entry, or one mapped to null, gets the default menu, which may itself be null.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) inValue;
      ULCPopupMenu popupMenu = (ULCPopupMenu) _nodeToPopup.get(node);
      if(popupMenu == null) {
        popupMenu = _defaultPopupMenu;
      }
      setComponentPopupMenu(popupMenu);
      // Returns the renderer itself, as configured by the superclass and then given the chosen
      // popup.
      return this;
    }
  }
}
