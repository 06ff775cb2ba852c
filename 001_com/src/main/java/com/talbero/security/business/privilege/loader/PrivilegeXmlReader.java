/*
 * Parses one privileges XML document at a time. It first turns each privilege element into a
 * mutable privilege, with its module, introduced version and feature ids, and adds it to the
 * shared mutator. It then reads securedObjects blocks and registers each secured action element,
 * menu item, node, code extension or problem type with the secured object manager. Those
 * registrations are tied to privileges found in the mutator. The current file name, set before
 * parsing, is stamped on every privilege and source record.
 */
package com.talbero.security.business.privilege.loader;

import com.talbero.framework.util.xml.XmlSourceFactory;
import com.talbero.framework.util.xml.file.IFileXmlReader;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredActionElement;
import com.talbero.security.authorization.securable.loader.SecuredCodeExtension;
import com.talbero.security.authorization.securable.loader.SecuredMenuItem;
import com.talbero.security.authorization.securable.loader.SecuredNode;
import com.talbero.security.authorization.securable.loader.SecuredProblemType;
import com.talbero.security.business.privilege.IPrivilegeManagerMutator;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

class PrivilegeXmlReader implements IFileXmlReader{

  /**
   * Create the PrivilegeXmlReader with a newly created privilege manager.
   */
  protected PrivilegeXmlReader(IPrivilegeManagerMutator inPrivilegeManager) {
    // Every privilege parsed from every file goes into this one mutator, and secured-object
    // lookups search it, so definitions from earlier files are visible to later ones.
    _privilegeManager = inPrivilegeManager;
  }

  /**
   * Parse the root element.  The root element must be
   * "privileges".  This element is guaranteed to exist before
   * parseRoot is called.
   * @param inXmlRootElm the JDom element
   * @return whether the file is a valid privileges file
   */
  @Override
  public boolean parseRoot(Element inXmlRootElm) {
    String rootElmName = inXmlRootElm.getName();
    // A wrong root logs an error and returns false before anything is read, so no privilege or
    // secured object from that file is added.
    if (!StringUtils.equals(rootElmName, PrivilegeXmlConsts.ELM_PRIVILEGES)) {
      LOGGER.error("Unrecognized root element: " + rootElmName);
      return false;
    }

    List fieldList = inXmlRootElm.getChildren(PrivilegeXmlConsts.ELM_PRIVILEGE);
    // The module stored on each privilege comes from the root's abbrev attribute; the module
    // attribute constant is not read here.
    String module = inXmlRootElm.getAttributeValue(PrivilegeXmlConsts.ATTR_ABBREV);

    for (Object aFieldList : fieldList) {
      Element elem = (Element)aFieldList;

      Element introducedElem = elem.getChild(PrivilegeXmlConsts.ELM_INTRODUCED);
      // Version stays null when the privilege has no introduced child.
      String version = null;
      if (introducedElem != null) {
        version = introducedElem.getAttributeValue(PrivilegeXmlConsts.ATTR_VERSION);
      }

      String privId = elem.getAttributeValue(PrivilegeXmlConsts.ATTR_ID);
      // Feature ids are collected from license/feature children in document order. For example,
      // children A, A, B give [A, B].
      List<IFeatureId> featureIds = new ArrayList<IFeatureId>();
      Element licenseElem = elem.getChild(PrivilegeXmlConsts.ELM_LICENSE);
      if (licenseElem != null) {
        List<Element> features = (List<Element>) licenseElem.getChildren(PrivilegeXmlConsts.ELM_FEATURE);
        if (features == null) {
          continue;
        }
        for (Element featureElem : features) {
          IFeatureId featureId = FeatureIdFactory.valueOf(featureElem.getValue());
          // The contains check drops repeated feature ids, so each appears once.
          if (!featureIds.contains(featureId)) {
            featureIds.add(featureId);
          }
        }
      }
      String feature = elem.getAttributeValue(PrivilegeXmlConsts.ATTR_FEATURE);
      // The feature attribute is used only when no license features were found. With license
      // features [A] and feature="C", the result stays [A]; with no license and feature="C", it
      // becomes [C].
      if (!StringUtils.isBlank(feature) && featureIds.isEmpty()) {
        // this is a fallback setting for just exception...
        featureIds.add(FeatureIdFactory.valueOf(feature));
      }

      IMutablePrivilege priv = PrivilegeFactory.createPrivilege(privId, module, version, featureIds);
      // Both the debug history and the source record use the name last passed to
      // setCurrentSourceFile, so that call must come before parseRoot for each file.
      priv.setDebugHistory("file:" + _currentSourceFile);
      priv.appendSource(XmlSourceFactory.valueOf(_currentSourceFile, elem));
      _privilegeManager.addPrivilege(priv);
    }
    // Secured objects are parsed only after every privilege in this file has been added, so a
    // securedObjects block can refer to a privilege defined in the same file or in an earlier one.
    parseSecuredObjects(inXmlRootElm);
    return true;
  }

  private static final String SECURED_OBJECTS     = "securedObjects";
  private static final String PRIVILEGE_ID = "privilegeId";
  private static final String SECURED_ACTION_ELEMENT = "securedActionElement";
  private static final String ACTION_ELEMENT_ID = "actionElementId";
  private static final String VARIFORM_ID = "variformId";
  private static final String SECURED_MENU_ITEM = "securedMenuItem";
  private static final String SECURED_MENU_ID = "menuId";
  private static final String SECURED_NODE = "securedNode";
  private static final String SECURED_NODE_ID = "nodeId";
  private static final String ATTRIBUTE_ADDITIVITY = "additivity";
  private static final String ATTRIBUTE_ADDITIVITY_DENY = "deny";

  private static final String SECURED_EXTENSIONS = "securedExtension";
  private static final String SECURED_EXTENSIONS_NAME = "extensionName";

  private static final String SECURED_PROBLEM_TYPE = "securedProblemType";
  private static final String PROBLEM_TYPE = "problemType";




  /**
   * Registers each securedObjects block's children with the secured object manager, tied to the
   * privilege named by the block's privilegeId attribute.
   */
  private void parseSecuredObjects(Element inXmlRootElm) {
    ISecuredObjectManager securedMananger = SecurityBeanUtils.getSecuredObjectManager();
    List fieldList = inXmlRootElm.getChildren(SECURED_OBJECTS);
    for (Object aFieldList : fieldList) {
      Element elem = (Element)aFieldList;

      String privId = elem.getAttributeValue(PRIVILEGE_ID);
      IPrivilege privilege = _privilegeManager.findPrivilege(PrivilegeIdFactory.valueOf(privId));
      // A block whose privilege is not in the mutator is logged and skipped whole, so none of its
      // children are registered.
      if(privilege == null){
        LOGGER.error("Privilege is not valid:" + privId);
        continue;
      } else {
        // brute force! The privs here are expected to be mutable
        if (privilege instanceof IMutablePrivilege) {
          ((IMutablePrivilege)privilege).appendSource(XmlSourceFactory.valueOf(_currentSourceFile, elem));
        }
      }
      String additivity = elem.getAttributeValue(ATTRIBUTE_ADDITIVITY);
      boolean isSubtractive = false;
      // Only the exact value "deny" makes the block subtractive; a missing or different value
      // leaves every child additive.
      if(StringUtils.equals(ATTRIBUTE_ADDITIVITY_DENY,additivity)){
        isSubtractive = true;
      }
      List actionelements = elem.getChildren();
      Iterator iterator = actionelements.iterator();
      while (iterator.hasNext()) {
        Element element =   (Element) iterator.next();
        String name = element.getName();
        // A child whose name matches none of the five known elements leaves this null and is
        // ignored without a log entry.
        ISecuredObjectDef securableObject = null;
        if(StringUtils.equals(name,SECURED_ACTION_ELEMENT)) {
          securableObject = new SecuredActionElement(privilege,
              element.getAttributeValue(ACTION_ELEMENT_ID),
              element.getAttributeValue(VARIFORM_ID));
        }
        else if (StringUtils.equals(name,SECURED_MENU_ITEM)) {
          securableObject = new SecuredMenuItem(privilege,
              element.getAttributeValue(SECURED_MENU_ID));
        }
        else if (StringUtils.equals(name,SECURED_NODE)) {
          securableObject = new SecuredNode(privilege,
              element.getAttributeValue(SECURED_NODE_ID));
        }
        else if (StringUtils.equals(name,SECURED_EXTENSIONS)){
          securableObject = new SecuredCodeExtension(privilege,
                                                    element.getAttributeValue(SECURED_EXTENSIONS_NAME));
        }
        else if (StringUtils.equals(name, SECURED_PROBLEM_TYPE)){
          securableObject = new SecuredProblemType(privilege,
                                                   element.getAttributeValue(PROBLEM_TYPE));
        }
        if(securableObject != null){
          if(isSubtractive) {
            // The subtractive flag is set before secureObject is called, so the manager receives
            // the definition already marked.
            securableObject.setSubtractiveFlag(true);
            LOGGER.debug("Secured action element registered as subtractive: " + securableObject);
          }
          securedMananger.secureObject(securableObject);
        }
      }
    }
  }

  /* Updates the name of the current source file.  This is
   * used to form debugging messages.
   * @param inCurrentSourceFile the current source file
   */
  @Override
  public void setCurrentSourceFile(String inCurrentSourceFile) {
    // Strips a leading "/metafields/" prefix: "/metafields/core/priv.xml" becomes "core/priv.xml",
    // and a path without that prefix is kept as is.
    _currentSourceFile = StringUtils.removeStart(inCurrentSourceFile, "/metafields/");
  }

  /**
   * Holds the last value set by setCurrentSourceFile; it is null until that method is first
   * called.
   */
  String _currentSourceFile;
  static final Logger LOGGER = Logger.getLogger(PrivilegeXmlReader.class);
  // Use final is to prompt error when there is code which will replace the privilege manager.
  final IPrivilegeManagerMutator _privilegeManager;
}
