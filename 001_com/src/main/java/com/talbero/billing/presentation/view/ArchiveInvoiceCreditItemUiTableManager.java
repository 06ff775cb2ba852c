/*
 * Builds the table rows from the named business request "bilFindCreditItemsByArchiveInvoice"
 * instead of a domain query. The archived credit key sent with the request is the master reference
 * value taken from the arguments.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArchiveInvoiceCreditItemUiTableManager extends DefaultSharedUiTableManager {

    @Override
    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        // A null inArgs throws NullPointerException here, despite the annotation; the value is
        // cast to Serializable.
        req.setParameter(BillingArchiveField.AR_CREDIT_GKEY.getFieldId(), (Serializable) inArgs.get("masterRefFieldValue"));
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "bilFindCreditItemsByArchiveInvoice");

        // The rows are the response's retrieved query results, returned as they are.
        return bizResponse.getQueryResult().getRetrievedResults();
    }
}
