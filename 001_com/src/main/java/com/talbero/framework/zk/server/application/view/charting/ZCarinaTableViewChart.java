/*
 * Holds the ZK component built for a table-view gadget chart and returns it unchanged as the
 * chart's component.
 */
package com.talbero.framework.zk.server.application.view.charting;

import com.talbero.framework.presentation.ui.ICarinaChart;

import org.zkoss.zk.ui.Component;

public class ZCarinaTableViewChart implements ICarinaChart<Component> {

  public ZCarinaTableViewChart(Component inChart) {
    _chart = inChart;
  }

  @Override
  public Component getComponent() {
    return _chart;
  }

  private final Component _chart;
}
