/*
 * Refuses create, update and delete in the credit-item table once the owning credit has a
 * non-blank final number. getCreditGkey finds the credit key lazily and caches it in a field.
 * isCreditFinalized uses that key to read the credit's final number and caches a true result.
 * isGrantedBySecurity calls it only for the three edit actions, so the entity is queried again on
 * each check until the credit is seen as finalized.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreditItemSharedBaseUiTableManager extends DefaultSharedUiTableManager {
    /**
     * Cached result of isCreditFinalized. Once true it stays true for the life of this manager; a
     * false result is not cached, so the next call queries again.
     */
    private boolean _isCreditFinalized;
    /**
     * Cached credit key. It stays null until one lookup in getCreditGkey succeeds, so a failed
     * lookup is retried on the next call.
     */
    private Serializable _creditGkey;
    

    @Override
    public boolean isGrantedBySecurity(UserAction inUserAction) {
        boolean allowedBySecurity = super.isGrantedBySecurity(inUserAction);
        if (allowedBySecurity &&
                (FrameworkUserActions.CREATE.equals(inUserAction) || FrameworkUserActions.DELETE.equals(inUserAction) || FrameworkUserActions.UPDATE.equals(inUserAction))) {
            // Reached only after the base check passes, so a denied action never triggers the
            // entity lookup.
            if (isCreditFinalized()) {
                allowedBySecurity = false;
            }
        }
        return allowedBySecurity;
    }

    public Serializable getCreditGkey() {
        if (_creditGkey != null) {
            return _creditGkey;
        }
        // Lookup order: the table's own source primary key when its parent is a command, then the
        // first key of the grandparent command's source list, then the entity key of the source
        // form controller.
        Object parent = getAttribute("parent");
        if (parent != null && parent instanceof VariformUiCommand) {
            _creditGkey = getSourcePrimaryKey();
        }
        if (_creditGkey == null && parent != null && parent instanceof IAttributeHolder) {
            Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
            if (parentParent != null && parentParent instanceof VariformUiCommand) {
                VariformUiCommand parentCommand = ((VariformUiCommand) parentParent).makeReusable();
                List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
                // An empty or missing source list leaves the key null so the next fallback runs.
                _creditGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
            }
        }

        if (_creditGkey == null && getAttribute("sourceFormController") != null) {
            FormController sourceFormController = (FormController)getAttribute("sourceFormController");
            _creditGkey = sourceFormController.getEntityGkey();
        }
        return _creditGkey;
    }

    //Return true if credit_final_nbr is filled. false otherwise
    protected boolean isCreditFinalized() {
        if (_isCreditFinalized) {
            return _isCreditFinalized;
        }
        // With no credit key the final number is taken as null, so the credit counts as not
        // finalized and edits stay allowed.
        String creditFinalNbr = getCreditGkey() == null ? null : (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", getCreditGkey(), BillingField.CREDIT_FINAL_NBR);
        _isCreditFinalized = StringUtils.isNotBlank(creditFinalNbr);
        return _isCreditFinalized;
    }
}
