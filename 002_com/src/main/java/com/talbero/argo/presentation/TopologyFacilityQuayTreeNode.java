/*
 * Tree node for a facility's quay level. It passes every constructor argument straight to
 * TopologyTreeNode and only overrides the table variform it reports.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ITreeNode;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class TopologyFacilityQuayTreeNode extends TopologyTreeNode {

  public TopologyFacilityQuayTreeNode(Serializable inEntityGkey, String inLabel, ITreeNode inParentNode,
                                 @Nullable String inVariformId, @Nullable String inViewVariformId,
                                 String inChildVariformId,
                                 String inChildViewVariformid, @Nullable MetafieldId inParentMetafieldId,
                                 @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId,
                                 MetafieldId inSortFieldId, boolean inShowAll) {

    // The trailing null fills the superclass's last constructor parameter, as the other topology
    // nodes built here also do.
    super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId, inChildVariformId, inChildViewVariformid,
            inParentMetafieldId, inPathToParentMetafieldId,
            inNaturalKeyFieldId, inSortFieldId, inShowAll, null);
  }

   /**
   * Returns the variform to be used for displaying the data for this node.
   * @return The Table Variform Id to be used for displaying
   */
   public String getTableVariformId() {
      // Fixed id ARG117, returned regardless of the node's entity, label or show-all flag.
      return "ARG117";
  }
}
