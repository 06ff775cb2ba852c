package com.talbero.argo.business.api;

import com.talbero.argo.business.model.Complex;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

/**
 * Test-setup helpers that overwrite yard model geometry after a functional test load. Points and
 * polygons are in spatial coordinates. Facing angles are in degrees: 0 is east, -180 is west, -135
 * is southwest.
 */
public interface IArgoBerthTestUtils {
    /**
     * Bean id under which the implementation is registered.
     */
    public static final String BEAN_ID = "argoBerthTestUtils";

    /**
     * After a yard model functional test load, a user may want to hack the berth quay edge to match a particular
     * specific test plan.  They can of course dig into the GUI and hand draw a polygon that perfectly fulfills the
     * requirements of the test, but with real port geometry, it's difficult to hand draw something so geometrically
     * accurate.  Instead, it is best to export geometry into another GIS tool, export it as WKT, and then use this API
     * command to modify the berth polygon to match WKT.
     *
     * @param inComplexOrBerthBlock An AbstractBlock, ideally a RubberTireArea, or internal of a Quay
     * @param inBerthId The String berth id to update.
     * @param inBerthPolyCoords A well known text polygon, optionally with a Z-coordinate
     */
    void updateBerthPolygon(AbstractBin inComplexOrBerthBlock, String inBerthId, Polygon inBerthPolyCoords);

    /**
     * After a yard model functional test load, a user may want to hack the bollard location point to match a
     * particular test plan.
     *
     * @param inComplexOrBerthBlock An AbstractBlock, ideally a RubberTireArea, or internal of a Quay
     * @param inBollardId String with the bollard id to update.
     * @param inBollardLocation A Point that represents the revised location of the bollard in Spatial coordinates
     */
    void updateBollardLocation(AbstractBin inComplexOrBerthBlock, String inBollardId, Point inBollardLocation);


    /**
     * After a yard model functional test load, the baseline user might need to hack all the facing directions of all
     * the berths to a particular value.
     *
     * @param inComplex The complex containing berths that you need to update
     * @param inNewAngle A floating point angle in degrees. 0 is straight east. -180 straight west. -135 southwest
     */
    public void updateFacingDirectionForAllBerths(Complex inComplex, double inNewAngle);

}
