/*
 * Holds privileges in an insertion-ordered map keyed by attribute, filled during construction by
 * each IPrivilegeLoader bean that handles accepts. Each accepted loader is handed this manager so
 * it can add privileges. Lookups, full lists and features are all served from that map.
 */
package com.talbero.security.business.privilege;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.business.privilege.loader.ICustomPrivilegeLoader;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;
import com.talbero.security.license.feature.IFeatureId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class LoaderBasedPrivilegeManager extends AbstractPrivilegeManager implements IPrivilegeManagerMutator  {

	/**
	 * ListOrderedMap keeps load order for getAllPrivileges; adding a second privilege with the
	 * same attribute replaces the first.
	 */
	private final Map<String,IPrivilege> _privileges = new ListOrderedMap();
    
    /**
     * Loading happens inside the constructor, so the bean factory from Roastery must already be
     * available when this object is created.
     */
    public LoaderBasedPrivilegeManager() {
    	initLoaders();
    }
    
    protected void initLoaders() {
    	final ListableBeanFactory beanFactory = Roastery.getBeanFactory();

		// Names come from ancestor factories as well, so loaders defined in a parent context are
		// run too.
		String[] loaderBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
		for (String loaderBeanId : loaderBeans) {
			IPrivilegeLoader loader = (IPrivilegeLoader) beanFactory.getBean(loaderBeanId);
			if(handles(loader)) {
				LOGGER.info("Loading privilege with " + loader);
				loader.loadPrivileges(this);
			}
		}
    }
    
    	/**
    	 * Static definitions stay as loaded; the map is left untouched.
    	 */
    	public void	refreshLoaders() {
    		LOGGER.info("Static privilege definitions are currently not reloaded.");
    	}

    /**
     * By default takes every loader except custom ones, which the subclass handles.
     */
    protected boolean handles(IPrivilegeLoader inLoader) {
        return !(inLoader instanceof ICustomPrivilegeLoader);
    }

	public void addPrivilege(IPrivilege inPrivilege) {
		// Stored under getAttribute while findPrivilege looks up getKey of the id, so the two must
		// produce the same string for a privilege to be found.
		_privileges.put(inPrivilege.getAttribute(), inPrivilege);
	}

	public IPrivilege findPrivilege(IPrivilegeId inPrivilegeId) {
		return _privileges.get(inPrivilegeId.getKey());
	}

	public Collection<IPrivilege> getAllPrivileges() {
		// A fresh list, so callers can change the result without touching the map.
		List<IPrivilege> privs = new ArrayList<IPrivilege>(_privileges.values());
		return privs;
	}

	public Collection<IPrivilege> getScopedPrivileges(UserContext inContext) {
        return getAllPrivileges();
    }

	/**
	 * Collects features from all privilege
	 */

	@SuppressWarnings("unchecked")
	public Collection<IFeatureId> getAllFeatures(MetafieldIdList inDesiredFields) {
		// The set drops features shared by several privileges; inDesiredFields is not used.
		Set<IFeatureId> features = new HashSet<IFeatureId>();
		for (IPrivilege priv :_privileges.values()) {
			List<IFeatureId> featureIdList = priv.getFeatureIds();
			if (featureIdList != null) {
				for (IFeatureId feature : featureIdList) {
					features.add(feature);
				}
			}
		}
		return features;

	}
	/**
	 * Lets a subclass empty the map before reloading.
	 */
	protected void clearMap() {
		_privileges.clear();
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		try {
			// Produces text such as "Loader based CustomLoaderBasedPrivilegeManager contains 3
			// privs"; errors are logged and the partial text returned.
			buf.append("Loader based " + this.getClass().getSimpleName());
			if (_privileges != null) {
				buf.append(" contains " + _privileges.size() + " privs");
			}
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return buf.toString();
	}
	private static final Logger LOGGER = Logger.getLogger(LoaderBasedPrivilegeManager.class);
}
