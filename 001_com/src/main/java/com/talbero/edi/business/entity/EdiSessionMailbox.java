/*
 * Persists the link between one session and one mailbox, together with a primary flag. The link is
 * built either empty or from all three values at once. The flag is stored as given, with no check
 * against the session's other links.
 */
package com.talbero.edi.business.entity;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Links a session to a mailbox its messages are read from or written to; one link of a session is
 * its primary mailbox.
 */
@SuppressWarnings("serial")
public class EdiSessionMailbox extends HibernatingEntity implements Serializable {

    /**
     * Leaves every field null, including the key.
     */
    public EdiSessionMailbox() {
    }

    /**
     * Sets session, mailbox and primary flag. The key stays null.
     */
    public EdiSessionMailbox(EdiSession inSession, EdiMailbox inMailbox, Boolean inIsPrimary) {
        edisessmlbxSession = inSession;
        edisessmlbxMailbox = inMailbox;
        edisessmlbxIsPrimary = inIsPrimary;
    }

    /**
     * Returns the generated key as primary key. Unlike the other entities here, this class has no
     * static hydrate.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdisessmlbxGkey();
    }

    private Long edisessmlbxGkey;
    private EdiSession edisessmlbxSession;
    private EdiMailbox edisessmlbxMailbox;
    private Boolean edisessmlbxIsPrimary;

    public Long getEdisessmlbxGkey() {
        return edisessmlbxGkey;
    }

    protected void setEdisessmlbxGkey(Long inEdisessmlbxGkey) {
        edisessmlbxGkey = inEdisessmlbxGkey;
    }

    public EdiSession getEdisessmlbxSession() {
        return edisessmlbxSession;
    }

    public void setEdisessmlbxSession(EdiSession inEdisessmlbxSession) {
        edisessmlbxSession = inEdisessmlbxSession;
    }

    public EdiMailbox getEdisessmlbxMailbox() {
        return edisessmlbxMailbox;
    }

    public void setEdisessmlbxMailbox(EdiMailbox inEdisessmlbxMailbox) {
        edisessmlbxMailbox = inEdisessmlbxMailbox;
    }

    public Boolean getEdisessmlbxIsPrimary() {
        return edisessmlbxIsPrimary;
    }

    public void setEdisessmlbxIsPrimary(Boolean inEdisessmlbxIsPrimary) {
        edisessmlbxIsPrimary = inEdisessmlbxIsPrimary;
    }
}
