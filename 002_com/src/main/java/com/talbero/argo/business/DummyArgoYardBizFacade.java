/*
 * Answers every yard query with a fixed value and no lookup: the yes-or-no position checks return
 * false or null, the column index returns 0, and the name, list and map queries return null. No
 * MessageCollector argument is ever written, so callers see no messages on any input, and with no
 * state kept, results never depend on call order.
 */
package com.talbero.argo.business;

import com.talbero.argo.portal.IArgoYardBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.vividsolutions.jts.geom.Point;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * No-op implementation of IArgoYardBizFacade.
 */
public class DummyArgoYardBizFacade implements IArgoYardBizFacade {

	   @Override
	   @Nullable
	   public HashMap<Long, String> getTierNameMapFromStackName(UserContext inContext, MessageCollector inCollectorString, String inStackName) {
		   return null;
	   }
		
		/**
		 * A false here reads as not a valid bin, so every position string is rejected, including
		 * well-formed ones.
		 */
		@Override
		public Boolean isValidYardBin(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return false;
		}

		@Override
		public Boolean isSlotInWheeledBlock(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return false;
		}

		@Override
		public Boolean isSlotInGroundedBlock(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return false;
		}
		
		/**
		 * Unlike the wheeled and grounded checks, which answer false, the transfer-zone and grid
		 * checks return null, so unboxing their result into a boolean throws NullPointerException.
		 */
		@Override
		public Boolean isSlotInTransferZoneBlock(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return null;
		}
		
		@Override
		public Boolean isSlotInGridBlock(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return null;
		}

		@Override
		@Nullable
		public List<String> getWheeledYardSectionPositions(UserContext inUserContext, MessageCollector inMessageCollector,
														   String inSection, EquipBasicLengthEnum inEqLength,
														   Boolean inIsPosName, Boolean inIncludeTier) {
			return null;
		}

		/**
		 * Returns 0 for any position, which a caller cannot tell apart from a real index of 0.
		 */
		@Override
		public Long getStackColIndex(UserContext inUserContext, MessageCollector inMessageCollector, String inPos) {
			return 0L;
		}

		@Override
		@Nullable
		public Map<String, Map<Serializable, String>> findUfvsByPositionForWheeledYardInv(UserContext inUserContext, MessageCollector inMessageCollector, List<String> inPosSlots) {
			return null;
		}

		/**
		 * All three track checks answer false, so a track name is never found, relative or valid
		 * with any spot.
		 */
		@Override
		public Boolean isValidTrackPosition(UserContext inUserContext, MessageCollector inMessageCollector, String inTrackName, String inTrackSpot) {
			return false;
		}
	
		@Override
		public Boolean isTrackRelative(UserContext inUserContext, MessageCollector inMessageCollector, String inTrackName) {
			return false;
		}

		@Override
		public Boolean isTrackExist(UserContext inUserContext, MessageCollector inMessageCollector, String inTrackName) {
			return false;
		}

		@Override
		@Nullable
		public List<String> getNearestRailTzSlot(UserContext inUserContext, MessageCollector inMessageCollector, Point inCentroid, Serializable inYardModelGkey, List<String> inBlocks) {
			return null;
		}
	
		@Override
		@Nullable
		public List<String> getBollardsWithLocation(UserContext inUserContext, MessageCollector inMessageCollector) {
			return null;
		}

		/**
		 * Only this query takes no MessageCollector; it returns null for every slot.
		 */
		@Override
		public String getBlockType(UserContext inUserContext, String inSlot) {
			return null;
		}
	}
