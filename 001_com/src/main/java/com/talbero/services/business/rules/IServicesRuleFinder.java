package com.talbero.services.business.rules;

import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for finding Service Rules.
 *
 */
public interface IServicesRuleFinder {
	/**
	 * Name under which this finder is looked up as a bean.
	 */
	public static final String BEAN_ID = "servicesRuleFinder";


    public void buildNoEventTypesQuery(LogicalEntityEnum inEntityType, DomainQuery inQuery);

	/**
	 * Both the entity and the rule collection must be non-null.
	 */
	public void filterRules(@NotNull LogicalEntity inEntity, @NotNull Collection<ServiceRule> inRules, ServiceRule inRule);

    /**
     * Result is keyed by event type, with each key mapped to a collection of rules.
     */
    public Map<IEventType, Collection> buildServiceRulesEventTypesMap(LogicalEntity inEntity, Collection inRules);

    public ServiceRule castRule(Object notyetcastedRule);

    /**
	 * Find all Active ServiceRule instances for a given logical entity type (or super-type of the ServiceRule's entity, e.g. asking for ARGO ENTITY, we
	 * should get all Holds on ServiceRules for all possible LogicalEntities)
	 *
	 * @param inEntityType The LogicalEntityEnum (or ArgoEntity) enum value to get ServiceRule applicable for that type.
	 *
	 * @return The list of ServiceRules associated to the {@param inEntityType}
	 */
	public Collection<ServiceRule> findActiveServiceRulesForEntityType(@NotNull LogicalEntityEnum inEntityType);

}
