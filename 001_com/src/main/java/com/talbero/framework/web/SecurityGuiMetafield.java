/*
 * Declares metafield ids for security GUI elements as interface constants, each created at
 * interface initialization by passing its id string to MetafieldIdFactory.valueOf. The constants
 * hold field ids only, not field values.
 */
package com.talbero.framework.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for security specific Gui Elements.
 */
public interface SecurityGuiMetafield {

    /**
     * Kept in ASCII order of constant name, so BUSER_DEACTIVATED_BY_USER comes before
     * BUSER_DEACTIVATE_DATE because 'D' sorts before '_'.
     */
    public static final MetafieldId APP_CLIENT_SECRET = MetafieldIdFactory.valueOf("appClientSecret");
    public static final MetafieldId BUSER_ACTIVE = MetafieldIdFactory.valueOf("buserActive");
    public static final MetafieldId BUSER_AUTH_METHOD = MetafieldIdFactory.valueOf("buserAuthMethod");
    public static final MetafieldId BUSER_CURRENT_PASSWORD = MetafieldIdFactory.valueOf("buserCurrentPassword");
    public static final MetafieldId BUSER_DEACTIVATED_BY_USER = MetafieldIdFactory.valueOf("buserDeactivatedByUser");
    public static final MetafieldId BUSER_DEACTIVATE_DATE = MetafieldIdFactory.valueOf("buserDeactivateDate");
    public static final MetafieldId BUSER_DEACTIVATE_DETAILS = MetafieldIdFactory.valueOf("buserDeactivateDetails");
    public static final MetafieldId BUSER_MANAGED_BY_ROLE = MetafieldIdFactory.valueOf("buserManagedByRole");
    public static final MetafieldId BUSER_PASSWORD = MetafieldIdFactory.valueOf("buserPassword");
    public static final MetafieldId BUSER_ROLE_LIST = MetafieldIdFactory.valueOf("buserRoleList");
    public static final MetafieldId BUSER_UID = MetafieldIdFactory.valueOf("buserUid");
    /**
     * MBUSER_PASSWORD and MBUSER_UID are separate ids from BUSER_PASSWORD and BUSER_UID; their id
     * strings differ by the leading 'm'.
     */
    public static final MetafieldId MBUSER_PASSWORD = MetafieldIdFactory.valueOf("mbuserPassword");
    public static final MetafieldId MBUSER_UID = MetafieldIdFactory.valueOf("mbuserUid");
    /**
     * ROLE_PARENT and ROLE_SEC_NAME sort after the MBUSER_ constants, not beside the
     * BUSER_ROLE_LIST id.
     */
    public static final MetafieldId ROLE_PARENT = MetafieldIdFactory.valueOf("roleParent");
    public static final MetafieldId ROLE_SEC_NAME = MetafieldIdFactory.valueOf("roleSecName");
}
