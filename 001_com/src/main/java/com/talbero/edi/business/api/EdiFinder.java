package com.talbero.edi.business.api;

import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;

import java.util.List;

/**
 * Finds EDI configuration and batch data (bean "ediFinder").
 */
public interface EdiFinder {

    EdiMailbox findPrimaryMailboxBySession(EdiSession inSession);

    List findTxnForBatch(EdiBatch inBatch);
}
