/*
 * Builds the topology tree for the topology view-only tab. configure hides the complex field.
 * createNodeTree asks the CRUD delegate bean for every operator's gkey and id, turns each result
 * row into a TopologyOperatorNode, and passes it to the tree node factory to set up as a root.
 * Each row overwrites the shared _rootNode field, so only the node built last is returned as the
 * tree.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.DefaultArgoConfigurationTreeNodeFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

/**
 * This is tree form controller for topology.
 * 
 */
public class TopologyTreeFormController extends AbstractArgoTreeAwareFormController {

    private static final String NAME = "Topology";
    public static final String TAB_COMPLEX_VIEW_ONLY_PANE = "TAB_TOPOLOGY_VIEW_ONLY_PANE";


    /**
     * {@inheritDoc}
     */
    @Override
    protected void configure() {
        // The base configuration runs first so that the form widgets exist before the complex
        // widget is looked up.
        super.configure();
// make the Complex NOT visible
        ICarinaWidget cpxWidget = getFormWidget(ArgoField.CPX_ID);
        // A form without a complex field yields null here, and the hiding step is skipped.
        if (cpxWidget != null) {
            cpxWidget.setVisible(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * Return the associated tab's property key id for this form controller.
     *
     * @return String
     */
    @Override
    protected String getTabName() {
        return TAB_COMPLEX_VIEW_ONLY_PANE;
    }


    /**
     * {@inheritDoc}
     */
    protected ITreeNode createNodeTree() {
        boolean showAll = _rootNode != null && _rootNode.getDoesShowAll();
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getListableBeanFactory().getBean("crudBizDelegate");

        DomainQuery domainQuery = QueryUtils.createDomainQuery("Operator")
                .addDqField(ArgoField.OPR_GKEY).addDqField(ArgoField.OPR_ID);
        // The query returns one row per operator, holding only the two requested fields.
        final BizResponse bizResponse = crudDelegate.processQuery(requestContext, domainQuery);

        // A failed query is converted to a violation and thrown, so no node is built from a
        // partial result.
        if (bizResponse.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(bizResponse));
        }

        final QueryResult qr = bizResponse.getQueryResult();

        // Check all of them
        for (int i = qr.getFirstResult(); i <= qr.getLastResult(); i++) {
            // Both loop bounds are inclusive, so a result with rows 0 to 4 visits five rows.
            ValueHolder vh = qr.getValueHolder(i);

            String oprId = (String) vh.getFieldValue(ArgoField.OPR_ID);
            Serializable oprGkey = (Serializable) vh.getFieldValue(ArgoField.OPR_GKEY);

            // With operators A then B, the tree returned is B's node. The node has no parent, its
            // label is "Operator " plus the id, and it uses the complex operator and complex id
            // fields to reach its children.
            _rootNode = new TopologyOperatorNode(oprGkey,
                    "Operator " + oprId, null,
                    "ARG049", "FORM_TOPOLOGY_OPERATOR_VIEW_ONLY",
                    "ARG051", "FORM_COMPLEX_VIEW_ONLY",
                    null, ArgoField.CPX_OPERATOR, ArgoField.CPX_ID, ArgoField.CPX_ID, getDoesShowAll(), this);

            // The row's field values are copied onto the node before the factory receives it.
            _rootNode.setNodeProperties(vh);
            DefaultArgoConfigurationTreeNodeFactory treeNodeFactory = (DefaultArgoConfigurationTreeNodeFactory) requestContext.getBean(DefaultArgoConfigurationTreeNodeFactory.BEAN_ID);
            treeNodeFactory.createRootNode(_rootNode);
        }
        // With no rows the loop never runs, and whatever _rootNode already held is returned, which
        // may be null.
        return _rootNode;
    }
}
