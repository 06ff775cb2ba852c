package com.talbero.workflow.business;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.workflow.business.api.IResources;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores resource groups in the data base: reads the resources of an {@link IResources} from the
 * class path and saves them as the group of that name at the scope of the user.
 */
public class ResourceGroupLoader {

	/**
	 * Saves the resources as the group at the scope of the user, replacing the resources of the group
	 * stored there before.
	 *
	 * @throws BizFailure when a resource is not on the class path
	 */
	public ResourceGroup saveResourceGroup(UserContext inUserContext, IResources inResources) {
		ScopeCoordinates scope = inUserContext.getScopeCoordinate();
		Long scopeLevel = ScopeCoordinates.GLOBAL_LEVEL;
		Serializable scopeGkey = null;
		if (scope != null && !scope.isScopeGlobal()) {
			scopeLevel = Long.valueOf(scope.getMaxScopeLevel());
			scopeGkey = scope.getCurrentScopeGkey();
		}
		HibernateApi hibernateApi = HibernateApi.getInstance();
		ResourceGroup group = findAtScope(inResources.getResourceGroupName(), scopeLevel, scopeGkey);
		if (group == null) {
			group = new ResourceGroup(inResources.getResourceGroupName(), inResources.getResourceGroupName(), scopeLevel, scopeGkey);
		} else {
			List<Resource> old = new ArrayList<Resource>(group.getResgrpResources());
			group.getResgrpResources().clear();
			for (Resource resource : old) {
				hibernateApi.delete(resource);
			}
		}
		for (Map.Entry<String, String> entry : inResources.getResources().entrySet()) {
			Resource resource = new Resource(entry.getKey(), entry.getValue(), readClasspathResource(entry.getKey()));
			hibernateApi.save(resource);
			group.addResource(resource);
		}
		hibernateApi.saveOrUpdate(group);
		LOGGER.info("saved resource group " + group.getResgrpName() + " with " + group.getResgrpResources().size() + " resources at scope level "
				+ scopeLevel);
		return group;
	}

	private static ResourceGroup findAtScope(String inName, Long inScopeLevel, Serializable inScopeGkey) {
		String gkey = inScopeGkey == null ? null : inScopeGkey.toString();
		for (ResourceGroup group : ResourceGroup.findByName(inName)) {
			if (group.getScopeLevel() == inScopeLevel.intValue()
					&& (gkey == null ? group.getResgrpScopeGkey() == null : gkey.equals(group.getResgrpScopeGkey()))) {
				return group;
			}
		}
		return null;
	}

	/**
	 * The content of the class path resource.
	 *
	 * @throws BizFailure when it is not on the class path or cannot be read
	 */
	public static byte[] readClasspathResource(String inPath) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ResourceGroupLoader.class.getClassLoader();
		}
		InputStream in = loader.getResourceAsStream(inPath);
		if (in == null) {
			throw BizFailure.createProgrammingFailure("resource " + inPath + " is not on the class path");
		}
		try {
			return IOUtils.toByteArray(in);
		} catch (IOException e) {
			throw BizFailure.createProgrammingFailure("cannot read resource " + inPath, e);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ResourceGroupLoader.class);
}
