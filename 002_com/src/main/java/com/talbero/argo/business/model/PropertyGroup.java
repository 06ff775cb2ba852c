/*
 * Holds a named, ordered list of PersistentProperty objects and lets callers change one property's
 * value by key. Instances are either built directly or parsed by fromJsonArray from a two-element
 * JSON array of the group name and an array of property arrays. The list object is shared:
 * getProperties returns it directly and the list constructor keeps the caller's list, so changes
 * made through any reference are seen by all.
 */
package com.talbero.argo.business.model;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class PropertyGroup {
  public PropertyGroup(@NotNull String inGroupName) {
    _groupName = inGroupName;
    _properties = new ArrayList<>();
  }

  /**
   * Keeps the given list itself rather than a copy, so addProperty and setProperties need that
   * list to be modifiable.
   */
  public PropertyGroup(@NotNull String inGroupName, @NotNull List<PersistentProperty> inProperties) {
    _groupName = inGroupName;
    _properties = inProperties;
  }

  public void addProperty(@NotNull PersistentProperty inProperty) {
    // Duplicates are judged by PersistentProperty.equals, and a duplicate is silently skipped.
    if (!_properties.contains(inProperty)) {
      _properties.add(inProperty);
    }
  }

  public void setProperties(@NotNull List<PersistentProperty> inProperties) {
    _properties.clear();
    _properties.addAll(inProperties);
  }

  public String getGroupName() {
    return _groupName;
  }

  public List<PersistentProperty> getProperties() {
    return _properties;
  }

  /**
   * Only the first property with a matching key is changed; returns false when no key matches or a
   * string value is rejected, and true otherwise.
   */
  public boolean updatePropertyValueIfExists(@NotNull String inPropertyKey, @NotNull Object inPropertyValue) {
    for (PersistentProperty property: _properties) {
      if (property.getKey().equals(inPropertyKey)) {
        if (inPropertyValue instanceof String) {
          // For example, "abc-1" is rejected because '-' is in the class, while "abc.1" passes.
          Pattern pattern = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
          Matcher specialCharMatcher = pattern.matcher((String) inPropertyValue);
          if (specialCharMatcher.find()) {
            LOGGER.error("Property " + inPropertyKey + " assigned a value " + inPropertyValue +
                    " with special characters. Not updating the property." );
            return false;
          }
        }

        Object defaultValue = property.getValue();
        // A type such as "List<String>" matches case-insensitively, and the property becomes an
        // empty, unmodifiable list whatever value was passed; the method still returns true.
        if (property.getType().toLowerCase().startsWith("list")) {
          defaultValue = Collections.emptyList();
          property.setValue(defaultValue);
          LOGGER.warn("Updating the property " + inPropertyKey + " with an empty list since the value " +
                  inPropertyValue + " is invalid.");
          return true;
        } else if (property.getType().toLowerCase().startsWith("set")) {
          defaultValue = Collections.emptySet();
          property.setValue(defaultValue);
          LOGGER.warn("Updating the property " + inPropertyKey + " with an empty set since the value " +
                  inPropertyValue + " is invalid.");
          return true;
        }

        property.setValue(inPropertyValue);
        return true;
      }
    }
    return false;
  }

  public static PropertyGroup fromJsonArray(JsonArray inArrayRepresentation) {
    // Only the size is checked here; the element types are checked by the Gson getAs calls below,
    // which throw when an element has the wrong kind.
    if (inArrayRepresentation.size() != 2) {
      throw new IllegalArgumentException("Incorrect array size for PropertyGroup representation. Expected 2, got "
      + inArrayRepresentation);
    }

    String name = inArrayRepresentation.get(0).getAsString();
    JsonArray propertiesArray = inArrayRepresentation.get(1).getAsJsonArray();

    List<PersistentProperty> properties = new ArrayList<>();
    for (int p = 0; p < propertiesArray.size(); p++) {
      PersistentProperty property = PersistentProperty.fromJsonArray(propertiesArray.get(p).getAsJsonArray());
      properties.add(property);
    }

    PropertyGroup node = new PropertyGroup(name, properties);
    return node;
  }

  private String _groupName;
  private List<PersistentProperty> _properties;

  private static final Logger LOGGER = LogManager.getLogger(PropertyGroup.class);
}
