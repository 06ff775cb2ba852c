package com.talbero.framework.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.xml.ISchemaValidator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.core.io.FileSystemResourceLoader;

/**
 <p/>
 Class used to migrate XML files from DTD Schema to XSD.

 Pass -update as the first argument to update the files with no schema validation errors;
 without it the files are only checked for schema validation failures.
 *
 */
public class XMLDTDToXSDSchemaConversion {


  /**
   * Given the single arg string (which corresponds to the xml file type) will get the correct xml header,
   * xsd to use for validation, file ending to search for.
   * @param inSchemaType -  the xml file type, e.g. variforms.
   */
  public XMLDTDToXSDSchemaConversion(String inSchemaType) {

    // Forces DEBUG logging for this class on every construction.
    LogUtils.setLogLevel(getClass(), Level.DEBUG);

    try {
      // Only "variforms" is registered. Any other type yields null patterns, which fails on the
      // next line and is rethrown as a BizFailure.
      _filePatterns = FILE_PATTERNS.get(inSchemaType);

      // Create a new xml header with the correct namespace.
      _xsdHeader = String.format(XSD_HEADER, inSchemaType, _filePatterns.getSchemaNamespace());

      // For "variforms", group 1 is the whole <!DOCTYPE variforms ...> declaration up to its first
      // '>', and group 2 is a bare <variforms> tag with no attributes. DOTALL lets the pattern
      // span lines. matches() must cover the whole file, with at least one character after that
      // tag.
      _dtdPattern = Pattern.compile(String.format(DTD_DOCTYPE_REGEX, inSchemaType),
                                    Pattern.DOTALL);

      _xsdValidator = (ISchemaValidator) PortalApplicationContext.getBean("schemaValidator");
    }
    catch (Throwable thr) {
      LOGGER.error("Could not set basic variables. Exception: " + thr);
      throw BizFailure.wrap(thr);
    }
  }

  /**
   * Convert or validate files - depending on whether a -update flag is passed in argument.
   * @param inFiles - files to check, or null to collect the project's variform files.
   */
  public void convertVariforms(List<File> inFiles) {
    List<File> files = inFiles == null ? getVariformFiles() : inFiles;

    // Writes are deferred until every file has been checked, keyed by absolute path.
    Map<String, String> filesToUpdate = new HashMap<String, String>(50);
    int processedCount = 0;
    int convertedCount = 0;
    int validationFailedCount = 0;
    for (File file : files) {
      String fileName = file.getAbsolutePath();
      LOGGER.info("\nChecking variforms file " + fileName + "...");
      char[] buffer = new char[(int) file.length()];

      try {
        java.io.Reader fi = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
          int len = 0;
          int n;
          while (len < buffer.length && (n = fi.read(buffer, len, buffer.length - len)) > 0) {
            len += n;
          }
          // The file reader is replaced below, so release the file now.
          fi.close();
          String xmlContents = new String(buffer, 0, len);

          // Try to find any match with the DTD type contents.
          Matcher m = _dtdPattern.matcher(xmlContents);
          String xsdContents = null;
          if (m.matches()) {
            LOGGER.info("File " + fileName + " uses DTD.  Converting to XSD.  Validating...");
            xsdContents = convertDTDtoXSDXML(xmlContents, m);
            fi = new StringReader(xsdContents);
            convertedCount++;
          }
          else {
            LOGGER.info("File " + fileName + " might be using XSD. Validating...");
            fi = new StringReader(xmlContents);
          }

          // Counts only files that reached validation. Files that fail while reading are logged by
          // the outer catch and not counted.
          processedCount++;
          _xsdValidator.validate(fi);

          LOGGER.info("Validation OK.");
          // Only files converted from DTD that pass validation are queued, and only with -update.
          // Files already on XSD are only validated.
          if (_doIt && xsdContents != null) {
            filesToUpdate.put(fileName, xsdContents);
          }
        }
        catch (BizViolation bv) {
          LOGGER.error("\tValidation failed for " + file.getName() + ". Errors:");
          Iterator<BizViolation> bvItr = bv.iterator();
          while (bvItr.hasNext()) {
            BizViolation bvNext = bvItr.next();
            Object[] parms = bvNext.getParms();
            // Detail parsing errors carry line, column and text in parms 0 to 2. Other violations
            // log their message.
            LOGGER.error("\t\t" + (FrameworkPropertyKeys.XML_SCHEMA_PARSING_DETAIL_ERROR == bvNext.getMessageKey() ?
                                   "Line " + parms[0] + " : column " + parms[1] + ": " + parms[2]
                                                                                     : bvNext.getMessage()));
          }
          validationFailedCount++;
        }
        finally {
          fi.close();
        }
      }
      catch (java.lang.Throwable thr) {
        LOGGER.error("Exception: " + thr.getMessage());
      }
    }
    LOGGER.info("\n\n Processed " + processedCount + " files. " + convertedCount
                + " of them were converted from DTD to XSD before validation in order to see whether they are eligible to be updated. All had their schema validated, " + validationFailedCount + " failed validation.");

    if (_doIt) {
      // Do the actual update.
      if (filesToUpdate.isEmpty()) {
        LOGGER.info("\n\n No files needed update!");
      }
      else {
        Iterator<Map.Entry<String, String>> itr = filesToUpdate.entrySet().iterator();
        while (itr.hasNext()) {
          Map.Entry<String, String> entry = itr.next();
          LOGGER.info("Updating file " + entry.getKey() + "...");
          updateFile(entry.getKey(), entry.getValue());
        }
      }
    }
  }

  /**
   * Gets variform files residing in specific projects path(s)
   *
   * @return list of variform files
   */
  public List<File> getVariformFiles() {
    Properties sysProps = System.getProperties();
    String projectRunPath = sysProps.getProperty("user.dir");
    // The project root is the parent of the working directory; for example, "/ws/proj/app" gives
    // "/ws/proj". A working directory with no separator makes substring throw.
    String projectRootDirPath = projectRunPath.substring(0, projectRunPath.lastIndexOf(File.separator));

    // Exclude these modules.
    Set<String> excludeModules = new HashSet<String>();
    excludeModules.add("common");

    // Get the module project forms dirs.
    Set<String> formsDirs = getProjectModules(projectRootDirPath, excludeModules);

    // Exclude these dirs.
    Set<String> excludeDirs = new HashSet<String>();
    // Matched by directory name at any depth.
    excludeDirs.add(".svn");

    List<File> variformFiles = new ArrayList<File>(50);
    for (String formsDir : formsDirs) {
      List<File> newFiles = getVariformFiles(formsDir, excludeDirs);
      variformFiles.addAll(newFiles);
      LOGGER.info("Directory " + formsDir + ": " + newFiles.size() + " files.");
    }
    LOGGER.info("Project " + projectRootDirPath + ": total of  " + variformFiles.size() + " files.");
    LOGGER.info("Excluded the following modules: ");
    for (String module : excludeModules) {
      LOGGER.info("\t" + module + " ");
    }
    LOGGER.info("\n\n");
    return variformFiles;
  }

  public static void main(String[] inArgs) {
    XMLDTDToXSDSchemaConversion convert = new XMLDTDToXSDSchemaConversion("variforms");
    List<File> files = convert.getVariformFiles();

    // List each file to convert, if any.
    for (File file : files) {
      LOGGER.info(file.getAbsolutePath());
    }
    LOGGER.info("\n\n");

    // This flag is static and set only here, after files are listed and before conversion. Callers
    // that skip main get validation only.
    _doIt = inArgs.length > 0 && "-update".equalsIgnoreCase(inArgs[0]);
    convert.convertVariforms(files);
  }

  /**
   * Returns list of files under the given directory whose names end with the configured file name ending,
   * skipping the excluded directories
   *
   * @return list of matching files
   */
  private List<File> getVariformFiles(String inDirPath, Set<String> inExcludeDirs) {
    List<File> files = new ArrayList<File>();
    FileSystemResourceLoader loader = new FileSystemResourceLoader();
    try {
      // As a file URL: the loader reads a plain path, even an absolute one, as relative to the
      // working directory.
      File root = loader.getResource("file:" + inDirPath).getFile();
      if (root.exists()) {
        for (File file : root.listFiles()) {
          if (file.isDirectory()) {
            if (!inExcludeDirs.contains(file.getName())) {
              files.addAll(getVariformFiles(file.getAbsolutePath(), inExcludeDirs));
            }
          }
          else {
            // Matched on the end of the full path, so any name ending "Variforms.xml" qualifies.
            if (file.getAbsolutePath().endsWith(_filePatterns.getFileNameEnding())) {
              files.add(file);
            }
          }
        }
        return files;
      }
      else {
        // A missing directory yields an empty list rather than an exception.
        String msg = "Directory path " + inDirPath + " does not exist!";
        LOGGER.error(msg);
      }
    }
    catch (IOException ioe) {
      LOGGER.error(ioe.getMessage());
    }
    return files;
  }

  /**
   * Returns the source and test forms directories of the module directories under the project root,
   * excluding modules with the given names
   *
   * @return set of forms directory paths
   */
  private Set<String> getProjectModules(@NotNull String inProjectRootDirPath, Set<String> inExcludeModules) {
    // A set, so each module contributes its source and test forms directories at most once.
    Set<String> formsDirList = new HashSet<String>();
    File file = new File(inProjectRootDirPath);
    File[] subdirs = file.listFiles();
    for (File subdir : subdirs) {
      if (subdir.isDirectory() && !inExcludeModules.contains(subdir.getName())) {
        File formsDir = new File(subdir.getAbsolutePath() + File.separator + _filePatterns.getModuleSrcPath());
        if (formsDir.exists() && formsDir.isDirectory()) {
          formsDirList.add(formsDir.getAbsolutePath());
        }
        formsDir = new File(subdir.getAbsolutePath() + File.separator + _filePatterns.getModuleTestPath());
        if (formsDir.exists() && formsDir.isDirectory()) {
          formsDirList.add(formsDir.getAbsolutePath());
        }
      }
    }
    return formsDirList;
  }

  /**
   * Return string representing the converted XML contents, by replacing the DTD contents with an XSD header.
   * @param inDtdXML -    the XML with DTD contents.
   * @param inM       -   the matcher used for finding the DTD contents.
   * @return  converted XML string.
   */
  private String convertDTDtoXSDXML(String inDtdXML, Matcher inM) {
    // String.replace substitutes every occurrence, not just the first. Each literal <variforms>
    // therefore becomes the header with the schema location.
    String dtdDocType = inM.group(1);

    // Replace the DOCTYPE portion with nothing.
    String xmlContents = inDtdXML.replace(dtdDocType, "");

    // Replace the opening xml element XSD to be the xml header.
    xmlContents = xmlContents.replace(inM.group(2), _xsdHeader);

    return xmlContents;
  }

  /**
   * Update the file passed in with the contents passed in as well.
   * @param inFileNamePath - file name to update.
   * @param inContents     - contents of the file.
   */
  private void updateFile(String inFileNamePath, String inContents) {
    try {
      // Overwrites the whole file with the converted text.
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(inFileNamePath), "UTF-8"));
      try {
        out.write(inContents);
      }
      finally {
        out.close();
      }
    }
    catch (IOException e) {
      // A failed write is only logged, and the remaining files are still updated.
      LOGGER.error("Failed to update file: " + inFileNamePath + ". Exception: " + e.getMessage());
    }
  }

  /**
   * Simple class to hold specific xml file contents.
   */
  private static class XMLFilePatterns {
    private XMLFilePatterns(String inFileNameEnding, String inSchemaNamespace, String inModuleSrcPath, String inModuleTestPath) {
      _fileNameEnding = inFileNameEnding;
      _schemaNamespace = inSchemaNamespace;
      _moduleSrcPath = inModuleSrcPath;
      _moduleTestPath = inModuleTestPath;
    }

    public String getFileNameEnding() {
      return _fileNameEnding;
    }

    public String getSchemaNamespace() {
      return _schemaNamespace;
    }

    public String getModuleTestPath() {
      return _moduleTestPath;
    }

    public String getModuleSrcPath() {
      return _moduleSrcPath;
    }

    private String _fileNameEnding;
    private String _schemaNamespace;
    private String _moduleSrcPath;
    private String _moduleTestPath;
  }

  private static final Logger LOGGER = Logger.getLogger(XMLDTDToXSDSchemaConversion.class);
  private static final Map<String, XMLFilePatterns> FILE_PATTERNS = new HashMap<String, XMLFilePatterns>(5);
  /**
   * %1$s is the root element name and %2$s the schema location. A CRLF separates the two
   * attributes.
   */
  private static final String XSD_HEADER = "<%1$s xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n           xsi:noNamespaceSchemaLocation=\"%2$s\">";
  private static final String DTD_DOCTYPE_REGEX = ".*(<!DOCTYPE\\s+%1$s\\s+.*?>).*?(<%1$s\\s*>).+"; // Group 1 = doc type header, Group 2 = variforms element.


  static {
    // The only schema type the constructor accepts.
    FILE_PATTERNS.put("variforms", new XMLFilePatterns("Variforms.xml", "schemas/Variforms.xsd", "conf/runtime/forms", "conf/runtime/test/forms"));
  }
  private static boolean _doIt;

  private XMLFilePatterns _filePatterns;
  private String _xsdHeader;
  private Pattern _dtdPattern;
  private final ISchemaValidator _xsdValidator;
}
