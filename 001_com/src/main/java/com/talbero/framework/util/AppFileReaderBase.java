package com.talbero.framework.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationContextException;
import org.springframework.core.io.Resource;

/**
 * Helper base class for classes that read application configuration
 * XML files.  Files found as application resource files are passed
 * to derivates of this class.
 */
public abstract class AppFileReaderBase implements ApplicationContextAware {

  public final ApplicationContext getApplicationContext() {
    return _applicationContext;
  }

  /**
   * The context is assigned before the hook runs, so subclasses can load files through it from
   * doAfterSetApplicationContext.
   */
  public final void setApplicationContext(ApplicationContext inContext) throws ApplicationContextException {
    _applicationContext = inContext;
    doAfterSetApplicationContext();
  }

  /**
   * Called every time a context is set, after _applicationContext has been assigned.
   */
  protected abstract void doAfterSetApplicationContext();


  /**
   * Parses the specified file for the definitions in it
   *
   * @param inPath name of file to parse
   */
  protected boolean parseFile(String inPath) {
    return parseFile(inPath, false);
  }

  /**
   * Parses the specified file for the definitions in it
   *
   * @param inPath     name of file to parse
   * @param inValidate true - perform validation of XML
   */
  protected boolean parseFile(String inPath, boolean inValidate) {
    // The path is recorded before opening, so getFilePath reports it even when opening or parsing
    // fails.
    _filePath = inPath;
    // Required file: with an application context, an unreadable file throws BizFailure instead of
    // returning false.
    InputStream s = getFileStreamFromAppContext(inPath, true);
    return addDefinition(s, inValidate);
  }


  /**
   * Returns an input stream if the given file path is found.  If a stream
   * cannot be obtained, null is returned if the inIsRequired flag is false.
   *
   * @param inFile       name of the file to obtain a stream for
   * @param inIsRequired true - indicates that a failure to open the file through the
   *                     application context raises a BizFailure; or, false - indicates that
   *                     this file is optional and should simply return null if not found.
   * @return input stream - opened to the specified file
   */
  @Nullable
  private InputStream getFileStreamFromAppContext(String inFile, boolean inIsRequired) {
    InputStream s = null;
    // A null or empty path returns null without any lookup.
    if (StringUtils.isNotEmpty(inFile)) {
      if (_applicationContext != null) {
        try {
          Resource appMessageFileResource =
              _applicationContext.getResource(BeanFactoryUtil.getClassPathFileName(inFile));
          s = appMessageFileResource.getInputStream();
        }
        catch (IOException ioe) {
          s = null;
          if (inIsRequired) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, ioe, inFile);
          }
        }
      } else {
        // With no context, this falls back to this class's loader. inIsRequired has no effect
        // here, and a missing resource gives a null stream.
        ClassLoader cl = getClass().getClassLoader();
        s = cl.getResourceAsStream(inFile);
      }
    }
    return s;
  }

  /**
   * Adds a flat XML file to the definition.  This method does not provide
   * validation of the input file.
   *
   * @param inXmlFileStream XML file stream used for definitions
   * @return true if definitions load successfully
   */
  public final boolean addDefinition(InputStream inXmlFileStream) {
    return addDefinition(inXmlFileStream, false);
  }

  /**
   * Adds a flat XML file to the definition.
   *
   * @param inXmlFileStream XML file stream used for definitions
   * @param inValidate      true if validation of XML is desired
   * @return true if definitions load successfully
   */
  public final boolean addDefinition(InputStream inXmlFileStream, boolean inValidate) {
    boolean result = false;
    // Any exception from building or parsing is logged by message only and reported as false,
    // never thrown.
    try {
      SAXBuilder saxBuilder = XmlFactory.createBuilder();
      saxBuilder.setValidation(inValidate);

      Document xmlDoc = saxBuilder.build(inXmlFileStream);
      if (xmlDoc != null) {
        Element xmlRootElm = xmlDoc.getRootElement();
        result = addDefinition(xmlRootElm);
      }
    }
    catch (Exception e) {
      result = false;
      LOGGER.error(e.getMessage());
    }
    return result;
  }

  /**
   * Adds a flat XML file to the definition.
   *
   * @param inXmlRootElm XML root element
   * @return true, if the definition loaded successfully; otherwise, false.
   */
  public final boolean addDefinition(Element inXmlRootElm) {
    boolean result = false;
    try {
      // A null root returns false without calling parseRootElement, so subclasses always receive a
      // non-null element.
      if (inXmlRootElm != null) {
        result = parseRootElement(inXmlRootElm);
      }
    }
    catch (Exception e) {
      result = false;
      LOGGER.error(e.getMessage());
    }
    return result;
  }

  /**
   * Invoked by <code>addDefinition(Element)</code> with a non-null root element.  This allows
   * derived classes to process the content of their files into their internal
   * data model.
   *
   * @param inXmlRootElm xml root element
   * @return true, if the definition loaded successfully; otherwise, false.
   */
  protected abstract boolean parseRootElement(Element inXmlRootElm);

  /**
   * Accessor method to file path
   *
   * @return returns file path
   */
  public String getFilePath() {
    return _filePath;
  }

  /**
   * Sets XML file path, used by sub-classes of this class when they load
   * their file definitions.
   *
   * @param inFilePath XML file path
   */
  public void setFilePath(String inFilePath) {
    _filePath = inFilePath;
  }


  private static final Logger LOGGER = Logger.getLogger(AppFileReaderBase.class);

  protected ApplicationContext _applicationContext;
  private String _filePath;

}
