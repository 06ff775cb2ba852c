/*
 * Stores report designs (report XML plus scope settings and an optional saved filter) and keeps
 * each design name unique per operator. The static factory and find methods turn a visibility
 * scope into a key string taken from the current thread user's scope coordinate. They look up
 * same-named designs whose scope node belongs to the same operator, then create, update or return
 * one. Validation chains violations for name clashes, min/max/visibility level order, XML that
 * fails to compile and SQL designs whose query lacks the entity's table. Deletion is refused while
 * report definitions still reference the design.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.jetbrains.annotations.Nullable;

/**
 * The report Design is used to store reports and its associated configurations. It contains the report design xml
 * and these fields&ndash;
 * <UL>
 * <LI> Report Name
 * <LI> Report Description
 * <LI> Report Design Entity
 * </UL>
 */

public class ReportDesign extends ReportDesignHbr implements FieldHandled {

  /**
   * Shared class logger, used for update notices, encoding warnings and rejected filter input.
   */
  private static final Logger LOGGER = Logger.getLogger(ReportDesign.class);
  /**
   * Looked up once when the class loads; only validateReportingEntity uses it, to resolve entities
   * and to read the query from a design's XML.
   */
  private static final ReportManager REPORT_MANAGER = (ReportManager) Roastery.getBean("bizReportManager");
  /**
   * Charset used to turn the stored design XML into bytes before JasperReports compiles it.
   */
  public static final String CHARSET_NAME = "UTF-8";

  /**
   * New designs start as not deprecated and of type N4HQL, so the SQL table check in
   * validateChanges only runs once the type is changed to SQL.
   */
  public ReportDesign() {
    setRepdesIsDeprecated(Boolean.FALSE);
    setRepdesType(ReportTypeEnum.N4HQL);
  }

  /**
   * Creates and saves
   */
  public static ReportDesign createReportDesign(String inName,
                                                String inDescription,
                                                String inReportDesignEntity,
                                                ScopeEnum inDesignVisibilityScope,
                                                ScopeEnum inMinScopeLevel,
                                                ScopeEnum inMaxScopeLevel,
                                                String inXmlContent,
                                                SavedPredicate inFilter) {
                                                    
    // Builds and saves a design without any name check; callers that need uniqueness go through
    // findOrCreate or updateOrCreate. Min and max scopes are stored as numeric levels, and the
    // visibility key comes from the caller's own scope coordinate.
    ReportDesign reportDesign = new ReportDesign();
    reportDesign.setRepdesName(inName);
    reportDesign.setRepdesDescription(inDescription);
    reportDesign.setRepdesEntity(inReportDesignEntity);
    reportDesign.setRepdesVisibilityScope(inDesignVisibilityScope);
    // The key string is the current user's coordinate at the visibility scope's level, not a value
    // passed in.
    String gkeyString = calculateUserVisibScopeGkey(inDesignVisibilityScope);
    reportDesign.setRepdesVisibilityScopeGkey(gkeyString);
    reportDesign.setRepdesMinScopeLevel(inMinScopeLevel.getScopeLevel());
    reportDesign.setRepdesMaxScopeLevel(inMaxScopeLevel.getScopeLevel());
    reportDesign.setRepdesXmlContent(inXmlContent);
    reportDesign.setRepdesFilter(inFilter);
    HibernateApi hibernateApi = Roastery.getHibernateApi();
    Serializable serializable = hibernateApi.save(reportDesign);
    // Reloads by the key that save returned, so the caller gets the persisted instance.
    return hibernateApi.load(ReportDesign.class, serializable);
  }

  /**
   * When a same-named design already exists under the same operator it is returned as it is, and
   * all other arguments are ignored.
   */
  public static ReportDesign findOrCreateReportDesign(String inName,
                                                      String inDescription,
                                                      String inReportDesignEntity,
                                                      ScopeEnum inDesignVisibilityScope,
                                                      ScopeEnum inMinScopeLevel,
                                                      ScopeEnum inMaxScopeLevel,
                                                      String inXmlContent,
                                                      SavedPredicate inFilter) {
    // The visibility scope must resolve to a coordinate in the user context, because the key
    // string is parsed into a Long on the next line.
    String gkeyString = calculateUserVisibScopeGkey(inDesignVisibilityScope);
    // A null design key means no existing design is skipped in the search.
    ReportDesign reportDesign = findExistingDesignNameInOperatorScope(inName, inDesignVisibilityScope, new Long(gkeyString), null);
    if (reportDesign == null) {
      reportDesign = createReportDesign(inName, inDescription, inReportDesignEntity, inDesignVisibilityScope, inMinScopeLevel, inMaxScopeLevel,
                                        inXmlContent, inFilter);
    }
    return reportDesign;
  }


  /**
   * Same lookup as findOrCreateReportDesign, but a match is overwritten with the given values
   * instead of returned as it is.
   */
  public static ReportDesign updateOrCreateReportDesign(String inName,
                                                        String inDescription,
                                                        String inReportDesignEntity,
                                                        ScopeEnum inDesignVisibilityScope,
                                                        ScopeEnum inMinScopeLevel,
                                                        ScopeEnum inMaxScopeLevel,
                                                        String inXmlContent, SavedPredicate inFilter) {
    String gkeyString = calculateUserVisibScopeGkey(inDesignVisibilityScope);
    ReportDesign reportDesign = findExistingDesignNameInOperatorScope(inName, inDesignVisibilityScope, new Long(gkeyString), null);
    if (reportDesign == null) {
      reportDesign = createReportDesign(inName, inDescription, inReportDesignEntity, inDesignVisibilityScope, inMinScopeLevel, inMaxScopeLevel,
                                        inXmlContent, inFilter);
    } else {
      // The match keeps its name and primary key; every other argument replaces the stored value,
      // including the filter.
      reportDesign = reportDesign.updateReportDesign(inDescription, inReportDesignEntity, inDesignVisibilityScope, inMinScopeLevel, inMaxScopeLevel, inXmlContent, inFilter);
    }
    return reportDesign;
  }

  /**
   * Sets the non-primary key fields and updates the report design.
   */
  public ReportDesign updateReportDesign(String inDescription, String inReportDesignEntity, ScopeEnum inDesignVisibilityScope,
                                         ScopeEnum inMinScopeLevel, ScopeEnum inMaxScopeLevel, String inXmlContent, SavedPredicate inFilter) {
    // Every field except the name is replaced, the filter last. The entity is then updated and
    // reloaded by primary key.
    LOGGER.info("updating Report Design " + this.getRepdesName());
    setRepdesDescription(inDescription);
    setRepdesEntity(inReportDesignEntity);
    setRepdesVisibilityScope(inDesignVisibilityScope);
    // Recomputed from the updating user's context, so an update can move the design to that user's
    // node at the given scope level.
    String gkeyString = calculateUserVisibScopeGkey(inDesignVisibilityScope);
    setRepdesVisibilityScopeGkey(gkeyString);
    setRepdesMaxScopeLevel(inMaxScopeLevel.getScopeLevel());
    setRepdesMinScopeLevel(inMinScopeLevel.getScopeLevel());
    setRepdesXmlContent(inXmlContent);
    updateFilter(inFilter);
    HibernateApi hibernateApi = Roastery.getHibernateApi();
    hibernateApi.update(this);
    return hibernateApi.load(ReportDesign.class, getPrimaryKey());
  }

  /**
   * The old predicate is detached before it is deleted, so the design never points at a deleted
   * filter.
   */
  void updateFilter(SavedPredicate inNewFilter) {
    SavedPredicate oldFilter = getRepdesFilter();
    setRepdesFilter(inNewFilter);
    ArgoUtils.carefulDelete(oldFilter);
  }

  /**
   * Convenience function to get filter VAO
   */
  @Nullable
  public ValueHolder getRepDesignFilterVao() {
    // Returns null when the design has no filter; otherwise returns the saved predicate's
    // value-holder form.
    SavedPredicate predicate = getRepdesFilter();
    return predicate == null ? null : predicate.getPredicateVao();
  }

  /**
   * Updating the String representations fo Visibility scope helps in checking unique entity name Criteria at specific level given by name. This is recalculated whenever field changes are applied
   *
   * @param inFieldChanges
   */
  public void applyFieldChanges(FieldChanges inFieldChanges) {
    // The stored key string is rebuilt after the parent applies the changes, so a changed
    // visibility scope and its key stay consistent before validateChanges runs its name check.
    super.applyFieldChanges(inFieldChanges);
    String gkeyString = calculateUserVisibScopeGkey(getRepdesVisibilityScope());
    setRepdesVisibilityScopeGkey(gkeyString);
  }

  /**
   * Reads the current thread user's scope coordinate at the level of the given scope. For example,
   * a level 3 scope yields that user's level 3 key as a string. The result is null for a null
   * scope or when the user has no coordinate at that level.
   */
  @Nullable
  static String calculateUserVisibScopeGkey(ScopeEnum inVisScope) {
    String gKeyAsString = null;
    if (inVisScope != null) {
      final int scopeLevel = inVisScope.getScopeLevel().intValue();
      ScopeCoordinates scopeCoordinate = ContextHelper.getThreadUserContext().getScopeCoordinate();
      Serializable gkey = scopeCoordinate.getScopeLevelCoord(scopeLevel);
      gKeyAsString = (gkey == null) ? null : gkey.toString();
    }
    return gKeyAsString;
  }

  /**
   * Each check wraps the previous violation, so all failures are reported together rather than
   * stopping at the first one.
   */
  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bv = super.validateChanges(inChanges); /* start with the parents validations*/

    /* general catch-all validations */
    String repdesName = getRepdesName();
    // first ensure that the entity name is uniq for this scope
    String repdesVisibilityScopeGkey = getRepdesVisibilityScopeGkey();
    // Passing this design's own key excludes it from the search, so re-saving or changing the
    // scope of the same design does not clash with itself.
    ReportDesign exsitingDesign = findExistingDesignNameInOperatorScope(repdesName, getRepdesVisibilityScope(), new Long(repdesVisibilityScopeGkey), getRepdesGkey());
    if (exsitingDesign != null) {
      bv = BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_NAME_ALREADY_EXISTS, bv, exsitingDesign.getRepdesName(), exsitingDesign.getRepdesVisibilityScope());
    }
    // then validate that min scope is not below visScope, and max scope is not below min scope
    Long maxScope = getRepdesMaxScopeLevel();
    Long minScope = getRepdesMinScopeLevel();
    // Levels grow deeper from operator (1) to yard (4). A max of 2 with a min of 3 is rejected.
    int maxInt = maxScope.intValue();
    int minInt = minScope.intValue();
    if (maxInt < minInt) {
      bv = BizViolation.create(ArgoPropertyKeys.INVALID_MIN_MAX_SCOPE_COMBINATION, bv, ArgoUtils.getScopeEnum(maxInt), ArgoUtils.getScopeEnum(minInt));
    }
    ScopeEnum scope = getRepdesVisibilityScope();
    int scopeInt = scope.getScopeLevel().intValue();
    // The minimum may not be shallower than the visibility scope. A visibility level of 3 with a
    // min of 2 is rejected.
    if (minInt < scopeInt) {
      bv = BizViolation.create(ArgoPropertyKeys.INVALID_MIN_AND_SCOPE_COMBINATION, bv, ArgoUtils.getScopeEnum(minInt), ArgoUtils.getScopeEnum(scopeInt));
    }
    //Checking if report design is compilable
    if (inChanges.hasFieldChange(ArgoReportsField.REPDES_XML_CONTENT)) {
      try {
        JasperCompileManager.compileReport(getInputStreamOfString(getRepdesXmlContent()));
      } catch (JRException e) {
        bv = BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, bv, e.getMessage());
      }
    }
    //Checking if the report Entity matches with SQL Table
    String reportXml = getRepdesXmlContent();
    ReportTypeEnum reportType = getRepdesType();
    // The table check needs both an SQL type and a change to the XML, the type or the entity.
    // Otherwise an unchanged SQL design is not checked again.
    if ((inChanges.hasFieldChange(ArgoReportsField.REPDES_XML_CONTENT) || inChanges.hasFieldChange(ArgoReportsField.REPDES_TYPE) || inChanges.hasFieldChange(ArgoReportsField.REPDES_ENTITY))
        && ReportTypeEnum.SQL.equals(reportType)) {
      try {
        validateReportingEntity(reportXml);
      } catch (BizViolation inBizViolation) {
        // A thrown violation is appended to the chain instead of escaping, so the earlier results
        // are kept.
        bv = inBizViolation.appendToChain(bv);
      }
    }
    return bv;
  }

  /**
   * Maps the design's reportable entity to its base entity and then to its SQL table name. It
   * pulls the query text out of the XML and throws a BizViolation when that table does not appear
   * in the query.
   */
  private void validateReportingEntity(String inReportXml) throws BizViolation {
    String repEntityName = REPORT_MANAGER.getReportableEntity(getRepdesEntity()).getQueryBaseEntityName();
    IReportDesignProcessor processor = REPORT_MANAGER.getReportDesignProcessor(inReportXml);
    String sqlQuery = processor.getQueryString();
    SqlQueryUtil.verifyTablesPresent(sqlQuery, SqlQueryUtil.getSqlTableNameForEntity(repEntityName));
  }

  /**
   * get the inputtream for String
   *
   * @param inString -- string
   * @return -- inputstream
   */
  private static InputStream getInputStreamOfString(String inString) {
    // Returns an in-memory stream over the UTF-8 bytes, which JasperCompileManager reads as the
    // report definition.
    try {
      byte[] byteArray = inString.getBytes(CHARSET_NAME);
      InputStream reportDefStream = new ByteArrayInputStream(byteArray);
      return reportDefStream;
    } catch (UnsupportedEncodingException e) {
      LOGGER.warn("Report Design has unsupported encoding. Supported Encoding is UTF-8", e);
      throw BizFailure.create(ArgoPropertyKeys.UNSUPPORTED_XML_ENCODING, e);
    }
  }

  @Nullable
  public static ReportDesign findReportDesign(String inRepdesName, ScopeEnum inVisibilityScope) {
    // Looks the design up under the operator that owns the current user's node at the given scope
    // level.
    String gkeyString = calculateUserVisibScopeGkey(inVisibilityScope);
    return findExistingDesignNameInOperatorScope(inRepdesName, inVisibilityScope, new Long(gkeyString), null);
  }

  /**
   * Queries every design with the name, across all scopes, and returns the first one whose scope
   * node belongs to the same operator as the requested node. For example, a design visible at a
   * facility under operator O1 clashes with a new request at operator level with key O1.
   */
  @Nullable
  static ReportDesign findExistingDesignNameInOperatorScope(String inRepdesName, ScopeEnum inVisScopeEnum,
                                                            Serializable inVisScopeGkey, Serializable inDesignGkey) {
    DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_NAME, inRepdesName));
    List repDes = Roastery.getHibernateApi().findEntitiesByDomainQuery(query);
    //db query returned reports with the same name. Now lets go find if any ones belong to the same operator
    for (Object repDesignObj : repDes) {
      ReportDesign oldReportDesign = (ReportDesign) repDesignObj;
      // most calls will have null report design gkey. Well need it to update behavior. Need to skip that design because we dont want to throw error for scope change on same design
      if (!oldReportDesign.getRepdesGkey().equals(inDesignGkey)) {
        ScopeEnum exisitngScope = oldReportDesign.getRepdesVisibilityScope();
        String existingScopeGkey = oldReportDesign.getRepdesVisibilityScopeGkey();
        Serializable existingOperatorGkey = null;
        // A design stored without a key string keeps a null operator key, so it can never match
        // below.
        if (existingScopeGkey != null) {
          // At level 1 the stored key already is the operator key, so no walk up the hierarchy is
          // needed.
          if (!ScopeCoordinates.SCOPE_LEVEL_1.equals(exisitngScope.getScopeLevel())) {
            existingOperatorGkey = getOperatorGkey(new Long(existingScopeGkey), exisitngScope);
          } else {
            existingOperatorGkey = new Long(existingScopeGkey);
          }
        }
        Serializable thisOperatorGkey;
        // The requested node is resolved to its operator the same way as the stored designs.
        if (!ScopeCoordinates.SCOPE_LEVEL_1.equals(inVisScopeEnum.getScopeLevel())) {
          thisOperatorGkey = getOperatorGkey(inVisScopeGkey, inVisScopeEnum);
        } else {
          thisOperatorGkey = inVisScopeGkey;
        }
        // Only checked when assertions are enabled; a null here would fail on the equals call that
        // follows.
        assert (thisOperatorGkey != null);
        if (thisOperatorGkey.equals(existingOperatorGkey)) {
          return oldReportDesign;
        }
      }
    }
    return null;
  }

  /**
   * Walks up from the given level: yard (4) to its facility (3) to its complex (2) to its operator
   * (1). For example, a level 3 key loads the facility, takes its complex, then that complex's
   * operator key. Any other level leaves every step null and returns null.
   */
  @Nullable
  static Serializable getOperatorGkey(Serializable inScopeGkey, ScopeEnum inScope) {

    Serializable operatorGkey = null;

    Yard yard = null;
    Facility facility = null;
    Complex complex = null;
    Operator operator = null;

    // load the yard if the scope is level 4 else null
    if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_4.longValue()) {
      yard = Yard.loadByGkey(inScopeGkey);
    }
    // load the facility if the scope is level 3 else get the facility from the yard (if !null)
    if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_3.longValue()) {
      facility = Facility.loadByGkey(inScopeGkey);
    } else if (yard != null) {
      facility = yard.getYrdFacility();
    }

    // now the complex
    if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_2.longValue()) {
      // At levels 2 and 1 the key is cast to Long, so callers must pass a Long there rather than a
      // string.
      complex = Complex.loadByGkey((Long) inScopeGkey);
    } else if (facility != null) {
      complex = facility.getFcyComplex();
    }

    //Now the operator
    if (inScope.getScopeLevel().longValue() == ScopeCoordinates.SCOPE_LEVEL_1.longValue()) {
      operator = Operator.loadByGkey((Long) inScopeGkey);
      operatorGkey = operator.getOprGkey();
    } else if (complex != null) {
      operator = complex.getCpxOperator();
      operatorGkey = operator.getOprGkey();
    }

    return operatorGkey;
  }

  public IScopeEnum getRepDesignMaxScope() {
    Long maxScope = getRepdesMaxScopeLevel();
    // Turns the stored numeric level back into a scope enum through ArgoUtils.
    IScopeEnum scopeEnum = ArgoUtils.getScopeEnum(maxScope.intValue());
    return scopeEnum;
  }

  public IScopeEnum getRepDesignMinScope() {
    Long minScope = getRepdesMinScopeLevel();
    // Same conversion as getRepDesignMaxScope, for the minimum level.
    IScopeEnum scopeEnum = ArgoUtils.getScopeEnum(minScope.intValue());
    return scopeEnum;
  }


  /**
   * UI-only metafields are translated to stored fields: scope names become numeric levels, and a
   * filter value holder becomes a new saved predicate. All other metafields go straight to the
   * parent.
   */
  public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
    if (ArgoBizMetafield.REP_DESIGN_MAX_SCOPE.equals(inMetafieldId)) {
      // The value must be a string key that ScopeEnum.getEnum accepts; its level is stored in
      // place of the enum.
      ScopeEnum scopeEnum = ScopeEnum.getEnum((String) inFieldValue);
      Long scopeLevel = scopeEnum.getScopeLevel();
      super.setFieldValue(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, scopeLevel);
    } else if (ArgoBizMetafield.REP_DESIGN_MIN_SCOPE.equals(inMetafieldId)) {
      ScopeEnum scopeEnum = ScopeEnum.getEnum((String) inFieldValue);
      Long scopeLevel = scopeEnum.getScopeLevel();
      super.setFieldValue(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, scopeLevel);
    } else if (ArgoBizMetafield.REP_DESIGN_FILTER_VAO.equals(inMetafieldId)) {

      // Any existing predicate is detached and deleted first. A null value then leaves no filter,
      // and a value holder gets a fresh predicate.
      if (inFieldValue == null || inFieldValue instanceof ValueHolder) {
        SavedPredicate predicate = getRepdesFilter();
        if (predicate != null) {
          setRepdesFilter(null);
          ArgoUtils.carefulDelete(predicate);
        }
        if (inFieldValue == null) {
          setRepdesFilter(null);
        } else {
          predicate = new SavedPredicate((ValueHolder) inFieldValue);
          setRepdesFilter(predicate);
        }
      } else {
        // Any other input type is logged and ignored, leaving the current filter in place.
        LOGGER.error("setFieldValue: invalid input " + inFieldValue);
      }
    } else {
      super.setFieldValue(inMetafieldId, inFieldValue);
    }
  }

  /**
   * Collects the names of every report definition that points at this design and adds a violation
   * listing them. For definitions A and B the list is "A,B".
   */
  public BizViolation validateDeletion() {

    BizViolation bv = super.validateDeletion();

    // See if it is used by a report definition.
    DomainQuery dq = QueryUtils
        .createDomainQuery("ReportDefinition")
        .addDqField(ArgoReportsField.REPDEF_NAME)
        .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_REPORT_DESIGN, getRepdesGkey())

        );
    QueryResult repDefsQr = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
    StringBuilder conflictingReportDefinitions = new StringBuilder();
    for (int i = 0; i < repDefsQr.getTotalResultCount(); i++) {
      String repDefName = (String) repDefsQr.getValue(i, ArgoReportsField.REPDEF_NAME);
      conflictingReportDefinitions.append(repDefName);
      // The comma goes between names only, never after the last one.
      if (i < (repDefsQr.getTotalResultCount() - 1)) {
        conflictingReportDefinitions.append(",");
      }
    }
    if (repDefsQr.getTotalResultCount() > 0) {
      bv = BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_HAS_REFERENCING_REPORT_DEFINITIONS, bv, getRepdesName(), conflictingReportDefinitions);
    }
    return bv;
  }

  /**
   * Designs are identified to users by name.
   */
  public String getHumanReadableKey() {
    return getRepdesName();
  }


  /**
   * Returns the report design list for a particular report entity
   */
  public static List<ReportDesign> findReportDesign(String inReportName) {
    // Matches on the reportable entity field, not on the design name, and returns every matching
    // design.
    DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign")
        .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_ENTITY, inReportName));
    return (List<ReportDesign>) Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
  }

  /**
   * Loads a new instance of ReportDesign using given primary key.
   *
   * @param inPrimaryKey ReportDesign GKEY
   * @return the hydrated report design
   */
  public static ReportDesign hydrate(Serializable inPrimaryKey) {
    // Loads by primary key through the shared HibernateApi instance.
    return HibernateApi.getInstance().load(ReportDesign.class, inPrimaryKey);
  }

  /**
   * Set by Hibernate's javassist bytecode support through FieldHandled; marked transient so Java
   * serialization skips it.
   */
  private transient FieldHandler _fieldHandler;

  public FieldHandler getFieldHandler() {
    return _fieldHandler;
  }

  public void setFieldHandler(FieldHandler inFieldHandler) {
    _fieldHandler = inFieldHandler;
  }

}
