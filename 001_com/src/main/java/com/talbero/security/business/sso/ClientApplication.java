/*
 * Persistent single sign-on client application with finders that return only active applications,
 * and hooks that fill in credentials and keep role mappings in step. On insert, a missing client
 * id and client secret are generated from random UUIDs, and the secret is stored encrypted. Roles
 * live as AppRoleMap rows that getRoles reads, addRole and addRoles extend, and applyFieldChanges
 * rebuilds.
 */
package com.talbero.security.business.sso;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ClientApplication extends ClientApplicationHbr {

  private static final long serialVersionUID = 2L;

  /**
   * One instance serves every application, and this class passes each generated secret through
   * encrypt before storing it.
   */
  private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();

  /**
   * @Constructor
   */
  public ClientApplication() {
    // Defaults in seconds: ID token 10, user access token 1800, client access token 21600, refresh
    // token 3600.
    setAppActive(Boolean.TRUE);
    setAppIdTokenExpiryPeriod(TimeUnit.SECONDS.toSeconds(10));
    setAppUserAccessTokenExpiryPeriod(TimeUnit.MINUTES.toSeconds(30));
    setAppClientAccessTokenExpiryPeriod(TimeUnit.HOURS.toSeconds(6));
    setAppRefreshTokenExpiryPeriod(TimeUnit.MINUTES.toSeconds(60));
  }

  /**
   * @Find Client Application by primary key
   * @param inGKey
   * @return ClientApplication
   */
  public static ClientApplication findById(Long inGKey) {
    // An inactive application is treated as missing, so it yields null just as an unknown key
    // does.
    ClientApplication app = (ClientApplication) HibernateApi.getInstance().get(ClientApplication.class, inGKey);
    if ((app != null) && (app.getAppActive())) {
      return app;
    }
    return null;
  }

  /**
   * @Find Client Application by Client Id.
   * @param inClientId
   * @return
   */
  public static ClientApplication findByClientId(String inClientId) {
    // Only active rows match, so a deactivated client id is not found.
    DomainQuery dq = QueryUtils.createDomainQuery("ClientApplication")
                               .addDqPredicate(PredicateFactory.eq(SecurityField.APP_CLIENT_ID, inClientId))
                               .addDqPredicate(PredicateFactory.eq(SecurityField.APP_ACTIVE, Boolean.TRUE));
    dq.setScopingEnabled(false);
    ClientApplication app = (ClientApplication) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    return app;
  }

  /**
   * @param inAppName
   * @return
   */
  public static ClientApplication findByName(String inAppName) {
    DomainQuery dq = QueryUtils.createDomainQuery("ClientApplication")
                               .addDqPredicate(PredicateFactory.eq(SecurityField.APP_ACTIVE, Boolean.TRUE))
                               .addDqPredicate(PredicateFactory.eq(SecurityField.APP_NAME, inAppName));
    dq.setScopingEnabled(false);
    ClientApplication app = (ClientApplication) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    return app;
  }

  /**
   * @return List of Client Application
   */
  public static List<ClientApplication> findAllApplications() {
    DomainQuery dq = QueryUtils.createDomainQuery("ClientApplication")
                               .addDqPredicate(PredicateFactory.eq(SecurityField.APP_ACTIVE, Boolean.TRUE))
                               .addDqOrdering(Ordering.asc(SecurityField.APP_CREATED));

    dq.setScopingEnabled(false);
    List<ClientApplication> appList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    return appList;
  }

  /**
   * @param inOutMoreChanges
   */
  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges) {
    // Generated values go into inOutMoreChanges and are made only when the field is still null, so
    // values supplied by the caller are kept.
    super.preProcessInsert(inOutMoreChanges);
    if (getAppClientId() == null) {
      String clientId = UUID.randomUUID().toString();
      inOutMoreChanges.setFieldChange(SecurityField.APP_CLIENT_ID, clientId);
    }
    if (getAppClientSecret() == null) {
      String clientSecret = UUID.randomUUID().toString();
      inOutMoreChanges.setFieldChange(SecurityField.APP_CLIENT_SECRET, CRYPTO_MANAGER.encrypt(clientSecret));
    }
  }

  /**
   * The plain UUID is not returned; only its encrypted form is kept on the entity.
   */
  public void generateClientSecret() {
    String clientSecret = UUID.randomUUID().toString();
    setAppClientSecret(CRYPTO_MANAGER.encrypt(clientSecret));
  }

  /**
   * @param inRoleSet
   */
  public void addRoles(Set<SecRole> inRoleSet) {
    // Current roles are read once, and each incoming role not yet mapped gets a new AppRoleMap
    // saved.
    Set<SecRole> rolesSet = getRoles();
    for (SecRole role : inRoleSet) {
      if (!rolesSet.contains(role)) {
        addNewRoleMapping(role);
      }
    }
  }

  /**
   * @param inRole
   */
  public void addRole(SecRole inRole) {
    Set<SecRole> rolesSet = getRoles();
    if (!rolesSet.contains(inRole)) {
      addNewRoleMapping(inRole);
    }
  }

  /**
   * @param inRoleGkey
   */
  private void addNewRoleMapping(Long inRoleGkey) {
    SecRole role = HibernateApi.getInstance().load(SecRole.class, inRoleGkey);
    addNewRoleMapping(role);
  }

  /**
   * @param inRole
   */
  private void addNewRoleMapping(SecRole inRole) {
    // No duplicate check is made here, so callers filter out roles that are already mapped.
    AppRoleMap newRoleMapping = new AppRoleMap();
    newRoleMapping.setArmapApp(this);
    newRoleMapping.setArmapRole(inRole);
    HibernateApi.getInstance().save(newRoleMapping);
  }

  /**
   * @return Set of Role associated with Client Application
   */
  @SuppressWarnings("unchecked")
  public Set<SecRole> getRoles() {
    Set<AppRoleMap> appRoleMapSet = getAppRoleMap();
    // With no mapping set, this returns the immutable empty set, so callers must not add to the
    // result.
    Set<SecRole> roles = Collections.emptySet();
    if (appRoleMapSet != null) {
      roles = appRoleMapSet.stream().map(AppRoleMap::getArmapRole).collect(Collectors.toSet());
    }
    return roles;
  }

  /**
   * Applies field changes.
   *
   * @param inFieldChanges Indicates the changes made to fields
   */
  public void applyFieldChanges(FieldChanges inFieldChanges) {
    // Both changes are read first because the loop below removes or replaces them in
    // inFieldChanges.
    FieldChange appRoleMapFieldChange = inFieldChanges.getFieldChange(SecurityField.APP_ROLE_MAP);
    FieldChange appClientSecretFieldChange = inFieldChanges.getFieldChange(SecurityField.APP_CLIENT_SECRET);

    if (appClientSecretFieldChange != null) {
      // Clearing the secret requests a fresh encrypted UUID, while any non-null new value is
      // dropped so the stored secret is not overwritten here.
      if (appClientSecretFieldChange.getNewValue() == null) {
        String clientSecret = UUID.randomUUID().toString();
        inFieldChanges.setFieldChange(SecurityField.APP_CLIENT_SECRET, CRYPTO_MANAGER.encrypt(clientSecret));
      } else {
        inFieldChanges.removeFieldChange(SecurityField.APP_CLIENT_SECRET);
      }
    }

    // Role keys are taken out before super applies the remaining changes, and are handled
    // afterwards.
    inFieldChanges.removeFieldChange(SecurityField.APP_ROLE_MAP);

    super.applyFieldChanges(inFieldChanges);

    if (appRoleMapFieldChange != null) {
      // Lists are compared in order: old [3, 5] against new ["3", "5"] changes nothing, while new
      // [5, 3] or [3] triggers a rebuild, and a null new value becomes an empty list.
      List<Long> oldRoleGkeys = getRoles().stream().map(SecRole::getRoleGkey).collect(Collectors.toList());
      Serializable[] newRoleGkeys = (Serializable[]) appRoleMapFieldChange.getNewValue();
      List<Long> newRoleGkeysList = newRoleGkeys != null ? Arrays.asList(newRoleGkeys).stream()
              .map(s -> Long.valueOf(s.toString())).collect(Collectors.toList()) : Collections.emptyList();

      if (!newRoleGkeysList.equals(oldRoleGkeys)) {
        // Existing mappings are deleted only when the change has a prior value, and the flush runs
        // before the new mappings are saved.
        if (appRoleMapFieldChange.getPriorValue() != null) {
          getAppRoleMap().stream().forEach(aRoleMap -> {
            HibernateApi.getInstance().delete(aRoleMap);
          });
          HibernateApi.getInstance().flush();
        }

        newRoleGkeysList.forEach(this::addNewRoleMapping);
      }
    }
  }
}
