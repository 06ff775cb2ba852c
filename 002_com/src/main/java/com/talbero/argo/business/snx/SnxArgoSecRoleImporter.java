/*
 * Imports one security role from an XML element. It finds the role by its name attribute, or
 * creates it if none exists, then copies the optional description, delegation and operator
 * attributes onto it. A parent role is linked either by the name of an existing role or by an
 * embedded parent-role element; that element is imported first through the importer registered for
 * "role" and then looked up. The privilege ids listed are checked against two privilege managers,
 * and those found replace the role's privileges in one field-change application.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.security.ArgoBizRolePrivilegeManager;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxArgoSecRoleImporter extends AbstractSnxEntityImporter implements SnxArgoSecRoleBase {

  /**
   * {@inheritDoc}
   */
  @Override
  public void parseElement(Element inElement) throws BizViolation {
    recordIdentifier(inElement, "name");
    String roleName = getRequiredAttributeStringValue(inElement, "name");
    ArgoSecRole role = ArgoSecRole.findArgoSecRole(roleName);

    // Creation is reached only when the plain lookup returns null. An existing role keeps its
    // identity, and only the fields present in the element are overwritten on it.
    if (role == null) {
      role = ArgoSecRole.findOrCreateSecRole(roleName);
    }

    setOptionalProperty(inElement, "description", role, SecurityField.ROLE_DESCRIPTION);
    setOptionalProperty(inElement, "is-delegated", role, SecurityField.ROLE_IS_DELEGATED);
    setOptionalProperty(inElement, "operator", role, UserArgoField.ARGROLE_OPERATOR);

    // The parent is resolved before privileges. The parent import can flush the session, and that
    // flush then covers this role's attribute changes too.
    parseParentRole(inElement, role);

    Element privilegesElement = inElement.getChild("privileges", inElement.getNamespace());
    if (privilegesElement != null) {
      parsePrivElement(privilegesElement, role);
    }
  }

    /**
     * A parent-role-name naming an existing role wins. If the name is absent or matches no role,
     * an embedded parent-role element is tried instead. If neither yields a role, the current
     * parent is left as it was rather than cleared.
     */
    private void parseParentRole(Element inElement, ArgoSecRole inRole) throws BizViolation {
      ArgoSecRole parentRole = null;
      String parentRoleName = getOptionalAttributeString(inElement, "parent-role-name", null);
      if(parentRoleName != null) {
        parentRole = ArgoSecRole.findArgoSecRole(parentRoleName);
      }
      if(parentRole == null) {
        Element parentRoleElement = getOptionalChildElement(inElement, "parent-role");
        if(parentRoleElement != null) {
          ISnxImporter roleImporter = SnxUtil.getSnxImporterForElement("role");
          // The embedded element goes through the full role import, so it can carry its own
          // parent-role and privileges, and chains of any depth are handled recursively.
          roleImporter.parseElement(parentRoleElement);
          // Flushing writes the freshly imported parent to the database before the name lookup
          // that follows.
          HibernateApi.getInstance().flush();
          parentRoleName = getRequiredAttributeStringValue(parentRoleElement, "name");
          parentRole = ArgoSecRole.findArgoSecRole(parentRoleName);
        }
      }
      if(parentRole != null) {
        inRole.setRoleParent(parentRole);
      }
    }

    /**
     * A missing or empty privilege list returns early and leaves the role's privileges untouched.
     * Otherwise the collected ids replace the old set entirely. Unknown ids are logged and
     * skipped, so a list of only unknown ids sets an empty array.
     */
    private void parsePrivElement(Element inPrivilegesElement, ArgoSecRole inRole) throws BizViolation {
    //Get the privileges element and process all elements extract their privilege id and assign it to the role
    List privList = inPrivilegesElement.getChildren("privilege", inPrivilegesElement.getNamespace());
    if(privList==null || privList.isEmpty()){
      return;
    }
    PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");
    ArgoBizRolePrivilegeManager argoPrivMgr = (ArgoBizRolePrivilegeManager) Roastery.getBean("argoBizRolePrivilegeManager");
    Set<String> privsList = new HashSet<String>();

    Iterator itr = privList.iterator();
    while(itr.hasNext()) {
      Element privElement = (Element) itr.next();
      String privId = getRequiredAttributeStringValue(privElement, "id");
      // The id is tried first as a global privilege id. If that fails, it is looked up again
      // scoped to the gkey of the current thread's operator.
      IPrivilege privilege = privMgr.findPrivilege(PrivilegeIdFactory.valueOf(privId));
      if(privilege==null) {
        privilege = argoPrivMgr.findPrivilege(privId, ContextHelper.getThreadOperator().getOprGkey());
      }
      if(privilege==null) {
        LOGGER.error("Could not find privilege with ID="+privId);
        continue;
      }
      // The set drops repeated ids. For example, three elements with ids A, A and B yield a
      // two-element array in no fixed order.
      privsList.add(privId);
    }
    String[] privs = privsList.toArray(new String[privsList.size()]);

      FieldChanges changes = new FieldChanges();
      changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, inRole.getRolePrivileges(), privs);
      inRole.applyFieldChanges(changes);
    }

  private static final Logger LOGGER = Logger.getLogger(SnxArgoSecRoleImporter.class);
}
