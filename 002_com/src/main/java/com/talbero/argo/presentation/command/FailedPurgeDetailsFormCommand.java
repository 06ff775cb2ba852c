/*
 * Shows a text dialog explaining why one archive purge failed. The entity name, reason, complex
 * and state table key come from the selected row. The domain query text is then loaded from the
 * matching ArchivePurgeStateTable inside a persistence transaction. A missing query text or
 * complex is shown as "Unknown". Lookup errors are only logged, so the dialog still opens.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class FailedPurgeDetailsFormCommand  extends ArchivePurgeBaseFormCommand{

    @Nullable
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Without arguments there is no selected row to read, so the command does nothing.
        if (inArguments == null)
            return null;
        Serializable[] primaryKeys = getSourceAsArray();
        // The check runs only when assertions are enabled. The details themselves come from the
        // selected row in inArguments, not from these keys.
        assert(primaryKeys.length != 0);
        ValueHolder selectedRow = getSelectedRow(inArguments);
        String entityName = (String)selectedRow.getFieldValue(ArgoGuiMetafield.PFAIL_ENTITY_NAME);
        String errorText = (String)selectedRow.getFieldValue(ArgoGuiMetafield.PFAIL_REASON);
        String errorComplex = (String)selectedRow.getFieldValue(ArgoGuiMetafield.PFAIL_COMPLEX);
        final Long archiveStateTableGkey = (Long)selectedRow.getFieldValue(ArgoGuiMetafield.PFAIL_STATE_TABLE);
        UserContext uc = getRequestContext().getUserContext();
        PersistenceTemplate<String> pt = new PersistenceTemplate<String>( uc );
        // The callback runs inside the transaction. setResult passes the query text back through
        // pt, which is read after invoke returns.
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ArchivePurgeStateTable st = (ArchivePurgeStateTable)HibernateApi.getInstance().get(ArchivePurgeStateTable.class,archiveStateTableGkey);
                setResult(st.getArchDomainQueryText());
            }
        });
        if (mc.hasError()) {
            LOGGER.error("Cannot display failed purges details due to : " + mc.getMessages());
        }
        // A callback that never set a result and one that set null are both treated as unknown.
        boolean isUnknown = !pt.hasResult() || pt.getResult() == null;
        String queryText = isUnknown ? "Unknown": pt.getResult();
        errorComplex = errorComplex == null ? "Unknown" : errorComplex;

        // Only the query text and the complex get the "Unknown" default. A null entity name or
        // reason prints as "null".
        String message = "Query: " + queryText + "\n" + "To purge entity: " + entityName+ "\nFailed for Complex: " + errorComplex + "\n" +
                "Reason: " + errorText +"\n";
        TextDialog.show(FrameworkUiPropertyKeys.PURGING_TITLE, message, true, "Purge Error",false,null);
        return null;
    }
    private static final Logger LOGGER = Logger.getLogger(FailedPurgeDetailsFormCommand.class);

}
