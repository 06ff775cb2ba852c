/*
 * Adds the mailbox reference of an SNX job definition to AbstractJobDefinition, readable publicly
 * but settable only by subclasses and this package.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.reference.SnxMailbox;

import java.io.Serializable;

public abstract class SnxJobDefinitionHbr extends AbstractJobDefinition implements Serializable
{

	public SnxMailbox getSnxjobMailbox( ) {
		return snxjobMailbox;
	}

	protected void setSnxjobMailbox( SnxMailbox snxjobMailbox ) {
		this.snxjobMailbox = snxjobMailbox;
	}

	private SnxMailbox snxjobMailbox;

}
