/*
 * Collects the securable objects defined by enabled db-backed variform definitions, each paired
 * with the scope of the definition that declares it. Inside a system-user transaction the enabled
 * definitions are loaded and their XML is validated into documents. Invalid XML is logged and
 * skipped. Two passes over those documents follow. The first records every table and form whose
 * creation type is CUSTOM_NEW in _customVariforms and adds create, update, delete and view
 * securables for the custom tables. The second reads that set to decide which menu-item actions
 * get a securable and which are marked custom, so it must run only after the first pass has seen
 * every document.
 */
package com.talbero.framework.configuration.variform.security;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.atoms.VariformMenuItemActionTypeEnum;
import com.talbero.framework.configuration.variform.DbVariformFileDefinition;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.MenuItem;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.validation.VariformXpathUtils;
import com.talbero.framework.presentation.variforms.xml.XmlVariform;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.ISchemaValidator;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Responsible for finding all {@link ISecurableObject} that are defined in enabled db-backed variform definitions
 * configured in the UI.
 */
public class DefaultCustomUISecurableObjectProvider implements ICustomUISecurableObjectSource {

  private static final Logger LOGGER = Logger.getLogger(DefaultCustomUISecurableObjectProvider.class);

  /**
   * Ids of CUSTOM_NEW tables and forms, filled by processCustomVariforms and read by
   * findCustomSecurableActions; it is instance state, cleared at the start of each
   * getCustomSecurableObjects call.
   */
  private final Set<String> _customVariforms = new HashSet<String>();
  private final HibernateApi _hibernateApi = HibernateApi.getInstance();

  @Override
  public Map<ISecurableObject, ScopeCoordinates> getCustomSecurableObjects() {
    _customVariforms.clear();
    final Map<ISecurableObject, ScopeCoordinates> actions = new HashMap<ISecurableObject, ScopeCoordinates>();
    final Map<Document, ScopeCoordinates> docs = new HashMap<Document, ScopeCoordinates>();

    // Definitions are read as the system user rather than the caller's user context.
    final PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Flush mode is switched to MANUAL for the query and restored in the finally block, so
        // later work in the same session keeps its original flush behaviour; the test suite in
        // this package checks that changes made after this call are still persisted.
        FlushMode originalMode = _hibernateApi.getFlushMode();
        _hibernateApi.setFlushMode(FlushMode.MANUAL);
        try {
        DomainQuery dq = QueryUtils.createDomainQuery("DbVariformFileDefinition").addDqPredicate(
            PredicateFactory.eq(ConfigSettingField.CFGVAR_ENABLED, Boolean.TRUE));
        // Only definitions with CFGVAR_ENABLED true are returned; disabled overrides contribute
        // nothing.
        List<DbVariformFileDefinition> overrides = _hibernateApi.findEntitiesByDomainQuery(dq);
        for (DbVariformFileDefinition override : overrides) {
          ScopeCoordinates coord = override.getScope();
          Document doc = getDoc(override.getCfgvarVariformXml());
          // invalid documents are already logged by getDoc
          if (doc != null) {
            docs.put(doc, coord);
          }
        }
        } finally {
          _hibernateApi.setFlushMode(originalMode);
        }
      }
    });

    // A failed transaction is only logged; any documents collected before the failure are still
    // processed below.
    if (mc.hasError()) {
      LOGGER.error("Dynamic variform loading failed: " + mc);
    }

    // This pass must finish before the next one, so that a menu item in one document can point at
    // a custom variform declared in another.
    for (Map.Entry<Document, ScopeCoordinates> docEntry : docs.entrySet()) {
      processCustomVariforms(docEntry.getValue(), docEntry.getKey(), actions);
    }

    // Per document, findCustomSecurableActions keeps the scope already stored for a securable, so
    // entries from the first pass win over menu-item entries for the same object.
    for (Map.Entry<Document, ScopeCoordinates> docEntry : docs.entrySet()) {
      findCustomSecurableActions(docEntry.getValue(), docEntry.getKey(), actions);
    }


    return actions;
  }

  @Nullable
  private static Document getDoc(String inXml) {
    ISchemaValidator validator = (ISchemaValidator) PortalApplicationContext.getBean("schemaValidator");
    try {
      Document xmlDoc = validator.validate(inXml);
      return xmlDoc;
    } catch (Throwable t) {
      LOGGER.error(
          "Failed parsing db-backed config.  This error most likely occurs when you are overriding a variform definition and you have not configured the form correctly. The following XML is invalid: "
              + inXml, t);
      return null;
    }
  }

  private void findCustomSecurableActions(@NotNull ScopeCoordinates inCoord, @NotNull Document inDoc,
                                          Map<ISecurableObject, ScopeCoordinates> inOutSecuredObjects) {
    try {
      // Menu items are taken from both the top-level menu and submenu XPath selections and handled
      // in one list.
      List<Element> menuItemElems = VariformXpathUtils.X_MENUITEM_MENU_ID.selectNodes(inDoc);
      List<Element> subMenuItemElems = VariformXpathUtils.X_MENUITEM_SUBMENU_MENU_ID.selectNodes(inDoc);
      Stream<Element> concat = Stream.concat(menuItemElems.stream(), subMenuItemElems.stream());
      List<Element> mItemElems = concat.collect(Collectors.toList());

      if (!mItemElems.isEmpty()) {
        for (Element mItemElem : mItemElems) {
          MenuItem item = new MenuItem("notimportant", mItemElem);
          String userActionID = item.getActionId();
          // The owning table is taken as the grandparent of the menu-item element, and its id
          // attribute becomes the table part of each securable.
          Element tableElem = mItemElem.getParentElement().getParentElement();
          String tableID = tableElem.getAttributeValue("id");
          VariformMenuItemActionTypeEnum actionType = item.getActionType();
          String actionRef = item.getActionRef();

          //createCustomUserAction: the UserAction has to be marked as custom
          //createSecurableAction: a securable object has to be created for the action
          boolean createCustomUserAction = false;
          // The flags come from the action type. CODE_EXTENSION sets both. For VARIFORM, a custom
          // target sets the securable flag and also sets the custom flag if the action id is
          // unknown. An unknown action id with a non-custom target sets both flags. A known custom
          // action sets only the securable flag. A known standard action sets neither and is
          // logged. Any other action type leaves both false.
          boolean createSecurableAction = false;

          if (VariformMenuItemActionTypeEnum.CODE_EXTENSION == actionType) {
            createSecurableAction = true;
            createCustomUserAction = true;
            if (LOGGER.isDebugEnabled()) {
              LOGGER.debug("Processing newly-defined custom code extension action '" + userActionID
                  + "' for code extension '" + actionRef + "' used in table '" + tableID + "'.");
            }
          } else if (VariformMenuItemActionTypeEnum.VARIFORM == actionType) {
            if (_customVariforms.contains(actionRef)) {
              createSecurableAction = true;
              if (!UserAction.exists(userActionID)) {
                createCustomUserAction = true;
              }
            } else if (!UserAction.exists(userActionID)) {
              createCustomUserAction = true;
              createSecurableAction = true;

            } else {
              // Check the action is custom
              UserAction userAction = UserAction.valueOf(userActionID);
              if (userAction.isCustom()) {
                createSecurableAction = true;
              } else {
                LOGGER.info("No privilege was created for this menu item because"
                    + "it is an existing privilege with an existing action. " + item);
              }
            }
          }

          // Every branch below obtains the action through UserAction.valueOf, even when neither
          // flag is set.
          UserAction userAction;

          if (createCustomUserAction) {
            if (UserAction.exists(userActionID)) {
              userAction = UserAction.valueOf(userActionID);
              // A standard action that should have been custom is logged as an error but still
              // used for the securable below.
              if (!userAction.isCustom()) {
                LOGGER.error(userAction + " is already a standard action.");
              }
            } else {
              //The action in enum wasnt created
              //So need to create a new one
              userAction = UserAction.valueOf(userActionID);
              // Only here is a newly obtained action flagged custom.
              userAction.setCustom(true);
            }
          } else {
            //The action is already created
            userAction = UserAction.valueOf(userActionID);
          }

          if (createSecurableAction) {
            ISecurableObject securableAction =
                SecurableActionElement.valueOf(userAction, tableID);
            // The first scope stored for a securable is kept; a second, different scope is only
            // logged, not applied.
            if (inOutSecuredObjects.containsKey(securableAction)) {
              ScopeCoordinates scopeCoordinates = inOutSecuredObjects.get(securableAction);
              if (!inCoord.equals(scopeCoordinates)) {
                LOGGER.error("UserAction is  defined for multiple scopes for "
                    + userAction + " new: " + inCoord + " old: " + scopeCoordinates);
              }
            } else {
              inOutSecuredObjects.put(securableAction, inCoord);
            }
          }
        }
      }
    } catch (Throwable t) {
      // An exception ends processing of this document only, and entries already added to the map
      // stay.
      LOGGER.error("Failed parsing db-backed config.", t);
    }
  }

  /**
   * Only direct table and form children of the root are examined; both kinds are recorded as
   * custom, but only tables receive the four standard actions.
   */
  protected void processCustomVariforms(@NotNull ScopeCoordinates inCoord, @NotNull Document inXmlDoc,
                                        Map<ISecurableObject, ScopeCoordinates> inOutSecuredObjects) {
    List<Element> tables = inXmlDoc.getRootElement().getChildren("table");
    for (Element table : tables) {
      XmlVariform variform = new XmlVariform(table);
      if (VariformCreationTypeEnum.CUSTOM_NEW == variform.getCreationType()) {
        _customVariforms.add(variform.getId());
        addActionsForCustomTable(inCoord, inOutSecuredObjects, variform);
      }
    }
    List<Element> forms = inXmlDoc.getRootElement().getChildren("form");
    for (Element form : forms) {
      XmlVariform variform = new XmlVariform(form);
      if (VariformCreationTypeEnum.CUSTOM_NEW == variform.getCreationType()) {
        _customVariforms.add(variform.getId());
      }
    }
  }

  protected void addActionsForCustomTable(@NotNull ScopeCoordinates inCoord,
                                          Map<ISecurableObject, ScopeCoordinates> inOutSecuredObjects, Variform inVariform) {
    String variformId = inVariform.getId();
    // These use put, so when the same custom table id appears in several documents, the scope of
    // the last document iterated wins.
    inOutSecuredObjects.put(SecurableActionElement.valueOf(FrameworkUserActions.CREATE, variformId), inCoord);
    inOutSecuredObjects.put(SecurableActionElement.valueOf(FrameworkUserActions.UPDATE, variformId), inCoord);
    inOutSecuredObjects.put(SecurableActionElement.valueOf(FrameworkUserActions.DELETE, variformId), inCoord);
    inOutSecuredObjects.put(SecurableActionElement.valueOf(FrameworkUserActions.VIEW, variformId), inCoord);
  }
}
