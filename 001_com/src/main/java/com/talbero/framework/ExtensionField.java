/*
 * Publishes the code extension metafield identifiers, each built once by
 * MetafieldIdFactory.valueOf from a camel-case string when the interface is initialized. The
 * EXTAUD, EXTINJ, EXT and WEBRES groups run in name order, with IS_EXTENSION_DEPRECATED alone
 * between EXT and WEBRES. Many constants repeat ExtensionBizMetafield name for name and string for
 * string, so either interface hands the factory the same text; implementing both forces qualified
 * references.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the code extension entity metafields.
 */
public interface ExtensionField {
	/**
	 * The EXTAUD constants repeat field words of the EXT group behind an extra prefix, so
	 * EXTAUD_EXT_NAME passes extaudExtName and is a different id from EXT_NAME.
	 */
	public static final MetafieldId EXTAUD_EXT_GKEY = MetafieldIdFactory.valueOf("extaudExtGkey");
	public static final MetafieldId EXTAUD_EXT_NAME = MetafieldIdFactory.valueOf("extaudExtName");
	public static final MetafieldId EXTAUD_EXT_SCOPE_GKEY = MetafieldIdFactory.valueOf("extaudExtScopeGkey");
	public static final MetafieldId EXTAUD_EXT_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extaudExtScopeLevel");
	public static final MetafieldId EXTAUD_EXT_SYS_SEEDED = MetafieldIdFactory.valueOf("extaudExtSysSeeded");
	public static final MetafieldId EXTAUD_EXT_TYPE = MetafieldIdFactory.valueOf("extaudExtType");
	public static final MetafieldId EXTAUD_EXT_VERSION = MetafieldIdFactory.valueOf("extaudExtVersion");
	public static final MetafieldId EXTAUD_GKEY = MetafieldIdFactory.valueOf("extaudGkey");
	/**
	 * EXTINJ_SCOPE_GKEY, EXTINJ_SCOPE_LEVEL and EXTINJ_TYPE in this group match
	 * ExtensionBizMetafield exactly; keep the strings in step, since the two declarations are
	 * independent.
	 */
	public static final MetafieldId EXTINJ_ENABLED = MetafieldIdFactory.valueOf("extinjEnabled");
	public static final MetafieldId EXTINJ_ENTITY_NAME = MetafieldIdFactory.valueOf("extinjEntityName");
	public static final MetafieldId EXTINJ_EXTENSION = MetafieldIdFactory.valueOf("extinjExtension");
	public static final MetafieldId EXTINJ_GKEY = MetafieldIdFactory.valueOf("extinjGkey");
	public static final MetafieldId EXTINJ_NOTES = MetafieldIdFactory.valueOf("extinjNotes");
	public static final MetafieldId EXTINJ_SCOPE_GKEY = MetafieldIdFactory.valueOf("extinjScopeGkey");
	public static final MetafieldId EXTINJ_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extinjScopeLevel");
	public static final MetafieldId EXTINJ_TYPE = MetafieldIdFactory.valueOf("extinjType");
	public static final MetafieldId EXTINJ_VARIFORM_ID = MetafieldIdFactory.valueOf("extinjVariformId");
	/**
	 * Every EXT constant here except EXT_GKEY is declared again, with the same string, in
	 * ExtensionBizMetafield; EXT_GKEY exists only in this interface.
	 */
	public static final MetafieldId EXT_CONTENTS = MetafieldIdFactory.valueOf("extContents");
	public static final MetafieldId EXT_DEPENDENCY = MetafieldIdFactory.valueOf("extDependency");
	public static final MetafieldId EXT_DESCRIPTION = MetafieldIdFactory.valueOf("extDescription");
	public static final MetafieldId EXT_ENABLED = MetafieldIdFactory.valueOf("extEnabled");
	public static final MetafieldId EXT_GKEY = MetafieldIdFactory.valueOf("extGkey");
	public static final MetafieldId EXT_LANG = MetafieldIdFactory.valueOf("extLang");
	public static final MetafieldId EXT_NAME = MetafieldIdFactory.valueOf("extName");
	public static final MetafieldId EXT_SCOPE_GKEY = MetafieldIdFactory.valueOf("extScopeGkey");
	public static final MetafieldId EXT_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extScopeLevel");
	public static final MetafieldId EXT_SEARCHABLE_CONTENTS = MetafieldIdFactory.valueOf("extSearchableContents");
	public static final MetafieldId EXT_SYS_SEEDED = MetafieldIdFactory.valueOf("extSysSeeded");
	public static final MetafieldId EXT_TYPE = MetafieldIdFactory.valueOf("extType");
	public static final MetafieldId EXT_VERSION = MetafieldIdFactory.valueOf("extVersion");
	/**
	 * IS_EXTENSION_DEPRECATED carries no group prefix; its string is isExtensionDeprecated.
	 */
	public static final MetafieldId IS_EXTENSION_DEPRECATED = MetafieldIdFactory.valueOf("isExtensionDeprecated");
	/**
	 * Only WEBRES_SCOPE_GKEY and WEBRES_SCOPE_LEVEL of this group are shared with
	 * ExtensionBizMetafield; the contents, name, type, version and the rest are declared here
	 * alone.
	 */
	public static final MetafieldId WEBRES_CONTENTS = MetafieldIdFactory.valueOf("webresContents");
	public static final MetafieldId WEBRES_DESCRIPTION = MetafieldIdFactory.valueOf("webresDescription");
	public static final MetafieldId WEBRES_ENABLED = MetafieldIdFactory.valueOf("webresEnabled");
	public static final MetafieldId WEBRES_GKEY = MetafieldIdFactory.valueOf("webresGkey");
	public static final MetafieldId WEBRES_NAME = MetafieldIdFactory.valueOf("webresName");
	public static final MetafieldId WEBRES_SCOPE_GKEY = MetafieldIdFactory.valueOf("webresScopeGkey");
	public static final MetafieldId WEBRES_SCOPE_LEVEL = MetafieldIdFactory.valueOf("webresScopeLevel");
	public static final MetafieldId WEBRES_SEARCHABLE_CONTENTS = MetafieldIdFactory.valueOf("webresSearchableContents");
	public static final MetafieldId WEBRES_SYS_SEEDED = MetafieldIdFactory.valueOf("webresSysSeeded");
	public static final MetafieldId WEBRES_TYPE = MetafieldIdFactory.valueOf("webresType");
	public static final MetafieldId WEBRES_VERSION = MetafieldIdFactory.valueOf("webresVersion");
}
