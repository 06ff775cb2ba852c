/*
 * Builds scope-specific metafield overrides from stored DbMetafield records and adds them to a
 * dictionary being assembled for one scope. loadDictionary queries the records for the scope's
 * maximum level and, outside global scope, for its key. Inside a system-user transaction it looks
 * up each record's base metafield in the global dictionary taken from the bean factory.
 * createMetafield then wraps that base in a customized entry, copying labels, importance, help
 * text, group, measured unit and validation limits, and for custom fields a choice list or the
 * widget settings from extra XML. Each field that maps to a custom field also gets a mapped entry,
 * and setTopmostBeanFactory must run before any load.
 */
package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.carina.configuration.presentation.LocalizationLovFactory;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.configuration.metafield.MetafieldInternalUtils;
import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.provider.IMetafieldXmlParser;
import com.talbero.framework.metafields.provider.MetafieldXmlParser;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * DbMetafieldLoader
 * <p/>
 * Loads up the database metafields. They are built and returned as metafield entries.
 *
 */
public class DbMetafieldLoader implements IScopedMetafieldDictionaryLoader, TopmostBeanFactoryAware {

    /**
     * {@inheritDoc}
     */
    public void loadDictionary(final IMetafieldDictionaryMutator inMfd, final ScopeCoordinates inScopeCoord) {

        // When the application does not use Hibernate, the method returns at once and adds nothing
        // to the dictionary.
        if (!Roastery.usesHibernate()) {
            return;
        }

        // scope condition: match the maximum scope level, and for a non-global scope also the scope key
        Long maxLevel = (long) inScopeCoord.getMaxScopeLevel();
        // The query always filters on the maximum scope level, so coordinates whose deepest level
        // is 2 match only records stored with scope 2.
        final DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield")
                .addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE, maxLevel));
        if (!inScopeCoord.isScopeGlobal()) {

            // The key is read at the same maximum level that the scope predicate above uses.
            Serializable inScopeKey = inScopeCoord.getScopeLevelCoord(maxLevel.intValue());
            // the key may be a string, a long or null; anything else cannot be converted
            String scopeString = null; // default to null
            if (inScopeKey instanceof String) {
                scopeString = (String) inScopeKey;
            } else if (inScopeKey instanceof Long) {
                scopeString = inScopeKey.toString(); // long-to-string
            } else if (inScopeKey != null) {
                // Any other key type fails the whole load before the query is run.
                throw new BizFailure(FrameworkPropertyKeys.CUSTOM_FIELD__CANNOT_BE_CONVERTED, null, null);
            }
            // When the key is null, scopeString stays null and is passed to the predicate as it
            // is.
            dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE_GKEY, scopeString));
        } // else "if global" nothing more - We've asked for global, so we want the raw global scope, and nothing more.

        // The dictionary is read before the transaction starts and needs the bean factory to have
        // been set through setTopmostBeanFactory.
        final IMetafieldDictionary globalMfd = getGlobalMFDictionary();

        // The callback runs with the system user context rather than the caller's own context.
        PersistenceTemplatePropagationRequired cb = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());

        // The list is declared final outside the callback so that the anonymous class can fill it.
        final List dbFields = new ArrayList();
        MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {
                List configs = getHibernateApi().findEntitiesByDomainQuery(dq);
                dbFields.addAll(configs);

                for (Iterator iterator = dbFields.iterator(); iterator.hasNext(); ) {
                    DbMetafield config = (DbMetafield) iterator.next();
                    // Each record names a metafield that must already exist in the global
                    // dictionary, and that definition is the base the record overrides.
                    Metafield metafield = globalMfd.findMetafield(config.getMetafieldId());
                    if (metafield == null) {
                        // A record for an unknown field is logged and skipped, so the remaining
                        // records still load.
                        LOGGER.error(config.getMfdoId() + " does not exist in the application and will not be used.");
                        continue;
                    }
                    Metafield customizedMetafield = createMetafield(inScopeCoord, metafield, config);
                    // The customized entry is added under its own field id, and its mapped entries
                    // are added after it and delegate to it.
                    inMfd.addFieldEntry(customizedMetafield.getFieldId(), customizedMetafield);
                    loadMappedEntries(inMfd, inScopeCoord, customizedMetafield);
                }

            }
        });
        // Problems reported inside the callback come back in the collector instead of being
        // thrown, and only SEVERE ones are turned into an exception here.
        if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
           throw new MessageCollectorWrapperException(messageCollector);
        }
    }

    /**
     * Only custom fields with a non-null mapped-by list get mapped entries, and each listed id
     * gets an entry that delegates to the customized metafield rather than to the base one.
     */
    private void loadMappedEntries(IMetafieldDictionaryMutator inMfd, ScopeCoordinates inScopeCoord, Metafield inBaseMetafield) {
        if (!inBaseMetafield.isCustomField() || inBaseMetafield.getMappedByFields() == null) {
            return;
        }
        for (Iterator iterator = inBaseMetafield.getMappedByFields().iterator(); iterator.hasNext(); ) {
            MetafieldId metafieldId = (MetafieldId) iterator.next();
            MappedMetafieldEntry mappedField = new MappedMetafieldEntry(metafieldId, inBaseMetafield, inScopeCoord);
            inMfd.addFieldEntry(mappedField.getFieldId(), mappedField);
        }
    }

    /**
     * Returns a CustomizedMetafieldEntry built on the base field, where values from the record
     * replace the base values; the group is the exception and falls back to the base group when
     * the record has none.
     */
    private Metafield createMetafield(ScopeCoordinates inScopeCoord, Metafield inBaseMetafield, DbMetafield inDbMetafield) {

        // build up the override (customized entry)
        CustomizedMetafieldEntry entry = new CustomizedMetafieldEntry(inBaseMetafield, inScopeCoord);
        // The merge history records which record produced the override, for example
        // DbMetafield(gkey=42).
        entry.appendMergeHistory("DbMetafield(gkey=" + inDbMetafield.getMfdoGkey() + ")");
        // the record we came from for data lineage.
        entry.setSourcePrimaryKey(inDbMetafield.getPrimaryKey());
        // The entity id names the DbMetafield class as the source of this configuration.
        entry.setEntityId(EntityIdFactory.valueOf(DbMetafield.class.getName())); // the source configuration
        entry.setLabelLong(inDbMetafield.getMfdoLongName());
        entry.setLabelShort(inDbMetafield.getMfdoShortName());

        entry.setImportance(inDbMetafield.getMfdoImportance());
        entry.setEntryHelpText(inDbMetafield.getMfdoHelpLabel());

        // use our groupId, but if that is null, fall back to the base metafield's group.
        String groupId = (inDbMetafield.getMfdoGroupId() != null) ? inDbMetafield.getMfdoGroupId() : inBaseMetafield.getGroupId();
        entry.setGroupId(groupId);

        // The flex group category always starts as the base value, and handleExtraXml may replace
        // it for dynamic fields.
        entry.setFlexGroupCategory(inBaseMetafield.getFlexGroupCategory()); // inherit from the source

        // The measured unit is overridden only when the base field is measured and the record
        // supplies a user unit; otherwise the base measured setting stands.
        if (inBaseMetafield.getMeasured() != null && inDbMetafield.getMfdoMeasuredUserUnit() != null) {
            CustomizedMeasuredEntry measuredOverride = new CustomizedMeasuredEntry(inBaseMetafield.getMeasured(), inDbMetafield.getMfdoMeasuredUserUnit());
            entry.setMeasured(measuredOverride);
        }

        MetafieldId metafieldId = inBaseMetafield.getMetafieldId();
        
        // Max length and letter case share one validation entry: the first call creates it and the
        // second returns the same one, so setting both keeps both.
        Long maxChars = inDbMetafield.getMfdoMaxChars();
        if (maxChars != null) {
            ValidationEntry validationEntry = getOverriddenValidationEntry(inBaseMetafield, entry);
            validationEntry.setMaxLength(maxChars.intValue());
        }

        LetterCase caseValidation = inDbMetafield.getLetterCase();
        if (caseValidation != null) {
            ValidationEntry validationEntry = getOverriddenValidationEntry(inBaseMetafield, entry);
            validationEntry.setCase(caseValidation);
        }

        // Choice lists, widget settings and extra XML apply only to custom fields, so for other
        // fields only labels, group, measure and validation are overridden.
        if (inBaseMetafield.isCustomField()) {

            // add in the choice list, if any. In the case of no list, do not do the alternate coding.
            boolean isChoiceList = false;

            Set mfdoChoiceList = inDbMetafield.getMfdoChoiceList();
            // An empty set is treated the same as having no choice list.
            if (mfdoChoiceList != null && !mfdoChoiceList.isEmpty()) {

                MetafieldIdList fieldsToExtract = new MetafieldIdList();
                fieldsToExtract.add(ConfigSettingField.MFDCH_VALUE);
                fieldsToExtract.add(ConfigSettingField.MFDCH_DESCRIPTION);

                // Each choice becomes a value object that holds only its value and its
                // description.
                List codedValues = EntityCollectionUtils.convertEntityCollectionToVOCollection(mfdoChoiceList, fieldsToExtract);

                entry.setCodedValues(codedValues);
                GuiWidgetEntry guiEntry = new GuiWidgetEntry(metafieldId);
                guiEntry.setType(GuiWidgetType.LOV);
                // With the default widget type the list is not limiting: it offers common values and still allows new entries.
                if (ConfigurableWidgetTypeEnum.DEFAULT == inDbMetafield.getMfdoWidgetType()) {
                    guiEntry.setSubType(GuiWidgetSubtype.LOV_SEARCH_POPUP);
                    guiEntry.setAttribute("lovAllowNewEntries", Boolean.TRUE.toString());
                }

                guiEntry.setLovCollectionKey(LocalizationLovFactory.CONFIG_CUSTOM_METAFIELD_OPTIONS.getKey());
                guiEntry.setLovExtraEntry(LovExtraEntry.EXTRA_ENTRY_NONE);
                entry.setGuiWidget(guiEntry);
                isChoiceList = true;

            } else if (inDbMetafield.getMfdoWidgetType() == ConfigurableWidgetTypeEnum.LOV_POPUP) {
                // limited by selection but without options: fall back to free text entry
                LOGGER.error(metafieldId + " DbMetafield defined to be limited by selection but did no options are defined. Treating as free entry");
            }

            // for a choice list, the widget definitions from the extra XML are not processed.
            handleExtraXml(inScopeCoord, inDbMetafield, entry, isChoiceList);
        }

        return entry;
    }
    
    /**
     * Lets a parser be injected; when none is set, getParser creates a MetafieldXmlParser on first
     * use.
     */
    public void setParser(IMetafieldXmlParser inParser) {
    	_parser = inParser;
    }

    /**
     * Any exception while parsing or applying the XML is logged and not rethrown, so the entry
     * keeps whatever was set before the failure and loading continues.
     */
    private void handleExtraXml(ScopeCoordinates inScopeCoord, DbMetafield inDbMetafield, CustomizedMetafieldEntry inEntry, boolean inChoiceList) {
        try {
            String xml = inDbMetafield.getMfdoExtraXMLDefinition();
            if (StringUtils.isNotEmpty(xml)) {
                Document document = XmlFactory.buildDocument(new StringReader(xml));
                Element rootElement = document.getRootElement();
                // The raw XML is stored on the entry even for choice lists, whose widget
                // definitions are not processed.
                inEntry.setSourceXml(xml);
                if (!inChoiceList) {
                    getParser().processWidgetDefinitions(rootElement, inDbMetafield.getMfdoId(), inEntry);
                }

                // For dynamic flex and entity fields, take the group category and groups from the XML.
                if (MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inEntry.getFieldCreationType()) ||
                        MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inEntry.getFieldCreationType())) {
                    // The group category is taken only from a non-blank groupCategory attribute on
                    // a customField child, and groups are parsed only in that case.
                    Element customElement = rootElement.getChild("customField");
                    if (customElement != null) {
                        String groupCategory = customElement.getAttributeValue("groupCategory");
                        if(StringUtils.isNotBlank(groupCategory)) {
                            inEntry.setFlexGroupCategory(groupCategory);
                            MetafieldInternalUtils.parseMetafieldGroups(rootElement, inEntry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error handling extra metafield XML on " + inEntry + " due to" + e);
        }
    }

    /**
     * Creates the default parser the first time it is needed, unless one was injected through
     * setParser.
     */
    protected IMetafieldXmlParser getParser() {
    	if (_parser == null) {
    		_parser = new MetafieldXmlParser();
    	}
    	return _parser;
    }

    /**
     * On the first call, wraps the base validation in a CustomizedValidationEntry and stores it on
     * the entry, or stores a new empty ValidationEntry when the base has none; later calls return
     * the entry already stored.
     */
    private ValidationEntry getOverriddenValidationEntry(Metafield inBaseMetafield, CustomizedMetafieldEntry inEntry) {
        if (inEntry.isValidationEntryOverridden()) {
            return inEntry.getValidationEntry();
        }
        MetafieldId inMetafieldId = inBaseMetafield.getMetafieldId();
        ValidationEntry validationEntry = inBaseMetafield.getValidationEntry();
        if (validationEntry != null) {
            CustomizedValidationEntry customizedValidationEntry = new CustomizedValidationEntry(inMetafieldId, validationEntry);
            inEntry.setValidationEntry(customizedValidationEntry);
            validationEntry = customizedValidationEntry;
        } else {
            validationEntry = new ValidationEntry(inMetafieldId);
            inEntry.setValidationEntry(validationEntry);
        }
        return validationEntry;
    }

    /**
     * Get the metafield dictionary from the registered provider.  (MUST be set up before calling this).
     *
     * @return metafields
     */
    private IMetafieldDictionary getGlobalMFDictionary() {
        // The provider is looked up by bean name on each call, so a missing bean or a bean of
        // another type fails here.
        MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) _applicationContext.getBean(
                "GlobalMetafieldDictionaryProvider");
        IMetafieldDictionary globalMFDictionary = mfdp.getMetafieldDictionary();
        return globalMFDictionary;
    }

    /**
     * Supplies the bean factory that getGlobalMFDictionary reads the global provider from.
     */
    public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
        _applicationContext = inBeanFactory;
    }

    private HashMap _scopeCache = new HashMap();

    IMetafieldXmlParser _parser;
   
    protected ListableBeanFactory _applicationContext;
    private final static Logger LOGGER = Logger.getLogger(DbMetafieldLoader.class);
}
