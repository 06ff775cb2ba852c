/*
 * Checks variform XML in three stages: schema validation, naming of newly created custom tables
 * and forms, and naming of code-extension menu actions. validateXML parses the text through the
 * "schemaValidator" bean and collects the trimmed id attributes of elements under variforms. When
 * at least one id is found, it runs both naming checks through the "extensionNamingStrategy" bean.
 * Form-naming violations are returned rather than thrown and handed to the action check, which
 * merges them with its own and throws once. A BizViolation reaches the caller as is; any other
 * Throwable is wrapped in a BizFailure for invalid XML.
 */
package com.talbero.framework.presentation.variforms.validation;

import com.talbero.extension.model.util.naming.ExtensionNamingComponentEnum;
import com.talbero.extension.model.util.naming.IExtensionNamingStrategy;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformMenuItemActionTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.variforms.MenuItem;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.xml.XmlVariform;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.xml.ISchemaValidator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NotNull;

/**
 * Provides validation by go through the page and ensure that all Custom items have the appropriate notations
 */
public class DefaultVariformValidator implements IVariformValidator {

  private static final Logger LOGGER = Logger.getLogger(DefaultVariformValidator.class);


  public DefaultVariformValidator() {
  }

  /**
   * Validates the xml against the schema and checks the naming of custom variforms and custom actions.
   *
   * @param inXml the variform xml
   * @return the xml variform ids
   * @throws BizViolation if custom variforms or actions are named improperly
   */
  public String[] validateXML(String inXml) throws BizViolation {

    // Stays null when the validator returns no document or no id matches, so callers get null
    // rather than an empty array.
    String[] idsChange = null;

    ISchemaValidator validator = (ISchemaValidator) PortalApplicationContext.getBean("schemaValidator");
    try {
      Document doc = validator.validate(inXml);
      if (doc != null) {
        List<Attribute> ids = VariformXpathUtils.X_VARIFORM_ID.selectNodes(doc.getRootElement());

        // Both naming checks are skipped when no variform id is found.
        if ((ids != null) && (!ids.isEmpty())) {
          idsChange = new String[ids.size()];
          int i = 0;

          for (Attribute vID : ids) {
            idsChange[i++] = vID.getValue().trim();
          }

          // The result is not thrown here. Passing it on lets validateCustomActions report
          // form-name and action-name problems in one violation.
          BizViolation violation = validateCustomNaming(doc);
          validateCustomActions(doc, violation);
        }
      }
      //Rethrow business exception to be handled/flushed upstream
    } catch (BizViolation e) {
      throw e;
    } catch (Throwable t) {
      // Catching Throwable also turns runtime errors from the bean lookup or the XPath query into
      // the invalid-XML failure.
      throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, t, t);
    }

    return idsChange;
  }


  /**
   * The query matches only menuItem elements with a userActionId directly under a menu element. A
   * JDOMException is logged and the loop stops, but an incoming violation is still thrown
   * afterwards.
   */
  protected void validateCustomActions(@NotNull Document inXmlDoc, BizViolation inViolation) throws BizViolation {

    BizViolation violation = inViolation;
    try {
      IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");
      List<Element> mItemElems = VariformXpathUtils.X_MENUITEM_MENU_ID.selectNodes(inXmlDoc);

      if (!mItemElems.isEmpty()) {
        for (Element mItemElem : mItemElems) {
          // The MenuItem is built only to read the action id and type from the element; the first
          // argument does not affect those values.
          MenuItem item = new MenuItem("notimportant", mItemElem);
          String userActionID = item.getActionId();
          VariformMenuItemActionTypeEnum actionType = item.getActionType();
          if (VariformMenuItemActionTypeEnum.CODE_EXTENSION == actionType) {
            BizViolation newViolation = strategy.validate(null, ExtensionNamingComponentEnum.USER_ACTION, userActionID);
            // Starts from the violation passed in, so the result accumulates earlier form-naming
            // problems with each bad action name.
            violation = BizViolation.appendViolations(violation, newViolation);
          }
        }
      }
    } catch (JDOMException e) {
      LOGGER.error(e);
    }
    if (violation != null) {
      throw violation;
    }
  }

  /**
   * Returns the combined violation for all custom-new forms, or null when there are none or all
   * names pass.
   */
  protected BizViolation validateCustomNaming(@NotNull Document inXmlDoc) throws BizViolation {
    IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");
    Set<XmlVariform> forms = getCustomVariformIds(inXmlDoc);
    BizViolation violation = null;
    for (XmlVariform form : forms) {
      BizViolation newViolation = strategy.validate(null, ExtensionNamingComponentEnum.DYNAMIC_VARIFORM, form.getId());
      violation = BizViolation.appendViolations(violation, newViolation);
    }
    return violation;
  }

  protected Set<XmlVariform> getCustomVariformIds(@NotNull Document inXmlDoc) {
    Set<XmlVariform> ids = new HashSet<XmlVariform>();
    addCustomType(inXmlDoc, ids, "table");
    addCustomType(inXmlDoc, ids, "form");
    return ids;
  }

  /**
   * Only direct children of the root with the given element name are examined, and only those
   * whose creation type is CUSTOM_NEW are kept.
   */
  private void addCustomType(Document inXmlDoc, Set<XmlVariform> inIds, String inType) {
    List<Element> tables = inXmlDoc.getRootElement().getChildren(inType);
    for (Element table : tables) {
      XmlVariform variform = new XmlVariform(table);
      if (VariformCreationTypeEnum.CUSTOM_NEW == variform.getCreationType()) {
        inIds.add(variform);
      }
    }
  }

}
