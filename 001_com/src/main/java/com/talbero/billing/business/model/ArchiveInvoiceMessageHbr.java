/*
 * Holds the persisted fields of one archived invoice message: severity, text, audit fields and a
 * link to its archived invoice. Getters and setters store and return values unchanged. Identity
 * rests on arInvmsgGkey alone: getPrimaryKey returns it, equals compares it, and hashCode uses it,
 * or object identity while it is null.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class ArchiveInvoiceMessageHbr extends HibernatingEntity
        implements Serializable {

    /**
     * Primary key, and the only field that equals and hashCode read; it is null until set.
     */
    private Long arInvmsgGkey;
    private Date arInvmsgArchiveDate;

    private Long arInvmsgOriginalGkey;
    /**
     * Enum value that is stored as given and may be null.
     */
    private BillingSeverityEnum arInvmsgSeverity;
    private String arInvmsgMessage;

    private Date arInvmsgCreated;
    private String arInvmsgCreator;
    private Date arInvmsgChanged;
    private String arInvmsgChanger;

    /**
     * Reference to the parent archived invoice, held as given with no check that the invoice lists
     * this message.
     */
    private ArchiveInvoice arInvmsgInvoice;

    /* (non-Javadoc)
       * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
       */

    public Serializable getPrimaryKey() {
        return getArInvmsgGkey();
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#equals(java.lang.Object)
     */

    public boolean equals(Object rhs) {

        if(this == rhs) {
            return true;
        }

        Object lhsId = getArInvmsgGkey();
        if(lhsId == null) {
            // A message with a null key equals only itself, even against another message with
            // identical text.
            return false;
        }
        // instanceof rejects a null rhs and accepts subclasses such as ArchiveInvoiceMessage.
        if(!(rhs instanceof ArchiveInvoiceMessageHbr)) {
            return false;
        }
        ArchiveInvoiceMessageHbr that = (ArchiveInvoiceMessageHbr)rhs;
        Object rhsId = that.getArInvmsgGkey();
        return lhsId.equals(rhsId);
    }


    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#hashCode()
     */

    public int hashCode() {
        Object id = getArInvmsgGkey();
        // Key 5L hashes to 5 through Long.hashCode. With no key the identity hash is used, so the
        // value changes when the key is first assigned.
        return id == null ?
                System.identityHashCode(this)
                : id.hashCode();
    }

    public Long getArInvmsgGkey() {
        return arInvmsgGkey;
    }

    /**
     * Changing the key changes equals and hashCode, so an instance already held in a hash-based
     * collection stays under its old hash.
     */
    public void setArInvmsgGkey(Long arInvmsgGkey) {
        this.arInvmsgGkey = arInvmsgGkey;
    }

    public Date getArInvmsgArchiveDate() {
        return arInvmsgArchiveDate;
    }

    public void setArInvmsgArchiveDate(Date arInvmsgArchiveDate) {
        this.arInvmsgArchiveDate = arInvmsgArchiveDate;
    }

    public Long getArInvmsgOriginalGkey() {
        return arInvmsgOriginalGkey;
    }

    public void setArInvmsgOriginalGkey(Long arInvmsgOriginalGkey) {
        this.arInvmsgOriginalGkey = arInvmsgOriginalGkey;
    }

    public BillingSeverityEnum getArInvmsgSeverity() {
        return arInvmsgSeverity;
    }

    public void setArInvmsgSeverity(BillingSeverityEnum arInvmsgSeverity) {
        this.arInvmsgSeverity = arInvmsgSeverity;
    }

    public String getArInvmsgMessage() {
        return arInvmsgMessage;
    }

    public void setArInvmsgMessage(String arInvmsgMessage) {
        this.arInvmsgMessage = arInvmsgMessage;
    }

    public Date getArInvmsgCreated() {
        return arInvmsgCreated;
    }

    public void setArInvmsgCreated(Date arInvmsgCreated) {
        this.arInvmsgCreated = arInvmsgCreated;
    }

    public String getArInvmsgCreator() {
        return arInvmsgCreator;
    }

    public void setArInvmsgCreator(String arInvmsgCreator) {
        this.arInvmsgCreator = arInvmsgCreator;
    }

    public Date getArInvmsgChanged() {
        return arInvmsgChanged;
    }

    public void setArInvmsgChanged(Date arInvmsgChanged) {
        this.arInvmsgChanged = arInvmsgChanged;
    }

    public String getArInvmsgChanger() {
        return arInvmsgChanger;
    }

    public void setArInvmsgChanger(String arInvmsgChanger) {
        this.arInvmsgChanger = arInvmsgChanger;
    }

    public ArchiveInvoice getArInvmsgInvoice() {
        return arInvmsgInvoice;
    }

    public void setArInvmsgInvoice(ArchiveInvoice arInvmsgInvoice) {
        // Sets only this side of the link; the invoice itself is not updated.
        this.arInvmsgInvoice = arInvmsgInvoice;
    }
}
