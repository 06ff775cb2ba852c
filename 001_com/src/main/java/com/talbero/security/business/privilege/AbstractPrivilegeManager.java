package com.talbero.security.business.privilege;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.license.feature.IFeatureId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply getAllPrivileges(); getPrivilegesByFeature here is built on top of it by
 * scanning every privilege.
 */
public abstract class AbstractPrivilegeManager implements PrivilegeManager {

	/**
	 * Default impl returning an empty collection.
	 */

	public Collection<IFeatureId> getAllFeatures(MetafieldIdList inDesiredFields) {
        // A new list is returned on each call, so callers may modify it.
        return new ArrayList<IFeatureId>();
	}

    /**
     * Returns all privileges that are associated with the given IFeatureId.
     * Note that this is not particularly fast.
     * @param inFeature  The IFeatureId to use.  If null, all privilege that are not
     * associated with any feature are returned.
     * @return Collection of IPrivileges
     */
    public Collection<IPrivilege> getPrivilegesByFeature(IFeatureId inFeature) {
        List<IPrivilege> featurePrivs = new ArrayList<IPrivilege>();
        Collection<IPrivilege> privileges = getAllPrivileges();
        for (Iterator<IPrivilege> it = privileges.iterator(); it.hasNext();) {
            IPrivilege privilege = it.next();
            if (inFeature == null) {
                if (privilege.hasNoFeatures()) {
                    featurePrivs.add(privilege);
                }
            } else {
                List<IFeatureId> featuresForPriv = privilege.getFeatureIds();
                // A privilege with a null feature list never matches a non-null feature.
                if (featuresForPriv == null) {
                    continue;
                }
                // There is no break after a match, so a feature id listed twice on one privilege
                // adds that privilege twice.
                for (IFeatureId featureId : featuresForPriv) {
                    if (featureId.equals(inFeature)) {
                        featurePrivs.add(privilege);
                    }
                }
            }
        }
        return featurePrivs;
    }
}
