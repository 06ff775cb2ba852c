package com.talbero.extension.model;

import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.configuration.localization.IResourceBundleImporter;
import com.talbero.framework.configuration.localization.business.PersistentResourceBundle;
import com.talbero.framework.configuration.variform.DbVariformFileDefinition;
import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.io.ResourceUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.springframework.core.io.Resource;

/**
 * AbstractExtensionsTestDataSeeder is a utility class to setup test data for the full lifecycle testing of Extension Framework.
 * It provides a helper method to initialize the data.
 */
public abstract class AbstractExtensionsTestDataSeeder {


    /**
     * initialize the dynamic flex field metadata by importing its xmls.
     */
    public abstract void initializeData();

    /**
     * Builds a fresh Hibernate Configuration from the reloadable session factory.
     * generateModificationAndSnapShot makes one per call and hands the same instance to every file
     * it processes.
     */
    private Configuration generateNewConfiguration() {
        IReloadableSessionFactory sessionFactory = PersistenceUtils.getReloadableSessionFactory();
        Configuration configuration = sessionFactory.createSystemLoadedConfiguration();
        return configuration;
    }



    /**
     * This method is used to add the Model Extension Metadata to ModificationRegistry from the given XML files
     * @param inFileNames :the XML files to be imported
     */
    protected void generateModificationFromXmlImport(String[] inFileNames) {
        // An empty array imports nothing. The first file whose import reports an error throws, and
        // files imported before it stay imported.
        for (String file : inFileNames) {
            String meXml = ResourceUtils.loadResourceAsString(file);
            IGenericEntityImportBizFacade entityImportBizFacade = PortalBeanUtils.getGenericEntityImportBizFacade();
            IEntityImportResponse importResponse = entityImportBizFacade.importMultipleEntityXml(UserContextUtils.getSystemUserContext(), meXml);
            MessageCollector messageCollector = importResponse.getMessages();
            if(messageCollector.hasError()){
                throw BizFailure.createProgrammingFailure("failed importing file + " + meXml);
            }
        }
    }

    /**
     * This method is used to add the Model Extension Metadata to ModificationRegistry from the given hibernate temp mapping xml.
     * The generated hbm xml metadata from dynamic flex xml and dynamic entity xml file will be registered with the current ModificationRegistry.
     * @param inSnapshotName: the Snapshot name which contains the model Extension Metadata
     * @param inFileName:the temp XMl file  of the model extension metadata to be loaded into the Modification Registry
     */
    protected void generateModificationAndSnapShot(String inSnapshotName, String[] inFileName) {
        // Each file's XML is turned into model extension metadata against the shared
        // Configuration, using the system user context.
        final UserContext context = UserContextUtils.getSystemUserContext();

        final ISchemaSnapshotBizFacade schSnapBizFacade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");

        Configuration configuration = generateNewConfiguration();

        for (String file : inFileName) {
            String meXml = ResourceUtils.loadResourceAsString(file);
            // A fresh collector per file, so an error is reported against the file that caused it.
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // Checked before the entity suffix. ".dff.hbm.xml" does not end with "dhbm.xml", so a
            // flex field file never falls into the entity branch.
            if(file.endsWith(DYNAMIC_FLEX_FIELD_SUFFIX)) {
                LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic flex field to modification registry from " + file);
                schSnapBizFacade.generateSystemEntityFromHbm(context, mc, configuration, meXml);
            }
            else if(file.endsWith(DYNAMIC_ENTITY_FILE_SUFFIX)) {
                LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic entity extension to modification registry from " + file);
                schSnapBizFacade.generateDynamicEntityFromHbm(context, mc, configuration, meXml);
            }
            else{
                // An unsupported file is only logged. Its collector stays empty, so the loop moves
                // on to the next file without failing.
                LOGGER.error("File not supported " + file);
            }
            if (mc.hasError()) {
                LOGGER.error("failed adding custom snapshot " + mc);
                throw BizFailure.createProgrammingFailure("failed adding custom snapshot " + mc);
            }
        }
    }

    /**
     * Add the custom variform to hibernate
     * @param inVariformFileName
     */
    protected void addCustomVariform(final String inVariformFileName, final String inVariName) {
        // Errors raised inside the callback come back in the returned MessageCollector instead of
        // being thrown, so they are checked after invoke.
        PersistenceTemplate cb = new PersistenceTemplate<Object>(UserContextUtils.getSystemUserContext());

        MessageCollector messageCollector = cb.invoke(
                new CarinaPersistenceCallback() {
                    protected void doInTransaction()  {
                        // The name is resolved under /test/presentation/. The description is set
                        // to that file name whether the definition is new or already existed.
                        String variformXml = ResourceUtils.loadResourceAsString("/test/presentation/" + inVariformFileName);
                        DbVariformFileDefinition variformFileDefinition = findOrCreateGlobalVariform(inVariName, variformXml);
                        variformFileDefinition.setCfgvarDescription(inVariformFileName);
                    }
                });
        if (messageCollector.hasError()){
            throw BizFailure.createProgrammingFailure("postInitialize: failed adding custom variform " + inVariformFileName + " due to \n" + messageCollector);
        }
    }


    /**
     * Looks up the variform by name. A missing one is created at global scope and saved
     * explicitly. An existing one keeps its scope and only has its XML replaced. addCustomVariform
     * calls this inside a PersistenceTemplate transaction.
     */
    public static DbVariformFileDefinition findOrCreateGlobalVariform(String inFormName, String inVariformXml) {
        DbVariformFileDefinition variformFile = DbVariformFileDefinition.findDbVariformByName(inFormName);
        boolean isNewDefinition = false;
        if (variformFile == null) {
            isNewDefinition = true;
            variformFile = new DbVariformFileDefinition();
            variformFile.setCfgvarName(inFormName);
            variformFile.setCfgvarScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
        }
        variformFile.setCfgvarVariformXml(inVariformXml);
        if (isNewDefinition) {
            HibernateApi.getInstance().save(variformFile);
        }
        return variformFile;
    }


    /**
     * Creates a RessourceBundle with the given name and language, and imports its content from a properties file.
     *
     * @param inBundleName       New bundle name
     * @param inBundleXmlContent name of the properties file under /test/localization/ to import into the new bundle
     */
    protected void createBundle(final String inBundleName, final String inLocale, final String inBundleXmlContent) {


        final UserContext context = UserContextUtils.getSystemUserContext();

        PersistenceTemplate template = new PersistenceTemplate<Long>(context);
        // The bundle is created or found in its own transaction. Only its gkey leaves the
        // callback, through setResult, and the import below runs after that transaction has
        // finished.
        MessageCollector createMsg = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // First create the Resource Bundle
                PersistentResourceBundle bundle = PersistentResourceBundle.findOrCreateResourceBundle(inBundleName, inLocale);
                setResult(bundle.getCfgbundGkey());
            }
        });

        // Unlike the other seeding methods, a failure here is only logged and never thrown, so
        // test setup continues without the bundle content.
        if (createMsg.hasError()) {
            LOGGER.error("Failed creating bundle from " + inBundleXmlContent);
        } else {
            // Holds the Long passed to setResult in the callback above.
            Long bundleGKey = (Long) template.getResult();

            IResourceBundleImporter importer = (IResourceBundleImporter) PortalApplicationContext.getBean("resourceBundleImporter");


            Resource propertiesResource = ResourceUtils.loadResource("/test/localization/" + inBundleXmlContent);

            InputStream inputStream;
            try {
                inputStream = propertiesResource.getInputStream();
            } catch (IOException e) {
                LOGGER.error("Failed creating bundle from " + inBundleXmlContent + "\n" + e);
                // The content cannot be read, so the import is skipped after logging. The bundle
                // created above remains.
                return;
            }
            MessageCollector importMsg;
            try {
                importMsg = importer.importResourceBundle(context, bundleGKey, FileTypeEnum.PROPERTIES, inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("Failed closing properties stream for " + inBundleXmlContent + "\n" + e);
                }
            }

            if (importMsg.hasError()) {
                LOGGER.error("Failed creating bundle from " + inBundleXmlContent + "\n" + importMsg);
            }
        }


    }

    /**
     * File-name suffixes that pick the import path in generateModificationAndSnapShot.
     */
    private static final String DYNAMIC_FLEX_FIELD_SUFFIX = ".dff.hbm.xml";
    private static final String DYNAMIC_ENTITY_FILE_SUFFIX = "dhbm.xml";
    private static final Logger LOGGER = Logger.getLogger(AbstractExtensionsTestDataSeeder.class);

}
