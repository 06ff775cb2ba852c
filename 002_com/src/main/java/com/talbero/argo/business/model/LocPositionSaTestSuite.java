/*
 * Tests LocPosition in two areas: turning ref ID strings for yard, vessel, truck and rail
 * locations into positions and back again, and comparing positions by location, slot, operational
 * id, anchor point and bin. Malformed ref IDs are expected to yield null rather than throw, and
 * each valid one must round-trip to the identical string. Most tests run inside a persistence
 * session for YRD1111. That session is opened either with the
 * startHibernateAtYard1111/endHibernate pair or through sessionForYard1111(), whose callback or
 * lambda does the work inside a transaction. Tests that raise the LocPosition logger to TRACE set
 * it back to WARN in a finally block, so later tests do not inherit the verbose level.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.logger.LoggerControl;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * A JUnit 3 style suite in which every public test method runs independently; the session helpers,
 * getFcy111 and assertTrueResponseSuccess are called unqualified and come from BaseArgoTestCase.
 */
public class LocPositionSaTestSuite extends BaseArgoTestCase {

	/**
	 * JUnit passes the test method name here, and the base class uses it to pick the method to
	 * run.
	 */
	public LocPositionSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Validate Yard position resolving from refID
	 */
	public void testResolveYardRefID() throws Exception {
        startHibernateAtYard1111();
		getYrd1111();
		// Valid yard RefID
		String yardRefID = ("Y.YRD1111:F.A.01.1");
		String yardPPOS = ("F01A.1");
		// The second argument is left null and the basic length is 40; every resolve call in this
		// suite uses the same pair, so only the string varies between cases.
		LocPosition yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(yardLocPos);
		assertEquals(LocTypeEnum.YARD, yardLocPos.getPosLocType());
		assertEquals("YRD1111", yardLocPos.getPosLocId());
		assertEquals("F", yardLocPos.getBlockName());
		assertEquals(yardPPOS, yardLocPos.getPosSlot());
		long tier = yardLocPos.getPosTier();
		assertEquals(1, tier);
		// Converting back with the STANDARD bin name type must reproduce the input exactly, which
		// checks that parse and format stay inverse to each other.
		String resolvedRefID = yardLocPos.resolveRefIDFromPosition(BinNameTypeEnum.STANDARD);
		assertNotNull(resolvedRefID);
		assertEquals(yardRefID, resolvedRefID);

		// Invalid LocId
		yardRefID = "Y.XXXXXX:F.A.01.1";
		yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(yardLocPos);
		// Invalid Block
		yardRefID = "Y.YRD1111:ABCDE.A.01.1";
		yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(yardLocPos);
		// Invalid SubBlock
		yardRefID = "Y.YRD1111:F.9999.01.1";
		yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(yardLocPos);
		// Invalid Row
		yardRefID = "Y.YRD1111:F.A.9999.1";
		yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(yardLocPos);
		// Invalid Tier
		yardRefID = "Y.YRD1111:F.A.01.9999";
		yardLocPos = LocPosition.resolvePositionFromRefIDString(yardRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(yardLocPos);
        endHibernate();
	}

	/** 
	 * Validate Vessel position resolving from refID
	 */
	public void testResolveVesselRefID() throws Exception {
        startHibernateAtYard1111();
		// Valid vessel RefID
		String vesselRefID = "V.PPS:A.12.34.82";
		String vesselPPOS = "123482";
		LocPosition vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(vesselPos);
		assertEquals(LocTypeEnum.VESSEL, vesselPos.getPosLocType());
		assertEquals("PPS", vesselPos.getPosLocId());
		assertEquals(vesselPPOS, vesselPos.getPosSlot());
		long tier = vesselPos.getPosTier();
		assertEquals(82, tier);
		// The leading A is not part of slot 123482, yet the rebuilt string must recover it from
		// the position's other fields.
		String resolvedRefID = vesselPos.resolveRefIDFromPosition(null);
		assertNotNull(resolvedRefID);
		assertEquals(vesselRefID, resolvedRefID);

		// Valid vessel RefID
		vesselRefID = "V.PPS:B.12.34.56";
		vesselPPOS = "123456";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(vesselPos);
		assertEquals(LocTypeEnum.VESSEL, vesselPos.getPosLocType());
		assertEquals("PPS", vesselPos.getPosLocId());
		assertEquals(vesselPPOS, vesselPos.getPosSlot());
		tier = vesselPos.getPosTier();
		assertEquals(56, tier);
		resolvedRefID = vesselPos.resolveRefIDFromPosition(null);
		assertEquals(vesselRefID, resolvedRefID);

		// Invalid vessel RefID
		vesselRefID = "V.PPS:A.12.34.56";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(vesselPos);

		// Missing second field
		vesselRefID = "V.PPS:B..34.56";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(vesselPos);

		// Missing third field
		vesselRefID = "V.PPS:B.12..56";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(vesselPos);

		// Missing tier
		vesselRefID = "V.PPS:B.12.34.";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(vesselPos);

		// Non-numeric tier
		vesselRefID = "V.PPS:B.12.34.AA";
		vesselPos = LocPosition.resolvePositionFromRefIDString(vesselRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(vesselPos);
        endHibernate();
	}

	/**
	 * Validate Truck position resolving from refID
	 */
	public void testResolveTruckRefID() throws Exception {
        startHibernateAtYard1111();
		// Valid truck RefID
		String truckRefID = "E.YRD1111:LIC01...1";
		String truckPPOS = "LIC01.1";
		LocPosition truckLocPos = LocPosition.resolvePositionFromRefIDString(truckRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(truckLocPos);
		assertEquals(truckPPOS, truckLocPos.getPosSlot());
		String resolvedRefID = truckLocPos.resolveRefIDFromPosition(null);
		assertNotNull(resolvedRefID);
		assertEquals(truckRefID, resolvedRefID);
		
		// Valid truck RefID
		truckRefID = "E.YRD1111:LIC01...";
		truckPPOS = "LIC01";
		truckLocPos = LocPosition.resolvePositionFromRefIDString(truckRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(truckLocPos);
		assertEquals(truckPPOS, truckLocPos.getPosSlot());
		resolvedRefID = truckLocPos.resolveRefIDFromPosition(null);
		assertNotNull(resolvedRefID);
		assertEquals(truckRefID, resolvedRefID);
		
		// Invalid LocId
		truckRefID = "E.XXXXXXX:LIC01...1";
		truckLocPos = LocPosition.resolvePositionFromRefIDString(truckRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(truckLocPos);
		// Invalid slot
		truckRefID = "E.YRD1111:...";
		truckLocPos = LocPosition.resolvePositionFromRefIDString(truckRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(truckLocPos);
        endHibernate();
	}

	/**
	 * Validate Rail position resolving from refID
	 */
	public void testResolveRaildRefID() throws Exception {
        startHibernateAtYard1111();
		// Valid Rail RefID
		String railRefID = "R.RV11298705:RCAR9871.1.1.B";
		String railPPOS = "RCAR9871.1B1";
		LocPosition railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNotNull(railLocPos);
		assertEquals(railPPOS, railLocPos.getPosSlot());
		String resolvedRefID = railLocPos.resolveRefIDFromPosition(null);
		assertNotNull(resolvedRefID);
		assertEquals(railRefID, resolvedRefID);
		
		// Invalid LocId
		railRefID = "R.:RCAR9871.1.1.B";
		railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(railLocPos);
		// Invalid car ID
		railRefID = "R.RV11298705:.1.1.B";
		railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(railLocPos);
		// Missing second field
		railRefID = "R.RV11298705:RCAR9871..1.B";
		railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(railLocPos);
		// Missing third field
		railRefID = "R.RV11298705:RCAR9871.1..B";
		railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(railLocPos);
		// Missing last field
		railRefID = "R.RV11298705:RCAR9871.1.1.";
		railLocPos = LocPosition.resolvePositionFromRefIDString(railRefID, null, EquipBasicLengthEnum.BASIC40);
		assertNull(railLocPos);
        endHibernate();
	}

	/**
	 * Two truck positions created alike on the same truck visit are the same position.
	 */
	public void testPositionIfEquivalent() throws Exception {
		String trkId = "TRKPICT";
		String trkId1 = "TRKPICT";
		String posOnTruck = "1";
		// invoke runs the callback inside a transaction and collects its outcome in the
		// MessageCollector that is checked afterwards.
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Both positions use the same truck id, slot "1", a null third argument and "TIP"
				// as the last argument, so isSamePosition must treat them as equal although they
				// are separate objects.
				LocPosition pos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, "TIP");
				assertNotNull(pos);
				LocPosition otherPos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, "TIP");
				assertNotNull(otherPos);
				boolean isSamePos = pos.isSamePosition(otherPos);
				assertTrue(isSamePos);
			}
		});
        assertTrueResponseSuccess(mc);
	}

	/**
	 * if the positions are not exactly equivalent it shall return false.
	 */
	public void testPositionIfNotEquivalent() throws Exception {
		String trkId = "TRKPICT";
		String trkId1 = "TRKPICT";
		String posOnTruck = "1";
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				LocPosition pos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, "TIP");
				assertNotNull(pos);
				// Only the last argument differs ("TIP" against "TQ"), and that difference alone
				// must make the positions unequal.
				LocPosition otherPos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, "TQ");
				assertNotNull(otherPos);
				boolean isSamePos = pos.isSamePosition(otherPos);
				assertFalse(isSamePos);

				// A null last argument does not match a non-null one; a null value is not a
				// wildcard in this comparison.
				pos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, null);
				assertNotNull(pos);
				otherPos = LocPosition.createTruckPosition(CarrierVisit.findOrCreateActiveTruckVisit(getFcy111(), "TRKPICT"), "1", null, "TIP");
				assertNotNull(otherPos);
				isSamePos = pos.isSamePosition(otherPos);
				assertFalse(isSamePos);
			}
		});
        assertTrueResponseSuccess(mc);
	}

	/**
	 * Validate locations are compared correctly.
	 * 1. Compare against null
	 * 2. Check if LocationType is different or LocationId is different or LocationGkey is different.
	 */
	public void testLocationComparison() throws Exception {
		Logger logger = Logger.getLogger(LocPosition.class);
		// TRACE lets the comparison methods log their reasoning during the test; the finally block
		// always restores WARN.
		logger.setLevel(Level.TRACE);
        startHibernateAtYard1111();
		try {
			String yardPPOS = ("F01A.1");
			Yard yard1111 = ContextHelper.getThreadYard();
			// Creates a yard position straight from the thread yard's id and gkey, with no ref ID
			// parsing involved.
			LocPosition yardLocPos = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			assertNotNull("The loc position is null", yardLocPos);
			assertEquals("The loc type is not yard", LocTypeEnum.YARD, yardLocPos.getPosLocType());
			assertEquals("The loc id should 'YRD1111'", "YRD1111", yardLocPos.getPosLocId());
			assertEquals("The loc pos slot should be " + yardPPOS, yardPPOS, yardLocPos.getPosSlot());
			
			// A location is never the same as a null one
			assertFalse("Position for comparison is not null", yardLocPos.isSameLocation(null));
			
			// The loc type for both positions compared are not the same, thus they are not the same location
			LocPosition yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			yardLocPosForComparison.setPosLocType(LocTypeEnum.COMMUNITY);
			assertFalse("The two loc types should be different", yardLocPos.isSameLocation(yardLocPosForComparison));

		
			// The loc id is not same for both locations than they are not the same location
			yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			yardLocPosForComparison.setPosLocId("ABC");
			assertFalse("The loc ids should be different", yardLocPos.isSameLocation(yardLocPosForComparison));


			// The loc gkey is not same for both locations than they are not the same location
			yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			// Subtracting one from the gkey guarantees a key different from the original while
			// keeping every other field equal.
			yardLocPosForComparison.setPosLocGkey(yardLocPos.getPosLocGkey() - 1l);
			assertFalse("The loc gkeys should be different", yardLocPos.isSameLocation(yardLocPosForComparison));
			
			// Once of the compared loc position has null loc gkey, thus they are not the same location
			yardLocPos.setPosLocGkey(null);
			assertFalse("The loc gkey of yardLocPos should be null", yardLocPos.isSameLocation(yardLocPosForComparison));
		} finally {
            endHibernate();
			logger.setLevel(Level.WARN);
		}
	}
	
	/**
	 * Validate positions are compared correctly by pos slot, slot on carriage,
	 * operational pos id and pos anchor.
	 */
	public void testPositionComparison() throws Exception {
		Logger logger = Logger.getLogger(LocPosition.class);
		logger.setLevel(Level.TRACE);
		
        startHibernateAtYard1111();
		try {
			String yardPPOS = ("F01A.1");
			String yardPPOSForComparison = ("F01B.1");
			Yard yard1111 = ContextHelper.getThreadYard();
			
			LocPosition yardLocPos = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			// The base position gets slot on carriage "1" and operational id "XYZ"; the later
			// cases vary these against it.
			yardLocPos.updatePosSlotOnCarriage("1");
			yardLocPos.updatePosOperationalPosId("XYZ");
			
			// The two positions are different because PPOS are different
			LocPosition yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOSForComparison, null, null);
			assertFalse("The pos slots should be different", yardLocPos.isSamePosition(yardLocPosForComparison));

			// The slot on carriage is different for two positions
			yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			yardLocPosForComparison.updatePosSlotOnCarriage("2");
			// This comparison includes the slot on carriage, so "1" against "2" must return false
			// even though the slots match.
			assertFalse("The slot on carriage should be different", yardLocPos.isSamePositionAndSlotOnCarriage(yardLocPosForComparison));

			// Same slot and slot on carriage, but different operational pos ids
			yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			// Both sides are set to TRUCK, and the slot on carriage is copied across so that only
			// the operational ids differ ("XYZ" against "ABC").
			yardLocPos.setPosLocType(LocTypeEnum.TRUCK);
			yardLocPosForComparison.setPosLocType(LocTypeEnum.TRUCK);
			yardLocPosForComparison.updatePosOperationalPosId("ABC");
			yardLocPosForComparison.updatePosSlotOnCarriage(yardLocPos.getPosSlotOnCarriage());
			assertFalse("The loc type is TRUCK and the operational pos ids should be different", yardLocPos.isSamePosition(yardLocPosForComparison));

			// Repeated with both sides as YARD, where the differing operational ids must still
			// make the positions unequal.
			yardLocPos.setPosLocType(LocTypeEnum.YARD);
			yardLocPosForComparison.setPosLocType(LocTypeEnum.YARD);
			assertFalse("The loc type is TRUCK and the operational pos ids should be different", yardLocPos.isSamePosition(yardLocPosForComparison));
		
			// If the two loc positions have same position anchor, it is potential the same position
			// If one of position anchors is null, then both positions are not the same position
			yardLocPosForComparison = LocPosition.createLocPosition(LocTypeEnum.YARD, yard1111.getLocId(), yard1111.getLocGkey(), yardPPOS, null, null);
			// Two null anchors count as the same anchor.
			assertTrue("Both loc position has null pos anchor", yardLocPos.isSamePosAnchor(yardLocPosForComparison));
		
			// Only the comparison position gets a point at (10,10), so a null anchor compared with
			// a non-null one gives false.
			Coordinate coorComparison = new Coordinate(10, 10);
			Point pointComparison = new GeometryFactory().createPoint(coorComparison);
			yardLocPosForComparison.setPosAnchor(pointComparison);
			assertFalse("The pos anchor is null but the compared loc position has a valid pos anchor", yardLocPos.isSamePosAnchor(yardLocPosForComparison));
		
			// If both position anchors are valid, check if they have same x and y coordinate.
			Coordinate coor = new Coordinate(20, 20);
			Point point = new GeometryFactory().createPoint(coor);
			// Anchors at (20,20) and (10,10) differ in both coordinates and must not match.
			yardLocPos.setPosAnchor(point);
			assertFalse("The pos anchor is valid but different with compared one", yardLocPos.isSamePosAnchor(yardLocPosForComparison));
			
			// Both positions now hold the very same Point object, so matching coordinates give
			// true.
			yardLocPos.setPosAnchor(pointComparison);
			assertTrue("The pos anchor is valid and the same with compared one", yardLocPos.isSamePosAnchor(yardLocPosForComparison));
		} finally {
            endHibernate();
			logger.setLevel(Level.WARN);
		}
	}
	
	public void testUnknownLocPosition() {
		// Each call returns a new instance (not the same object), yet instances compare equal by
		// value.
		assertNotSame(LocPosition.getUnknownPosition(), LocPosition.getUnknownPosition());
		assertEquals(LocPosition.getUnknownPosition(), LocPosition.getUnknownPosition());

		LocPosition p1 = LocPosition.getUnknownPosition();
		LocPosition p2 = LocPosition.getUnknownPosition();

		// Changing one copy must not affect the other, which shows callers can change the unknown
		// position without affecting anyone else's.
		p1.setPosLocType(LocTypeEnum.CONTAINER);

		assertFalse(p1.equals(p2));
	}

	public void testIsSameBin() {
		String stackOne = "F01A";
		String stackTwo = "F01B";
		// Unlike invoke with a callback, invokeRunnable takes a lambda and returns no
		// MessageCollector to check.
		sessionForYard1111()
				.throwIfError()
				.invokeRunnable(() -> {
					Yard yard = ContextHelper.getThreadYard();
					// pos1 and pos2 name the same stack F01A and pos3 names F01B, all with an
					// empty second string, 20-foot basic length and true as the last argument.
					LocPosition pos1 = LocPosition.createYardPosition(yard, stackOne, "", EquipBasicLengthEnum.BASIC20, true);
					LocPosition pos2 = LocPosition.createYardPosition(yard, stackOne, "", EquipBasicLengthEnum.BASIC20, true);
					LocPosition pos3 = LocPosition.createYardPosition(yard, stackTwo, "", EquipBasicLengthEnum.BASIC20, true);

					assertTrue(pos1.isSameBin(pos1));
					assertTrue(pos1.isSameBin(pos2));
					assertFalse(pos1.isSameBin(pos3));
					// A null argument, or a null bin on either side, gives false. That includes
					// pos1 against pos2 once pos1's bin is cleared, even though they shared a bin
					// before.
					assertFalse(pos1.isSameBin(null));
					pos3.setPosBin(null);
					assertFalse(pos1.isSameBin(pos3));
					pos1.setPosBin(null);
					assertFalse(pos1.isSameBin(pos2));
				});

	}

	public void testDoNotFindAncestorForYard() {
		// LoggerControl sets per-class log levels and checks log expectations; afterTest in the
		// finally block runs whether or not the session throws.
		LoggerControl loggerControl = new LoggerControl();
		try {
			sessionForYard1111()
					.throwIfError()
					.invokeRunnable(() -> {
						Yard yard = ContextHelper.getThreadYard();
						// The position is built from the yard's own bin model instead of a stack
						// name, which puts it at the top of the bin hierarchy.
						LocPosition yardPos = LocPosition.createYardPosition(yard, yard.getYrdBinModel(), "", EquipBasicLengthEnum.BASIC20, null);

						// AbstractBin logging is raised to ERROR, and no message containing
						// "inAncestorLevel (want)" may be logged while isTransferZone runs on this
						// top-level position.
						loggerControl.setLevel(AbstractBin.class, Level.ERROR);
						loggerControl.expect(AbstractBin.class)
								.withNoMessagesContaining("inAncestorLevel (want)");
						assertFalse(yardPos.isTransferZone());
					});
		} finally {
			loggerControl.afterTest();
		}
	}
}
