/*
 * Declares typed ids for the Announcement fields and its mapping fields, each built once when the
 * interface is loaded by passing a fixed string to MetafieldIdFactory.valueOf.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the Announcement entity metafields.
 */
public interface AnnouncementField {
    /**
     * The id comes from the string, not the constant name: ANNCMNT_GKEY is valueOf("anncmntGkey"),
     * so editing the string changes the id while renaming the constant leaves it unchanged.
     */
    public static final MetafieldId ANNCMNT_GKEY                = MetafieldIdFactory.valueOf("anncmntGkey");
    public static final MetafieldId ANNCMNT_SUBJECT             = MetafieldIdFactory.valueOf("anncmntSubject");
    public static final MetafieldId ANNCMNT_TEXT                = MetafieldIdFactory.valueOf("anncmntText");
    public static final MetafieldId ANNCMNT_START_DATE          = MetafieldIdFactory.valueOf("anncmntStartDate");
    public static final MetafieldId ANNCMNT_END_DATE            = MetafieldIdFactory.valueOf("anncmntEndDate");
    public static final MetafieldId ANNCMNT_SCOPE_LEVEL         = MetafieldIdFactory.valueOf("anncmntScopeLevel");
    public static final MetafieldId ANNCMNT_SCOPE_GKEY          = MetafieldIdFactory.valueOf("anncmntScopeGkey");
    public static final MetafieldId ANNCMNT_CREATED             = MetafieldIdFactory.valueOf("anncmntCreated");
    public static final MetafieldId ANNCMNT_CREATOR             = MetafieldIdFactory.valueOf("anncmntCreator");
    public static final MetafieldId ANNCMNT_CHANGED             = MetafieldIdFactory.valueOf("anncmntChanged");
    public static final MetafieldId ANNCMNT_CHANGER             = MetafieldIdFactory.valueOf("anncmntChanger");

    /**
     * A blank line sets these four mapping-related ids apart from the announcement ids above; all
     * of them still use the anncmnt prefix.
     */
    public static final MetafieldId ANNCMNT_MAPPING_LIST        = MetafieldIdFactory.valueOf("anncmntMappingList");
    public static final MetafieldId ANNCMNT_MAPPING_GKEY        = MetafieldIdFactory.valueOf("anncmntMappingGkey");
    public static final MetafieldId ANNCMNT_MAPPED_GKEY         = MetafieldIdFactory.valueOf("anncmntMappedGkey");
    public static final MetafieldId ANNCMNT_APPLIED_ON          = MetafieldIdFactory.valueOf("anncmntAppliedOn");

}
