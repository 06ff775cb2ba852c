/*
 * Reads an embedded app's manifest.json, either from a file on disk or from inside a zip archive
 * held in memory, parses it with Gson into a JsonObject, and pulls the artifact names out of its
 * "web", "groovy", "jar" and "domain-model-extension" arrays. It also decides whether deployed
 * content needs replacing: a deployed web artifact is compared by manifest version, and its
 * directory is deleted when the version differs, while a jar is compared byte for byte with the
 * incoming bytes. File paths are resolved through Spring's PathMatchingResourcePatternResolver.
 * All methods are static and share no mutable state, and most failures are logged and turned into
 * a null, empty or "update needed" result rather than thrown.
 */
package com.talbero.argo.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class EmbedAppDeployUtils {
	
	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private EmbedAppDeployUtils(){
		
	}

	private static final Logger LOGGER = Logger.getLogger(EmbedAppDeployUtils.class);

	
	private static final String APEX_WEBINF_LIB_DIRECTORY_PATH = "/../lib";
	/**
	 * Prefixed to a directory name in hasWebArtifactUpdate, so "blarg" resolves to "/../../blarg"
	 * through the resource resolver.
	 */
	private static final String APEX_DIRECTORY_PATH = "/../../";

	public final static String JSON_ARTIFACTS = "artifacts";
	private final static String JSON_WEB = "web";
	private final static String JSON_GROOVY = "groovy";
	private final static String JSON_JAR = "jar";
	private final static String JSON_DME = "domain-model-extension";
	
	/**
	 * Each entry in an artifact array is an object read by "name"; only groovy entries also carry
	 * "type", and "version" is read from the top level when manifests are compared.
	 */
	private final static String JSON_NAME = "name";
	private final static String JSON_TYPE = "type";
	private final static String JSON_VERSION = "version";
	
	/**
	 * Builds a JSON object from the manifest
	 */
	@Nullable
	public static JsonObject getFileSystemManifest(File inFile){
		JsonObject manifestJson = null;
		// Any failure to read or parse the file is caught below, so the caller gets null instead
		// of an exception.
		try (FileInputStream fstream = new FileInputStream(inFile)){
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read = 0;
			// Copies the file in chunks of up to 1024 bytes until read returns -1 at end of file.
			while((read = fstream.read(buffer, 0, 1024)) >= 0){
				out.write(buffer, 0, read);
			}
			Gson gson = new Gson();
			JsonElement je = gson.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), JsonElement.class);
			// getAsJsonObject throws when the top-level JSON is an array or a primitive; the catch
			// below turns that into a null result.
			manifestJson = je.getAsJsonObject();
		} catch (Exception inE) {
			LOGGER.error("Error extracting manifest.json from file: " + inFile.getName(), inE);
		}
		return manifestJson;
	}
	
	/**
	 * Returns JSON Object from the byte array
	 * @throws BizViolation
	 */
	public static JsonObject getManifestFromByteArray(byte[] inByteArray) throws BizViolation{
		ZipEntry zipEntry = null;
		JsonObject manifestJson = null;
		try (ZipInputStream zi = new ZipInputStream(new ByteArrayInputStream(inByteArray))){
			// Every entry is scanned, so if several entries match, the manifest from the last one
			// wins.
			while((zipEntry = zi.getNextEntry()) != null){
				String fileName = zipEntry.getName();
				// The pattern needs at least one path segment before the name, so a manifest.json
				// at the archive root does not match.
				if(fileName.matches(".*/manifest.json")){
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int read = 0;
					// On a ZipInputStream, read returns -1 at the end of the current entry, not at
					// the end of the whole archive.
					while((read = zi.read(buffer, 0, 1024)) >= 0){
						out.write(buffer, 0, read);
					}
					Gson gson = new Gson();
					JsonElement je = gson.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), JsonElement.class);
					manifestJson = je.getAsJsonObject();
				}
			}
		} catch (IOException inE) {
			LOGGER.error("Exception while processing for manifest.json: ", inE);
		}
		// Reached with null when no entry matched or the archive could not be read; both cases
		// become the same BizViolation.
		if(manifestJson == null){
			throw BizViolation.create(ArgoPropertyKeys.INVALID_MANIFEST_EMBED_APP, null);
		}
		return manifestJson;
	}
	
	/**
	 * Returns list of web archive names from the JSON Object
	 */
	public static List<String> getWebArchivesFromJson(JsonObject inJson){
		List<String> webArtifacts = new ArrayList<>();
		// One try surrounds the whole loop, so an entry that is not an object or has no "name"
		// stops parsing; the names added so far are still returned.
		try{
			if(inJson.has(JSON_WEB)){
				JsonArray webArtifactsJsonArray = inJson.getAsJsonArray(JSON_WEB);
				for(int i =0; i < webArtifactsJsonArray.size(); i++){
					JsonObject webFolder = webArtifactsJsonArray.get(i).getAsJsonObject();
					webArtifacts.add(webFolder.get(JSON_NAME).getAsString());
				}
			}
		}
		catch(Exception inE){
			LOGGER.error("Error while parsing manifest.json for Web Archive: " + inJson.toString() + inE);
		}
		return webArtifacts;
	}
	
	/**
	 * Returns a map of groovy names to their types from the JSON object
	 */
	public static Map<String,String> getGrooviesFromJson(JsonObject inJson){
		Map<String,String> groovyTypeMapping = new HashMap<>();
		if(inJson.has(JSON_GROOVY)){
			try{
				JsonArray groovies = inJson.getAsJsonArray(JSON_GROOVY);
				for(int i =0; i < groovies.size(); i++){
					JsonObject groovy = groovies.get(i).getAsJsonObject();
					// Names are map keys, so when two entries share a name, the later entry's type
					// replaces the earlier one.
					groovyTypeMapping.put(groovy.get(JSON_NAME).getAsString(), groovy.get(JSON_TYPE).getAsString());
				}
			}
			catch(Exception inE){
				LOGGER.error("Error while parsing manifest.json for Groovy: " + inJson.toString(), inE);
			}
		}
		return groovyTypeMapping;
	}
	
	/**
	 * Returns list of jars from the JSON Object
	 */
	public static List<String> getJarsFromJson(JsonObject inJson){
		List<String> jarFiles = new ArrayList<>();
		if(inJson.has(JSON_JAR)){
			try{
				JsonArray jars = inJson.getAsJsonArray(JSON_JAR);
				jarFiles = new ArrayList<>();
				for(int i =0; i < jars.size(); i++){
					JsonObject jar = jars.get(i).getAsJsonObject();
					jarFiles.add(jar.get(JSON_NAME).getAsString());
				}
			}
			catch(Exception inE){
				LOGGER.error("Error while parsing manifest.json for Jar files: " + inJson.toString(), inE);
			}
		}
		return jarFiles;
	}
	
	/**
	 * @param inJson - Ex: {"version":"1.0","name":"blarg","type":"web"}
	 * @param inDirectoryName - directory name, resolved relative to the apex directory
	 */
	public static boolean hasWebArtifactUpdate(JsonObject inJson, String inDirectoryName, String inPossibleManifestPath){
		// Returns false only when a manifest is found on disk and its version equals the incoming
		// one; a missing or unreadable manifest, or any exception, counts as an update.
		File manifest = getFileFromFileSystem(inPossibleManifestPath);
		if(manifest != null){
			try{
				JsonObject fileSystemManifestJSON = EmbedAppDeployUtils.getFileSystemManifest(manifest);
				if(fileSystemManifestJSON != null){
					// Example: incoming "1.0" against deployed "1.0" returns false; against
					// deployed "0.9", the old directory is deleted and true is returned.
					if(fileSystemManifestJSON.get(JSON_VERSION).getAsString().equals(inJson.get(JSON_VERSION).getAsString())){
						return false;
					}
					else {
						File webArtifactDirectory = getFileFromFileSystem(APEX_DIRECTORY_PATH + inDirectoryName);
						FileUtils.deleteDirectory(webArtifactDirectory);
						return true;
					}
				}
				else {
					return true;
				}
			} catch (Exception e) {
				LOGGER.error("Error while parsing JSON: " + inJson.toString(), e);
			}
		}
		// Reached when no manifest file resolves at the given path, or after an exception has been
		// logged.
		return true;
	}
	
	/**
	 * Used to determine if we need to write the Jar file in the FileSystem.  This is an expensive operation.
	 */
	public static boolean needToWriteJarToFileSystem(String inPath, byte[] inBytes){
		File jarFile = null;
		try{
			PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
			Resource resource = resolver.getResource(inPath);
			// Spring's Resource.getFile throws FileNotFoundException when the path does not
			// resolve to a file on disk, which lands in the catch and reports that the jar must be
			// written.
			jarFile = resource.getFile();
			byte[] jarFileContent = Files.readAllBytes(jarFile.toPath());
			// The whole file is read into memory and compared byte for byte; identical content
			// means nothing needs to be written.
			return !Arrays.equals(jarFileContent, inBytes);
		}
		catch(IOException inE){
			LOGGER.error("Error checking Jar file at: " + inPath, inE);
			return true;
		}
	}
	
	/**
	 * Returns the File (Jar or Folder) from the file system for the given path
	 */
	public static File getFileFromFileSystem(String inPath){
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		Resource resource = resolver.getResource(inPath);
		File fileSystemFile = null;
		try{
			// Stays null when the resource cannot be resolved to a file; callers check for null.
			fileSystemFile = resource.getFile();	
		} catch (IOException inE) {
			LOGGER.error("Error retrieving file at: " + inPath, inE);
		}

		return fileSystemFile;
	}
	
	/** 
	 * Gets the current N4 version
	 */
	public static String getCurrentN4Version(){
		String currentVersion = null;
		try {
			// Uses only the first MANIFEST.MF in class loader order; the result is null when none
			// is found or it has no Specification-Version attribute.
			Enumeration<URL> resources = EmbedAppDeployUtils.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
			if (resources.hasMoreElements()) {
				try (InputStream in = resources.nextElement().openStream()) {
					Manifest manifest = new Manifest(in);
					Attributes attr = manifest.getMainAttributes();
					currentVersion = attr.getValue("Specification-Version");
				}
			}
		}
		catch (IOException e) {
			// Logged at info level only, and the method then returns null.
			LOGGER.info("Unable to find manifests at startup:" + e);
		}
		return currentVersion;
	}
	
	/**
	 * Returns list of Domain Model Extension files from the JSON object
	 */
	public static List<String> getDmesFromJson(JsonObject inJson){
		List<String> dmeFiles = new ArrayList<>();
		if(inJson.has(JSON_DME)){
			try{
				// As with the other sections, one bad entry ends parsing and keeps the names
				// collected before it.
				JsonArray dmes = inJson.getAsJsonArray(JSON_DME);
				dmeFiles = new ArrayList<>();
				for(int i =0; i < dmes.size(); i++){
					JsonObject dme = dmes.get(i).getAsJsonObject();
					dmeFiles.add(dme.get(JSON_NAME).getAsString());
				}
			}
			catch(Exception inE){
				LOGGER.error("Error while parsing manifest.json for Domain Model Extension files: " + inJson.toString(), inE);
			}
		}
		return dmeFiles;
	}
}
