/*
 * Defines the SNX kind of job definition and the parameters handed to its job. It runs
 * SnxBatchProcessingJob, reports JobTypeEnum.SNX as its type and returns null for the message from
 * and reply-to addresses. getJobParamMap collects the gkey, id, the thread's user context and the
 * mailbox primary key. hydrate loads an instance by primary key.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.portal.job.SnxBatchProcessingJob;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class SnxJobDefinition extends SnxJobDefinitionHbr
{
	@Override
	public Class getJobClass()
	{
		return SnxBatchProcessingJob.class;
	}

	@Override
	public JobTypeEnum getJobdefType()
	{
		return JobTypeEnum.SNX;
	}

    @Override
	public String getMessageFromAddress( )
	{
		return  null;
	}

	@Override
	public String getMessageReplyToAddress( )
	{
		return  null;
	}

	@Override
	public HashMap getJobParamMap( )
	{
		// getSnxjobMailbox must return a mailbox here, or getPrimaryKey throws
		// NullPointerException; the key is the literal "mailbox", not the SNX_MAILBOX constant.
		HashMap jobParams = new HashMap( );
		jobParams.put( "JobDefinitionGkey", getJobdefGkey( ) );
		jobParams.put( "JobDefinitionId", getJobdefId( ) );
		jobParams.put( USER_CONTEXT , ContextHelper.getThreadUserContext( ) );
		jobParams.put( "mailbox" , getSnxjobMailbox( ).getPrimaryKey( ) );
		return  jobParams;
	}

	@Override
	public BizViolation validateChanges( FieldChanges inChanges )
	{
		// Adds no checks of its own and returns whatever the inherited validation reports.
		BizViolation bv = super.validateChanges( inChanges );

		return bv;
	}

	public static SnxJobDefinition hydrate( Serializable inPrimaryKey )
	{
		return HibernateApi.getInstance( ).load( SnxJobDefinition.class, inPrimaryKey );
	}

	private static final Logger LOGGER = Logger.getLogger( SnxJobDefinition.class );
	private static final String SNX_MAILBOX = "mailbox";
	/**
	 * Key under which getJobParamMap stores the thread's user context.
	 */
	public static final String USER_CONTEXT = "UC";
	public static final String SECURITY_CONTEXT = "SC";
}
