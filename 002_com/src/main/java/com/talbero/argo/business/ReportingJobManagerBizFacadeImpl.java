/*
 * Read-side facade that answers questions about reporting jobs and report outputs identified by
 * gkey. It loads the entities through Roastery's Hibernate API and hands back plain values: sets
 * of gkeys, scope coordinates, a user value object, a locale, output bytes and metadata.
 * Job-definition lookups use load or hydrate. Report outputs and report definitions are fetched
 * with get and null-checked, so a missing row gives a fallback value instead of an error. Locale
 * and user-context lookups go through resolveReportingJob, which hydrates the generic job
 * definition first and then narrows it to a reporting job, returning null when it cannot.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportOutput;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.job.IReportingJobManagerBizFacade;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ReportingJobManagerBizFacadeImpl implements IReportingJobManagerBizFacade {

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getReportDefinitionGkeysForJob(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public Set getReportDefinitionGkeysForJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky) {
		// Collects the primary key of each report definition attached to the job into a HashSet.
		// The result therefore has no duplicates and no order, and is empty when the job has no
		// definitions.
		ReportingJobDefinition repJobDef = Roastery.getHibernateApi().load(ReportingJobDefinition.class, inReportingJobDefGeky);
		Set reportDefinitions = repJobDef.getRepjobReportDefinitions();
		Set reportDefGkeys = new HashSet();
		Iterator iterator = reportDefinitions.iterator();
		while (iterator.hasNext()) {
			ReportDefinition reportDefinition = (ReportDefinition)iterator.next();
			reportDefGkeys.add(reportDefinition.getPrimaryKey());
		}
		return reportDefGkeys;
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#isNodeActiveForJob(com.talbero.framework.portal.UserContext, java.io.Serializable)
	 */
	@Override
	public Boolean isNodeActiveForJob(UserContext inUserContext, Serializable inReportingJobDefGeky) {
		//Get the job group node
		ReportingJobDefinition repJobDef = ReportingJobDefinition.hydrate(inReportingJobDefGeky);
		// A job with no job group passes a null group name to the status lookup.
		String jobGroupName  = repJobDef.getJobdefJobGroup() == null ? null:repJobDef.getJobdefJobGroup().getJobgroupName();
		JobGroupStatusTypeEnum statusTypeEnum = JobGroup.getJobGroupStatus(jobGroupName);
		// Only ALL_UP and PARTIAL_DOWN count as active. Every other status, including one returned
		// for a null group name, yields false.
		return JobGroupStatusTypeEnum.ALL_UP.equals(statusTypeEnum) || JobGroupStatusTypeEnum.PARTIAL_DOWN.equals(statusTypeEnum);
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getReportOutputByteArray(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public byte[] getReportOutputByteArray(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey) {
		byte[] result = null;
		// get returns null for an unknown gkey, and the method then returns null instead of
		// throwing.
		ReportOutput reportOutput = (ReportOutput) Roastery.getHibernateApi().get(ReportOutput.class, inReportOutputGkey);
		if (reportOutput != null) {
			result = reportOutput.getRptoptByteArray();
		}
		return result;
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getReportOutputMimeType(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public String getReportOutputMimeType(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey) {
		String result = null;
		// Same lookup as the byte-array method; an unknown gkey gives a null MIME type.
		ReportOutput reportOutput = (ReportOutput) Roastery.getHibernateApi().get(ReportOutput.class, inReportOutputGkey);
		if (reportOutput != null) {
			result = reportOutput.getRptoptMimeType();
		}
		return result;
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getReportOutputFileExtension(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public String getReportOutputFileExtension(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportOutputGkey) {
		String result = null;
		// An unknown gkey gives a null extension.
		ReportOutput reportOutput = (ReportOutput) Roastery.getHibernateApi().get(ReportOutput.class, inReportOutputGkey);
		if (reportOutput != null) {
			result = reportOutput.getRptoptFileExtension();
		}
		return result;
	}

	/**
	 * @see IReportingJobManagerBizFacade#getReportDefinitionName(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public String getReportDefinitionName(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inRepDefGkey) {
		ReportDefinition repDef = (ReportDefinition) Roastery.getHibernateApi().get(ReportDefinition.class, inRepDefGkey);
		// The fallback "n/a" is returned when no definition exists for the gkey, so callers always
		// get a non-null label unless the stored name itself is null.
		String name = "n/a";
		if (repDef != null) {
			name = repDef.getRepdefName();
		}

		return name;
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getScopeCoordinatesForJob(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public ScopeCoordinates getScopeCoordinatesForJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky) {
		// Builds scope coordinates from the broadest level down: operator, then complex, facility
		// and yard. The operator is read without a null check, so the job must have one. Each
		// deeper level is added only when its parent level is set. For example, operator 5,
		// complex 7, no facility and yard 9 gives [5, 7]; the yard is skipped because the facility
		// is missing.
		ReportingJobDefinition repJobDef = Roastery.getHibernateApi().load(ReportingJobDefinition.class, inReportingJobDefGeky);
		List scopes = new ArrayList();
		Operator operator = repJobDef.getRepjobOperator();
		scopes.add(operator.getOprGkey());
		Complex complex = repJobDef.getRepjobComplex();
		if (complex != null) {
			scopes.add(complex.getCpxGkey());
			Facility facility = repJobDef.getRepjobFacility();
			if (facility != null) {
				scopes.add(facility.getFcyGkey());
				Yard yard = repJobDef.getRepjobYard();
				if (yard != null) {
					scopes.add(yard.getYrdGkey());
				}
			}
		}

		// The list holds only gkeys, so it is converted to a Serializable array for the
		// ScopeCoordinates constructor.
		Serializable[] scopeArray = ((Serializable[])scopes.toArray(new Serializable[]{}));
		return new ScopeCoordinates(scopeArray);
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getUserGkeyForReportingJob(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public ValueObject getUserGkeyForReportingJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportingJobDefGeky) {
		ReportingJobDefinition repJobDef = Roastery.getHibernateApi().load(ReportingJobDefinition.class, inReportingJobDefGeky);
		ArgoUser user = repJobDef.getRepjobUser();
		// The value object is typed "BaseUser". When the job has no user, both the primary key and
		// BUSER_UID are set to null rather than left out.
		ValueObject result = new ValueObject("BaseUser");

		Serializable userGkey = (user != null ? user.getBuserGkey() : null);
		String userId = (user != null ? user.getBuserUid() : null);

		result.setEntityPrimaryKey(userGkey);
		result.setFieldValue(SecurityField.BUSER_UID, userId);
		
		return result;
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getLocaleForReportingJob(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, java.io.Serializable)
	 */
	@Override
	public Locale getLocaleForReportingJob(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inJobDefGkey) {
		ReportingJobDefinition repJobDef = resolveReportingJob(inJobDefGkey);
		// A job that does not resolve to a reporting job passes a null language code, leaving the
		// choice of locale to InternationalizationUtils.
		String languageCode = repJobDef == null ? null : repJobDef.getRepjobLanguage();
		return InternationalizationUtils.getLocale(languageCode, null);
	}

	/**
	 * @see com.talbero.argo.portal.job.IReportingJobManagerBizFacade#getReportingUserContext(com.talbero.framework.portal.UserContext, java.io.Serializable)
	 */
	@Override
	public UserContext getReportingUserContext(UserContext inUserContext, Serializable inJobDefGkey) {

		ReportingJobDefinition repJobDef = resolveReportingJob(inJobDefGkey);
		// Falls back to the caller's own context when the job is not a reporting job or has no
		// stored reporting context.
		return (repJobDef == null || repJobDef.getRepUserContext() == null) ? inUserContext : repJobDef.getRepUserContext();

	}

	/**
	 * Resolves and returns the ReportingJobDefinition with the given gkey.
	 *
	 * @param inJobDefGkey job defn gkey
	 * @return ReportingJobDefinition
	 */
	private ReportingJobDefinition resolveReportingJob(Serializable inJobDefGkey) {
		// Hydrates the generic job definition first, so the gkey may name any job type; narrowing
		// it to a reporting job can yield null.
		AbstractJobDefinition jobDefinition = AbstractJobDefinition.hydrate(inJobDefGkey);
		return ReportingJobDefinition.resolveReportingJobFromAbstractJob(jobDefinition);
	}
}
