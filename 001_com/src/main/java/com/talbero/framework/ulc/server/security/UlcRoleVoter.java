package com.talbero.framework.ulc.server.security;

import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.authorization.AbstractReasonAccessVoter;
import com.talbero.security.authorization.response.AccessGrantedReason;
import com.talbero.security.authorization.response.DenyReason;
import com.talbero.security.authorization.response.IVoteResponse;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import org.apache.log4j.Logger;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.SecurityConfig;

/**
 * This checks if a user has required permissions for according nodes in the ulc application
 */
public final class UlcRoleVoter extends AbstractReasonAccessVoter {


  /**
   * Always false, so this voter claims no configuration attribute.
   */
  public boolean supports( ConfigAttribute attribute ) {
    // we're not configured via spring
    return false;
  }


  /**
   * Throws rather than returning false for navigation templates, so passing one to voteWithReason
   * fails instead of abstaining.
   */
  public boolean supports( Class clazz ) {
    if ( INavigationTemplate.class.isAssignableFrom( clazz ) ) {
      // This check ensures that we don't switch to using nodes directly. this would make our policies fail arbitrarily!!!
      throw BizFailure.createProgrammingFailure( "You should not use INavigationTemplate directly but send in a SecurableNode." );
    }
    return SecurableNode.class.isAssignableFrom( clazz ) || SecurableMenuItem.class.isAssignableFrom( clazz )
            || SecurableActionElement.class.isAssignableFrom( clazz );
  }


  public IVoteResponse voteWithReason( Authentication authentication, Object object, ConfigAttributeDefinition config ) {

    // Null or unsupported objects abstain and leave the decision to other voters.
    if ( ( object == null ) || !supports( object.getClass() ) ) {
      return abstain();
    }
    ISecurableObject so = (ISecurableObject)object;


    // find out how many parts of the object are secured
    ConfigAttributeDefinition privileges = config;
    // Counts the supplied config. This is replaced below when the managers supply the privileges.
    int privilegesCnt = ( privileges == null ) ? 0 : privileges.getConfigAttributes().size();
    boolean objectIsNode = false;

    // A non-empty config replaces the managers entirely. Denials and default-deny settings are
    // skipped, and the access-all-nodes rule below never applies because objectIsNode stays false.
    if ( config != null && !config.getConfigAttributes().isEmpty() ) {
      // if we have a config we will use that and not the secured object definitions from the l4j security portal. this is only used in security policy methods
      LOGGER.warn( "Your settings will override secured object managers" );
    } else {
      boolean defaultDeny = false;
      privileges = _securedObjectManager.getPrivileges( so );

      // check denials...
      final ConfigAttributeDefinition denials = _securedObjectManager.getDenials( so );

      // check for default deny logic
      if ( object instanceof SecurableActionElement ) {
        defaultDeny = _securityModuleSettings.shouldDefaultDenyActions();
      } else if ( object instanceof SecurableNode ) {
        defaultDeny = _securityModuleSettings.shouldDefaultDenyNodes();
        objectIsNode = true;
      } else if ( object instanceof SecurableMenuItem ) {
        defaultDeny = _securityModuleSettings.shouldDefaultDenyMenus();
      }

      // Denials are checked before privileges, so a matching denial wins even when the user also
      // holds a granting privilege.
      if ( ( denials != null ) && hasPrivilege( authentication, denials ) ) {
        return denyWithReason( DenyReason.USER_HAS_DENY_PRIVILEGE, denials );
      }

      privilegesCnt = ( privileges == null ) ? 0 : privileges.getConfigAttributes().size();

      // No privilege is defined for this object, so the per-type setting decides without looking
      // at the user.
      if ( privilegesCnt == 0 ) {
        // no rule for this component, so default decides
        if ( defaultDeny ) {
          return denyWithReason( DenyReason.APP_DEFAULT_DENY, null );
        } else {
          return allowWithReason( AccessGrantedReason.APP_DEFAULT_ALLOW, null );
        }
      }
    }

    if ( LOGGER.isInfoEnabled() ) {
      LOGGER.info( "vote: num privileges before <" + privilegesCnt + "> after <" + privilegesCnt + ">" );
    }

    // if one of the privileges of the user is the right privilege then allow.
    if ( hasPrivilege( authentication, privileges ) ) {
      return allowWithReason( AccessGrantedReason.USER_HAS_PRIVILEGE, null);
    }

    // ok, if the component is a navigation node we want that you can also see the node when you have the
    // "Access all Navigation Nodes" privilege and the feature is enabled in our license.
    if ( objectIsNode && hasPrivilege( authentication, ACCESS_ALL_NAVIGATION_NODES ) == 1 ) {
      // Reached only for nodes on the manager path whose ACCESS_ALL_NAVIGATION_NODES check
      // returned 1.
      final ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();

      // if the config (the one provided, otherwise the real) has at least one privilege and one feature
      // then allow access
      final ConfigAttributeDefinition filteredDefs = licenseManager.filterByFeature( authentication, privileges );
      // Access is granted only if at least one of the node's privileges survives the license
      // feature filter.
      if ( !filteredDefs.getConfigAttributes().isEmpty() ) {
        return allowWithReason( AccessGrantedReason.USER_HAS_ACCESS_ALL_NAVIGATION_NODES, null);
      }
    }

    // we didn't find any reason yet to allow access, so deny based on the values of privilege for this
    // security object
    return denyWithReason( DenyReason.USER_HAS_NO_PRIVILEGE, privileges);
  }

  public void setSecurityModuleSettings( final SecurityModuleSettings inSecurityModuleSettings ) {
    _securityModuleSettings = inSecurityModuleSettings;
  }

  private static final ConfigAttribute ACCESS_ALL_NAVIGATION_NODES = new SecurityConfig( "ACCESS_ALL_NAVIGATION_NODES" );

  /**
   * Read without a null check whenever the managers are consulted, so it must be set before
   * voting.
   */
  private SecurityModuleSettings _securityModuleSettings;

  private static final Logger LOGGER = Logger.getLogger( UlcRoleVoter.class );

}
