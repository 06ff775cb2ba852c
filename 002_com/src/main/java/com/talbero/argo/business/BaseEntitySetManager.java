package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEntitySetManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.business.reference.EntitySetUse;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.TransactionParms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Runs once the session factory is initialized and creates the global entity sets and their uses.
 * The two upper-level module hooks are empty here for subclasses to fill.
 */
public class BaseEntitySetManager extends AbstractSessionFactoryPostInitializer implements IEntitySetManager {

	//--------------------------------------------------------------------------
	/**
	 * Create all the default entity set and use records
	 */
	@SuppressWarnings("rawtypes")
	public void postInitialize(ListableBeanFactory inBeanFactory) {
        LOGGER.info("postInitialize: Initializing Entity Sets");

		// The scoper is handed to HibernateApi before any of the entity set work below.
		final EntityScoper scoper = (EntityScoper) inBeanFactory.getBean("entityScoper");

		//Give the scoper to the Hibernate API
		HibernateApi.getInstance().setEntityScoper(scoper);

		// All of the default set creation runs in a single transaction under the system user
		// context.
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback() {

			@SuppressWarnings({"synthetic-access", "unchecked"})
            @Override
			protected void doInTransaction() {

			    //Create the global (base) entity sets
				EntitySet setUn = EntitySet.findOrCreateEntitySet("UN", null);
				// The global sets are created with a null operator.
				EntitySet setISO = EntitySet.findOrCreateEntitySet("ISO", null);

				//If a new Entity should be "Global", create it here
                EntitySetUse.findOrCreateEntitySetUse("UnLocCode", setUn, ScopeEnum.GLOBAL, null);
                // Every global entity name listed here must also be removed in
                // getOperatorScopedReferenceEntities; otherwise each operator gets a set for it
                // too.
                EntitySetUse.findOrCreateEntitySetUse("Equipment", setISO, ScopeEnum.GLOBAL, null);
                EntitySetUse.findOrCreateEntitySetUse("Container", setISO, ScopeEnum.GLOBAL, null);
				EntitySetUse.findOrCreateEntitySetUse("Chassis", setISO, ScopeEnum.GLOBAL, null);
				EntitySetUse.findOrCreateEntitySetUse("EquipType", setISO, ScopeEnum.GLOBAL, null);
				EntitySetUse.findOrCreateEntitySetUse("EqComponent", setISO, ScopeEnum.GLOBAL, null);
				EntitySetUse.findOrCreateEntitySetUse("EquipDamageType", setISO, ScopeEnum.GLOBAL, null);

				//For the prefix and serial range  use the "global, cross carrier ISO equipment scopes"
                EntitySetUse.findOrCreateEntitySetUse("EquipPrefix", setISO, ScopeEnum.GLOBAL, null);
				EntitySetUse.findOrCreateEntitySetUse("EquipSerialRange", setISO, ScopeEnum.GLOBAL, null);

				// Get the entity sets for the upper level modules
                createEntitySetsForUpperLevelModules();

				// Every existing operator is brought up to date as a non-test operator, so the
				// global names are excluded.
				DomainQuery dq = QueryUtils.createDomainQuery("Operator");
				List operators = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				for (Iterator iterator = operators.iterator(); iterator.hasNext();) {
					Operator operator = (Operator) iterator.next();
					ensureEntitySetsForOperator(operator, false);
				}
			}
		});
        LOGGER.info("postInitialize: Done Initializing Entity Sets");
        // Called after the transaction above has finished, outside it.
        initializeUpperLevelModules();
	}

	/**
	 * Create entity set for Operator scoped upper level entities.
	 */
	protected void createEntitySetsForUpperLevelModules() {}

	/**
	 * Makes sure that all the entity sets and entity set use records are created for the given operator. You
	 * must have a PersistenceTemplate set up already when calling this method as it does not set one up.
	 *
	 * @param inOperator The operator to create the entity sets for.
	 * @param inIsTestOperator True if the operator is created for a test.
	 */
	@Override
	public void ensureEntitySetsForOperator(Operator inOperator, boolean inIsTestOperator) {
		// Find or create the set for this operator
		EntitySet entitySet = EntitySet.findOrCreateEntitySet(inOperator.getOprId() + " Set", inOperator);

		// Pick up Operator ref entities
		Set refEntities = getOperatorScopedReferenceEntities(inIsTestOperator);

		// Loop on the ref entities so we can make an entity set use for them
		for (Iterator it = refEntities.iterator(); it.hasNext();) {
			// The operator's set is named from its id followed by " Set".
			String entityName = (String)it.next();
			// An existing operator-scoped use is left untouched, so repeated calls add nothing;
			// only newly made uses are logged.
			EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse(entityName, ScopeEnum.OPERATOR, inOperator.getOprGkey());

			// Do we need to make one?
			if (entitySetUse == null) {
				EntitySetUse.findOrCreateEntitySetUse(entityName, entitySet, ScopeEnum.OPERATOR, inOperator.getOprGkey());

				// Put to report log
				LogUtils.forceLogAtInfo(LOGGER, "...made entity set for " + entityName + " for Operator " + inOperator.getOprId());
			}
		}
	}

	/**
	 * Returns the names of all the known Operator scoped reference entities.
	 *
	 * @param inIsTestOperator True if the entity sets are for a test.
	 * @return A Set of the names of the entities that need entity sets.
	 */
	public Set getOperatorScopedReferenceEntities(boolean inIsTestOperator) {
		// Pick up inOperator ref entities
		Set refEntities = new HashSet(HiberCache.getAllReferenceEntityNames());

		if (!inIsTestOperator) {
			// globally scoped entities get no operator entity set outside of tests
			refEntities.remove("MockScopedBizUnit");
			refEntities.remove("UnLocCode");
			refEntities.remove("Equipment");
			refEntities.remove("Container");
			refEntities.remove("Chassis");
			refEntities.remove("EquipType");
			refEntities.remove("EqComponent");
			refEntities.remove("EquipDamageType");
			refEntities.remove("EquipPrefix");
			refEntities.remove("EquipSerialRange");
		}
		// The result is a new HashSet, so the removals above leave the list held in HiberCache
		// unchanged.
		return refEntities;
	}



	/**
	 * Initialize upper level references
	 */
	@Override
	public void initializeUpperLevelModules() {}

	/**
	 * Copy data from the entity set associated with the specified "shared set" into this entity set. The source set
	 * may be the "global" shared set, or the shared set for a business unit or operator.
	 *
	 * @param inEntityName Name of the reference entity to copy.
	 * @param inFromSetPrimaryKey Primary key of the Entity Set to copy from.
	 */

	@Override
	public Serializable[] copyReferenceSet(final String inEntityName, Serializable inFromSetPrimaryKey) {
		// Make a new instance of the requested entity so we can introspect its class
		final Entity entity = HiberCache.newInstanceForEntity(inEntityName);
		// The new instance serves only to read the class and the scope, primary key and natural
		// key field ids.
		if (!(entity instanceof ReferenceEntity)) {
			throw BizFailure.create("Entity <" + inEntityName + "> is not a ReferenceEntity");
		}
		final ReferenceEntity sampleInstance = (ReferenceEntity)entity;
		final Class clazz = sampleInstance.getClass();
        final MetafieldId scopeFieldId = sampleInstance.getScopeFieldId();
        final MetafieldId primarkKeyFieldId = sampleInstance.getPrimaryKeyMetaFieldId();
        final MetafieldId naturalKeyFieldId = sampleInstance.getNaturalKeyField();

        // Ascending primary key order makes copies proceed in the source set's key order.
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                .addDqPredicate(PredicateFactory.eq(scopeFieldId, inFromSetPrimaryKey))
                .addDqOrdering(Ordering.asc(MetafieldId.PRIMARY_KEY));

        // Do a direct lookup to avoid scoping (the reference entities in the target entity shared set may not be).
        UserContext systemUserContext = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
        // Scoping is switched off on the thread's bound parameters only around the key lookup and
        // switched back on right after it.
        TransactionParms tp = TransactionParms.getBoundParms();
        tp.setScopingEnabled(false);

        // Get all of the primary keys for the specified set
        Serializable[] keys = HibernateApi.findPrimaryKeys(dq, systemUserContext);
        tp.setScopingEnabled(true);

        // There must be an entity set for this entity in the current scope
        final UserContext userContext = ContextHelper.getThreadUserContext();
        // The target set comes from the thread user's scope coordinate; if it is missing, a
        // BizFailure is thrown before anything is copied.
        EntitySetUse esu = EntitySetUse.lookupEntitySetUse(inEntityName, userContext.getScopeCoordinate());
        if(esu == null) {
			throw BizFailure.create("There is no EntitySet for <" + inEntityName + "> in the current scope: " + userContext.getScopeCoordinate());
		}
        EntitySet currentSet = esu.getEnstuEntitySet();
        final Long ensetGkey = currentSet.getEnsetGkey();
		// A one-element array lets the callback read the key that the loop below sets, because a
		// captured local must be final.
		final Serializable[] primaryKey = new Serializable[1];
        final List keyList = new ArrayList();
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				try {
					// Load the "foreign" instance with the matching primary key
                    ReferenceEntity foreignInstance = (ReferenceEntity) HibernateApi.getInstance().load(clazz, primaryKey[0]);
                    foreignInstance.getFieldValue(naturalKeyFieldId);
                    Object naturalKey = foreignInstance.getFieldValue(naturalKeyFieldId);

                    // Search for a match in the scope of the current entity set
                    ReferenceEntity localInstance = getExistingInstance(inEntityName, naturalKeyFieldId, naturalKey, scopeFieldId, ensetGkey);
					// See if the foreignInstance is valid
					if (foreignInstance instanceof IObsoleteable) {
						// Obsolete source records with no local copy are skipped: they are not
						// copied and are left out of the result.
						if (localInstance == null && LifeCycleStateEnum.OBSOLETE.equals(((IObsoleteable)foreignInstance).getLifeCycleState())) {
							return;
						}
					}
                    // See if we found an existing instance in the target set
					if (localInstance == null) {
						// If no match was found, clone the foreign instance into the current set
						localInstance = (ReferenceEntity)foreignInstance.clone();
						// Clearing the primary key makes save assign a new one, and the scope
						// field moves the clone into the target set.
						localInstance.setFieldValue(primarkKeyFieldId, null);
						localInstance.setFieldValue(scopeFieldId, ensetGkey);
						HibernateApi.getInstance().save(localInstance);
					}

					// A local copy takes the lifecycle state of the source record.
					if (localInstance instanceof IObsoleteable) {
						IObsoleteable obsoleteable = (IObsoleteable)localInstance;
						if (LifeCycleStateEnum.OBSOLETE.equals(((IObsoleteable)foreignInstance).getLifeCycleState())) {
							obsoleteable.setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
						} else {
							obsoleteable.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
						}
					}
					// The returned array holds these local instances, both the existing ones and
					// the newly saved ones, in key order.
					keyList.add(localInstance);
				} catch (CloneNotSupportedException e) {
					LOGGER.error("Entity <" + inEntityName + "> is not Cloneable");
					throw BizFailure.create("Entity <" + inEntityName + "> is not Cloneable");
				}
			}
		};


		// The loop makes one invoke of the same callback per source key, under the thread user's
		// context.
		PersistenceTemplate pt = new PersistenceTemplate(userContext);

		for (int i = 0; i < keys.length; i++) {
			primaryKey[0] = keys[i];

			pt.invoke(callback);
		}
        return (Serializable[])keyList.toArray(new Serializable[keyList.size()]);

	}

    /**
     * Looks up a record by scope and natural key together.
     */
    private ReferenceEntity getExistingInstance(String inEntityName, MetafieldId inNaturalKeyFieldId, Object inNaturalKey, MetafieldId inScopeFieldId, Serializable inScopeKey) {
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                .addDqPredicate(PredicateFactory.eq(inScopeFieldId, inScopeKey))
                .addDqPredicate(PredicateFactory.eq(inNaturalKeyFieldId, inNaturalKey));
        return (ReferenceEntity)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

	private static final Logger LOGGER = Logger.getLogger(BaseEntitySetManager.class);

}
