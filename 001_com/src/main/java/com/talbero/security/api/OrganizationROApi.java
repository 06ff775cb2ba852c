package com.talbero.security.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FTPContact;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

/**
 * Read-only organization and group lookups. Direct methods return values; BizRequest methods write
 * their result into the response and may throw BizViolation.
 */
public interface OrganizationROApi {

    /**
     * Returns a VO for the group if it can be found in the DB or null
     *
     * @param inGroupGkey the group Gkey
     * @param inFields    VO fields to be populated
     */
    @Nullable
    public ValueHolder getVOForGroup(Long inGroupGkey, String[] inFields);


    /**
     * Null when no organization matches, per the annotation. inFields selects which VO fields are
     * filled.
     */
    @Nullable
    public ValueObject getVOForOrganization(Long inOrgGkey, String[] inFields);

    /**
     * May return null as well as an empty collection.
     */
    @Nullable
    public Collection getChildVOsForOrganization(Long inOrgGkey, String[] inFields);

    public Collection getAllGroups(String[] inFields);

    public Collection getAllOrganizations(String[] inFields);

    public Collection getAllOrganizationsForType(String inOrgType, String[] inFields);

    @Nullable
    public Collection getAllOrganizationsForGroup(Long inGroupGkey, String[] inFields);

    @Nullable
    public String getOrganizationType(Long inOrgGkey);

    /**
     * Unlike getOrganizationType, the name and code lookups are not marked as nullable.
     */
    public String getOrganizationName(Long inOrgGkey);

    public String getOrganizationCode(Long inOrgGkey);

    public boolean isOrganizationInGroup(Long inOrgGkey, Long inGroupGkey);

    @Nullable
    public FTPContact getOrganizationFtpContact(Long inOrgGkey);

    /**
     * Returns null when no organization matches the given identifiers.
     */
    @Nullable
    public Long getOrganizationGkeyFromUniqueIdForType(String inGkey, String inOrgYardLicensePlateId, String inOrgType);

    @Nullable
    public Long getOrganizationGkeyFromUniqueIdForTypeAndCountry(String inTechIdField, String inGkey, String inUniqueIdField, String inCountryCode);

    //
    //  query apis
    public void getAllOrganizationsForType(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Shares its name with the collection lookup; this form reads arguments from the request and
     * answers through the response.
     */
    public void getAllOrganizationsForGroup(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public void isOrganizationInGroup(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public void findOrganizationsByTypeAndName(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public Collection findOrganizationsByTypeAndName(String inOrgType, String inOrgName, String[] inFields);

    public void findOrganizationsCountByTypeAndName(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Count for the same type and name arguments as findOrganizationsByTypeAndName.
     */
    public int findOrganizationsCountByTypeAndName(String inOrgType, String inOrgName);

    /**
     * This is a biz api deleting an organization from a group.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation ex.
     */
    public void deleteOrganizationFromGroup(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * This is a biz api adding an organization to a group.
     *
     * @param inRequest
     * @param inResponse
     * @throws BizViolation ex.
     */
    public void addOrganizationToGroup(BizRequest inRequest, BizResponse inResponse) throws BizViolation;
}
