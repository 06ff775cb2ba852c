/*
 * Berth test utilities in which each method accepts its arguments and returns without changing any
 * berth polygon, bollard location or facing direction.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoBerthTestUtils;
import com.talbero.argo.business.model.Complex;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class DummyArgoBerthTestUtils implements IArgoBerthTestUtils {

  @Override
  public void updateBerthPolygon(AbstractBin inYardBinModel, String inBerthName, Polygon inPolygon) {
    // Left intentionally blank
  }

  @Override
  public void updateBollardLocation(AbstractBin inYardBinModel, String inBollardName, Point inLocation) {
    // Left intentionally blank
  }

  /**
   * Does nothing, like the two methods above.
   */
  @Override
  public void updateFacingDirectionForAllBerths(Complex inComplex, double inCompassDirectionDeg) {

  }
}
