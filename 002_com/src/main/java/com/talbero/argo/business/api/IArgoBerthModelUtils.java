package com.talbero.argo.business.api;

import com.talbero.argo.business.model.BollardLocation;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.QuaySpan;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

/**
 * All 1D positions are centimetres along the quay baseline, measured from its start. Point and
 * polygon arguments use spatial/CS coordinates. Methods taking a quay definition need one that has
 * a baseline. mapYardXyTo1dOffsetCm and map1dOffsetToYardXy convert in opposite directions, as do
 * the two bollard-location methods. calculateBollardTo1dOffsetCm returns -1 for an unknown bollard
 * id, so check for -1 before using the value as an offset. snap1dSpanAwayFromDivisions changes the
 * from and to values of the span passed in and returns nothing.
 */
public interface IArgoBerthModelUtils {
    /**
     * Bean id under which the implementation is registered.
     */
    public static final String BEAN_ID = "argoBerthModelUtils";

    /**
     * Calculates a 1D cm offset along the quay front for the supplied point
     *
     * @param inQuayDefnMandAboveBaseLine The quay block defn, which must have a base line.
     * @param inYardPoint A Point in spatial/CS coordinates
     * @return Number of cm'a along the berth quay edge before the snapped point
     */
    double mapYardXyTo1dOffsetCm(AbstractBin inQuayDefnMandAboveBaseLine, Point inYardPoint);

    /**
     * Calculates the one-dimensional quay position given the offset in cm from the beginning
     * of the quay. Calculated as the shortest orthogonal 2D distance from the quay baseline
     * to the point.
     *
     * @param inComplex       The model complex containing a berth with a baseline.
     * @param inQuaySpanCm    The cm offset from the beginning of the quay.
     * @return The 2D point in the yard. Not Null
     */
    Point map1dOffsetToYardXy(Complex inComplex, double inQuaySpanCm);

    /**
     * Calculates the bollard location given the offset in cm from the beginning of the quay
     *
     * @param inComplex       The model complex containing a berth with a baseline.
     * @param inQuaySpanCm    The cm offset from the beginning of the quay.
     * @return The BollardLocation
     */
    BollardLocation map1dOffsetToBollardLocation(Complex inComplex, double inQuaySpanCm);

    /**
     * Calculates a 1D cm for the bollard location along the quay front
     *
     * @param inComplex The model complex that contains the berth
     * @param inBollardLoc A BollioardLocation
     * @return Number of cm'a along the berth quay edge before the dynamic break
     */
    double mapBollardLocationTo1dOffsetCm(Complex inComplex, BollardLocation inBollardLoc);

    /**
     * Calculates a 1D cm for the bollard location along the quay front
     *
     * @param inBerthBlock The block that contains the berth
     * @param inBollardId A String with the bollardId
     * @return Returns the Offset in cm if the bollard ID is found, and -1 if no such bollard id is found.
     */
    double calculateBollardTo1dOffsetCm(AbstractBin inBerthBlock, String inBollardId);


    /**
     * Sets a new from and to value on the quay span so that both are at least a certain distance from any blockhead line
     * A blockhead line is a vector between two neighboring spans with an orientation of -315 (45) degrees.
     * This is an eyeball tunable constant.
     *
     * @param inQuayDefnMandAboveBaseLine Any Berth defn (bay) that has a baseline
     * @param inSpan                      The quay span to snap
     */
    void snap1dSpanAwayFromDivisions(AbstractBin inQuayDefnMandAboveBaseLine, QuaySpan inSpan);

    /**
     * Snaps a dynamic location polygon along a berth to avoid the two rectangles that represent unbreakable
     * dynamic breaks.
     *
     * @param inQuayDefnMandAboveBaseLine The quay block defn must have a base line.
     * @param inLocationPolygon           The polygon to snap.
     */
    public void snapPolygonToBerthModel(AbstractBin inQuayDefnMandAboveBaseLine, Polygon inLocationPolygon);

}
