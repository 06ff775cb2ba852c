package com.talbero.argo.presentation.command;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.util.EmbedAppDeployUtils;
import com.talbero.extension.model.business.ModelExtensionSnapshot;
import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.data.exchange.portal.IGenericEntityImportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * This command is used when saving a Digital Asset that holds an embedded application package.
 */
public class EmbedAppSubmitFormCommand extends SubmitFormCommand {
    //Manifest as a JSON Object
    private JsonObject _manifest;



    private static final Logger LOGGER = Logger.getLogger(EmbedAppSubmitFormCommand.class);

    /**
     * Sets the Digital Asset fields
     *
     * @param inEntityName name of the entity being updated.
     * @param inEntityGkey gkey of the entity being updated.
     * @param inOutFieldChanges field changes for entity.
     */
    @Override
    public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        // The base class runs first, so the returned response holds its messages as well as any
        // manifest violation added below.
        BizResponse bizResponse = super.doBeforeSubmit(inEntityName, inEntityGkey, inOutFieldChanges);

        // Get the uploaded file, which is a zip.  We need to get the manifest from the zip file.
        byte[] inputData = (byte[]) inOutFieldChanges.getFieldChange(ArgoAssetsField.DA_BYTE_ARRAY).getNewValue();
        try {
            // The manifest is kept on this instance because doAfterSubmit reads its artifacts
            // later, so processDmeFile only works after doBeforeSubmit has run on the same
            // command.
            _manifest = EmbedAppDeployUtils.getManifestFromByteArray(inputData);

            // If any required manifest key is missing, this throws and none of the manifest values
            // are copied into the field changes.
            Map<MetafieldId, String> newFields = verifyManifest(_manifest);
            //setting Manifest Values back to the fieldChanges.
            for (Map.Entry<MetafieldId, String> entry : newFields.entrySet()) {
                    // Manifest values replace whatever the user typed for title, source,
                    // description and id.
                    inOutFieldChanges.setFieldChange(entry.getKey(), entry.getValue());
            }

        } catch(BizViolation inBiz) {
            // The violation is added to the response instead of being rethrown, so this method
            // always returns the response.
            bizResponse.appendMessage(inBiz);
        }
        return bizResponse;
    }

    /**
     * Processes the DME files of the uploaded package when the Digital Asset is saved.
     *
     * @param inOutBizResponse This is the outbound response from calling submit form.
     * @param inEntityName name of the entity being updated.
     * @param inEntityGkey gkey of the entity being updated.
     * @param inOutFieldChanges field changes for entity.
     */
    @Override
    public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);

        // Process the DME files listed in the manifest.
        processDmeFile(inOutBizResponse, inOutFieldChanges);

        // See if the reload worked or not and update the outcome on the Digital Asset.
        String status = "";
        String errors = "";

        // Any error in the response marks the asset as not fully deployed, whether it came from
        // the base submit or from DME processing.
        if (inOutBizResponse.hasError()) {
            status = "Not fully deployed";
            errors = inOutBizResponse.toLoggableString(getRequestContext().getUserContext());
        } else {
            status = "Uploaded OK";
        }

        final String finalStatus = status;
        final String finalError = errors.toString();
        // The status update runs as the system user in its own transaction, separate from the form
        // submit.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Serializable key = inOutBizResponse.getCreatedPrimaryKey();
                DigitalAsset da = HibernateApi.getInstance().load(DigitalAsset.class, key);
                da.setFieldValue(ArgoAssetsField.DA_SHORT_DESCRIPTION,finalStatus);
                // The error text is appended even on success, so a description "readme" becomes
                // "readme\n:" when errors is empty.
                String desc = da.getDaDescription()+"\n:"+finalError;

                
                // A 300-character description is cut to its first 254 characters.
                if(desc.length()>255){
                    desc=desc.substring(0,254);
                }

                da.setFieldValue(ArgoAssetsField.DA_DESCRIPTION,desc);
            }
        });
        // A failure to save the status is added to the response, so it can trigger the dialog
        // below.
        if (messageCollector.hasError()) {
            MessageCollectorUtils.appendMessages(inOutBizResponse, messageCollector);
            LOGGER.error(messageCollector.toLoggableString(UserContextUtils.getSystemUserContext()));
        }

        // One dialog covers errors from every earlier step.
        if (inOutBizResponse.hasError())    {
            MessageDialog.showMessageDialog(inOutBizResponse,
                                            ArgoPropertyKeys.ERROR_PROCESSING_DME,
                                            FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }

    }

    //Checking the running version against the supported versions from manifest.
    public boolean verifyApplicationVersionCompatibility(JsonObject inManifest, String inCurrentVersion) throws BizViolation {
        //if running N4 version is not a development version
        if(inCurrentVersion != null && !inCurrentVersion.contains("dev")) {
            // Any exception here is logged and ends the whole check, including a non-numeric part
            // such as "1a", a missing array or an array entry that is not a string. The remaining
            // entries are skipped and the violation below is thrown.
            try {
                //split the current version number with .
                String[] myTestVersionSplit = inCurrentVersion.split("\\.");
                int myTestVersionLength = myTestVersionSplit.length;
                JsonArray supportedVersions = inManifest.getAsJsonArray("supported_n4_versions");
                //get each json_element inside supported_n4_versions and split it with "," and inside it inside for loop split it with "."
                //We will iterate through each element in supported array, splitting it by "," and then each substring will be used for extracting version comparison parameters
                for (int i=0; i<supportedVersions.size(); i++) {
                    String majorVersions = inManifest.getAsJsonArray("supported_n4_versions").get(i).getAsString();
                    //split each subvalue by , this will return the value listed by , and then again iterate and split it on .
                    for (String version:majorVersions.split(",")) {
                        //split by . and find the length of the array which is returned after splitting
                        String[] versionValues = version.split("\\.");
                        // Running "3.8" against "3.8.0" compares three parts, 3=3, 8=8 and 0=0, so
                        // it matches.
                        int length = Math.max(versionValues.length, myTestVersionLength);
                        //iterate up to the long number and get the value (String) and convert into number and
                        // compare the current version numbers
                        for (int x=0; x<length; x++) {
                            boolean plusSeen = false;
                            int myVersionCurrValue = 0;
                            if(x < myTestVersionLength) {
                                myVersionCurrValue = Integer.parseInt(myTestVersionSplit[x]);
                            }
                            int jsonVersionCurrValue = 0;
                            if(x < versionValues.length) {
                                if(versionValues[x].contains("+")) {
                                    String[] value = versionValues[x].split("\\+");
                                    jsonVersionCurrValue = Integer.parseInt(value[0]);
                                    // Only the digits before "+" are compared, and any text after
                                    // it is ignored.
                                    plusSeen = true;
                                } else {
                                    jsonVersionCurrValue = Integer.parseInt(versionValues[x]);
                                }
                            }
                            int lengthLimit = length - 1;
                            // Supported when all parts match, or when a "+" part is reached and the running value is not lower
                            if((lengthLimit == x &&  myVersionCurrValue == jsonVersionCurrValue) || (myVersionCurrValue >= jsonVersionCurrValue) && plusSeen)  {
                                return true;
                            } else if(myVersionCurrValue != jsonVersionCurrValue) {
                                // The first unequal part ends this version, and checking moves on
                                // to the next comma-separated value.
                                break;
                            }

                        }
                    }
                }

            } catch (Exception inE) {
                LOGGER.error("Error while checking uploaded application's compatibility with N4 Version", inE);
            }
        } else {
            // A null version or a dev build needs an exact string match with one array entry. A
            // null version never matches, so it always ends in the violation.
            JsonArray supportedVersions = inManifest.getAsJsonArray("supported_n4_versions");
            for (int i=0; i<supportedVersions.size(); i++) {
                String version = inManifest.getAsJsonArray("supported_n4_versions").get(i).getAsString();
                if(version.equals(inCurrentVersion))
                    return true;
            }
        }
        throw BizViolation.create(ArgoPropertyKeys.INVALID_MANIFEST_N4_VERSION_INCOMPATIBILITY, null);

    }

    /**
     * Read the manifest.json file extracting data that appears in the screen fields.
     * If this fails, that means the manifest will not load, and therefore can not be installed
     *
     * @param inManifest - a JsonObject containing the Manifest.
     * @return fieldMapping - a Field to value mapping for setting Digital Asset meta fields.
     */
    public  Map<MetafieldId, String> verifyManifest(JsonObject inManifest) throws BizViolation {
        Map<MetafieldId, String> fieldMapping=null;
        try{
            fieldMapping= new HashMap<>();
            // A missing key makes get return null, and an object or array value makes getAsString
            // throw. Both end in the violation below.
            String name = inManifest.get("name").getAsString();
            fieldMapping.put(ArgoAssetsField.DA_TITLE,name);
            String vendor = inManifest.get("vendor").getAsString();
            fieldMapping.put(ArgoAssetsField.DA_SOURCE,vendor);
            String readme = inManifest.get("readme").getAsString();
            fieldMapping.put(ArgoAssetsField.DA_DESCRIPTION,readme);
            String version = inManifest.get("version").getAsString();
            // The id joins name and version, so "Demo" and "1.2" give "Demo : 1.2".
            fieldMapping.put(ArgoAssetsField.DA_ID,name+" : "+version);
            fieldMapping.put(ArgoBizMetafield.EMBED_APP_UPLOAD_PATH,"");
        } catch(Exception inE) {
            LOGGER.error("Error with manifest.json file while retrieving fields", inE);
            throw BizViolation.create(ArgoPropertyKeys.INVALID_MANIFEST_MISSING_FIELDS, null);
        }
        return fieldMapping;
    }

    /**
     * Gets the manifest.json and retrieves all the DME files that reside in the package.  Loops through all the
     * DME files, unzips, and processes one at a time.  If there is a failure, no worries.  Continue to process
     * until all have been processed. We will notify the errors that occurred.
     *
     * @param inOutBizResponse This is the outbound response from calling submit form.
     * @param inOutFieldChanges field changes for entity.
     */
    public void processDmeFile(BizResponse inOutBizResponse, FieldChanges inOutFieldChanges) {
        // This needs the manifest stored by doBeforeSubmit.
        JsonObject artifacts = _manifest.get("artifacts").getAsJsonObject();
        List<String> dmeFiles = EmbedAppDeployUtils.getDmesFromJson(artifacts);
        byte[] zipdata = (byte[]) inOutFieldChanges.getFieldChange(ArgoAssetsField.DA_BYTE_ARRAY).getNewValue();

        // We need to loop through all the DME files.
        for (String dmeFile : dmeFiles) {
            // The archive is reopened from the byte array for every listed DME, so the whole zip
            // is scanned once per DME.
            try (ZipInputStream zipInput = new ZipInputStream(new ByteArrayInputStream(zipdata))) {

                ZipEntry zipEntry = null;

                String pluginDirectoryName=null;

                while ((zipEntry = zipInput.getNextEntry()) != null) {
                    Path pluginDirectoryPath=null;
                    if(pluginDirectoryName!=null){
                        pluginDirectoryPath =  Paths.get(pluginDirectoryName);
                    }
                    Path filePath = Paths.get(zipEntry.getName());

                    String fileName = new File(zipEntry.getName()).getName();

                    // Matching is by base name. Any entry whose base name equals the listed
                    // file's base name is read and imported, and every match is imported.
                    if (new File(dmeFile).getName().equals(fileName)) {
                        final int BUFFER_SIZE = 2048;
                        byte[] buffer = new byte[BUFFER_SIZE];

                        String dmeName = FilenameUtils.removeExtension(new File(dmeFile).getName());

                        int len = 0;
                        byte[] currentDme = null;

                        // Do not want to hold up the outstanding DME files.  Process them until all the DME files
                        // are processed.  If one DME file has issues during deployment, notify the admin.
                        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                            // Reading stops at the end of the current entry, not at the end of the
                            // archive.
                            while ((len = zipInput.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, len);
                            }

                            currentDme = outputStream.toByteArray();

                            // The name is the translated label, then the asset id set in
                            // doBeforeSubmit, then the current millis, so the label is followed by
                            // "Demo : 1.2 1700000000000".
                            final String snapshotName = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.LABEL_ARGO_EMBEDDED_APP_SNAPHOT_NAME) + ((String) inOutFieldChanges.getFieldChange(ArgoAssetsField.DA_ID).getNewValue()) + " " + System.currentTimeMillis();
                            processDme(inOutBizResponse, currentDme, snapshotName);

                        } catch (IOException inE) {
                            // A read failure is reported under this DME's name, and the scan goes
                            // on with the next entry.
                            inOutBizResponse.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.ERROR_UPLOADING_DME,null, new String[] {dmeName});

                            LOGGER.error("Error while processing Domain Model Extension file:"+dmeName, inE);
                        }
                    }
                }
            } catch (IOException inE) {
                // An archive-level failure ends only this DME's scan, and the next listed DME is
                // still tried.
                inOutBizResponse.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.ERROR_UPLOADING_DMES,null, null);

                LOGGER.error("Error while processing Domain Model Extension files", inE);
            }
        }
    }

    /**
     * Now we have the current DME.  Process it by calling the Generic Import Facade.  This takes the XML as a
     * String and results in flipping the switch for the DME to be picked up on the next N4 service restart.
     *
     * @param inOutBizResponse This is the outbound response from calling submit form.
     * @param inCurrentDme The current DME being processed as a byte array.
     * @param inSnapshotName The name given to the created snapshot.
     */
    protected void processDme(BizResponse inOutBizResponse, byte[] inCurrentDme, final String inSnapshotName) {
        // Null or empty content is skipped without adding any message.
        if ((inCurrentDme != null) && (inCurrentDme.length != 0)) {
            final IGenericEntityImportBizFacade entityImportBizFacade = (IGenericEntityImportBizFacade) PortalApplicationContext.getBean("genericEntityImportBizFacade");

            // The bytes are decoded as UTF-8.
            IMultiEntityImportResponse entityResponse = entityImportBizFacade.importMultipleEntityXml(UserContextUtils.getSystemUserContext(), new String(inCurrentDme, StandardCharsets.UTF_8));

            MessageCollector respMc = entityResponse.getMessages();
            // On import errors, this returns before any snapshot is created.
            if (respMc.hasError()) {
                MessageCollectorUtils.appendMessages(inOutBizResponse, respMc);

                LOGGER.error(respMc.toLoggableString(UserContextUtils.getSystemUserContext()));

                return;
            }

            // Create a new snapshot of the extended model.
            final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            final ISchemaSnapshotBizFacade schemaSnapshotBizFacade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");
            final Serializable gkey = schemaSnapshotBizFacade.createSnapshot(UserContextUtils.getSystemUserContext(), mc);

            if (mc.hasError()) {
                MessageCollectorUtils.appendMessages(inOutBizResponse, mc);

                LOGGER.error(mc.toLoggableString(UserContextUtils.getSystemUserContext()));

                return;
            }

            // We need to update the snapshot name.
            // Plus, we must set the upgrade on restart to have the update grab the changes on restart.
            PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
            // Each successful DME creates its own snapshot, so after several DMEs only the last
            // one processed stays enabled.
            MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    //undo enabled flag on any other captured models.
                    DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
                    // Other snapshots are turned off before the new one is turned on. Reversing
                    // the order would switch the new snapshot off again if it were already
                    // enabled.
                    query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_ENABLED, true));
                    final List<ModelExtensionSnapshot> snapshots = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
                    for (ModelExtensionSnapshot snapshot : snapshots) {
                        snapshot.setMextssEnabled(false);
                        snapshot.setMextssUpgradeOnRestart(false);
                    }


                    final ModelExtensionSnapshot ss = ModelExtensionSnapshot.load(gkey);
                    ss.setMextssEnabled(true);
                    ss.setMextssUpgradeOnRestart(true);
                    ss.setMextssSnapShotName(inSnapshotName);
                }
            });
            if (messageCollector.hasError()) {
                MessageCollectorUtils.appendMessages(inOutBizResponse, messageCollector);

                LOGGER.error(messageCollector.toLoggableString(UserContextUtils.getSystemUserContext()));

                return;
            }        }
    }
}
