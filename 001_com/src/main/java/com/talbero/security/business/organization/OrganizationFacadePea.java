/*
 * Reads organizations and organization groups through a SecurityDAO and changes which
 * organizations belong to a group. Each lookup loads an entity through the DAO. It then returns
 * one field, a ValueObject limited to the requested fields, or a collection converted by
 * EntityCollectionUtils. Most overloads that take a BizRequest read their parameters, delegate to
 * a typed overload or to the DAO, and write the result into the BizResponse. They rewrap any
 * exception as a BizViolation with the organization failure key. The DAO must be injected through
 * setSecurityDAO before the lookups run, and membership changes edit the group's organization set
 * in place.
 */
package com.talbero.security.business.organization;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.atoms.GroupTypeEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.FTPContact;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.api.OrganizationROApi;
import com.talbero.security.business.SecurityDAO;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class OrganizationFacadePea extends BaseSessionPea implements OrganizationROApi {
    /**
     * Injected through setSecurityDAO and never null-checked, so a lookup before injection throws
     * a NullPointerException.
     */
    private SecurityDAO _securityDAO;


    @Nullable
    public ValueObject getVOForOrganization(Long inOrganizationGkey, String[] inDesiredFields) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        // A missing organization yields null rather than an empty ValueObject, and only the fields
        // named in inDesiredFields are filled.
        return (org == null ? null : org.getValueObject(inDesiredFields));
    }

    @Nullable
    public Long getOrganizationGkeyFromUniqueIdForType(String inOrgType, String inUniqueFieldId, String inFieldValue) {
        Organization org = _securityDAO.findOrgByUniqueIdByType(inOrgType, inUniqueFieldId, inFieldValue);
        return (org == null ? null : org.getOrgGkey());

    }

    @Nullable
    public Long getOrganizationGkeyFromUniqueIdForTypeAndCountry(String inOrgType, String inUniqueFieldId, String inFieldValue, String inCountryId) {
        Organization org = _securityDAO.findOrgByUniqueIdByTypeWithinCountry(inOrgType, inUniqueFieldId, inFieldValue, inCountryId);
        return (org == null ? null : org.getOrgGkey());
    }

    @Nullable
    public String getOrganizationType(Long inOrganizationGkey) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        return (org == null ? null : org.getOrgType());
    }

    /**
     * Unlike getOrganizationType, a missing organization gives an empty string, so a caller cannot
     * tell it apart from an organization whose name is empty.
     */
    public String getOrganizationName(Long inOrganizationGkey) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        return (org == null ? "" : org.getOrgName());
    }

    public String getOrganizationCode(Long inOrganizationGkey) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        return (org == null ? "" : org.getOrgCode());
    }

    @Nullable
    public ValueHolder getVOForGroup(Long inGroupGkey, String[] inDesiredFields) {
        OrgGroup grp = _securityDAO.loadOrgGrp(inGroupGkey);
        return (grp == null ? null : grp.getValueObject(inDesiredFields));
    }

    public Collection getAllGroups(String[] inDesiredFields) {
        // The entity is chosen by its name string, and every group is converted to a value object
        // that carries only the requested fields.
        Collection groups = _securityDAO.findAll("OrgGroup");
        return EntityCollectionUtils.convertEntityCollectionToVOCollection(groups,inDesiredFields);
    }

    public Collection getAllOrganizations(String[] inDesiredFields) {
         Collection orgs =  _securityDAO.findAll("Organization");
        return EntityCollectionUtils.convertEntityCollectionToVOCollection( orgs,inDesiredFields);
    }

    public void getAllOrganizationsForType(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        try {
            // The organization type arrives as a string parameter, and the request's query fields
            // decide which fields each returned value object holds.
            String organizationType = inRequest.getParameterStringValue(SecurityField.ORG_TYPE.getFieldId());
            Collection orgs = getAllOrganizationsForType(organizationType, inRequest.getQueryFields());
            EntityCollectionUtils.addVOCollectionToBizResponse(orgs, inOutResponse);

        } catch (Exception e) {
            // Any exception, checked or not, is rewrapped with the organization failure key, and
            // the original is kept as the cause.
            throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"));
        }
    }

    public Collection getAllOrganizationsForType(String inOrgType, String[] inDesiredFields) {
        Collection orgs = _securityDAO.findOrganizationsByType(inOrgType);
        return EntityCollectionUtils.convertEntityCollectionToVOCollection( orgs,inDesiredFields);
    }

    public void getAllOrganizationsForGroup(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        try {
            // The group key comes as text and goes through new Long, so "42" becomes 42L, while a
            // missing or non-numeric value throws NumberFormatException, which the catch below
            // wraps.
            Long groupGkey = new Long(inRequest.getParameterStringValue(SecurityField.GRP_GKEY.getFieldId()));
            Collection orgs = getAllOrganizationsForGroup(groupGkey, inRequest.getQueryFields());
            EntityCollectionUtils.addVOCollectionToBizResponse(orgs, inOutResponse);
        } catch (Exception e) {
            throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"));
        }
    }

    /**
     * An unknown group gives null, not an empty collection, while a known group with no members
     * gives an empty converted collection.
     */
    @Nullable
    public Collection getAllOrganizationsForGroup(Long inGroupGkey, String[] inDesiredFields) {
        OrgGroup group = _securityDAO.loadOrgGrp(inGroupGkey);
        if (group != null) {

            // Despite the variable name, this set holds the group's member organizations.
            Set groups = group.getGrpOrgList();
            return EntityCollectionUtils.convertEntityCollectionToVOCollection(groups, inDesiredFields);
        }
        return null;
    }

    public void isOrganizationInGroup(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        try {
            Long groupGkey = new Long(inRequest.getParameterStringValue(SecurityField.GRP_GKEY.getFieldId()));
            Long organizationGkey = new Long(inRequest.getParameterStringValue(SecurityField.ORG_GKEY.getFieldId()));
            // The value object carries only the organization key, and the membership flag is added
            // only when the check passes, so an absent flag means "not a member".
            ValueObject vo = getVOForOrganization(organizationGkey, new String[]{SecurityField.ORG_GKEY.getFieldId()});
            if (isOrganizationInGroup(groupGkey, organizationGkey)) {
                vo.setFieldValue("isOrganizationInGroup", Boolean.valueOf(true));
            }
            inOutResponse.setResult(vo);
        } catch (Exception e) {
            throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"));
        }

    }

    /**
     * Both entities are loaded first, and a missing group or a missing organization makes the
     * answer false rather than an error.
     */
    public boolean isOrganizationInGroup(Long inGroupGkey, Long inOrganizationGkey) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        OrgGroup group = _securityDAO.loadOrgGrp(inGroupGkey);
        if (group != null && org != null) {
            return group.isOrganizationInGroup(org);
        }
        return false;
    }

    @Nullable
    public FTPContact getOrganizationFtpContact(Long inOrganizationGkey) {
        Organization org = _securityDAO.loadOrg(inOrganizationGkey);
        if (org != null) {
            // The contact is built from the four stored FTP fields, in the order hostname, user,
            // password, directory.
            return new FTPContact(org.getOrgFtpHostname(), org.getOrgFtpUser(), org.getOrgFtpPassword(), org.getOrgFtpDirectory());
        }
        return null;
    }

    @Nullable
    public Collection getChildVOsForOrganization(Long inParentOrganizationGkey, String[] inDesiredFields) {
        return null;
    }

    public void setSecurityDAO(SecurityDAO inSecurityDAO) {
        _securityDAO = inSecurityDAO;
    }

	@Override
	public Collection findOrganizationsByTypeAndName(String inOrgType,
			String inNameOrCode, String[] inDesiredFields) {
		Collection c=_securityDAO.findOrganizationsByTypeAndName(inOrgType, inNameOrCode);
		return EntityCollectionUtils.convertEntityCollectionToVOCollection(c, inDesiredFields);
	}

	@Override
	public void findOrganizationsByTypeAndName(BizRequest inRequest,
			BizResponse inOutResponse) throws BizViolation {
        try {
            String organizationType = inRequest.getParameterStringValue(SecurityField.ORG_TYPE.getFieldId());
            String nameOrCode = inRequest.getParameterStringValue(SecurityField.ORG_NAME.getFieldId());
            // This overload skips the typed overload and asks the DAO for value objects directly,
            // passing the query fields so the DAO builds them.
            Collection voCollection = _securityDAO.findOrganizationVOsByTypeAndName(organizationType, nameOrCode, inRequest.getQueryFields());
            EntityCollectionUtils.addVOCollectionToBizResponse(voCollection, inOutResponse);

        } catch (Exception e) {
            throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"));
        }
		
	}

	@Override
	public int findOrganizationsCountByTypeAndName(String inOrgType,
			String inNameOrCode) {
		// The DAO's count is returned unchanged, with no conversion to value objects.
		int c=_securityDAO.findOrganizationsCountByTypeAndName(inOrgType, inNameOrCode);
		return c;
		
	}

	@Override
	public void findOrganizationsCountByTypeAndName(BizRequest inRequest,
			BizResponse inOutResponse) throws BizViolation {
	    try {
	    String organizationType = inRequest.getParameterStringValue(SecurityField.ORG_TYPE.getFieldId());
	    String nameOrCode = inRequest.getParameterStringValue(SecurityField.ORG_NAME.getFieldId());
        int orgs = findOrganizationsCountByTypeAndName(organizationType, nameOrCode);
        // The count comes back as a single value object of entity "Organization" whose "COUNT"
        // field holds a Long, so a count of 3 arrives as 3L.
        ValueObject vo=new ValueObject("Organization");
        vo.setFieldValue("COUNT", Long.valueOf(orgs));
        inOutResponse.setResult(vo);        
	    } catch (Exception e) {
	            throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, e, null, MetafieldIdFactory.valueOf("Organization"));
	    }
		
	}
	@Override
	public void deleteOrganizationFromGroup(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		// Here the keys are cast straight to Long, so the request must carry them as Long values
		// and not as the strings the other overloads parse. Nothing catches errors here, so a
		// ClassCastException is not wrapped in a BizViolation.
		OrgGroup group = _securityDAO.loadOrgGrp((Long )inRequest.getParameterValue(SecurityField.GRP_GKEY.getFieldId()));
        if (group != null) {
            Set groups = group.getGrpOrgList();
            Organization org = _securityDAO.loadOrg((Long )inRequest.getParameterValue(SecurityField.ORG_GKEY.getFieldId()));
            // The organization is removed from the group's set in place, with no DAO save call
            // after it.
            groups.remove(org);
        }	
	}
    
	@Override
	public void addOrganizationToGroup(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

		// The group and the organization are both loaded before any check, and a missing group
		// makes the whole call do nothing.
		OrgGroup group = _securityDAO.loadOrgGrp((Long )inRequest.getParameterValue(SecurityField.GRP_GKEY.getFieldId()));
	    Organization org = _securityDAO.loadOrg((Long )inRequest.getParameterValue(SecurityField.ORG_GKEY.getFieldId()));
        if (group != null) {
            if (org == null) {
                // Only when the group exists does a missing organization raise a BizViolation, and
                // that BizViolation has no cause attached.
                throw new BizViolation(SecurityPropertyKeys.SECURITY__ORG_FAILURE, null, null, MetafieldIdFactory.valueOf("Organization"));
            }
            GroupTypeEnum groupTypeEnum = group.getGrpType();
            // Groups with no type accept any organization. A typed group requires its enum key to
            // equal the organization's type string exactly.
            if(groupTypeEnum != null){
                String groupType = groupTypeEnum.getKey();
                String orgType = org.getOrgType();
                
                if(!orgType.equals(groupType)){
                    // For example, an organization of type "X" added to a group keyed "Y" fails
                    // with CANNOT_ADD_ORG_TO_GROUP, and both types are passed in as message
                    // arguments.
                    throw BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__CANNOT_ADD_ORG_TO_GROUP, (BizViolation)null, orgType, groupType);
                }
            }
            Set groups = group.getGrpOrgList();            
            // Because the members live in a Set, adding an organization that is already there
            // leaves the group unchanged.
            groups.add(org);
        }		
	}

	}
