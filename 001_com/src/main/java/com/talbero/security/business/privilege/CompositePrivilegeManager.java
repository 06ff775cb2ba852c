/*
 * Merges the answers of an ordered list of privilege managers into one. A lookup by id asks each
 * member in turn and stops at the first hit. Collection queries concatenate the members' results
 * and skip any null result. Only the two privilege lists are sorted by attribute. The member list
 * is held as given and starts empty.
 */
package com.talbero.security.business.privilege;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.IFeatureId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class CompositePrivilegeManager implements PrivilegeManager {

    /**
     * Members are asked in list order, so when two managers know the same id, the earlier one
     * wins; returns null when none has it.
     */
    @Nullable
    public IPrivilege findPrivilege(IPrivilegeId inPrivilegeId) {
        for (Iterator iterator = _managers.iterator(); iterator.hasNext();) {
            PrivilegeManager mgr = (PrivilegeManager) iterator.next();
            IPrivilege privilege = mgr.findPrivilege(inPrivilegeId);
            if (privilege != null) {
                return privilege;
            }
        }
        return null;

    }

    @Override
    public Collection<IPrivilege> getScopedPrivileges(UserContext inContext) {
        List<IPrivilege> privs = new ArrayList<IPrivilege>();
        for (final Object _manager : _managers) {
            PrivilegeManager mgr = (PrivilegeManager) _manager;
            addAllToCollection(privs, mgr.getScopedPrivileges(inContext));
        }

        // The merged list is re-sorted, so the result is ordered by attribute and not grouped by
        // member.
        sortPrivs(privs);

        return privs;
    }

    public Collection<IPrivilege> getAllPrivileges() {
        List<IPrivilege> privs = new ArrayList<IPrivilege>();
        for (Object _manager : _managers) {
            PrivilegeManager mgr = (PrivilegeManager) _manager;
            addAllToCollection(privs, mgr.getAllPrivileges());
        }

        sortPrivs(privs);

        return privs;
    }

    /**
     * Orders by the natural ordering of getAttribute; Collections.sort is stable, so privileges
     * with equal attributes keep the order their managers produced them in.
     */
    private void sortPrivs(List inPrivs) {
        Collections.sort(inPrivs, new Comparator() {
            public int compare(Object inO1, Object inO2) {
                return ((IPrivilege) inO1).getAttribute().compareTo(((IPrivilege) inO2).getAttribute());
            }
        });
    }

	/**
	 * Features are neither sorted nor deduplicated here, so a feature reported by two members
	 * appears twice.
	 */
	public Collection<IFeatureId> getAllFeatures(MetafieldIdList inDesiredFields) {
		Collection<IFeatureId> features = new ArrayList<IFeatureId>();
		for (Object _manager : _managers) {
			PrivilegeManager mgr = (PrivilegeManager) _manager;
			addAllToCollection(features, mgr.getAllFeatures(inDesiredFields));
		}

		return features;
	}

    /**
     * Unlike the two privilege lists, this result keeps member order and is not sorted.
     */
    public Collection<IPrivilege> getPrivilegesByFeature(IFeatureId inFeature) {
        Collection<IPrivilege> privs = new ArrayList<IPrivilege>();
        for (Object _manager : _managers) {
            PrivilegeManager mgr = (PrivilegeManager) _manager;
            addAllToCollection(privs, mgr.getPrivilegesByFeature(inFeature));
        }
		return privs;
    }

    /**
     * A member returning null simply contributes nothing instead of failing the whole merge.
     */
    private void addAllToCollection(Collection inSrcList, Collection inAddCollection) {
		if (inAddCollection != null) {
			inSrcList.addAll(inAddCollection);
		}
	}
    /**
     * Set the PrivilegeManagers
     */
    public void setPrivilegeManagers(List inManagers) {
        // The list itself is kept, not copied, so later changes the caller makes to it show
        // through in every query.
        _managers = inManagers;
    }

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		// Two passes: first each member's class, then each member's own toString; if anything
		// throws, the error is logged and the text built so far is returned.
		try {
			if (_managers != null) {
				buf.append("Composite of " + _managers.size() + " managers: \n");
				int i = 1;
				for (PrivilegeManager manager : (List<PrivilegeManager>) _managers) {
					buf.append("#" + i++ + " " + manager.getClass() + "\n");
				}
				buf.append("\n Composite Details:");
				i = 1;
				for (PrivilegeManager manager : (List<PrivilegeManager>) _managers) {
					buf.append("\n #" + i++ + " " + manager + "\n");
				}
			}
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return buf.toString();
	}

	/**
	 * Defaults to an empty list, so queries before setPrivilegeManagers return empty collections
	 * and findPrivilege returns null.
	 */
	List _managers = new ArrayList();

    private static final Logger LOGGER = Logger.getLogger(CompositePrivilegeManager.class);
}
