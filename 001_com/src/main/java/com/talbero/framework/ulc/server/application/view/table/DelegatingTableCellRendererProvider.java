/*
 * Forwards every renderer request unchanged to a wrapped provider, so subclasses can handle chosen
 * metafields and call super for all others.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.metafields.MetafieldId;
import com.solvozo.base.application.table.ITableCellRenderer;

@SuppressWarnings({"serial"})
public class DelegatingTableCellRendererProvider implements ITableCellRendererProvider {

  public DelegatingTableCellRendererProvider(ITableCellRendererProvider inTarget) {
    _target = inTarget;
  }

  public ITableCellRendererProvider getTarget() {
    return _target;
  }

  public ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId) {
    return _target.getTableCellRenderer(inMetafieldId);
  }

  // Set once by the constructor without a null check, so a null target throws NullPointerException
  // on the first request.
  private final ITableCellRendererProvider _target;
}
