package com.talbero.security.business.sso;

/**
 * Plain copy of an identity provider's name, issuer URL and key. It keeps no link to the entity,
 * so later entity changes are not reflected.
 */
public class IdentityProviderInfo {
  private String _name;
  private String _issuerUrl;
  private String _key;

  /**
   * Instantiates a new Identity provider info.
   */
  public IdentityProviderInfo() {}

  /**
   * Instantiates a new Identity provider info.
   *
   * @param inIdentityProvider the in identity provider
   */
  public IdentityProviderInfo(IdentityProvider inIdentityProvider) {
    _name = inIdentityProvider.getIdpName();
    // Holds the full stored key pair text, as encrypted by KeyManager.
    _key = inIdentityProvider.getIdpRsaKeyPair();
    _issuerUrl = inIdentityProvider.getIdpIssuerUrl();
  }

  /**
   * Gets name.
   *
   * @return the name
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets name.
   *
   * @param inName the in name
   */
  public void setName(String inName) {
    _name = inName;
  }

  /**
   * Gets issuer url.
   *
   * @return the issuer url
   */
  public String getIssuerUrl() {
    return _issuerUrl;
  }

  /**
   * Sets issuer url.
   *
   * @param inIssuerUrl the in issuer url
   */
  public void setIssuerUrl(String inIssuerUrl) {
    _issuerUrl = inIssuerUrl;
  }

  /**
   * Gets key.
   *
   * @return the key
   */
  public String getKey() {
    return _key;
  }

  /**
   * Sets key.
   *
   * @param inKey the in key
   */
  public void setKey(String inKey) {
    _key = inKey;
  }
}
