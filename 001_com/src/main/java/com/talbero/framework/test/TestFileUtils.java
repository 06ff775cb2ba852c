package com.talbero.framework.test;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.io.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;

/**
 * Static helpers for test file handling. The private constructor prevents instances.
 */
public class TestFileUtils {

  //######################
  //       CLASS
  //######################

  /**
   * Read the file for the name and return the values as a string.
   *
   * @param inFileName
   * @return
   */
  public static String getFileContentsAsString(String inFileName) {
    return ResourceUtils.loadResourceAsString(inFileName);
  }

  //######################
  //    LIFE CYCLE
  //######################


  private TestFileUtils() { }


  //######################
  //   BUSINESS METHODS
  //######################


  /**
   * Create a temp xml file
   * @param inTempFileName a name for the temp xml file.
   * @param inTempFileExtension extension for the temp file
   * @param inFileContent content to be populate in the file
   * @return the canonical path of the created file, or null on error
   */
  public static String createTempFile(@NotNull String inTempFileName, @NotNull String inTempFileExtension, @NotNull String inFileContent) {

    // This is the folder that java will keep temp files.
    String tempDir = System.getProperty("java.io.tmpdir");

    if (tempDir == null) {
      File tempFolder = new File(System.getProperty("java.io.tmpdir"));
      if (tempFolder.exists()) {
        LOGGER.warn(tempFolder + ": Temporary folder was created.");
      } else {
        LOGGER.error("Error: Temporary folder was not created." );
      }
    }

    /**
     * Note: By default the System uses the above folder to save the temp files.
     * One can change the folder by providing an alternate folder to the createTempFile method.
     */
    File tempFile = null;
    FileOutputStream fos = null;
    try {
      // File.createTempFile needs a prefix of at least three characters, or it throws
      // IllegalArgumentException, which is not caught here. Random characters go between prefix
      // and suffix, so the name looks like zk_xml_test_<digits>.xml rather than the name passed
      // in.
      tempFile = File.createTempFile(inTempFileName, "." + inTempFileExtension);

      // Delete the file when the JVM exits.
      tempFile.deleteOnExit();

      // getBytes() uses the platform default charset, so the bytes written can differ between
      // machines for non-ASCII content.
      fos = new FileOutputStream(tempFile);
      //write content in the file
      fos.write(inFileContent.getBytes());
    } catch (IOException e) {
      LOGGER.error("Error: Temporary file error: " + e.getMessage());
      // The finally block still runs on this return, so an opened stream is closed first.
      return null;
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {/**Don't care catch **/}
    }

    try {
      // Reached only if creation and writing succeeded, so tempFile is non-null here.
      String tempFileFullName = tempFile.getCanonicalPath(); // full path of the temp file
      return tempFileFullName;
    } catch (IOException e) {
      LOGGER.error("Error: Temporary file Canonical Path Error : " + e.getMessage());
      return null;
    }
  }

  /**
   * Writes a fixed small XML document to a new temp file and returns its canonical path, or null
   * on error.
   */
  public static String createTempXmlFile() {
    return createTempFile(XML_FILE_NAME, "xml", XML_FILE_CONTENTS);
  }

  /**
   * Tries to find the test results folder on the file system. This is localized to a sub-folder of a
   * user specified module. Note this is not specific to a class.
   *
   * @param inModuleName    Name of an top level module (generally used to organize code into one or more projects and file group).
   * @return the test results folder, or null if it does not exist
   */
  @Nullable
  public static String getTestResultsFolder(@NotNull String inModuleName) {

    //
    //   If the TeamCity checkout directory property is set, it is used as the base folder;
    // otherwise the base folder is derived from the project root.
    //
    String teamCityCheckoutDir = System.getProperty("teamcity.build.checkoutDir");
    LogUtils.forceLogAtInfo(LOGGER, "TeamCity teamcity.build.checkoutDir: '" + teamCityCheckoutDir + "'");
    Path basePath;
    // When the checkout property is set it takes precedence, and the project root is not
    // consulted.
    if (teamCityCheckoutDir != null) {
      // Looks like a TeamCity build. Use the specified folder name as the base folder.
      basePath = FileSystems.getDefault().getPath(teamCityCheckoutDir);
    } else {
      // Derive the base folder from the project root.
      basePath = getProjectRootFolderPath();
    }

    // Example: a base of /work and module "core" give /work/core/build/testresults.
    String baseTestResultsFolderString = basePath.resolve(inModuleName).resolve(BUILD_FOLDER).resolve(TEST_RESULTS_FOLDER).toString();

    // Verify the folder exists.
    File baseTestResultsFolderFile = new File(baseTestResultsFolderString);
    // A missing folder is logged and returns null instead of throwing, so callers must handle
    // null.
    if (!baseTestResultsFolderFile.exists()) {
      LOGGER.error("Expected folder not found: '" + baseTestResultsFolderFile + "'");
      return null;
    }

    LogUtils.forceLogAtInfo(LOGGER, "Build results folder is: '" + baseTestResultsFolderString + "'");

    return baseTestResultsFolderString;

  }

  /**
   * This only works when the root project is setup based on the following suggested layout:
   *
   * <root>/build/classes/java/test
   *
   * This method derives the path by going three levels up from the test classes location.
   * @return Path to the base folder of file system
   */
  public static Path getProjectRootFolderPath() throws BizFailure {
    Path parent = null;
    try{
       // getResource("") resolves the classpath root seen by LOADER, which is expected to be
       // <root>/build/classes/java/test. Three getParent() calls climb to <root>. Any failure
       // here, including a null parent from too short a path, is rethrown as BizFailure.
       parent = LOADER.getResource("").getFile().toPath().getParent().getParent().getParent();
    } catch (Exception e) {
      LOGGER.error("Unable to get the build folder path due to : " + e);
      throw BizFailure.create("Unable to find path " + parent + ":" + e);
    }
    return parent;
  }


  //######################
  //        FIELDS
  //######################

  private static final Logger LOGGER = Logger.getLogger(TestFileUtils.class);
  private static final ResourceLoader LOADER = new DefaultResourceLoader();
  private static final String BUILD_FOLDER = "build";
  private static final String TEST_RESULTS_FOLDER = "testresults";
  private static final String XML_FILE_CONTENTS = "<ships>My Ship</ships>";
  private static final String XML_FILE_NAME = "zk_xml_test_";
}
