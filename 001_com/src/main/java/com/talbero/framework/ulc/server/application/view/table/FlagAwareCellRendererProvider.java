/*
 * Wraps another renderer provider and gives the country-code and state-country metafields a
 * CountryIconTableCellRenderer, passing every other metafield on to the wrapped provider.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.reference.ReferenceField;
import com.solvozo.base.application.table.ITableCellRenderer;

@SuppressWarnings({"serial"})
public class FlagAwareCellRendererProvider extends DelegatingTableCellRendererProvider {
  public FlagAwareCellRendererProvider(ITableCellRendererProvider inTarget) {
    super(inTarget);
  }

  @Override
  public ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId) {
    // A new renderer is built on each call, so the two columns never share one instance.
    if (ReferenceField.CNTRY_CODE.equals(inMetafieldId) ||
        ReferenceField.STATE_CNTRY.equals(inMetafieldId)) {
      ITableCellRenderer cellRenderer = new CountryIconTableCellRenderer();
      return cellRenderer;
    }
    return super.getTableCellRenderer(inMetafieldId);
  }
}
