package com.talbero.edi.business.api;

import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Runs outbound EDI extracts (bean "ediExtractManager").
 */
public interface EdiExtractManager {

    /**
     * Extracts the session described by the extract data and writes the result to the session's
     * mailbox; the returned collector holds the messages of the run.
     */
    MessageCollector extractEdiSession(EdiExtractDao inEdiExtractDao);
}
