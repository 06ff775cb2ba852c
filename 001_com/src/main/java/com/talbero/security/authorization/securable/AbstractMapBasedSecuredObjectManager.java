/*
 * Keeps two maps from a serializable key to a ConfigAttributeDefinition: one for granted
 * privileges and one for subtractive entries, chosen by the boolean flag that every accessor
 * takes. Subclasses fill them through addConfigAttribute and read them through getConfigAttribute
 * and containsKey. Diagnostics and toString report only the granted map.
 */
package com.talbero.security.authorization.securable;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public abstract class AbstractMapBasedSecuredObjectManager implements ISecuredObjectManager, IDetailedDiagnostics {

    /**
     * Merges the privilege into the entry for the key. A new definition is built rather than the
     * stored one being changed, and a privilege whose attribute string is already present is
     * skipped. For example, a key holding [A] becomes [A,B] when B is added, and stays [A] when A
     * is added again.
     */
    protected void addConfigAttribute(Serializable inKey, IPrivilege inPrivilege, boolean inIsSubtractive) {
        Map<Serializable, ConfigAttributeDefinition> targetMap = getConfigMap(inIsSubtractive);
        ConfigAttributeDefinition configDef = targetMap.get(inKey);
        if (configDef != null) {
            boolean containsPriv = false;
            for (ConfigAttribute config : (Collection<ConfigAttribute>) configDef.getConfigAttributes()) {
                if (StringUtils.equals(inPrivilege.getAttribute(), config.getAttribute())) {
                    containsPriv = true;
                    break;
                }
            }

            if (!containsPriv) {
                List<IPrivilege> configAttrs = new ArrayList<IPrivilege>(configDef.getConfigAttributes());
                configAttrs.add(inPrivilege);
                configDef = new ConfigAttributeDefinition(configAttrs);
            }
        } else {
            configDef = new ConfigAttributeDefinition(inPrivilege);
        }

        // The put runs in every branch; when the privilege was already present, it stores the same
        // definition back.
        targetMap.put(inKey, configDef);
    }

    private Map<Serializable, ConfigAttributeDefinition> getConfigMap(boolean inIsSubtractive) {
        return (inIsSubtractive) ? _securedSubtractedObjects : _securedObjects;
    }

    protected ConfigAttributeDefinition getConfigAttribute(Serializable inKey, boolean inIsSubtractive) {
        return getConfigMap(inIsSubtractive).get(inKey);
    }

    protected boolean containsKey(Serializable inKey, boolean inIsSubtractive) {
        return getConfigMap(inIsSubtractive).containsKey(inKey);
    }

    /**
     * @return a copy of the map of secured (non-subtractive) objects
     */
    protected Map getSecuredObjectsMap() {
        // The copy is shallow: callers may change the returned map freely, but its definitions are
        // the ones the manager holds.
        return new HashMap<Serializable, ConfigAttributeDefinition>(_securedObjects);
    }

    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder();
        Map inMap = getSecuredObjectsMap();

        if (inMap != null && !inMap.isEmpty()) {
            buf.append("  " + inMap.size() + " entries {");
            //Don't fail for diagnostics- In case developer adds unorderable 
            //objects to this map ...
            try {
                List sorted = new ArrayList(inMap.keySet());
                // Sorting needs mutually comparable keys. If they aren't, the sort throws before
                // any entry is written, the exception is swallowed, and the text keeps only the
                // count and the braces.
                Collections.sort(sorted);
                for (Object key : sorted) {
                    ConfigAttributeDefinition o = (ConfigAttributeDefinition) inMap.get(key);
                    buf.append("\n       -" + key + "=" + SecurityUtils.getReadableStringForPrivileges(o, true));
                }
            } catch (Exception e) {
            }
            buf.append("}");
        }
        return buf.toString();
    }


    public String toString() {
        // The count covers only granted entries, not subtractive ones.
        return getClass().getSimpleName() + "(" + _securedObjects.size() + ")";
    }

    private final Map<Serializable, ConfigAttributeDefinition> _securedObjects = new HashMap<Serializable, ConfigAttributeDefinition>();
    private final Map<Serializable, ConfigAttributeDefinition> _securedSubtractedObjects = new HashMap<Serializable, ConfigAttributeDefinition>();

}
