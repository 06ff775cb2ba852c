/*
 * Builds, caches and serves reportable-entity descriptors and runs the SQL behind reports.
 * Persisted ReportableEntity records are turned into AdvancedReportableEntity beans. Each bean
 * takes its fields first from the matching XML-configured entity, digested once when the class
 * loads, and then from its persisted ReportableField rows. Name lookups build the name map lazily.
 * When no persisted entities exist, the XML list is used as-is and the next lookup rebuilds again.
 * The metafield dictionary provider must be injected before any lookup, because every build reads
 * it. The class also runs named-parameter SQL under configured limits, renders a per-field
 * diagnostics text with localized labels, and applies entity scoping to domain queries.
 */
package com.talbero.argo.business.model.report;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.ReportableEntitiesDigester;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.argo.business.reports.ReportableField;
import com.talbero.argo.portal.reports.AdvancedReportableEntity;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class ReportManagerPea extends BaseSessionPea implements ReportManager {

    private static final Logger LOGGER = Logger.getLogger(ReportManagerPea.class);
    /**
     * A separate "dev." logger that only receives the duplicate-name warnings raised during a
     * rebuild.
     */
    private static final Logger DEV_LOGGER = Logger.getLogger("dev." + ReportManagerPea.class.getName());

    /**
     * Keyed by reporting entity name; null until the first build, then replaced by a fresh map on
     * every rebuild.
     */
    private Map<String, IReportableEntity> _reportableEntityName2ReportableEntity;
    /**
     * Keyed by joined entity name, or by the base entity name when no join is set; filled
     * alongside the name map.
     */
    private Map<String, IReportableEntity> _domainEntityName2ReportableEntity;
    /**
     * Sorted snapshot of the name map's values; reset to null on each rebuild so the next call to
     * getAllReportableEntities sorts again.
     */
    private IReportableEntity[] _reportableEntitiesArray;
    private MetafieldDictionaryProvider _mfd;

    /**
     * Static and shared by every instance; it is the fallback entity list and the source of
     * configured fields that are merged into persisted entities.
     */
    private static List<IReportableEntity> _confReportableEntitiesList;

    static {
        // Runs at class initialization, so the bean must already be resolvable; any exception here
        // fails class initialization.
        final ReportableEntitiesDigester digester = (ReportableEntitiesDigester) PortalApplicationContext.getBean("reportableEntitiesDigester");
        _confReportableEntitiesList = digester.digest();
    }

    /**
     * True only when the last build fell back to the XML list; this forces the next lookup to
     * rebuild and check the database again.
     */
    private Boolean _isReportableEntitiesOnlyFromXml = false;

    @Override
    public IReportableEntity getReportableEntity(String inReportingEntityName) {
        initReportableEntitiesIfNeeded();
        final IReportableEntity repEntity = (_reportableEntityName2ReportableEntity.get(inReportingEntityName));
        if (repEntity == null) {
            // An unknown name raises a BizFailure carrying the requested name;
            // getReportableFieldsVao turns this into an empty list.
            throw BizFailure.create(ArgoPropertyKeys.REP_ENTITY_NOT_FOUND, BizFailure.create(""), inReportingEntityName);
        }
        return repEntity;
    }

    @Override
    public IReportableEntity[] getAllReportableEntities() {
        initReportableEntitiesIfNeeded();
        // The array is built once per rebuild and the same instance is returned to every caller;
        // Arrays.sort uses natural ordering, so the elements must be Comparable.
        if (_reportableEntitiesArray == null) {
            final Collection<IReportableEntity> repEntities = _reportableEntityName2ReportableEntity.values();
            final IReportableEntity[] targetArray = new IReportableEntity[repEntities.size()];
            _reportableEntitiesArray = repEntities.toArray(targetArray);
            Arrays.sort(_reportableEntitiesArray);
        }
        return _reportableEntitiesArray;
    }

    @Override
    @Nullable
    public IReportableEntity getReportableEntity(Serializable inEntityRepEntityGkey) {
        // Builds a fresh bean from a single persisted record, through the same conversion as the
        // bulk build; the result is not put into the name map.
        final ReportableEntity reportableEntity = ReportableEntity.hydrate(inEntityRepEntityGkey);
        List<ReportableEntity> reportableEntityList = new ArrayList<ReportableEntity>();
        reportableEntityList.add(reportableEntity);
        final List<IReportableEntity> reportableEntityBeanList = getReportableEntities(reportableEntityList);
        return reportableEntityBeanList.isEmpty() ? null : reportableEntityBeanList.get(0);
    }

    @Override
    public void applyReportableEntitiesChanges() {
        // Rebuilds unconditionally, discarding both maps and the sorted array, so changes to
        // persisted entities become visible.
        addAllReportableEntities();
    }

    /**
     * creates report design processor
     */
    @Override
    public IReportDesignProcessor getReportDesignProcessor(String inXmlDesign) {
        // A new processor is created for each call; nothing is cached.
        return new JasperReportDesignProcessor(inXmlDesign);
    }

    @Override
    public String getReportDiagnostics(Serializable inReportableEntityGkey) {
        // Uses the gkey lookup, so the diagnostics reflect the current persisted record rather
        // than the cached name map.
        return getDiagnosticsString(inReportableEntityGkey);
    }

    /**
     * runs the given sql query
     */
    @Override
    public SqlRowSet processSQLQuery(String inSqlQuery, Map inParamMap) throws BizViolation {
        return generateSqlQuery(inSqlQuery, inParamMap);
    }

    @Override
    public DomainQuery getEntityEnhanceDomainQuery(DomainQuery inOutQuery) {

        // The scoper adds restrictions based on the calling thread's user context and returns the
        // enhanced query.
        final EntityScoper entityScoper = (EntityScoper) Roastery.getBean("entityScoper");
        return entityScoper.enhanceDomainQuery(inOutQuery, ContextHelper.getThreadUserContext());
    }


    /**
     * Placeholders such as ":id" are bound from inParamMap by key ("id"). Any exception, including
     * a timeout or an SQL error, is logged and rethrown as a BizViolation, so a caller never sees
     * a raw data-access exception.
     */
    private SqlRowSet generateSqlQuery(String inSqlQuery, Map inParamMap) throws BizViolation {

        final DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        SqlRowSet sqlRowSet = null;
        LOGGER.info("The user Executing SQL is" + inSqlQuery);
        try {
            final JdbcTemplate jt1 = new JdbcTemplate(dbHelper.getDataSource());
            // The limits are read from configuration for the thread user on each call, so a
            // configuration change applies to the next query.
            int defaultTimeout = (int) ArgoConfig.REPORTING_SQL_TIMEOUT.getValue(ContextHelper.getThreadUserContext());
            int defaultRowSize = (int) ArgoConfig.REPORTING_SQL_ROWS.getValue(ContextHelper.getThreadUserContext());
            int defaultFetchSize = (int) ArgoConfig.REPORTING_SQL_FETCH_SIZE.getValue(ContextHelper.getThreadUserContext());
            jt1.setQueryTimeout(defaultTimeout);
            // JDBC drops rows beyond the max-rows limit without any error, so a large result
            // arrives cut short.
            jt1.setMaxRows(defaultRowSize);
            jt1.setFetchSize(defaultFetchSize);
            // Wrapping the configured template keeps its timeout, row and fetch settings while
            // adding named-parameter support.
            final NamedParameterJdbcTemplate npjt = new NamedParameterJdbcTemplate(jt1);
            sqlRowSet = npjt.queryForRowSet(inSqlQuery, inParamMap);

        } catch (Exception e) {
            LOGGER.error("Error When Running Report", e);
            throw new BizViolation(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, e, null, null, null);
        }


        return sqlRowSet;
    }

    /**
     * Emits one block per field, opened by "<label = tag>", with one line per property, and closed
     * by "</label>". For example, a field tagged "qty" with a null description gives
     * "<Description/>" on that line.
     */
    private String getDiagnosticsString(Serializable inKey) {
        final StringBuilder sb = new StringBuilder();
        final IReportableEntity reportableEntity = getReportableEntity(inKey);
        // A missing entity or an empty field map leaves the builder empty, which selects the
        // fallback message below.
        if (reportableEntity != null && !reportableEntity.getAllReportableFields().values().isEmpty()) {
            for (IReportableField field : reportableEntity.getAllReportableFields().values()) {
                sb.append("<").append(getLabelValue(ArgoReportsField.REPFLD_EXTERNAL_TAG)).
                        append(" = ").append(field.getExternalTag()).
                        append(">").append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_METAFIELD_ID, field.getMetafieldId())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_CLASS_TYPE, field.getClassType())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_CAN_USE_IN_DESIGN, field.getCanUseInReportDesign())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_CAN_USE_IN_FILTER, field.getCanUseInFilter())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_CAN_USE_IN_SORT, field.getCanUseInSorting())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_IS_ENABLED, field.isEnabled())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_DESCRIPTION, field.getDescription())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING, field.getCanUseForUpdating())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_FINDER_METHOD, field.getFinderMethod())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_UPDATE_METHOD, field.getUpdateMethod())).
                        append("\n\t").
                        append(getMetaFieldIdLabelWithValue(ArgoReportsField.REPFLD_USE_DESCRIPTIVE_VERSION, field.getUseDescriptiveVersion())).
                        append("\n").
                        append("</").append(getLabelValue(ArgoReportsField.REPFLD_EXTERNAL_TAG)).
                        append("> ").append("\n");
            }
        }
        // The builder is empty only when no field was appended.
        return sb.length() != 0 ? sb.toString() : "Reportable Fields not found.";
    }

    /**
     * With label "Enabled", true gives "<Enabled>true</Enabled>" and null gives "<Enabled/>". A
     * null label is rendered by string concatenation as "null".
     */
    private static String getMetaFieldIdLabelWithValue(MetafieldId inMetafieldId, Object inObject) {
        String label = getLabelValue(inMetafieldId);
        if (inObject != null)
            return "<" + label + ">" + inObject.toString() + "</" + label + ">";

        return "<" + label + "/>";
    }

    @Nullable
    private static String getLabelValue(MetafieldId inMetafieldId) {
        // Reads the dictionary from Roastery, not from the injected provider; it returns null when
        // the metafield id is unknown.
        final Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(inMetafieldId);
        // The metafield's long-label key is translated in the thread user's locale.
        if (metafield != null)
            return getMessageTransaltor().getMessage(metafield.getLongLabelKey());
        return null;
    }

    private static MessageTranslator getMessageTransaltor() {
        final IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        // A translator is fetched per call for the current thread user's locale, so labels follow
        // whoever is calling.
        return translatorProvider.getMessageTranslator(ContextHelper.getThreadUserContext().getUserLocale());
    }

    private void initReportableEntitiesIfNeeded() {
        // The flag is cleared before rebuilding, and the rebuild sets it again if there are still
        // no persisted entities. While in fallback mode, every lookup therefore rebuilds.
        if (_reportableEntityName2ReportableEntity == null || _isReportableEntitiesOnlyFromXml) {
            _isReportableEntitiesOnlyFromXml = false;
            addAllReportableEntities();
        }
    }


    /**
     * Produces exactly one bean per input record, in input order; it depends on _mfd having been
     * injected.
     */
    private List<IReportableEntity> getReportableEntities(List<ReportableEntity> inReportableEntityList) {
        final List<IReportableEntity> repEntitiesList = new ArrayList<IReportableEntity>();
        for (ReportableEntity reportableEntity : inReportableEntityList) {
            final IReportableEntity repEntityBean = new AdvancedReportableEntity();
            repEntityBean.setMetafieldDictionary(_mfd.getMetafieldDictionary());
            ((AdvancedReportableEntity) repEntityBean).setQueryBaseEntityName(reportableEntity.getRepentBaseEntity());
            ((AdvancedReportableEntity) repEntityBean)
                    .setDescription(reportableEntity.getRepentDescription());
            ((AdvancedReportableEntity) repEntityBean)
                    .setDisplayName(reportableEntity.getRepentDisplayName());
            ((AdvancedReportableEntity) repEntityBean)
                    .setIsBuiltIn(reportableEntity.getRepentIsBuiltIn());
            ((AdvancedReportableEntity) repEntityBean)
                    .setIsEnabled(reportableEntity.getRepentIsEnabled());
            ((AdvancedReportableEntity) repEntityBean)
                    .setJoinedEntityName(reportableEntity.getRepentJoinedEntity());
            ((AdvancedReportableEntity) repEntityBean)
                    .setPathToJoinedEntity(reportableEntity.getRepentJoinedEntityPath());
            ((AdvancedReportableEntity) repEntityBean)
                    .setJoinedEntityFieldPrefix(reportableEntity.getRepentJoinedEntityPrefix());
            ((AdvancedReportableEntity) repEntityBean)
                    .setReportingEntityName(reportableEntity.getRepentName());
            // Each bean gets its reporting name before this call, because the configured fields
            // are matched by that name.
            addAllFields(reportableEntity.getRepentGkey(), repEntityBean);

            repEntitiesList.add(repEntityBean);
        }
        return repEntitiesList;
    }

    private static void addAllFields(Serializable inRepEntityGkey, IReportableEntity inIReportableEntity) {
        // Configured fields are copied first and customized fields are added after them.
        addConfiguredFields(inIReportableEntity);
        addCustomizedFields(inRepEntityGkey, inIReportableEntity);
    }


    private static void addCustomizedFields(Serializable inRepEntityGkey, IReportableEntity inIReportableEntity) {
        // Loads the persisted field rows for the entity gkey and copies each one into a
        // portal-side ReportableField bean.
        final List<ReportableField> fieldList = ReportableField.findReportableFields(inRepEntityGkey);
        for (ReportableField field : fieldList) {
            final IReportableField fieldBean = new com.talbero.argo.portal.reports.ReportableField();
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setMetafieldIdName(field.getRepfldMetafieldId());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setCanUseInReportDesign(field.getRepfldCanUseInDesign());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setCanUseInFilter(field.getRepfldCanUseInFilter());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setCanUseInSorting(field.getRepfldCanUseInSort());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setClassType(field.getRepfldClassType());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setDescription(field.getRepfldDescription());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setExternalTag(field.getRepfldExternalTag());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setFinderMethod(field.getRepfldFinderMethod());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setCanUseForUpdating(field.getRepfldCanUseForUpdating());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setUpdateMethod(field.getRepfldUpdateMethod());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setIsEnabled(field.getRepfldIsEnabled());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setIsBuiltIn(field.getRepfldIsBuiltIn());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setUseDescriptiveVersion(field.getRepfldUseDescriptiveVersion());
            ((com.talbero.argo.portal.reports.ReportableField) fieldBean)
                    .setOverrideableLovKey(null);
            inIReportableEntity.addReportableField(fieldBean);
        }


    }

    private static void addConfiguredFields(IReportableEntity inIReportableEntity) {
        final String reportingEntityName = inIReportableEntity.getReportingEntityName();
        // When no configured entity has this name, no configured fields are added.
        final IReportableEntity reportableEntity = findConfiguredReportableEntity(reportingEntityName);
        if (reportableEntity != null) {
            final Map<String, IReportableField> reportableFieldMap = reportableEntity.getAllReportableFields();
            // putAll copies the field references into the bean's own map, so the field objects are
            // shared with the configured entity.
            inIReportableEntity.getAllReportableFields().putAll(reportableFieldMap);
        }
    }

    private void addAllReportableEntities() {
        // Fresh maps are created, so entries from a previous build never survive.
        _reportableEntityName2ReportableEntity = new HashMap<String, IReportableEntity>();
        _domainEntityName2ReportableEntity = new HashMap<String, IReportableEntity>();
        final List<ReportableEntity> reportableEntityList = ReportableEntity.findReportableEntities();
        List<IReportableEntity> entities = getReportableEntities(reportableEntityList);
        if (entities.isEmpty()) {
            // The static XML entities are used directly, so the loop below sets the metafield
            // dictionary on those shared objects.
            _isReportableEntitiesOnlyFromXml = true;
            entities = _confReportableEntitiesList;
        }

        for (IReportableEntity repEnt : entities) {
            String reportingEntityName = repEnt.getReportingEntityName();
            // When two entities share a name, the later one replaces the earlier one after the
            // warning.
            if (_reportableEntityName2ReportableEntity.containsKey(reportingEntityName)) {
                DEV_LOGGER.warn("Duplicate ReportableEntity with name " + reportingEntityName + "! Overwriting old entry!");
            }
            _reportableEntityName2ReportableEntity.put(reportingEntityName, repEnt);
            String domainEntityName = repEnt.getJoinedEntityName() != null ? repEnt.getJoinedEntityName() : repEnt.getQueryBaseEntityName();
            // Domain-name collisions overwrite silently, with no warning.
            _domainEntityName2ReportableEntity.put(domainEntityName, repEnt);
            repEnt.setMetafieldDictionary(_mfd.getMetafieldDictionary());
        }
        // Invalidates the sorted snapshot, which is rebuilt lazily from the new map.
        _reportableEntitiesArray = null;
    }

    @Nullable
    private static IReportableEntity findConfiguredReportableEntity(String inEntityName) {
        // A linear scan of the static list; the first entity whose name matches exactly, with case
        // counted, is returned.
        final IReportableEntity[] targetArray = new IReportableEntity[_confReportableEntitiesList.size()];
        IReportableEntity[] confReportableEntities = _confReportableEntitiesList.toArray(targetArray);
        for (IReportableEntity reportableEntity : confReportableEntities) {
            if (reportableEntity.getReportingEntityName().equals(inEntityName)) {
                return reportableEntity;
            }
        }
        return null;
    }


    public void setMetafieldDictionaryProvider(MetafieldDictionaryProvider inMetafieldDictionaryProvider) {
        // Setter injection; it must run before any lookup or conversion, since both read _mfd.
        _mfd = inMetafieldDictionaryProvider;
    }

    @Override
    public List<ValueObject> getReportableFieldsVao(String inRepEntityName) {
        List<ValueObject> valueObjects;
        try {
            valueObjects = getReportableEntity(inRepEntityName).extractVao();
        } catch (BizFailure bf) {
            // An unknown entity name yields an empty, zero-capacity list instead of an error.
            valueObjects = new ArrayList<ValueObject>(0);
        }
        return valueObjects;
    }
}
