package com.talbero.edi.business;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Business facade of EDI loading and batch handling.
 */
public interface EdiBizFacade {

    /**
     * True when any of the batches holds a transaction in error.
     */
    Boolean hasErroredTransaction(UserContext inUserContext, MessageCollector inOutMessageCollector, List<Serializable> inBatchGkeys);

    /**
     * Starts a background job, named inJobName so its progress can be shown, that loads the file
     * into the session, classifies and maps its transactions and, when asked, posts them.
     */
    void loadClassifyMapAndPostInBackground(UserContext inUserContext, String inJobName, String inFileName, InputStream inInputStream,
                                            Serializable inSessionGkey, Boolean inPostImmediate, Boolean inAdditionsOnly,
                                            Boolean inPositionsOnly, Boolean inDischargesOnly);
}
