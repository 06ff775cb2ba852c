/*
 * Builds the tree node for one facility in the topology configuration and fills it with yard,
 * facility relay and quay children as soon as it is built. The constructor runs three domain
 * queries, one for each child kind, through the crud delegate. Each query is shaped by the sort
 * field, the path-to-parent field and the show-all flag that the base node holds. Each result row
 * becomes a child node that gets this node as its parent, takes its properties from the row and
 * gets its own context menu. Later, the facility's context menu offers one add command for each
 * child kind. When the user creates an entity, a UI event builds the matching single child node
 * and inserts it under this node.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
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
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 *
 * Facility Tree Node for the Topology Configuration, with yard, facility relay and quay children
 *
 *
 */
public class TopologyFacilityTreeNode extends TopologyTreeNode {

    //This constructor is used to initialize  children
    public TopologyFacilityTreeNode(Serializable inEntityGkey, String inLabel, ITreeNode inParentNode, @Nullable String inVariformId,
        @Nullable String inViewVariformId,String inChildVariformId,String inChildViewVariformid, @Nullable MetafieldId inParentMetafieldId,
        @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId, MetafieldId inSortFieldId, boolean inShowAll) {
        // The base constructor must run first, because the child loading on the next line reads
        // the gkey, show-all flag, sort field and path-to-parent field that it sets; the last
        // argument is passed as null here.
        super(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId,inChildVariformId, inChildViewVariformid,inParentMetafieldId, 
                inPathToParentMetafieldId, inNaturalKeyFieldId, inSortFieldId, inShowAll, null);
        // Children are loaded at construction time, so building a facility node costs three
        // queries, and a failing query throws out of this constructor.
        createChildNodeToFacility(this);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getTableVariformId() {
        return "ARG052";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inContextMenu) {
		// Each add command gets its variform id, a menu label, the child's facility field as the
		// master reference field, and this facility's gkey as the master reference value.
		inContextMenu.add(new TopologyFacilityYardVariformUiCommand("ARG055",ArgoPropertyKeys.ADD_ARGO_YARD,ArgoField.YRD_FACILITY.getFieldId(),
				getEntityGkey()));		
		inContextMenu.add(new TopologyFacilityRelayVariformUiCommand("ARG104",ArgoPropertyKeys.ADD_ARGO_FACILITY_RELAY,ArgoField.FCYRELAY_FACILITY.getFieldId(),
				getEntityGkey()));
		inContextMenu.add(new TopologyFacilityQuayVariformUiCommand("ARG118",ArgoPropertyKeys.ADD_ARGO_QUAY,ArgoField.QUAY_FACILITY.getFieldId(),
				getEntityGkey()));                
    }


    /**
     * {@inheritDoc}
     */
    @Override
   public boolean doesEntityBelong(EntityId inEntityId, Serializable inPrimaryKey) {
    	// Beyond what the base node accepts, the node also claims entities whose name is exactly
    	// "Yard", "Quay" or "FacilityRelay", using a case-sensitive match.
    	return super.doesEntityBelong(inEntityId, inPrimaryKey) || "Yard".equals(inEntityId.getEntityName()) || "Quay".equals(inEntityId.getEntityName()) ||  "FacilityRelay".equals(inEntityId.getEntityName());
    }
    
    @Override
    public void addEntityNodeInResponseToUiEvent(Serializable inCreatedPrimaryKey, String inEntityName) {
       // The built child is cast to DefaultArgoTreeNode for insertion, so every branch of the
       // builder must return a node of that type.
       ITreeNode nodeToInsert = createFacilityChildNodes(inCreatedPrimaryKey,inEntityName);
       insertNode((DefaultArgoTreeNode)nodeToInsert, this);
    }
    
    /**
     * Chooses the child kind by entity name: "Yard" and "FacilityRelay" are matched exactly, and
     * any other name falls through to the quay branch. The label here uses the raw entity name, so
     * a yard with id Y1 becomes "Yard Y1", while rows loaded at construction use the translated
     * form title. New nodes always get show-all set to true, whatever this node's flag is.
     */
    private ITreeNode createFacilityChildNodes(Serializable inPrimaryKey, String inEntityName) {
    	if(inEntityName.equals("Yard")){
            // The id is read from the stored entity and cast to String; if it is null, the label
            // ends in "null".
            String cid = (String)FrameworkPresentationUtils.getEntityFieldValue(inEntityName,inPrimaryKey, ArgoField.YRD_ID);
            String label= inEntityName+" "+cid;
	    	TopologyFacilityChildNodes yardNode = new TopologyFacilityChildNodes(inPrimaryKey, label ,this, "ARG055", "FORM_FACILITY_YARD_VIEW_ONLY", "ARG055",
	            "FORM_FACILITY_YARD_VIEW_ONLY", ArgoField.YRD_FACILITY, null, ArgoField.YRD_ID, ArgoField.YRD_ID, true);
	        List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
	        yardNode.addChildContextMenu(contextMenu);
	        return yardNode;
    	}else if(inEntityName.equals("FacilityRelay")){
            
            // A relay is labelled by the id of the facility it relays to, read through the
            // compound field, not by an id of its own.
            String cid = (String)FrameworkPresentationUtils.getEntityFieldValue(inEntityName,inPrimaryKey, ArgoCompoundField.FCYRELAY_TO_FCY_ID);            
            String label= inEntityName+" "+cid;
	    	TopologyFacilityFacilityRelayTreeNode fcyRelayNode = new TopologyFacilityFacilityRelayTreeNode(inPrimaryKey, label ,this, "ARG104", "FORM_FACILITY_RELAY_VIEW_ONLY", "ARG104",
	    	        "FORM_FACILITY_RELAY_VIEW_ONLY", ArgoField.FCYRELAY_FACILITY, null, ArgoCompoundField.FCYRELAY_TO_FCY_ID, ArgoCompoundField.FCYRELAY_TO_FCY_ID, true);
	        List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
	        fcyRelayNode.addChildContextMenu(contextMenu);
	        return fcyRelayNode;
    	}else {
                        
            String cid = (String)FrameworkPresentationUtils.getEntityFieldValue(inEntityName,inPrimaryKey, ArgoField.QUAY_ID);            
            String label= inEntityName+" "+cid;                

	    	// The quay branch is also the fallback, so any entity name other than the two above is
	    	// read through the quay id field and built as a quay node.
	    	TopologyFacilityQuayTreeNode quayNode = new TopologyFacilityQuayTreeNode(inPrimaryKey, label ,this, "ARG118", "FORM_FACILITY_QUAY_VIEW_ONLY", "ARG118",
	            "FORM_FACILITY_QUAY_VIEW_ONLY", ArgoField.QUAY_FACILITY, null, ArgoField.QUAY_ID, ArgoField.QUAY_ID, true);
	        List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
	        quayNode.addChildContextMenu(contextMenu);
	        return quayNode;
    	}
    }

    /**
     * Runs the yard, relay and quay queries in that fixed order. An error response throws a
     * BizFailure at once, so children from earlier queries may already exist when a later one
     * fails. No child is added here explicitly; each is given inTopologyParentNode as its parent
     * node.
     */
    private BaseTreeNode createChildNodeToFacility(TopologyTreeNode inTopologyParentNode) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The crud delegate is looked up by bean name in the request context's bean factory each
        // time this runs.
        CrudBizDelegate crudDelegate = (CrudBizDelegate)requestContext.getListableBeanFactory().getBean("crudBizDelegate");
        // The label prefix for every yard row is the translated title of the ARG055 form.
        String childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("ARG055").getTitle());
        DomainQuery dq = createQueryForYard(inTopologyParentNode.getEntityGkey());
        BizResponse bizResponse = crudDelegate.processQuery(requestContext, dq);
        if (bizResponse.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(bizResponse));
        }

        QueryResult nqr = bizResponse.getQueryResult();
        // Both bounds are inclusive, so the loop visits getFirstResult through getLastResult.
        for (int j = nqr.getFirstResult(); j <= nqr.getLastResult(); j++) {
            ValueHolder cvh = nqr.getValueHolder(j);
            String cid = null;
            // The id is read through the parent node's natural key field. If the row lacks that
            // field, cid stays null and the label ends in "null".
            if(cvh.getFields().contains(inTopologyParentNode.getNaturalKeyFieldId())){
                cid = (String)cvh.getFieldValue(inTopologyParentNode.getNaturalKeyFieldId());
            }
            Serializable  cnodePrimaryKey = cvh.getEntityPrimaryKey();
            TopologyFacilityChildNodes yardNode = new TopologyFacilityChildNodes(cnodePrimaryKey,childEntityName+" "+cid,inTopologyParentNode ,
                    "ARG055", "FORM_FACILITY_YARD_VIEW_ONLY", "ARG055","FORM_FACILITY_YARD_VIEW_ONLY", ArgoField.YRD_FACILITY, null,
                    ArgoField.YRD_ID, ArgoField.YRD_ID, inTopologyParentNode.getDoesShowAll());
            // Row values are copied onto the new node before its context menu is built.
            yardNode.setNodeProperties(cvh);
            List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
            yardNode.addChildContextMenu(contextMenu);
        }
        
        // The same pattern repeats for relays, reusing the request context, delegate and local
        // variables.
        childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("ARG104").getTitle());
        dq = createQueryForFacilityRelay(inTopologyParentNode.getEntityGkey());
        bizResponse = crudDelegate.processQuery(requestContext, dq);
        if(bizResponse.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(bizResponse));
        }        

        nqr = bizResponse.getQueryResult();
        for (int j = nqr.getFirstResult(); j <= nqr.getLastResult(); j++) {
            ValueHolder cvh = nqr.getValueHolder(j);            
            String cid = null;
            // If the field is present but its value is null, requireNonNull throws a
            // NullPointerException here, where the yard and quay loops would only cast the null.
            if(cvh.getFields().contains(ArgoCompoundField.FCYRELAY_TO_FCY_ID)){
                cid = Objects.requireNonNull(cvh.getFieldValue(ArgoCompoundField.FCYRELAY_TO_FCY_ID)).toString();
            }

            Serializable  cnodePrimaryKey = cvh.getEntityPrimaryKey();
            TopologyFacilityFacilityRelayTreeNode fcyRelayNode = new TopologyFacilityFacilityRelayTreeNode(cnodePrimaryKey, childEntityName+" "+cid, inTopologyParentNode , "ARG104",
                    "FORM_FACILITY_RELAY_VIEW_ONLY", "ARG104", "FORM_FACILITY_RELAY_VIEW_ONLY", ArgoField.FCYRELAY_FACILITY, null, ArgoCompoundField.FCYRELAY_TO_FCY_ID, ArgoCompoundField.FCYRELAY_TO_FCY_ID,
                    inTopologyParentNode.getDoesShowAll());
            fcyRelayNode.setNodeProperties(cvh);
            List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
            fcyRelayNode.addChildContextMenu(contextMenu);
        }                
       
        // Quays come last and are labelled with the translated title of the ARG118 form.
        childEntityName = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm("ARG118").getTitle());
        dq = createQueryForQuay(inTopologyParentNode.getEntityGkey());
        bizResponse = crudDelegate.processQuery(requestContext, dq);
        if (bizResponse.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(bizResponse));
        }        
        nqr = bizResponse.getQueryResult();
        for (int j = nqr.getFirstResult(); j <= nqr.getLastResult(); j++) {
            ValueHolder cvh = nqr.getValueHolder(j);            
            String cid = null;
            // Unlike the yard loop, the quay id field is checked directly rather than the parent
            // node's natural key field.
            if(cvh.getFields().contains(ArgoField.QUAY_ID)){
                cid = (String)cvh.getFieldValue(ArgoField.QUAY_ID);
            }

            Serializable  cnodePrimaryKey = cvh.getEntityPrimaryKey();
            TopologyFacilityQuayTreeNode quayNode = new TopologyFacilityQuayTreeNode(cnodePrimaryKey, childEntityName+" "+cid, inTopologyParentNode , "ARG118",
                    "FORM_FACILITY_QUAY_VIEW_ONLY", "ARG118", "FORM_FACILITY_QUAY_VIEW_ONLY", ArgoField.QUAY_FACILITY, null, ArgoField.QUAY_ID, ArgoField.QUAY_ID,
                    inTopologyParentNode.getDoesShowAll());
            quayNode.setNodeProperties(cvh);
            List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
            quayNode.addChildContextMenu(contextMenu);
        }        
       
                
        // Returns the same node it was given; the caller here ignores the return value.
        return inTopologyParentNode;
    }

    /**
     * Orders by quay name whenever any sort field is set, without using which field it is. The
     * facility predicate and the quay id field are added only when a path-to-parent field exists;
     * without one, the query is not limited to this facility. When show-all is false, an
     * active-only filter is applied.
     */
    private DomainQuery createQueryForQuay(Serializable inEntityGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("Quay");
        if (getSortField() != null)
            dq.addDqOrdering(Ordering.asc(ArgoField.QUAY_NAME));
        if(getPathToParentMetafieldId() != null){
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_FACILITY, inEntityGkey)).addDqField(ArgoField.QUAY_ID);
        }
        if(!_doesShowAll){
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        return dq;
    }

    /**
     * Same shape as the quay query: sorted by yard name if any sort field is set, limited to this
     * facility and given the yard id only when a path-to-parent field exists, and filtered to
     * active rows unless show-all is set.
     */
    private DomainQuery createQueryForYard(Serializable inEntityGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("Yard");
        if (getSortField() != null)
            dq.addDqOrdering(Ordering.asc(ArgoField.YRD_NAME));
        if(getPathToParentMetafieldId() != null){
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, inEntityGkey)).addDqField(ArgoField.YRD_ID);
        }
        if(!_doesShowAll){
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        return dq;
    }
    
    private DomainQuery createQueryForFacilityRelay(Serializable inEntityGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("FacilityRelay");

        // The relay's target-facility id is always fetched, because the relay labels need it
        // whether or not the parent predicate is added.
        dq.addDqField(ArgoCompoundField.FCYRELAY_TO_FCY_ID);
        
        if (getSortField() != null){
            // Relays sort by their target facility, not by a name of their own.
            dq.addDqOrdering(Ordering.asc(ArgoField.FCYRELAY_TO_FACILITY));
        }
        if(getPathToParentMetafieldId() != null){
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCYRELAY_FACILITY, inEntityGkey)).addDqField(ArgoField.FCYRELAY_TO_FACILITY);
        }
        if(!_doesShowAll){
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        return dq;
    }

}
