package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Tree node for a complex. It loads its facilities as child nodes while it is being constructed,
 * so building one issues a server query.
 */
public class TopologyComplexTreeNode extends TopologyTreeNode {

  /**
   * Constructs a new Topology Node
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
  public TopologyComplexTreeNode(Serializable inEntityGkey, String inLabel, ITreeNode inParentNode,
                                 @Nullable String inVariformId, @Nullable String inViewVariformId,
                                 String inChildVariformId,
                                 String inChildViewVariformid, @Nullable MetafieldId inParentMetafieldId,
                                 @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId,
                                 MetafieldId inSortFieldId, boolean inShowAll) {

    // The super call must come first. createFacilityTreeNodes reads the gkey, natural key field
    // and showAll flag that it stores.
    super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId, inChildVariformId, inChildViewVariformid,
            inParentMetafieldId, inPathToParentMetafieldId,
            inNaturalKeyFieldId, inSortFieldId, inShowAll, null);
    this.createFacilityTreeNodes(this);
  }

   /**
   * Generates tree nodes for the facility for a complex
   *
   * @param inComplexNode to which the Facilities have to be added
   * @return the complex node
   */
  private BaseTreeNode createFacilityTreeNodes(TopologyTreeNode inComplexNode) {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // The delegate is looked up by bean name from the current request context, so a request
    // context must exist when the node is constructed.
    CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getListableBeanFactory().getBean("crudBizDelegate");

    Serializable complexGkey = inComplexNode.getEntityGkey();

    // Every loaded child gets the same label prefix: the translated title of form ARG053.
    String childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("ARG053").getTitle());
    DomainQuery dq = inComplexNode.createQueryForAllEntities();
    BizResponse bizResponse = crudDelegate.processQuery(requestContext, dq);
    if (bizResponse.hasError()) {
      throw BizFailure.wrap(CarinaUtils.convertToBizViolation(bizResponse));
    }
    QueryResult nqr = bizResponse.getQueryResult();
    // Both bounds are inclusive, so the last row is included.
    for (int j = nqr.getFirstResult(); j <= nqr.getLastResult(); j++) {
      ValueHolder cvh = nqr.getValueHolder(j);
      // If the natural key field is not among the returned fields, cid stays null and the label
      // becomes the title followed by " null".
      String cid = null;
      if (cvh.getFields().contains(inComplexNode.getNaturalKeyFieldId())) {
        cid = (String) cvh.getFieldValue(inComplexNode.getNaturalKeyFieldId());
      }
      Serializable cnodePrimaryKey = cvh.getEntityPrimaryKey();
      // Each facility takes the complex's showAll flag and uses the complex as its parent.
      TopologyFacilityTreeNode facilityTreeNode = new TopologyFacilityTreeNode(cnodePrimaryKey,
          childEntityName + " " + cid, inComplexNode, "ARG053", "FORM_FACILITY_VIEW_ONLY", "ARG055", "ARG055",
          ArgoField.FCY_COMPLEX, ArgoField.YRD_FACILITY, ArgoField.YRD_ID, ArgoField.YRD_ID, inComplexNode.getDoesShowAll());
      facilityTreeNode.setNodeProperties(cvh);
      List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
      facilityTreeNode.addChildContextMenu(contextMenu);
    }
    // The node passed in is returned as is; no new node is made.
    return inComplexNode;
  }

  /**
   * Handles creating contextual menu items for this node when a click event occurs on the tree in the UI
   *
   * @param inNode        Node of the left panel tree element that was clicked on
   * @param inContextMenu Context menu that should be displayed
   */
  public void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inContextMenu) {
    // The master ref field FCY_COMPLEX is given this complex's gkey, so the ARG053 form opens tied
    // to this complex.
    inContextMenu.add(new TopologyComplexFacilityVariformUiCommand("ARG053", ArgoPropertyKeys.TOPOLOGY_ADD_FACILITY,
        ArgoField.FCY_COMPLEX, this.getEntityGkey()));
  }

  /**
   * Invoked in response to a request server event; inserts a node for the created entity.
   * @param inCreatedPrimaryKey   -> newly created Entity
   * @param inEntityName          -> entity name of the created entity
   */
  public void addEntityNodeInResponseToUiEvent(Serializable inCreatedPrimaryKey, String inEntityName) {
    // The cast below requires that createFacilityTreeNode return a TopologyTreeNode; it always
    // builds a TopologyFacilityTreeNode.
    ITreeNode nodeToInsert = this.createFacilityTreeNode(inCreatedPrimaryKey, inEntityName);

    insertNode((TopologyTreeNode) nodeToInsert, this);
  }

  /**
   * Creates a Facility node for the given entity
   * @param inPrimaryKey primary key of the facility
   * @param inEntityName entity name of the facility
   * @return the new facility node
   */
  private ITreeNode createFacilityTreeNode(Serializable inPrimaryKey, String inEntityName) {
    // The prefix is the translated title of form ARG053, the same as for nodes loaded at
    // construction.
    String childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("ARG053").getTitle());
    // This reads FCY_ID for the new entity from the server and casts it to String. A non-String
    // value would throw ClassCastException.
    String cid = (String) FrameworkPresentationUtils.getEntityFieldValue(inEntityName, inPrimaryKey, ArgoField.FCY_ID);
    String label = inEntityName + " " + cid;
    TopologyFacilityTreeNode facilityTreeNode = new TopologyFacilityTreeNode(inPrimaryKey, childEntityName + " " + cid, this, "ARG053",
        "FORM_FACILITY_VIEW_ONLY", "ARG055", "ARG055",
        ArgoField.FCY_COMPLEX, ArgoField.YRD_FACILITY, ArgoField.YRD_ID, ArgoField.YRD_ID, this.getDoesShowAll()); // new facility created has the same showAll property as the complex

    List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
    facilityTreeNode.addChildContextMenu(contextMenu);
    return facilityTreeNode;
  }

   /**
   * Returns the variform to be used for displaying the data for this node.
   * @return The Table Variform Id to be used for displaying
   */
   public String getTableVariformId() {
      // The table variform for a complex is fixed and does not depend on the constructor
      // arguments.
      return "ARG050";
  }
}
