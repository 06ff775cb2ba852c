/*
 * Implements IArgoBerthModelUtils with fixed answers and no fields. Conversions to a
 * one-dimensional offset give 0.0, conversions back to a point or bollard location give null, and
 * both snap methods leave the span or polygon they receive unchanged.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoBerthModelUtils;
import com.talbero.argo.business.model.BollardLocation;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.QuaySpan;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

/**
 * Dummy util support providing a basic impl of the berth model utils.
 */
public class DummyBerthModelUtils implements IArgoBerthModelUtils {

  /**
   * Returns 0.0 for any point, which cannot be told apart from a real offset of zero.
   */
  @Override
  public double mapYardXyTo1dOffsetCm(final AbstractBin inYardBinModel, final Point inYardXyCm) {
    return 0.0;
  }

  @Override
  public Point map1dOffsetToYardXy(final Complex inComplex, final double inOneDimOffsetCm) {
    return null;
  }

  @Override
  public BollardLocation map1dOffsetToBollardLocation(final Complex inComplex, final double inOneDimOffsetCm) {
    return null;
  }

  @Override
  public double mapBollardLocationTo1dOffsetCm(final Complex inComplex, final BollardLocation inBollardLocation) {
    return 0.0;
  }

  @Override
  public double calculateBollardTo1dOffsetCm(final AbstractBin inYardBinModel, final String inBollard) {
    return 0.0;
  }

  /**
   * The span passed in is left exactly as given, so no snapping occurs.
   */
  @Override
  public void snap1dSpanAwayFromDivisions(final AbstractBin inYardBinModel, final QuaySpan inOutQuaySpanCm) {
  }

  @Override
  public void snapPolygonToBerthModel(final AbstractBin inYardBinModel, final Polygon inOutPolygonCm) {
  }
}
