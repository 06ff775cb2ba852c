/*
 * Meets the IArgoYardTestUtils contract for track plans, crane tracks, origin transforms, bins,
 * transfer zone blocks and yard reference points without creating, finding or purging anything.
 * Every method returning a Serializable key returns null, and every void method returns at once,
 * so a test that creates an object and then looks it up by name still gets null. No arguments are
 * read and no state is kept, so the order of setup and purge calls makes no difference.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoYardTestUtils;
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

import org.jetbrains.annotations.NotNull;

public class DummyArgoYardTestUtils implements IArgoYardTestUtils {

	@Override
	public void createTrackPlan(String inTrackPlanName) {
	}

	/**
	 * No track plan or rail track is found or made and the property lists are not read;
	 * BizViolation is declared but never thrown.
	 */
	@Override
	public void findOrCreateTrackPlanAndRailTrack(@NotNull String inTrackPlanName, @NotNull List<DoubleValue<MetafieldId, Object>> inTrackPlanProperties, @NotNull
	String inRailTrackName, @NotNull List<DoubleValue<MetafieldId, Object>> inRailTrackProperties) throws BizViolation {

	}

	@Override
	public Serializable findCraneTrack(@NotNull String inTrackPlanName, @NotNull String inCraneTrackName) {
		return null;
	}

	/**
	 * Returns null instead of a new crane track key; neither the coordinate array nor the origin
	 * key is stored.
	 */
	@Override
	public Serializable createCraneTrack(@NotNull UserContext inUserContext, @NotNull Serializable inTrackPlanGkey, @NotNull Serializable inCraneTrackOriginTransformGkey,
	                                     @NotNull String inCraneTrackName, @NotNull String inCraneTrackOriginID, @NotNull Coordinate[] inCraneTrackCoordinates) {
		return null;
	}

	/**
	 * Nothing is removed, and repeat calls with the same names behave the same.
	 */
	@Override
	public void purgeRailTrack(@NotNull String inTrackPlanName, @NotNull String inRailTrack) {

	}

	@Override
	public void purgeCraneTrack(@NotNull String inTrackPlanName, @NotNull String inCraneTrackName) {

	}

	@Override
	public void purgeTrackPlanRailTracks(@NotNull String inTrackPlanName) {

	}

	@Override
	public Serializable findOriginTransform(@NotNull String inOriginTransformId) {
		return null;
	}

	/**
	 * The origin point and rotation angle are not used; a null key comes back for any values,
	 * including NaN.
	 */
	@Override
	public Serializable createOriginTransform(@NotNull UserContext inUserContext, @NotNull Serializable inYbmGkey, @NotNull String inOriginTransformId,
	                                          double inOriginTransformX, double inOriginTransformY, double inRotationAngle) {
		return null;
	}

	@Override
	public void purgeExistingOriginTransform(@NotNull String inOriginTransform) {

	}

	@Override
	public Serializable findBinEntityGkey(@NotNull String inEntityName, @NotNull String inBinName) {
		return null;
	}

	/**
	 * No fake bin polygons or reference points are set up, and the given Yard is left as passed
	 * in.
	 */
	@Override
	public void setUpYardFakeBinPolygonsAndYardMapReferencePoints(@NotNull UserContext inContext, @NotNull Yard inYard) {

	}

	@Override
	public void purgeExistingTrackPlan(AbstractBin inParentBin, String inTrackPlanName) {

	}

	@Override
	public void purgeYardMapReferencePointsAndSetGeodeticOrientation(@NotNull AbstractBin inYardBin, double inYardOrientationDeg) {

	}

    /**
     * No transfer zone block or crane is created for the stowage block, whatever CHE kind is
     * given.
     */
    @Override
    public void createTestTranstainerTransferZoneBlock(@NotNull String inStowageBlockName, @NotNull String inTzBlockName, @NotNull String inCheShortName, @NotNull CheKindEnum inCheKindEnum) {

    }
}
