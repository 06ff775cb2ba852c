package com.talbero.carina.configuration.persistence;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.variform.ScopedVariformQueryUtils;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.presentation.variforms.validation.VariformXpathUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An accessor to the database for database-backed variform queries.
 */
public class DbBackedVariformDelegate implements IDbBackedVariformDelegate {

    private static final Logger LOGGER = Logger.getLogger(DbBackedVariformDelegate.class);

    private static final String CUSTOM_VARIFORM_PREFIX = "CUSTOM_";

    /**
     * Compiled once per class load. If compilation fails, only an error is logged and these fields
     * stay null for every later use.
     */
    private static XPath X_TABLE_VARIFORM_ID;
    private static XPath X_MENU;
    private static XPath X_MENU_ITEM_LABEL_COUNT;
    private static XPath X_MENU_ITEM_USER_ACTION_ID_COUNT;
    private static XPath X_MENU_ITEM_UNIQUE_USER_ACTION_ID;
    private static XPath X_MENU_ITEM_UNIQUE_LABEL;
    private static XPath X_MENU_ITEM_UNIQUE_MNEMONIC;
    private static XPath X_MENU_ITEM_ALL_MNEMONIC;
    static {
        try {
            X_TABLE_VARIFORM_ID =  XPath.newInstance("//variforms/table/@id|//variforms/tableExtension/@id");
            X_MENU = XPath.newInstance("//menu");
            X_MENU_ITEM_LABEL_COUNT = XPath.newInstance("count(menuItem[@label])");
            X_MENU_ITEM_USER_ACTION_ID_COUNT = XPath.newInstance("count(menuItem[@userActionId])");
            // Keeps a menuItem only if no earlier sibling has the same userActionId, so each
            // distinct id is returned once. A menuItem with no userActionId is not returned
            // either, so it also makes the result smaller than the menuItem count.
            X_MENU_ITEM_UNIQUE_USER_ACTION_ID = XPath.newInstance("menuItem[not(@userActionId = preceding-sibling::*/@userActionId)]/@userActionId");
            X_MENU_ITEM_UNIQUE_LABEL = XPath.newInstance("menuItem[not(@label = preceding-sibling::*/@label)]/@label");
            // Uses the preceding:: axis, not preceding-sibling::, so a mnemonic counts as repeated
            // when any earlier element anywhere in the document has the same mnemonic, even one in
            // another menu. With mnemonics F, E, F spread over two menus, this returns F and E.
            X_MENU_ITEM_UNIQUE_MNEMONIC = XPath.newInstance("//menu/menuItem[not(@mnemonic = preceding::*/@mnemonic)]/@mnemonic");
            X_MENU_ITEM_ALL_MNEMONIC = XPath.newInstance("//menu/menuItem/@mnemonic");
        } catch (JDOMException ignore) {
            LOGGER.error("Could not initialize XPath variables!");
        }
    }

    /**
     * Create and return a Domain Query for db-backed variforms.
     *
     * @param inRequestContext Environment of the requesting user.
     * @return DomainQuery object to query for configs.
     */
    @Override
    @NotNull
    public DomainQuery createDbBackedVariformDomainQuery(@NotNull RequestContext inRequestContext) {
        // A one-element array lets the anonymous callback hand the query back to this method,
        // because locals it captures must be final.
        final Object[] returnValue = new Object[1];
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inRequestContext.getUserContext());
        persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(),
                        "DbVariformFileDefinition", ConfigSettingField.CFGVAR_SCOPE_LEVEL, ConfigSettingField.CFGVAR_SCOPE_GKEY);
                // Sorts by enabled flag descending, then name, then scope level descending, so
                // rows sharing a name list the higher scope level first.
                dq.addDqOrderings(new Ordering[]{Ordering.desc(ConfigSettingField.CFGVAR_ENABLED),
                        Ordering.asc(ConfigSettingField.CFGVAR_NAME), Ordering.desc(ConfigSettingField.CFGVAR_SCOPE_LEVEL)});
                returnValue[0] = dq;
            }
        }
        );
        return (DomainQuery) returnValue[0];
    }

    /**
     * Retrieve the database stored configuration associated with the given scope and variform.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inScopeLevel     The scope level for this ID to search.
     * @param inScopeGkey      The scope gkey for this ID to search.
     * @param inVariformId     The variform ID.
     * @return ValueHolder matching the requirements of the input variformID and related information or null if one could not be found.
     */
    @Override
    @Nullable
    public ValueHolder findDbVariformByID(@NotNull RequestContext inRequestContext, @NotNull Long inScopeLevel,
                                          Serializable inScopeGkey, @NotNull String inVariformId) {
        // Query using scope level and gkey along with variform ID
        ValueHolder vValues = null;
        // Matches a single scope level and scope gkey for this ID. Name and enabled flag are added
        // so callers can report and check them.
        DomainQuery dq = ScopedVariformQueryUtils.getScopedVariformIdQuery(inScopeLevel.intValue(), inScopeGkey, inVariformId);
        dq.addDqField(FrameworkGuiMetafield.CFGVAR_NAME);
        dq.addDqField(FrameworkGuiMetafield.CFGVAR_ENABLED);


        BizResponse resp = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), dq);
        if (!resp.hasError()) {
            // Null is returned when the query fails or no row matches.
            vValues = resp.getValueObject("DbVariformFileDefinition");
        }

        return vValues;
    }

    /**
     * Retrieve all overrides at a given scope level using a set of values
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inScopeLevel     The scope level for this ID to search.
     * @param inScopeGkey      The scope gkey for this ID to search.
     * @return Map of override gkeys to the values of each override found.
     */
    @Override
    public Map<Serializable, ValueHolder> findDbVariformsByID(@NotNull RequestContext inRequestContext,
                                                              @NotNull Long inScopeLevel, Serializable inScopeGkey) {
        // Build a DomainQuery with the following: scopeLevel, scopeGkey, name, enabled, variform IDs list
        Map<Serializable, ValueHolder> overrideMap = Collections.emptyMap();

        DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition").
                addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_SCOPE_LEVEL, inScopeLevel)).
                addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_SCOPE_GKEY, inScopeGkey));
        dq.addDqField(FrameworkGuiMetafield.CFGVAR_NAME);
        dq.addDqField(FrameworkGuiMetafield.CFGVAR_ENABLED);
        dq.addDqField(ConfigSettingField.CFGVAR_VARIFORM_IDS);


        BizResponse resp = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), dq);
        // A failed query is only logged, and the empty map is returned.
        if (resp.hasError()) {
            LOGGER.error("Failed to get info about overridden variforms. Exception: " + resp.getMessages());
        } else {
            QueryResult qryResult = resp.getQueryResult();
            // The total count is used as the row bound. This assumes every matching row is present
            // in the result.
            int rowCnt = qryResult.getTotalResultCount();
            if (rowCnt > 0) {
                // Replaced by a mutable map only when rows exist. Otherwise the immutable empty
                // map is returned and callers must not add to it.
                overrideMap = new HashMap<Serializable, ValueHolder>(rowCnt);
                for (int row = 0; row < rowCnt; row++) {
                    // Keyed by the definition gkey, so a caller can remove its own row by gkey.
                    overrideMap.put((Serializable)qryResult.getValue(row, ConfigSettingField.CFGVAR_GKEY),
                                    qryResult.getValueHolder(row));
                }
            }
        }

        return overrideMap;
    }

    /**
     * Get the custom variform configuration name defined for the login scope.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inVariformID     The variform ID of interest.
     * @return The name of the custom variform registered for the login scope, or null if it does not exist.
     */
    @Nullable
    @Override
    public String getCustomVariformConfigName(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc,
                                              @NotNull String inVariformID) {
        // Must have login coords and most specific scope level in order to generate a configuration name.
        String customConfigName = null;
        ScopeCoordinates inLoginCoords = inRequestContext.getUserContext().getScopeCoordinate();
        Long customScopeLevel = ScopedVariformQueryUtils.getDefaultCustomizedVariformScopeLevel(inRequestContext.getUserContext());
        if (customScopeLevel != null) {
            ValueHolder vFileDefValues = findDbVariformByID(inRequestContext, customScopeLevel,
                    inLoginCoords.getScopeLevelCoord(customScopeLevel.intValue()), inVariformID);
            if (vFileDefValues != null) {
                customConfigName = (String) vFileDefValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_NAME);
                // Check that the enabled flag is set to true; if not, log a warning.
                if (Boolean.FALSE.equals(vFileDefValues.getFieldValue(ConfigSettingField.CFGVAR_ENABLED))) {
                    inOutMc.appendMessage(MessageLevel.WARNING, FrameworkPropertyKeys.WARN__DB_BACKED_VARIFORM_OVERRIDE_DISABLED,
                            null, new String[]{inVariformID, customConfigName});
                }
            }
        }
        return customConfigName;
    }

    /**
     * Create a default custom variform configuration name for the login scope.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inVariformID     The variform ID of interest.
     * @return The formatted name for a new customized variform.
     */
    @Nullable
    @Override
    public String createCustomVariformConfigName(@NotNull RequestContext inRequestContext, @NotNull final MessageCollector inOutMc,
                                                 @NotNull final String inVariformID) {
        String vName = null;
        UserContext userContext = inRequestContext.getUserContext();
        final EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");

        // Must have login coords and most specific scope level in order to generate a configuration name.
        final ScopeCoordinates loginCoords = userContext.getScopeCoordinate();
        final Long customScopeLevel = ScopedVariformQueryUtils.getDefaultCustomizedVariformScopeLevel(userContext);
        // A null level means there is no scope at which the user may create a customization. The
        // failure is recorded and the method returns null.
        if (customScopeLevel == null) {
            inOutMc.appendMessage(BizFailure.createProgrammingFailure("User does not have CRUD privileges to create a custom table definition at the login level or most specific level. User should not have reached this point."));
        } else {
            PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inRequestContext.getUserContext());
            MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    // Builds CUSTOM_<scope coordinates>_<variform id>. The value reaches the
                    // caller through the template's result, not a return value.
                    this.setResult(DbBackedVariformDelegate.CUSTOM_VARIFORM_PREFIX + scoper.getScopeCoordinates(
                            scoper.getScopeEnum(customScopeLevel.intValue()), loginCoords.getScopeLevelCoord(customScopeLevel.intValue()))
                            + "_" + inVariformID);
                }
            });
            // If the transaction reports an error, the name stays null.
            if (!mc.hasError()) {
                vName = (String) persistenceTemplate.getResult();
            }
        }
        return vName;
    }

    /**
     * Validate the configuration being added does not already exist.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inChanges        The changes being made.
     */
    @Override
    public void validateConfigDoesNotExist(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc, FieldChanges inChanges) {
        ValueHolder config = null;
        FieldChange scopeLevelChg = inChanges.getFieldChange(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL);
        FieldChange scopeGkeyChg = inChanges.getFieldChange(FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY);
        FieldChange variformIDChg = inChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
        // The duplicate check runs only when scope level, scope gkey and variform ID all appear in
        // the changes. Otherwise it is skipped without any message.
        if (scopeLevelChg != null && scopeGkeyChg != null && variformIDChg != null) {
            config = findDbVariformByID(inRequestContext, (Long) scopeLevelChg.getNewValue(),
                    (Serializable) scopeGkeyChg.getNewValue(), (String) variformIDChg.getNewValue());
            if (config != null) {
                inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.WARN__DB_BACKED_VARIFORM_ALREADY_EXISTS,
                        null, new Object[]{ variformIDChg.getNewValue(), config.getFieldValue(FrameworkGuiMetafield.CFGVAR_NAME) } );
            }
        }
    }

    /**
     * Do validations on the xml document being saved.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inChanges        The changes being made.
     */
    @Override
    public void validateXMLChanges(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc, FieldChanges inChanges) {
        try {
            FieldChange variformTypeChange = inChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
            FieldChange overrideTypeChange = inChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
            FieldChange variformIDChange = inChanges.getFieldChange(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
            FieldChange xmlChange = inChanges.getFieldChange(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);

            // Throws if a change is missing or the type name is not an enum constant. The catch
            // below turns any such throwable into a general failure message.
            VariformTypeEnum variformType = VariformTypeEnum.valueOf((String)variformTypeChange.getNewValue());
            // A missing or null override flag means not an extension.
            Boolean isVariformExtension = Boolean.TRUE.equals(overrideTypeChange.getNewValue());
            String variformID = (String) variformIDChange.getNewValue();
            String xmlText = (String) xmlChange.getNewValue();

            validateXml(inRequestContext, inOutMc, variformType, isVariformExtension, variformID, xmlText);
        } catch (Throwable thr) {
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__NAVIS, null
                    , new Object[] {thr});
        }
    }

    /**
     * Do validations on the xml document being saved.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inDoc            The xml document.
     */
    @Override
    public void validateXMLChanges(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc, @NotNull Document inDoc) {
        try {
            Element root = inDoc.getRootElement();
            // Takes the first table or tableExtension id in document order. If neither exists,
            // varId is null and the resulting exception is reported as invalid XML.
            Attribute varId = (Attribute) X_TABLE_VARIFORM_ID.selectSingleNode(root);
            validateVariformMenuDefinition(inRequestContext, inOutMc, varId.getValue(), root);
        } catch (Exception exc) {
            inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, exc));
        }
    }

    /**
     * Do validations on the xml document being saved.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inGkey           The gkey of the entry being updated.
     * @param inValues         The changes being made.
     */
    @Override
    public void validateXMLChangesForMultiVariforms(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc,
                                                    Serializable inGkey, @NotNull ValueHolder inValues) {
        try {
            Long variformScopeLevel = (Long)inValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL);
            Serializable overrideScopeGKey = (Serializable)inValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY);
            String xmlText = (String) inValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);

            List<String> variformIDs = getVariformIDsFromXML(inRequestContext, inOutMc, xmlText);

            // Skipped when inOutMc already holds any error, including one recorded by the caller
            // before this call, or when the XML defines no IDs.
            if (!inOutMc.hasError() && !variformIDs.isEmpty()) {
                Map<Serializable, ValueHolder> existingOverrides = findDbVariformsByID(inRequestContext, variformScopeLevel, overrideScopeGKey);
                // Don't need to check for the current entry being updated below.
                existingOverrides.remove(inGkey);
                if (!existingOverrides.isEmpty()) {
                    // Each new ID is wrapped in the same pipe delimiters as the stored list, so
                    // only whole IDs match. A stored "|AB|C|" contains "|C|" but not "|B|".
                    for (String variformID : variformIDs) {
                        String taggedVariformID = "|" + variformID + "|"; // tags added to handle single names included in a grouping
                        for (ValueHolder existingOverride : existingOverrides.values()) {
                            String existingTaggedIDs = (String)existingOverride.getFieldValue(ConfigSettingField.CFGVAR_VARIFORM_IDS);
                            if (StringUtils.isNotEmpty(existingTaggedIDs) && existingTaggedIDs.contains(taggedVariformID)) {
                                inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__DB_BACKED_VARIFORM__ALREADY_OVERRIDDEN,
                                        null, new Object[]{variformID, existingOverride.getFieldValue(FrameworkGuiMetafield.CFGVAR_NAME)});
                            }
                        }
                    }
                }
            }
        } catch (Throwable thr) {
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__NAVIS, null
                    , new Object[] {thr});
        }
    }

    /**
     * Get the custom variform defined for the login scope.
     *
     * @param inRequestContext    Environment of the requesting user.
     * @param inOutMc             A utility to handle errors and info messages.
     * @param inCustomConfigName  The custom configuration name registered for a custom variform.
     * @return The XML of the custom variform registered for the login scope.
     */
    @Nullable
    @Override
    public String getCustomVariformXML(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc,
                                       @NotNull String inCustomConfigName) {
        String xmlDefinition = null;
        DomainQuery domainQuery = QueryUtils.createDomainQuery("DbVariformFileDefinition");
        domainQuery.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_NAME, inCustomConfigName));
        domainQuery.addDqField(ConfigSettingField.CFGVAR_VARIFORM_XML);
        BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), domainQuery);
        // Query messages are copied into inOutMc so callers see the cause, and the XML stays null.
        if (response.hasError()) {
            LOGGER.error("Unable to retrieve the db-backed configuration named " + inCustomConfigName + ".");
            MessageCollectorUtils.appendMessages(inOutMc, response.getMessageCollector());
        } else {
            QueryResult qr = response.getQueryResult();
            if (qr.getTotalResultCount() > 0) {
                // Column 0 is the XML because it is the only field requested. If several rows
                // share the name, the first row wins.
                xmlDefinition = (String) qr.getValue(0, 0);
            }
        }
        return xmlDefinition;
    }

    /**
     * Get the parsed root element of the custom variform registered under the given name.
     *
     * @param inRequestContext Environment of the requesting user.
     * @param inOutMc          A utility to handle errors and info messages.
     * @param inCustomConfigName The configName for a custom variform registered.
     * @return The Element after XML has been parsed containing the variform definition or null if not found.
     */
    @Nullable
    @Override
    public Element getCustomVariformDOMRoot(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc,
                                            @NotNull String inCustomConfigName) {
        Element sourceElem = null;
        String xmlDefinition = getCustomVariformXML(inRequestContext, inOutMc, inCustomConfigName); // registered with this name
        // Also stops when inOutMc held errors before this call, so nothing is parsed then.
        if (!inOutMc.hasError() && xmlDefinition != null) {
            SAXBuilder saxBuilder = XmlFactory.createBuilder();
            try {
                Document xmlDoc = saxBuilder.build(new java.io.StringReader(xmlDefinition));
                sourceElem = xmlDoc.getRootElement();
            } catch (Exception exc) {
                inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, exc));
            }
        }
        return sourceElem;
    }

    /**
     * Create a custom variform configuration in the database.
     *
     * @param inRequestContext       Environment of the requesting user.
     * @param inScopeLevel           The custom configuration scope level.
     * @param inScopeGkey            The custom configuration scope gkey.
     * @param inCustomConfigName     The custom configuration name to use.
     * @param inVariformId           The variform ID of interest.
     * @param inXMLDefinition        The xml containing the custom definition.
     * @return The Response containing the message collector and data.
     */
    @Override
    public BizResponse createCustomVariform(@NotNull RequestContext inRequestContext, @NotNull Long inScopeLevel, Serializable inScopeGkey, @NotNull String inCustomConfigName,
                                            @NotNull String inVariformId, String inXMLDefinition) {
        BizResponse resp;
        MessageTranslator mt = inRequestContext.getMessageTranslator();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_LEVEL, inScopeLevel);
        changes.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_GKEY, inScopeGkey);
        changes.setFieldChange(ConfigSettingField.CFGVAR_NAME, inCustomConfigName);
        // The description is localized through the requester's translator, with the variform ID as
        // its argument.
        changes.setFieldChange(ConfigSettingField.CFGVAR_DESCRIPTION,
                mt.getMessage(FrameworkPropertyKeys.DB_BACKED_VARIFORM_CUSTOM_DESCR, new Object[] {inVariformId}));
        changes.setFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML, inXMLDefinition);

        // A null gkey asks for a new entity to be created.
        resp = CrudDelegate.requestCreate(inRequestContext.getUserContext(), "DbVariformFileDefinition", null, changes);
        return resp;
    }

    /**
     * Update the xml definition of the named custom variform configuration.
     *
     * @param inRequestContext       Environment of the requesting user.
     * @param inCustomConfigName     The custom configuration name to use.
     * @param inXMLDefinition        The xml containing the custom definition.
     * @return The Response containing the message collector and data.
     */
    @Override
    public BizResponse updateCustomVariform(@NotNull RequestContext inRequestContext, @NotNull String inCustomConfigName,
                                            String inXMLDefinition) {
        BizResponse response;
        DomainQuery domainQuery = QueryUtils.createDomainQuery("DbVariformFileDefinition");
        domainQuery.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_NAME, inCustomConfigName));
        response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), domainQuery);
        if (response.hasError()) {
            LOGGER.error("Unable to retrieve the db-backed configuration named " + inCustomConfigName + ".");
        } else {
            // The name is expected to match exactly one row, and the gkey of row 0 is used.
            Serializable gkey = (Serializable)response.getQueryResult().getValue(0, ConfigSettingField.CFGVAR_GKEY); // Only 1 row
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML, inXMLDefinition);
            response = CrudDelegate.requestUpdate(inRequestContext.getUserContext(), "DbVariformFileDefinition", gkey, changes);
        }
        return response;
    }

    /**
     * Delete the named custom variform configuration.
     *
     * @param inRequestContext       Environment of the requesting user.
     * @param inCustomConfigName     The custom configuration name to use.
     * @return The Response containing the message collector and data.
     */
    @Override
    public BizResponse deleteCustomVariform(@NotNull RequestContext inRequestContext, @NotNull String inCustomConfigName) {
        BizResponse response;
        DomainQuery domainQuery = QueryUtils.createDomainQuery("DbVariformFileDefinition");
        domainQuery.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_NAME, inCustomConfigName));
        response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), domainQuery);
        if (response.hasError()) {
            LOGGER.error("Unable to retrieve the db-backed configuration named " + inCustomConfigName + ".");
        } else {
            // The name is expected to match exactly one row, and the gkey of row 0 is the one
            // deleted.
            Serializable gkey = (Serializable)response.getQueryResult().getValue(0, ConfigSettingField.CFGVAR_GKEY); // Only 1 row
            response = CrudDelegate.requestDelete(inRequestContext.getUserContext(), "DbVariformFileDefinition", gkey);
        }
        return response;
    }

    /**
     * Validate the user's change to make sure things are consistent.
     *
     * @param inRequestContext  Environment of the requesting user.
     * @param inOutMc           A utility to handle errors and info messages.
     * @param inVariformType    The new variform type.
     * @param inIsVariformExtension Whether the override is a table extension.
     * @param inVariformID      The variform ID of interest.
     * @param inXmlText         The xml text that will be saved to the database.
     */
    protected void validateXml(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc, VariformTypeEnum inVariformType, boolean inIsVariformExtension, String inVariformID, String inXmlText) throws IllegalStateException {
        MessageTranslator mt = inRequestContext.getMessageTranslator();
        SAXBuilder saxBuilder = XmlFactory.createBuilder();

        Element root = null;
        try {
            Document xmlDoc = saxBuilder.build(new java.io.StringReader(inXmlText));
            root = xmlDoc.getRootElement();
            List<Element> variforms = null;
            switch (inVariformType) {
                case ANY:
                    // ANY is not a concrete variform kind, so it cannot be matched to an element
                    // name.
                    throw new IllegalStateException("Unexpected enum value.");
                case INSPECTOR:
                    // fallthru
                case FORM:
                    // fallthru
                case PANEL:
                    // fallthru
                case GRAPHIC:
                    // fallthru
                case ANGULARJS:
                    // fallthru
                case GADGET:
                    // These types are stored as child elements named by the type's key.
                    variforms = root.getChildren(inVariformType.getKey());
                    break;
                case TABLE:
                    // Table extensions are stored under tableExtension elements, not under the
                    // table key.
                    if (inIsVariformExtension) {
                        variforms = root.getChildren("tableExtension");
                    } else {
                        variforms = root.getChildren(inVariformType.getKey());
                    }
                    break;
                default:
                    throw new IllegalStateException("Unhandled enum value.");
            }
            // Exactly one definition of the expected kind is allowed. None gives a fields-mismatch
            // violation, more than one gives a multiple-definitions violation.
            if (variforms != null && !variforms.isEmpty()) {
                if (variforms.size() > 1) {
                    // multiple definitions in xml not allowed
                    inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null,
                            mt.getMessage(FrameworkPropertyKeys.ERROR__XML_VARIFORM_MULTI_DEFS)));
                } else {
                    String xmlVariformID = variforms.get(0).getAttributeValue("id");
                    // The ID in the XML must equal the ID being saved, so the ID cannot be changed
                    // by editing the XML.
                    if (!StringUtils.equals(inVariformID, xmlVariformID)) {
                        inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null,
                                mt.getMessage(FrameworkPropertyKeys.ERROR__XML_VARIFORM_IMMUTABLE_ID)));
                    }
                }
            } else {
                inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null,
                        mt.getMessage(FrameworkPropertyKeys.ERROR__XML_VARIFORM_FIELDS_MISMATCH)));
            }
        } catch (Exception exc) {
            inOutMc.appendMessage(BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, exc));
        }

        // Check the menu definition - mnemonic, label etc.
        if (!inOutMc.hasError() && VariformTypeEnum.TABLE == inVariformType) {
            validateVariformMenuDefinition(inRequestContext, inOutMc, inVariformID, root);
        }
    }

    /**
     * Find the existing variform menu definition and compare against the one being added.  Error if there is a clash.
     *
     * @param inRequestContext  Environment of the requesting user.
     * @param inOutMc           A utility to handle errors and info messages.
     * @param inVariformID      The variform ID of interest.
     * @param inNewDefinitionRoot     The root element of the variform definition being saved.
     */
    protected void validateVariformMenuDefinition(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc,
                                                  String inVariformID, @NotNull Element inNewDefinitionRoot) {
        // Find the table widget for the variform.  Get existing table menus and actions (if any)
        FormProvider formProvider = inRequestContext.getFormProvider();
        DecoratedTable tab = (DecoratedTable) formProvider.findTable(inRequestContext, inVariformID, null);
        // Menu clashes are checked only when the form provider already knows a table with this ID.
        // Otherwise nothing is validated here.
        if (tab != null) {
            tab.getActions();
            tab.getMenus();
            try {
                // Check to see that there are no clashes with the new menu definitions
                List<Element> newMenus = X_MENU.selectNodes(inNewDefinitionRoot);
                for (Element menu : newMenus) {
                    // Counts all menuItem children, with or without the attributes checked below.
                    int newMenuItemCnt = menu.getChildren("menuItem").size();
                    String menuCategory = menu.getAttributeValue("category");
                    // Check unique userActionId in the new definition
                    List<Attribute> newItems = X_MENU_ITEM_UNIQUE_USER_ACTION_ID.selectNodes(menu);
                    // Any shortfall against the count of items with a userActionId is reported as
                    // a duplicate. For example, three items with ids A, B, A give two unique ids,
                    // and 2 < 3 raises the error.
                    if (newItems.size() < X_MENU_ITEM_USER_ACTION_ID_COUNT.numberValueOf(menu).intValue()) {
                        inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__XML_VARIFORM_MENU_DUPLICATE_ATTRIBUTE,
                                null, new Object[] {"userActionId", menuCategory});
                    }
                    // Check unique label in the new definition
                    newItems = X_MENU_ITEM_UNIQUE_LABEL.selectNodes(menu);
                    // Items without a label also shrink the unique-label list. A shortfall here
                    // alone is therefore not proof of a duplicate, so the labelled items are
                    // counted next.
                    if (newItems.size() < newMenuItemCnt) {
                        Number newItemsWithLabelCount = X_MENU_ITEM_LABEL_COUNT.numberValueOf(menu);
                        // Compares unique labels against labelled items only. Labels A, B, C plus
                        // one unlabelled item give 3 unique of 3 labelled, so no error. Labels A,
                        // B, A plus one unlabelled item give 2 unique of 3 labelled, so an error.
                        if (newItems.size() < newItemsWithLabelCount.intValue()) {
                            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__XML_VARIFORM_MENU_DUPLICATE_ATTRIBUTE,
                                    null, new Object[] {"label", menuCategory});
                        }
                    }
                }

                // Check unique mnemonics across the new menus
                List<Attribute> allMnemonics = X_MENU_ITEM_ALL_MNEMONIC.selectNodes(inNewDefinitionRoot);
                List<Attribute> uniqueMnemonics = X_MENU_ITEM_UNIQUE_MNEMONIC.selectNodes(inNewDefinitionRoot);
                if (allMnemonics.size() != uniqueMnemonics.size()) {
                    // Subtracts the first occurrences from the full list, leaving only the repeats
                    // for the message. For mnemonics F, E, F, F the unique list is F, E and the
                    // remainder is F, F, so the message shows "F,F".
                    allMnemonics.removeAll(uniqueMnemonics); // get just the duplicates
                    StringBuilder mnVals = new StringBuilder();
                    for (Attribute attr : allMnemonics) {
                        mnVals.append(attr.getValue()).append(',');
                    }
                    // Strip the last comma
                    inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__XML_VARIFORM_MENU_DUPLICATE_MNEMONIC,
                            null, new Object[] {mnVals.substring(0, mnVals.length() - 1)});
                }

            } catch (JDOMException ignore) {
                // XPath evaluation failures are only logged. No message reaches inOutMc, so the
                // save is not blocked by them.
                LOGGER.error(ignore);
            }
        }
    }

    /**
     * Extract the trimmed variform IDs defined in the given xml text.
     */
    protected List<String> getVariformIDsFromXML(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMc, String inXmlText) {
        // Stays the immutable empty list when the XML has no IDs or cannot be parsed.
        List<String> variformIds = Collections.emptyList();
        inRequestContext.getMessageTranslator();
        SAXBuilder saxBuilder = XmlFactory.createBuilder();
        Element root = null;
        try {
            Document xmlDoc = saxBuilder.build(new java.io.StringReader(inXmlText));
            root = xmlDoc.getRootElement();
            List<Attribute> variformIdAttrList = VariformXpathUtils.X_VARIFORM_ID.selectNodes(root);
            if(!variformIdAttrList.isEmpty()) {
                variformIds = new ArrayList<String>(variformIdAttrList.size());
                for (Attribute attr : variformIdAttrList) {
                    // IDs are trimmed so that surrounding whitespace in the XML does not defeat
                    // the tagged comparison done by callers.
                    variformIds.add(attr.getValue().trim());
                }
            }
        } catch (Exception exc) {
            // Parse failures are logged and recorded as invalid XML. The empty list is returned,
            // so callers find no IDs to check.
            BizViolation bv = BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, exc);
            LOGGER.warn("A problem occurred parsing variform override, please review your variform definition in the database backed variforms screen:"+bv.toString());
            inOutMc.appendMessage(bv);
        }

        return variformIds;
    }



}
