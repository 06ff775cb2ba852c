package com.talbero.framework.configuration.variform;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.variforms.validation.IVariformValidator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * This class provides storage for variform definitions.
 */

public class DbVariformFileDefinition extends DbVariformFileDefinitionHbr implements IFlexibleScope, IDataModelNotExtensible, IEntityUniquenessAware, IPlatformComponent,
		FieldHandled {

	@SuppressWarnings("RedundantStringConstructorCall")
	public static final String ID_SEPARATOR = "|";
	/**
	 * Uniqueness is judged on the name alone.
	 */
	private static MetafieldId[] UNIQUE_KEYS = {ConfigSettingField.CFGVAR_NAME};

	/**
	 * New definitions start out enabled.
	 */
	public DbVariformFileDefinition() {
		setCfgvarEnabled(Boolean.TRUE);
	}

	public String getCfgvarBizVariformXmlText() {
		return super.getCfgvarVariformXml();
	}


	public ScopeCoordinates getScope() {
		if (ScopeCoordinates.GLOBAL_LEVEL.longValue() == getScopeLevel()) {
			return ScopeCoordinates.GLOBAL_SCOPE;
		}
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		return scoper.getScopeCoordinates(scoper.getScopeEnum(getScopeLevel()), getCfgvarScopeGkey());
	}

	@Override
	public int getScopeLevel() {
		// A null scope level fails here with a NullPointerException when it is unboxed.
		return getCfgvarScopeLevel().intValue();
	}

	@Override
	public Serializable getScopeKey() {
		return getCfgvarScopeGkey();
	}

	@SuppressWarnings("unused")
	public Object getCfgvarScopeLevelName() {
		EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
		return scoper.getScopeEnum(getScopeLevel());
	}

	@Nullable
	@SuppressWarnings("unused")
	public String getCfgvarScopeName() {
		return ScopedQueryUtils.getScopeName(getScopeLevel(), getScopeKey());
	}

	@Override
	public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {

		// A scope gkey given as a Long is stored in its String form.
		if (ConfigSettingField.CFGVAR_SCOPE_GKEY == inFieldId && inFieldValue instanceof Long) {
			super.setFieldValue(inFieldId, inFieldValue.toString());
		} else {
			super.setFieldValue(inFieldId, inFieldValue);
		}
	}

	/**
	 * The XML is validated on every insert, and the extracted variform ids are stored through the
	 * extra changes. If validation fails, the violation goes to the bound message collector and a
	 * null change is passed on.
	 */
	@Override
	public void preProcessInsert(FieldChanges inOutMoreChanges) {
		FieldChange xmlIdsChange = validateXML();
		inOutMoreChanges.setFieldChange(xmlIdsChange);

		super.preProcessInsert(inOutMoreChanges);
	}

	@Override
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {

		// The XML is revalidated, and the stored ids refreshed, only when the XML itself changed.
		if (inChanges.hasFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML)) {
			FieldChange xmlIdsChange = validateXML();
			inOutMoreChanges.setFieldChange(xmlIdsChange);
		}
		super.preProcessUpdate(inChanges, inOutMoreChanges);
	}

	/**
	 * {@inheritDoc}<p/>
	 * In addition, Validates current scope field.
	 *
	 * @param inChanges the changes related to this update.
	 * @return the result of all validation.
	 */
	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {

		BizViolation bizViolation = super.validateChanges(inChanges);

		// A global level requires a null scope gkey. Any other level, including a null one,
		// requires both a level and a gkey. For example, a null level with a gkey of "5" is
		// reported as a missing scope gkey.
		final Long scopeLevel = getCfgvarScopeLevel();
		final boolean isBadScope;

		if (ScopeCoordinates.GLOBAL_LEVEL.equals(scopeLevel)) {
			isBadScope = getCfgvarScopeGkey() != null;
		} else {
			isBadScope = (getCfgvarScopeGkey() == null || scopeLevel == null);
		}

		if (isBadScope) {
			bizViolation = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, bizViolation,
					ConfigSettingField.CFGVAR_SCOPE_GKEY);
		} else if (!ScopeCoordinates.GLOBAL_LEVEL.equals(scopeLevel)) {

			// A non-global scope is illegal when the application is globally scoped. It is also
			// illegal when its level lies below GLOBAL_LEVEL or above the most specific level the
			// scoper supports.
			boolean isIllegalScope = false;
			ApplicationModuleSettings appSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
			if (appSettings.isGloballyScoped() == FuzzyBoolean.TRUE) {
				isIllegalScope = true;
			} else {
				EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
				if (scopeLevel < ScopeCoordinates.GLOBAL_LEVEL || scopeLevel > scoper.getMostSpecificSupportedScopeEnum().getScopeLevel()) {
					isIllegalScope = true;
				}
			}
			if (isIllegalScope) {
				bizViolation = BizViolation.createFieldViolation(FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL, bizViolation, ConfigSettingField.CFGVAR_SCOPE_LEVEL, scopeLevel);
			}

			// Unique keys are checked for definitions whose scope fields are present.
			bizViolation = validateUniqueKeys(bizViolation);
		} else {
			bizViolation = validateUniqueKeys(bizViolation);
		}
		return bizViolation;
	}

	/**
	 * Returns a change to the stored id list, with each id wrapped in separators. For example, ids
	 * {"A", "B"} become "|A|B|". Returns null when the validator yields no ids or reports a
	 * violation. A violation is registered with the bound message collector instead of being
	 * thrown.
	 */
	@Nullable
	private FieldChange validateXML() {
		FieldChange idsChange = null;
		IVariformValidator validator = (IVariformValidator) PortalApplicationContext.getBean("variformValidator");
		String[] ids = new String[0];
		try {
			ids = validator.validateXML(getCfgvarVariformXml());
			if ((ids != null) && ids.length > 0) {
				idsChange = new FieldChange(ConfigSettingField.CFGVAR_VARIFORM_IDS, ID_SEPARATOR + StringUtils.arrayToDelimitedString(ids, ID_SEPARATOR) + ID_SEPARATOR);
			}
		} catch (BizViolation violation) {
			TransactionParms.getBoundParms().getMessageCollector().registerExceptions(violation);
		}
		return idsChange;
	}

	/**
	 * Get the DbVariformFileDefinition of the specified name.
	 *
	 * @param inName the name of the DbVariformFileDefinition to locate. May be null.
	 * @return the db variform file definition of the specified name or null if not found.
	 */
	@Nullable
	public static DbVariformFileDefinition findDbVariformByName(String inName) {
		DomainQuery dq = QueryUtils.createDomainQuery(DbVariformFileDefinition.class.getSimpleName())
				.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_NAME, inName));
		return (DbVariformFileDefinition) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Get the list of DbVariformFileDefinitions that contain the specified variformId
	 *
	 * @param inVariformId the ID of the variform id to find.
	 * @return returns the list of DbVariformFileDefinitions that contain
	 *          the specified variform ID or null if not found.
	 */
	@Nullable
	public static List<DbVariformFileDefinition> findDbVariformsById(@NotNull String inVariformId) {
		// The separators on both sides make the LIKE pattern match whole ids only. For example,
		// "%|A|%" matches "|A|B|" but not "|AB|".
		DomainQuery dq = QueryUtils.createDomainQuery(DbVariformFileDefinition.class.getSimpleName())
				.addDqPredicate(PredicateFactory.like(ConfigSettingField.CFGVAR_VARIFORM_IDS, (char) 0x25 + ID_SEPARATOR + inVariformId + ID_SEPARATOR + (char) 0x25));  // like %|variformId|%, where 0x25 represents the % character
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Get the first DbVariformFileDefinition that contains the specified variformId matching the scope
	 *
	 * @param inScopeLevel the scope level of the form to find
	 * @param inScopeGkey the scope's GKEY
	 * @param inVariformId the ID of the variform id to find.
	 * @return returns the  first DbVariformFileDefinition  matching the variform ID and scope.
	 */
	@Nullable
	public static DbVariformFileDefinition findDbVariformById(@NotNull Long inScopeLevel, Serializable inScopeGkey,
	                                                          @NotNull String inVariformId) {

		// Several definitions may match. Only the first, in the order the scoped query returns, is
		// used.
		DomainQuery dq = ScopedVariformQueryUtils.getScopedVariformIdQuery(inScopeLevel.intValue(), inScopeGkey, inVariformId);
		List<DbVariformFileDefinition> dbVForms = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		DbVariformFileDefinition dbVForm = null;
		if (!dbVForms.isEmpty()) {
			dbVForm = dbVForms.get(0);
		}
		return dbVForm;
	}

	@NotNull
	public MetafieldId getScopeKeyFieldId() {
		return ConfigSettingField.CFGVAR_SCOPE_GKEY;
	}

	@NotNull
	public MetafieldId getScopeLevelFieldId() {
		return ConfigSettingField.CFGVAR_SCOPE_LEVEL;
	}

	/**
	 * {@inheritDoc}
	 */
	public MetafieldId[] getUniqueKeyFieldIds() {
		return UNIQUE_KEYS;
	}

	@Override
	public MetafieldId getPrimaryBusinessKey() {
		return ConfigSettingField.CFGVAR_NAME;
	}

	public String getTypeId() {
		return FrameworkPlatformComponentTypeEnum.VARIFORM.name();
	}

	public String getComponentBusinessName() {
		return getCfgvarName();
	}

	public String getComponentDesc() {
		return getCfgvarDescription();
	}

	public String getComponentContent() {
		return getCfgvarVariformXml();
	}

	public boolean isEnabled() {
		return getCfgvarEnabled();
	}

	public CustomizationComponentContentTypeEnum getComponentContentType() {
		return CustomizationComponentContentTypeEnum.XML;
	}

	public Date getCreated() {
		return getCfgvarCreated();
	}

	public String getCreator() {
		return getCfgvarCreator();
	}

	public Date getChanged() {
		return getCfgvarChanged();
	}

	public String getChanger() {
		return getCfgvarChanger();
	}

	/**
	 * @return - null as there is no concept of sub type for variforms.
	 */
	@Override
	public String getComponentSubType() {
		return null;
	}

	/**
	 * The scope id is the resolved scope name and may be null.
	 */
	public String getScopeId() {
		return getCfgvarScopeName();
	}
}
