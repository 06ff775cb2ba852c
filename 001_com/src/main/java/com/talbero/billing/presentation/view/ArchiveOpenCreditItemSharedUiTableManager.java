/*
 * Shows the archived items of one credit and publishes the user's selection to the request
 * context. getCreditGkey resolves the credit key from four sources in turn: the request context
 * attribute named by the credit-item credit field, the parent command's "source" list, the
 * grandparent command's "source" list, and the "sourceFormController" entity key. createQuery
 * filters on that key only when one is found. onSelectionChanged stores the selected keys under
 * the credit-item-tax credit items field id.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.List;

public class ArchiveOpenCreditItemSharedUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Overwritten on each getCreditGkey call, so it holds only the last resolved key.
     */
    private Serializable _creditGkey;

    public Serializable getCreditGkey() {

        List<Serializable> gkeys = (List<Serializable>) getRequestContext().getAttribute(BillingArchiveField.AR_CRDITM_CREDIT.getFieldId());
        // A null or empty list yields null, so the next source is tried.
        _creditGkey = (gkeys != null && !gkeys.isEmpty()) ? gkeys.get(0) : null;
        if (_creditGkey == null) {
            Object parent = getAttribute("parent");
            if (parent != null) {
                VariformUiCommand parentCommand;
                if (parent instanceof VariformUiCommand) {
                    // The source list is read from the command returned by makeReusable, not from
                    // the parent reference itself.
                    parentCommand = ((VariformUiCommand) parent).makeReusable();
                    gkeys = (List<Serializable>) parentCommand.getAttribute("source");
                    _creditGkey = (gkeys != null && !gkeys.isEmpty()) ? gkeys.get(0) : null;
                }
                // Also reached when the parent is a command whose source list was empty; the
                // parent's own "parent" attribute is then checked for a command.
                if (_creditGkey == null && parent instanceof IAttributeHolder) {
                    Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
                    if (parentParent != null && parentParent instanceof VariformUiCommand) {
                        parentCommand = ((VariformUiCommand) parentParent).makeReusable();
                        gkeys = (List<Serializable>) parentCommand.getAttribute("source");
                        _creditGkey = (gkeys != null && !gkeys.isEmpty()) ? gkeys.get(0) : null;
                    }
                }
            }
        }
        // This is the last fallback. The attribute is cast to FormController, so a value of
        // another type throws ClassCastException.
        if (_creditGkey == null && getAttribute("sourceFormController") != null) {
            FormController sourceFormController = (FormController) getAttribute("sourceFormController");
            _creditGkey = sourceFormController.getEntityGkey();
        }
        return _creditGkey;
    }

    @Override
    public void onSelectionChanged(List<Serializable> inSerializableList) {

        // A null or empty selection leaves any previously stored list in the request context.
        if (inSerializableList == null || inSerializableList.isEmpty()) {
            return;
        }

        getRequestContext().setAttribute(BillingArchiveField.AR_CRDITMTAX_CREDIT_ITEMS.getFieldId(), inSerializableList);
    }

    @Override
    public DataQuery createQuery() {
        DomainQuery domainQuery = (DomainQuery) super.createQuery();

        // getCreditGkey runs again to get the predicate value, repeating the whole lookup.
        if (getCreditGkey() != null) {
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CRDITM_CREDIT, getCreditGkey()));
        }


        return domainQuery;
    }

}
