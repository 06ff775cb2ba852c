/*
 * Deploys extension packages stored as ZIP digital assets when the server starts. initialize
 * resolves the lib and apex directories, loads every ZIP-format DigitalAsset in a system-user
 * transaction and passes the list to processZipUploads. processZipUploads reads each archive's
 * manifest and walks its entries once, sending each entry to a handler chosen by the entry's base
 * file name. The handlers store a changed Groovy script as a global extension, write a changed jar
 * into the lib directory, or copy entries under an updated plugin folder into that plugin's
 * directory. The directory fields are set in initialize before any upload is processed.
 */
package com.talbero.argo;

import com.google.gson.JsonObject;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.util.EmbedAppDeployUtils;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * A lifecycle service that will manage the groovies, jars and web artifacts of the extensions zip uploads.
 */
public class EmbedAppDeployLifecycleService extends AbstractLifecycleService {

    /**
     * Processes Groovy file upload, and creates the extension within APEX
     *
     * If the groovy does not already exist or the content of the existing groovy is different than the new one
     * then add new groovy, else skip the groovy.
     */
    public void processGroovyFile(ZipInputStream inStream, ZipEntry inZipEntry, String inGroovyType) {
        // The entry is read fully into memory in 2048-byte chunks. ZipInputStream.read stops at
        // the end of the current entry, so only this script's bytes are collected.
        byte[] buffer = new byte[2048];
        // The extension name is the entry's base file name without its extension. For example,
        // entry "scripts/MyHook.groovy" gives "MyHook".
        String groovyName = FilenameUtils.removeExtension(new File(inZipEntry.getName()).getName());
        int len = 0;
        byte[] currentGroovy = null;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            while ((len = inStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            currentGroovy = outputStream.toByteArray();
        } catch (Exception inE) {
            // If reading fails, the script is skipped and no extension is created or changed.
            LOGGER.error("Error while processing Groovy file: " + groovyName);
            return;
        }

        Extension existingExtension = Extension.findExtension(groovyName, ScopeCoordinates.GLOBAL_SCOPE);
        // A byte-for-byte comparison decides whether to write. A missing extension or any
        // differing byte causes a create or update at global scope, while identical bytes leave
        // the stored extension untouched, so redeploying the same zip does not rewrite unchanged
        // scripts.
        if (existingExtension == null || !Arrays.equals(existingExtension.getExtContents(), currentGroovy)) {
            Extension.createOrUpdateAtHighLevel(groovyName, ExtensionLanguageEnum.GROOVY, inGroovyType,
                    currentGroovy, ScopeCoordinates.GLOBAL_SCOPE);
        }
    }

    /**
     * Processes the Jar file upload, and checks whether the jar needs to be written before writing it
     * to the lib directory.
     */
    public void processJarFile(ZipInputStream inStream, ZipEntry inZipEntry) {
        byte[] buffer = new byte[2048];
        // Unlike groovy names, the jar name keeps its extension. For example, "lib/foo.jar" gives
        // "foo.jar", which becomes the file name in the lib directory.
        String jarName = new File(inZipEntry.getName()).getName();

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        try {
            int len = 0;
            while ((len = inStream.read(buffer)) > 0) {
                byteOutputStream.write(buffer, 0, len);
            }
            byte[] newJarFile = byteOutputStream.toByteArray();
            String possibleFilePath = APEX_WEBINF_LIB_DIRECTORY_PATH + "/" + jarName;
               // The helper gets the candidate path and the new bytes and returns whether the jar
               // must be written. When it returns false, nothing on disk changes.
               boolean writeToFileSystem = EmbedAppDeployUtils.needToWriteJarToFileSystem(possibleFilePath,
                       newJarFile);
               if (writeToFileSystem) {
                   File newJar = new File(_libDirectory, jarName);
                   // FileOutputStream truncates an existing file of the same name, so the old jar
                   // is replaced completely.
                   FileOutputStream fileOutputStream = new FileOutputStream(newJar);
                   fileOutputStream.write(newJarFile);
                   fileOutputStream.close();
               }
               byteOutputStream.close();
        } catch (Exception inE) {
            // A failure in reading, the helper or the write is logged with the jar name only, and
            // the caller goes on with the next zip entry.
            LOGGER.error("Error while processing Jar file: " + jarName);
        }
    }

    /**
     * Processes the artifact upload, and all of its relevant contents and creates the contents within
     * the given plugin's archive within the Apex directory structure.
     */
    public void processWebArtifactContent(ZipInputStream inStream, ZipEntry inZipEntry, String inPluginWebArchive,
                                               String inPluginDirectoryName) {
        byte[] buffer = new byte[2048];
        String contentsName = new File(inZipEntry.getName()).getName();
        // The target is the apex path constant followed by the web archive name that
        // processZipUploads last matched.
        String newPluginsPath = APEX_DIRECTORY_PATH + inPluginWebArchive;
        // The first occurrence of the plugin entry name is removed to get a path relative to the
        // plugin folder. For example, plugin entry "myplugin/" and entry "myplugin/js/app.js" give
        // "js/app.js".
        String relativeContentsName = inZipEntry.getName().replaceFirst(inPluginDirectoryName, "");
        File pluginDirectory = EmbedAppDeployUtils.getFileFromFileSystem(newPluginsPath);
        File newFile = new File(pluginDirectory, relativeContentsName);
        try {
            // Canonical paths are compared, so an entry whose name uses ".." or otherwise resolves
            // outside the plugin directory is rejected before anything is created. If
            // canonicalisation itself fails, the entry is also skipped.
            if (!isInsideDirectory(pluginDirectory, newFile)) {
                LOGGER.error("Artifact entry resolves outside of the plugin directory: " + inZipEntry.getName());
                return;
            }
        } catch (IOException inE) {
            LOGGER.error("Error while processing artifact file: " + contentsName);
            return;
        }
        // A directory entry creates only its last level with mkdir. A file entry whose parent
        // directory does not yet exist fails to open, and that failure is only logged.
        if (inZipEntry.isDirectory()) {
            newFile.mkdir();
        } else {
            try (FileOutputStream fileOutput = new FileOutputStream(newFile)) {
                int len = 0;
                while ((len = inStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, len);
                }
            } catch (Exception inE) {
                LOGGER.error("Error while processing artifact file: " + contentsName);
            }
        }
    }

    /**
     * Processes the extension zip upload and handles creating the extensions, jars and artifacts for the
     * web app plugins. The zip uploaded is iterated through and if the zip entries match groovies, jars or plugin
     * names that are listed in the manifest file then the relative create or override logic is invoked which will
     * create the appropriate extensions, jars and web app plugin contents.
     *
     * @param inZipUploads list of DigitalAssets that contain the zip bytes as a byte array.
     */
    public void processZipUploads(List<DigitalAsset> inZipUploads) {
        // fileName is declared outside the loop so that the IOException handler can name the entry
        // being read when the failure happened.
        String fileName = "";
        byte[] buffer = new byte[2048];
        for (DigitalAsset upload : inZipUploads) {
            List<String> pluginWebArchives = null;
            Map<String, String> groovyTypeMapping = new HashMap<>();
            List<String> jarFiles = new ArrayList<>();
            // An asset with no byte array is skipped. The manifest and its lists are read only for
            // assets that have bytes.
            if (upload.getDaByteArray() != null) {
                try (ZipInputStream zi = new ZipInputStream(new ByteArrayInputStream(upload.getDaByteArray()))) {
                    // The manifest is read from the same byte array, separately from the
                    // ZipInputStream used for the entry walk. Its "artifacts" object supplies the
                    // web archive, groovy and jar lists that route the entries.
                    JsonObject manifestJSON = EmbedAppDeployUtils.getManifestFromByteArray(upload.getDaByteArray());
                    JsonObject artifacts = manifestJSON.get("artifacts")
                                                              .getAsJsonObject();
                    pluginWebArchives = EmbedAppDeployUtils.getWebArchivesFromJson(artifacts);
                    groovyTypeMapping = EmbedAppDeployUtils.getGrooviesFromJson(artifacts);
                    jarFiles = EmbedAppDeployUtils.getJarsFromJson(artifacts);
                    ZipEntry zipEntry = null;
                    Path artifactsDirectory = null;
                    String pluginDirectoryName = null;

                    String pluginWebArchive = "";
                    // Entries are matched in this order: a listed web archive name, a path under
                    // the current plugin directory, a listed jar, then a listed groovy. An entry
                    // that matches none of these is skipped.
                    while ((zipEntry = zi.getNextEntry()) != null) {
                        Path pluginDirectoryPath = null;
                        // pluginDirectoryName is set only when a listed web archive needs an
                        // update. Until that happens, no entry is treated as artifact content.
                        if (pluginDirectoryName != null) {
                            pluginDirectoryPath = Paths.get(pluginDirectoryName);
                        }
                        Path file = Paths.get(zipEntry.getName());
                        fileName = new File(zipEntry.getName()).getName();
                        // Matching uses the base name. For example, entry "myplugin/" has base
                        // name "myplugin", and that is the name checked against the manifest list.
                        if (pluginWebArchives.contains(fileName)) {
                            pluginWebArchive = fileName;
                            String possibleApexAppManifestPath = APEX_DIRECTORY_PATH + fileName + "/manifest.json";
                            // The helper compares the uploaded manifest with the manifest at the
                            // apex path for this archive. Only when it reports an update is the
                            // plugin directory created and remembered.
                            if (EmbedAppDeployUtils.hasWebArtifactUpdate(manifestJSON, fileName,
                                    possibleApexAppManifestPath)) {
                                pluginDirectoryName = zipEntry.getName();
                                File pluginDirectory = new File(_apexDirectory.getAbsolutePath() + "//" + fileName);
                                pluginDirectory.mkdirs();
                            }
                        } else if (pluginDirectoryPath != null && file.startsWith(pluginDirectoryPath)) {
                            processWebArtifactContent(zi, zipEntry, pluginWebArchive, pluginDirectoryName);
                        } else if (jarFiles.contains(fileName)) {
                            processJarFile(zi, zipEntry);
                        } else if (groovyTypeMapping.containsKey(fileName)) {
                            String groovyType = groovyTypeMapping.get(fileName);
                            processGroovyFile(zi, zipEntry, groovyType);
                        }
                    }
                } catch (IOException ioE) {
                    // An IOException ends only the current upload, and the for loop continues with
                    // the next asset.
                    LOGGER.error("Exception while processing zip entry: " + fileName + ioE);
                } catch (Exception e) {
                    // Any other exception also ends only the current upload. One example is a
                    // manifest with no "artifacts" object, which fails on getAsJsonObject.
                    LOGGER.error("Exception while closing input stream: ", e);
                }
            }
        }
    }

    @Override
    public void initialize(IServerConfig inConfig) {
        // Both directories are resolved before the query runs. If either cannot be resolved, the
        // method returns without deploying anything.
        _libDirectory = EmbedAppDeployUtils.getFileFromFileSystem(APEX_WEBINF_LIB_DIRECTORY_PATH);
        _apexDirectory = EmbedAppDeployUtils.getFileFromFileSystem(APEX_DIRECTORY_PATH);
        if (_libDirectory == null || _apexDirectory == null) {
            LOGGER.error("Could not resolve apex directory or apex lib directory");
            return;
        }
        // The query and all entry processing run inside one persistence callback under the system
        // user context.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
                // Only digital assets whose format is ZIP are loaded.
                dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.ZIP));
                List<DigitalAsset> zipUploads = HibernateApi.getInstance()
                                                                                 .findEntitiesByDomainQuery(dq);
                processZipUploads(zipUploads);
            }
        });
        // Errors collected during the transaction are logged, not thrown.
        if (messageCollector.hasError()){
            LOGGER.error(messageCollector.toLoggableString(UserContextUtils.getSystemUserContext()));
        }
    }

    /**
     * Nothing is released on shutdown, because the service holds only two directory references.
     */
    @Override
    public void dispose(IServerConfig inConfig) {
    }

    private static boolean isInsideDirectory(File inDirectory, File inFile) throws IOException {
        // A null directory is replaced by new File(""), whose canonical form is the working
        // directory.
        Path base = (inDirectory != null ? inDirectory : new File("")).getCanonicalFile().toPath();
        // Path.startsWith compares name elements, so a file that is the directory itself counts as
        // inside it.
        return inFile.getCanonicalFile().toPath().startsWith(base);
    }

    private static final Logger LOGGER = Logger.getLogger(EmbedAppDeployLifecycleService.class);
    /**
     * These relative path constants are resolved through the utility, and the apex constant is
     * also used as a prefix for web archive and manifest paths.
     */
    private static final String APEX_WEBINF_LIB_DIRECTORY_PATH = "/../lib";
    private static final String APEX_DIRECTORY_PATH = "/../../";
    private File _libDirectory;
    private File _apexDirectory;
}
