/*
 * Holds the persistent state of a Groovy job definition on top of AbstractJobDefinition. That
 * state is a code type, a base user, and raw sets of Groovy plugins and code extensions. Getters
 * are public while setters are protected, so only subclasses and this package can assign values.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Set;

@SuppressWarnings("rawtypes")
public abstract class GroovyJobDefinitionHbr extends AbstractJobDefinition implements Serializable  {
	private CustomJobTypeEnum	grvjobCodeType;
	/**
	 * When this is null, GroovyJobDefinition falls back to the system user context.
	 */
	private BaseUser			grvjobBaseUser;
	private Set					grvjobGroovyPlugins;
	private Set					grvjobCodeExtensions;

	public CustomJobTypeEnum getGrvjobCodeType() {
		return grvjobCodeType;
	}

	protected void setGrvjobCodeType(CustomJobTypeEnum grvjobCodeType) {
		this.grvjobCodeType = grvjobCodeType;
	}

	public BaseUser getGrvjobBaseUser() {
		return grvjobBaseUser;
	}

	protected void setGrvjobBaseUser(BaseUser grvjobBaseUser) {
		this.grvjobBaseUser = grvjobBaseUser;
	}

	public Set getGrvjobGroovyPlugins() {
		return grvjobGroovyPlugins;
	}

	protected void setGrvjobGroovyPlugins(Set grvjobGroovyPlugins) {
		this.grvjobGroovyPlugins = grvjobGroovyPlugins;
	}

	public Set getGrvjobCodeExtensions() {
		return grvjobCodeExtensions;
	}

	protected void setGrvjobCodeExtensions(Set grvjobCodeExtensions) {
		this.grvjobCodeExtensions = grvjobCodeExtensions;
	}
}
