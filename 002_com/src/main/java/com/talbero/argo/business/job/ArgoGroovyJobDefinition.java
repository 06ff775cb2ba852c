/*
 * Keeps a Groovy job's scope as a chain of yard, facility, complex and operator references, and
 * converts between that chain and a single scope level with one key. The level reported is the
 * narrowest reference present. When a change sets a new level or key, the whole chain is rebuilt:
 * the selected entity's parents are filled in and the levels below it are cleared. The scope
 * entries are removed from the change set before the superclass applies the remaining changes.
 * Before insert or update, a missing operator or base user is filled from the current thread's
 * context.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 *  Domain class for ArgoGroovyJobDefinition
 */
public class ArgoGroovyJobDefinition extends ArgoGroovyJobDefinitionHbr {

	@Override
	public void preProcessInsertOrUpdate(final FieldChanges inOutMoreChanges) {

		super.preProcessInsertOrUpdate(inOutMoreChanges);

		// A job saved without an explicit operator inherits the operator of the current thread.
		// setSelfAndFieldChange also records the change in inOutMoreChanges.
		if (getAgrvjobOperator() == null) {
			Operator operator = ContextHelper.getThreadOperator();
			setSelfAndFieldChange(ArgoJobField.AGRVJOB_OPERATOR, operator, inOutMoreChanges);
		}

		if (getGrvjobBaseUser() == null) {
			Serializable userGkey = ContextHelper.getThreadUserContext().getUserGkey();
			// load is given the user key from the thread's context, which links the job to the
			// user who saved it.
			BaseUser user = HibernateApi.getInstance().load(BaseUser.class, userGkey);
			setSelfAndFieldChange(ArgoJobField.GRVJOB_BASE_USER, user, inOutMoreChanges);
		}
	}

	@Nullable
	public Object getGrvjobScope() {
		Serializable yard = getAgrvjobYard();
		if (yard != null) {
			return ScopeEnum.YARD;
		} else {
			Serializable facility = getAgrvjobFacility();
			if (facility != null) {
				return ScopeEnum.FACILITY;
			} else {
				Serializable complex = getAgrvjobComplex();
				if (complex != null) {
					return ScopeEnum.COMPLEX;
				} else {
					Serializable operator = getAgrvjobOperator();
					if (operator != null) {
						return ScopeEnum.OPERATOR;
					}
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void applyFieldChanges(FieldChanges inFieldChanges) {
		boolean scopeChanged = false;
		Long scopeGkey;
		if (inFieldChanges.hasFieldChange(ArgoBizMetafield.GRVJOB_SCOPE_GKEY)) {
			scopeChanged = true;
			// When only one of scope or key is in the change set, the other value comes from the
			// entity's current state. Together they pick the target level for setScopeFields.
			scopeGkey = (Long) inFieldChanges.getFieldChange(ArgoBizMetafield.GRVJOB_SCOPE_GKEY).getNewValue();
		} else {
			scopeGkey = getGrvjobScopeGkey();
		}
		ScopeEnum scope;
		if (inFieldChanges.hasFieldChange(ArgoBizMetafield.GRVJOB_SCOPE)) {
			scopeChanged = true;
			scope = (ScopeEnum) inFieldChanges.getFieldChange(ArgoBizMetafield.GRVJOB_SCOPE).getNewValue();
		} else {
			scope = (ScopeEnum) getGrvjobScope();
		}


		if (scopeChanged) {
			setScopeFields(scope, scopeGkey);
		}

		// Both scope entries are removed whether or not they were present, so
		// super.applyFieldChanges never receives them. Scope is applied only through the setters
		// in setScopeFields.
		inFieldChanges.removeFieldChange(ArgoBizMetafield.GRVJOB_SCOPE);
		inFieldChanges.removeFieldChange(ArgoBizMetafield.GRVJOB_SCOPE_GKEY);


		if (inFieldChanges.hasFieldChange(ArgoJobField.GRVJOB_CODE_TYPE)) {
			CustomJobTypeEnum jobTypeEnum = (CustomJobTypeEnum) inFieldChanges.getFieldChange(ArgoJobField.GRVJOB_CODE_TYPE).getNewValue();
			// The two code types exclude each other. Switching to code extensions clears the
			// Groovy plugin list, and switching to Groovy plugins clears the code extension list.
			if (CustomJobTypeEnum.CODE_EXTENSION.equals(jobTypeEnum)) {
				setGrvjobGroovyPlugins(null);
			}
			if (CustomJobTypeEnum.GROOVY_PLUGIN.equals(jobTypeEnum)) {
				setGrvjobCodeExtensions(null);
			}
		}
		super.applyFieldChanges(inFieldChanges);
	}

	private void setScopeFields(ScopeEnum inScopeEnum, Long inScopeGkey) {
		// The selected level's parents are taken from the entity it loads, and the levels below it
		// are set to null. For example, FACILITY with key 7 loads facility 7, sets its complex and
		// that complex's operator, and clears the yard. Any other value, including null, is
		// treated as an operator key.
		Operator operator;
		if (ScopeEnum.YARD.equals(inScopeEnum)) {
			Yard yard = Yard.loadByGkey(inScopeGkey);
			setAgrvjobYard(yard);
			Facility facility = yard.getYrdFacility();
			setAgrvjobFacility(facility);
			setAgrvjobComplex(facility.getFcyComplex());
			operator = facility.getFcyComplex().getCpxOperator();
		} else if (ScopeEnum.FACILITY.equals(inScopeEnum)) {
			Facility facility = Facility.loadByGkey(inScopeGkey);
			setAgrvjobFacility(facility);
			setAgrvjobComplex(facility.getFcyComplex());
			setAgrvjobYard(null);
			operator = facility.getFcyComplex().getCpxOperator();
		} else if (ScopeEnum.COMPLEX.equals(inScopeEnum)) {
			Complex complex = Complex.loadByGkey(inScopeGkey);
			setAgrvjobComplex(complex);
			setAgrvjobFacility(null);
			setAgrvjobYard(null);
			operator = complex.getCpxOperator();
		} else {
			operator = Operator.loadByGkey(inScopeGkey);
			setAgrvjobComplex(null);
			setAgrvjobFacility(null);
			setAgrvjobYard(null);
		}
		setAgrvjobOperator(operator);
	}

	@Nullable
	private Long getGrvjobScopeGkey() {
		if (getAgrvjobYard() != null) {
			return getAgrvjobYard().getYrdGkey();
		} else if (getAgrvjobFacility() != null) {
			return getAgrvjobFacility().getFcyGkey();
		} else if (getAgrvjobComplex() != null) {
			return getAgrvjobComplex().getCpxGkey();
		} else if (getAgrvjobOperator() != null) {
			return getAgrvjobOperator().getOprGkey();
		}
		return null;
	}

	@Override
	protected ScopeCoordinates getGrvScopeCoordinates() {
		// Coordinates run from operator downward and stop at the first level that is null.
		// Operator, complex and facility with no yard gives three entries. The operator must be
		// set, because it is dereferenced without a null check.
		List<Serializable> scopes = new ArrayList<Serializable>();
		Operator operator = getAgrvjobOperator();
		scopes.add(operator.getOprGkey());
		Complex complex = getAgrvjobComplex();
		if (complex != null) {
			scopes.add(complex.getCpxGkey());
			Facility facility = getAgrvjobFacility();
			if (facility != null) {
				scopes.add(facility.getFcyGkey());
				Yard yard = getAgrvjobYard();
				if (yard != null) {
					scopes.add(yard.getYrdGkey());
				}
			}
		}
		Serializable[] scopeArray = scopes.toArray(new Serializable[scopes.size()]);
		return new ScopeCoordinates(scopeArray);
	}

	public static ArgoGroovyJobDefinition hydrate(final Serializable inPrimaryKey) {
		// The instance is fetched by primary key through the shared HibernateApi load.
		return HibernateApi.getInstance().load(ArgoGroovyJobDefinition.class, inPrimaryKey);
	}

}
