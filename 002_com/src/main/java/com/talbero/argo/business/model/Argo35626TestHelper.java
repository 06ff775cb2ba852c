/*
 * Test-support helper that builds unsaved domain entities from a key value, saves or deletes them
 * through HibernateApi, and runs bulk HQL update or delete statements over a column value range.
 * newKeyedEntity first asks a factory registered for the exact class in this instance's map, then
 * falls back to built-in cases for a fixed set of classes. HQL text is assembled from small clause
 * builders, where each range predicate supplies both its predicate text with named parameters and
 * the values for them. newQuery binds those values after creating the query on the current
 * thread's session, and executeQueryTransaction runs its executeUpdate inside a system-user
 * persistence transaction, returning the resulting message collector.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * Registered factories live on the instance, so each helper has its own set and a registration
 * does not carry over to another helper.
 */
public class Argo35626TestHelper
{
	@NotNull
	public <T extends Entity, K extends Serializable> List<T> newKeyedEntities(
			@NotNull Yard inYard,
			@NotNull Class<T> inEntityClass,
			@NotNull String inEntityName,
			@NotNull MetafieldId inKeyFieldId,
			@NotNull K[] inKeyFieldValues
	)
	{
		// One entity per key, in the order of the keys given; a repeated key yields a separate
		// object with the same key.
		List<T> entityList = new ArrayList<>(inKeyFieldValues.length);
		for (K keyFieldValue : inKeyFieldValues) {
			entityList.add(newKeyedEntity(inYard, inEntityClass, inEntityName, inKeyFieldId, keyFieldValue));
		}
		return (entityList);
	}
	@NotNull
	public <T extends Entity, K extends Serializable> T newKeyedEntity(
			@NotNull Yard inYard,
			@NotNull Class<T> inEntityClass,
			@NotNull String inEntityName,
			@NotNull MetafieldId inKeyFieldId,
			@NotNull K inKeyFieldValue
	)
	{
		// A registered factory takes precedence over the built-in cases; if it returns null,
		// creation falls through to them, so a factory can decline some calls.
		IKeyedEntityFactory iKeyedEntityFactory = _keyedEntityFactoryMap.get(inEntityClass);
		if (iKeyedEntityFactory != null) {
			Entity entity = iKeyedEntityFactory.newKeyedEntity(inYard,
															   inEntityClass,
															   inEntityName,
															   inKeyFieldId,
															   inKeyFieldValue);
			if (entity != null) {
				return ((T)entity);
			}
		}
		if (inEntityClass == Che.class) {
			Che che = new Che();
			// The key must be a Long for this and the other pkey-based cases, otherwise the cast
			// throws ClassCastException; a Che uses the same value as both pkey and id.
			Long chePkey = (Long) inKeyFieldValue;
			che.setChePkey(chePkey);
			che.setCheId(chePkey);

			che.setCheYard(inYard);
			return ((T)che);
		}
		if (inEntityClass == PointOfWork.class) {
			PointOfWork pointOfWork = new PointOfWork();
			pointOfWork.setPointofworkPkey((Long) inKeyFieldValue);

			pointOfWork.setPointofworkYard(inYard);
			return ((T)pointOfWork);
		}
		if (inEntityClass == WorkAssignment.class) {
			WorkAssignment workAssignment = new WorkAssignment();
			workAssignment.setWorkassignmentPkey((Long) inKeyFieldValue);

			workAssignment.setWorkassignmentYard(inYard);
			return ((T)workAssignment);
		}
		if (inEntityClass == CarrierVisit.class) {
			CarrierVisit carrierVisit = new CarrierVisit();
			// A CarrierVisit is keyed by its String id rather than a pkey; it gets vessel mode,
			// visit number 0 and the yard's facility and complex instead of the yard itself, so
			// the yard must have a facility.
			carrierVisit.setCvId((String) inKeyFieldValue);

			carrierVisit.setCvCarrierMode(LocTypeEnum.VESSEL);
			carrierVisit.setCvComplex(inYard.getYrdFacility().getFcyComplex());
			carrierVisit.setCvFacility(inYard.getYrdFacility());
			carrierVisit.setCvVisitNbr(0L);
			return ((T)carrierVisit);
		}
		if (inEntityClass == ChePool.class) {
			ChePool chePool = new ChePool();
			chePool.setPoolPkey((Long) inKeyFieldValue);

			chePool.setPoolYard(inYard);
			return ((T) chePool);
		}
		if (inEntityClass == WorkShift.class) {
			WorkShift workShift = new WorkShift();
			workShift.setWorkshiftPkey((Long) inKeyFieldValue);

			workShift.setWorkshiftYard(inYard);
			return ((T) workShift);
		}
		// Any other class with no registered factory, or whose factory returned null, ends here.
		throw new UnsupportedOperationException("programmer error - " +
				"nobody taught me how to create an instance of class: " +
				inEntityClass.getCanonicalName());
	}
	public <T extends Entity> void saveHibernateEntities(@NotNull Collection<T> inEntities) {
		HibernateApi hibernateApi = HibernateApi.getInstance();
		for (T entity : inEntities) {
			hibernateApi.save(entity);
		}
	}
	public <T extends Entity> void deleteHibernateEntities(@NotNull Iterable<T> inEntities) {
		HibernateApi hibernateApi = HibernateApi.getInstance();
		for (T entity : inEntities) {
			hibernateApi.delete(entity, true);
		}
	}
	@NotNull
	public Long[] generateIdRange(
			long inFirstId,
			long inLastId
	)
	{
		// The range is inclusive: 5 to 8 gives size 4 holding 5, 6, 7, 8; a last id one below the
		// first gives an empty array.
		int idRangeSize = (int)(inLastId - inFirstId + 1);
		Long[] idRangeArray = new Long[idRangeSize];

		for (int i = 0; i < idRangeSize; i += 1) {
			idRangeArray[i] = inFirstId + i;
		}
		return (idRangeArray);
	}
	public void setTestWorkAssignmentsData(
			@NotNull Collection<WorkAssignment> inOutTestWorkAssignments,
			@NotNull IWorkAssignmentInfo... inWorkAssignmentInfos
	)
	{
		// cyclically repeating initialization of status ordinal values and che keys.
		int waIndex = 0;
		for (WorkAssignment workAssignment : inOutTestWorkAssignments) {
			// Infos are reused cyclically: with 5 assignments and 2 infos the indexes are 0, 1, 0,
			// 1, 0; an empty info array throws ArithmeticException once there is any assignment.
			IWorkAssignmentInfo workAssignmentInfo = inWorkAssignmentInfos[waIndex % inWorkAssignmentInfos.length];
			workAssignment.setWorkassignmentStatus(workAssignmentInfo.getStatusXps());
			workAssignment.updateWorkassignmentChePkey(workAssignmentInfo.getChePkey());
			waIndex += 1;
		}
	}
	public void setTestWorkAssignmentsData(
			@NotNull Collection<WorkAssignment> inOutTestWorkAssignments,
			@NotNull Long[] inChePkeys
	)
	{
		// Builds exactly one info per assignment, so the cycle in the other overload never wraps.
		setTestWorkAssignmentsData(inOutTestWorkAssignments,
								   generateWorkassignmentInfoArray(inOutTestWorkAssignments.size(), inChePkeys));
	}
	@NotNull
	public Argo35626TestHelper.IWorkAssignmentInfo[] generateWorkassignmentInfoArray(
			int inWorkAssignmentCount,
			@NotNull Long[] inChePkeys
	)
	{
		Argo35626TestHelper.IWorkAssignmentInfo[] workAssignmentInfoArray =
				new Argo35626TestHelper.IWorkAssignmentInfo[inWorkAssignmentCount];

		// Statuses and che keys cycle independently: with 3 che keys, assignment 4 gets status
		// ordinal 4 modulo the number of WaStatusEnum values and che key inChePkeys[1].
		final int numXpsStatusOrdinals = WaStatusEnum.getEnumList().size();
		final int numChes = inChePkeys.length;

		for (int i = 0; i < inWorkAssignmentCount; i += 1) {
			// Final copy of the loop index for the anonymous class; both values are computed on
			// each call, so later writes to inChePkeys show through.
			final int rawIndex = i;
			workAssignmentInfoArray[i] =
					new Argo35626TestHelper.IWorkAssignmentInfo() {
						@NotNull
						@Override
						public Long getStatusXps() {
							return ((long)(rawIndex % numXpsStatusOrdinals));
						}
						@NotNull
						@Override
						public Long getChePkey() {
							return inChePkeys[rawIndex % numChes];
						}
					};
		}
		return (workAssignmentInfoArray);
	}
	@NotNull
	public <T> MessageCollector deleteEntityDbTableRowsForColumnValueRange(
			@NotNull String inEntityName,
			@NotNull MetafieldId inFilterMetafieldId,
			@NotNull T inStartValue,
			@NotNull T inEndValue
	)
	{
		// Produces HQL of the form "delete <entity> where f >= :f_start and f <= :f_end" for
		// filter field f.
		Query query = newQuery(
				newHqlClause("delete", inEntityName),
				newRangePredicate(inFilterMetafieldId, inStartValue, inEndValue));

		return (executeQueryTransaction(query));
	}
	@NotNull
	public String newHqlClause(
			@NotNull String inHqlName,
			@Nullable String inHqlValue
	)
	{
		// A null or empty value drops the keyword as well, so an empty predicate list leaves the
		// query without a "where" clause.
		if ((inHqlValue == null) || (inHqlValue.isEmpty())) {
			return ("");
		}
		return (inHqlName + " " + inHqlValue);
	}
	@NotNull
	public String newJoinedHqlClause(
			@Nullable String ... inHqlClauses
	)
	{
		if ((inHqlClauses == null) || (inHqlClauses.length == 0)) {
			return ("");
		}
		StringBuilder stringBuffer = new StringBuilder();
		for (String clause : inHqlClauses) {
			// Null and blank clauses are skipped, and a space is added only between clauses that
			// are kept.
			if ((clause != null) && !clause.trim().isEmpty()) {
				if (stringBuffer.length() > 0) {
					stringBuffer.append(" ");
				}
				stringBuffer.append(clause);
			}
		}
		return (stringBuffer.toString());
	}
	@NotNull
	public String newHqlSetFieldToValueExpression(
			@NotNull MetafieldId[] inFields,
			@NotNull String inFieldValue
	)
	{
		StringBuilder stringBuffer = new StringBuilder();
		for (MetafieldId fieldToNull : inFields) {
			if (stringBuffer.length() > 0) {
				stringBuffer.append(",");
			}
			// Each field becomes " field = value", comma-separated: fields a and b with "null"
			// give " a = null, b = null"; the value is inserted as literal HQL text, not as a
			// bound parameter.
			stringBuffer.append(" " + fieldToNull.getFieldId() + " = " + inFieldValue);
		}
		return (stringBuffer.toString());
	}
	@NotNull
	public String newJoinedHqlPredicatString(
			@NotNull String inHqlJoinOperator,
			@Nullable String ... inHqlPredicateStrings
	)
	{
		if ((inHqlPredicateStrings == null) || (inHqlPredicateStrings.length == 0)) {
			return ("");
		}
		StringBuilder stringBuffer = new StringBuilder();
		String joinString = " " + inHqlJoinOperator + " ";
		for (String hqlPredicateString : inHqlPredicateStrings) {
			// Entries are joined as given with the operator padded by spaces: "x", "y" with "and"
			// gives "x and y".
			if (stringBuffer.length() > 0) {
				stringBuffer.append(joinString);
			}
			stringBuffer.append(hqlPredicateString);
		}
		return (stringBuffer.toString());
	}
	@NotNull
	public String newJoinedHqlAndPredicateString(@Nullable String ... inHqlPredicates) {
		return (newJoinedHqlPredicatString("and", inHqlPredicates));
	}
	@NotNull
	public String newJoinedHqlAndPredicateString(@Nullable Argo35626TestHelper.IQueryPredicate ... inQueryPredicates) {
		if ((inQueryPredicates == null) || (inQueryPredicates.length == 0)) {
			return ("");
		}
		String[] hqlPredicateStringArray = new String[inQueryPredicates.length];
		for (int i = 0; i < hqlPredicateStringArray.length; i += 1) {
			// Predicate texts keep the argument order, so the where clause reads in the order the
			// predicates were passed.
			hqlPredicateStringArray[i] = inQueryPredicates[i].getHqlPredicateString();
		}
		return (newJoinedHqlAndPredicateString(hqlPredicateStringArray));
	}
	@NotNull
	public <T> IQueryPredicate newRangePredicate(
			@NotNull MetafieldId inMetafieldId,
			@NotNull T inStartValue,
			@NotNull T inEndValue
	)
	{
		final String fieldId = inMetafieldId.getFieldId();
		// Parameter names derive from the field id: field "foo" yields ":foo_start" and
		// ":foo_end", and getParameterMap uses the same names as keys.
		final String startValueParameterName = fieldId + "_start";
		final String endValueParameterName = fieldId + "_end";

		return (new IQueryPredicate() {
						@NotNull
						@Override
						public String getHqlPredicateString() {
							// Both bounds are inclusive.
							return (newJoinedHqlAndPredicateString(fieldId + " >= :" + startValueParameterName,
																   fieldId + " <= :" + endValueParameterName));
						}
						@NotNull
						@Override
						public Map<String, Object> getParameterMap() {
							Map<String, Object> parameterMap = new HashMap<String, Object>();
							parameterMap.put(startValueParameterName, inStartValue);
							parameterMap.put(endValueParameterName, inEndValue);
							return (parameterMap);
						}
				});
	}
	@NotNull
	public Query newQuery(
			@NotNull String inInitialHqlClause,
			@NotNull Argo35626TestHelper.IQueryPredicate ... inQueryPredicates
	)
	{
		// With allowCreate false, Spring's getSession needs a session already bound to the current
		// thread or transaction and does not open one itself.
		Session session = SessionFactoryUtils.getSession(HibernateApi.getInstance().getSessionFactory(), false);
		Query query = session.createQuery(newJoinedHqlClause(
				inInitialHqlClause,
				newHqlClause("where", newJoinedHqlAndPredicateString(inQueryPredicates))));

		// Every parameter of every predicate is bound by name, so the names in each predicate's
		// text must match its map keys.
		for (Argo35626TestHelper.IQueryPredicate queryPredicate : inQueryPredicates) {
			for (Map.Entry<String, Object> parameterMapEntry
					: queryPredicate.getParameterMap().entrySet())
			{
				query.setParameter(parameterMapEntry.getKey(), parameterMapEntry.getValue());
			}
		}
		return (query);
	}
	@NotNull
	public <T> MessageCollector setEntityDbTableColsToNullForColumnValueRange(
			@NotNull String inEntityName,
			@NotNull MetafieldId inFilterMetafieldId,
			@NotNull MetafieldId[] inFieldsToNull,
			@NotNull T inStartValue,
			@NotNull T inEndValue
	)
	{
		Query query = newQuery(
				newJoinedHqlClause(
						newHqlClause("update", inEntityName),
						newHqlClause("set", newHqlSetFieldToValueExpression(inFieldsToNull, "null"))),
				newRangePredicate(inFilterMetafieldId, inStartValue, inEndValue));

		return (executeQueryTransaction(query));
	}
	@NotNull
	public MessageCollector executeQueryTransaction(@NotNull Query inQuery) {
		// Runs under the system user context, whatever the caller's context is.
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		return (persistenceTemplate.invoke(
						new CarinaPersistenceCallback() {
							protected void doInTransaction() {
								inQuery.executeUpdate();
							}
						}));
	}
	@NotNull
	public <V> DomainQuery newSimpleDomainQuery(
			@NotNull String inEntityName,
			@NotNull MetafieldId inSearchMetafieldId,
			@NotNull V inSearchMetafieldValue
	)
	{
		// Matches a single field by equality only.
		return (QueryUtils.createDomainQuery(inEntityName)
						  .addDqPredicate(PredicateFactory.eq(inSearchMetafieldId, inSearchMetafieldValue)));
	}
	public <T extends Entity> void loadHibernateEntitiesByDomainQuery(
			@NotNull Collection<T> inOutEntityList,
			@NotNull DomainQuery inDomainQuery
	)
	{
		HibernateApi hibernateApi = HibernateApi.getInstance();
		for (Object hibernateObject : hibernateApi.findEntitiesByDomainQuery(inDomainQuery)) {
			//noinspection unchecked
			inOutEntityList.add((T) hibernateObject);
		}
	}
	public <T extends Entity> void registerKeyedEntityFactory(
			@NotNull Class<T> inEntityClass,
			@NotNull Argo35626TestHelper.IKeyedEntityFactory inIKeyedEntityFactory
	)
	{
		// A second registration for the same class is rejected until unRegisterKeyedEntityFactory
		// removes the first; lookup is by exact class, so a subclass does not match its parent's
		// factory.
		if (_keyedEntityFactoryMap.get(inEntityClass) != null) {
			throw new IllegalStateException("entity factory already registered for class: " + inEntityClass);
		}
		_keyedEntityFactoryMap.put(inEntityClass, inIKeyedEntityFactory);
	}
	public <T extends Entity> void unRegisterKeyedEntityFactory(@NotNull Class<T> inEntityClass) {
		// Removing a class that was never registered has no effect.
		_keyedEntityFactoryMap.remove(inEntityClass);
	}
	// --- Private -----------------------------------------------------------------------------------------------------
	private final Map<Class<?>, Argo35626TestHelper.IKeyedEntityFactory> _keyedEntityFactoryMap =
			new HashMap<Class<?>, Argo35626TestHelper.IKeyedEntityFactory>();
// --- Inlines ---------------------------------------------------------------------------------------------------------
	public interface IWorkAssignmentInfo {
		@NotNull
		Long getStatusXps();
		@NotNull
		Long getChePkey();
	}
	/**
	 * Returning null hands creation back to newKeyedEntity's built-in cases.
	 */
	public interface IKeyedEntityFactory {
		@Nullable
		<T extends Entity, K extends Serializable> T newKeyedEntity(
				@NotNull Yard inYard,
				@NotNull Class<T> inEntityClass,
				@NotNull String inEntityName,
				@NotNull MetafieldId inKeyFieldId,
				@NotNull K inKeyFieldValue
		);
	}
	/**
	 * The named parameters used in getHqlPredicateString must match the keys of getParameterMap,
	 * since newQuery binds each map entry by its key.
	 */
	public interface IQueryPredicate {
		@NotNull
		String getHqlPredicateString();
		@NotNull
		Map<String, Object> getParameterMap();
	}
}
