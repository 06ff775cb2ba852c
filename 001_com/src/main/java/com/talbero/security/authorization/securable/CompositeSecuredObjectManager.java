package com.talbero.security.authorization.securable;

import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Combines an ordered list of secured object managers behind the same interface. Privileges are
 * gathered from every manager and concatenated. Denials and secureObject stop at the first manager
 * that answers, so the order given to setManagers decides which manager wins. Diagnostics list
 * each manager's class and toString, adding per-manager details on request.
 */
public class CompositeSecuredObjectManager implements ISecuredObjectManager, IDetailedDiagnostics {

    private static final Logger LOGGER = Logger.getLogger(CompositeSecuredObjectManager.class);
    /**
     * Returns the privileges (CONFIG Attributes) of the secured object.
     *
     * @param inSecuredObject The secured object to find privileges.
     * @return Returns a ConfigAttributeDefinition.
     */
    public ConfigAttributeDefinition getPrivileges(ISecurableObject inSecuredObject) {
        // Stays null when no manager returns privileges, including when the manager list is empty.
        ConfigAttributeDefinition combinedPrivileges = null;
        for (ISecuredObjectManager mgr : _managers) {
            ConfigAttributeDefinition privileges = mgr.getPrivileges(inSecuredObject);
            if (privileges == null) {
                continue;
            }
            // Now, add privilege
            if (combinedPrivileges == null) {
                // The first non-null result is used as is; a new definition is built only once a
                // second result arrives.
                combinedPrivileges = privileges;
            } else {
                // Attributes are appended without removing repeats, so [A] from one manager and
                // [A,B] from the next give [A,A,B].
                List privs = new ArrayList(combinedPrivileges.getConfigAttributes());
                privs.addAll(privileges.getConfigAttributes());
                combinedPrivileges = new ConfigAttributeDefinition(privs);
            }
        }
        return combinedPrivileges;
    }

    /**
     * Returns the denied privileges of the secured object.
     *
     * @param inSecurableObject The secured object to find privileges.
     * @return Returns the first non-null ConfigAttributeDefinition of denials, or null.
     */
    @Nullable
    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        // An earlier manager's denials hide those of every later manager; denials are not merged
        // the way privileges are.
        for (ISecuredObjectManager mgr : _managers) {
            ConfigAttributeDefinition denials = mgr.getDenials(inSecurableObject);
            if (denials != null) {
            	 return denials;
            }
        }
        return null;
    }

    /**
     * This method is called by the loader to create the privileges.
     *
     * @param inSecuredObject
     * @return
     */
    public boolean secureObject(ISecuredObjectDef inSecuredObject) {
        // Stops at the first manager that accepts the definition, so later managers never see it.
        for (ISecuredObjectManager mgr : _managers) {
            if (mgr.secureObject(inSecuredObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list; its order sets precedence for getDenials and secureObject.
     */
    public void setManagers(List<ISecuredObjectManager> inManagers) {
        _managers = inManagers;
    }


    public String toString() {
        return getDiagnostics(false);
    }

    /**
     * Writes a numbered list of manager classes, then each manager's toString, plus its diagnostic
     * details when inIncludeDetail is true. Any exception is logged, and the text built so far is
     * returned.
     */
    protected String getDiagnostics(boolean inIncludeDetail) {
        StringBuilder buf = new StringBuilder();
        try {
            if (_managers != null) {
                buf.append("Composite of " + _managers.size() + " managers: \n");
                int i = 1;
                for (ISecuredObjectManager manager : _managers) {
                    buf.append("#" + i++ + " " + manager.getClass() + '\n');
                }

                buf.append("\n Composite Details:");
                // The counter restarts so the second section numbers the managers from 1 again.
                i = 1;
                for (ISecuredObjectManager manager : _managers) {
                    if (inIncludeDetail) {
                        buf.append("\n #" + i++ + " " + manager + '\n');
                        buf.append(DiagnosticUtils.getDiagnosticDetails(manager, false));
                    } else {
                        buf.append("\n #" + i++ + " " + manager + '\n');
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return buf.toString();
    }

    /**
     * Full diagnostic.
     * @return
     */
    public String getDetailedDiagnostics() {
        return getDiagnostics(true);
    }   


    private List<ISecuredObjectManager> _managers = new ArrayList<ISecuredObjectManager>();

}
