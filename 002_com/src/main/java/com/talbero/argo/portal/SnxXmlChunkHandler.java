/*
 * Handles each XML chunk a chunking parser hands over. It picks an SNX importer by the chunk
 * element's name, then runs the import inside a persistence transaction for the stored user
 * context. Inside the transaction it sets the importer's scope, marks the thread's data source as
 * SNX and copies user-id, sequence-number and event-time from the root element attributes into
 * thread context, then parses. Exceptions inside the transaction go to the transaction-bound
 * message collector, while a BizViolation from the outer block goes to the collector given at
 * construction.
 */
package com.talbero.argo.portal;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.client.extension.xmlloader.XmlChunkingParser;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jdom.Element;

public class SnxXmlChunkHandler implements XmlChunkingParser.IXmlChunkHandler {

    private final UserContext _userContext;
    private final MessageCollector _messageCollector;

    public SnxXmlChunkHandler(UserContext inUserContext, MessageCollector inMessageCollector) {
        _userContext = inUserContext;
        _messageCollector = inMessageCollector;
    }

    @Override
    public void processChunk(Element inElement, Map inRootElementAttributes)
    {
        try {
            // The importer is final so the anonymous callback below can capture it.
            final ISnxImporter importer = SnxUtil.getSnxImporterForElement(inElement.getName());

            //Execute the callback as a hibernate transaction
            PersistenceTemplate pt = new PersistenceTemplate(_userContext);

            pt.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    try {
                        // Scope and thread context are all set before parseElement runs, so the
                        // importer sees them while parsing.
                        importer.setScopeParameters();
                        ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
                        String userId = (String) inRootElementAttributes.get("user-id");
                        String sequenceNumber = (String) inRootElementAttributes.get("sequence-number");
                        String eventTime = (String) inRootElementAttributes.get("event-time");
                        // Each root attribute is optional; a missing one leaves that thread value
                        // untouched.
                        if (userId != null) {
                            ContextHelper.setThreadExternalUser(userId);
                        }
                        if (sequenceNumber != null) {
                            ContextHelper.setThreadExternalSequenceNumber(sequenceNumber);
                        }
                        if (eventTime != null) {
                            // The event-time text is turned into a date using the thread user's
                            // timezone.
                            ContextHelper.setThreadExternalEventTime(XmlUtil
                                    .toDate(eventTime, ContextHelper.getThreadUserTimezone()));
                        }

                        importer.parseElement(inElement);
                    } catch (Exception e) {
                        TransactionParms parms = TransactionParms.getBoundParms();
                        MessageCollector msgCollector = parms.getMessageCollector();
                        msgCollector.registerExceptions(e);
                    }
                }
            });
        } catch (BizViolation bv) {
            _messageCollector.registerExceptions(bv);
        }
    }

    /**
     * Does nothing; no work is done at the end of the stream.
     */
    public void finished() {
    }
}
