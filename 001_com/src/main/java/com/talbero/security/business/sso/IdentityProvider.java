/*
 * Persistent single sign-on identity provider whose hooks guard activation and supply a signing
 * key pair. findActiveIdentityProvider fetches the one row flagged active. Insert and update both
 * count active providers and throw a BizFailure when a provider is being made active while that
 * count is above zero. A new provider without a key pair gets an RSA pair generated at insert.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.SecurityField;
import com.talbero.security.jwt.KeyManager;

public class IdentityProvider extends IdentityProviderHbr {

  private static final long serialVersionUID = 2L;

  /**
   * @Constructor
   */
  public IdentityProvider() {
    // New providers start inactive, so an insert runs the active-count check only when activation
    // is set explicitly.
    setIdpActive(Boolean.FALSE);
  }

  /**
   * @return
   */
  public static IdentityProvider findActiveIdentityProvider() {
    DomainQuery dq = QueryUtils.createDomainQuery("IdentityProvider")
                               .addDqPredicate(PredicateFactory.eq(SecurityField.IDP_ACTIVE, Boolean.TRUE));
    dq.setScopingEnabled(false);
    IdentityProvider idp = (IdentityProvider) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    return idp;
  }

  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges) {
    super.preProcessInsert(inOutMoreChanges);
    if (Boolean.TRUE.equals(getIdpActive())) {
      DomainQuery activeDq = QueryUtils.createDomainQuery("IdentityProvider")
                                       .addDqPredicate(PredicateFactory.eq(SecurityField.IDP_ACTIVE, Boolean.TRUE));
      activeDq.setScopingEnabled(false);
      if (HibernateApi.getInstance().findCountByDomainQuery(activeDq) > 0) {
        throw BizFailure.create("Only one identity provider can be set as active");
      }
    }
    // The key size comes from FrameworkConfig under the system user context, and the pair is
    // stored as encrypted text through the extra field changes.
    if (getIdpRsaKeyPair() == null) {
      Long keySize = FrameworkConfig.SSO_IDP_RSA_KEY_SIZE.getValue(UserContextUtils.getSystemUserContext());
      String keyPair = KeyManager.getKeyPairAsEncryptedText(KeyManager.generateKey(keySize.intValue()));
      inOutMoreChanges.setFieldChange(SecurityField.IDP_RSA_KEY_PAIR, keyPair);
    }
  }

  @Override
  public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
    super.preProcessUpdate(inChanges, inOutMoreChanges);

    // The check runs only when this update touches the active flag and the flag is now true, so
    // deactivating never queries.
    if (inChanges.hasFieldChange(SecurityField.IDP_ACTIVE)) {
      if(getIdpActive()) {
        DomainQuery dq = QueryUtils.createDomainQuery("IdentityProvider")
                                   .addDqPredicate(PredicateFactory.eq(SecurityField.IDP_ACTIVE, Boolean.TRUE));
        dq.setScopingEnabled(false);
        int count = HibernateApi.getInstance().findCountByDomainQuery(dq);
        if (count > 0) {
          throw BizFailure.create("Only one identity provider can be set as active");
        }
      }
    }
  }
}
