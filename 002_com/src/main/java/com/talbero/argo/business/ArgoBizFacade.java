/*
 * Serves portal requests for scope resolution, report and user visibility queries, yard and
 * bin-model lookups, itinerary edits, PointOfWork and Che assignments, CHE zones and work shifts;
 * most public methods take a UserContext and a MessageCollector. Most methods resolve entities by
 * gkey or id through static finders or HibernateApi, then hand the work to a bean from Roastery:
 * either the ArgoManager held in _argoManager or one looked up by name on each call. Failures are
 * mostly reported by appending or registering a BizViolation in the collector and returning null
 * or nothing, so callers must check the collector rather than wait for an exception. Work-shift
 * creation runs the private validation helpers first and builds the WorkShift only after they
 * pass. The id-based work-shift update and delete both go through getWorkShift, which, like
 * getWorkShifts, resolves the pow id via getPowGkeyForId and so needs a yard in the user context.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.ArgoRailManager;
import com.talbero.argo.business.api.ArgoServicesUtils;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.ArgoVesselManager;
import com.talbero.argo.business.api.IArgoControlManager;
import com.talbero.argo.business.api.IArgoServiceOrderManager;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.api.IImpediment;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.ComplexHbr;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.FacilityHbr;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.OperatorHbr;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.model.YardHbr;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.reference.Destination;
import com.talbero.argo.business.reference.PointCall;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.rest.beans.Railcars;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.AnnouncementField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.business.user.SecRole;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.xpscache.cache.NodeStatus;
import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only instance state is the manager reference below. Every other lookup comes from the
 * context passed in, the thread context or a bean fetched during the call.
 */
public class ArgoBizFacade implements IArgoBizFacade {
	/**
	 * Package-private and non-final. The constructor fills it from the "argoManager" bean and
	 * setArgoManager can replace it. It backs scope resolution, the PointOfWork and Che updates
	 * and every work-shift create, update and find.
	 */
	ArgoManager _argoManager;

	private static final Logger LOGGER = Logger.getLogger(ArgoBizFacade.class);

	public ArgoBizFacade() {
		// The bean is fetched while the object is being built, so a Roastery bean context must
		// already be available when the facade is constructed.
		_argoManager = (ArgoManager)Roastery.getBean("argoManager");
	}

	/**
	 * Runs three checks in order and stops at the first failure, returning null: the user must
	 * exist, the ids must form a chain that exists, and the resolved coordinates must fall inside
	 * the user's broadest allowed scope. A missing user or a denied scope is appended as a
	 * message. An invalid chain is registered as an exception instead.
	 */
	public ScopeCoordinates getScopeCoordinates(UserContext inContext, MessageCollector inCollector, Serializable inUserGkey, String inOprId, String inCpxId, String inFcyId, String inYrdId) {
		ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
		if (user == null) {
			BizViolation bizviolation = BizViolation.create(SecurityPropertyKeys.SECURITY__USER_NOT_IN_SYSTEM, null, inUserGkey);
			inCollector.appendMessage(bizviolation);
			return null;
		}

		// Only the deepest id supplied is judged. For example, operator "A", complex "B" and null
		// facility and yard pass only when complex "B" is found under operator "A".
		if (!isGivenScopeValid(inOprId, inCpxId, inFcyId, inYrdId)) {
			inCollector.registerExceptions(BizViolation.create(ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_SCOPE_INVALID, null));
			return null;
		}

		ScopeCoordinates broadestCoords = user.getBroadestAllowedScope();
		ScopeCoordinates scopeCoordinates = _argoManager.getScopeCoordinates(inOprId, inCpxId, inFcyId, inYrdId);
		// The requested coordinates come back only if the user's broadest scope accepts them as a
		// sub-coordinate. Otherwise the denial message names the user's uid and the business
		// coordinates that were asked for.
		if (broadestCoords.isSubCoordinate(scopeCoordinates)) {
			return scopeCoordinates;
		}
		inCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__SCOPE_COORDINATES_ACCESS_DENITED, null, user.getBuserUid(), scopeCoordinates.getBusinessCoords()));
		return null;
	}

	/**
	 * Unlike the overload above, this one checks neither the user, the id chain nor access rights,
	 * and adds nothing to the collector. It passes the ids straight to the manager.
	 */
	public ScopeCoordinates getScopeCoordinates(UserContext inContext, MessageCollector inCollector, String inOprId, String inCpxId, String inFcyId, String inYrdId) {
		ScopeCoordinates scopeCoordinates = _argoManager.getScopeCoordinates(inOprId, inCpxId, inFcyId, inYrdId);
		return scopeCoordinates;
	}

	public Boolean getFacilityIsNonOperational(UserContext inContext, MessageCollector inCollector, Serializable inFacilityGkey) {

		// A null gkey answers false without any lookup, so an unknown facility is treated as
		// operational.
		if (inFacilityGkey == null)
			return false;
		Facility facility = Facility.loadByGkey(inFacilityGkey);
		return facility.isFcyNonOperational();
	}
	/*
	 * This creates additional predicates added to user's domain query to limit the report visibility of based on user's role-set and report's role-set and vis scope
	 */
	public void appendScopedDomainQuery(UserContext inUserContext, MessageCollector inCollector, DomainQuery inOutQuery) {

		// Add a scope portion query.  We're only worried about user scope levels less than, and not equal to, GLOBAL.
		// Of those, we need report designs whose max scope level is at least, and whose min scope level is at most, the user's max scope level.
		ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
		// Scope levels run from a minimum to a maximum on the user's coordinates. Each level in
		// that span is matched against the report design's visibility scope below.
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) {
			// For example, if the user's max level is 3, a design with min 2 and max 4 passes this
			// range, while a design with min 4 fails the le test.
			Junction scopeRangePredicate = PredicateFactory.conjunction();
			MetafieldId maxScopeMfid = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_MAX_SCOPE_LEVEL);
			scopeRangePredicate.add(PredicateFactory.ge(maxScopeMfid, new Long(maxScopeLevel)));
			MetafieldId minScopeMfid = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_MIN_SCOPE_LEVEL);
			scopeRangePredicate.add(PredicateFactory.le(minScopeMfid, new Long(maxScopeLevel)));
			// Holds one alternative for each level from the user's min to max level. Each
			// alternative requires the design's visibility scope to equal that level's scope enum
			// and its visibility gkey to equal the user's coordinate at that level, so a design
			// scoped anywhere along the user's own path can match.
			Junction scopePredicate = PredicateFactory.disjunction();
			MetafieldId repdesScope = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE);
			MetafieldId repdesScopeGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY);
			for (int i = scopeCoordinate.getMinScopeLevel(); i <= maxScopeLevel; i++) {
				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				// The coordinate is compared in string form against the visibility scope gkey
				// field. A level with no coordinate is compared with null.
				String gKeyAsString = gKey == null ? null : gKey.toString();
				// The loop index is a scope level. It is turned into a scope id and then into the
				// IScopeEnum stored on report designs.
				Long scopeLevelId = ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());
				scopePredicate.add(PredicateFactory.conjunction().add(PredicateFactory.eq(repdesScope, scope)).add(PredicateFactory.eq(repdesScopeGkey, gKeyAsString)));
			}

			// The range test and the per-level alternatives are added to the query as two separate
			// predicates.
			inOutQuery.addDqPredicate(scopeRangePredicate);
			inOutQuery.addDqPredicate(scopePredicate);
		}
		// Append to the query a predicate to filter on the user's role.
		// 
		// Super users are a special case.  They can see any report that is restricted to any role (or no role).
		// If the user isn't a Super User, we need to enhance the query to do a left join on the report's collection of mapping objects
		// with the roles, then a second on the roles.  We then need to add a predicate that limits the visible reports to
		// cases where the user has at least one role granted for which the report has visibility.
		ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
		if (!superUser.isSuperUser(inUserContext.getUserId())) {
			// The alias "roles" must match the one passed to EntityIdFactory.valueOf below. The
			// entity-aware role field then refers to the joined mapping rows, and the second join
			// hangs off it.
			String rolesAlias = "roles";
			// A left outer join keeps reports that have no role mapping at all, so they can still
			// match on the owning user key in the predicate.
			Join rolesJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ArgoReportsField.REPDEF_ROLE_GKEYS, rolesAlias);
			inOutQuery.addDqJoin(rolesJoin);
			EntityId rolesEntityId = EntityIdFactory.valueOf("ReportDefinitionRoleMapping", rolesAlias);
			MetafieldId entityAwareRoleFieldId = MetafieldIdFactory.getEntityAwareMetafieldId(rolesEntityId, ArgoReportsField.MAPPING_ROLE_GKEY);
			Join roleJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, entityAwareRoleFieldId, "role");
			inOutQuery.addDqJoin(roleJoin);
			inOutQuery.addDqPredicate(getPredicateMatchingUserOrUserRolesForManyToManyRoles(inUserContext, ArgoReportsField.REPDEF_USER_GKEY, entityAwareRoleFieldId));
		} else {
			// Super users get no explicit joins. The compound path role set to mapping role gkey
			// is passed only so the predicate builder can strip its last node and test the size of
			// the role collection.
			MetafieldId roleSetFieldId = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_ROLE_GKEYS, ArgoReportsField.MAPPING_ROLE_GKEY);
			inOutQuery.addDqPredicate(getPredicateMatchingUserOrUserRolesForManyToManyRoles(inUserContext, ArgoReportsField.REPDEF_USER_GKEY, roleSetFieldId));
		}
		// Joining through a many-to-many mapping can yield one row per matching role for the same
		// report, and distinct fields collapse those duplicates.
		inOutQuery.setDqFieldsDistinct();
	}

	@Nullable
	public ValueHolder[] getRoleVaosForUser(UserContext inUserContext, Serializable inUserGkey) {

		ValueHolder[] vos;
		vos = new ValueHolder[]{};
		ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
		if (!superUser.isSuperUser(inUserContext.getUserId()) && !SecurityPrivs.EDIT_ROLE.isAllowed(inUserContext)) {
			// requestEntityQuery keys on the user gkey argument rather than the context user, so
			// the roles read belong to that user.
			DomainQuery dq = requestEntityQuery("BaseUser", inUserGkey, new String[]{"userRoleVaos"});
			QueryResult inQueryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq);
			// The size is the inclusive span between the first and last result, clamped at zero.
			// For example, first 0 and last 2 give three slots filled at indexes 0 to 2. If last
			// is below first, the array is empty and the loop does not run.
			vos = new ValueHolder[Math.max(0, inQueryResult.getLastResult() - inQueryResult.getFirstResult() + 1)];
			for (int row = inQueryResult.getFirstResult(); row <= inQueryResult.getLastResult(); row++) {
				vos[row - inQueryResult.getFirstResult()] = (ValueObject)inQueryResult.getValue(row, MetafieldIdFactory.valueOf("userRoleVaos"));
			}
		} else {

			// Only the role name field is requested. Callers that need keys read each holder's
			// primary key, as getRolesForUser does.
			DomainQuery dq = QueryUtils.createDomainQuery("SecRole").addDqField(SecurityField.ROLE_SEC_NAME.getFieldId());
			List<ValueObject> vaos = HibernateApi.getInstance().findValueObjectsByDomainQuery(dq);
			vos = new ValueHolder[vaos.size()];
			int i = 0;
			for (Object vao : vaos) {
				ValueHolder o = (ValueHolder)vao;
				vos[i++] = o;

			}
		}
		return vos;
	}

	@Nullable
	public Serializable[] getRolesForUser(UserContext inUserContext, Serializable inUserGkey) {

		Serializable[] gkeys;
		gkeys = new Serializable[]{};
		ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
		if (superUser.isSuperUser(inUserContext.getUserId())) {
			ValueHolder[] vo = getRoleVaosForUser(inUserContext, inUserGkey);
			if (vo != null) {
				gkeys = new Serializable[vo.length];
				for (int i = 0; i < vo.length; i++) {
					gkeys[i] = vo[i].getEntityPrimaryKey();
				}
			}
		} else {
			DomainQuery dq = requestEntityQuery("BaseUser", inUserGkey, new String[]{SecurityField.BUSER_ROLE_LIST.getFieldId()});

			List<ValueObject> vaos = HibernateApi.getInstance().findValueObjectsByDomainQuery(dq);
			// No row for the user gives an empty array rather than null.
			if (vaos == null || vaos.isEmpty()) {
				return new Serializable[0];
			}
			// Each row overwrites gkeys, so only the last row's role list is returned. A null
			// field value makes the whole result null, a case
			// getPredicateMatchingUserOrUserRolesForManyToManyRoles checks for.
			for (ValueObject vao : vaos) {
				gkeys = (Serializable[])vao.getFieldValue(SecurityField.BUSER_ROLE_LIST);
			}
		}
		return gkeys;

	}

	/**
	 * Builds a query on one entity by primary-key equality, restricted to the named fields. The
	 * full left outer join flag is set on every query it builds.
	 */
	public DomainQuery requestEntityQuery(String inEntityName, Serializable inPrimaryKey, String[] inDesiredFields) {
		return QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.pkEq(inPrimaryKey)).addDqFields(inDesiredFields).setFullLeftOuterJoin(true);

	}

	/**
	 * Always matches the user's own key on inUserField. When the user has roles, it adds
	 * alternatives. A non-super user with key 7 and roles {11, 12} gets user == 7 OR role in (11,
	 * 12), and a user with no roles gets just user == 7.
	 */
	public PredicateIntf getPredicateMatchingUserOrUserRolesForManyToManyRoles(UserContext inContext, MetafieldId inUserField, MetafieldId inRoleField) {

		Serializable userGkey = (Serializable)inContext.getUserKey();
		Serializable[] roles;
		// The same context user key is read again here so the role lookup and the equality test
		// refer to the same user.
		roles = getRolesForUser(inContext, (Serializable)inContext.getUserKey());

		PredicateIntf userForeignKeyMatch = PredicateFactory.eq(inUserField, userGkey);

		if (roles != null && roles.length > 0) {
			Disjunction disjunction = PredicateFactory.disjunction();
			disjunction.add(userForeignKeyMatch);

			// super user can obtain view reports that can be seen by any role
			ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
			if (!superUser.isSuperUser(inContext.getUserId())) {
				disjunction.add(PredicateFactory.in(inRoleField, roles));
			} else {
				// In the super-user branch, rows with no owning user match as well as the user's
				// own rows.
				disjunction.add(PredicateFactory.isNull(inUserField));
				// getMfidExcludeRightMostNode drops the role-gkey node from the compound path,
				// leaving the role collection, and SIZE > 0 then matches any row that has at least
				// one role mapped.
				disjunction.add(PredicateFactory.gt(MetafieldIdFactory.getCompoundMetafieldId(inRoleField.getMfidExcludeRightMostNode(), FrameworkBizMetafield.SIZE), 0L));
			}
			return disjunction;

		} else {
			return userForeignKeyMatch;
		}
	}

	public void setArgoManager(final ArgoManager inArgoManager) {
		// Replaces the manager the constructor fetched. Every later call that goes through
		// _argoManager uses the new one.
		_argoManager = inArgoManager;
	}

	/**
	 * Walks operator, complex, facility and yard through the static finders, each scoped to the
	 * parent found before it. The result is null when no yard is found or the yard has no bin
	 * model.
	 */
	public Serializable getBinModelGkeyForYard(UserContext inUserContext, MessageCollector inCollector, String inOperatorId, String inComplexId, String inFacilityId, String inYardId) {
		Serializable result = null;
		Operator opr = Operator.findOperator(inOperatorId);
		Complex cpx = Complex.findComplex(inComplexId, opr);
		Facility fcy = Facility.findFacility(inFacilityId, cpx);
		Yard yard = Yard.findYard(inYardId, fcy);
		if (yard != null) {
			AbstractBin ybm = yard.getYrdBinModel();
			if (ybm != null)
				result = ybm.getAbnGkey();
		}

		return result;
	}

	public Serializable getBinModelGkeyForYard(UserContext inUserContext, MessageCollector inCollector) {
		Serializable result = null;
		// Uses the facility bound to the current thread rather than ids. With no thread facility
		// the answer is null and nothing is added to the collector.
		Facility facility = ContextHelper.getThreadFacility();
		Yard activeYard = null;
		if (facility != null) {
			try {
				activeYard = facility.getActiveYard();
			}
			catch (BizViolation inBizViolation) {
				inCollector.appendMessage(inBizViolation);
				return null;
			}

			if (activeYard != null) {
				AbstractBin ybm = activeYard.getYrdBinModel();
				if (ybm != null)
					result = ybm.getAbnGkey();
			}
			return result;
		} else {
			return null;
		}
	}

	@Nullable
	public static AbstractBin getActiveYardModel() throws BizViolation {
		Yard yard = ContextHelper.getThreadYard();
		if (yard == null) {
			Facility facility = ContextHelper.getThreadFacility();
			yard = facility.getActiveYard();
		}
		return getActiveYardModel(yard);
	}

	@Nullable
	public static AbstractBin getActiveYardModel(Yard inYrd) throws BizViolation {
		AbstractBin yardBinModel = null;
		if (inYrd != null) {
			yardBinModel = inYrd.getYrdBinModel();
			if (yardBinModel == null) {
				throw BizViolation.create(ArgoPropertyKeys.NO_YARD_MODEL_FOR_YBY_YARD, null, inYrd.getYrdId());
			}
		}

		return yardBinModel;
	}

	/**
	 * Uses the same chained lookup as getBinModelGkeyForYard but returns the yard's own gkey, or
	 * null when the chain does not reach a yard.
	 */
	public Serializable getYardGkeyForYard(UserContext inUserContext, MessageCollector inCollector, String inOperatorId, String inComplexId, String inFacilityId, String inYardId) {
		Serializable result = null;
		Operator opr = Operator.findOperator(inOperatorId);
		Complex cpx = Complex.findComplex(inComplexId, opr);
		Facility fcy = Facility.findFacility(inFacilityId, cpx);
		Yard yard = Yard.findYard(inYardId, fcy);
		if (yard != null)
			result = yard.getYrdGkey();
		return result;
	}

	public QueryResult findIdsForBlocksInYard(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inYardGkey) {

		// The yard utility bean is looked up on each call. The context and collector are not used,
		// and the result comes back from the utility unchanged.
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		return yardUtils.findIdsForBlocksInYard(inYardGkey);
	}

	public QueryResult findYardBlocksExcludeGridType(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inYardGkey) {
		// Delegates to the same yard utility bean, passing only the yard gkey.
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		return yardUtils.findYardBlocksExcludeGridType(inYardGkey);
	}

	public QueryResult findIdsForAscBlocksInYard(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inYardGkey) {
		// Same pattern as above. The utility's all-ASC-blocks query answers this id request.
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		return yardUtils.findAllAscBlocks(inYardGkey);
	}

	public QueryResult findIdsForTransferZonesInYard(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inYardGkey) {
		// Same pattern as above. The utility lists every transfer zone for the given yard gkey.
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		return yardUtils.findAllTransferZones(inYardGkey);
	}

	public DomainQuery getAnncmntDomainQueryWithAllScopes(UserContext inUserContext, MessageCollector inOutMessageCollector) {
		// The announcement's own scope level and scope gkey fields drive the scoped query, so it
		// covers the broadest scope the context user may view.
		return ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext,
				"Announcement", AnnouncementField.ANNCMNT_SCOPE_LEVEL,
				AnnouncementField.ANNCMNT_SCOPE_GKEY);
	}

	public ValueObject convertToImpedimentVao(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inEntityGkey) {
		// The services manager turns the entity gkey into an impediment, and ArgoServicesUtils
		// then builds the value object from it.
		ServicesManager servicesMgr = (ServicesManager)Roastery.getBean("servicesManager");
		IImpediment impediment = servicesMgr.convertToImpediment(inEntityGkey);
		return ArgoServicesUtils.createVaoForImpediment(impediment);
	}

	public ValueObject convertToImpedimentVao(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inFlagGkey, LogicalEntity inEntity) {
		// Same as the overload above, but the flag gkey is resolved against an explicit logical
		// entity.
		ServicesManager servicesMgr = (ServicesManager)Roastery.getBean("servicesManager");
		IImpediment impediment = servicesMgr.convertToImpediment(inFlagGkey, inEntity);
		return ArgoServicesUtils.createVaoForImpediment(impediment);
	}


	public Serializable getActiveYardForFacility(UserContext inUserContext, MessageCollector inCollector, Serializable inFacilityGkey) {

		// A violation from getActiveYard is appended and leaves the result null. No yard gkey is
		// returned in that case.
		Facility fcy = Facility.loadByGkey(inFacilityGkey);
		Yard yard;
		Serializable yardGkey = null;
		try {
			yard = fcy.getActiveYard();
			yardGkey = yard.getYrdGkey();
		}
		catch (BizViolation inBv) {
			inCollector.appendMessage(inBv);
		}
		return yardGkey;
	}

	public Boolean hasFacilityScope(UserContext inContext, MessageCollector inCollector, String inOprId, String inCpxId, String inFcyId) {
		// Each lookup runs only when its id is non-empty and the parent was found, so the answer
		// is true only for a complete chain. For example, a found operator with an empty complex
		// id gives a null complex, a null facility and false.
		Operator opr = StringUtils.isNotEmpty(inOprId) ? Operator.findOperator(inOprId) : null;
		Complex cpx = StringUtils.isNotEmpty(inCpxId) && opr != null ? Complex.findComplex(inCpxId, opr) : null;
		Facility fcy = StringUtils.isNotEmpty(inFcyId) && cpx != null ? Facility.findFacility(inFcyId, cpx) : null;
		return fcy != null ? true : false;
		}

	public DomainQuery enhanceDomainQuery(UserContext inContext, MessageCollector inCollector, DomainQuery inOutDomainQuery, String inEntityName, Serializable inEntityGkey, LogicalEntityEnum inLogicalEntityEnum) {
		ServicesManager servicesMgr = (ServicesManager)Roastery.getBean("servicesManager");
		// With an enum, the manager's returned query is passed back as is. Without one, the entity
		// is loaded by name and gkey, and anything that is not a LogicalEntity leaves the query
		// untouched.
		if (inLogicalEntityEnum != null) {
			return servicesMgr.enhanceDomainQueryByLogicalEntityEnum(inOutDomainQuery, inEntityGkey, inLogicalEntityEnum);
		} else {
			Entity ent = (Entity)HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(inEntityName), inEntityGkey);
			if (ent == null || !(ent instanceof LogicalEntity))
				return inOutDomainQuery;
			LogicalEntity logEnt = (LogicalEntity)ent;
			// The identifier pairs the entity's primary key with its logical type. The manager's
			// return value is not used on this path, and the same query object that was passed in
			// is returned.
			LogicalEntityIdentifier identifier = new LogicalEntityIdentifier(logEnt.getPrimaryKey(), logEnt.getLogicalEntityType());
			servicesMgr.enhanceDomainQueryByLogicalIdentifier(inOutDomainQuery, identifier);
		}
		return inOutDomainQuery;
	}

	public DomainQuery enhanceDomainQueryByLogicalEntityEnum(UserContext inContext, MessageCollector inCollector, DomainQuery inOutDomainQuery, Serializable inEntityGkey, LogicalEntityEnum inLogicalEntityEnum) {
		// The services manager is fetched through getServicesManager on each call, and its result
		// is returned directly.
		return getServicesManager().enhanceDomainQueryByLogicalEntityEnum(inOutDomainQuery, inEntityGkey, inLogicalEntityEnum);
	}

	public DomainQuery enhanceDomainQueryByLogicalIdentifier(UserContext inContext, MessageCollector inCollector, DomainQuery inOutDomainQuery, String inEntityName, Serializable inEntityGkey) {
		// Unlike enhanceDomainQuery, this returns whatever the manager gives back in the
		// logical-entity case. A missing or non-logical entity returns the input query unchanged.
		Entity ent = (Entity)HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(inEntityName), inEntityGkey);
		if (ent != null && ent instanceof LogicalEntity) {
			LogicalEntity logEnt = (LogicalEntity)ent;
			LogicalEntityIdentifier identifier = new LogicalEntityIdentifier(logEnt.getPrimaryKey(), logEnt.getLogicalEntityType());
			return getServicesManager().enhanceDomainQueryByLogicalIdentifier(inOutDomainQuery, identifier);
		}
		return inOutDomainQuery;
	}

	public LogicalEntity getLogicalEntityByNameAndGkey(UserContext inContext, MessageCollector inCollector, String inEntityName, Serializable inEntityGkey) {
		// Uses get rather than load. A missing row or an entity that is not a LogicalEntity both
		// answer null.
		Entity ent = (Entity)HibernateApi.getInstance().get(HiberCache.entityName2EntityClass(inEntityName), inEntityGkey);
		LogicalEntity logicalEntity = ent != null && ent instanceof LogicalEntity ? (LogicalEntity)ent : null;
		return logicalEntity;
	}
	
	public Boolean isClusterServicesDeleteAllowed(UserContext inUserContext, MessageCollector inMessageCollector, Serializable[] inClusterGkeys) {
		// A null or empty key array is refused outright.
		if (inClusterGkeys == null || inClusterGkeys.length == 0)
			return false;
		// Only services in one of these three statuses count as deletable candidates.
		String[] inactive = new String[]{NodeStatus.INACTIVE.getName(), NodeStatus.SHUTDOWN.getName(), NodeStatus.DISCONNECTED.getName()};
		DomainQuery dq = QueryUtils.createDomainQuery("ClusterService").addDqPredicate(PredicateFactory.in(SystemField.CLUSTER_SERVICE_STATUS, inactive)).addDqPredicate(
				PredicateFactory.in(SystemField.CLUSTER_SERVICE_GKEY, inClusterGkeys));
		int nodeCount = 0;
		// Counts the matching services that belong to no service group. Deletion is allowed only
		// when every requested key is counted. For example, with three keys where two are inactive
		// and ungrouped and one is active, the count of 2 differs from 3 and the answer is false.
		// A key repeated in the array also makes the count fall short.
		List<ClusterService> clusterServices = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		for (ClusterService inactiveNode : clusterServices) {
			if (inactiveNode.getClusterServiceGroups() == null || inactiveNode.getClusterServiceGroups().isEmpty()) {
				nodeCount++;
			}
		}
		return nodeCount == inClusterGkeys.length;
	}

	@Override
	public DomainQuery getUserDomainQueryEnhancedByRole(UserContext inUserContext, MessageCollector inCollector) {

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser");
		// If the context user cannot be hydrated, the query comes back with no filter added.
		ArgoUser user = ArgoUser.hydrate(inUserContext.getUserGkey());
		if (user != null) {
			BizGroup bizGroup = user.getArgouserBizGroup();
			Long bizGroupGkey = bizGroup == null ? null : bizGroup.getBizgrpGkey();
			// Users with a business group see only users they created or users in the same group.
			if (bizGroupGkey != null)
				dq.addDqPredicate(PredicateFactory.disjunction()
						.add(PredicateFactory.eq(SecurityField.BUSER_CREATOR, inUserContext.getUserId()))
						.add(PredicateFactory.eq(UserArgoField.ARGOUSER_BIZ_GROUP, bizGroupGkey)));
			boolean isDelegatedUser = user.getIsDelegatedAdmin();
			// A delegated admin is further limited to users managed by one of their own roles or
			// created by them. With no roles, the conjunction is added with nothing in it.
			if (isDelegatedUser) {
				Conjunction userConjunction = PredicateFactory.conjunction();
				Set<SecRole> roles = user.getBuserRoleList();
				if (roles != null && !roles.isEmpty()) {
					userConjunction.add(PredicateFactory.disjunction()
							.add(PredicateFactory.in(SecurityField.BUSER_MANAGED_BY_ROLE, roles))
							.add(PredicateFactory.eq(SecurityField.BUSER_CREATOR, inUserContext.getUserId())));
				}
				dq.addDqPredicate(userConjunction);
			}
		}
		return dq;

	}

	@Override
	public List<String> getRailTrackNamesInActiveYard(final UserContext inUserContext, final MessageCollector inMessageCollector) {
		// The track names come from the yard utility bean, which is fetched on each call.
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		return yardUtils.getRailTrackNamesInActiveYard();
	}

	@Override
	public Railcars getRailcarPlatformSlotNamesForIntersectingCircle(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMessageCollector,
																	 @NotNull final String inRailTrackName, @NotNull final Geometry inCircle,
																	 @NotNull final Double inRadius, @NotNull final Geometry inRailTrackCenterLine) {
		// The rail manager does all the geometric work. The context and collector are not used.
		ArgoRailManager argoRailManager = (ArgoRailManager)Roastery.getBean("argoRailManager");
		return argoRailManager.getRailcarPlatformSlotNamesForIntersectingCircle(inRailTrackName, inCircle, inRadius, inRailTrackCenterLine);
	}

	@Override
	public Railcars getRailcarPlatformSlotsGeometry(final UserContext inUserContext, @NotNull final MessageCollector inMc, @Nullable final String inTrainVisitId,
	                                                @Nullable final String inRailTrackName, final String inRailcarVisitId, @Nullable final String inYardOriginId) {
		// Passes the four optional filters through unchanged to the rail manager.
		ArgoRailManager argoRailManager = (ArgoRailManager)Roastery.getBean("argoRailManager");
		return argoRailManager.getRailcarPlatformSlotsGeometry(inTrainVisitId, inRailTrackName, inRailcarVisitId, inYardOriginId);
	}

	@Override
	public Boolean isCarrierVisitDeviant(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector, final Serializable inCvGkey) {
		// Hydrates the visit details by gkey and reports its deviant-itinerary flag.
		return VisitDetails.hydrate(inCvGkey).getVvdHasDeviantItinerary();
	}

	@Override
	public Serializable replaceItinPoints(final UserContext inUserContext, final MessageCollector inOutMessageCollector, final Serializable inPointCallGkey,
										  final boolean inMoveUp) {
		// Moves the call within whatever itinerary owns it, upward when inMoveUp is true. No
		// deviant copy is made here.
		PointCall call = PointCall.hydrate(inPointCallGkey);
		CarrierItinerary itin = call.getCallItinerary();
		itin.moveCall(call, inMoveUp);
		return itin.getItinGkey();
	}

	@Override
	public Serializable replaceItinPoints(final UserContext inUserContext, final MessageCollector inOutMessageCollector, final Serializable inCvdGkey,
										  final Serializable inPointCallGkey, final boolean inMoveUp) {
		VisitDetails cvd = VisitDetails.hydrate(inCvdGkey);
		// The visit first gets its own deviant itinerary, copied if needed, and a null from that
		// step means a message was already collected.
		CarrierItinerary itin = findOrCreateDeviantItinerary(cvd, inOutMessageCollector);
		if (itin == null) {
			return null;
		}
		// The key may name a call in the itinerary the copy came from, so the call is matched
		// inside the visit's itinerary first. When nothing matches, nothing moves but the
		// itinerary gkey is still returned.
		PointCall call = itin.findMatchingCall(PointCall.hydrate(inPointCallGkey));
		if (call != null) {
			itin.moveCall(call, inMoveUp);
		}
		return itin.getItinGkey();
	}

	@Override
	public void deletePointInProformaItinerary(final UserContext inUserContext, final BizResponse inOutResponse, final Serializable inItinGkey,
											   final Serializable[] inCallGkeys) {
		// Edits the itinerary named by gkey directly. Keys with no match in it are dropped by
		// hydrateCalls.
		CarrierItinerary itin = CarrierItinerary.hydrate(inItinGkey);
		itin.removeCalls(hydrateCalls(itin, inCallGkeys));
	}

	@Override
	public void deletePointInDeviantItinerary(final UserContext inUserContext, final BizResponse inOutResponse, final Serializable inCvdGkey,
											  final Serializable[] inCallGkeys) {
		CarrierItinerary itin = VisitDetails.hydrate(inCvdGkey).getCvdItinerary();
		// Only an existing deviant itinerary is edited. Otherwise a SEVERE message is added and
		// nothing is removed or copied.
		if (itin == null || !itin.isDeviant()) {
			inOutResponse.getMessageCollector().appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.INFO, null, "The visit has no deviant itinerary");
			return;
		}
		itin.removeCalls(hydrateCalls(itin, inCallGkeys));
	}

	@Override
	public void deletePointAndCreateDeviantItinerary(final UserContext inUserContext, final BizResponse inOutResponse, final Serializable inCvdGkey,
													 final Serializable[] inCallGkeys) {
		// Makes the deviant copy first when needed, so the deletion never touches the shared
		// itinerary the visit was following.
		CarrierItinerary itin = findOrCreateDeviantItinerary(VisitDetails.hydrate(inCvdGkey), inOutResponse.getMessageCollector());
		if (itin != null) {
			itin.removeCalls(hydrateCalls(itin, inCallGkeys));
		}
	}

	@Override
	public void makeDeviantItineraryOnDestinationDelete(final UserContext inUserContext, final MessageCollector inOutMessageCollector, final Serializable inCvdGkey,
														final Serializable inDestinationGkey) {
		// The destination's call and point are read before the deviant copy exists, so they refer
		// to the original itinerary and are matched against the copy below.
		Destination dest = HibernateApi.getInstance().load(Destination.class, inDestinationGkey);
		PointCall sourceCall = dest.getDestCall();
		RoutingPoint destPoint = dest.getDestPoint();
		CarrierItinerary itin = findOrCreateDeviantItinerary(VisitDetails.hydrate(inCvdGkey), inOutMessageCollector);
		if (itin == null) {
			return;
		}
		PointCall call = itin.findMatchingCall(sourceCall);
		if (call == null || call.getCallDestinations() == null) {
			return;
		}
		// Rebuilds the call's destination ids without the deleted point, using RoutingPoint
		// equality. For example, destinations A, B and C with B deleted become ["A", "C"].
		// Destinations with no point are dropped too.
		List<String> destIds = new ArrayList<String>();
		for (Object o : call.getCallDestinations()) {
			RoutingPoint point = ((Destination) o).getDestPoint();
			if (point != null && !point.equals(destPoint)) {
				destIds.add(point.getPointId());
			}
		}
		call.updateDestinations(destIds.toArray(new String[destIds.size()]));
	}

	/**
	 * The visit's own (deviant) itinerary; made as a copy of the itinerary it follows when it has none yet.
	 */
	@Nullable
	private static CarrierItinerary findOrCreateDeviantItinerary(final VisitDetails inCvd, final MessageCollector inOutMessageCollector) {
		// An existing deviant itinerary is returned as it stands.
		CarrierItinerary itin = inCvd.getCvdItinerary();
		if (itin != null && itin.isDeviant()) {
			return itin;
		}
		// The service's itinerary is consulted only when the visit has none of its own. A
		// non-deviant itinerary already on the visit becomes the copy's source.
		if (itin == null && inCvd.getCvdService() != null) {
			itin = inCvd.getCvdService().getSrvcItinerary();
		}
		if (itin == null) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.INFO, null, "The visit has no itinerary");
			return null;
		}
		// The copy is made for the visit's carrier visit and attached to the visit before
		// returning, so a second call finds it deviant and reuses it.
		CarrierItinerary deviant = itin.createDeviantCopy(inCvd.getCvdCv());
		inCvd.setCvdItinerary(deviant);
		return deviant;
	}

	/**
	 * The calls with the keys, each taken at its position in the given itinerary.
	 */
	private static List<PointCall> hydrateCalls(final CarrierItinerary inItin, final Serializable[] inCallGkeys) {
		List<PointCall> calls = new ArrayList<PointCall>();
		// A null key array gives an empty list. The list keeps input order, and a key given twice
		// adds its matching call twice.
		if (inCallGkeys != null) {
			for (Serializable gkey : inCallGkeys) {
				PointCall call = inItin.findMatchingCall(PointCall.hydrate(gkey));
				if (call != null) {
					calls.add(call);
				}
			}
		}
		return calls;
	}

	@Override
	public Boolean isRailPlatformLabelForSlotSettingOn(UserContext inUserContext, MessageCollector inMc) {
		// The rail manager reads the setting using the user context, and the collector is not
		// used.
		ArgoRailManager argoRailManager = (ArgoRailManager)Roastery.getBean("argoRailManager");
		return argoRailManager.isRailPlatformLabelForSlotSettingOn(inUserContext);
	}

	@Override
	public Boolean isUpdatePushRateStrategyAllowedForPow(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, final Serializable inPowGkey) {

		// The gkey is cast to Long, so any other key type fails with a ClassCastException before
		// the manager is asked.
		PointOfWork pow = PointOfWork.hydrate((Long)inPowGkey);
		return _argoManager.isUpdatePushRateStrategyAllowedForPow(pow);
	}

	/**
	 * Returns the user's broadest allowed scope with its business coordinates filled in. A missing
	 * user is reported and gives null.
	 */
	public ScopeCoordinates getScopeCoordinates(UserContext inContext, MessageCollector inCollector, Serializable inUserGkey) {
		ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
		if (user == null) {
			inCollector.appendMessage(BizViolation.create(SecurityPropertyKeys.SECURITY__USER_NOT_IN_SYSTEM, null, inUserGkey));
			return null;
		}
		ScopeCoordinates scopeCoordinates = user.getBroadestAllowedScope();
		if (scopeCoordinates != null) {
			String oprId = getScopeId(scopeCoordinates, ScopeEnum.OPERATOR, Operator::loadByGkey, OperatorHbr::getOprId);
			String cpxId = getScopeId(scopeCoordinates, ScopeEnum.COMPLEX, Complex::loadByGkey, ComplexHbr::getCpxId);
			String fcyId = getScopeId(scopeCoordinates, ScopeEnum.FACILITY, Facility::loadByGkey, FacilityHbr::getFcyId);
			String yrdId = getScopeId(scopeCoordinates, ScopeEnum.YARD, Yard::loadByGkey, YardHbr::getYrdId);
			// The array order is operator, complex, facility, yard. For example, if only the
			// operator and complex coordinates are set, it becomes [oprId, cpxId, null, null].
			scopeCoordinates.setBusinessCoords(new String[]{oprId, cpxId, fcyId, yrdId});

		}
		return scopeCoordinates;
	}

	@Override
	@NotNull
	public String[] resolveBusinessCoordinates(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMessageCollector) {
		// Resolves the ids for the context's scope coordinates without storing them on that
		// object. The returned array is never null but its slots may be.
		ScopeCoordinates scopeCoordinates = inUserContext.getScopeCoordinate();
		String oprId = getScopeId(scopeCoordinates, ScopeEnum.OPERATOR, Operator::loadByGkey, OperatorHbr::getOprId);
		String cpxId = getScopeId(scopeCoordinates, ScopeEnum.COMPLEX, Complex::loadByGkey, ComplexHbr::getCpxId);
		String fcyId = getScopeId(scopeCoordinates, ScopeEnum.FACILITY, Facility::loadByGkey, FacilityHbr::getFcyId);
		String yrdId = getScopeId(scopeCoordinates, ScopeEnum.YARD, Yard::loadByGkey, YardHbr::getYrdId);
		return new String[]{oprId, cpxId, fcyId, yrdId};
	}

	@Override
	public void updatePowOwnerPool(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, @NotNull final Long inPowGkey, @NotNull final Long inPoolGkey) {
		// A null key is tested despite the annotation. Each entity that fails to load is logged,
		// registered and ends the call before the manager is asked.
		PointOfWork pow = inPowGkey == null ? null : (PointOfWork)HibernateApi.getInstance().get(PointOfWork.class, inPowGkey);
		if (pow == null) {
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, null, inPowGkey);
			LOGGER.error("PointOfWork entity is null: " + bv.getMessage());
			inCollector.registerExceptions(bv);
			return;
		}
		ChePool chePool = inPoolGkey == null ? null : (ChePool)HibernateApi.getInstance().get(ChePool.class, inPoolGkey);
		if (chePool == null) {
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, null, inPoolGkey);
			LOGGER.error("ChePool entity is null: " + bv.getMessage());
			inCollector.registerExceptions(bv);
			return;
		}
		try {
			_argoManager.updatePowOwnerPool(pow, chePool);
		} catch (BizViolation inBizViolation) {
			LOGGER.error("Error while updating PointOfWork's [" + pow + "] ChePool to [" + chePool + "] with message + [" + inBizViolation.getMessage() + "]");
			inCollector.registerExceptions(inBizViolation);
		}
	}

	@Override
	public void updatePowForChe(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, @NotNull final Long inCheGkey, @Nullable final Long inPowGkey) {
		Che che = inCheGkey == null ? null : (Che)HibernateApi.getInstance().get(Che.class, inCheGkey);
		if (che == null) {
			reportCheUpdateFailed(inCollector, BizViolation.create(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, null, inCheGkey), inCheGkey);
			return;
		}
		// A null pow key detaches the Che by storing 0 as its pow pkey. Otherwise the
		// PointOfWork's pkey, not its gkey, is stored.
		if (inPowGkey == null) {
			che.setChePowPkey(0L);
		} else {
			PointOfWork pow = (PointOfWork)HibernateApi.getInstance().get(PointOfWork.class, inPowGkey);
			if (pow == null) {
				// Errors are reported under the Che key, even when the PointOfWork is the entity
				// that failed to load.
				reportCheUpdateFailed(inCollector, BizViolation.create(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, null, inPowGkey), inCheGkey);
				return;
			}
			che.setChePowPkey(pow.getPointofworkPkey());
		}
	}

	@Override
	public List<Serializable> findServiceOrdersByUnitId(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, final String inUnitId) {
		// The service order manager bean is fetched on each call, and the unit id is passed
		// through as given.
		IArgoServiceOrderManager serviceOrderManager = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
		return serviceOrderManager.findServiceOrdersByUnitId(inUnitId);
	}

	@Override
	public void updatePowDispatchModeEnum(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, @NotNull final Long inPowGkey, @Nullable final PowDispatchModeEnum inPowDispatchModeEnum) {
		// A null dispatch mode is passed on to the manager as is. Only a missing PointOfWork is
		// stopped here.
		PointOfWork pow = inPowGkey == null ? null : (PointOfWork)HibernateApi.getInstance().get(PointOfWork.class, inPowGkey);
		if (pow == null) {
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.POINT_OF_WORK_ENTITY_NOT_LOADED, null, inPowGkey);
			LOGGER.error("PointOfWork entity is null: " + bv.getMessage());
			inCollector.registerExceptions(bv);
			return;
		}
		try {
			_argoManager.updatePowDispatchModeEnum(pow, inPowDispatchModeEnum);
		} catch (BizViolation inBizViolation) {
			LOGGER.error("Error while updating Pow Dispatch Mode: " + inBizViolation.getMessage());
			inCollector.registerExceptions(inBizViolation);
		}
	}

	@Override
	public void updatePoolForChe(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inCollector, @NotNull final Long inCheGkey, @NotNull final Long inPoolGkey) {
		// Follows the same load-check-delegate pattern as updatePowOwnerPool, but every failure,
		// including a manager violation, goes through reportCheUpdateFailed.
		Che che = inCheGkey == null ? null : (Che)HibernateApi.getInstance().get(Che.class, inCheGkey);
		if (che == null) {
			reportCheUpdateFailed(inCollector, BizViolation.create(ArgoPropertyKeys.CHE_ENTITY_NOT_LOADED, null, inCheGkey), inCheGkey);
			return;
		}
		ChePool pool = inPoolGkey == null ? null : (ChePool)HibernateApi.getInstance().get(ChePool.class, inPoolGkey);
		if (pool == null) {
			reportCheUpdateFailed(inCollector, BizViolation.create(ArgoPropertyKeys.CHE_POOL_ENTITY_NOT_LOADED, null, inPoolGkey), inCheGkey);
			return;
		}
		try {
			_argoManager.updatePoolForChe(che, pool);
		} catch (BizViolation inBv) {
			reportCheUpdateFailed(inCollector, inBv, inCheGkey);
		}
	}

	/**
	 * Creates a new CHE zone.
	 *
	 * @param inUserContext
	 * @param inCollector
	 * @param inCheGkey
	 * @param inBlockGkey
	 * @param inMinRow
	 * @param inMaxRow
	 */
	@Override
	public void createCheZone(final UserContext inUserContext,
							final MessageCollector inCollector,
							final Long inCheGkey,
							final Long inBlockGkey,
							final Long inMinRow,
							final Long inMaxRow,
							final Long inMinCol,
							final Long inMaxCol) {
		// The control manager bean is looked up on each call. A BizViolation is registered in the
		// collector, while any other exception propagates.
		try {
			((IArgoControlManager)Roastery.getBean("controlManager")).createCheZone(inCheGkey, inBlockGkey, inMinRow, inMaxRow, inMinCol, inMaxCol);
		} catch (BizViolation inBv) {
			inCollector.registerExceptions(inBv);
		}
	}

	/**
	 * Updates the given zone.
	 *
	 * @param inUserContext
	 * @param inCollector
	 * @param inCheZoneGkey
	 * @param inBlockGkey
	 * @param inMinRow
	 * @param inMaxRow
	 */
	@Override
	public void updateCheZone(final UserContext inUserContext,
							  final MessageCollector inCollector,
							  final Long inCheZoneGkey,
							  final Long inBlockGkey,
							  final Long inMinRow,
							  final Long inMaxRow,
							  final Long inMinCol,
							  final Long inMaxCol) {
		// Same pattern as createCheZone, with the zone key in place of the Che key.
		try {
			((IArgoControlManager)Roastery.getBean("controlManager")).updateCheZone(inCheZoneGkey, inBlockGkey, inMinRow, inMaxRow, inMinCol, inMaxCol);
		} catch (BizViolation inBv) {
			inCollector.registerExceptions(inBv);
		}
	}

	@Override
	public void deleteCheZone(final UserContext inUserContext,
							  final MessageCollector inCollector,
							  final Long inCheZoneGkey) {
		// Same pattern: the control manager does the deletion and a violation is only registered.
		try {
			((IArgoControlManager)Roastery.getBean("controlManager")).deleteCheZone(inCheZoneGkey);
		} catch (BizViolation inBv) {
			inCollector.registerExceptions(inBv);
		}
	}

	@Override
	public void deleteAllZonesForChe(final UserContext inUserContext,
									 final MessageCollector inCollector,
									 final Long inCheGkey) {
		// Same pattern, removing every zone held by the given Che.
		try {
			((IArgoControlManager)Roastery.getBean("controlManager")).deleteAllZonesForChe(inCheGkey);
		} catch (BizViolation inBv) {
			inCollector.registerExceptions(inBv);
		}
	}

	private void reportCheUpdateFailed(@NotNull MessageCollector inCollector, BizViolation inBv, Long inCheKey) {
		// Registers the violation before logging it. The log line always names the Che key,
		// whichever entity caused the failure.
		inCollector.registerExceptions(inBv);
		LOGGER.error("Update failed for CHE, " + inCheKey + " - " + inBv.getMessage());
	}

	@Nullable
	private <T> String getScopeId(@NotNull final ScopeCoordinates inScopeCoordinates,
	                              @NotNull final IScopeEnum inScopeEnum,
	                              @NotNull final Function<Long, T> inLoadByGkeyFunction,
	                              @NotNull final Function<T, String> inGetIdFunction) {
		// The enum's scope level picks the coordinate, which must be a Long. A null coordinate
		// gives null. Otherwise the loader and id getter are chained, so a facility coordinate of
		// 42 runs Facility.loadByGkey(42) and then getFcyId.
		Long key = (Long)inScopeCoordinates.getScopeLevelCoord(inScopeEnum.getScopeLevel().intValue());
		return key != null ? inLoadByGkeyFunction.andThen(inGetIdFunction).apply(key) : null;
	}

	private ServicesManager getServicesManager() {
		// Fetched on every call rather than held like _argoManager.
		return (ServicesManager)Roastery.getBean("servicesManager");
	}


	private boolean isGivenScopeValid(String inOprId, String inCpxId, String inFcyId, String inYrdId) {
		// Each lookup runs only when its id is non-empty and its parent was found.
		Operator opr = StringUtils.isNotEmpty(inOprId) ? Operator.findOperator(inOprId) : null;
		Complex cpx = StringUtils.isNotEmpty(inCpxId) && opr != null ? Complex.findComplex(inCpxId, opr) : null;
		Facility fcy = StringUtils.isNotEmpty(inFcyId) && cpx != null ? Facility.findFacility(inFcyId, cpx) : null;
		Yard	 yrd = StringUtils.isNotEmpty(inYrdId) && fcy != null ? Yard.findYard(inYrdId, fcy) : null;
		// The deepest non-null id decides the result. An empty yard id with a valid facility still
		// fails, because the yard lookup is skipped while the id is not null. All ids null counts
		// as valid.
		if(inYrdId != null) {
			return yrd != null;
		} else if (inFcyId != null) {
			return fcy != null;
		} else if (inCpxId != null) {
			return cpx != null;
		} else if (inOprId != null) {
			return opr != null;
		} else {
			return true;
		}

	}

    @Override
    public Serializable createWorkShift(UserContext inUserContext,  MessageCollector inMessageCollector,  FieldChanges inFieldChanges) {
		// The three checks run in order and the first failure appends one message and returns
		// null, so a caller sees at most one problem per call.
		MetafieldId missingField = validateRequiredFields(inFieldChanges);
		if (missingField != null) {
			BizViolation bizviolation = BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, missingField);
			inMessageCollector.appendMessage(bizviolation);
			return null;
		}
		final MetafieldId missingType = validateActivityTypeSpecified(inFieldChanges);
		if(missingType != null) {
		   	// Raised when break times are given but the matching break type change is absent.
		   	BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE,null);
		   	inMessageCollector.appendMessage(bizviolation);
		    return null;
		}
		final MetafieldId missingBreakShift = validateBreakRequiredFields(inFieldChanges);
        if(missingBreakShift != null) {
			BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_ACTIVITY_DETAILS_NOT_AVAILABLE,null, missingBreakShift);
			inMessageCollector.appendMessage(bizviolation);
			return null;
		}
		// The WorkShift is built only after every check above has passed. The manager's validation
		// result becomes the return value.
		final WorkShift workShift = WorkShift.createWorkShiftAndApplyFieldChanges(inMessageCollector, inFieldChanges);
		return _argoManager.validateAndCreateWorkShift(inMessageCollector,workShift);
    }

	@Override
	public Serializable createWorkShiftApi(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMsgCollector, final FieldChanges inFieldChanges) {
		// Unlike createWorkShift, both helpers append every problem they find before the single
		// hasError check, so one call can report several missing fields.
		validateRequiredFieldsForCreateWorkShift(inMsgCollector, inFieldChanges);
		validatePrimaryAndSecondaryBreak(inMsgCollector, inFieldChanges);
		if (inMsgCollector.hasError()) {
			LOGGER.debug("Create Work shift failed and missing field " + inMsgCollector.getMessages());
			return null;
		}
		// The visit change carries a visit id string at this point and is replaced by a gkey
		// further down.
		String cvId = (String)inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_VISIT).getNewValue();
		Facility facility = ContextHelper.getThreadFacility();
		CarrierVisit carrierVisit = null;
		try {
			// Only vessel visits in the thread facility are searched. A lookup violation is
			// logged and collected, and the null visit then ends the call.
			carrierVisit = CarrierVisit.findCarrierVisit(facility, LocTypeEnum.VESSEL, cvId);
		} catch(BizViolation inBizViolation) {
			LOGGER.debug("Carrier Visit does not exist to create the work shift  " + inBizViolation.getMessage());
			inMsgCollector.appendMessage(inBizViolation);
		}
		if(carrierVisit == null) {
			LOGGER.debug("Carrier Visit does not exist to create the work shift " + inMsgCollector.getMessages());
			return null;
		}
		// The visit change is rewritten to the visit details gkey in decimal text. For example,
		// gkey 1234 becomes "1234". The same gkey scopes the berthing lookup below.
		Long cvCvdGkey = carrierVisit.getCvCvd().getCvdGkey();
		inFieldChanges.setFieldChange(ArgoField.WORKSHIFT_VISIT, Long.toString(cvCvdGkey));
		// The berthing change arrives as a sequence number. It is replaced by that berthing's
		// gkey, or removed when no berthing has that sequence, so the shift is then created
		// without one. A null value is left as it is.
		if (inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS)) {
			Long inSeq = (Long) inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS).getNewValue();
			if (inSeq != null) {
				Long berthSquenceGkey = getBerthingsBySequence(inUserContext, inMsgCollector, inSeq, cvCvdGkey);
				if (berthSquenceGkey != null) {
					inFieldChanges.setFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS, berthSquenceGkey);
				} else{
					LOGGER.debug("Berthing sequence does not exist for the vessel visit");
					inFieldChanges.removeFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS);
				}

			}
		}
		String ownerPowId = (String)inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_OWNER_POW).getNewValue();
		// The pow id is resolved in the context yard. A failed lookup ends the call with null. An
		// empty id gives a null gkey without an error.
		if (inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_OWNER_POW)) {
			String powid = (String)inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_OWNER_POW).getNewValue();
			Serializable powGkey = getPowGkeyForId(inUserContext, inMsgCollector, powid);
			if (inMsgCollector.hasError())
				return null;

			inFieldChanges.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, powGkey);
		}


		// A break type name is swapped for its crane delay gkey. An unknown name is only logged at
		// debug, and the string value stays in the change.
		if (inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE)) {
			String primaryBrk = (String)inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE).getNewValue();
			CraneDelayType craneDelayType = CraneDelayType.findCraneDelayType(primaryBrk);
			if( craneDelayType != null ) {
				inFieldChanges.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE,  craneDelayType.getCrndlyGkey());
			} else {
				LOGGER.debug(" Crane delay type does not exist to create the work shift " + primaryBrk);
			}
		}
		if (inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE)) {
			String secondaryBrk = (String)inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE).getNewValue();
			CraneDelayType   craneDelayType = CraneDelayType.findCraneDelayType(secondaryBrk);
			if( craneDelayType != null ) {
				inFieldChanges.setFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE , craneDelayType.getCrndlyGkey());
			} else {
				LOGGER.debug(" Crane delay type does not exist to create the work shift " + secondaryBrk);
			}
		}
		WorkShift workShift = WorkShift.createWorkShiftAndApplyFieldChanges(inMsgCollector, inFieldChanges);
		return _argoManager.validateAndCreateWorkShift(inMsgCollector,workShift);
	}

    /**
     * Returns the first missing partner field and checks primary before secondary. For example, a
     * primary start with no duration change returns the primary duration, and the secondary break
     * is not examined. Only absence of the change counts, not a null new value.
     */
    private MetafieldId validateBreakRequiredFields(FieldChanges inFieldChanges) {
		if ((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME))
					&& inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION) == null) {
			return ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION;
		}	else if ((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION))
						&& inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME) == null){
			return ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME;
		}	else if ((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME))
						&& inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION) == null) {
			return ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION;
		} else if ((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION))
						&& inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME) == null ){
			return ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME;
		}
		return null;
	}

	/**
	 * Reports only the first absent change, in this order: visit, owner pow, shift name,
	 * production, start time, duration. A change present with a null value passes.
	 */
	private MetafieldId validateRequiredFields(FieldChanges inFieldChanges) {
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_VISIT) == null) {
			return ArgoField.WORKSHIFT_VISIT;
		} else 	if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_OWNER_POW) == null) {
			return ArgoField.WORKSHIFT_OWNER_POW;
		} else 	if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME) == null) {
			return ArgoField.WORKSHIFT_SHIFT_NAME;
		} else 	if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_PRODUCTION) == null) {
			return ArgoField.WORKSHIFT_PRODUCTION;
		} else 	if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_START_TIME) == null) {
			return ArgoField.WORKSHIFT_START_TIME;
		} else 	if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_DURATION) == null) {
			return ArgoField.WORKSHIFT_DURATION;
		}
		return null;
	}

	private MetafieldId validateActivityTypeSpecified(final FieldChanges inFieldChanges) {
		// Any primary break start or duration without a primary type change yields the primary
		// type. Only after that is the secondary pair checked the same way.
		if (( inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION))
				&& inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE) == null) {
			    return ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE;
		    } else if (( inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION))
				&&  inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE) == null) {
		       return ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE;
		    }
		    return null;
	}

	private static void  validatePrimaryAndSecondaryBreak(MessageCollector inMessageCollector, FieldChanges inFieldChanges) {
		// Applies the same pairing and type rules as the two checks used by createWorkShift, but
		// also treats a change whose new value is null as missing. It appends one message per
		// failed rule. For example, a primary start with neither a duration nor a type adds two
		// messages.
		if (( inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION))
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE));
		}
		if (( inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION))
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE));
		}


		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME)
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_ACTIVITY_DETAILS_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION));
		}

		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION)
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_ACTIVITY_DETAILS_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME));
		}

		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME)
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_ACTIVITY_DETAILS_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION));
		}

		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION)
				&& (inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME) == null
				|| inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME).getNewValue() == null)) {
			inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_ACTIVITY_DETAILS_NOT_AVAILABLE,null,ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME));
		}

	}

	@Override
	public Serializable updateWorkShift(UserContext inUserContext, MessageCollector inMessageCollector, FieldChanges inFieldChanges) {
		// The shift is found by the gkey carried in WORKSHIFT_GKEY, so that change must be
		// present.
		Serializable wsGkey = (Serializable)(inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_GKEY).getNewValue());
		WorkShift workShift = WorkShift.hydrate(wsGkey);

		// Both flags come from which fields the change set holds. Time checks run only when the
		// start or duration changes, and break checks run when any break field changes.
		boolean isValidationRequired = isValidationRequired(inFieldChanges);
		boolean isBreakValidationRequired = isBreakValidationRequired(inFieldChanges);

		final MetafieldId missingType = validateActivityTypeSpecified(inFieldChanges);
		if(missingType != null ){
			BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE,null);
			inMessageCollector.appendMessage(bizviolation);
			return null;
		}
		// Changes are applied to the entity before the manager validates. The gkey is returned
		// even if the manager adds messages.
		workShift.updateWorkShiftsAndApplyFieldChanges(inMessageCollector, inFieldChanges);
		_argoManager.validateAndUpdateWorkShift(inMessageCollector, workShift, isValidationRequired, isBreakValidationRequired);
		return wsGkey;
	}

	@Override
	public void updateWorkShift(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMsgCollector, @NotNull final String inCvId, final Long inBerthSequence, final String inPowId, final String inShiftName, final Date inShiftStartTime, final FieldChanges inFieldChanges) {
			WorkShift workShift = null;
			Serializable wsGkey = null;
			WorkShift ws = getWorkShift(inUserContext, inMsgCollector, inCvId, inBerthSequence, inPowId, inShiftName, inShiftStartTime);
			// getWorkShift returns null both when no shift matches and when several do. The
			// several-match case has already registered an error, so a null past this check means
			// none was found.
			if (inMsgCollector.hasError()) {
				LOGGER.debug("Work Shift has error " + inMsgCollector.getMessages());
				return ;
		    }
			if( ws == null) {
				inMsgCollector.registerExceptions(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_NOT_FOUND, (Throwable)null, null, null, new Object[]{inCvId,inPowId,inShiftName, inShiftStartTime}));
				return ;
			}
			// The owner pow change carries an id, which is swapped for the PointOfWork gkey in the
			// context yard before the manager applies the changes.
			if (inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_OWNER_POW)) {
				String powid = (String)inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_OWNER_POW).getNewValue();
				Serializable powGkey = getPowGkeyForId(inUserContext, inMsgCollector, powid);
				if (inMsgCollector.hasError())
					return ;

				inFieldChanges.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, powGkey);
			}
			_argoManager.updateWorkShift(ws, inMsgCollector, inFieldChanges);
	}

	private boolean isValidationRequired(FieldChanges inFieldChanges) {
		// True when the shift's start time or duration is among the changes.
		return  inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_START_TIME) || inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_DURATION);
	}

	private boolean isBreakValidationRequired(FieldChanges inFieldChanges) {
		// True when any of the six primary or secondary break fields is among the changes.
		return inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE);
		}

	@Override
	public Serializable getBerthGkeyForWorkShift(UserContext inUserContext,  MessageCollector inMessageCollector,  Long inStart) {
		IArgoYardUtils yardUtils = (IArgoYardUtils)Roastery.getBean("argoYardUtils");
		// The berth is resolved against the yard bound to the thread, not one from the user
		// context.
		return yardUtils.getBerthGkeyForWorkShift(inStart, ContextHelper.getThreadYard());
	}

	@Override
	public DomainQuery getWorkshiftBerthingsForVisit(UserContext inUserContext,  MessageCollector inMessageCollector,  Long inCvGkey) {
		// The vessel manager bean builds the berthings query for the visit gkey.
		ArgoVesselManager argoVesselManager = (ArgoVesselManager)Roastery.getBean("argoVesselManager");
		return argoVesselManager.getVesselVisitBerthingsDq(inCvGkey);
	}

	@Override
	public Long getBerthingsBySequence(UserContext inUserContext,  MessageCollector inMessageCollector,  Long inSeq, Long inVisit) {
		// Resolves a berthing sequence within one visit to the berthing's gkey, or null when none
		// matches. createWorkShiftApi relies on that null.
		ArgoVesselManager argoVesselManager = (ArgoVesselManager)Roastery.getBean("argoVesselManager");
		return argoVesselManager.getBerthingGkeyBySeq(inSeq, inVisit);
	}

	@Override
	public void deleteWorkShift(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMsgCollector, @NotNull final String inCvId, final Long inBerthSequence, final String inPowId, final String inShiftName, final Date inShiftStartTime) {
		// Uses the same single-match lookup as the id-based updateWorkShift and deletes the shift
		// only when exactly one matches.
		WorkShift ws = getWorkShift(inUserContext, inMsgCollector, inCvId, inBerthSequence, inPowId, inShiftName, inShiftStartTime);
		if (inMsgCollector.hasError()) {
			LOGGER.debug("Delete Work Shift  " + inMsgCollector.getMessages());
			return ;
		}
		if( ws == null) {
			inMsgCollector.registerExceptions(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_NOT_FOUND, (Throwable)null, null, null, new Object[]{inCvId,inPowId,inShiftName, inShiftStartTime}));
			return;
		}
		HibernateApi.getInstance().delete(ws);
	}

	@Override
	public WorkShift getWorkShift(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMsgCollector, @NotNull final String inCvId, final Long inBerthSequence, final String inPowId, final String inShiftName, final Date inShiftStartTime) {
	    WorkShift ws = null;

		// A null pow gkey returns null with no search. That happens with a message when the yard
		// or pow is missing, but silently for an empty pow id.
		Serializable powGkey = getPowGkeyForId(inUserContext, inMsgCollector, inPowId);
		if (powGkey== null) {
			LOGGER.debug("Get Work Shift  " + inMsgCollector.getMessages());
			return ws;
		}
		List<WorkShift> workShifts = _argoManager.findWorkShifts(inCvId, inBerthSequence, powGkey, inShiftName, inShiftStartTime);
		if (workShifts == null || workShifts.isEmpty()) {
			LOGGER.debug("Get Work Shift  " + inMsgCollector.getMessages());
			return ws;
		}
		// Several matches register MULTIPLE_WORK_SHIFTS_FOUND and still return null. Only exactly
		// one match is returned.
		if( workShifts.size() > 1 ) {
			inMsgCollector.registerExceptions(BizViolation.create(ArgoPropertyKeys.MULTIPLE_WORK_SHIFTS_FOUND, (Throwable)null, null, null, new Object[]{inCvId,inPowId,inShiftName, inShiftStartTime}));
		} else {
			ws = workShifts.get(0);
		}
		return ws;
	}

	@Override
	public List<WorkShift> getWorkShifts(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inMsgCollector, @NotNull final String inCvId, final Long inBerthSequence, final String inPowId, final String inShiftName) {
		// The pow gkey may be null, from an empty id or a failed lookup that registered an error,
		// and is passed to the finder anyway. No start time is used.
		Serializable powGkey = getPowGkeyForId(inUserContext, inMsgCollector, inPowId);
		return _argoManager.findWorkShifts(inCvId, inBerthSequence, powGkey, inShiftName, null);
	}

	private Serializable getPowGkeyForId(UserContext inUc, MessageCollector inMc, String inPowId) {
		// The yard comes from the user context, and without one no pow id can be resolved.
		Serializable yrdGkey = ContextHelper.getYardKey(inUc);
		if (yrdGkey == null) {
			inMc.registerExceptions(BizViolation.create(ArgoPropertyKeys.NO_YARD_IN_CONTEXT, null, null, null));
			return null;
		}
		Serializable powGkey = null;
		// A null or empty id returns null without a message. Callers tell this apart from a failed
		// lookup by checking the collector for errors.
		if (inPowId != null && !inPowId.isEmpty()) {
			PointOfWork pow = PointOfWork.findPointOfWorkByName(inPowId, yrdGkey);
			if (pow == null) {
				inMc.registerExceptions(BizViolation.create(ArgoPropertyKeys.POW_DOES_NOT_EXIST, null, inPowId));
				return null;
			}
			powGkey = pow.getPointofworkGkey();
		}
		return powGkey;
	}

	private static void validateRequiredFieldsForCreateWorkShift(MessageCollector inMsgCollector, FieldChanges inFieldChanges) {
		// Checks the same six required fields as validateRequiredFields, but appends one message
		// for each missing field instead of stopping at the first.
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_VISIT) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_VISIT));
		}
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_OWNER_POW) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_OWNER_POW));
		}
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_SHIFT_NAME));
		}
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_START_TIME) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_START_TIME));
		}
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_PRODUCTION) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_PRODUCTION));
		}
		if (inFieldChanges.getFieldChange(ArgoField.WORKSHIFT_DURATION) == null) {
			inMsgCollector.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoField.WORKSHIFT_DURATION));
		}
	}
}
