package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Exports roles with name, description, delegation flag, operator id, a nested parent role and
 * their privilege ids.
 */
public class SnxArgoSecRoleExporterPea extends AbstractFastXmlExporter implements SnxArgoSecRoleBase {

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */

    public SnxArgoSecRoleExporterPea() {
        super(null, null);
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * @param inTranslations A Map containing mappings of qualified attribute names to new values that should be used instead of the actual field values of exported entities.
     * @param inNamespace    The namespace to assign to all created elements.
     */
    public SnxArgoSecRoleExporterPea(final Map inTranslations, final Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The outer join keeps roles whose parent or operator is null, since PARENT_ROLE_NAME and
        // OPR_ID are read through those references.
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole").addDqField(SecurityField.ROLE_GKEY)
                .addDqField(SecurityField.ROLE_SEC_NAME)
                .addDqField(SecurityField.ROLE_DESCRIPTION)
                .addDqField(SecurityField.ROLE_IS_DELEGATED)
                .addDqField(PARENT_ROLE_NAME)
                .addDqField(SecurityField.ROLE_PARENT)
                .addDqField(OPR_ID)
                .setFullLeftOuterJoin(Boolean.TRUE);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        Element roleElement = createElement("role");

        setAttributeFromField(roleElement, "name", SecurityField.ROLE_SEC_NAME);
        setAttributeFromField(roleElement, "description", SecurityField.ROLE_DESCRIPTION);
        setAttributeFromField(roleElement, "is-delegated", SecurityField.ROLE_IS_DELEGATED);
        setAttributeFromField(roleElement, "operator", OPR_ID);


        // The parent role is added before the privileges, so "parent-role" comes before
        // "privileges" among the children.
        appendParentRole(roleElement);
        appendPrivilegesElement(roleElement);

        return roleElement;
    }

    /**
     * _exportedRoles lives as long as this exporter, so it spans every role exported through it. A
     * parent already in it is not nested again.
     */
    private void appendParentRole(Element inRoleElement) {
        Object parentRoleGkey = getProperty(SecurityField.ROLE_PARENT);

        if (parentRoleGkey == null) {
            _exportedRoles.add(getProperty(SecurityField.ROLE_GKEY));              // First time export recursion. This role doesnot has any parent one. keep in state in case it appears at others.
        } else {
            if (_exportedRoles.contains(parentRoleGkey)) {                          // Recursion call there. Attach just nicksake only
                Element parentRefElement = createElement("parent-role");
                setOptionalAttributeFromField(parentRefElement, "name", PARENT_ROLE_NAME);
                inRoleElement.addContent(parentRefElement);
            } else {                                                                //first time export recursion. Call export for the parent
                // Create query to export entire parent element contribution
                IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity("ArgoSecRole");
                exporter.setPrimaryKeys(new Serializable[]{(Serializable) parentRoleGkey});
                Iterator itr = exporter.getElementIterator();
                if (itr.hasNext()) {
                    Element parentRoleElement = (Element) itr.next();
                    // Need to override the element name and add it to current element
                    parentRoleElement.setName("parent-role");
                    inRoleElement.addContent(parentRoleElement);
                    // The parent is recorded only when its element was actually produced.
                    _exportedRoles.add(parentRoleGkey);      // Update state to keep track of so far exported roles
                }
            }
        }
    }

    /**
     * Adds a "privileges" element listing the privilege ids of the current role, if it has any.
     * @param inRoleElement the role element to add the privileges to
     * @see com.talbero.argo.business.security.ArgoSecRole
     */
    private void appendPrivilegesElement (Element inRoleElement)
    {
        // The role entity is loaded by gkey because privileges are not among the query fields.
        Serializable roleGkey = (Serializable)getProperty (SecurityField.ROLE_GKEY);
        if (roleGkey != null && inRoleElement != null) {
            ArgoSecRole role = HibernateApi.getInstance().load (ArgoSecRole.class, roleGkey);
            String[] privs = role.getRolePrivileges ();
            // Roles with no privileges get no "privileges" element.
            if (privs.length == 0)
            {
                return;
            }
            Element privsElement = createElement("privileges");
            inRoleElement.addContent(privsElement);
            for (int i=0; i < privs.length; i++)
            {
                Element privElement = createElement("privilege");
                setAttribute(privElement, "id", privs[i]);
                privsElement.addContent(privElement);
            }
        } else {
            LOGGER.warn ("appendPrivilegesElement called with null args");
        }
    }

    /**
     * Holds the gkeys of roles with no parent and of parents already nested.
     */
    private List _exportedRoles = new ArrayList();        // To keep track of exports for recursion
    /**
     * These follow the role to its operator's id and to its parent's name.
     */
    private static final MetafieldId OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGROLE_OPERATOR, ArgoField.OPR_ID);
    private static final MetafieldId PARENT_ROLE_NAME = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.ROLE_PARENT, SecurityField.ROLE_SEC_NAME);
    
    private static final Logger LOGGER = Logger.getLogger(SnxArgoSecRoleExporterPea.class);

}
