package com.talbero.edi.business.api;

import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;

/**
 * Maintains the EDI configuration (bean "ediManager").
 */
public interface EdiManager {

    /**
     * Links the session to the mailbox; with inIsPrimary the mailbox becomes the session's primary
     * mailbox.
     */
    void addSessionToMailbox(EdiSession inSession, EdiMailbox inMailbox, Boolean inIsPrimary);
}
