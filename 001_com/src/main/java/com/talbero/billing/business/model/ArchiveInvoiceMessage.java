/*
 * Archived invoice message whose onArchive stamps the archive date with the current time and
 * ignores its argument.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

public class ArchiveInvoiceMessage extends ArchiveInvoiceMessageHbr implements IArchiveLifeCycle {

    public transient InvoiceMessage _originalEntity;

    public void onArchive(HibernatingEntity inEntity) {
        setArInvmsgArchiveDate(new Date());
    }
}
