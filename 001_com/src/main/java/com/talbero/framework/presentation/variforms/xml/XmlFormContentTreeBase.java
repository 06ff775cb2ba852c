package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormItem;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.FuzzyBoolean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * This is a common base for the concrete classes based on XML configuration.
 *
 */
public class XmlFormContentTreeBase implements FormContentTree, FormItem {
  private final FormProvider _subFormProvider;
  /**
   * Null until setCollection(). getItems(Class, boolean) needs it set.
   */
  private Collection _collection;

  public XmlFormContentTreeBase(FormProvider inSubFormProvider) {
    _subFormProvider = inSubFormProvider;
  }

  /**
   * Evaluates the `mode` attributes of the `actionMode` elements matching the action.
   * @param inDefaultDisplayMode the mode when no override applies
   * @param inActionModeElements required. Each element has a display-mode attribute. E.g. `highlighted`
   * @param inAction required. The action
   * @param inFieldId the field that are evaluated, used for error messages only
   * @return null allowed if a matching mode is unknown
   */
  @Nullable
  protected DisplayMode determineDisplayMode(DisplayMode inDefaultDisplayMode,
                                             Collection inActionModeElements, FormAction inAction, String inFieldId) {
    // The first matching element whose mode resolves wins. A matching element whose mode yields
    // null leaves dm null, so the default is lost unless a later match resolves. For example, mode
    // "x" then mode "highlighted" for the same action gives highlighted.
    DisplayMode dm = inDefaultDisplayMode;
    for (Object inActionModeElement : inActionModeElements) {
      Element e = (Element) inActionModeElement;
      String action = e.getAttributeValue(ACTION_ATTRIBUTE);
      FormAction fa = FormAction.getFormAction(action);
      if (inAction.equals(fa)) {
        String mode = e.getAttributeValue(MODE_ATTRIBUTE);
        if (mode != null) {
          dm = DisplayMode.findDisplayMode(mode);
          if (dm != null) break;
        } else  {
          // Check if there is a "required" attribute then it should not go for error message.
          String required = e.getAttributeValue(REQUIRED_ATTR);
          // Elements carrying only "required" are valid and are handled by
          // getRequiredModeOverride, so they are not logged.
          if (required == null) {
            LOGGER.error("Missing mode within actionMode element, fieldId = " + inFieldId +
                ", inAction=" + inAction +
                ". Ignoring. Raise an issue with engineering to get this fixed.");
          }
        }
      }
    }
    return dm;
  }


  /**
   * Evaluates the `required` attribute of the `actionMode` element.
   * @param inActionModeElements required. Each element has a display-mode attribute. E.g. `highlighted`
   * @param inAction required. The action
   * @return a non-null
   */
  protected FuzzyBoolean getRequiredModeOverride(Collection inActionModeElements, FormAction inAction) {
    for (Iterator i = inActionModeElements.iterator(); i.hasNext();) {
      Element e = (Element) i.next();
      String action = e.getAttributeValue(ACTION_ATTRIBUTE);
      FormAction fa = FormAction.getFormAction(action);
      // Unlike determineDisplayMode, the first element for the action decides even without a
      // required value. That case returns UNSPECIFIED, and later elements are not consulted.
      if (inAction.equals(fa)) {
        String requiredStr = e.getAttributeValue(REQUIRED_ATTR, REQUIRED_VALUE_UNDEFINED);
        if (StringUtils.equals(REQUIRED_VALUE_TRUE, requiredStr)) {
          return FuzzyBoolean.TRUE;
        } else if (StringUtils.equals(REQUIRED_VALUE_FALSE, requiredStr)) {
          return FuzzyBoolean.FALSE;
        } else {
          return FuzzyBoolean.UNSPECIFIED;
        }
      }
    }
    return FuzzyBoolean.UNSPECIFIED;
  }

  /**
   * Returns the contents of this hierarchy level. This may have places but also other groups.
   * @return a non-null collection
   */
  public Collection getItems() {
    // A fresh empty list is returned when unset, so additions to it are not kept. Otherwise the
    // stored collection itself is returned.
    if (_collection == null) {
      return new ArrayList();
    } else {
      return _collection;
    }
  }

  /**
   * Returns all items (or end items) of the wanted type.
   * @param inType the wanted type
   * @param inRecursive true to traverse into sub-levels
   * @return a non-null collection
   */
  public Collection getItems(Class inType, boolean inRecursive) {
    Collection rc = new ArrayList();
    for (Iterator i = _collection.iterator(); i.hasNext();) {
      Object o = i.next();
      // Nested trees are never returned themselves, even if they match inType; with inRecursive
      // false their contents are skipped too. For example, a group holding two fields adds nothing
      // when not recursive.
      if (o instanceof FormContentTree) {
        FormContentTree fct = (FormContentTree) o;
        if (inRecursive) {
          Collection c = fct.getItems(inType, true);
          rc.addAll(c);
        }
      } else {
        if (inType.isInstance(o)) {
          rc.add(o);
        }
      }
    }
    return rc;
  }

  public FormProvider getSubFormProvider() {
    return _subFormProvider;
  }

  protected Collection getCollection() {
    return _collection;
  }

  protected void setCollection(Collection inCollection) {
    _collection = inCollection;
  }

  private static final Logger LOGGER = Logger.getLogger(XmlFormContentTreeBase.class);
  private static final String ACTION_ATTRIBUTE = "action";
  private static final String MODE_ATTRIBUTE = "mode";
  protected static final String REQUIRED_ATTR = "required";

  private static final String REQUIRED_VALUE_UNDEFINED = "undefined";
  private static final String REQUIRED_VALUE_TRUE = "true";
  private static final String REQUIRED_VALUE_FALSE = "false";


}
