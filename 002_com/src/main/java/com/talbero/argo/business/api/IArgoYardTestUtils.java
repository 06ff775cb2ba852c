/*
 * Declares helpers that build and tear down yard model pieces for tests: track plans, rail and
 * crane tracks, origin transforms, fake bin polygons with map reference points, and transfer-zone
 * blocks. The create methods that take a UserContext return the Serializable key of what they
 * made, so a test can pass that key to later calls. The purge methods work by name.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DoubleValue;
import com.talbero.spatial.business.model.AbstractBin;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.Serializable;
import java.util.List;

/**
 * Yard model helpers used by the tests.
 */
public interface IArgoYardTestUtils {

    void createTrackPlan(String inTrackPlanName);

    /**
     * Properties come as pairs of MetafieldId and value, one list for the track plan and one for
     * the rail track. This is the only method here that declares BizViolation.
     */
    void findOrCreateTrackPlanAndRailTrack(String inTrackPlanName, List<DoubleValue<MetafieldId, Object>> inTrackPlanProperties, String inRailTrackName, List<DoubleValue<MetafieldId, Object>> inRailTrackProperties) throws BizViolation;

    Serializable findCraneTrack(String inTrackPlanName, String inCraneTrackName);

    /**
     * The track plan and origin transform keys can come from the find and create methods declared
     * here. The JTS Coordinate array gives the track's line.
     */
    Serializable createCraneTrack(UserContext inUserContext, Serializable inTrackPlanGkey, Serializable inCraneTrackOriginTransformGkey, String inCraneTrackName, String inCraneTrackOriginID, Coordinate[] inCraneTrackCoordinates);

    void purgeRailTrack(String inTrackPlanName, String inRailTrack);

    void purgeCraneTrack(String inTrackPlanName, String inCraneTrackName);

    void purgeTrackPlanRailTracks(String inTrackPlanName);

    Serializable findOriginTransform(String inOriginTransformId);

    /**
     * The origin X, Y and rotation angle are plain doubles, and the signature does not fix the
     * angle's unit.
     */
    Serializable createOriginTransform(UserContext inUserContext, Serializable inYbmGkey, String inOriginTransformId, double inOriginTransformX, double inOriginTransformY, double inRotationAngle);

    void purgeExistingOriginTransform(String inOriginTransform);

    Serializable findBinEntityGkey(String inEntityName, String inBinName);

    void setUpYardFakeBinPolygonsAndYardMapReferencePoints(UserContext inContext, Yard inYard);

    void purgeExistingTrackPlan(AbstractBin inParentBin, String inTrackPlanName);

    void purgeYardMapReferencePointsAndSetGeodeticOrientation(AbstractBin inYardBin, double inYardOrientationDeg);

    void createTestTranstainerTransferZoneBlock(String inStowageBlockName, String inTzBlockName, String inCheShortName, CheKindEnum inCheKindEnum);
}
