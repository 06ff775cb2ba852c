/*
 * Builds the EDI configuration tree with a chain of queries: the complex taken from the user's
 * scope, then the trading partners under it, then for each partner its sessions and its mailboxes.
 * Each query goes through the crudBizDelegate bean and runQuery, which throws a BizFailure on an
 * error response, so any failed query aborts the build by exception. Every node is given the same
 * show-all flag, read before the root is replaced, and takes its node properties from the row of
 * its query. Children are linked only by passing their parent to the EdiConfigTreeNode
 * constructor; the session and mailbox nodes are not otherwise stored.
 */
package com.talbero.edi.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.EdiConfigTreeNode;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * Tree form controller of the EDI configuration: the complex of the user at the root, its trading
 * partners below, and the sessions and mailboxes of each partner as leaves.
 */
public class EdiConfigTreeFormController extends AbstractArgoTreeAwareFormController {

    private static final String NAME = "EdiConfiguration";
    public static final String TAB_EDI_CONFIG_PANE = "TAB_EDI_CONFIG_PANE";

    /**
     * Each level has an edit form and a view-only form; a node receives its own pair and, when it
     * has children, its children's pair.
     */
    public static final String FORM_EDI_CONFIG_COMPLEX = "FORM_EDI_CONFIG_COMPLEX";
    public static final String FORM_EDI_CONFIG_COMPLEX_VIEW_ONLY = "FORM_EDI_CONFIG_COMPLEX_VIEW_ONLY";
    public static final String FORM_EDI_TRADING_PARTNER = "FORM_EDI_TRADING_PARTNER";
    public static final String FORM_EDI_TRADING_PARTNER_VIEW_ONLY = "FORM_EDI_TRADING_PARTNER_VIEW_ONLY";
    public static final String FORM_EDI_SESSION = "FORM_EDI_SESSION";
    public static final String FORM_EDI_SESSION_VIEW_ONLY = "FORM_EDI_SESSION_VIEW_ONLY";
    public static final String FORM_EDI_MAILBOX = "FORM_EDI_MAILBOX";
    public static final String FORM_EDI_MAILBOX_VIEW_ONLY = "FORM_EDI_MAILBOX_VIEW_ONLY";

    @Override
    protected String getName() {
        return NAME;
    }

    @Override
    protected String getTabName() {
        return TAB_EDI_CONFIG_PANE;
    }

    /**
     * Builds the tree for the complex of the user's scope. The show-all setting of the previous
     * root is carried over, so obsolete entities stay visible after a rebuild.
     */
    @Override
    protected ITreeNode createNodeTree() {
        // Read before _rootNode is reassigned further down; this one value is then handed to every
        // node built in this pass.
        boolean showAll = getDoesShowAll();
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Looked up by bean name and cast; every query of this build shares this delegate and
        // request context.
        CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getListableBeanFactory().getBean("crudBizDelegate");

        ScopeCoordinates scope = FrameworkPresentationUtils.getUserContext().getScopeCoordinate();
        // Scope level 2 holds the complex gkey that is queried below; a null scope is handled the
        // same way as a missing complex.
        Serializable cpxGkey = scope == null ? null : scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2);
        if (cpxGkey == null) {
            // A user above complex scope has no EDI configuration to show.
            return null;
        }
        // Fetches gkey and id of that single complex; the id becomes the root's label.
        DomainQuery cpxDq = QueryUtils.createDomainQuery("Complex")
                .addDqField(ArgoField.CPX_GKEY).addDqField(ArgoField.CPX_ID)
                .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_GKEY, cpxGkey));
        QueryResult cpxResult = runQuery(crudDelegate, requestContext, cpxDq);
        // A complex gkey in scope with no matching Complex row also yields no tree.
        if (cpxResult.getTotalResultCount() == 0) {
            return null;
        }
        // Only the first row is used, as the query filters on one gkey.
        ValueHolder cpxVh = cpxResult.getValueHolder(cpxResult.getFirstResult());

        // The root has no parent and no parent field; its children are trading partners, linked
        // through the partner's complex field and named by partner name.
        EdiConfigTreeNode root = new EdiConfigTreeNode(cpxGkey, (String) cpxVh.getFieldValue(ArgoField.CPX_ID), null,
                FORM_EDI_CONFIG_COMPLEX, FORM_EDI_CONFIG_COMPLEX_VIEW_ONLY,
                FORM_EDI_TRADING_PARTNER, FORM_EDI_TRADING_PARTNER_VIEW_ONLY,
                null, EdiField.EDIPTNR_COMPLEX, EdiField.EDIPTNR_NAME, EdiField.EDIPTNR_NAME);
        // Only the root is given this controller in the code here; child nodes are built without a
        // setFormController call.
        root.setFormController(this);
        root.setDoesShowAll(showAll);
        root.setNodeProperties(cpxVh);
        _rootNode = root;

        // The partner query comes from the root node itself; the gkey field is added so each row
        // can key its partner node.
        DomainQuery partnerDq = root.createQueryForAllEntities().addDqField(EdiField.EDIPTNR_GKEY);
        QueryResult partners = runQuery(crudDelegate, requestContext, partnerDq);
        // The bounds are inclusive, so the loop relies on getLastResult naming the last row, not
        // one past it; the session and mailbox loops use the same form.
        for (int i = partners.getFirstResult(); i <= partners.getLastResult(); i++) {
            ValueHolder partnerVh = partners.getValueHolder(i);
            Serializable partnerGkey = (Serializable) partnerVh.getFieldValue(EdiField.EDIPTNR_GKEY);
            // Partners take the session forms for their children and name them by the session name
            // field, which matters for the mailbox properties set below.
            EdiConfigTreeNode partner = new EdiConfigTreeNode(partnerGkey, (String) partnerVh.getFieldValue(EdiField.EDIPTNR_NAME), root,
                    FORM_EDI_TRADING_PARTNER, FORM_EDI_TRADING_PARTNER_VIEW_ONLY,
                    FORM_EDI_SESSION, FORM_EDI_SESSION_VIEW_ONLY,
                    EdiField.EDIPTNR_COMPLEX, EdiField.EDISESS_TRADING_PARTNER, EdiField.EDISESS_NAME, EdiField.EDISESS_NAME);
            partner.setDoesShowAll(showAll);
            partner.setNodeProperties(partnerVh);
            // Each partner costs two more queries, so a build runs 2 + 2 × partners queries in
            // all; 10 partners mean 22 queries.
            addSessionNodes(crudDelegate, requestContext, partner, showAll);
            addMailboxNodes(crudDelegate, requestContext, partner, showAll);
        }
        return root;
    }

    private void addSessionNodes(CrudBizDelegate inCrudDelegate, RequestContext inRequestContext,
                                 EdiConfigTreeNode inPartner, boolean inShowAll) {
        // Sessions are leaves: they get no child forms, no child field and no controller.
        DomainQuery dq = inPartner.createQueryForEdiSession().addDqField(EdiField.EDISESS_GKEY);
        QueryResult sessions = runQuery(inCrudDelegate, inRequestContext, dq);
        for (int i = sessions.getFirstResult(); i <= sessions.getLastResult(); i++) {
            ValueHolder vh = sessions.getValueHolder(i);
            EdiConfigTreeNode session = new EdiConfigTreeNode((Serializable) vh.getFieldValue(EdiField.EDISESS_GKEY),
                    (String) vh.getFieldValue(EdiField.EDISESS_NAME), inPartner,
                    FORM_EDI_SESSION, FORM_EDI_SESSION_VIEW_ONLY, null, null,
                    EdiField.EDISESS_TRADING_PARTNER, null, EdiField.EDISESS_NAME, EdiField.EDISESS_NAME);
            session.setDoesShowAll(inShowAll);
            session.setNodeProperties(vh);
        }
    }

    /**
     * Mailboxes hang beside the sessions of a partner. The partner names its children by the session
     * name field, so the mailbox name is also given under that field.
     */
    private void addMailboxNodes(CrudBizDelegate inCrudDelegate, RequestContext inRequestContext,
                                 EdiConfigTreeNode inPartner, boolean inShowAll) {
        // Same shape as the session query, built by the partner node for its mailboxes, with the
        // gkey added for the node key.
        DomainQuery dq = inPartner.createQueryForEdiMailbox().addDqField(EdiField.EDIMLBX_GKEY);
        QueryResult mailboxes = runQuery(inCrudDelegate, inRequestContext, dq);
        for (int i = mailboxes.getFirstResult(); i <= mailboxes.getLastResult(); i++) {
            ValueHolder vh = mailboxes.getValueHolder(i);
            String mailboxName = (String) vh.getFieldValue(EdiField.EDIMLBX_NAME);
            EdiConfigTreeNode mailbox = new EdiConfigTreeNode((Serializable) vh.getFieldValue(EdiField.EDIMLBX_GKEY),
                    mailboxName, inPartner,
                    FORM_EDI_MAILBOX, FORM_EDI_MAILBOX_VIEW_ONLY, null, null,
                    EdiField.EDIMLBX_TRADING_PARTNER, null, EdiField.EDIMLBX_NAME, EdiField.EDIMLBX_NAME);
            mailbox.setDoesShowAll(inShowAll);
            // The row is wrapped in an EdiMailbox value object so one more field can be set on it
            // before it becomes the node's properties.
            ValueObject properties = new ValueObject("EdiMailbox", vh);
            // A mailbox named M then carries M both under EDIMLBX_NAME and under whatever field
            // the partner's getNaturalKeyFieldId returns.
            properties.setFieldValue(inPartner.getNaturalKeyFieldId(), mailboxName);
            mailbox.setNodeProperties(properties);
        }
    }

    /**
     * A failed query is rethrown as a BizFailure, so no tree is built from an error response.
     */
    private static QueryResult runQuery(CrudBizDelegate inCrudDelegate, RequestContext inRequestContext, DomainQuery inDq) {
        BizResponse response = inCrudDelegate.processQuery(inRequestContext, inDq);
        // Nothing in this class catches the BizFailure, so an error in any of the queries ends the
        // whole tree build.
        if (response.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(response));
        }
        return response.getQueryResult();
    }
}
