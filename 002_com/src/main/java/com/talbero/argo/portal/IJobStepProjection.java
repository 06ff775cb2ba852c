package com.talbero.argo.portal;

import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.argo.business.atoms.JobStepProjectionRelationTypeEnum;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * An Interface that provides basic information about Job Step Projections.
 * Implementations allow projections to be stored entities or created dynamically.
 *
 */
public interface IJobStepProjection {

	/**
	 * May be null: dynamic projections built from times carry no key.
	 */
	public Serializable getPrimaryKey();

	public CheJobStepStateEnum getJobStep();

	public Date getStartTime();

	public Date getEndTime();
	
	/**
	 * The related projection and relation type are both nullable, and callers must handle null for
	 * each.
	 */
	@Nullable
	public IJobStepProjection getJspRelatedProjection();
	
	@Nullable
	public JobStepProjectionRelationTypeEnum getJspRelationType();

  	/**
	 * Dynamic JSP's will return null
	 * @return
	 */
	public JobExecutionOrderEnum getJobExecutionOrder();
}
