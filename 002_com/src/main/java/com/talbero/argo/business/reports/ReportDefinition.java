/*
 * Persistent report definition that ties a report design to a name, output type, optional saved
 * filter, up to three sort fields and a set of role mappings. It also checks its own changes,
 * checks before deletion and reacts to Hibernate lifecycle events. Static helpers find, create,
 * update and copy definitions. Several of them rely on Roastery's Hibernate API running inside an
 * active session. Filters are owned per definition: replacing one deletes the old SavedPredicate,
 * and copying one builds a new predicate from its value holder rather than sharing it. The role
 * set holds mapping entities, not raw role keys; the role accessors convert between mappings and
 * role primary keys.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.CallbackException;
import org.hibernate.Session;
import org.hibernate.classic.Lifecycle;
import org.hibernate.classic.ValidationFailure;

@SuppressWarnings("deprecation")
public class ReportDefinition extends ReportDefinitionHbr implements Lifecycle {

	/**
	 * Shared by the instance methods and static helpers for info and error logging.
	 */
	private static final Logger LOGGER = Logger.getLogger(ReportDefinition.class);

	/**
	 * Constructor for Report Definition entity
	 */
	public ReportDefinition() {
		super();
		// Every new definition starts as N4HQL; duplicate and the six-argument
		// createReportDefinition later overwrite this with a copied or given type.
		this.setRepdefType(ReportTypeEnum.N4HQL);
	}

	/**
	 * Hibernate classic lifecycle hook: returning false lets the delete go ahead, while returning
	 * true would veto it.
	 */
	public boolean onDelete(Session inSession) throws CallbackException {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("REMOVING all roles from report defintion: " + getRepdefName());
		}
		// Emptying the role mapping set before the row is removed keeps mapping entities from
		// being left behind.
		getRepdefRoleGkeys().clear();
		return false;
	}

	/**
	 * Lifecycle validation hook; nothing is validated here.
	 */
	public void validate() throws ValidationFailure {
	}

	/**
	 * Lifecycle method used for loading stuff from underlying system.
	 */
	public void onLoad(Session inSession, Serializable inSerializable) {
		// Nothing to examine on load
	}

	/**
	 * Returns false so Hibernate saves the entity without any veto.
	 */
	public boolean onSave(Session inSession) throws CallbackException {
		return false;
	}

	@Override
	public boolean onUpdate(Session inSession) throws CallbackException {
		// Returns false so Hibernate updates the entity without any veto.
		return false;
	}

	public ValueHolder getRepDefinitionFilterVao() {
		SavedPredicate predicate = getRepdefFilter();
		// Returns null both when no filter is attached and when the filter yields no value holder.
		return predicate == null ? null : predicate.getPredicateVao();
	}

	public String getReportingEntities() {
		// Read-only view of the design's entity; the design must already be set, and setFieldValue
		// ignores writes to this field.
		return getRepdefReportDesign().getRepdesEntity();
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		//Calling Super
		BizViolation bizViolation = super.validateChanges(inChanges);

		//Validations

		//Validate the uniqueness of the report definition name within the operator
		Serializable primaryKey = getPrimaryKey();
		// Uniqueness check: finds every other definition with the same name and compares operator
		// keys.
		String repdefName = getRepdefName();

		DomainQuery query = QueryUtils.createDomainQuery("ReportDefinition")
		                              .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, repdefName));
		// An unsaved entity has no primary key, so the query has no self-exclusion; a saved entity
		// skips its own row so that an unchanged name never matches itself.
		if (primaryKey != null) {
			query.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(primaryKey)));
		}

		// Compound fields let a single query read each matching definition's design scope and
		// scope key without loading the designs.
		MetafieldId repdesScope = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE);
		MetafieldId repdesScopeGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN,
		                                                                        ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY);

		query.addDqField(ArgoReportsField.REPDEF_GKEY).addDqField(repdesScope).addDqField(repdesScopeGkey);

		QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(query);

		// For each same-named row, the other design's scope key is read as a String and parsed to
		// a Long before comparing; the break stops the loop, so at most one name violation is
		// added.
		for (int i = 0; i < result.getTotalResultCount(); i++) {
			// Requires this definition's design to be set with a numeric visibility scope key.
			Serializable thisOpGkey = getDesignOperatorGkey();
			String existingOpGkey = (String) result.getValue(i, repdesScopeGkey);
			if (thisOpGkey.equals(new Long(existingOpGkey))) {
				bizViolation = BizViolation.create(ArgoPropertyKeys.REPORT_DEFINITION_NAME_ALREADY_EXISTS, bizViolation, repdefName);
				break;
			}
		}
		// Each sort field needs a matching order. When a field is unset, its order is cleared so
		// an unused order is not left behind. Example: field1 set with no order adds
		// SORT_ORDER_MISSING with argument "1".
		if (this.getRepdefSortField1() != null) {
			if (this.getRepdefSortField1Order() == null) {
				bizViolation = BizViolation.create(ArgoPropertyKeys.SORT_ORDER_MISSING, bizViolation, "1");
			}
		} else {
			setRepdefSortField1Order(null);
		}
		if (this.getRepdefSortField2() != null) {
			if (this.getRepdefSortField2Order() == null) {
				bizViolation = BizViolation.create(ArgoPropertyKeys.SORT_ORDER_MISSING, bizViolation, "2");
			}
		} else {
			setRepdefSortField2Order(null);
		}
		if (this.getRepdefSortField3() != null) {
			if (this.getRepdefSortField3Order() == null) {
				bizViolation = BizViolation.create(ArgoPropertyKeys.SORT_ORDER_MISSING, bizViolation, "3");
			}
		} else {
			setRepdefSortField3Order(null);
		}
		// The definition's type must equal its design's type. Example: an SQL definition on an
		// N4HQL design adds REPORT_TYPE_MISMATCH, naming the design and both types.
		if (getRepdefReportDesign() != null && getRepdefType() != null && !getRepdefType().equals(getRepdefReportDesign().getRepdesType())) {
			bizViolation = BizViolation.create(ArgoPropertyKeys.REPORT_TYPE_MISMATCH, bizViolation, getRepdefReportDesign().getRepdesType().getDescriptionPropertyKey(), getRepdefReportDesign().getRepdesName(), getRepdefType());
		}
		return bizViolation;
	}

	@Override
	public BizViolation validateDeletion() {
		// Deletion is blocked while any reporting job definition refers to this definition.
		BizViolation bv = super.validateDeletion();
		Set reportJobs = getRepdefReportingJobDefinitions();
		if (reportJobs != null && reportJobs.size() > 0) {
			StringBuffer repDefSB = new StringBuffer();
			for (Iterator iterator = reportJobs.iterator(); iterator.hasNext(); ) {
				ReportingJobDefinition jobDefinition = (ReportingJobDefinition) iterator.next();
				String jobdefId = jobDefinition.getJobdefId();
				repDefSB.append(jobdefId);
				// Commas go only between IDs, so jobs J1 and J2 give "J1, J2" in the violation
				// message.
				if (iterator.hasNext()) {
					repDefSB.append(", ");
				}
			}
			bv = BizViolation.create(ArgoPropertyKeys.REPORT_DEFINITION_HAS_REFERENCING_REPORT_JOB_DEFINITIONS, bv, this.getRepdefName(), repDefSB.toString());
		}
		return bv;
	}

	/**
	 * Returns named definitions created by the current thread's user, newest first.
	 */
	public static List<ReportDefinition> findReportDefinitionsForUser() {
		DomainQuery dqContainerNoticeRequestsForUser = QueryUtils
						.createDomainQuery("ReportDefinition")
						.addDqPredicate(PredicateFactory.isNotNull(ArgoReportsField.REPDEF_NAME))
						.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_CREATOR, ContextHelper.getThreadUserContext().getUserId()))
						.addDqOrdering(Ordering.desc(ArgoReportsField.REPDEF_CREATED));

		return HibernateApi.getInstance().findEntitiesByDomainQuery(dqContainerNoticeRequestsForUser);
	}

	/**
	 * Turns the design's visibility scope key (a numeric String) into an operator key by way of
	 * ReportDesign.getOperatorGkey.
	 */
	private Serializable getDesignOperatorGkey() {
		ReportDesign repDesign = getRepdefReportDesign();
		String gkeyString = repDesign.getRepdesVisibilityScopeGkey();
		return ReportDesign.getOperatorGkey(new Long(gkeyString), repDesign.getRepdesVisibilityScope());
	}

	@Override
	public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
		// The reporting entities come from the design, so incoming values for this field are
		// dropped without error.
		if (ArgoBizMetafield.REPORTING_ENTITIES.equals(inMetafieldId)) {
			return;
		}
		if (ArgoBizMetafield.REPORT_DEFINITION_ROLES.equals(inMetafieldId)) {
			// A null roles value clears every mapping; a value that is not a Serializable array is
			// logged and ignored.
			if (inFieldValue == null) {
				setReportDefinitionRoles(new Serializable[0]);
			} else if (inFieldValue instanceof Serializable[]) {
				setReportDefinitionRoles((Serializable[]) inFieldValue);
			} else {
				LOGGER.error("Unsupported type sent int for " + ArgoReportsField.REPDEF_ROLE_GKEYS);
			}
			return;
		}
		if (ArgoBizMetafield.REP_DEFINITION_FILTER_VAO.equals(inMetafieldId)) {
			if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
				LOGGER.error("setFieldValue: invalid input " + inFieldValue);
				return;
			}
			// The old predicate is first detached and then deleted, so the entity never points at
			// a deleted filter. A null value leaves the definition with no filter.
			SavedPredicate predicate = getRepdefFilter();
			if (predicate != null) {
				setRepdefFilter(null);
				ArgoUtils.carefulDelete(predicate);
			}
			if (inFieldValue == null) {
				setRepdefFilter(null);
			} else {
				// A fresh SavedPredicate is built from the value holder each time rather than
				// changing the old one in place.
				predicate = new SavedPredicate((ValueHolder) inFieldValue);
				setRepdefFilter(predicate);
			}
		} else {
			super.setFieldValue(inMetafieldId, inFieldValue);
		}
	}

	/**
	 * Copies the definition with the given key under a generated unique name and saves the copy;
	 * returns null when no definition has that key.
	 */
	public static ReportDefinition duplicate(Serializable inReportDefKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_GKEY, inReportDefKey));
		ReportDefinition existingRepDef = (ReportDefinition) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
		ReportDefinition newRepDef = null;
		if (existingRepDef != null) {
			String existingName = existingRepDef.getRepdefName();
			String uniqueName = createUniqueName(existingName);
			newRepDef = new ReportDefinition();
			newRepDef.setRepdefName(uniqueName);
			newRepDef.setRepdefDescription(existingRepDef.getRepdefDescription());
			newRepDef.setRepdefDisplayTitle(existingRepDef.getRepdefDisplayTitle());
			newRepDef.setRepdefReportDesign(existingRepDef.getRepdefReportDesign());
			newRepDef.setRepdefUserGkey(existingRepDef.getRepdefUserGkey());
			newRepDef.setRepdefOutputType(existingRepDef.getRepdefOutputType());
			// Role keys are read from the source's mappings and rebuilt as new mapping entities
			// owned by the copy.
			newRepDef.setReportDefinitionRoles(existingRepDef.getReportDefinitionRoles());
			newRepDef.setRepdefSortField1(existingRepDef.getRepdefSortField1());
			newRepDef.setRepdefSortField2(existingRepDef.getRepdefSortField2());
			newRepDef.setRepdefSortField3(existingRepDef.getRepdefSortField3());
			newRepDef.setRepdefSortField1Order(existingRepDef.getRepdefSortField1Order());
			newRepDef.setRepdefSortField2Order(existingRepDef.getRepdefSortField2Order());
			newRepDef.setRepdefSortField3Order(existingRepDef.getRepdefSortField3Order());
			newRepDef.setRepdefType(existingRepDef.getRepdefType());
			// The filter is rebuilt as a new SavedPredicate rather than shared, so deleting one
			// definition's filter leaves the other's intact. The design and user are shared by
			// reference. The type is copied from the existing definition.
			SavedPredicate existFilter = existingRepDef.getRepdefFilter();
			if (existFilter != null) {
				ValueHolder existFilterVh = existFilter.getPredicateVao();
				SavedPredicate newFilter = new SavedPredicate(existFilterVh);
				newRepDef.setRepdefFilter(newFilter);
			}
			// Saved at once, so the generated name is taken before createUniqueName runs again for
			// another copy.
			Roastery.getHibernateApi().save(newRepDef);
		}
		return newRepDef;
	}

	/**
	 * Turns each role mapping into its role's primary key; a missing set yields an empty array
	 * rather than null.
	 */
	public Serializable[] getReportDefinitionRoles() {
		Set repdefRoleGkeys = getRepdefRoleGkeys();
		if (repdefRoleGkeys == null) return new Serializable[0];
		Serializable[] roleGkeys = new Serializable[repdefRoleGkeys.size()];
		int i = 0;
		for (Iterator iterator = repdefRoleGkeys.iterator(); iterator.hasNext(); ) {
			ReportDefinitionRoleMappingHbr mapping = (ReportDefinitionRoleMappingHbr) iterator.next();
			roleGkeys[i++] = mapping.getMappingRoleGkey().getPrimaryKey();
		}
		return roleGkeys;
	}

	public void setReportDefinitionRoles(Serializable[] inRoles) {
		// Any existing mappings are removed before new ones are added, so the call replaces the
		// roles. An empty array leaves no roles.
		Set repdefRoleGkeys = getRepdefRoleGkeys();
		if (repdefRoleGkeys == null) {
			repdefRoleGkeys = new HashSet();
			setRepdefRoleGkeys(repdefRoleGkeys);
		} else  {
			repdefRoleGkeys.clear();
		}
		for (int i = 0; i < inRoles.length; i++) {
			Serializable role = inRoles[i];
			ReportDefinitionRoleMapping mapping = new ReportDefinitionRoleMapping();
			mapping.setMappingReportDefinitionGkey(this);
			// The role key goes through setFieldValue rather than a typed setter, so the mapping
			// resolves the key itself.
			mapping.setFieldValue(ArgoReportsField.MAPPING_ROLE_GKEY, role);
			repdefRoleGkeys.add(mapping);
		}
	}

	@Override
	public Object getFieldValue(MetafieldId inMetafieldId) {
		// Role keys are served from the mappings, so callers get the same key array that
		// setReportDefinitionRoles takes.
		if (ArgoReportsField.REPDEF_ROLE_GKEYS == inMetafieldId) {
			return getReportDefinitionRoles();
		}
		return super.getFieldValue(inMetafieldId);
	}

	/**
	 * Lists, by name, the definitions that can run unattended; those needing parameter entry are
	 * skipped.
	 */
	public static ValueObject[] getReportDefinitionsSupportedForScheduling() {
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition").addDqOrdering(Ordering.asc(ArgoReportsField.REPDEF_NAME));
		List repDefs = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		List supportedRepDefs = new ArrayList();
		if (repDefs != null && repDefs.size() > 0) {
			for (int i = 0; i < repDefs.size(); i++) {
				ReportDefinition repDef = (ReportDefinition) repDefs.get(i);
				// For N4HQL, both the definition filter and the design filter must run without
				// parameter entry.
				if (ReportTypeEnum.N4HQL.equals(repDef.getRepdefType())) {
					SavedPredicate filter = repDef.getRepdefFilter();
					if (filter != null && filter.requiresParameterEntry()) {
						continue;
					}
					ReportDesign design = repDef.getRepdefReportDesign();
					filter = design.getRepdesFilter();
					if (filter != null && filter.requiresParameterEntry()) {
						continue;
					}
				} else if (ReportTypeEnum.SQL.equals(repDef.getRepdefType())) {
					// For SQL, the design XML is parsed to get its query, and any parameter found
					// in the SQL excludes the definition. Definitions of any other type pass with
					// no check.
					String reportDesignXml = repDef.getRepdefReportDesign().getRepdesXmlContent();
					ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
					IReportDesignProcessor processor = rm.getReportDesignProcessor(reportDesignXml);
					String reportSQL = processor.getQueryString();
					List reportParams = SqlQueryUtil.getReportParameters(reportSQL);
					if (reportParams != null && reportParams.size() > 0) {
						continue;
					}
				}
				ValueObject vo = new ValueObject("ReportDefinition");
				// The value object holds only the key as a String and the name, ready for a pick
				// list.
				vo.setFieldValue(ArgoReportsField.REPDEF_GKEY, repDef.getPrimaryKey().toString());
				vo.setFieldValue(ArgoReportsField.REPDEF_NAME, repDef.getRepdefName());
				supportedRepDefs.add(vo);
			}
		}
		return (ValueObject[]) supportedRepDefs.toArray(new ValueObject[0]);
	}

	/**
	 * Tries postfix plus counter until no definition has that name. Example: "Daily" gives "Daily
	 * COPY 1", or "Daily COPY 2" if the first is taken. Each try runs one query.
	 */
	private static String createUniqueName(String inExistingName) {
		String combinedName = inExistingName + DUPLICATE_NAME_POSTFIX;
		String newName = "";
		int counter = 1;
		boolean doesExist = true;
		while (doesExist) {
			newName = combinedName + counter;
			DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, newName));
			ReportDefinition existingRepDef = (ReportDefinition) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
			counter++;
			doesExist = existingRepDef != null;
		}
		return newName;
	}

	@Override
	public String getHumanReadableKey() {
		return getRepdefName();
	}

	/**
	 * Spaces on both sides keep the counter apart from the word, as in "Daily COPY 1".
	 */
	protected static final String DUPLICATE_NAME_POSTFIX = " COPY ";

	public static ReportDefinition createReportDefinition(String inName, String inDescription, ReportDesign inReportDesignEntity, ReportOutputTypeEnum inRepdefOutputType,
														  SavedPredicate inFilter) {
		// Convenience form that always creates an N4HQL definition.
		return createReportDefinition(inName, inDescription, inReportDesignEntity, inRepdefOutputType, inFilter, ReportTypeEnum.N4HQL);
	}

	public static ReportDefinition createReportDefinition(String inName, String inDescription, ReportDesign inReportDesignEntity, ReportOutputTypeEnum inRepdefOutputType,
														  SavedPredicate inFilter, ReportTypeEnum inReportType) {
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setRepdefName(inName);
		reportDefinition.setRepdefDescription(inDescription);
		reportDefinition.setRepdefReportDesign(inReportDesignEntity);
		// The owning user is looked up from the design's creator, not from the current thread
		// user.
		reportDefinition.setRepdefUserGkey(BaseUser.findBaseUser(inReportDesignEntity.getRepdesCreator()));
		reportDefinition.setRepdefOutputType(inRepdefOutputType);
		reportDefinition.setRepdefFilter(inFilter);
		reportDefinition.setRepdefType(inReportType);
		// Saved at once; no uniqueness or sort-order checks run on this path.
		HibernateApi.getInstance().save(reportDefinition);
		return reportDefinition;
	}

	public static ReportDefinition updateOrCreateReportDefinition(String inName, String inDescription, ReportDesign inReportDesignEntity,
																  ReportOutputTypeEnum inRepdefOutputType, SavedPredicate inFilter) {
		// A null key excludes nothing, so any definition with this name is updated in place;
		// otherwise a new one is created.
		ReportDefinition reportDefinition = findExistingDefinitionName(inName, null);
		if (reportDefinition == null) {
			reportDefinition = createReportDefinition(inName, inDescription, inReportDesignEntity, inRepdefOutputType, inFilter);
		} else {
			reportDefinition = reportDefinition.updateReportDefinition(inDescription, inReportDesignEntity, inRepdefOutputType, inFilter);
		}
		return reportDefinition;
	}

	public ReportDefinition updateReportDefinition(String inDescription, ReportDesign inReportDesignEntity, ReportOutputTypeEnum inRepdefOutputType, SavedPredicate inFilter) {
		LOGGER.info("updating Report Definition " + getRepdefName());
		setRepdefDescription(inDescription);
		setRepdefReportDesign(inReportDesignEntity);
		setRepdefOutputType(inRepdefOutputType);
		// The old filter is replaced without being deleted; updateFilter is the path that deletes
		// the old predicate.
		setRepdefFilter(inFilter);
		HibernateApi hibernateApi = Roastery.getHibernateApi();
		hibernateApi.update(this);
		// Returns the instance loaded again by primary key; callers should use this result rather
		// than the receiver.
		return hibernateApi.load(ReportDefinition.class, getPrimaryKey());
	}

	/**
	 * Handles a missing design as well as a missing filter, returning null in either case.
	 */
	public ValueHolder getRepDesignFilterVao() {
		ReportDesign design = getRepdefReportDesign();
		SavedPredicate predicate = design == null ? null : design.getRepdesFilter();
		return predicate == null ? null : predicate.getPredicateVao();
	}

	public static ReportDefinition findExistingDefinitionName(String inRepdefName, Serializable inDefinitionGkey) {
		DomainQuery query = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(
						PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, inRepdefName));
		List repDef = Roastery.getHibernateApi().findEntitiesByDomainQuery(query);
		for (int i = 0; i < repDef.size(); i++) {
			ReportDefinition oldReportDefinition = (ReportDefinition) repDef.get(i);
			// Returns the first same-named definition whose key differs from the given one.
			// Example: with a null key, any match is returned, because equals(null) is false.
			if (!oldReportDefinition.getRepdefGkey().equals(inDefinitionGkey)) {
				return oldReportDefinition;
			}
		}
		return null;
	}

	public static ReportDefinition findReportDefinition(String inRepdefName) {
		DomainQuery query = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(
						PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, inRepdefName));
		// Expects at most one definition to carry the name.
		return (ReportDefinition) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
	}

	/**
	 * Climbs the scope tree to an operator key: level 4 loads a yard, 3 a facility, 2 a complex
	 * and 1 an operator. Each lower level yields its parent in turn.
	 */
	static Serializable getOperatorGkey(Serializable inScopeGkey, ScopeEnum inScope) {
		Serializable operatorGkey = null;
		Yard yard = null;
		Facility facility = null;
		Complex complex = null;
		Operator operator = null;

		if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_4.longValue()) {
			yard = Yard.loadByGkey((Long) inScopeGkey);
		}
		// For a level-4 scope this branch takes the yard's facility. Example: a yard key gives
		// yard, then facility, then complex, then operator.
		if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_3.longValue()) {
			facility = Facility.loadByGkey((Long) inScopeGkey);
		} else if (yard != null) {
			facility = yard.getYrdFacility();
		}
		if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_2.longValue()) {
			complex = Complex.loadByGkey((Long) inScopeGkey);
		} else if (facility != null) {
			complex = facility.getFcyComplex();
		}
		if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_1.longValue()) {
			operator = Operator.loadByGkey((Long) inScopeGkey);
			operatorGkey = operator.getOprGkey();
		} else if (complex != null) {
			operator = complex.getCpxOperator();
			operatorGkey = operator.getOprGkey();
		}
		// Stays null when the scope level matches none of the four levels.
		return operatorGkey;
	}

	public void setSortOrder(ValueObject inValueObject) {
		// Only the sort fields present in the value object change; others keep their values, and
		// unrelated keys are ignored.
		for (Iterator itr = inValueObject.getMetafieldIdIterator(); itr.hasNext(); ) {
			MetafieldId metafieldId = (MetafieldId) itr.next();
			Object value = inValueObject.getFieldValue(metafieldId);
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD1) {
				setRepdefSortField1((String) value);
			}
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD2) {
				setRepdefSortField2((String) value);
			}
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD3) {
				setRepdefSortField3((String) value);
			}
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD1_ORDER) {
				setRepdefSortField1Order((SortOrderEnum) value);
			}
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD2_ORDER) {
				setRepdefSortField2Order((SortOrderEnum) value);
			}
			if (metafieldId == ArgoReportsField.REPDEF_SORT_FIELD3_ORDER) {
				setRepdefSortField3Order((SortOrderEnum) value);
			}
		}
		// The entity is persisted right away, so callers need not save it separately.
		Roastery.getHibernateApi().update(this);
	}

	void updateFilter(SavedPredicate inNewFilter) {
		SavedPredicate oldFilter = getRepdefFilter();
		// The new filter is attached before the old one is deleted, so the definition never points
		// at a deleted predicate.
		setRepdefFilter(inNewFilter);
		ArgoUtils.carefulDelete(oldFilter);
	}

	public static ReportDefinition hydrate(Serializable inPrimaryKey) {
		// Loads by primary key through the shared Hibernate API instance.
		return HibernateApi.getInstance().load(ReportDefinition.class, inPrimaryKey);
	}
}
