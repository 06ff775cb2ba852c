package com.talbero.workflow.util;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.workflow.business.ResourceGroupLoader;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * Helpers of the tests of workflows and business rules: building and storing resources, resource
 * groups and code extensions.
 */
public class WorkflowTestUtils {

	private WorkflowTestUtils() {
	}

	/**
	 * A new (saved) resource of the type with the content of the class path resource of that name.
	 */
	public static Resource constructNewResourceWithContentSet(String inResourceName, String inResourceType) {
		Resource resource = new Resource(inResourceName, inResourceType, ResourceGroupLoader.readClasspathResource(inResourceName));
		HibernateApi.getInstance().save(resource);
		return resource;
	}

	/**
	 * A new (saved) resource group of the resources at the scope level, in the current scope.
	 */
	public static ResourceGroup createResourceGroup(String inName, long inScopeLevel, List<Resource> inResources) {
		UserContext user = ContextHelper.getThreadUserContext();
		ScopeCoordinates scope = user == null ? null : user.getScopeCoordinate();
		Serializable scopeGkey = scope == null || inScopeLevel <= ScopeCoordinates.GLOBAL_LEVEL.longValue() ? null
				: scope.getScopeLevelCoord(inScopeLevel);
		ResourceGroup group = new ResourceGroup(inName, inName, Long.valueOf(inScopeLevel), scopeGkey);
		for (Resource resource : inResources) {
			group.addResource(resource);
		}
		HibernateApi.getInstance().save(group);
		return group;
	}

	/**
	 * Deletes the code extensions with the name.
	 */
	public static void deleteExtension(UserContext inUserContext, String inExtensionName) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName));
		dq.setScopingEnabled(false);
		HibernateApi.getInstance().deleteByDomainQuery(dq);
		LOGGER.debug("deleted extensions " + inExtensionName + " for " + (inUserContext == null ? "no user" : inUserContext.getUserId()));
	}

	/**
	 * The name of the extension of the file: the file name without its extension.
	 */
	public static String getExtensionName(String inFileName) {
		int dot = inFileName.lastIndexOf('.');
		return dot > 0 ? inFileName.substring(0, dot) : inFileName;
	}

	/**
	 * The text of the file, else of the class path resource of that path.
	 */
	public static String getFileContent(File inFile) {
		try {
			if (inFile.isFile()) {
				return FileUtils.readFileToString(inFile, "UTF-8");
			}
			return new String(ResourceGroupLoader.readClasspathResource(inFile.getPath().replace(File.separatorChar, '/')), "UTF-8");
		} catch (IOException e) {
			throw BizFailure.createProgrammingFailure("cannot read " + inFile, e);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(WorkflowTestUtils.class);
}
