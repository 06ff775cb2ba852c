/*
 * Marks each new integration error as ERROR, keeps the latest exception text in a bounded field
 * and adds every text to a separate log, newest first.
 */
package com.talbero.argo.business.integration;

import com.talbero.argo.business.atoms.IntegrationActionStatusEnum;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class IntegrationError extends IntegrationErrorHbr implements FieldHandled {
	private transient FieldHandler _fieldHandler;

	public IntegrationError() {
		super();
		setIerrIntegrationStatus(IntegrationActionStatusEnum.ERROR);
	}

	public void appendCurrentExceptionToLog(String inException) {
		// With log "A", appending "B" gives "B\n---\nA". A null log counts as empty, so the
		// separator still follows the first entry.
		setIerrExceptionLog(inException + "\n---\n" + (this.getIerrExceptionLog() == null ? "" : this.getIerrExceptionLog()));
	}
	
	public void setException(String inException) {
		// inException must not be null, because length() is called on it. A 5000-character text is
		// stored as its first 3999 characters, while the log keeps it whole.
		if (inException.length() > 4000) {
			this.setIerrException(inException.substring(0, 3999));
		} else {
			this.setIerrException(inException);
		}
		appendCurrentExceptionToLog(inException);
	}

	@Override
	public FieldHandler getFieldHandler() {
		return _fieldHandler;
	}

	@Override
	public void setFieldHandler(FieldHandler inFieldHandler) {
		_fieldHandler = inFieldHandler;
	}
}
