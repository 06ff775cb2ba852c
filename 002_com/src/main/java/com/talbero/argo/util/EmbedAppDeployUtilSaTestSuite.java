/*
 * Tests the static helpers of EmbedAppDeployUtils with JUnit 4: reading a manifest JSON from
 * archive bytes or from a file, pulling the names listed under "web", "jar" and "groovy", finding
 * files, and deciding whether a jar or web artifact has to be written. Inputs are loaded from the
 * classpath through BaseArgoTestCase or Spring's DefaultResourceLoader, or are built in place with
 * Gson. The ExpectedException rule verifies a failure message, so the call that should fail has to
 * be the last statement in its test.
 */
package com.talbero.argo.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.BizViolation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * Tests the methods in EmbedAppDeployUtils
 */
public class EmbedAppDeployUtilSaTestSuite {

    /**
     * The rule starts with no expectation; a test arms it just before the failing call, and then
     * passes only if an exception whose message contains the given text escapes the test method.
     */
    @Rule
    public final ExpectedException _exceptionRule = ExpectedException.none();

    private static final Logger LOGGER = Logger.getLogger(EmbedAppDeployUtilSaTestSuite.class);

    @Test
    public void testGetManifestFromByteArray() throws BizViolation, IOException {
        // The archive on the classpath is expected to yield a manifest, so the result must be
        // non-null.
        byte[] goodManifest = BaseArgoTestCase.loadBinaryFileFromClasspath("TEST_EMBED_APP.zip");
        Assert.assertNotNull(EmbedAppDeployUtils.getManifestFromByteArray(goodManifest));

        byte[] testByteArray = new byte[10];
        // The test expects the ten-byte array to be rejected with a message containing the
        // invalid-manifest property key; nothing after the next call would run.
        _exceptionRule.expectMessage(ArgoPropertyKeys.INVALID_MANIFEST_EMBED_APP.getKey());
        EmbedAppDeployUtils.getManifestFromByteArray(testByteArray);
    }

    @Test
    public void testGetWebArchivesFromJson() {
        // Builds {"web":[{"name":"test-web-folder"}]}; the helper is expected to return the list
        // of the entries' name values.
        JsonObject webFolder = new JsonObject();
        webFolder.addProperty("name", "test-web-folder");
        JsonArray testWebArtifacts = new JsonArray();
        testWebArtifacts.add(webFolder);
        JsonObject testJsonObject = new JsonObject();
        testJsonObject.add("web", testWebArtifacts);
        List<String> resultingList = new ArrayList<>();
        resultingList.add("test-web-folder");
        Assert.assertEquals(resultingList, EmbedAppDeployUtils.getWebArchivesFromJson(testJsonObject));

        // When the same array is stored under another key, the result is an empty list, not null.
        testJsonObject = new JsonObject();
        testJsonObject.add("not-named-web", testWebArtifacts);
        Assert.assertEquals(new ArrayList(), EmbedAppDeployUtils.getWebArchivesFromJson(testJsonObject));
    }

    @Test
    public void testGetGrooviesFromJson() {
        // Builds {"groovy":[{"name":..., "type":...}]}; the expected result maps each entry's name
        // to its type.
        JsonObject groovyObject = new JsonObject();
        groovyObject.addProperty("name", "test-groovy-name");
        groovyObject.addProperty("type", "test-groovy-test");
        JsonArray testGroovyJsonArray = new JsonArray();
        testGroovyJsonArray.add(groovyObject);
        JsonObject testGrooviesObject = new JsonObject();
        testGrooviesObject.add("groovy", testGroovyJsonArray);

        Map<String, String> groovyTypeMapping = new HashMap<>();
        groovyTypeMapping.put("test-groovy-name", "test-groovy-test");
        Assert.assertEquals(groovyTypeMapping, EmbedAppDeployUtils.getGrooviesFromJson(testGrooviesObject));

        // Without a "groovy" key, an empty map is expected.
        testGrooviesObject = new JsonObject();
        testGrooviesObject.add("not-named-groovy", testGroovyJsonArray);
        Assert.assertEquals(new HashMap(), EmbedAppDeployUtils.getGrooviesFromJson(testGrooviesObject));
    }

    @Test
    public void testGetJarsFromJson() {
        // Builds {"jar":[{"name":"test-jar-name"}]}; the expected result is the list of names, or
        // an empty list when the key is absent.
        JsonObject groovyObject = new JsonObject();
        groovyObject.addProperty("name", "test-jar-name");
        JsonArray testJarsJsonArray = new JsonArray();
        testJarsJsonArray.add(groovyObject);
        JsonObject testGrooviesObject = new JsonObject();
        testGrooviesObject.add("jar", testJarsJsonArray);

        List<String> resultingList = new ArrayList<>();
        resultingList.add("test-jar-name");
        Assert.assertEquals(resultingList, EmbedAppDeployUtils.getJarsFromJson(testGrooviesObject));

        testGrooviesObject = new JsonObject();
        testGrooviesObject.add("not-named-jar", testJarsJsonArray);

        Assert.assertEquals(new ArrayList(), EmbedAppDeployUtils.getJarsFromJson(testGrooviesObject));
    }

    @Test
    public void testGetFileSystemManifest() {
        // test get file system manifest and see if we can parse the manifest
        DefaultResourceLoader loader = new DefaultResourceLoader();
        // The path has no prefix, so DefaultResourceLoader resolves it as a classpath resource;
        // getFile succeeds only when that resource lies on the file system.
        Resource resource = loader.getResource("testdata/manifest.json");
        try {
            // If the resource does not resolve to a file, the IOException is logged and the test
            // fails.
            File manifestFile = resource.getFile();
            Assert.assertNotNull(EmbedAppDeployUtils.getFileSystemManifest(manifestFile));
        } catch (IOException inE) {
            LOGGER.error("Error retrieving manifest.json file", inE);
            Assert.fail("Error retrieving manifest.json file: " + inE.getMessage());
        }

        // The helper is expected to return null, not throw, for this name, which resolves against
        // the working directory.
        File testFile = new File("test-manifest.json");
        Assert.assertNull(EmbedAppDeployUtils.getFileSystemManifest(testFile));
    }

    @Test
    public void testGetFileSystemManifestWithNonAsciiTextOverAChunk() throws IOException {
        // The two bytes of the accented letter sit on both sides of the reader's 1024-byte chunks.
        StringBuilder name = new StringBuilder();
        // The 9 bytes of the {"name":" prefix plus 1014 letters fill bytes 0 to 1022, so the first
        // UTF-8 byte of the accented letter is the 1024th byte and its second byte begins the next
        // chunk.
        for (int i = 0; i < 1014; i++) {
            name.append('a');
        }
        name.append("\u00e9quipe");
        // The temporary file is deleted in the finally block, so it is removed even when the
        // assertion fails.
        File manifestFile = File.createTempFile("manifest", ".json");
        try {
            // The text is encoded as UTF-8 explicitly, so the accented letter is two bytes
            // whatever the platform's default charset.
            Files.write(manifestFile.toPath(), ("{\"name\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
            JsonObject manifestJson = EmbedAppDeployUtils.getFileSystemManifest(manifestFile);
            // Equality with the original text shows that the two split bytes were decoded as one
            // character.
            Assert.assertEquals(name.toString(), manifestJson.get("name").getAsString());
        } finally {
            manifestFile.delete();
        }
    }

    @Test
    public void testGetFileFromFileSystem() {
        String existingManifestPath = "testdata/manifest.json";
        // An existing relative path is expected to give a file, and a missing one null.
        Assert.assertNotNull(EmbedAppDeployUtils.getFileFromFileSystem(existingManifestPath));

        String nonExistingManifestPath = "testdata/dne.json";
        Assert.assertNull(EmbedAppDeployUtils.getFileFromFileSystem(nonExistingManifestPath));
    }

    @Test
    public void testNeedToWriteJarToFileSystem() {
        // file exists, no need to write jar
        String existingFilePath = "testdata/manifest.json";
        byte[] presentFile = BaseArgoTestCase.loadBinaryFileFromClasspath("manifest.json");
        // For a path that exists, the helper reports that nothing needs to be written; for a name
        // with no file, it reports that a write is needed.
        Assert.assertFalse(EmbedAppDeployUtils.needToWriteJarToFileSystem(existingFilePath, presentFile));

        // need to write the jar file
        Assert.assertTrue(EmbedAppDeployUtils.needToWriteJarToFileSystem("non-existingfile.json",
                presentFile));

    }

    @Test
    public void testHasWebArtifactUpdate() throws BizViolation, NullPointerException {
        // file doesn't exist, need to update
        JsonObject testJsonObject = new JsonObject();
        testJsonObject.addProperty("test", "test-json");
        String testDirectory = "test-directory";
        // A manifest with only a "test" property and a path with no file is expected to count as
        // an update.
        Assert.assertTrue(EmbedAppDeployUtils.
                hasWebArtifactUpdate(testJsonObject, testDirectory, "testdata/test.json"));

        String possiblePath = "testdata/manifest.json";
        String fileDirectoryStub = "test-file-directory";
        byte[] testManifest = BaseArgoTestCase.loadBinaryFileFromClasspath("Test_Embed_App.zip");
        JsonObject manifestJson = EmbedAppDeployUtils.getManifestFromByteArray(testManifest);
        EmbedAppDeployUtils.hasWebArtifactUpdate(manifestJson, fileDirectoryStub, possiblePath);
        Assert.assertFalse(EmbedAppDeployUtils.hasWebArtifactUpdate(manifestJson, fileDirectoryStub, possiblePath));

        // Replacing the manifest's version with "0.0.0" makes the same directory and path count as
        // an update, so the result depends on the version value.
        manifestJson.remove("version");
        manifestJson.addProperty("version", "0.0.0");
        Assert.assertTrue(EmbedAppDeployUtils.hasWebArtifactUpdate(manifestJson, fileDirectoryStub, possiblePath));

    }
}
