package com.talbero.framework.hibernate.util;

import com.talbero.framework.metafields.MetafieldId;

import java.util.List;

/**
 * Data points of the system performance metrics.
 */
public interface ISystemPerformanceManager {

  List getSystemPerformanceMetricDataPoints(MetafieldId inMetaFieldId);
}
