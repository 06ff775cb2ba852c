/*
 * Exercises the embedded-app command's DME handling against the persistence layer. Two tests feed
 * an XML file from test resources straight into processDme and inspect the ModelExtensionSnapshot
 * rows in a system-user transaction. A third builds a zip in memory, injects a manifest into the
 * private field by reflection and stubs processDme to record which entries the zip loop hands
 * over. Each snapshot name gets the current time appended, so queries by name only find rows from
 * the current run.
 */
package com.talbero.argo.presentation.command;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.model.business.ModelExtensionSnapshot;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;
import org.springframework.core.io.ClassPathResource;

/**
 * This test case is used to test the processing of DME files in the EmbedAppSubmitFormCommand class.
 */
public class EmbedAppSubmitFormCommandSaTestSuite extends BaseArgoTestCase {

    @Rule
    public final ExpectedException _exceptionRule = ExpectedException.none();

    private static final Logger LOGGER = Logger.getLogger(EmbedAppSubmitFormCommandSaTestSuite.class);

    public EmbedAppSubmitFormCommandSaTestSuite(String inS) {
        super(inS);
    }

    @Test
    public void testDmeProcessing() {
        EmbedAppSubmitFormCommand cmd = new EmbedAppSubmitFormCommand();
        BizResponse inOutBizResponse = new BizResponse();
        String snapShotName = "testApp " + System.currentTimeMillis();

        // Reads in a good DME file
        try {
            File cnxFile = null;
            cnxFile = new ClassPathResource("testdata/embeddedapp/good-dme.xml").getFile();
            byte[] bytes = Files.readAllBytes(cnxFile.toPath());

            // processDme adds nothing to the response when the import, snapshot creation and flag
            // updates all succeed, so any message here means a step failed.
            cmd.processDme(inOutBizResponse, bytes, snapShotName);
        } catch (IOException inE) {
            LOGGER.error(inE);
            fail(inE.getMessage());
        }

        if (inOutBizResponse.hasError()) {
            LOGGER.error(inOutBizResponse.toLoggableString(UserContextUtils.getSystemUserContext()));
            // The messages are logged first so they show up; the assert then fails with a fixed
            // text because the condition is already known to be true.
            assertFalse("bizResponse has errors", inOutBizResponse.hasError());
        }

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
                query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_ENABLED, true));
                List<ModelExtensionSnapshot> snapshots = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
                // processDme clears the enabled flag on every other snapshot before enabling its
                // own, so a count other than one means that step did not hold.
                if (snapshots.size() != 1) {
                    TestCase.fail("Expected only a single enabled snapshot");
                }
                DomainQuery nameQuery = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
                nameQuery.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_SNAP_SHOT_NAME, snapShotName));
                nameQuery.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_ENABLED, true));
                // Matching on name and enabled together checks that the single enabled row is the
                // one this run created, not one left from an earlier run.
                List<ModelExtensionSnapshot> ownSnapshots = HibernateApi.getInstance().findEntitiesByDomainQuery(nameQuery);
                if (ownSnapshots.size() != 1) {
                    TestCase.fail("Expected the imported snapshot to be the enabled snapshot");
                }
                ModelExtensionSnapshot snapshot = snapshots.get(0);
                // processDme sets the upgrade-on-restart flag together with the enabled flag, so
                // the enabled snapshot must carry it.
                TestCase.assertTrue("Expected enabled on restart to be set to true", snapshot.getMextssUpgradeOnRestart());
            }
        });
        assertFalse("messageCollector has errors", messageCollector.hasError());
    }

    @Test
    public void testDmeFileMatchedByWholeName() throws Exception {
        // "dme.xml" is part of the listed "my-dme.xml" but is another file, so only the listed one
        // is imported.
        final List<String> imported = new ArrayList<>();
        // The anonymous subclass replaces the import with a recorder, so the test needs no import
        // facade and sees only which entries the zip loop selected.
        EmbedAppSubmitFormCommand cmd = new EmbedAppSubmitFormCommand() {
            @Override
            protected void processDme(BizResponse inOutBizResponse, byte[] inCurrentDme, String inSnapshotName) {
                imported.add(new String(inCurrentDme, StandardCharsets.UTF_8));
            }
        };
        // _manifest is normally filled by doBeforeSubmit; setting it here lets processDmeFile run
        // on its own. The manifest lists one DME artifact, my-dme.xml.
        Field manifest = EmbedAppSubmitFormCommand.class.getDeclaredField("_manifest");
        manifest.setAccessible(true);
        manifest.set(cmd, new Gson().fromJson("{\"artifacts\":{\"domain-model-extension\":[{\"name\":\"my-dme.xml\"}]}}", JsonObject.class));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream zipOut = new ZipOutputStream(zip)) {
            // Each entry's content is its own path, so the recorded string shows which entry was
            // read. app/dme.xml has base name dme.xml, which differs from my-dme.xml, so only
            // app/my-dme.xml should be passed on.
            for (String entryName : new String[]{"app/dme.xml", "app/my-dme.xml"}) {
                zipOut.putNextEntry(new ZipEntry(entryName));
                zipOut.write(entryName.getBytes(StandardCharsets.UTF_8));
                zipOut.closeEntry();
            }
        }
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoAssetsField.DA_BYTE_ARRAY, zip.toByteArray());
        // processDmeFile builds the snapshot name from DA_ID, so it must be present even though
        // the stub ignores the name.
        changes.setFieldChange(ArgoAssetsField.DA_ID, "app");

        // The snapshot name is translated, which needs a request context.
        PresentationContextUtils.getRequestContextManager().setContext(createRequestContext());
        try {
            cmd.processDmeFile(new BizResponse(), changes);
        } finally {
            PresentationContextUtils.getRequestContextManager().clearContext();
        }
        // processDmeFile calls processDme once per matching entry, so a wrongly matched second
        // entry would make the list two long.
        assertEquals(Collections.singletonList("app/my-dme.xml"), imported);
    }

    @Test
    public void testDmeProcessingBadDME() {
        EmbedAppSubmitFormCommand cmd = new EmbedAppSubmitFormCommand();
        BizResponse inOutBizResponse = new BizResponse();
        String snapShotName = "testApp " + System.currentTimeMillis();

        try {
            File cnxFile = null;
            cnxFile = new ClassPathResource("testdata/embeddedapp/bad-dme.xml").getFile();
            byte[] bytes = Files.readAllBytes(cnxFile.toPath());

            // For a DME that fails import, processDme appends the import messages and returns
            // before any snapshot is created.
            cmd.processDme(inOutBizResponse, bytes, snapShotName);

        } catch (IOException inE) {
            LOGGER.error(inE);
            fail(inE.getMessage());
        }

        assertTrue("bizResponse should have errors", inOutBizResponse.hasError());
        // The first message's key is expected to be the naming-prefix validation error that the
        // import raises for this file.
        assertEquals("ERROR_VALIDATION_NAMING_PREFIX", inOutBizResponse.getMessages().get(0).getMessageKey().getKey());

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
                query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_SNAP_SHOT_NAME, snapShotName));
                List<ModelExtensionSnapshot> snapshots = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
                // Because the early return skipped snapshot creation, no row with this run's name
                // should exist.
                if (snapshots.size() != 0) {
                    TestCase.fail("Did not expect the snapshot to be created");
                }
            }
        });
    }
}
