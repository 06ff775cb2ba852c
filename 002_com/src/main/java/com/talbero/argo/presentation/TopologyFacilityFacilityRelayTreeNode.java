package com.talbero.argo.presentation;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ITreeNode;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Tree node for a facility-to-facility relay. It builds no children itself and only fixes its
 * table variform.
 */
public class TopologyFacilityFacilityRelayTreeNode extends TopologyTreeNode {

  /**
   * Constructs a new Topology Node (Facility to Facility Relay)
   *
   * @param inEntityGkey id of the represented entity
   * @param inLabel UI label for this node
   * @param inParentNode My parent node
   * @param inVariformId Variform with which to display My data
   * @param inViewVariformId  View Variform with which to display My children
   * @param inParentMetafieldId Metafield of the parent reference of My children
   * @param inPathToParentMetafieldId Path to Metafield of the parent reference of My children from my children
   * @param inNaturalKeyFieldId Field to be used as label for my children
   * @param inSortFieldId Field to sort by
   */
  public TopologyFacilityFacilityRelayTreeNode(Serializable inEntityGkey, String inLabel, ITreeNode inParentNode,
                                 @Nullable String inVariformId, @Nullable String inViewVariformId,
                                 String inChildVariformId,
                                 String inChildViewVariformid, @Nullable MetafieldId inParentMetafieldId,
                                 @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId,
                                 MetafieldId inSortFieldId, boolean inShowAll) {

    // The last super argument is always null. Everything else passes through unchanged, so the
    // caller decides the child variforms, parent field and sort order.
    super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId, inChildVariformId, inChildViewVariformid,
            inParentMetafieldId, inPathToParentMetafieldId,
            inNaturalKeyFieldId, inSortFieldId, inShowAll, null);
  }

  /**
   * Returns the variform to be used for displaying the data for this node.
   * @return The Table Variform Id to be used for displaying
   */
  public String getTableVariformId() {
    // Fixed table variform, independent of the constructor arguments.
    return "ARG103";
  }
}
