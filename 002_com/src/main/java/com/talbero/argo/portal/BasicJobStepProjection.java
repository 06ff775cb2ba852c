/*
 * A plain in-memory job step projection that holds a job step state, start and end times, and an
 * optional primary key, related projection and relation type. Its duration is derived from the two
 * times, and setStartTimePreserveDuration moves the window to a new start while keeping that
 * length. The time setters store copies of the given dates, so a caller who later changes its Date
 * does not change this object; the time constructor keeps the references it is given.
 */
package com.talbero.argo.portal;

import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.argo.business.atoms.JobStepProjectionRelationTypeEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * Just a basic implementation of an IJobStepProjection that can be used for
 * dynamic job step projections used in place of the
 * JobStepProjection entity
 *
 */
public class BasicJobStepProjection implements IJobStepProjection {

	/**
	 * Stays null for projections built from times; only the key constructor sets it, and no setter
	 * changes it afterwards.
	 */
	private final Serializable _primaryKey;
	private CheJobStepStateEnum _jobStep;
	private Date _startTime;
	private Date _endTime;
	private IJobStepProjection _relatedProjection;
	private JobStepProjectionRelationTypeEnum _relationType;

	public BasicJobStepProjection( Date inStartTime, Date inEndTime, CheJobStepStateEnum inJobStep ) {
		_startTime = inStartTime;
		_endTime = inEndTime;
		_jobStep = inJobStep;
		_primaryKey = null;
	}

	/**
	 * Leaves times, job step, related projection and relation type null until the setters fill
	 * them.
	 */
	public BasicJobStepProjection( Serializable inPrimaryKey ) {
		_primaryKey = inPrimaryKey;
	}

	public Serializable getPrimaryKey() {
		return _primaryKey;
	}

	public CheJobStepStateEnum getJobStep() {
		return _jobStep;
	}


	public Date getStartTime() {
		return _startTime;
	}

	public Date getEndTime() {
		return _endTime;
	}

	public IJobStepProjection getJspRelatedProjection() {
		return _relatedProjection;
	}

	public JobStepProjectionRelationTypeEnum getJspRelationType() {
		return _relationType;
	}

	/**
	 * Always null, because this class holds no execution order.
	 */
	public JobExecutionOrderEnum getJobExecutionOrder(){
		return null;
	}

	public void setEndTime( Date inEndTime ) {
		_endTime = ( inEndTime == null ) ? null : new Date( inEndTime.getTime() );
	}

	public void setJobStep( CheJobStepStateEnum inJobStep ) {
		_jobStep = inJobStep;
	}

	public void setRelatedProjection( IJobStepProjection inRelatedProjection ) {
		_relatedProjection = inRelatedProjection;
	}

	public void setRelationType( JobStepProjectionRelationTypeEnum inRelationType ) {
		_relationType = inRelationType;
	}

	public void setStartTime( Date inStartTime ) {
		_startTime = ( inStartTime == null ) ? null : new Date( inStartTime.getTime() );
	}

	/**
	 * Returns 0 if either time is missing; start 1000 ms and end 4000 ms gives 3000, and an end
	 * before the start gives a negative value.
	 */
	public long getDurationMilliseconds() {
		return ( ( _endTime == null || _startTime == null ) ? 0 : ( _endTime.getTime() - _startTime.getTime() ) );
	}

	/**
	 * Reads the duration before overwriting the start: with start 1000, end 4000 and a new start
	 * of 10000, the end becomes 13000 and 3000 is returned. With a missing time the duration is 0,
	 * so the end equals the new start. A null inStartTime throws NullPointerException.
	 */
	public long setStartTimePreserveDuration( Date inStartTime ) {
		long duration = getDurationMilliseconds();
		_startTime = new Date( inStartTime.getTime() );
		_endTime = new Date( _startTime.getTime() + duration );
		return duration;
	}

	/**
	 * Leaves out the related projection and relation type.
	 */
	@SuppressWarnings( "StringBufferReplaceableByString" )
	@Override
	public String toString() {
		return new StringBuilder( "BasicJobStepProjection{" ).
				append( "_primaryKey=" ).append( _primaryKey ).
				append( ", _startTime=" ).append( _startTime ).
				append( ", _endTime=" ).append( _endTime ).
				append( ", _jobStep=" ).append( _jobStep ).
				append( '}' ).toString();
	}
}
