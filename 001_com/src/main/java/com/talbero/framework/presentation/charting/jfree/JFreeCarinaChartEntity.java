/*
 * Wraps a JFreeChart ChartEntity behind the ICarinaChartEntity interface, so getEntity can hand
 * back the same JFreeChart object later.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.presentation.ui.ICarinaChartEntity;

import org.jfree.chart.entity.ChartEntity;

public class JFreeCarinaChartEntity implements ICarinaChartEntity<ChartEntity> {

  private final ChartEntity _chartEntity;

  public JFreeCarinaChartEntity(ChartEntity inChartEntity) {
    // Stored as given without a null check, so getEntity returns null if null was passed.
    _chartEntity = inChartEntity;
  }

  public ChartEntity getEntity() {
    return _chartEntity;
  }

}
