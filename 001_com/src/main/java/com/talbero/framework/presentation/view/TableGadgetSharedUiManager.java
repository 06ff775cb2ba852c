/*
 * Builds titles for table gadgets: getGadgetTitle prefixes the gadget name with a label and row
 * count, and the title getters translate the key from getGadgetNamePropertyKey, which returns null
 * here so subclasses supply it. The help id reuses the title.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * A base SharedUiTableTreeManager for table gadgets.
 */
public class TableGadgetSharedUiManager extends DefaultSharedUiTableManager {

  public String getGadgetTitle(String inProperty,
                               Map<MetafieldId, Object> inEditableProperties,
                               String inGadgetName,
                               String inDisplayString,
                               int inRowCount) {

    String criteria = ""; // init to no criteria
    if (StringUtils.isNotEmpty(inProperty)) {
      // The label is the text after the first comma; a non-empty property without a comma yields
      // the bare gadget name.
      int seperatorIndex = inProperty.indexOf(',');
			if(seperatorIndex==-1)
			{
				return inGadgetName;
			}
      int size = inProperty.length();
      String label = inProperty.substring(seperatorIndex + 1, size);

      criteria += label;
    }


      // For example, property "x,Open", 3 rows, display string "items" and name "Vessels" give
      // "Open - 3 items - Vessels"; with 0 rows the count part is dropped, giving "Open -
      // Vessels". An empty label leaves the name unchanged.
      if(!criteria.isEmpty()){
          if (inRowCount > 0) {
              criteria += " - " + inRowCount + " " + inDisplayString;
          }
          inGadgetName = criteria + " - " + inGadgetName;
      }

    return inGadgetName;
  }

  @Nullable
  public String getTitle() {

    String title = FrameworkPresentationUtils.getTranslation(getGadgetNamePropertyKey());

    return title;
  }

  @Nullable
  public String getEditTitle() {

    String editTitle = FrameworkPresentationUtils.getTranslation(getGadgetNamePropertyKey());

    return editTitle;
  }

  @Nullable
  public PropertyKey getGadgetNamePropertyKey() {
    return null;
  }

  public String getHelpId() {
    return getTitle();
  }
}
