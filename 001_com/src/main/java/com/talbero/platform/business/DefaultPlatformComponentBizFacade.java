/*
 * Facade over every IPlatformComponentManager bean, registered by type id through
 * AbstractAutoSpringTypeManager from the bean names that getBeanNamesForType supplies. It collects
 * customizations from all managers and converts each component into a ValueHolder carrying
 * PlatformBizMetafield fields. It also looks up single components by key, lists the registered
 * managers, and exports selected components to XML. Export groups the keys by type id and builds
 * one document for each export type this facade declares (only GNX by default), handing entity
 * serialization to the exporter set through setEntityExporter. It then warns about any requested
 * type that no declared export covers.
 */
package com.talbero.platform.business;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.data.exchange.portal.IGenericEntityExportBizFacade;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.util.IPlatformComponentKey;
import com.talbero.platform.util.IValueHolderHolder;
import com.talbero.platform.util.type.AbstractAutoSpringTypeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class DefaultPlatformComponentBizFacade extends AbstractAutoSpringTypeManager<IPlatformComponentManager> implements IPlatformComponentBizFacade {

    // ------------------------------------------------------------------
    //                                                                 API

    @Override
    public List<ValueHolder> getAllUserDefinedCustomizations(UserContext inContext, MessageCollector inMessages) {
        //manual flussh at user context level
        HibernateApi.getInstance().setFlushMode(FlushMode.MANUAL);
        List<ValueHolder> vos = new ArrayList<ValueHolder>();
        // Managers are visited in the order of the type-manager map. If one manager throws, the
        // error and stack trace are logged and the loop moves on. Components from that manager
        // that were converted before the throw stay in the result.
        for (IPlatformComponentManager manager : getTypeManagerMap().values()) {
            try {
                List<IPlatformComponent> userDefinedCustomizations = manager.getUserDefinedCustomizations();
                for (IPlatformComponent component : userDefinedCustomizations) {
                    vos.add(convertToValueObject(component));
                }
            } catch (Throwable t) {
                LOGGER.error("Failed to convert component manager " + manager + ":" + CarinaUtils.getStackTrace(t));
            }
        }
        return vos;
    }

    @Override
    @NotNull
    public ValueHolder getComponent(UserContext inContext, MessageCollector inMessages, IPlatformComponentKey inKey) {
        // The manager is chosen by the key's type id. A missing manager and a missing component
        // each throw a programming failure, so no null component is converted.
        final IPlatformComponentManager componentManager = getTypeManager(inKey.getTypeId());
        if (componentManager != null) {
            IPlatformComponent component = componentManager.getComponent(inKey);
            if (component == null) {
                throw BizFailure.createProgrammingFailure("Matching component not found for " + inKey);
            }
            return convertToValueObject(component);
        } else {
            throw BizFailure.createProgrammingFailure("Component manager not foun " + inKey);
        }
    }

    // ------------------------------------------------------------------
    //                                                        Conversions

    protected ValueHolder convertToValueObject(IPlatformComponent inComponent) {
        // Components that already carry a value holder return it directly, and the field mapping
        // below is skipped.
        if (inComponent instanceof IValueHolderHolder) {
            return ((IValueHolderHolder) inComponent).getValueHolder();
        }
        ValueObject vo = new ValueObject(inComponent.getEntityName());
        // The component object itself becomes the entity primary key.
        // PlatformComponentTestUtils.matchPlatformComponentWithBusinessKey depends on this when it
        // casts the key back to IPlatformComponent.
        vo.setEntityPrimaryKey(inComponent);
        // A single try covers every setter, so the first exception stops the remaining fields. For
        // example, a null content type makes name() throw, which leaves content type and every
        // later field unset. The partly filled object is still returned.
        try {
            vo.setFieldValue(PlatformBizMetafield.PRIMARY_KEY, inComponent.getPrimaryKey());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_NAME, inComponent.getComponentBusinessName());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE, inComponent.getTypeId());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_SUB_TYPE, inComponent.getComponentSubType());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_CONTENT_TYPE, inComponent.getComponentContentType().name());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_BACKING_ENTITY, inComponent.getEntityName());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_DESC, inComponent.getComponentDesc());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_ENABLED, inComponent.isEnabled());
            String componentContent = inComponent.getComponentContent();
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_VIEWABLE_CONTENT, componentContent);
            vo.setFieldValue(PlatformBizMetafield.CREATOR, inComponent.getCreator());
            vo.setFieldValue(PlatformBizMetafield.CREATED, inComponent.getCreated());
            vo.setFieldValue(PlatformBizMetafield.CHANGED, inComponent.getChanged());
            vo.setFieldValue(PlatformBizMetafield.CHANGER, inComponent.getChanger());
            vo.setFieldValue(PlatformBizMetafield.SCOPE_ID, inComponent.getScopeId());
            @SuppressWarnings("MagicConstant") final EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
            String scopeLevel = null;

            // When there is no scope id, the component is labelled with the global level name,
            // whatever getScopeLevel returns.
            if (inComponent.getScopeId() != null) {
                scopeLevel = scoper.getScopeLevelName(inComponent.getScopeLevel());
            } else {
                scopeLevel = scoper.getScopeLevelName(ScopeCoordinates.GLOBAL_LEVEL);

            }
            vo.setFieldValue(PlatformBizMetafield.SCOPE_LEVEL_NAME, scopeLevel);
        } catch (Exception e) {
            LOGGER.error("Trouble converting vo :" + vo + " due to " + e);
        }
        return vo;
    }

    @Override
    public List<ValueHolder> getPlatformComponentTypeRegistry(UserContext inContext, MessageCollector inMessages) {
        // Builds one registry row per manager, keyed by its type id. The diagnostics field holds
        // whatever the manager's toString produces.
        List<ValueHolder> vos = new ArrayList<ValueHolder>();
        for (IPlatformComponentManager manager : getTypeManagerMap().values()) {
            ValueObject vo = new ValueObject("platformComponentTypeRegistry");
            vo.setEntityPrimaryKey(manager.getTypeId());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE, manager.getTypeId());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_BACKING_ENTITY, manager.getEntityName());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_CONTENT_TYPE, manager.getSupportedContentType());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_SUPPORTED_EXPORT, manager.getSupportedXMLExportType());
            vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_MANAGER_DIAGNOSTICS, manager.toString());
            vos.add(vo);
        }
        return vos;
    }

    // ------------------------------------------------------------------
    //                                                     XML Extractors

    /**
     * Note the output  xml document may be the result of multiple managers returning multiple
     * portions meant for multiple export types.  Cluster the return xml by export types
     */
    @Override
    public Map<String, String> getExportXml(UserContext inContext, MessageCollector inMessages, Serializable[] inGkeys) {
        Map<String, String> xmlByExportType = new HashMap<String, String>();
        // sortKeysByType drops keys that are not IPlatformComponentKey instances, so they never
        // reach an export or a warning.
        final Map<String, List<IPlatformComponentKey>> mapByType = sortKeysByType(inGkeys);
        final String[] supportedXmlExportTypes = getSupportedExportTypes();
        //handle the export types declared by this facade
        for (String exportType : supportedXmlExportTypes) {
            // A failure for one export type is logged and registered in inMessages. That type is
            // then missing from the result map, and the other types still run.
            try {
                String gnxDoc = extractXMLForExportType(inContext, inMessages, mapByType, exportType);
                xmlByExportType.put(exportType, gnxDoc);
            } catch (Throwable t) {
                LOGGER.error("Problem extracting xml due to " + t);
                inMessages.registerExceptions(t);
            }
        }
        //do we have pending export types handled by some manager
        for (String componentType : mapByType.keySet()) {
            IPlatformComponentManager componentManager = getComponentManager(componentType);
            String supportedType = componentManager.getSupportedXMLExportType();
            if (!StringUtils.isEmpty(supportedType)) {
                // Arrays.binarySearch needs a sorted array. The default single-element {"GNX"}
                // meets that, but an override of getSupportedExportTypes must return its types
                // sorted, or matches can be missed.
                if (Arrays.binarySearch(supportedXmlExportTypes, supportedType) >= 0) {
                    //we are good, manager will get misbehaved requests right
                    continue;
                }
            }
            //this type not supported here
            inMessages.appendMessage(MessageLevel.WARNING,
                    ExtensionPropertyKeys.ERROR_EXPORT_UNSUPPORTED_TYPE_FROM_THIS_SCREEN, null, new String[]{componentType});

        }

        return xmlByExportType;
    }

    /**
     * Package-private default, listing GNX as the only export type built here.
     * extractXMLForExportType also handles only GNX.
     */
    String[] getSupportedExportTypes() {
        return new String[]{"GNX"};
    }

    // ------------------------------------------------------------------
    //                                                        General Util

    private Map<String, List<IPlatformComponentKey>> sortKeysByType(Serializable[] inGkeys) {
        //sort items into clusters
        Map<String, List<IPlatformComponentKey>> mapByType = new HashMap<String, List<IPlatformComponentKey>>();
        // Keys keep their input order within each type. For example, A of type T1, B of type T2
        // and C of type T1 give {T1=[A, C], T2=[B]}.
        for (Serializable gkey : inGkeys) {
            if (gkey instanceof IPlatformComponentKey) {
                IPlatformComponentKey key = (IPlatformComponentKey) gkey;
                List<IPlatformComponentKey> componentKeys = mapByType.get(key.getTypeId());
                if (componentKeys == null) {
                    componentKeys = new ArrayList<IPlatformComponentKey>();
                    mapByType.put(key.getTypeId(), componentKeys);
                }
                componentKeys.add(key);
            }
        }
        return mapByType;
    }

    /**
     * Builds the cnx document for the GNX export type; any other export type yields null.
     */
    protected String extractXMLForExportType(UserContext inContext, MessageCollector inMessages, Map<String, List<IPlatformComponentKey>> inMapByType, String inExportType) {
        // Any export type other than GNX yields null. getExportXml then stores null under that
        // type.
        if (!StringUtils.equals("GNX", inExportType)) {
            return null;
        }
        // Every matching manager appends its entities into this one cnx root. The map keys
        // iterated here are type ids.
        org.jdom.Element element = new org.jdom.Element("cnx");
        for (String entity : inMapByType.keySet()) {
            IPlatformComponentManager mgr = getComponentManager(entity);
            if (mgr != null) {
                // Managers that declare a different export type are skipped silently here.
                // getExportXml adds the warning for them.
                if (StringUtils.equals(inExportType, mgr.getSupportedXMLExportType())) {
                    List<IPlatformComponentKey> componentKeys = inMapByType.get(entity);
                    Serializable[] gkeys = convertGkeys(componentKeys);
                    // The exporter receives the manager's entity name and the raw primary keys
                    // taken from the component keys.
                    _exporterFacade.exportEntityXml(inContext, inMessages, mgr.getEntityName(), element, gkeys);
                }
            }
        }
        // The schema header is set only after every manager has appended its entities, just before
        // the root is serialized.
        XmlFactory.setSchemaHeader(element, "schemas/cnx.xsd");
        return XmlFactory.convertElementRootToString(element);
    }

    private Serializable[] convertGkeys(List<IPlatformComponentKey> inComponentKeys) {
        // The array keeps the list order, so the exporter sees the keys in the order they were
        // requested.
        Serializable[] gkeys = new Serializable[inComponentKeys.size()];
        int i = 0;
        for (IPlatformComponentKey key : inComponentKeys) {
            gkeys[i++] = key.getPrimaryKey();
        }
        return gkeys;
    }

    // ------------------------------------------------------------------
    //                                                                Deps

    protected IPlatformComponentManager getComponentManager(@NotNull String inType) {
        return getTypeManager(inType);
    }

    @Override
    protected String[] getBeanNamesForType() {
        // Including ancestor factories means managers defined in parent bean factories are
        // registered as well.
        return BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), IPlatformComponentManager.class);
    }

    @Override
    protected String getDiagnosticEventType() {
        return "PLATFORM_COMPONENT_REGISTRY";
    }

    protected IGenericEntityExportBizFacade getEntityExporter() {
        return _exporterFacade;
    }

    /**
     * Setter injection for the exporter, which extractXMLForExportType uses. It must be set before
     * getExportXml is called.
     */
    public void setEntityExporter(IGenericEntityExportBizFacade inExporterFacade) {
        _exporterFacade = inExporterFacade;
    }

    // ------------------------------------------------------------------
    //                                                                 Inj

    IGenericEntityExportBizFacade _exporterFacade;

    private static final Logger LOGGER = Logger.getLogger(DefaultPlatformComponentBizFacade.class);
}
