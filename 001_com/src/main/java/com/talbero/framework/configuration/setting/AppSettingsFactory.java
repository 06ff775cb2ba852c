package com.talbero.framework.configuration.setting;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jcip.annotations.ThreadSafe;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds AppSettings trees from XML settings files and resolves file and resource paths named in
 * settings. Has static methods only.
 */
@ThreadSafe
public final class AppSettingsFactory {

  // #########################################################################
  // ###   Constants
  // #########################################################################

  public static final String CLASSPATH_URL_PREFIX = "classpath:";

  private static final String PROPERTY_START = "${";

  private static final char PROPERTY_END = '}';


  // #########################################################################
  // ###   Initialization
  // #########################################################################

  private AppSettingsFactory() { // prevent from instantiation
  }


  // #########################################################################
  // ###   Factory methods
  // #########################################################################

  /**
   * Create an AppSetting from the given setting element node.
   *
   * @param inElement
   *                        XML <setting> element describing setting
   * @param inParentSystemProperty
   *                        system property name of the owning component
   *
   * @return the created setting
   */
  @NotNull
  private static AppSetting createAppSetting(@NotNull Element inElement, @Nullable String inParentSystemProperty) {
    // Placeholders are replaced before decryption, so ${...} is resolved in the stored encrypted
    // text, not in the decrypted value. The value attribute is expected to be present, since the
    // substitution scans it directly.
    String value = replaceValueFromSystemProperty(inElement.getAttributeValue("value"));
    // Only "true", in any case, enables decryption; a missing attribute means false.
    boolean decrypt = Boolean.parseBoolean(inElement.getAttributeValue("encrypted"));
    if (decrypt) {
      value = SIMPLE_CRYPTO_MANAGER.decrypt(value);
    }
    return new AppSetting(inElement.getAttributeValue("name"), value, inParentSystemProperty);
  }

  /**
   * Replaces each ${name} with the system property of that name; a placeholder with no such
   * property is kept literally. Example: "${home}/conf" with home set to "/opt" gives "/opt/conf".
   */
  private static String replaceValueFromSystemProperty(@NotNull String inValue) {
    String returnValue = inValue;
    for (int start = 0; ; ) {
      // Scanning runs over the original text, so values inserted by a substitution are never
      // expanded again.
      int propStart = inValue.indexOf(PROPERTY_START, start);
      if (propStart == -1) {
        break;
      }
      // An unterminated "${" ends the scan, and the rest is kept unchanged.
      int propEnd = inValue.indexOf(PROPERTY_END, propStart);
      if (propEnd == -1) {
        break;
      }
      // An empty placeholder "${}" gives an empty key, which System.getProperty rejects with an
      // IllegalArgumentException.
      String propertyName = StringUtils.substring(inValue, propStart + PROPERTY_START.length(), propEnd);
      String systemPropertyValue = System.getProperty(propertyName);
      if (systemPropertyValue != null) {
        // String.replace swaps every occurrence of this placeholder at once; later repeats find
        // nothing left to replace.
        returnValue = returnValue.replace(PROPERTY_START + propertyName + PROPERTY_END, systemPropertyValue);
      }
      // Resuming at the closing brace moves the scan past this placeholder.
      start = propEnd;
    }
    return returnValue;
  }

  /**
   * Create a settings object from the given component element node and all child elements.
   *
   * @param inElement
   *                        XML <component> element describing the component
   * @param inParentSystemProperty
   *                        system property name of the parent component
   *
   * @return the created settings object
   */
  @NotNull
  private static AppSettings createAppSettings(@NotNull Element inElement, @Nullable String inParentSystemProperty) {
    String name = inElement.getAttributeValue("name");

    // Example: parent "app" and name "db" give "app.db"; the root is called with "" and gets just
    // its own name.
    String systemProperty = (StringUtils.isBlank(inParentSystemProperty) ? "" : (inParentSystemProperty + ".")) + name;
    // Each <property> element becomes a JVM-wide system property named path + "." + name, e.g.
    // "app.db.host". A property that is already set, such as on the command line, wins. This runs
    // before this component's settings and children are built, so their ${...} placeholders can
    // use these values. Properties from components parsed earlier are also visible to later ones.
    List<Element> propertyNodes = inElement.getChildren("property");
    for (Element propertyNode : propertyNodes) {
      String propertyName = systemProperty + "." + propertyNode.getAttributeValue("name");
      if (System.getProperty(propertyName) == null) {
        // System.setProperty rejects a null value, so each property element needs a value
        // attribute.
        System.setProperty(propertyName, propertyNode.getAttributeValue("value"));
      }
    }

    // Prepare child components
    Map<String, AppSettings> childComponents = new LinkedHashMap<String, AppSettings>();
    {
      // Children are built recursively with this component's path as their parent path. A
      // duplicate name replaces the earlier entry but keeps its original position in the map.
      List<Element> childNodes = inElement.getChildren("component");
      for (Element childNode : childNodes) {
        AppSettings settings = createAppSettings(childNode, systemProperty);
        childComponents.put(settings.getName(), settings);
      }
    }

    // Prepare settings of this component
    Map<String, AppSetting> settings = new LinkedHashMap<String, AppSetting>();
    {
      List<Element> settingNodes = inElement.getChildren("setting");
      // The same rule applies to settings: the last one of a name wins.
      for (Element settingNode : settingNodes) {
        AppSetting setting = createAppSetting(settingNode, systemProperty);
        settings.put(setting.getName(), setting);
      }
    }

    // Passes the full path, which this constructor stores unchanged.
    return new AppSettings(name, systemProperty, childComponents, settings);
  }

  /**
   * Create a settings object from the application settings file resource. If the underlying settings file cannot be
   * read for any reason, a RuntimeException is thrown.
   *
   * @param inSettingsFileResource
   *                        URL of the settings file
   *
   * @return the created settings object
   *
   * @throws RuntimeException
   *                        if the settings file cannot be read for any reason.
   */
  @NotNull
  public static AppSettings createFromResource(@NotNull URL inSettingsFileResource) {
    // Read errors become a RuntimeException; a failure to close is only logged.
    InputStream inputStream = null;
    try {
      inputStream = inSettingsFileResource.openStream();
      AppSettings appSettings = createFromStream(inputStream);
      return appSettings;
    } catch (IOException ioe) {
      throw new RuntimeException("Cannot read settings file resource: " + ioe.toString(), ioe);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ioe) {
          LOGGER.error("error closing stream: " + ioe.toString(), ioe);
        }
      }
    }
  }

  /**
   * Create a settings object from the application settings file given via a reader. Closes the underlying reader object.
   * If the underlying settings file cannot be read for any reason, a RuntimeException is thrown.
   *
   * @param inSettingsStream
   *                        input stream to settings
   *
   * @return the created settings object
   */
  @NotNull
  public static AppSettings createFromStream(@NotNull InputStream inSettingsStream) {
    // Bytes are decoded with the platform default charset, since no charset is given to the
    // reader.
    Reader reader = new InputStreamReader(inSettingsStream);
    try {
      Document document = AppSettingsXmlFactory.buildDocument(reader);
      // The root gets "" as parent path, so its path is just its own name.
      return createAppSettings(document.getRootElement(), "");
    } finally {
      try {
        reader.close();
      } catch (IOException ioe) {
        LOGGER.error("error closing stream: " + ioe.toString(), ioe);
      }
    }
  }

  /**
   * Try to lookup a settings file. First try to retrieve the file path from system property. If set, try to load the
   * settings based on that information. If not set, but fallback filename set, return the settings loaded from the
   * classpath file.
   *
   * @param inFilePathSystemProperty
   *           Name of system property storing the settings file path
   * @param inFileNameOnClasspath
   *           Name of fallback settings file (may be <code>null</code>)
   * @return
   *           Loaded settings or <code>null</code> if settings cannot be loaded
   */
  @Nullable
  public static AppSettings lookup(@Nullable String inFilePathSystemProperty,
                                   @Nullable final String inFileNameOnClasspath) {
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Lookup settings through system property '" + inFilePathSystemProperty + "' and fallback settings file >" + inFileNameOnClasspath + "<");
    }

    // get settings file name from defined system property
    String filepath = StringUtils.isEmpty(inFilePathSystemProperty) ? null : System.getProperty(inFilePathSystemProperty);

    // file system property not defined
    if (filepath == null) {

      // Reached when the property name is empty or the property is unset; only then is the
      // fallback file considered.
      if (StringUtils.isEmpty(inFileNameOnClasspath)) {
        // no fallback settings file, we have nothing to read the settings from
        LOGGER.warn("System property '" + inFilePathSystemProperty + "' and fallback settings file are not set");
        return null;
      }

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("System property '" + inFilePathSystemProperty + "' not set, read from fallback settings file >" + inFileNameOnClasspath + "< on classpath");
      }
      AppSettings settings = lookupOnClasspath(inFileNameOnClasspath);
      return settings;
    }

    // system property has classpath: prefix
    if (filepath.startsWith(CLASSPATH_URL_PREFIX)) {
      // "classpath:" names a resource for Class.getResourceAsStream. The name is relative to this
      // class's package unless it starts with "/".
      String fileNameOnClasspath = filepath.substring(CLASSPATH_URL_PREFIX.length());
      if (StringUtils.isEmpty(fileNameOnClasspath)) {
        // classpath prefix without a file name, we have nothing to read the settings from
        LOGGER.error("System property '" + inFilePathSystemProperty + "' set, but it doesn't define a settings file");
        return null;
      }

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("System property '" + inFilePathSystemProperty + "' set, read from its defined settings file >" + filepath + "< on classpath");
      }

      AppSettings settings = lookupOnClasspath(fileNameOnClasspath);
      return settings;
    }

    // Otherwise the value is a file system path; a relative one is taken against the working
    // directory.
    if (filepath.length() != 0) {
      // find settings file on the file system
      File settingsFile = new File(filepath);
      // A missing file gives null, while an existing but unreadable one throws from
      // createFromResource.
      if (!settingsFile.exists()) {
        LOGGER.error("System property '" + inFilePathSystemProperty + "' set, but its defined settings file >" + settingsFile.getAbsolutePath() + "< does not exist");
        return null;
      }

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("System property '" + inFilePathSystemProperty + "' set, read from its defined settings file >" + settingsFile.getAbsolutePath() + "< on file system");
      }

      // read settings from defined settings file on the file system
      URL fileResource;
      try {
        fileResource = getResourceForFile(settingsFile);
      } catch (Exception e) {
        String errorMessage = "Error getting URL for file >" + settingsFile.getAbsolutePath() + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
      AppSettings settings = createFromResource(fileResource);
      return settings;
    }

    // A property set to an empty string ends here: null is returned without a log entry and the
    // fallback file is not tried.
    return null;
  }

  /**
   * Going through toURI percent-encodes characters such as spaces in the resulting URL.
   */
  @NotNull
  static URL getResourceForFile(@NotNull File inFile) throws MalformedURLException {
    URI fileResourceURI = inFile.toURI();
    URL fileResourceURL = fileResourceURI.toURL();
    return fileResourceURL;
  }

  @Nullable
  private static AppSettings lookupOnClasspath(@NotNull String inFileNameOnClasspath) {
    // use settings file from classpath
    InputStream inputStream = AppSettingsFactory.class.getResourceAsStream(inFileNameOnClasspath);
    // A missing resource gives null with a warning; createFromStream closes the stream.
    if (inputStream == null) {
      LOGGER.warn("Cannot find settings file >" + inFileNameOnClasspath + "< on classpath");
      return null;
    }
    AppSettings settings = createFromStream(inputStream);
    return settings;
  }

  /**
   * Get the file represented by the given path. If the path is a classpath uri, the file will be loaded from the
   * classpath resource. Throws a runtime exception in case an exception occurs. Returns <code>null</code> if
   * <code>inFilePath</code> is an empty string. Returns <code>null</code> in case the path defines a
   * file but that file does not exist.
   * 
   * @param inFilePath
   *          Path of the file to get
   * @return The defined file (as stored on the class path)
   */
  @Nullable
  public static File getFile(@NotNull String inFilePath) {
    // "classpath:" with no name after it logs and returns null instead of throwing.
    if (inFilePath.startsWith(CLASSPATH_URL_PREFIX)) {
      String fileNameOnClassapth = inFilePath.substring(CLASSPATH_URL_PREFIX.length());
      if (StringUtils.isEmpty(fileNameOnClassapth)) {
        String errorMessage = "Error getting URL for classpath file >" + inFilePath + "<: ";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        // Null when no such resource exists. A resource that is not a plain file makes
        // findFileOnClasspath throw, and that is wrapped below.
        File file = findFileOnClasspath(fileNameOnClassapth);
        return file;
      } catch (URISyntaxException urie) {
        String errorMessage = "Error creating URI for classpath file >" + inFilePath + "<: " + urie.toString();
        LOGGER.error(errorMessage, urie);
        throw new RuntimeException(errorMessage, urie);
      } catch (Exception e) {
        String errorMessage = "Error getting file for classpath file >" + inFilePath + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    // A relative path is taken against the working directory here; an empty path gives null.
    if (inFilePath.length() != 0) {
      File file = new File(inFilePath);
      if (!file.exists()) {
        return null;
      }
      return file;
    }
    return null;
  }

  /**
   * Get the file represented by the given path. If the path is a classpath uri, the file will be loaded from the
   * classpath resource. If the path is a relative path, the absolute path is constructed taking the setting files
   * directory as root. Throws a runtime exception in case an exception occurs. Returns <code>null</code> if
   * <code>inFilePath</code> is an empty string. Returns <code>null</code> in case the path defines a
   * file but that file does not exist.
   * 
   * @param inSettingPath
   *          Absolute path to the settings file
   * @param inFilePath
   *          Path of the file to get
   * @return The defined file (as stored on the class path)
   */
  @Nullable
  public static File getFile(@NotNull File inSettingPath, @NotNull String inFilePath) {
    if (inFilePath.startsWith(CLASSPATH_URL_PREFIX)) {
      String fileNameOnClassapth = inFilePath.substring(CLASSPATH_URL_PREFIX.length());
      if (StringUtils.isEmpty(fileNameOnClassapth)) {
        String errorMessage = "Error getting URL for classpath file >" + inFilePath + "<: ";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        File file = findFileOnClasspath(fileNameOnClassapth);
        return file;
      } catch (URISyntaxException urie) {
        String errorMessage = "Error creating URI for classpath file >" + fileNameOnClassapth + "<: " + urie.toString();
        LOGGER.error(errorMessage, urie);
        throw new RuntimeException(errorMessage, urie);
      } catch (Exception e) {
        String errorMessage = "Error getting file for classpath file >" + fileNameOnClassapth + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    if (inFilePath.length() != 0) {
      File file = new File(inFilePath);
      // Relative paths are resolved with inSettingPath as the parent directory. Example:
      // "/opt/conf" and "keys/a.jks" give "/opt/conf/keys/a.jks".
      if (!file.isAbsolute()) {
        file = new File(inSettingPath, inFilePath);
      }
      if (!file.exists()) {
        String errorMessage = "Error getting path file >" + file.getAbsolutePath() + "<";
        LOGGER.error(errorMessage);
        return null;
      }
      return file;
    }
    return null;
  }

  /**
   * Find the given file ion the classpath.
   * 
   * @param inFileName
   *          Name of file to find. This is typically a relative path that uses '/' as separator
   * @return The file stored on the class path at the given path. Returns <code>null</code> if no file could be found
   * @throws URISyntaxException
   *           if the resource URL cannot be converted to a URI
   */
  @Nullable
  public static File findFileOnClasspath(@NotNull String inFileName) throws URISyntaxException {
    // Locate the file through its resource URL, then create a URI from this URL
    URL fileResouce = AppSettingsFactory.class.getResource(inFileName);
    if (fileResouce == null) {
      return null;
    }
    // Passing through a URI decodes escapes such as %20. new File(URI) accepts only "file:" URIs,
    // so a resource inside a jar raises IllegalArgumentException.
    File file = new File(new URI(fileResouce.toExternalForm()));
    return file;
  }

  /**
   * Return the resource of the given path. If the path is a classpath uri, the resource will be loaded with the
   * resource loader. Throws a runtime exception in case an exception occurs. Returns <code>null</code> if
   * <code>inFilePath</code> is an empty string. Returns <code>null</code> in case the path defines a
   * resource but no resource can be found at that path.
   *
   * @param inFilePath
   *                     URL of the file or specifier of the resource to load
   *
   * @return the resource of the given path.
   */
  @Nullable
  public static URL getResource(@NotNull String inFilePath) {
    if (inFilePath.startsWith(CLASSPATH_URL_PREFIX)) {
      String fileNameOnClassapth = inFilePath.substring(CLASSPATH_URL_PREFIX.length());
      if (StringUtils.isEmpty(fileNameOnClassapth)) {
        String errorMessage = "Error getting URL for classpath file >" + inFilePath + "<: ";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        // Class.getResource returns null for an unknown resource, and that null is returned
        // without a log entry.
        URL fileResouce = AppSettingsFactory.class.getResource(fileNameOnClassapth);
        return fileResouce;
      } catch (Exception e) {
        String errorMessage = "Error getting URL for classpath file >" + fileNameOnClassapth + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    if (inFilePath.length() != 0) {
      File file = new File(inFilePath);
      // The file must exist before a URL is made for it; a missing file gives null.
      if (!file.exists()) {
        String errorMessage = "Error getting URL for classpath file >" + file.getAbsolutePath() + "<: ";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        URL fileResource = getResourceForFile(file);
        return fileResource;
      } catch (Exception e) {
        String errorMessage = "Error getting URL for file >" + file.getAbsolutePath() + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    return null;
  }

  /**
   * Return the resource of the given path. If the path is a classpath uri, the resource will be loaded with the
   * resource loader. If the path is a relative path, the absolute path is constructed taking the setting files
   * directory as root. Throws a runtime exception in case an exception occurs. Returns <code>null</code> if
   * <code>inFilePath</code> is an empty string. Returns <code>null</code> in case the path defines a
   * file but that file does not exist.
   * 
   * @param inSettingPath
   *          Absolute path to the settings file
   * @param inFilePath
   *          Path of the file to get
   * @return The defined file (as stored on the class path)
   */
  @Nullable
  public static URL getResource(@NotNull File inSettingPath, @NotNull String inFilePath) {
    if (inFilePath.startsWith(CLASSPATH_URL_PREFIX)) {
      String fileNameOnClassapth = inFilePath.substring(CLASSPATH_URL_PREFIX.length());
      if (StringUtils.isEmpty(fileNameOnClassapth)) {
        String errorMessage = "Error getting URL for classpath file >" + inFilePath + "<: ";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        URL fileResouce = AppSettingsFactory.class.getResource(fileNameOnClassapth);
        return fileResouce;
      } catch (Exception e) {
        String errorMessage = "Error getting URL for classpath file >" + fileNameOnClassapth + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    if (inFilePath.length() != 0) {
      File file = new File(inFilePath);
      // Same resolution as getFile(File, String): relative paths are taken under inSettingPath.
      if (!file.isAbsolute()) {
        file = new File(inSettingPath, inFilePath);
      }
      if (!file.exists()) {
        String errorMessage = "Error getting path file >" + file.getAbsolutePath() + "<";
        LOGGER.error(errorMessage);
        return null;
      }

      try {
        URL fileResource = getResourceForFile(file);
        return fileResource;
      } catch (Exception e) {
        String errorMessage = "Error getting URL for file >" + file.getAbsolutePath() + "<: " + e.toString();
        LOGGER.error(errorMessage, e);
        throw new RuntimeException(errorMessage, e);
      }
    }
    return null;
  }


  private static final Logger LOGGER = Logger.getLogger(AppSettingsFactory.class);
  /**
   * One shared instance decrypts all encrypted setting values.
   */
  private static final ICryptoManager SIMPLE_CRYPTO_MANAGER = new AESCryptoManager();
}
