/*
 * Picks the widget factory for a field usage from its widget type and subtype. Factories are
 * registered from a string-keyed map whose keys are parsed into WidgetType pairs. A lookup tries
 * the exact type and subtype, then the type alone, then the default factory. setFactories fills
 * the map and setDefaultFactory sets the default, and both are expected to run before any lookup.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.finder;

import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Class which delegates finding of the factory based on the type.
 */
public class DelegateByTypeFormWidgetFactoryFinder implements IFormWidgetFactoryFinder {

  /**
   * Keyed by WidgetType, so lookups rely on its value-based equals and hashCode.
   */
  private final Map _factories;
  /**
   * Stays null until setDefaultFactory runs, and until then every miss returns null.
   */
  private IFormWidgetFactory _defaultFactory;

  public DelegateByTypeFormWidgetFactoryFinder() {
    _factories = new HashMap();
  }

  public IFormWidgetFactory findFactory(FieldUsage inFieldUsage) {
    GuiWidgetType type = inFieldUsage.getWidgetType();
    GuiWidgetSubtype subType = inFieldUsage.getWidgetSubType();

    IFormWidgetFactory factory = findFactory(type, subType);
    return factory;
  }

  protected IFormWidgetFactory findFactory(GuiWidgetType inType, GuiWidgetSubtype inSubtype) {
    // With neither a type nor a subtype there is nothing to look up, so the default applies at
    // once.
    if (inType == null && inSubtype == null) {
      return _defaultFactory;
    }
    WidgetType type = new WidgetType(inType, inSubtype);
    IFormWidgetFactory factory = (IFormWidgetFactory) _factories.get(type);
    // For type T and subtype S the order is (T, S), then (T, no subtype), then the default. For
    // example, if only "T" is registered, a T.S usage gets the T factory.
    if ((factory == null) && (inSubtype != null)) {
      type = new WidgetType(inType, null);
      factory = (IFormWidgetFactory) _factories.get(type);
    }

    if (factory == null) {
      factory = _defaultFactory;
    }

    return factory;
  }

  public void setFactories(Map inFactories) {
    // Keys must be Strings. Entries are added to the current map, and a key naming the same pair
    // as an earlier one replaces its factory. Values that are not factories are logged and
    // skipped.
    for (Iterator iterator = inFactories.keySet().iterator(); iterator.hasNext();) {
      String key = (String) iterator.next();
      Object value = inFactories.get(key);

      if (value instanceof IFormWidgetFactory) {
        WidgetType type = new WidgetType(key);
        _factories.put(type, value);
      } else {
        String name = value.getClass().getName();
        LOGGER.error("Found factory class that is not a IFormWidgetFactory, but rather a " +
                name);
      }
    }
  }

  public void setDefaultFactory(IFormWidgetFactory inDefaultFactory) {
    this._defaultFactory = inDefaultFactory;
  }

  private static final Logger LOGGER = Logger.getLogger(DelegateByTypeFormWidgetFactoryFinder.class);

  /**
   * Key of the factory map, built from a "type" or "type.subtype" name.
   */
  protected static class WidgetType {

    private static final char DOT = '.';

    private final GuiWidgetType _type;
    private final GuiWidgetSubtype _subtype;

    protected WidgetType(String inName) {
      int dotIndex = inName.indexOf(DOT);

      if (dotIndex > -1) {
        // Only the first two dot-separated parts are used; any further parts are ignored.
        String[] types = StringUtils.split(inName, String.valueOf(DOT));

        _type = GuiWidgetType.valueOf(types[0]);
        _subtype = GuiWidgetSubtype.valueOf(types[1]);
      } else {
        _type = GuiWidgetType.valueOf(inName);
        _subtype = null;
      }
    }

    protected WidgetType(GuiWidgetType inType, GuiWidgetSubtype inSubtype) {
      _type = inType;
      _subtype = inSubtype;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object inOther) {
      if (this == inOther) {
        return true;
      }
      if (!(inOther instanceof WidgetType)) {
        return false;
      }

      final WidgetType widgetType = (WidgetType) inOther;

      // Both fields are compared in a null-safe way, so two keys that both lack a subtype still
      // match.
      if (_subtype != null ? !_subtype.equals(widgetType._subtype) : widgetType._subtype != null) {
        return false;
      }
      if (_type != null ? !_type.equals(widgetType._type) : widgetType._type != null) {
        return false;
      }

      return true;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
      int result;
      result = (_type != null ? _type.hashCode() : 0);
      // Combines both fields with a multiplier of 29, with null counting as 0, so equal keys
      // always get equal hashes.
      result = 29 * result + (_subtype != null ? _subtype.hashCode() : 0);
      return result;
    }

  }


}
