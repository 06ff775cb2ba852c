/*
 * Chooses between the in-memory and the persisted token service, each kept as a single shared
 * instance.
 */
package com.talbero.framework.web.service.security;

import org.apache.commons.lang.StringUtils;

public class TokenServiceFactory {

  enum TokenStoreType {
    IN_MEMORY,
    DATABASE
  }

  private TokenServiceFactory() {
  }

  public static ITokenService getInstance(String inTokenType) {
    TokenStoreType tokenType = TokenStoreType.IN_MEMORY;
    // Only "database", in any letter case, selects DATABASE; anything else, including null or
    // empty, keeps IN_MEMORY.
    if (!StringUtils.isEmpty(inTokenType)) {
      if (TokenStoreType.DATABASE.toString().equalsIgnoreCase(inTokenType)) {
        tokenType = TokenStoreType.DATABASE;
      }
    }
    // The system property overrides the argument, which only supplies the default.
    String tokenStoreTypeStr = System.getProperty("token.store.type", tokenType.toString());
    // valueOf is case-sensitive, so a property value of "database" throws
    // IllegalArgumentException, unlike the argument check above.
    TokenStoreType storeType = TokenStoreType.valueOf(tokenStoreTypeStr);

    ITokenService instance = null;
    switch (storeType) {
      case IN_MEMORY:
        instance = InMemoryTokenService.getInstance();
        break;
      case DATABASE:
        instance = PersistedTokenService.getInstance();
        break;
      default:
        throw new IllegalArgumentException("Invalid token store");
    }
    return instance;
  }
}
