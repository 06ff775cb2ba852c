package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.util.ULCIcon;

/**
 * An extension of DefaultTableCellRenderer. It displays a country icon if the underlying table cell contains a valid country code. 
 * Ex: If value in the table cell is "usa" (Case insensitive), then it displays usa icon, if exists
 */
public class CountryIconTableCellRenderer extends DefaultTableCellRenderer {

  private static final String CLASSPATH_PREFIX = "/images/flags/";

  @SuppressWarnings({"SpellCheckingInspection"})
  private static final String ICON_NAME_SUFFIX = ".png";

  @Override
  public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow) {
    super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRow);
    ULCIcon icon = null;

    // A null or non-string value leaves the icon null, so a reused renderer does not carry a flag
    // over from an earlier row.
    if (inValue != null && inValue instanceof String) {
      // The code is lower-cased, so "USA" and "usa" both resolve to /images/flags/usa.png.
      String countryCode = ((String) inValue).toLowerCase();
      String iconPath = CLASSPATH_PREFIX + countryCode + ICON_NAME_SUFFIX;
      // An unknown code gets no icon, only the text set by super.
      if (IconFactory.containsIcon(iconPath)) {
        icon = IconFactory.getIcon(iconPath);
      }
    }
    setIcon(icon);
    setHorizontalTextPosition(2);
    setHorizontalAlignment(0);

    return this;
  }
}
