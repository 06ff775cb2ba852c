package com.talbero.extension.invocation.dynamiccode.groovy;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.type.CodeExtensionInstantiationMode;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.map.LRUMap;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.util.ClassUtils;

/**
 * This cache keeps track of parsed or instantiated groovy code.
 * Classes that are parsed are placed into a cache using
 * the extension gkey as the key; the version they were parsed from
 * is kept in a separate cache under the same key.
 * Instances of singleton extensions are placed into a cache using
 * the extension gkey as the key, with the assumption that the version
 * is not needed to be checked as the validity of the class has already
 * been checked (by using the cached, parsed class)
 *
 */
public class GroovyClassCache implements IGroovyClassCache {
  
  
  private static final Logger LOGGER = Logger.getLogger(GroovyClassCache.class);

  /**
   * Each cache holds at most this many entries. Each LRUMap drops its own least recently used
   * entry when full, so the three maps can lose different keys.
   */
  private static final int MAX_CACHE_SIZE = 1000;
  /**
   * class cache, key: extension gkey; value: class;
   */
  private final Map<Long, Class> _classCache = Collections.synchronizedMap(new LRUMap(MAX_CACHE_SIZE));
  /**
   * version cache, key: extension gkey; value: long version;
   */
  private final Map<Long, Long> _versionCache = Collections.synchronizedMap(new LRUMap(MAX_CACHE_SIZE));
  /**
   * singleton instance cache, key: extension gkey; value: Object instance
   */
  private final Map<Long, Object> _instanceCache = Collections.synchronizedMap(new LRUMap(MAX_CACHE_SIZE));
  /**
   * fine grain locking
   */
  private final Object _lock = new Object();
  /**
   * Every parse goes through this parser, so setParser must run before the first lookup.
   */
  private IGroovyScriptParser _validator;

  public static final String BEAN_ID = "frameworkGroovyClassCache";

  /**
   * for single instance extensions - return the instance, for others return a new instance
   *
   * @param inExtension code extension to run
   * @return the Instance of the Groovy {inExtension}
   * @throws com.talbero.framework.util.BizViolation errors
   */
  @Override
  @NotNull
  public Object getGroovyClassInstance(@NotNull IExtension inExtension) throws BizViolation {
    if (inExtension == null) {
      throw new IllegalArgumentException("inExtension may not be null.");
    }

    Object instance;

    // The three caches are read and written under _lock so class, version and instance stay in
    // step. The monitor is reentrant, so the nested getGroovyClass call takes it again without
    // blocking.
    synchronized (_lock) {
      Long extensionKey = inExtension.getUniqueKey();

      Class groovyClass = getGroovyClass(inExtension);
      CodeExtensionInstantiationMode instantiationMode = inExtension.getExtensionType().getExtensionInstantiationMode();
      if (CodeExtensionInstantiationMode.SINGLETON == instantiationMode) {
        // look in the cache first
        instance = _instanceCache.get(extensionKey);
        // A fresh parse in getGroovyClass already caches the singleton. A miss here means
        // cacheInstance skipped the class, or the entry was removed or evicted.
        if (instance == null) {
          LOGGER.error("Retrying to instantiate after getting null value from instance cache for extension: " + extensionKey +
              " name: " + inExtension.getExtensionName());
          instance = createGroovyClassInstance(groovyClass, inExtension);
          _instanceCache.put(extensionKey, instance);
        }
      } else {
        // must be a new instance
        instance = createGroovyClassInstance(groovyClass, inExtension);
      }
    }
    return instance;
  }

  /**
   * Removes cache entry from all caches - regardless of validity or type.
   *
   * @param inExtension extension to remove
   */
  public void removeEntry(IExtension inExtension) {
    // Removing all three under one lock means no reader sees a class without its version or a
    // singleton without its class.
    Long extensionKey = inExtension.getUniqueKey();
    synchronized (_lock) {
      _versionCache.remove(extensionKey);
      _instanceCache.remove(extensionKey);
      _classCache.remove(extensionKey);
    }

  }

  private Object createGroovyClassInstance(Class inClass, IExtension inExtension) {
    if (inClass == null) {
      throw new IllegalArgumentException("inClass may not be null.");
    }

    try {
      // This needs an accessible no-argument constructor. Anything thrown, including exceptions
      // from the constructor itself, is logged and rethrown as a programming failure.
      return inClass.newInstance();
    } catch (Exception t) { // NOSONAR
      LOGGER.error(inExtension.getExtensionName() + " could NOT be created " + CarinaUtils.unwrap(t));
      throw BizFailure.createProgrammingFailure("Groovy code could not be created due to " + CarinaUtils.unwrap(t));
    }
  }

  /**
   * Return the Class of the Groovy {inExtension}
   *
   * @param inExtension code extension to run
   * @return the Class of the Groovy {inExtension}
   * @throws com.talbero.framework.util.BizViolation errors
   */
  @Override
  @NotNull
  public Class getGroovyClass(IExtension inExtension) throws BizViolation {
    Long inExtensionGkey = inExtension.getUniqueKey();
    Long version = inExtension.getInternalVersion();

    synchronized (_lock) {
      // check the cache
      Class cachedClass = null;
      // A hit needs both a cached class and a matching version, so a changed internal version
      // forces a re-parse. The version must not be null, since equals is called on it.
      if ((_classCache.containsKey(inExtensionGkey)) &&
          (version.equals(_versionCache.get(inExtensionGkey)))) {
        cachedClass = _classCache.get(inExtensionGkey);
      } else {

        // load the extension this one depends on first, if any
        if(inExtension.getDependency() != null && !_classCache.containsKey(inExtensionGkey)) {
          Long dependencyGKey = inExtension.getDependency();
          IExtension extension = ExtensionUtils.getExtension(Objects.requireNonNull(UserContextUtils.getSystemUserContext()),dependencyGKey );
          // Instantiating the dependency through this cache leaves its class, and any singleton,
          // cached before this extension is parsed. This runs only when this extension has no
          // cached class at all, not when only its version changed.
          getGroovyClassInstance(Objects.requireNonNull(extension));
        }

        // The dependency gkey is passed as is, null when the extension has none.
        Class groovyClass = _validator.parseGroovy(inExtension.getExtensionName(), inExtension.getContents(), inExtension.getDependency());
        if (groovyClass == null) {
          throw new IllegalStateException("Parsing Groovy returned null for extension: " + inExtensionGkey + "; name: " + inExtension.getExtensionName() + "; version: " + version);
        }
        // The class must be stored before cacheInstance, which reads it back from the class cache.
        // After a version change this replaces the class, the version and the singleton for this
        // key.
        putGroovyClass(inExtension, groovyClass);
        _instanceCache.remove(inExtensionGkey);

        // Now attempt to cache this new instance, if it is a singleton object
        cacheInstance(inExtension);

        return groovyClass;
      }

      if (cachedClass == null) {
        throw new IllegalStateException("Got null value from class cache for extension: " + inExtensionGkey + "; name: " + inExtension.getExtensionName() + "; version: " + version);
      }

      return cachedClass;
    }
  }


  /**
   * Place an {inExtension} class into the cache keyed by its gkey, and record its {version}
   *
   * @param inExtension
   * @param inGroovyClass
   */
  public void putGroovyClass(IExtension inExtension, Class inGroovyClass) {
    Long inExtensionGkey = inExtension.getUniqueKey();
    Long version = inExtension.getInternalVersion();

    synchronized (_lock) {
      _classCache.put(inExtensionGkey, inGroovyClass);
      LogUtils.forceLogAtInfo(LOGGER, "Put in class cache: key: " + inExtensionGkey + "; name: " + inExtension.getExtensionName() + "; value: " + inGroovyClass.getSimpleName());

      _versionCache.put(inExtensionGkey, version);
      LogUtils.forceLogAtInfo(LOGGER, "Put in version cache: key: " + inExtensionGkey + "; name: " + inExtension.getExtensionName() + "; value: " + version);
    }

    // This is checked after the lock is released, so it only warns. The LRUMap keeps accepting
    // entries by dropping the least recently used one.
    if (isCacheFull()) {
      LOGGER.warn("Groovy - Code Extension Class Cached is FULL (" + MAX_CACHE_SIZE + ").");
    }
  }

  /**
   * Places the instance of an extension into a cache, based off of instantiation mode
   * so if the instance is only singleton based.
   * This is how singleton instances are created so that they are only made once
   *
   * @param inExtension
   */
  public void cacheInstance(IExtension inExtension) {

    CodeExtensionInstantiationMode instantiationMode = inExtension.getExtensionType().getExtensionInstantiationMode();
    Long extGkey = inExtension.getUniqueKey();
    // Precondition: the class for this key is already in the class cache, as putGroovyClass leaves
    // it. For a singleton, a missing class would fail on the checks below.
    Class inGroovyClass = _classCache.get(extGkey);
    if (CodeExtensionInstantiationMode.SINGLETON == instantiationMode) {
      if (inGroovyClass.isInterface()) {
        LogUtils.forceLogAtInfo(LOGGER, "Skipping instance cache: " +
            "key: " + extGkey + "; " +
            "name: " + inExtension.getExtensionName() + "; reason: Interface");
      } else if (Modifier.isAbstract(inGroovyClass.getModifiers())) {
        LogUtils.forceLogAtInfo(LOGGER, "Skipping instance cache: " +
            "key: " + extGkey + "; " +
            "name: " + inExtension.getExtensionName() + "; reason: Abstract");
      } else if (!ClassUtils.hasConstructor(inGroovyClass)) {
        LogUtils.forceLogAtInfo(LOGGER, "Skipping instance cache: " +
            "key: " + extGkey + "; " +
            "name: " + inExtension.getExtensionName() + "; reason: No Default Constructor");
      } else {
        _instanceCache.put(extGkey, createGroovyClassInstance(inGroovyClass, inExtension));
        LogUtils.forceLogAtInfo(LOGGER, "Put in instance cache: key: " + extGkey + "; name: " + inExtension.getExtensionName());
      }
    } else {
      LogUtils.forceLogAtInfo(LOGGER, "Skipping instance cache: key: " + extGkey + "; " +
          "name: " + inExtension.getExtensionName() + "; reason: " + instantiationMode);
    }
  }

  /**
   * Executes overridden parseGroovy method
   * @param inGroovyCode
   * @return
   * @throws BizViolation
   */
  public Class parseGroovy(String inGroovyCode) throws BizViolation {
    // This reads the parser without _lock, so setParser must have run first.
    return _validator.parseGroovy(inGroovyCode);
  }

  /**
   * For diagnostics
   *
   * @return number of classes in cache
   */
  @Override
  public int getCacheSize() {
    synchronized (_lock) {
      return _classCache.size();
    }
  }

  /**
   * @return the defined max cache size
   */
  @Override
  public int getCacheMaxSize() {
    return MAX_CACHE_SIZE;
  }

  /**
   * For diagnostics
   *
   * @return whether the cache is full, or still has available entries
   */
  @Override
  public boolean isCacheFull() {
    synchronized (_lock) {
      // Only the class cache is measured. An LRUMap never grows past its maximum, so equality
      // means full.
      return ((MAX_CACHE_SIZE == _classCache.size()));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder(300);

    buf.append(super.toString());

    // Held so the three sizes are taken at one consistent moment.
    synchronized (_lock) {
      buf.append(getCacheDiagnosticsStatus("\n\nClass Cache (gkey, class)", _classCache));
      buf.append(getCacheDiagnosticsStatus("\nVersion Cache (gkey, version)", _versionCache));
      buf.append(getCacheDiagnosticsStatus("\nSingleton Instance Cache (gkey, instance)", _instanceCache));
    }

    return buf.toString();
  }


  private static String getCacheDiagnosticsStatus(@NotNull String inCacheDescription, @NotNull Map inCache) {
    boolean isFull = inCache.size() == MAX_CACHE_SIZE;
    String buf = inCacheDescription +
        ":  full? " + isFull +
        ";  size=" + inCache.size() +
        ";  max size=" + MAX_CACHE_SIZE + '\n';
    return buf;
  }

  private static final String NAME_LINK = "; name: ";
  private static final String CONTENTS_HEADER = "Contents:\n";

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder(600);

    synchronized (_lock) {
      buf.append(getCacheDiagnosticsStatus("\nClass Cache (gkey, class)", _classCache));
      buf.append(CONTENTS_HEADER);
      buf.append(_classCache);

      buf.append(getCacheDiagnosticsStatus("\n\nVersion Cache (gkey, version)", _versionCache));
      buf.append(CONTENTS_HEADER);
      buf.append(_versionCache);

      buf.append(getCacheDiagnosticsStatus("\n\nSingleton Instance Cache (gkey, instance)", _instanceCache));
      buf.append(CONTENTS_HEADER);
      buf.append(_instanceCache);
    }

    buf.append("\n\n");

    return buf.toString();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getCacheEntryStatus(Serializable inGKey) {
    // show what's cached, if any:
    StringBuilder buf = new StringBuilder(200);

    synchronized (_lock) {
      // Entries are keyed by Long, so a key of any other Serializable type is reported as not
      // cached.
      boolean isCached = _classCache.containsKey(inGKey);
      if (isCached) {
        buf.append("Cache Status: version=").append(_versionCache.get(inGKey));
        buf.append("  Singleton=").append(_instanceCache.containsKey(inGKey))
            .append('\n');
      } else {
        buf.append("Cache Status: Not cached\n");
      }
    }

    return buf.toString();
  }
  /**
   * Must be called before any parse or lookup. Until then every parse fails on a null parser.
   */
  public void setParser(IGroovyScriptParser inValidator) {
    synchronized (_lock) {
      _validator = inValidator;
    }
  }
}
