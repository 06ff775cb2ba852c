package com.talbero.cache;

import com.talbero.framework.configuration.AbstractConfigProvider;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * AbstractCachedConfigProvider provides cached retrieval of {@link Config} settings.
 * There is no expiration on the cache, the cache will be cleared when a value is set, or reset.
 */
public abstract class AbstractCachedConfigProvider extends AbstractConfigProvider {

   /**
    * The cache is keyed by the user's scope coordinates, so each scope holds its own value. A
    * cached null looks like a miss, so a lookup that returns null repeats on every call.
    */
   @Override
   public Object getEffectiveSetting(UserContext inUserContext, Config inConfig) {
      // check if the cache has the value for this Config type.
      Object settingValue = getCachedValue(inConfig, inUserContext.getScopeCoordinate());
      if (settingValue == null) {
         // get the value from the persistence layer.
         settingValue = lookupConfigSetting(inConfig, inUserContext);
         // set the value in local cache.
         setCachedValue(inConfig, inUserContext.getScopeCoordinate(), settingValue);
      } else {
         // On a hit, a diagnostic note naming the config and the cached value is written, but only
         // when an event is active.
         final IDiagnosticEvent event = recordDiagnostic();
         if (event != null) {
            final String diagMsg = inConfig.getConfigRawId() + " use cached override=" + DiagnosticUtils.convertToDebugFormat(settingValue);
            event.setDescription(diagMsg);
            DiagnosticUtils.closeLastEventIfNeeded();
         }
      }

      // return the value, that is set there either from cache or database.
      return settingValue;
   }

   /**
    * Verify if the cache is up-to-date with the backing data store.
    *
    * @param inUserContext user context
    * @param inConfig {@link Config} input
    * @return true if cache is up-to-date, false otherwise
    */
   @Override
   public boolean verifyCache(UserContext inUserContext, Config inConfig) {
      // A cache miss counts as out of date.
      final Object cachedValue = getCachedValue(inConfig, inUserContext.getScopeCoordinate());
      if (cachedValue == null) {
         return false;
      }

      // Comparison is on string forms: the cached value through value2Str against the persisted
      // text, or against the default value when no setting applies to this context.
      String cachedValueAsString = inConfig.value2Str(cachedValue);
      String persistedValueAsString;

      ConfigSetting setting = getEffectiveConfigSetting(inUserContext, inConfig);
      if (setting == null) {
         Object settingValue = inConfig.getConfigDefaultValue();
         persistedValueAsString = inConfig.value2Str(settingValue);
      } else {
         persistedValueAsString = setting.getCnfigValue();
      }

      // StringUtils.equals treats two nulls as equal.
      return StringUtils.equals(persistedValueAsString, cachedValueAsString);
   }

   @Override
   public MessageCollector persistConfigSetting(final UserContext inContext, final Config inConfig, final Object inValue, final Long inScope, final Serializable inScopeGkey) {
      // Cached values for this config are cleared after persisting, even when the returned
      // collector holds errors.
      MessageCollector messageCollector = super.persistConfigSetting(inContext, inConfig, inValue, inScope, inScopeGkey);
      // invalidate cache.
      clearCachedValues(inConfig);
      return messageCollector;
   }

   @Override
   public void persistConfigSetting(final Config inConfig, final Object inValue, final Long inScope, final Serializable inScopeGkey) {
      super.persistConfigSetting(inConfig, inValue, inScope, inScopeGkey);
      // invalidate cache.
      clearCachedValues(inConfig);
   }

   @Override
   public MessageCollector clearConfigSetting(final UserContext inContext, final Config inConfig) {
      // Unlike persist, the cache is cleared only when the clear succeeded. A null collector
      // leaves the cache untouched.
      MessageCollector mc = super.clearConfigSetting(inContext, inConfig);
      if (mc != null && !mc.hasError()) {
         // invalidate cache.
         clearCachedValues(inConfig);
      }

      return mc;
   }

   /**
    * Set the provided value for the provider config/cache.
    *
    * @param inConfig {@link Config} row
    * @param inScopeCoordinates user scope
    * @param inObject value to be stored
    */
   protected abstract void setCachedValue(Config inConfig, ScopeCoordinates inScopeCoordinates, Object inObject);

   /**
    * Retrieve a cached value for the provided cached provider and scope.
    *
    * @param inConfig   {@link Config} row
    * @param inScopeCoordinates scope coordinates.
    * @return cached object, usually the default value or the persisted configuration setting value.
    */
   @Nullable
   protected abstract Object getCachedValue(Config inConfig, ScopeCoordinates inScopeCoordinates);

   /**
    * Clear cached provider setting for provided {@link Config}.
    *
    * @param inConfig {@link Config} row
    */
   @Override
   public abstract void clearCachedValues(Config inConfig);
}
