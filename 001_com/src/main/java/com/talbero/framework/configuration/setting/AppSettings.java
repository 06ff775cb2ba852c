package com.talbero.framework.configuration.setting;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.ThreadSafe;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Container for application settings. Each object holds all the settings on a hierarchy level, and references all sub
 * hierarchy levels.
 */
@ThreadSafe
public final class AppSettings {

  // #########################################################################
  // ###   Instance Members
  // #########################################################################

  /**
   * Name of this component.
   */
  @NotNull
  private final String _name;

  /**
   * Full dotted property path of this component, e.g. "app.db" for component "db" under root
   * "app". Lookups strip it as a prefix from qualified names.
   */
  @NotNull
  private final String _systemProperty;

  /**
   * All real child component of this component, index by their name.
   */
  @NotNull
  private final Map<String, AppSettings> _childComponents;

  /**
   * All settings of this component, indexed by their name.
   */
  @NotNull
  private final Map<String, AppSetting> _settings;


  // #########################################################################
  // ###   Initialization
  // #########################################################################

  /**
   * Create an AppSettings object for the given name and with the given children.
   *
   * @param inName                 this objects name
   * @param inParentSystemProperty this objects full system property name
   * @param inChildComponents      this objects components
   * @param inSettings             this objects settings
   */
  public AppSettings(@NotNull String inName,
                     @NotNull String inParentSystemProperty,
                     @NotNull Map<String, AppSettings> inChildComponents,
                     @NotNull Map<String, AppSetting> inSettings) {
    _name = inName;
    // Stored as given: this constructor expects this component's complete path, not its parent's.
    // That is how the factory calls it.
    _systemProperty = inParentSystemProperty;
    // Copied into LinkedHashMaps so later changes to the caller's maps don't show here, and
    // iteration keeps the insertion (document) order.
    _childComponents = new LinkedHashMap<String, AppSettings>(inChildComponents);
    _settings = new LinkedHashMap<String, AppSetting>(inSettings);
  }

  /**
   * Create an AppSettings object for the given name, without any children.
   *
   * @param inName                 this objects name
   * @param inParentSystemProperty system property name of the parent component
   */
  public AppSettings(@NotNull String inName, @NotNull String inParentSystemProperty) {
    _name = inName;
    // Example: parent "app" and name "db" give "app.db"; a blank parent gives just "db".
    _systemProperty = (StringUtils.isBlank(inParentSystemProperty) ? "" : (inParentSystemProperty + ".")) + _name;
    // Placeholder components are empty and immutable, so lookups through them keep producing
    // further placeholders.
    _childComponents = Collections.emptyMap();
    _settings = Collections.emptyMap();
  }


  // #########################################################################
  // ###   Operations
  // #########################################################################

  /**
   * Return the name of this component.
   *
   * @return the name of this component
   */
  @NotNull
  public String getName() {
    return _name;
  }

  /**
   * Return the component (child) specified by the given name.
   *
   * @param inName the name of the component (child) to return
   *
   * @return the component (child)
   */
  @NotNull
  public AppSettings getComponent(@NotNull String inName) {

    // Resolves a dotted path that is either qualified with this component's path or relative to
    // it; the prefix and the dot after it are skipped. Example: with path "app", both
    // "app.db.pool" and "db.pool" start resolving at "db".
    int startIndex = inName.startsWith(_systemProperty + ".") ? _systemProperty.length() + 1 : 0;
    int endIndex = inName.indexOf('.', startIndex);

    AppSettings child;
    // Each segment is resolved in turn. A missing level yields a placeholder, so the result is
    // never null and nothing is added to the tree.
    if (endIndex != -1) {
      child = getChildComponent(inName.substring(startIndex, endIndex));
      while (true) {
        startIndex = endIndex + 1;
        endIndex = inName.indexOf('.', startIndex);
        if (endIndex == -1) {
          child = child.getComponent(inName.substring(startIndex));
          break;
        }
        child = child.getComponent(inName.substring(startIndex, endIndex));
      }
    } else {
      child = getChildComponent(inName.substring(startIndex));
    }
    return child;
  }

  /**
   * Compares the whole name case-insensitively against direct children only, so a child whose name
   * contains dots can be found. The first match in insertion order wins; otherwise an empty
   * placeholder named inName is returned.
   */
  public AppSettings getComponentAllowDotInName(@NotNull String inName) {
    List<String> keys = getChildComponentKeys();
    for (String key : keys) {
      if (key.compareToIgnoreCase(inName) == 0) {
        return getChildComponent(key);
      }
    }
    return new AppSettings(inName, _systemProperty);
  }

  /**
   * Never returns null: an unknown key yields a fresh empty component under this path. It is not
   * stored, so repeated calls return different objects.
   */
  private AppSettings getChildComponent(String inKey) {
    AppSettings child = _childComponents.get(inKey);
    if (child == null) {
      return new AppSettings(inKey, _systemProperty);
    }
    return child;
  }

  /**
   *
   * @return list of child component names
   */
  @NotNull
  public List<String> getChildComponentKeys() {
    // Returns a copy in insertion order; changing it does not affect this component.
    Set<String> keys = _childComponents.keySet();
    return new ArrayList<String>(keys);
  }

  /**
   * Return a list of all setting names of this component.
   *
   * @return a list of all setting names of this component
   */
  @NotNull
  public List<String> getSettingNames() {
    Set<String> settings = _settings.keySet();
    return new ArrayList<String>(settings);
  }

  /**
   * Returns a list of all settings of this component.
   *
   * @return a list of all settings of this component
   */
  @NotNull
  public List<AppSetting> getSettings() {
    Collection<AppSetting> settings = _settings.values();
    return new ArrayList<AppSetting>(settings);
  }

  /**
   * Return the setting specified by the given name. If the setting specified by the given name (key) cannot be found,
   * and object with the given name is created and returned, but with not value. If any hierarchy level of the
   * hierarchical name cannot be found, it will be created, such that the resulting setting object can be resolved.
   *
   * @param inName the name of the setting to return
   *
   * @return the setting specified by the given name, which is never null.
   */
  @NotNull
  public AppSetting getSetting(@NotNull String inName) {
    // Splits at the last dot: the part before it names the component, the part after it the
    // setting. Example: with path "app", "app.db.url" gives startIndex 4 and lastDot 6, so "db" is
    // resolved as a component and "url" is looked up in it.
    int lastDot = inName.lastIndexOf('.');
    int startIndex = inName.startsWith(_systemProperty + ".") ? _systemProperty.length() + 1 : 0;

    // No dot after the prefix, so the setting belongs directly to this component.
    if (lastDot < startIndex) {
      AppSetting setting = _settings.get(inName.substring(startIndex));
      if (setting != null) {
        return setting;
      }
      // An unknown setting gets a new, unstored object with a null value; containsSetting relies
      // on that null.
      return new AppSetting(inName.substring(startIndex), null, _systemProperty);
    }

    AppSettings component = getComponent(inName.substring(startIndex, lastDot));
    return component.getSetting(inName.substring(lastDot + 1));
  }

  /**
   * Return whether the setting of the given name has a value.
   */
  public boolean containsSetting(@NotNull String inName) {
    // True only for a non-null value, so a missing setting and one without a value look the same.
    AppSetting appSetting = getSetting(inName);
    String value = appSetting.getValue();
    return value != null;
  }

  /**
   * Return whether a direct child component of the given name exists.
   */
  public boolean containsComponent(@NotNull String inName) {
    // Exact, case-sensitive match on direct children only; dotted paths are not resolved here.
    List<String> keys = getChildComponentKeys();
    return keys.contains(inName);
  }

  /**
   * Convert this settings to File list.
   *
   * @return list of converted settings
   */
  @NotNull
  public List<File> toFiles() {
    List<File> files = new ArrayList<File>();
    // One entry per setting, in insertion order.
    for (AppSetting setting : getSettings()) {
      File file = setting.asFile();
      files.add(file);
    }
    return files;
  }

  /**
   * Return a simple list of all the settings as multiple paths, each item representing one file path.
   *
   * @return a list of all paths for all the settings.
   */
  @NotNull
  public List<URL> toResources() {
    List<URL> resources = new ArrayList<URL>();
    for (AppSetting setting : getSettings()) {
      URL resource = setting.asResource();
      resources.add(resource);
    }
    return resources;
  }

  /**
   * Return a simple list of all the settings as multiple paths, each item representing one file path starting from the
   * given settings directory.
   *
   * @return a list of all paths for all the settings.
   */
  @NotNull
  public List<URL> toResources(@NotNull File inSettingsDir) {
    List<URL> resources = new ArrayList<URL>();
    for (AppSetting setting : getSettings()) {
      URL resource = setting.asResource(inSettingsDir);
      resources.add(resource);
    }
    return resources;
  }

  /**
   * Return the system property name of this component.
   *
   * @return the system property name of this component.
   */
  @NotNull
  public String getSystemProperty() {
    return _systemProperty;
  }

}
