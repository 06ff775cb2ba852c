/*
 * Declares metafield ids for the code extension GUI as interface constants, each created at
 * interface initialization from its id string through MetafieldIdFactory.valueOf. The constants
 * fall into three groups by the prefixes EXTINJ_, EXT_ and WEBRES_, and each id string is its
 * constant name in camel case.
 */
package com.talbero.framework.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for code extension Gui Elements.
 */
public interface ExtensionGuiMetafield {

    /**
     * Constants stay in ASCII order of their names, which is why EXTINJ_ precedes EXT_: 'I' sorts
     * before '_'.
     */
    public static final MetafieldId EXTINJ_EXTENSION = MetafieldIdFactory.valueOf("extinjExtension");
    /**
     * The EXTINJ_ group has a scope gkey id and a scope level id but, unlike the EXT_ and WEBRES_
     * groups, no scope name id.
     */
    public static final MetafieldId EXTINJ_SCOPE_GKEY = MetafieldIdFactory.valueOf("extinjScopeGkey");
    public static final MetafieldId EXTINJ_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extinjScopeLevel");
    public static final MetafieldId EXTINJ_TYPE = MetafieldIdFactory.valueOf("extinjType");
    public static final MetafieldId EXT_CHANGED = MetafieldIdFactory.valueOf("extChanged");
    public static final MetafieldId EXT_CHANGER = MetafieldIdFactory.valueOf("extChanger");
    public static final MetafieldId EXT_CLASS_NAME = MetafieldIdFactory.valueOf("extClassName");
    public static final MetafieldId EXT_CONTENTS = MetafieldIdFactory.valueOf("extContents");
    public static final MetafieldId EXT_CREATED = MetafieldIdFactory.valueOf("extCreated");
    public static final MetafieldId EXT_CREATOR = MetafieldIdFactory.valueOf("extCreator");
    public static final MetafieldId EXT_DEPENDENCY = MetafieldIdFactory.valueOf("extDependency");
    public static final MetafieldId EXT_DESCRIPTION = MetafieldIdFactory.valueOf("extDescription");
    public static final MetafieldId EXT_ENABLED = MetafieldIdFactory.valueOf("extEnabled");
    public static final MetafieldId EXT_LANG = MetafieldIdFactory.valueOf("extLang");
    public static final MetafieldId EXT_NAME = MetafieldIdFactory.valueOf("extName");
    /**
     * EXT_SCOPE_GKEY, EXT_SCOPE_LEVEL and EXT_SCOPE_NAME form the same gkey, level and name triple
     * as the WEBRES_SCOPE_ constants below.
     */
    public static final MetafieldId EXT_SCOPE_GKEY = MetafieldIdFactory.valueOf("extScopeGkey");
    public static final MetafieldId EXT_SCOPE_LEVEL = MetafieldIdFactory.valueOf("extScopeLevel");
    public static final MetafieldId EXT_SCOPE_NAME = MetafieldIdFactory.valueOf("extScopeName");
    public static final MetafieldId EXT_SEARCHABLE_CONTENTS = MetafieldIdFactory.valueOf("extSearchableContents");
    public static final MetafieldId EXT_SYS_SEEDED = MetafieldIdFactory.valueOf("extSysSeeded");
    public static final MetafieldId EXT_TYPE = MetafieldIdFactory.valueOf("extType");
    public static final MetafieldId EXT_VERSION = MetafieldIdFactory.valueOf("extVersion");
    /**
     * The WEBRES_ group has contents, the three scope ids and a SYS_SEEDED id, the same suffixes
     * the EXT_ group uses.
     */
    public static final MetafieldId WEBRES_CONTENTS = MetafieldIdFactory.valueOf("webresContents");
    public static final MetafieldId WEBRES_SCOPE_GKEY = MetafieldIdFactory.valueOf("webresScopeGkey");
    public static final MetafieldId WEBRES_SCOPE_LEVEL = MetafieldIdFactory.valueOf("webresScopeLevel");
    public static final MetafieldId WEBRES_SCOPE_NAME = MetafieldIdFactory.valueOf("webresScopeName");
    public static final MetafieldId WEBRES_SYS_SEEDED = MetafieldIdFactory.valueOf("webresSysSeeded");
}
