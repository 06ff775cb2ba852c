/*
 * Holds plain settings whose fields are filled by setters and read back by getters; nothing here
 * validates values. usesCacheProvider answers from whether a cache library is set. The global
 * scoping flag starts as UNSPECIFIED and changes only when setGloballyScoped is called.
 */
package com.talbero.framework.portal.context.server;

import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.configuration.CacheShutdownStrategyEnum;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.util.FuzzyBoolean;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the application deployment (bean "appModuleSettings"): cache provider, clustering,
 * scoping, spatial support and client configuration, set by the Spring configuration.
 */
public class ApplicationModuleSettings {

  public static final String BEAN_ID = "appModuleSettings";

  private CacheProviderLibraryEnum _cacheProviderLibrary;
  private CacheShutdownStrategyEnum _cacheShutdownStrategy;
  private boolean _clustered;
  /**
   * Three-valued, so readers can tell an unset flag apart from false.
   */
  private FuzzyBoolean _globallyScoped = FuzzyBoolean.UNSPECIFIED;
  private boolean _usesSpatial;
  /**
   * Mixed case unless configured otherwise; the getter is deprecated but the setter is not.
   */
  private LetterCase _defaultLetterCase = LetterCase.MIXED;
  /**
   * Starts as an empty modifiable map. The getter returns this field itself, so changes made by
   * callers land in these settings, and the setter replaces it, possibly with null.
   */
  private Map<String, String> _jndiClientConfigProperties = new HashMap<String, String>();

  /**
   * True when a second level cache provider is configured.
   */
  public boolean usesCacheProvider() {
    // A null library, the initial state, means no cache provider; the shutdown strategy plays no
    // part here.
    return _cacheProviderLibrary != null;
  }

  public CacheProviderLibraryEnum getCacheProviderLibrary() {
    return _cacheProviderLibrary;
  }

  public void setCacheProviderLibrary(CacheProviderLibraryEnum inCacheProviderLibrary) {
    _cacheProviderLibrary = inCacheProviderLibrary;
  }

  public CacheShutdownStrategyEnum getCacheShutdownStrategy() {
    return _cacheShutdownStrategy;
  }

  public void setCacheShutdownStrategy(CacheShutdownStrategyEnum inCacheShutdownStrategy) {
    _cacheShutdownStrategy = inCacheShutdownStrategy;
  }

  public boolean isClustered() {
    return _clustered;
  }

  public void setClustered(boolean inClustered) {
    _clustered = inClustered;
  }

  /**
   * UNSPECIFIED until the session factory initialization has determined the scoping.
   */
  public FuzzyBoolean isGloballyScoped() {
    return _globallyScoped;
  }

  public void setGloballyScoped(boolean inGloballyScoped) {
    _globallyScoped = FuzzyBoolean.getFuzzyBoolean(inGloballyScoped);
  }

  public boolean usesSpatial() {
    return _usesSpatial;
  }

  public void setUsesSpatial(boolean inUsesSpatial) {
    _usesSpatial = inUsesSpatial;
  }

  @Deprecated
  public LetterCase getDefaultLetterCase() {
    return _defaultLetterCase;
  }

  public void setDefaultLetterCase(LetterCase inDefaultLetterCase) {
    _defaultLetterCase = inDefaultLetterCase;
  }

  public Map<String, String> getJndiClientConfigProperties() {
    return _jndiClientConfigProperties;
  }

  public void setJndiClientConfigProperties(Map<String, String> inJndiClientConfigProperties) {
    _jndiClientConfigProperties = inJndiClientConfigProperties;
  }
}
