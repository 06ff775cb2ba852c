/*
 * Static helpers that read and change organizations and organization groups by sending BizRequests
 * to the organization facade. Each call builds its request through getOrgRequest, naming one API
 * constant and optionally the fields to return. It then adds key or search parameters, processes
 * the request, and unpacks the "Organization" value objects from the response. Overloads without a
 * UserContext pass null as the context.
 */
package com.talbero.security.presentation;

import com.talbero.framework.SecurityField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.portal.SecurityPortalConsts;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This class is a simple delegate to organizations as specified by data in Carina, rather
 * than to a constructed client side object.
 */

public class OrganizationDelegate extends CrudDelegate {

    /**
     * Retrieves the value object corresponding to the provided inOrganizationGkey.  This
     * will never be a new "empty" instance.
     */
    @Nullable
    public static ValueObject getVOForOrganization(UserContext inUserContext, Long inOrganizationGkey, String[] inDesiredFields) {
        // The key is sent as a string, so a null inOrganizationGkey throws NullPointerException
        // before any request is made.
        return retrieveValueObjectForEntity(inUserContext, "Organization", inOrganizationGkey.toString(), inDesiredFields );
    }

    @Nullable
    public static ValueHolder getVOForGroup(UserContext inUserContext, Long inGroupGkey, String[] inDesiredFields) {
        // Groups are fetched as entity "OrgGroup", and the result is returned as a ValueHolder
        // rather than a ValueObject.
        return retrieveValueObjectForEntity(inUserContext, "OrgGroup", inGroupGkey.toString(), inDesiredFields );
    }

    /**
     * @deprecated variant for API Signature.
     */
    @Deprecated
    @Nullable
    public static ValueObject getVOForOrganization(Long inOrganizationGkey, String[] inDesiredFields) {
        // Passes a null user context in place of the caller's.
        return retrieveValueObjectForEntity(null, "Organization", inOrganizationGkey.toString(), inDesiredFields);
    }


    /**
     * Returns the value of the inField field of the organization designated by the
	 * inOrganizationGkey key value.
     */
    @Nullable
    public static String getFieldForOrganization(UserContext inUserContext, Long inOrganizationGkey, String inField) {
        // Only the one requested field is asked for, and it comes back as a string; a missing
        // organization gives null.
        final String[] desiredFields = new String[]{inField};
        ValueObject vo = getVOForOrganization(inUserContext, inOrganizationGkey, desiredFields);
        if (vo != null) {
            String fieldValue = vo.getFieldAsString(inField);
            return fieldValue;
        } else {
            return null;
        }
    }

    /**
     * Returns the organizations that belong to the given group.
     */
    public static Collection getAllOrganizationsForGroup( UserContext inUserContext, String inGroupGkey, String[] inDesiredFields ) {
        // The group key is passed through as the string it arrives as, under the group gkey field
        // id.
        BizRequest request = getOrgRequest( inUserContext, SecurityPortalConsts.GET_ORGANIZATIONS_FOR_GROUP, inDesiredFields );
        request.setParameter( SecurityField.GRP_GKEY.getFieldId(), inGroupGkey );
        BizResponse response = processBizRequest(request);
        return response.getValueObjects("Organization");
    }

    /**
     * Tells whether the organization is a member of the group.
     */
    public static boolean isOrganizationInGroup( Long inGroupGkey, Long inOrganizationGkey ) {
        // No user context or query fields are sent; both keys are converted to strings, so null
        // keys throw NullPointerException.
        BizRequest request = getOrgRequest(null, SecurityPortalConsts.IS_ORGANIZATIONS_IN_GROUP, null );
        request.setParameter( SecurityField.GRP_GKEY.getFieldId(), inGroupGkey.toString() );
        request.setParameter( SecurityField.ORG_GKEY.getFieldId(), inOrganizationGkey.toString() );
        BizResponse response = processBizRequest(request);
        ValueObject vo = response.getValueObject("Organization");
        // Membership is read from whether a field named after the API is present, not from its
        // value; the response must contain an Organization value object.
        return vo.isFieldPresent(SecurityPortalConsts.IS_ORGANIZATIONS_IN_GROUP);
    }


    /**
     * Query fields are set only when an array is given, so a null array leaves the request's query
     * fields unset.
     */
    private static BizRequest getOrgRequest(UserContext inUserContext, String inApi, String[] inDesiredFields ) {
        BizRequest request = new BizRequest(inUserContext);
        request.setQueryTarget(SecurityPortalConsts.ORGANIZATION_FACADE, inApi );
        if ( inDesiredFields != null )
            request.setQueryFields( inDesiredFields );
        return request;
    }

    public static int findOrganizationsCountByTypeAndName(String inOrgType, String inNameOrCode) {
        BizRequest request = getOrgRequest(null, SecurityPortalConsts.FIND_ORGANIZATIONS_COUNT_BY_TYPE_AND_NAME, null );
        // The name-or-code search string travels under the organization name field id, alongside
        // the type.
        request.setParameter( SecurityField.ORG_NAME.getFieldId(), inNameOrCode);
        request.setParameter( SecurityField.ORG_TYPE.getFieldId(), inOrgType );
        BizResponse response = processBizRequest(request);
        ValueObject vo = response.getValueObject("Organization");
        // The COUNT field is read as a long, with 0 when it is absent, then cast to int.
        return (int) vo.getFieldLongValue( "COUNT", 0L);
    }

    /**
     * Finds the organizations of the given type whose name or code matches.
     */
    public static List findOrganizationsByTypeAndName(UserContext inUserContext, String inOrgType, String inNameOrCode, String[] inDesiredFields ) {
        BizRequest request = getOrgRequest( inUserContext, SecurityPortalConsts.FIND_ORGANIZATIONS_BY_TYPE_AND_NAME, inDesiredFields );
        request.setParameter( SecurityField.ORG_NAME.getFieldId(), inNameOrCode);
        request.setParameter( SecurityField.ORG_TYPE.getFieldId(), inOrgType );
        // This call sets the query fields again, without getOrgRequest's null check, so a null
        // array is passed straight to setQueryFields.
        request.setQueryFields(inDesiredFields);
        BizResponse response = processBizRequest(request);
        return response.getValueObjects("Organization");
    }

    /**
     * @deprecated use the variant taking a UserContext.
     */
    @Deprecated
    public static Collection findOrganizationsByTypeAndName(String inOrgType, String inNameOrCode, String[] inDesiredFields ) {
        // Calls the context-taking variant with a null user context.
        return findOrganizationsByTypeAndName( null, inOrgType,inNameOrCode, inDesiredFields);
    }

    /**
     *  deletes organization from a group
     */
    public static void deleteOrganizationFromGroup(Long inGroupGkey , Long inOrgGkey){
        BizRequest request = getOrgRequest( null, SecurityPortalConsts.DELETE_ORGANIZATION_FROM_GROUP, null );
        request.setParameter(SecurityField.GRP_GKEY.getFieldId(),inGroupGkey);
        request.setParameter(SecurityField.ORG_GKEY.getFieldId(),inOrgGkey);
        // The response is discarded, so the caller gets no result from the deletion.
        processBizRequest(request);

    }

     /**
      * Adds an organization to a group
      * @return BizResponse
      */
    public static BizResponse addOrganizationToGroup(Long inGroupGkey , Long inOrgGkey){
        BizRequest request = getOrgRequest( null, SecurityPortalConsts.ADD_ORGANIZATION_TO_GROUP, null );
        request.setParameter(SecurityField.GRP_GKEY.getFieldId(),inGroupGkey);
        request.setParameter(SecurityField.ORG_GKEY.getFieldId(),inOrgGkey);
        // The response is returned unchanged so the caller can inspect the outcome of the add.
        BizResponse bizRes = processBizRequest(request);
        return bizRes;
    }
}
