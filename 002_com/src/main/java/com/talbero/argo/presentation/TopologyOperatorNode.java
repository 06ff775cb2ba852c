/*
 * Builds the tree node for an operator in the topology configuration and loads its complex
 * children as soon as it is built. The constructor queries through the node's own query builder
 * and creates a complex child node for each row. Each complex node is set up with its own child
 * variform and fields for the facilities below it. The context menu adds a command to create a
 * complex, which carries this operator as the master reference. A later UI event inserts one new
 * complex node. If the load query fails, this node shows a dialog and stays childless instead of
 * throwing.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 *
 * Operator Tree Node for the Topology Configuration, with complex children
 *
 *
 */
public class TopologyOperatorNode extends TopologyTreeNode {

    public TopologyOperatorNode(Serializable inEntityGkey, String inLabel, ITreeNode inParentNode, @Nullable String inVariformId,
        @Nullable String inViewVariformId,String inChildVariformId,String inChildViewVariformid, @Nullable MetafieldId inParentMetafieldId,
        @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId, MetafieldId inSortFieldId, boolean inShowAll,IFormController inFormController) {
        // The base constructor runs first and receives the form controller, because the complex
        // loading below reads state it sets.
        super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId,inChildVariformId, inChildViewVariformid,inParentMetafieldId,
                inPathToParentMetafieldId, inNaturalKeyFieldId, inSortFieldId, inShowAll,inFormController);
        // Complex children are created eagerly here; the return value of the loader is ignored, so
        // a failed load still yields a usable but empty node.
        createComplexNodesToOperator(this);
    }

    @Override
    public String getEntityNameForDq() {
        // Reports "Complex" as the entity name for queries, matching the child nodes this operator
        // lists.
        return "Complex";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTableVariformId() {
        return "ARG048";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeleteAllowed() {
        // Operator nodes can never be deleted from the tree.
        return false;
    }
    
    /**
     * Adds a single "add complex" command to the given menu list; unlike the facility node, this
     * version takes no node parameter.
     */
    public void addCustomChildContextMenu(List<IBaseCommand> inContextMenu) {
        // When run, the anonymous command builds a fresh command for the same variform and copies
        // over its attributes. It then finds the form to get the entity name and executes with a
        // null key, which hands no existing record to the form.
        VariformUiCommand command = new VariformUiCommand("ARG051") {
             @Override
             public Object execute(@Nullable Map<String, Object> inArguments) {
             VariformUiCommand command = new VariformUiCommand(getVariformId());
             command.setAttributes(getAttributes());
             Form form = FrameworkPresentationUtils.findForm(getVariformId());
             command.execute(form.getEntityId().getEntityName(),(Serializable)null);
             return null;
             }
         };
         // The user action is stored twice: once through the setter and once as the "userAction"
         // attribute.
         command.setUserAction("TOPOLOGY_ADD_COMPLEX");
         // The operator field and this node's gkey are stored as the master reference attributes.
         // The anonymous execute copies them to the command it runs.
         command.setAttribute("masterRefFieldId", ArgoField.CPX_OPERATOR);
         command.setAttribute("masterRefFieldValue", getEntityGkey());
         command.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.TOPOLOGY_ADD_COMPLEX));
         command.setAttribute("userAction", "TOPOLOGY_ADD_COMPLEX");
         command.setAttribute("iconId", FrameworkIcons.CREATE_16x16_NORMAL.getName());
         inContextMenu.add(command);                   
    }
    
    @Override
    public void addEntityNodeInResponseToUiEvent(Serializable inCreatedPrimaryKey, String inEntityName) {
        ITreeNode nodeToInsert = createComplexTreeNode(inCreatedPrimaryKey,inEntityName);
        // The built complex node is cast to TopologyTreeNode before being inserted under this
        // node.
        insertNode((TopologyTreeNode)nodeToInsert, this);
    }
    
    /**
     * Runs one query and turns each row into a complex node parented to the operator. On a severe
     * response it stops early and returns null instead of throwing.
     */
    private BaseTreeNode createComplexNodesToOperator(TopologyOperatorNode inOperatorRootNode) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        CrudBizDelegate crudDelegate = (CrudBizDelegate)requestContext.getListableBeanFactory().getBean("crudBizDelegate");
        inOperatorRootNode.getEntityGkey();
        String entityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("FORM_COMPLEX").getTitle());
        DomainQuery dq = inOperatorRootNode.createQueryForAllEntities();
        BizResponse bizResponse = crudDelegate.processQuery(requestContext, dq);
        // When the helper reports severe messages, a failure dialog is shown and the status bar
        // gets the failure text. The method then returns before any child is created.
        if (FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.SEVERE, null, null)) {
            MessageDialog.showMessageDialog(null, bizResponse, FrameworkUiPropertyKeys.FAILURE__REQUEST,
                      FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
            inOperatorRootNode.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
            return null;
        }	        	               
        QueryResult qr = bizResponse.getQueryResult();
        // Both result bounds are inclusive.
        for (int i = qr.getFirstResult(); i <= qr.getLastResult(); i++) {
            ValueHolder vh = qr.getValueHolder(i);
            String id = null;
            // The id comes from the operator node's natural key field. If the row lacks it, id
            // stays null and the label reads like "<complex title> null".
            if(vh.getFields().contains(inOperatorRootNode.getNaturalKeyFieldId())){
                id = (String)vh.getFieldValue(inOperatorRootNode.getNaturalKeyFieldId());
            }
            Serializable  nodePrimaryKey = vh.getEntityPrimaryKey();
            // Each complex uses ARG051 for editing and ARG053 for its children. Its children are
            // facilities linked through FCY_COMPLEX and keyed and sorted by FCY_ID. The node
            // inherits this operator's show-all flag.
            TopologyComplexTreeNode complexNode = new TopologyComplexTreeNode(nodePrimaryKey,entityName+" "+id,inOperatorRootNode,
                    "ARG051", "FORM_COMPLEX_VIEW_ONLY", "ARG053","FORM_FACILITY_VIEW_ONLY", ArgoField.CPX_OPERATOR, 
                    ArgoField.FCY_COMPLEX, ArgoField.FCY_ID, ArgoField.FCY_ID, inOperatorRootNode.getDoesShowAll());
            complexNode.setNodeProperties(vh);
            List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
            complexNode.addChildContextMenu(contextMenu);
        }                
        return inOperatorRootNode;
    }       
    
    private ITreeNode createComplexTreeNode(Serializable inPrimaryKey, String inEntityName) {
        // The label prefix is the translated title of the complex form, not the entity name
        // passed in. The id is read from the new entity using this node's natural key field.
        String childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("FORM_COMPLEX").getTitle());
        String cid = (String)FrameworkPresentationUtils.getEntityFieldValue(inEntityName,inPrimaryKey, getNaturalKeyFieldId());
        String label= inEntityName+" "+cid;                
        // The node is labelled with the translated form title plus the id, and uses the same
        // variforms and fields as the nodes created during the initial load.
        TopologyComplexTreeNode complexNode = new TopologyComplexTreeNode(inPrimaryKey, childEntityName+" "+cid,this, "ARG051", "FORM_COMPLEX_VIEW_ONLY", "ARG053",
            "FORM_FACILITY_VIEW_ONLY", ArgoField.CPX_OPERATOR, ArgoField.FCY_COMPLEX, ArgoField.FCY_ID, ArgoField.FCY_ID, getDoesShowAll());
        List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
        complexNode.addChildContextMenu(contextMenu);        
        return complexNode;    
    }
        

}
