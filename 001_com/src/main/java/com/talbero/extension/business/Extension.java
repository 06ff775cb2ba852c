package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.ExtensionImpl;
import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionType;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {EXT} A code extension: its source contents, language, type and the scope it is defined on.
 */
public class Extension extends ExtensionHbr implements IExtension, IFlexibleScope {

	/**
	 * Defaults for new entities: not system-seeded and enabled.
	 */
	public Extension() {
		setExtSysSeeded(Boolean.FALSE);
		setExtEnabled(Boolean.TRUE);
	}

	@Nullable
	public Object getExtScopeLevelName() {
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		return scoper.getScopeEnum(getScopeLevel());
	}

	@Nullable
	public String getExtScopeName() {
		return ScopedQueryUtils.getScopeName(getScopeLevel(), getScopeKey());
	}

	@Override
	public String getExtensionName() {
		return getExtName();
	}

	@Override
	public boolean isOfLanguage(ExtensionLanguageEnum inEnum) {
		return inEnum == getExtLang();
	}

	@Override
	public boolean isEnabled() {
		return Boolean.TRUE.equals(getExtEnabled());
	}

	@Override
	public ExtensionLanguageEnum getLanguage() {
		return getExtLang();
	}

	@Override
	public Long getInternalVersion() {
		return getExtVersion();
	}

	@Override
	public byte[] getContents() {
		return getExtContents();
	}

	@Override
	public Long getUniqueKey() {
		return getExtGkey();
	}

	/**
	 * The type registered under this extension's type id, or null when the id is not registered.
	 */
	@Override
	@Nullable
	public IExtensionType getExtensionType() {
		String typeId = getExtType();
		return typeId == null ? null : ExtensionBeanUtils.getExtensionTypeManager().findExtension(ExtensionTypeIdFactory.valueOf(typeId));
	}

	/**
	 * A code extension is kept at the global, operator, complex or facility scope; a yard has none of its own.
	 */
	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation violation = super.validateChanges(inChanges);
		Long scopeLevel = getExtScopeLevel();
		if (scopeLevel != null && scopeLevel.longValue() > ScopeCoordinates.SCOPE_LEVEL_3.longValue()) {
			violation = BizViolation.createFieldViolation(FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL, violation,
					ExtensionField.EXT_SCOPE_LEVEL, scopeLevel);
		}
		return violation;
	}

	@Override
	public int getScopeLevel() {
		Long scopeLevel = getExtScopeLevel();
		// A missing scope level is reported as level 0.
		return scopeLevel != null ? scopeLevel.intValue() : 0;
	}

	@Override
	public Serializable getScopeGKey() {
		return getExtScopeGkey();
	}

	@Override
	public String getExtensionEntityName() {
		return _extensionEntityName;
	}

	@Override
	public void setExtensionEntityName(String inExtensionEntityName) {
		_extensionEntityName = inExtensionEntityName;
	}

	@Override
	public Long getDependency() {
		return getExtDependency();
	}

	public boolean isSystemSeeded() {
		return Boolean.TRUE.equals(getExtSysSeeded());
	}

	@Override
	public Serializable getScopeKey() {
		return getExtScopeGkey();
	}

	@Override
	@NotNull
	public MetafieldId getScopeKeyFieldId() {
		return ExtensionField.EXT_SCOPE_GKEY;
	}

	@Override
	@NotNull
	public MetafieldId getScopeLevelFieldId() {
		return ExtensionField.EXT_SCOPE_LEVEL;
	}

	/**
	 * A detached copy of this extension, safe to cache and hand out of the session.
	 */
	@NotNull
	public IExtension getTransferObject() {
		ExtensionImpl to = new ExtensionImpl();
		to.setExtensionName(getExtName());
		to.setEnabled(isEnabled());
		to.setLanguage(getExtLang());
		to.setInternalVersion(getExtVersion());
		to.setContents(getExtContents());
		to.setUniqueKey(getExtGkey());
		to.setScopeLevel(getScopeLevel());
		to.setScopeGKey(getExtScopeGkey());
		to.setExtensionType(getExtensionType());
		to.setExtensionEntityName(_extensionEntityName);
		to.setDependency(getExtDependency());
		return to;
	}

	@Override
	public void preProcessInsert(@NotNull FieldChanges inOutMoreChanges) {
		// Versions start at 1 on insert and go up by 1 on every update.
		inOutMoreChanges.setFieldChange(ExtensionField.EXT_VERSION, 1L);
	}

	@Override
	public void preProcessUpdate(@NotNull FieldChanges inChanges, @NotNull FieldChanges inOutMoreChanges) {
		Long version = getExtVersion();
		inOutMoreChanges.setFieldChange(ExtensionField.EXT_VERSION, version == null ? 1L : version + 1L);
	}

	@Override
	public void preProcessInsertOrUpdate(@NotNull FieldChanges inOutMoreChanges) {
		// The searchable copy of the contents is capped at 4000 characters.
		byte[] contents = getExtContents();
		if (contents != null) {
			String contentString = new String(contents);
			if (contentString.length() > 4000) {
				contentString = contentString.substring(0, 4000);
			}
			inOutMoreChanges.setFieldChange(ExtensionField.EXT_SEARCHABLE_CONTENTS, contentString);
		}
	}

	/**
	 * Exact match on the name at the most specific level of the coordinates; less specific levels are not
	 * searched.
	 */
	@Nullable
	public static Extension findExtension(String inExtensionName, ScopeCoordinates inCoordinates) {
		return findExtensionAtLevel(inExtensionName, inCoordinates, inCoordinates.getMostSpecificScopeLevel());
	}

	@Nullable
	private static Extension findExtensionAtLevel(String inExtensionName, ScopeCoordinates inCoordinates, int inScopeLevel) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName))
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SCOPE_LEVEL, (long) inScopeLevel));
		if (!inCoordinates.isScopeGlobal()) {
			dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SCOPE_GKEY, String.valueOf(inCoordinates.getScopeLevelCoord(inScopeLevel))));
		}
		dq.setScopingEnabled(false);
		return (Extension) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * All extensions with the name, at every scope.
	 */
	@NotNull
	public static List<Extension> findExtensions(@NotNull String inExtensionName) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName));
		dq.setScopingEnabled(false);
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Finds the enabled library with the most specific scope level within the effective path of the user.
	 *
	 * @throws BizViolation if the library does not exist within the user's scope or all matches are disabled
	 */
	@NotNull
	public static Extension findLibrary(@NotNull UserContext inUserContext, String inLibraryName) throws BizViolation {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inLibraryName))
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, FrameworkExtensionTypes.LIBRARY.getTypeId()))
				.addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(),
						ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY));
		// Most specific level first, so the first enabled match wins.
		dq.addDqOrdering(Ordering.desc(ExtensionField.EXT_SCOPE_LEVEL));
		dq.setScopingEnabled(false);
		List<Extension> matches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (!matches.isEmpty()) {
			for (Extension match : matches) {
				if (match.isEnabled()) {
					return match;
				}
			}
			LOGGER.info("All LIBRARY extensions '" + inLibraryName + "' within the user effective path are disabled.");
			throw BizViolation.create(ExtensionPropertyKeys.ERROR__EXTENSION_LIBRARY_DISABLED, null, inLibraryName);
		}
		LOGGER.info("LIBRARY extension " + inLibraryName + " does not exist.");
		throw BizViolation.create(ExtensionPropertyKeys.ERROR__EXTENSION_LIBRARY_NOT_FOUND, null, inLibraryName);
	}

	/**
	 * The extensions of the type within the broadest scope the user may see.
	 */
	public static List<Extension> getScopedExtensionsForType(UserContext inUserContext, String inExtensionType) {
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestAllowedScope(inUserContext, "Extension",
				ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY);
		dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType));
		dq.setScopingEnabled(false);
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Updates the extension of the name at the least specific level of the coordinates, or creates it there.
	 */
	@NotNull
	public static Extension createOrUpdateAtHighLevel(String inExtensionName, ExtensionLanguageEnum inLanguage, String inExtensionType,
													  byte[] inBody, ScopeCoordinates inCoordinates) {
		return createOrUpdateAtScope(inExtensionName, inLanguage, inExtensionType, inBody, inCoordinates, inCoordinates.getMinScopeLevel());
	}

	/**
	 * Updates the extension of the name at the most specific level of the coordinates, or creates it there.
	 */
	@NotNull
	public static Extension createOrUpdateAtGivenScope(String inExtensionName, ExtensionLanguageEnum inLanguage, String inExtensionType,
													   byte[] inBody, ScopeCoordinates inCoordinates) {
		return createOrUpdateAtScope(inExtensionName, inLanguage, inExtensionType, inBody, inCoordinates, inCoordinates.getMaxScopeLevel());
	}

	private static Extension createOrUpdateAtScope(String inExtensionName, ExtensionLanguageEnum inLanguage, String inExtensionType,
												   byte[] inBody, ScopeCoordinates inCoordinates, int inScope) {
		Extension extension = inCoordinates.isScopeGlobal() ? findExtension(inExtensionName, inCoordinates) : findExtensionAtLevel(inExtensionName, inCoordinates, inScope);
		boolean isNew = false;
		if (extension == null) {
			isNew = true;
			extension = new Extension();
			extension.setExtName(inExtensionName);
		}
		extension.setExtLang(inLanguage);
		extension.setExtType(inExtensionType);
		if (inCoordinates.isScopeGlobal()) {
			extension.setExtScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
			extension.setExtScopeGkey(null);
		} else {
			extension.setExtScopeLevel((long) inScope);
			extension.setExtScopeGkey(String.valueOf(inCoordinates.getScopeLevelCoord(inScope)));
		}
		extension.setExtContents(inBody);
		// One found by the query is attached to the session, so only a new one needs a save.
		if (isNew) {
			HibernateApi.getInstance().save(extension);
		}
		return extension;
	}

	/**
	 * The entity the extension is being run for; not persisted.
	 */
	private transient String _extensionEntityName;

	private static final Logger LOGGER = Logger.getLogger(Extension.class);
}
