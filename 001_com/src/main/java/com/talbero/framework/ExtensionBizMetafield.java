/*
 * Publishes code extension metafield identifiers as constants, each created by
 * MetafieldIdFactory.valueOf from a camel-case string when the interface is initialized. The
 * EXTINJ, EXTTYPE, EXT and WEBRES groups are joined by a lone TEST_TABLE_CODE_EXTENSION_ID. Many
 * names and strings here also appear in ExtensionField, so the same text reaches the factory from
 * either interface; a class that implements both must qualify such a name, since an unqualified
 * reference to a field inherited from two interfaces does not compile.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies code extension metafields that are not mapped to a single entity field.
 */
public interface ExtensionBizMetafield {
	/**
	 * EXTINJ_SCOPE_GKEY, EXTINJ_SCOPE_LEVEL and EXTINJ_TYPE are declared with the same strings in
	 * ExtensionField; changing one string without the other would give the two interfaces
	 * different ids under one name.
	 */
	public static final MetafieldId EXTINJ_SCOPE_GKEY = MetafieldIdFactory.valueOf("extinjScopeGkey");
	public static final MetafieldId EXTINJ_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extinjScopeLevel");
	public static final MetafieldId EXTINJ_TYPE = MetafieldIdFactory.valueOf("extinjType");
	/**
	 * The EXTTYPE group has eight constants and sorts before EXT_ because a letter precedes the
	 * underscore in character order.
	 */
	public static final MetafieldId EXTTYPE_ABSTRACT_BASE_CLASS = MetafieldIdFactory.valueOf("exttypeAbstractBaseClass");
	public static final MetafieldId EXTTYPE_DESC = MetafieldIdFactory.valueOf("exttypeDesc");
	public static final MetafieldId EXTTYPE_ID = MetafieldIdFactory.valueOf("exttypeId");
	public static final MetafieldId EXTTYPE_INSTANTIATION_MODE = MetafieldIdFactory.valueOf("exttypeInstantiationMode");
	public static final MetafieldId EXTTYPE_INTERFACE_CLASS = MetafieldIdFactory.valueOf("exttypeInterfaceClass");
	public static final MetafieldId EXTTYPE_NAME = MetafieldIdFactory.valueOf("exttypeName");
	public static final MetafieldId EXTTYPE_TRANSACTIONAL_MODE = MetafieldIdFactory.valueOf("exttypeTransactionalMode");
	public static final MetafieldId EXTTYPE_TRIGGER_MAPPING = MetafieldIdFactory.valueOf("exttypeTriggerMapping");
	/**
	 * Of the EXT constants, EXT_APP_VERSION, EXT_CHANGED, EXT_CLASS_NAME, EXT_SIGNATURE and others
	 * exist only here, while EXT_CONTENTS, EXT_NAME, EXT_TYPE and others repeat ExtensionField
	 * word for word.
	 */
	public static final MetafieldId EXT_APP_VERSION = MetafieldIdFactory.valueOf("extAppVersion");
	public static final MetafieldId EXT_CHANGED = MetafieldIdFactory.valueOf("extChanged");
	public static final MetafieldId EXT_CHANGER = MetafieldIdFactory.valueOf("extChanger");
	public static final MetafieldId EXT_CLASS_NAME = MetafieldIdFactory.valueOf("extClassName");
	public static final MetafieldId EXT_CONTENTS = MetafieldIdFactory.valueOf("extContents");
	public static final MetafieldId EXT_CREATED = MetafieldIdFactory.valueOf("extCreated");
	public static final MetafieldId EXT_CREATOR = MetafieldIdFactory.valueOf("extCreator");
	public static final MetafieldId EXT_DEPENDENCY = MetafieldIdFactory.valueOf("extDependency");
	public static final MetafieldId EXT_DESCRIPTION = MetafieldIdFactory.valueOf("extDescription");
	public static final MetafieldId EXT_ENABLED = MetafieldIdFactory.valueOf("extEnabled");
	public static final MetafieldId EXT_EXTERNAL_REVISION = MetafieldIdFactory.valueOf("extExternalRevision");
	public static final MetafieldId EXT_LANG = MetafieldIdFactory.valueOf("extLang");
	public static final MetafieldId EXT_MODULE = MetafieldIdFactory.valueOf("extModule");
	public static final MetafieldId EXT_NAME = MetafieldIdFactory.valueOf("extName");
	public static final MetafieldId EXT_SCOPE_GKEY = MetafieldIdFactory.valueOf("extScopeGkey");
	public static final MetafieldId EXT_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extScopeLevel");
	/**
	 * EXT_SCOPE_LEVEL_NAME and EXT_SCOPE_NAME sit beside EXT_SCOPE_GKEY and EXT_SCOPE_LEVEL, but
	 * each passes its own string, so all four are distinct ids.
	 */
	public static final MetafieldId EXT_SCOPE_LEVEL_NAME = MetafieldIdFactory.valueOf("extScopeLevelName");
	public static final MetafieldId EXT_SCOPE_NAME = MetafieldIdFactory.valueOf("extScopeName");
	public static final MetafieldId EXT_SEARCHABLE_CONTENTS = MetafieldIdFactory.valueOf("extSearchableContents");
	public static final MetafieldId EXT_SIGNATURE = MetafieldIdFactory.valueOf("extSignature");
	public static final MetafieldId EXT_SIGNATURE_SUMMARY = MetafieldIdFactory.valueOf("extSignatureSummary");
	public static final MetafieldId EXT_SYS_SEEDED = MetafieldIdFactory.valueOf("extSysSeeded");
	public static final MetafieldId EXT_TYPE = MetafieldIdFactory.valueOf("extType");
	public static final MetafieldId EXT_VERIFIED = MetafieldIdFactory.valueOf("extVerified");
	public static final MetafieldId EXT_VERSION = MetafieldIdFactory.valueOf("extVersion");
	public static final MetafieldId EXT_VERSION_INTRODUCED = MetafieldIdFactory.valueOf("extVersionIntroduced");
	/**
	 * TEST_TABLE_CODE_EXTENSION_ID is the only constant here without one of the four prefixes; its
	 * string is testTableCodeExtensionId.
	 */
	public static final MetafieldId TEST_TABLE_CODE_EXTENSION_ID = MetafieldIdFactory.valueOf("testTableCodeExtensionId");
	/**
	 * Of the WEBRES group, only WEBRES_SCOPE_GKEY and WEBRES_SCOPE_LEVEL repeat ExtensionField;
	 * the app version, external revision, signature, signature summary and verified ids are
	 * declared only here.
	 */
	public static final MetafieldId WEBRES_APP_VERSION = MetafieldIdFactory.valueOf("webresAppVersion");
	public static final MetafieldId WEBRES_EXTERNAL_REVISION = MetafieldIdFactory.valueOf("webresExternalRevision");
	public static final MetafieldId WEBRES_SCOPE_GKEY = MetafieldIdFactory.valueOf("webresScopeGkey");
	public static final MetafieldId WEBRES_SCOPE_LEVEL = MetafieldIdFactory.valueOf("webresScopeLevel");
	public static final MetafieldId WEBRES_SIGNATURE = MetafieldIdFactory.valueOf("webresSignature");
	public static final MetafieldId WEBRES_SIGNATURE_SUMMARY = MetafieldIdFactory.valueOf("webresSignatureSummary");
	public static final MetafieldId WEBRES_VERIFIED = MetafieldIdFactory.valueOf("webresVerified");
}
