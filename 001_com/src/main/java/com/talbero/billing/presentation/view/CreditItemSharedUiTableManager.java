/*
 * Lists the items of one credit and, after items are deleted, tells the rest of the UI that the
 * credit changed. When the table's parent is a command, createQuery narrows the base query to rows
 * whose credit field equals the source primary key and records that key as the entity key
 * attribute. getEntityDeleteCommand wraps the delete so that an update event for the credit is
 * published after the framework updates its models.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

import java.io.Serializable;
import java.util.Map;

public class CreditItemSharedUiTableManager extends CreditItemSharedBaseUiTableManager {

    public DataQuery createQuery() {
        DomainQuery domainQuery = (DomainQuery) super.createQuery();
        Object parent = getAttribute("parent");
        // Without a command parent or a source key, the base query is returned unfiltered and no
        // entity key is recorded.
        if (parent != null && parent instanceof VariformUiCommand && getSourcePrimaryKey() != null) {
            VariformUiCommand creditCommand = (VariformUiCommand) parent;
            Serializable creditGkey = getSourcePrimaryKey();
            // Records the credit being viewed under this manager's entity key attribute.
            setAttribute("entityGkey", creditGkey);
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, creditGkey));
        }
        return domainQuery;
    }

    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        ShowDeleteFormCommand showDelFrmCmd = new ShowDeleteFormCommand(inFormId);
        showDelFrmCmd.setDeleteCommand(new DeleteFormDataCommand(){
            @Override
            protected void updateModels(String inEntityName, Serializable[] inDeletedKeys) {
                // Base models are updated first. The credit update event follows, and only when a
                // source key exists, so listeners tracking that credit learn that its items
                // changed.
                super.updateModels(inEntityName, inDeletedKeys);
                if (CreditItemSharedUiTableManager.this.getSourcePrimaryKey() != null) {
                    CarinaEntityUIEvent updateEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "Credit", CreditItemSharedUiTableManager.this.getSourcePrimaryKey());
                    FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(updateEvent);
                }
            }
        });
        return showDelFrmCmd;
    }
}
