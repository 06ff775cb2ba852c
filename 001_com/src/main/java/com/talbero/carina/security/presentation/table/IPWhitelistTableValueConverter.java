/*
 * Converts whitelist table cells for display: a null value in the IP whitelist role column is
 * shown as the translated super-admin label, and every other cell goes through the default
 * conversion.
 */
package com.talbero.carina.security.presentation.table;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.security.SecurityField;

public class IPWhitelistTableValueConverter extends DefaultValueConverter {
  public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
    // The column is matched on its leftmost node, so any column path starting at the role field
    // qualifies.
    if (SecurityField.IP_WHITELIST_ROLE.equals(inColumn.getMfidLeftMostNode()) && inValue == null) {
      return FrameworkPresentationUtils.getTranslation(SecurityPropertyKeys.SECURITY__SUPER_ADMIN);
    }
    return super.convert(inValue, inColumn, inValueHolder);
  }
}
