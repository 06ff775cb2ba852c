package com.talbero.argo.business.security;

import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.metafields.security.MetafieldRoleVoter;
import com.talbero.framework.metafields.security.SecurableMetafield;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Argo implementation of VOTER to grant/deny access based on specific privileges.
 */
public class ArgoMetafieldRoleVoter extends MetafieldRoleVoter {

  /**
   * Before vote begins, first account for the following collection :
   * ALL CHANGEABLE   ---->   CAN MODIFY UNIT ALL FIELDS   (SUPER_PRIV)
   *
   * @param inAuthentication The user seeking to invoke a protected object
   * @param inObject         The object being invoked by the user
   * @param inConfig         The configuration collection associated with the protected object
   * @return Returns a positive integer if the user is granted access, or -1 if the user is denied access
   */
  @Override
  public int vote(Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig) {

    int vote = super.vote(inAuthentication, inObject, inConfig);

    // Only a denial is reconsidered. Grants and abstentions from the parent voter are returned
    // unchanged.
    if (vote == -1) {
      final SecurableMetafield securableMetafield = (SecurableMetafield) inObject;

      // For update-type metafields, MODIFY_UNIT_ALL_FIELDS overrides the denial, so holding that
      // privilege allows changes to any such field.
      if (ArgoUiHelper.isMetafieldTypeUpdate(securableMetafield)) {
        return hasPrivilege(inAuthentication, ArgoPrivs.MODIFY_UNIT_ALL_FIELDS);
      }
    }

    return vote;
  }

}
