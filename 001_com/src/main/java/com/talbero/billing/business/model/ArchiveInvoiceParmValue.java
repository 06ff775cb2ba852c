/*
 * Archive copy of an invoice parameter value, holding a transient link to its source entity and
 * stamping the current time when archived.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

public class ArchiveInvoiceParmValue extends ArchiveInvoiceParmValueHbr implements IArchiveLifeCycle {

	//transient field
	public transient InvoiceParmValue _originalEntity;

	public ArchiveInvoiceParmValue() {
		super();
	}

	public void onArchive(HibernatingEntity inEntity) {
		setArInvparmArchiveDate(new Date());
	}

}
