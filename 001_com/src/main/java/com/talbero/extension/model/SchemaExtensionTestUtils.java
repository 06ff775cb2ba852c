/*
 * Static helpers that put a test system into a known schema-extension state.
 * initializeExtensionDataAndReloadHibernate switches extensions on, lets the given seeder load its
 * metadata, creates a snapshot, marks it for upgrade, and then reloads persistence and form
 * providers. removeOrDisableAllExtensionsAndRestartSystem undoes this: it switches extensions off,
 * disables every ModelExtensionSnapshot, reloads persistence, deletes every
 * DbVariformFileDefinition and refreshes form providers. The disable and delete helpers each run
 * one PersistenceTemplate transaction and return its MessageCollector instead of throwing.
 */
package com.talbero.extension.model;

import com.talbero.extension.model.business.ModelExtensionSnapshot;
import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.service.IPersistenceReloader;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

/** SchemaExtensionTestUtils is used for tests that need to get a clean startup
 * with full schema wipe. This is useful for tests that disable schema extensions, upgrade, etc.
 */
public class SchemaExtensionTestUtils {

    /**
     * Private constructor, because only the static members are used.
     */
    private SchemaExtensionTestUtils() {
    }

    /**
     * Initializes the test environment with the test data
     */
    public static void initializeExtensionDataAndReloadHibernate(final AbstractExtensionsTestDataSeeder inSeeder) {
        // The flag is set before the seeder runs, so seeding and the snapshot below happen with
        // schema extensions switched on.
        ExtensionModelUtils.setSchemaExtensionsEnabled(true);
        inSeeder.initializeData();

        final ISchemaSnapshotBizFacade schSnapBizFacade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");
        final UserContext context = UserContextUtils.getSystemUserContext();
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();

            // One collector serves both facade calls, so an error from createSnapshot ends the
            // method before enableSnapshotForUpgrade gets the id.
            Serializable snapshotId = schSnapBizFacade.createSnapshot(context, mc);
            if(mc.hasError()) {
                throw new MessageCollectorWrapperException(mc);
            }

            // This call needs the id returned by createSnapshot, so it must come second.
            schSnapBizFacade.enableSnapshotForUpgrade(context, mc, snapshotId);
            if(mc.hasError()) {
                throw new MessageCollectorWrapperException(mc);
            }


        // Persistence is reloaded only after the snapshot exists and is enabled for upgrade.
        reloadPersistence();
    }

    /**
     * Reloads persistence first and refreshes form providers second, both under the system user
     * context.
     */
    private static void reloadPersistence() {
        IPersistenceReloader loader = (IPersistenceReloader) PortalApplicationContext.getBean("persistenceLifecycleService");
        UserContext systemContext = UserContextUtils.getSystemUserContext();
        loader.reloadPersistence(systemContext);
        FrameworkComponentUtils.refreshFormProviders(systemContext);
    }


    /**
     * Disables all Schema Extensions, deletes all UI Extensions and reloads persistence and form providers.
     */
    public static void removeOrDisableAllExtensionsAndRestartSystem() {

        ExtensionModelUtils.setSchemaExtensionsEnabled(false);
        // Passing null makes the helper fall back to the system user context.
        MessageCollector messageCollector = disableAllSchemaExtensions(null);
        if(messageCollector.hasError()) {
            throw BizFailure.createProgrammingFailure("Deleting all schema extensions failed!" + messageCollector.toString());
        }

        IPersistenceReloader loader = (IPersistenceReloader) PortalApplicationContext.getBean("persistenceLifecycleService");
        UserContext systemContext = UserContextUtils.getSystemUserContext();
        // This reload comes after the snapshots are disabled and before the UI extensions are
        // deleted.
        loader.reloadPersistence(systemContext);


        MessageCollector messageCollector2 = deleteAllUIExtensions(null);
        if(messageCollector2.hasError()) {
            throw BizFailure.createProgrammingFailure("Deleting all UI extensions failed!" + messageCollector2.toString());
        }

        // Unlike the one-argument refresh in reloadPersistence, this call passes true.
        FrameworkComponentUtils.refreshFormProviders(systemContext, true);
        // Final check that the flag switched off above is still off after the reload and refresh.
        if (ExtensionModelUtils.schemaExtensionsEnabled()) {
            throw BizFailure.createProgrammingFailure("Schema should not be extended after removeOrDisableAllExtensionsAndRestartSystem");
        }
    }

    public static MessageCollector disableAllSchemaExtensions(UserContext inContext) {
        if(inContext == null) {
           inContext = UserContextUtils.getSystemUserContext();
        }
        PersistenceTemplate tt = new PersistenceTemplate(inContext);
        // Errors inside the callback come back in this collector rather than as an exception, so
        // callers must check hasError.
        MessageCollector mc = tt.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("ModelExtensionSnapshot");

                List snapshots = getHibernateApi().findEntitiesByDomainQuery(dq);
                // Each snapshot is both disabled and cleared for upgrade on restart, and no
                // explicit save is called on any of them.
                for(Object ss : snapshots){
                    ModelExtensionSnapshot snapshot = (ModelExtensionSnapshot) ss;
                    snapshot.setMextssEnabled(false);
                    snapshot.setMextssUpgradeOnRestart(false);
                }
            }
        });

        return mc;
    }

    public static MessageCollector deleteAllUIExtensions(UserContext inContext) {
        if(inContext == null) {
            inContext = UserContextUtils.getSystemUserContext();
        }
        // The instance is fetched once, outside the transaction, and captured by the callback.
        final HibernateApi hibernateApi = HibernateApi.getInstance();
        PersistenceTemplate tt = new PersistenceTemplate(inContext);
        MessageCollector mc = tt.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition");
                // The query has no restriction, so it deletes every variform definition whatever
                // its name or scope.
                hibernateApi.deleteByDomainQuery(dq);
            }
        });

        return mc;
    }

}
