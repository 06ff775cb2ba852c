/*
 * Defines a persisted job whose runs use GroovyJob and report the GROOVY job type. getJobParamMap
 * gives the job its definition key, its id and a UserContext from getGrvUserContext. That context
 * is built from the definition's base user, or is the system user context when none is set, and
 * gets the calling thread's security session id. Job messages take their from address from
 * settings resolved in that same context and have no reply-to address. hydrate loads a definition
 * by primary key through HibernateApi.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.portal.job.GroovyJob;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class GroovyJobDefinition extends GroovyJobDefinitionHbr {

	/**
	 * USER_CONTEXT is the key under which getJobParamMap stores the job's UserContext.
	 */
	public static final String	 USER_CONTEXT     = "UC";
	public static final String   SECURITY_CONTEXT = "SC";

	@Override
	public Class getJobClass() {
		return GroovyJob.class;
	}

	@Override
	public JobTypeEnum getJobdefType() {
		return JobTypeEnum.GROOVY;
	}

	@Override
	@Nullable
	public String getMessageReplyToAddress() {
		return null;
	}

	@Override
	@Nullable
	public String getMessageFromAddress() {
		UserContext uc = getGrvUserContext();
		return ArgoConfig.REPORTING_FROM_EMAIL.getSetting(uc);
	}

	/**
	 * Gives no scope in this class; an override's coordinates are what getGrvUserContext passes to
	 * createUserContext.
	 */
	@Nullable
	protected ScopeCoordinates getGrvScopeCoordinates() {
		return null;
	}

	public UserContext getGrvUserContext() {
		ScopeCoordinates scopeCoordinates = getGrvScopeCoordinates();
		BaseUser user = getGrvjobBaseUser();
		if (user == null) {
			return UserContextUtils.getSystemUserContext();
		}
		return UserContextUtils.createUserContext(user.getBuserGkey(), user.getBuserUid(), scopeCoordinates);
	}

	@Override
	public HashMap getJobParamMap() {
        HashMap jobParams = new HashMap();
		jobParams.put("JobDefinitionGkey", getJobdefGkey());
		jobParams.put("JobDefinitionId", getJobdefId());

		UserContext userContext = getGrvUserContext();
		// Reads the session id from the user context set on the calling thread, so the map must be
		// built where such a context exists.
		userContext.setSecuritySessionId(ContextHelper.getThreadUserContext().getSecuritySessionId());

		jobParams.put(USER_CONTEXT, userContext);
		return jobParams;
	}

	public static GroovyJobDefinition hydrate(Serializable inPrimaryKey) {
		return HibernateApi.getInstance().load(GroovyJobDefinition.class, inPrimaryKey);
	}
}
