/*
 * Reads extension type definitions from XML files and registers each one as a DefaultExtensionType
 * with an IExtensionTypeManagerMutator. loadExtensionTypes builds the inner reader bound to the
 * manager, and the inherited loadFiles then drives that reader. setCurrentSourceFile records which
 * file is being read, and parseRoot walks that file's type elements. parseType maps one type
 * element's attributes and children onto the type, fills defaults for missing transaction, scope
 * and license parts, and hands the finished type to the manager.
 */
package com.talbero.extension.type.loader;

import com.talbero.extension.type.CodeExtensionInstantiationMode;
import com.talbero.extension.type.CodeExtensionTransactionMode;
import com.talbero.extension.type.ExtensionTriggerMappingEnum;
import com.talbero.extension.type.IExtensionTypeManagerMutator;
import com.talbero.framework.security.FrameworkFeatures;
import com.talbero.framework.util.xml.file.AbstractMultiXmlFileLoader;
import com.talbero.framework.util.xml.file.IFileXmlReader;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Load the extension type definitions based on the file-based XML definitions.<br>
 *
 */
public class ExtensionTypeXmlLoader
  extends AbstractMultiXmlFileLoader
  implements IExtensionTypeLoader
{

  /**
   * No setup is needed once the application context is set; the reader is only built when
   * loadExtensionTypes runs.
   */
  @Override
  protected void doAfterSetApplicationContext()
  {
    //Do nothing.
  }

  /**
   * Read the XML files and register the extension types with the given manager
   */
  public void loadExtensionTypes(IExtensionTypeManagerMutator inManager)
  {
    // The reader is created once and keeps the manager given on the first call; later calls reuse
    // it and so register into that first manager.
    if (_xmlReader == null)
    {
      _xmlReader = new ExtensionTypeXmlReader(inManager);
    }
    loadFiles();
  }

  @Override
  protected IFileXmlReader getFileReader()
  {
    // Null until loadExtensionTypes has run.
    return _xmlReader;
  }

  //======================================
  // INNER CLASSES
  private static class ExtensionTypeXmlReader implements IFileXmlReader
  {

    private String _currentSourceFile;
    private final IExtensionTypeManagerMutator _typeManager;

    private final static String ATTRIBUTE_ID = "id";
    private final static String ATTRIBUTE_NAME = "name";
    private final static String ELEMENT_DESC = "description";
    private final static String ELEMENT_TYPE = "type";
    private final static String ELEMENT_CLASS = "class";
    private final static String ELEMENT_CONTEXT = "context";
    private final static String ELEMENT_TRANSACTION = "transaction";
    private final static String ELEMENT_SCOPE = "scope";
    private final static String ATTRIBUTE_TRIGGER_MAPPING = "triggermapping";
    private final static String ATTRIBUTE_INTERFACE = "interface";
    private final static String ATTRIBUTE_BASECLASS = "baseclass";
    private final static String ATTRIBUTE_MODE = "mode";
    private final static String ATTRIBUTE_MODULE = "module";
    private final static String ELEMENT_INTRODUCED = "introduced";
    private final static String ATTRIBUTE_VERSION = "version";
    public static final String ELEMENT_LICENSE = "license";
    public static final String ELEMENT_FEATURE = "feature";

    /**
     * The manager passed here receives every parsed type through addExtension.
     */
    protected ExtensionTypeXmlReader(IExtensionTypeManagerMutator inPrivilegeManager)
    {
      _typeManager = inPrivilegeManager;
    }

    /**
     * Read one file's contents
     *
     * @param inXmlRootElm
     * @return
     */
    @Override
    public boolean parseRoot(Element inXmlRootElm)
    {
      // An exception from any type stops the rest of this file and makes the result false. Types
      // parsed before it stay registered, since parseType registers each type as its last step.
      List<Element> fieldList = inXmlRootElm.getChildren(ELEMENT_TYPE);
      boolean result = true;
      try {
        for (Element fieldElement : fieldList)
        {
          if (fieldElement != null)
          {
            parseType(fieldElement);
          }
        }
      }
      catch (Exception e) {
        LOGGER.error("Failed to parse extension type definition in " + _currentSourceFile, e);
        result = false;
      }
      return result;
    }

      public void parseType(Element inXmlRootElm){
          // A missing id attribute gives a null type ID.
          String id = inXmlRootElm.getAttributeValue(ATTRIBUTE_ID);
          DefaultExtensionType type = new DefaultExtensionType(id);
          type.setName(inXmlRootElm.getAttributeValue(ATTRIBUTE_NAME));
          type.setModule(inXmlRootElm.getAttributeValue(ATTRIBUTE_MODULE));
          Element description = inXmlRootElm.getChild(ELEMENT_DESC);
          if (description != null) {
              type.setDescription(description.getText());
          }
          type.setDebugSource(_currentSourceFile);

          //HANDLE THE CLASS DEFINITIONAL PORTION
          Element classChild = inXmlRootElm.getChild(ELEMENT_CLASS);
          if (classChild != null) {
              String interfaceClass = classChild.getAttributeValue(ATTRIBUTE_INTERFACE);
              String abstractClass = classChild.getAttributeValue(ATTRIBUTE_BASECLASS);
              // Class names are loaded with Class.forName. A name that fails to load is only
              // logged, which leaves the interface or base class null while the type is still
              // registered.
              if (!StringUtils.isEmpty(interfaceClass)) {
                  try {
                      type.setInterface(Class.forName(interfaceClass));
                  }   catch (Exception e) {
                      LOGGER.error("Invalid interface class in XML declaration for  " + e);
                  }
              }
              if (!StringUtils.isEmpty(abstractClass)) {
                  try {
                      type.setAbstractBaseClass(Class.forName(abstractClass));
                  }   catch (Exception e) {
                      LOGGER.error("Invalid abstract class in XML declaration for  " + e);
                  }
              }
          }

          //HANDLE THE TRIGGER MAPPING MODE (PARENT OR LOCAL)
          Element contextChild = inXmlRootElm.getChild(ELEMENT_CONTEXT);
          // The context element and its triggermapping attribute are required. If either is
          // missing, or the value names no ExtensionTriggerMappingEnum constant, valueOf throws
          // and parseRoot abandons the file.
          type.setTriggerMapping(ExtensionTriggerMappingEnum.valueOf(contextChild.getAttributeValue(ATTRIBUTE_TRIGGER_MAPPING)));

          //HANDLE THE TRANSACTIONAL ASPECT
          Element txChild = inXmlRootElm.getChild(ELEMENT_TRANSACTION);
          if (txChild != null)
          {
              // Without a transaction element the mode is UNKNOWN. With one, its mode attribute
              // must name a CodeExtensionTransactionMode constant, or the file is abandoned.
              type.setTransactionMode(CodeExtensionTransactionMode.valueOf(txChild.getAttributeValue(ATTRIBUTE_MODE)));
          }
          else
          {
              type.setTransactionMode(CodeExtensionTransactionMode.UNKNOWN);
          }

          //HANDLE THE INSTANTIATION MODE
          Element scopeChild = inXmlRootElm.getChild(ELEMENT_SCOPE);
          if (scopeChild != null)
          {
              // Scope follows the same pattern and defaults to SINGLETON, so types from this
              // loader always carry an instantiation mode.
              type.setInstantiationMode(CodeExtensionInstantiationMode.valueOf(scopeChild.getAttributeValue(ATTRIBUTE_MODE)));
          }
          else
          {
              type.setInstantiationMode(CodeExtensionInstantiationMode.SINGLETON);
          }

          Element versionChild = inXmlRootElm.getChild(ELEMENT_INTRODUCED);
          if (versionChild != null)
          {
              // Without an introduced element the initial version stays null.
              type.setInitialVersion(versionChild.getAttributeValue(ATTRIBUTE_VERSION));
          }

          //HANDLE THE TRIGGER MAPPING MODE (PARENT OR LOCAL)
          type.setTriggerMapping(ExtensionTriggerMappingEnum.valueOf(contextChild.getAttributeValue(ATTRIBUTE_TRIGGER_MAPPING)));

          List<IFeatureId> featureIds = new ArrayList<IFeatureId>();
          Element licenseElem = inXmlRootElm.getChild(ELEMENT_LICENSE);
          if(licenseElem != null) {
              List<Element> features = licenseElem.getChildren(ELEMENT_FEATURE);
              if(features != null) {
                  for(Element featureElem : features) {
                      // Each feature element's text becomes a feature ID through FeatureIdFactory;
                      // the contains check drops repeats, which relies on IFeatureId equality.
                      IFeatureId featureId = FeatureIdFactory.valueOf(featureElem.getValue());
                      if(!featureIds.contains(featureId)){
                          featureIds.add(featureId);
                      }
                  }
              } else {
                  IFeatureId coreFeat = FrameworkFeatures.CORE_FEAT;
                  featureIds.add(coreFeat);
              }
          }  else {
              // means that no feature specified. By default will mark it as core
              IFeatureId coreFeat = FrameworkFeatures.CORE_FEAT;
              // A type with no license element gets the core feature, so license checks on it
              // depend only on that feature.
              featureIds.add(coreFeat);
          }
          type.setFeatureIds(featureIds);
          // The type is registered only once all fields are set, so an exception above leaves it
          // unregistered.
          _typeManager.addExtension(type);
      }

    @Override
    public void setCurrentSourceFile(String inCurrentSourceFile)
    {
      // Strips a leading /extensions/ when present, so /extensions/base.xml becomes base.xml;
      // other paths are kept as they are. The result names the file in log messages and in each
      // type's debug source.
      _currentSourceFile = StringUtils.removeStart(inCurrentSourceFile, "/extensions/");
    }



  }
//===============================================================
  // INSTANCE VARIABLES
  private ExtensionTypeXmlReader _xmlReader;

  private static final Logger LOGGER = Logger.getLogger(ExtensionTypeXmlLoader.class);
}
