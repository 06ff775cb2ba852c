/*
 * Holds every extension type in a map keyed by type ID and answers lookups against it.
 * Construction fills the map at once: each IExtensionTypeLoader bean in the Spring context is
 * handed this object and calls addExtension for each type it reads. getAllExtensions filters the
 * map by the user's licensed features, and the VAO methods turn types into ValueObject records
 * through extractVao.
 */
package com.talbero.extension.type.loader;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.type.IExtensionType;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.extension.type.IExtensionTypeManager;
import com.talbero.extension.type.IExtensionTypeManagerMutator;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Extension manager reading from all Loaders available.
 */

public class LoaderBasedExtensionTypeManager
        implements IExtensionTypeManagerMutator
//------------------------------------------------------------------------------------
{

    /**
     * The bean factory from PortalApplicationContext must be available before this constructor
     * runs, since loading happens here.
     */
    public LoaderBasedExtensionTypeManager()
    {
        initLoaders();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, IExtensionType> getAllExtensions(UserContext inUserContext)
    {
        // The loop iterates over a copy of the map, so registrations made during the loop don't
        // disturb it.
        HashMap<String, IExtensionType> extensionTypeMap = new HashMap<String, IExtensionType>(_types);
        HashMap<String, IExtensionType> allowedTypeMap = new HashMap<String, IExtensionType>();

        List<ValueObject> results = new ArrayList<ValueObject>(extensionTypeMap.size());

        for (Map.Entry<String, IExtensionType> typeEntry : extensionTypeMap.entrySet())
        {
            try
            {
                IExtensionType type = typeEntry.getValue();
                ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();

                List<IFeatureId> features = type.getFeatureIds();
                // A type is kept when the user holds at least one of its features, and a type with
                // null or empty features is left out. An exception drops only that type, after
                // logging.
                if (features != null) {
                    for (IFeatureId featureId : features) {
                        if (licenseManager.hasFeature(inUserContext, featureId)) {
                            allowedTypeMap.put(type.getTypeId(), type);
                            break;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                LOGGER.error("Cannot build vao for extension type" + typeEntry);
            }
        }

        return allowedTypeMap;
    }

    @Override
    public List<ValueObject> getAllExtensionVAOs(UserContext inUserContext) {

        // Types come from the manager obtained through ExtensionBeanUtils, so that manager's
        // getAllExtensions decides which types the user sees.
        IExtensionTypeManager typeManager = ExtensionBeanUtils.getExtensionTypeManager();
        Map<String, IExtensionType> map = typeManager.getAllExtensions(inUserContext);

        List<ValueObject> vaoList = new ArrayList<ValueObject>(map.size());

        // The order follows the map's iteration, and a type whose VAO fails to build is logged and
        // left out of the list.
        for (Map.Entry<String, IExtensionType> typeEntry : map.entrySet())
        {
            try
            {
                IExtensionType type = typeEntry.getValue();
                ValueObject vao = extractVao(type);
                vaoList.add(vao);
            }
            catch (Exception e)
            {
                LOGGER.error("Cannot build vao for extension type" + typeEntry);
            }
        }

        return vaoList;
    }

    private ValueObject extractVao(IExtensionType inType) {

        // The type ID is both the entity key and the EXTTYPE_ID field. Class fields hold canonical
        // names, and absent classes, transaction mode and trigger mapping are stored as null.
        ValueObject vao = new ValueObject(EXTENSION_TYPE);
        vao.setEntityPrimaryKey(inType.getTypeId());
        //set the vao fields
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_ID, inType.getTypeId());
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_NAME, inType.getName());
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_DESC, inType.getDescription());
        vao.setFieldValue(ExtensionBizMetafield.EXT_MODULE, inType.getModule());
        vao.setFieldValue(ExtensionBizMetafield.EXT_VERSION_INTRODUCED, inType.getInitialVersion());

        if (inType.getAbstractBaseClass() != null)
        {
            vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_ABSTRACT_BASE_CLASS, inType.getAbstractBaseClass().getCanonicalName());
        }
        else
        {
            vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_ABSTRACT_BASE_CLASS, null);
        }
        if (inType.getRequiredInterface() != null)
        {
            vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_INTERFACE_CLASS, inType.getRequiredInterface().getCanonicalName());
        }
        else
        {
            vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_INTERFACE_CLASS, null);
        }
        String transactionMode = inType.getTransactionMode() != null?inType.getTransactionMode().name() :null;
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_TRANSACTIONAL_MODE, transactionMode);
        // The instantiation mode must be set. A null mode throws here, which getAllExtensionVAOs
        // catches but findExtensionVAO passes on to its caller.
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_INSTANTIATION_MODE, inType.getExtensionInstantiationMode().name());
        String triggerMode = inType.getTriggerMappingMode() != null?inType.getTriggerMappingMode().name() :null;
        vao.setFieldValue(ExtensionBizMetafield.EXTTYPE_TRIGGER_MAPPING, triggerMode);
        return vao;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueObject findExtensionVAO(IExtensionTypeId inTypeId)
    {
        // Null when no type is registered under the ID; unlike getAllExtensions, this makes no
        // license check.
        ValueObject vo = null;
        IExtensionType type = findExtension(inTypeId);
        if (type != null)
        {
            vo = extractVao(type);
        }
        return vo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IExtensionType findExtension(IExtensionTypeId inTypeId) {
        // inTypeId must be non-null, and an unknown ID returns null.
        IExtensionType type = _types.get(inTypeId.getTypeId());
        return type;
    }

    /**
     * Registers an extension type, keyed by its type ID.
     * @param inType
     */
    @Override
    public void addExtension(IExtensionType inType) {
        // A second type with the same ID replaces the first, so the loader that runs later wins.
        _types.put(inType.getTypeId(), inType);
    }

    /**
     * Initialize all extension type loaders available in the Spring context.
     */
     private void initLoaders()
     {
         ListableBeanFactory beanFactory = PortalApplicationContext.getBeanFactory();
         // Loaders run in the order of the returned bean names, which decides which loader wins on
         // a duplicate type ID.
         String[] beans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IExtensionTypeLoader.class);
         for (String beanName : beans)
         {
             IExtensionTypeLoader loader = (IExtensionTypeLoader) beanFactory.getBean(beanName);
             LOGGER.info("Loading bean " + beanName);
             loader.loadExtensionTypes(this);
         }
     }

    static final Logger LOGGER = Logger.getLogger(LoaderBasedExtensionTypeManager.class);

    /**
     * The loaders fill this map during construction, and the lookup and listing methods then read
     * it.
     */
    private final Map<String, IExtensionType> _types = new HashMap<String, IExtensionType>();

    private static final String EXTENSION_TYPE = "ExtensionType";

}
