/*
 * Builds and checks extension names from two injected maps keyed by the naming-component enum
 * name, one of prefixes and one of example names. Three dynamic components build their prefix from
 * the context's entity alias; validate compares a name with the resulting prefix, treating the
 * custom-entity-name prefix as a regular expression.
 */
package com.talbero.extension.model.util.naming;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.regexp.RegexpUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class DefaultExtensionNamingStrategy implements IExtensionNamingStrategy {

  @Override
  public String getNamingPrefix(INamingContext inContext, @NotNull ExtensionNamingComponentEnum inEnum) {
    switch (inEnum) {
      // The dynamic-entity metafield prefix is the alias alone, with no mapped text.
      case DYNAMIC_ENTITY_METAFIELD_PREFIX:
        if (inContext == null) {
          throw BizFailure.createProgrammingFailure(inEnum + " must have naming context");
        }
        String entityAlias = inContext.getEntityAlias();
        return entityAlias;
      case DYNAMIC_ENTITY_COLUMN_NAME:
        if (inContext == null) {
          throw BizFailure.createProgrammingFailure(inEnum + " must have naming context");
        }
        String entityName = inContext.getEntityAlias();
        // Column names are the upper-cased alias plus the mapped text: alias 'order' with mapped
        // 'C_' gives 'ORDERC_'.
        entityName = StringUtils.upperCase(entityName);
        String columnName = entityName + _namingPrefixes.get(inEnum.name());
        return columnName;
      case DYNAMIC_FLEX_FIELD_METAFIELD_PREFIX:
        if (inContext == null) {
          throw BizFailure.createProgrammingFailure(inEnum + " must have naming context");
        }
        String flexEntityAlias = inContext.getEntityAlias();
        // The flex-field prefix keeps the alias case: alias 'order' with mapped 'ff' gives
        // 'orderff'.
        String metafieldPrefix = flexEntityAlias + _namingPrefixes.get(inEnum.name());
        return metafieldPrefix;
      default:
        break;
    }
    // Other components return the mapped value, or null when the map has no entry for that name.
    return _namingPrefixes.get(inEnum.name());
  }

  @Override
  public String getNamingExampleOrPrefix(INamingContext inContext, @NotNull ExtensionNamingComponentEnum inEnum) {
    // A configured example wins over the prefix.
    String example = _namingExample.get(inEnum.name());
    if (example != null) {
      return example;
    }
    return getNamingPrefix(inContext, inEnum);
  }

  /**
   * Validates a name against the configured naming prefix for the given naming component.
   */
  @Override
  public BizViolation validate(INamingContext inContext, @NotNull ExtensionNamingComponentEnum inEnum, String inName) {
    String prefix = getNamingPrefix(inContext, inEnum);
    // A null prefix means no rule applies, so any name passes and null is returned.
    if (prefix != null) {
      switch (inEnum) {
        case CUSTOM_ENTITY_NAME:
          // for custom entity names the configured prefix is a regular expression
          if (!RegexpUtils.matchesExpression(prefix, inName)) {
            // The message gets the pattern looked up without context, the same map entry as above.
            return BizViolation.create(ExtensionPropertyKeys.ERROR_VALIDATION_CUSTOM_ENTITY_NAME, null, getNamingPrefix(null, ExtensionNamingComponentEnum.CUSTOM_ENTITY_NAME));
          }
          break;
        default:
          if (inName == null || !StringUtils.startsWith(inName, prefix)) {
            return BizViolation.create(ExtensionPropertyKeys.ERROR_VALIDATION_NAMING_PREFIX, null, inEnum, inName, prefix);
          } else if (inName.length() <= prefix.length()) {
            return BizViolation.create(ExtensionPropertyKeys.ERROR_VALIDATION_NAMING_PREFIX_WITHOUT_SUFFIX, null, inEnum, prefix);
          }
      }
    }
    return null;
  }

  public void setNamingStrategy(Map inMap) {
    _namingPrefixes = inMap;
  }

  public void setNamingExample(Map inNamingExample) {
    _namingExample = inNamingExample;
  }

  Map<String, String> _namingPrefixes;
  Map<String, String> _namingExample;
}
