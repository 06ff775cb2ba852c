/*
 * Adds business rules and lookups to the integration service entity on top of its base class.
 * validateChanges starts from the superclass result and chains further duplicate-key violations
 * for a changed name and for a default flag newly set to TRUE. The static finders share one base
 * query for active JMS services and differ only in the fields they select. Scope handling maps the
 * stored scope level and gkey through the entityScoper bean to a scope enum and a node path name,
 * and exposes the same fields through IFlexibleScope.
 */
package com.talbero.carina.integrationservice.business;

import com.talbero.carina.announcement.business.IntegrationServiceHbr;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Main business class for IntegrationService.
 */
public class IntegrationService extends IntegrationServiceHbr implements IFlexibleScope {

	@Override
	public String getHumanReadableKey() {
		return this.getIntservName();
	}

	@Override
  	public BizViolation validateChanges(FieldChanges inChanges) {
		// Each later violation is created with the current one passed in, so the result carries
		// the superclass violation along with any added here.
		BizViolation bizViolation = super.validateChanges(inChanges);
		if (inChanges.hasFieldChange(IntegrationServiceField.INTSERV_NAME)) {
		    // Searches for any stored service already holding the new name.
		    DomainQuery domainQuery = QueryUtils.createDomainQuery("IntegrationService").addDqPredicate(
						PredicateFactory.eq(IntegrationServiceField.INTSERV_NAME, inChanges.getFieldChange(
								IntegrationServiceField.INTSERV_NAME).getNewValue()));

				// The search is narrowed to a scope only when both the scope level and the scope
				// gkey change; if either stays the same, the name is checked across all scopes.
				if (inChanges.hasFieldChange(IntegrationServiceField.INTSERV_SCOPE_LEVEL) && inChanges.hasFieldChange(IntegrationServiceField.INTSERV_SCOPE_GKEY)) {
					domainQuery.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_LEVEL, inChanges.getFieldChange(
							IntegrationServiceField.INTSERV_SCOPE_LEVEL).getNewValue()));

					domainQuery.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_GKEY, inChanges.getFieldChange(
							IntegrationServiceField.INTSERV_SCOPE_GKEY).getNewValue()));
				}

			if (HibernateApi.getInstance().existsByDomainQuery(domainQuery)) {				
				bizViolation =  BizViolation.create(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, bizViolation, IntegrationServiceField.INTSERV_NAME, inChanges
						.getFieldChange(IntegrationServiceField.INTSERV_NAME).getNewValue(), getIntservName());
			}
		}
		// Only setting the default flag to TRUE is checked, so clearing it never adds a violation.
		if (inChanges.hasFieldChange(IntegrationServiceField.INTSERV_DEFAULT) &&
				inChanges.getFieldChange(IntegrationServiceField.INTSERV_DEFAULT).getNewValue().equals(Boolean.TRUE)) {

			// The combination of default flag, active flag, scope level and scope gkey must be
			// unique in the class. For example, a second default with the same active flag in the
			// same scope fails.
			MetafieldIdList list = new MetafieldIdList(IntegrationServiceField.INTSERV_DEFAULT, IntegrationServiceField.INTSERV_ACTIVE, IntegrationServiceField.INTSERV_SCOPE_LEVEL, IntegrationServiceField.INTSERV_SCOPE_GKEY);

			if (!isUniqueInClass(list)) {
				bizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, bizViolation,
						IntegrationServiceField.INTSERV_DEFAULT, inChanges.getFieldChange(IntegrationServiceField.INTSERV_DEFAULT).getNewValue(),
						getIntservName());
			}

		}
		return bizViolation;
	}

	/**
	 * This method finds all active jms service.
	 *
	 * @return all active jms service.
	 */
	public static QueryResult findActiveJmsIntegrationService() {
		DomainQuery dq = getJmsDomainQuery();
		dq.addDqField(IntegrationServiceField.INTSERV_NAME);
		dq.addDqField(IntegrationServiceField.INTSERV_SCOPE_LEVEL);
		dq.addDqField(IntegrationServiceField.INTSERV_SCOPE_GKEY);
		dq.addDqField(IntegrationServiceField.INTSERV_PROCESS_EXTENSION);
		dq.addDqField(IntegrationServiceField.INTSERV_DIRECTION);
		dq.addDqField(IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);

		return HibernateApi.getInstance().findValuesByDomainQuery(dq);
	}

	/**
	 * This method finds all the active jms services URLs.
	 *
	 * @return all the active jms services URLs
	 */
	public static QueryResult findActiveJmsIntegrationServiceURLs() {
		DomainQuery dq = getJmsDomainQuery();
		dq.addDqField(IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
		// Selects distinct pairs of URL (from the base query) and processing group, so services
		// sharing both values collapse into one row.
		dq.setDqFieldsDistinct(true);	
	
		return HibernateApi.getInstance().findValuesByDomainQuery(dq);
	}

	/**
	 * Base query for both finders: it selects the URL and keeps only services of type JMS whose
	 * active flag is TRUE.
	 */
	private static DomainQuery getJmsDomainQuery() {
		return QueryUtils.createDomainQuery("IntegrationService").addDqField(IntegrationServiceField.INTSERV_URL).addDqPredicate(
					PredicateFactory.eq(IntegrationServiceField.INTSERV_TYPE, IntegrationServiceTypeEnum.JMS)).addDqPredicate(
					PredicateFactory.eq(IntegrationServiceField.INTSERV_ACTIVE, Boolean.TRUE));
	}
	
	public Object getIntservScopeLevelName() {
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		return scoper.getScopeEnum(this.getScopeLevel());
	}

	@Nullable
	public String getIntservScopeName() {
		// A service without a scope gkey has no scope node, so there is no path name to return.
		if (getIntservScopeGkey() == null) {
			return null;
		}
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		IScopeEnum scopeEnum = scoper.getScopeEnum(this.getScopeLevel());
		ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, this.getIntservScopeGkey());
		return scoper.getScopeNodeEntity(sc).getPathName();
	}
	
	// IFlexibleScope Methods

	@Override
	public Serializable getScopeKey() {
		return getIntservScopeGkey();
	}

	@Override
	@NotNull
	public MetafieldId getScopeKeyFieldId() {
		return IntegrationServiceField.INTSERV_SCOPE_GKEY;
	}

	@Override
	@NotNull
	public MetafieldId getScopeLevelFieldId() {
		return IntegrationServiceField.INTSERV_SCOPE_LEVEL;
 	}

	@Override
	public int getScopeLevel() {
		// Unboxes the stored level, so a null scope level throws NullPointerException here.
		return this.getIntservScopeLevel().intValue();
	}
}
