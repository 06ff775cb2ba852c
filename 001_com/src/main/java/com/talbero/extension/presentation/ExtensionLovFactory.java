/*
 * Builds the pick lists (LOVs) for the extension screens. fetchLov maps each known LovKey to one
 * private builder, which reads the request's user context and returns either a BasicLov or a LOV
 * backed by a query. Type lists come from the extension type manager and can be filtered by
 * trigger mapping mode, and entity lists come from the metafield dictionary. Scope lists and scope
 * path lists come from the entityScoper bean together with the user's broadest allowed scope or
 * login scope. The dependency list reads the type and gkey from the key's parameter map, and an
 * unmatched key returns null.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.type.ExtensionTriggerMappingEnum;
import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionType;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.extension.type.IExtensionTypeManager;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no instance state, only the constant keys and the logger, so a single instance can serve
 * any number of requests.
 */
public class ExtensionLovFactory implements LovFactory {
	public static final LovKey EXTENSION_TYPES = LovKeyFactory.valueOf("ExtensionLovFactory.extensionTypes");
	/**
	 * Selects only the extension types whose trigger mapping mode is FRAMEWORK_ENTITY.
	 */
	public static final LovKey EXTENSION_TYPES_FOR_FRAMEWORK_TRIGGER = LovKeyFactory.valueOf("ExtensionLovFactory.extensionTypes.frameworkentity");
	public static final LovKey EXTENSIBLE_ENTITIES = LovKeyFactory.valueOf("ExtensionLovFactory.extensibleEntities");
	/**
	 * The three CRUD scope keys (extension, web resource, trigger) all resolve to the same list in
	 * fetchLov, and the three scope path keys likewise share one builder.
	 */
	public static final LovKey EXTENSION_CRUD_SCOPES = LovKeyFactory.valueOf("ExtensionLovFactory.extension.crud.scopes");
	public static final LovKey EXTENSION_CRUD_SCOPE_PATHS = LovKeyFactory.valueOf("ExtensionLovFactory.extension.crud.scopepaths");

	//Web Resource related LOVs
	public static final LovKey WEB_RESOURCE_CRUD_SCOPES = LovKeyFactory.valueOf("ExtensionLovFactory.webResource.crud.scopes");
	public static final LovKey WEB_RESOURCE_CRUD_SCOPE_PATHS = LovKeyFactory.valueOf("ExtensionLovFactory.webResource.crud.scopepaths");

	//Framework Entity Trigger related LOVs
	public static final LovKey EXTENSION_TRIGGER_CRUD_SCOPES = LovKeyFactory.valueOf("ExtensionLovFactory.extensionTrigger.crud.scopes");
	public static final LovKey EXTENSION_TRIGGER_CRUD_SCOPE_PATHS = LovKeyFactory.valueOf("ExtensionLovFactory.extensionTrigger.crud.scopepaths");

	/**
	 * Its parameter map must carry the extension type id as a String under EXT_TYPE, and may carry
	 * the current extension's gkey as a Long under EXT_GKEY.
	 */
	public static final LovKey EXTENSION_DEPENDENCY =LovKeyFactory.valueOf("ExtensionLovFactory.extensionDependency");
	@Override
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
  		// Keys are compared with equals in this fixed order and the first match wins; a key
  		// matching none of them returns null.
  		if(EXTENSION_TYPES.equals(inLovKey)) {
  			return getAllExtensionTypeLov(inRequestContext);
  		} else if (EXTENSION_TYPES_FOR_FRAMEWORK_TRIGGER.equals(inLovKey)) {
  			return getExtensionTypeLov(ExtensionTriggerMappingEnum.FRAMEWORK_ENTITY, inRequestContext);
  		} else if (EXTENSIBLE_ENTITIES.equals(inLovKey)) {
  			return getExtensibleEntityLov(inRequestContext);
  		} else if(EXTENSION_CRUD_SCOPES.equals(inLovKey) || WEB_RESOURCE_CRUD_SCOPES.equals(inLovKey)
				|| EXTENSION_TRIGGER_CRUD_SCOPES.equals(inLovKey)){
  			return createExtensionOrExtensionTriggerCrudScopes(inRequestContext);
		} else if(EXTENSION_CRUD_SCOPE_PATHS.equals(inLovKey) || EXTENSION_TRIGGER_CRUD_SCOPE_PATHS.equals(inLovKey)
				|| WEB_RESOURCE_CRUD_SCOPE_PATHS.equals(inLovKey)) {
			// The key itself is passed on so the returned LOV can apply the key's filter.
			return fetchDefaultToLoginPathLov(inLovKey, inRequestContext);
		} else if(EXTENSION_DEPENDENCY.equals(inLovKey)){
			return getExtensionDependencyLov(inLovKey,inRequestContext);
		}
  		return null;
    }

	/**
	 * Lists the effective scoped extensions of the given type as name/gkey pairs, leaving out the
	 * entry whose gkey equals the key's EXT_GKEY parameter.
	 */
	private Lov getExtensionDependencyLov(LovKey inLovKey, RequestContext inRequestContext) {
		BasicLov lov=new BasicLov();

		Map<String,String> listOfExtensions = null;
		String type =(String) inLovKey.getParameterMap().get(ExtensionField.EXT_TYPE);
		// The Long gkey is turned into a String because the map values compared below are Strings;
		// a missing gkey stays null, and String.equals(null) is false, so then no entry is
		// skipped.
		String gkey=inLovKey.getParameterMap().get(ExtensionField.EXT_GKEY)==null?null:((Long)inLovKey.getParameterMap().get(ExtensionField.EXT_GKEY)).toString();
		try {
			IExtensionTypeId typeId=ExtensionTypeIdFactory.valueOf(type);
			listOfExtensions = ExtensionUtils.getEffectiveScopedExtensionsGkeyAndValueList(inRequestContext.getUserContext(),typeId);
		} catch (BizViolation inBizViolation) {
			LOGGER.error(inBizViolation.getLocalizedMessage());
			return lov;
		}

		// A null map also leaves the LOV without a collection.
		if(listOfExtensions!=null) {
			Collection<LovValue> lovOfExtensions = new ArrayList<LovValue>(listOfExtensions.size());
			for (Map.Entry<String, String> entry : listOfExtensions.entrySet()) {
				// Map keys are extension names and values are their gkeys, so each entry shows the
				// name and stores the gkey.
				String extensionName = entry.getKey();
				String extensionGkey = entry.getValue();
				if (extensionGkey.equals(gkey))
					continue;
				LovValue newLov = new LocalizedLovValue(extensionName, extensionGkey);
				lovOfExtensions.add(newLov);
			}
			lov.setCollection(lovOfExtensions);
		}
		return lov;
	}

	private Lov getAllExtensionTypeLov(RequestContext inRequestContext) {
		return createExtensionTypeLov(null, inRequestContext);
	}

	private Lov getExtensionTypeLov(ExtensionTriggerMappingEnum inType, RequestContext inRequestContext) {
  		return createExtensionTypeLov(inType, inRequestContext);
	}

	/**
	 * With inType null every type is listed; otherwise only types whose trigger mapping mode is
	 * that same enum constant are kept. Each entry uses the type id as both label and value, and
	 * the list is sorted with LabelValueBeanComparator after filtering, so the manager's map order
	 * never shows through.
	 */
	private Lov createExtensionTypeLov(ExtensionTriggerMappingEnum inType, RequestContext inRequestContext) {
  		List<LovValue> lovs = new ArrayList<>();
  		IExtensionTypeManager typeManager = ExtensionBeanUtils.getExtensionTypeManager();
  		Map<String, IExtensionType> map = typeManager.getAllExtensions(inRequestContext.getUserContext());
  		for(Map.Entry<String, IExtensionType> typeEntry : map.entrySet()) {
  			IExtensionType type = typeEntry.getValue();
  			boolean shouldAdd = true;
  			if(inType != null) {
					if(inType != type.getTriggerMappingMode()) {
						shouldAdd = false;
					}
				}
			if (shouldAdd) {
				LocalizedLovValue value = new LocalizedLovValue(type.getTypeId(), type.getTypeId());
				lovs.add(value);
			}
		}
		Collections.sort(lovs, new LabelValueBeanComparator());
  		BasicLov lov = new BasicLov();
  		lov.setCollection(lovs);
  		return lov;
	}

	/**
	 * Lists the entities that support code extensions: dynamic entities appear under their class
	 * name, and others under their entity name. The ids come from the request's dictionary, but
	 * each entry is looked up in Roastery's dictionary, and ids with no entry there are skipped.
	 */
	private Lov getExtensibleEntityLov(RequestContext inRequestContext) {
  		BasicLov lov = new BasicLov();
  		IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
  		List<EntityId> list = mfd.getAllEntityIds();
  		for(EntityId id : list) {
  			MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(id);
  			if(entity != null && entity.supportsCodeExtensions()) {
  				if(entity.isDynamic()) {
					lov.addLovEntry(new LocalizedLovValue(entity.getClassName(),entity.getClassName()));
				}else {
					lov.addLovEntry(new LocalizedLovValue(id.getEntityName(),id.getEntityName()));
				}
			}
		}
  		return lov;
	}

	//TODO need to do this more gracefully; there's got to be an optimized way of handling this
	//Need to clean this up at some point for a quicker lookup
	@Deprecated
	private Lov createExtensionCrudScopes(RequestContext inRequestContext) {
		ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(2);
		BasicLov lov = new BasicLov();
		if(broadestAllowedScopeCoordinates.isScopeGlobal()) {
			IScopeEnum scopeEnum = scoper.getScopeEnum(ScopeCoordinates.GLOBAL_LEVEL);
			LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
			lovOfNodes.add(newLov);
		}

		if(scoper.getMostSpecificSupportedScopeEnum().getScopeLevel() > ScopeCoordinates.GLOBAL_LEVEL &&
				broadestAllowedScopeCoordinates.getMostSpecificScopeLevel() <= ScopeCoordinates.SCOPE_LEVEL_1) {
			IScopeEnum scopeEnum = scoper.getScopeEnum(ScopeCoordinates.SCOPE_LEVEL_1);
			LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
			lovOfNodes.add(newLov);
		}
		lov.setCollection(lovOfNodes);
		return lov;
	}

	/**
	 * Lists each flexible scope the scoper supports whose level is at or below the user's broadest
	 * allowed scope, where a larger level number is more specific. For example, if the broadest
	 * scope's most specific level is 2 and the supported levels are 1, 2 and 3, the list holds 2
	 * and 3. Entries keep the order of getSupportedFlexibleScopeEnumList and store the level as a
	 * String value.
	 */
	private Lov createExtensionOrExtensionTriggerCrudScopes(RequestContext inRequestContext) {
		//Check the CRUD permission which has highest level of scope and show all levels which are equal and below this level
		ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
		int broadestScopeLevel = broadestAllowedScopeCoordinates.getMostSpecificScopeLevel();
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(5);

		List<IScopeEnum> scopes = scoper.getSupportedFlexibleScopeEnumList();
		BasicLov lov = new BasicLov();

		for (IScopeEnum scope : scopes) {
			if(broadestScopeLevel <= scope.getScopeLevel()) {
				LovValue newLov = new LabelAndValue(scope.getDescriptionPropertyKey(), String.valueOf(scope.getScopeLevel()));
				lovOfNodes.add(newLov);
			}
		}

		lov.setCollection(lovOfNodes);
		return lov;
	}

	@Deprecated
	@Nullable
	private Lov fetchDefaultExtensionPathLov(LovKey inLovKey, RequestContext inRequestContext) {
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
		ScopeCoordinates loginScope = inRequestContext.getUserContext().getScopeCoordinate();

		int scopeLevel = loginScope.getMostSpecificScopeLevel();
		if(scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {
			DomainQuery dq = scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(ScopeCoordinates.SCOPE_LEVEL_1), broadestAllowedScopeCoordinates);
			if(dq != null) {
				dq.setScopingEnabled(false);
				return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT,inLovKey.getFilter());
			}
		}
		return null;
	}

	@Nullable
	private Lov fetchDefaultToLoginPathLov(LovKey inLovKey, RequestContext inRequestContext) {
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		// User LoginScope, not broadest scope.
		ScopeCoordinates loginScope = inRequestContext.getUserContext().getScopeCoordinate();
		// using min because sometimes user login scope may be more specific that the extension enabled levels configured.
		int scopeLevel = Math.min(loginScope.getMostSpecificScopeLevel(), scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue());
		if(scopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {
			DomainQuery dq = scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(scopeLevel), loginScope);
			if(dq != null) {
				// Scoping is disabled on the query before it is wrapped with the key's filter in
				// the default style.
				dq.setScopingEnabled(false);
				return new ObsoleteFilteredDomainQueryLov(dq, Style.STYLE_DEFAULT,inLovKey.getFilter());
			}
		}
		return null;
	}

	/**
	 * Used only by getExtensionDependencyLov, to log the BizViolation message.
	 */
	private static final Logger LOGGER = Logger.getLogger(ExtensionLovFactory.class);
}
