package com.talbero.argo.business.xps.util;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.argo.business.xps.model.StackStatus;
import com.talbero.framework.business.Roastery;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for reading and updating the fixed-position status characters of a stack.
 */
public final class StackStatusUtils {

    /**
     * Only 6 chars long, not 12, with the temp-block 'X' at index 0.
     */
    public static final String STACK_STATUS_TEMP_BLOCKED = "X     ";

	private StackStatusUtils() {
		// Utility class - do not instantiate
	}


    /**
     * @return a status String of 12 characters, each a space.
     */
    public static String getEmptyStatusChars() {
		  return EMPTY_STATUS;
    }

    public static String getNewStatusString(int inIndex, char inStatusChar){
        char[] arr = emptyStatusArray();
        // inIndex must be 0-11 or the array write throws.
        arr[inIndex] = inStatusChar;
        return new String(arr);
    }
    /**
     * Returns a new String representing the stack's status chars after the updated inTransferTypeChar character
     * has been accounted for.
     * We know that here the chars should be from the touch point transfer type possibilities.
     * @param inTransferTypeChar - one of 'D', 'R' or ' '; any other value is logged and the input is returned unchanged
     * @param inStatusChars - The existing chars on the PropertySet; may be null
     * @return the status chars with the transfer type applied at index 6
     */
    public static String getStatusCharsTransferType(@Nullable String inStatusChars, char inTransferTypeChar) {
        // An unrecognised char returns the input unchanged and unpadded, including null.
        if('D' != inTransferTypeChar &&
                'R' != inTransferTypeChar &&
                ' ' != inTransferTypeChar){
            LOGGER.error("Incorrect inTransferTypeChar in getStatusCharsTransferType: " + inTransferTypeChar);
            return inStatusChars;
        }
        return new String(getUpdatedStatusCharString(inTransferTypeChar, 6, inStatusChars));
    }

    /**
     * Returns a new String representing the stack's status chars after the updated temp blocked character
     * has been accounted for.
     * @param inUnavailable -
     * @param inStatusChars - The existing chars on the PropertySet; may be null
     * @return the status chars with 'X' or ' ' at index 0
     */
    public static String getStatusCharsForTempBlocked(@Nullable String inStatusChars, boolean inUnavailable) {
        // Clearing writes ' ' at index 0, which also wipes any impediment char stored there.
        char updateChar = (inUnavailable ? 'X' : ' ');
        return new String(getUpdatedStatusCharString(updateChar, 0, inStatusChars));
    }

    /**
     * '6' is written at index 7, the same position getSegregationStatus reads.
     */
    public static String getStatusCharsForFortyFivePreferred(@Nullable String inStatusChars, boolean inIsPreferred) {
        char updateChar = (inIsPreferred ? '6' : ' ');
        return new String(getUpdatedStatusCharString(updateChar, 7, inStatusChars));
    }

    /**
     * Returns a new String representing the stack's status chars after the updated MenWorking character
     * has been accounted for.
     * @param inMenWorking -
     * @param inStatusChars - The existing chars on the PropertySet; may be null
     * @return the status chars with 'M' or ' ' at index 3
     */
    public static String getStatusCharsForMenWorking(@Nullable String inStatusChars, boolean inMenWorking) {
        char updateChar = (inMenWorking ? 'M' : ' ');
        return new String(getUpdatedStatusCharString(updateChar, 3, inStatusChars));
    }

    /**
     * Returns a new String representing the stack's status chars after the updated impediment character
     * has been accounted for.
     * @param inImpedimentChar -
     * @param inStatusChars - The existing chars on the PropertySet; may be null
     * @return the status chars with the impediment character at index 0
     */
    public  static String getUpdatedStatusCharsWithImpedimentApplied(@Nullable String inStatusChars, char inImpedimentChar) {
        // The impediment and the temp block share index 0, so applying an impediment replaces an
        // 'X' and vice versa.
        return new String(getUpdatedStatusCharString(inImpedimentChar, 0, inStatusChars));
    }

    /**
     * Every status string uses this fixed 12-character layout: 0 impediment or temp block, 1 tier
     * limit, 2 reefer, 3 men working, 4 chassis, 5 protected, 6 transfer type, 7 segregation and
     * 45-preferred, 8 3TEU, 9 TP special, 11 twin stack. Index 10 is neither read nor written by
     * these helpers. The result is always 12 chars: null or short input is padded with spaces and
     * longer input is cut to 12. For example, "X" with 'M' at offset 3 gives "X  M" followed by
     * eight spaces.
     */
    private static char[] getUpdatedStatusCharString(char inStatusCharElement, int inStatusCharOffset, @Nullable String inExistingStatusChar) {
        // Fill the status chars with the current raw characters.
        char[] statusCharElements = new char[12];
        for (int i = 0; i < 12; i++) {
            statusCharElements[i] = (inExistingStatusChar != null && inExistingStatusChar.length() > i) ? inExistingStatusChar.charAt(i) : ' ';
        }
        statusCharElements[inStatusCharOffset] = inStatusCharElement;
        return statusCharElements;
    }

    /**
     *
     * @param inStackStatus the current rec we're examining
     * @param inIsRack is the value for the new rack status
     */
    public static void updateRackStatus(StackStatus inStackStatus, boolean inIsRack) {
        String curStatusChars = inStackStatus.getStackstatusStatusChars();
        char transferTypeChar = inIsRack ? 'R' : 'D';
        String newStatusChars = StackStatusUtils.getStatusCharsTransferType(curStatusChars, transferTypeChar);
        inStackStatus.setStackstatusStatusChars(newStatusChars);
    }

    /**
     *
     * @param inStackStatus the current rec we're examining
     * @param inIsGround is the value for the new ground status
     */
    public static void updateGroundStatus(StackStatus inStackStatus, boolean inIsGround) {
        String curStatusChars = inStackStatus.getStackstatusStatusChars();
        // A non-ground stack is set to 'D', never to 'R'.
        char transferTypeChar = inIsGround ? ' ' : 'D';
        String newStatusChars = StackStatusUtils.getStatusCharsTransferType(curStatusChars, transferTypeChar);
        inStackStatus.setStackstatusStatusChars(newStatusChars);
    }

    /**
     * Applies the given impediment character to the status chars of the given stack status.
     * @param inStackStatus
     * @param inImpedimentChar
     */
    public static void updateImpedimentStatus(@NotNull StackStatus inStackStatus, char inImpedimentChar) {
        String curStatusChars = inStackStatus.getStackstatusStatusChars();
        String newStatusChars = StackStatusUtils.getUpdatedStatusCharsWithImpedimentApplied(curStatusChars, inImpedimentChar);
        inStackStatus.setStackstatusStatusChars(newStatusChars);
    }

    /**
     * Marks a bin temporarily blocked. Use {@link #removeTempBlock}
     * to clear these conditions.
     * @param inYard - The Yard associated with this particular bin.
     * @param inBin - Bin to be temp blocked
     * @param inReason - The reason why this stack is being blocked
     */
    public static void markStackTempBlocked(@NotNull Yard inYard, @NotNull AbstractBin inBin, @NotNull String inReason) {
        // Blocking uses the given yard, while removeTempBlock and the men-working helpers always
        // use the thread yard.
        LOGGER.warn("Marking bin " + inBin.getAbnName() + " temporarily blocked: " + inReason);
        updateStackStatus(inYard, inBin, 0, 'X');
    }

    /**
     * Clears the temp block status from the specified stack.
     *
     * @param inBin - Bin that was previously temp blocked
     */
    public static void removeTempBlock(@NotNull AbstractBin inBin) {
        LOGGER.warn("Remove temp block status for bin " + inBin.getAbnName());
        updateStackStatus(ContextHelper.getThreadYard(), inBin,
                          0, ' ');
    }

    /**
     * Flags the specified stack as having men working on it.
     *
     * @param inBin - Bin to be flagged as men working
     */
    public static void markStackAsMenWorking(@NotNull AbstractBin inBin) {
        LOGGER.warn("Marking men working status for bin " + inBin.getAbnName());
        updateStackStatus(ContextHelper.getThreadYard(), inBin,
                          3, 'M');

    }

    /**
     * Clears the men working status from the specified stack
     *
     * @param inBin - Bin that had men working
     */
    public static void clearMenWorkingStatusFromStack(@NotNull AbstractBin inBin) {
        LOGGER.warn("Clearing men working status for bin " + inBin.getAbnName());
        updateStackStatus(ContextHelper.getThreadYard(), inBin,
                          3, ' ');

    }

    private static void updateStackStatus(@NotNull Yard inYard, @NotNull AbstractBin inBin, int inIndex, char inStackStatusChar) {
        // A StackStatus row is found or created, so marking or clearing a bin that has no status
        // yet still leaves one behind.
        StackStatus stackStatus = StackStatus.findOrCreateStackStatus(inBin, inYard);
        String stackStatusChar =  stackStatus.getStackstatusStatusChars();
        // Unlike getUpdatedStatusCharString, the stored string keeps its own length here and is
        // not padded or cut to 12. Only a null value is replaced by twelve spaces.
        char[] chars = stackStatusChar != null ? stackStatusChar.toCharArray() : emptyStatusArray();
        chars[inIndex] = inStackStatusChar;
        stackStatus.setStackstatusStatusChars(new String(chars));
    }

    /**
     * Like the other getters, this returns ' ' when the string is null or too short for the
     * position.
     */
    public static char getMenWorkingStatus(String inStatusChars) {
        return (inStatusChars != null && 3 < inStatusChars.length())
                ? inStatusChars.charAt(3) : ' ';
    }

    public static char get3TEUStatus(String inStatusChars) {
        return (inStatusChars != null && 8 < inStatusChars.length())
                ? inStatusChars.charAt(8) : ' ';
    }

    public static char getImpedimentStatus(String inStatusChars) {
        return (inStatusChars != null && !inStatusChars.isEmpty())
                ? inStatusChars.charAt(0) : ' ';
    }

    public static char getTierLimitStatus(String inStatusChars) {
        return (inStatusChars != null && 1 < inStatusChars.length())
                ? inStatusChars.charAt(1) : ' ';
    }

    public static int getTierLimitStatusAsNumeric(String inStatusChars) {
        char tierLimitChar = getTierLimitStatus(inStatusChars);
        return convertTierLimitCharToNumeric(tierLimitChar);
    }

    public static char getReeferStatus(String inStatusChars) {
        return (inStatusChars != null && 2 < inStatusChars.length())
                ? inStatusChars.charAt(2) : ' ';
    }

    public static char getSegregationStatus(String inStatusChars) {
        return (inStatusChars != null && 7 < inStatusChars.length())
                ? inStatusChars.charAt(7) : ' ';
    }

    public static char getTwinStackStatusChar(String inStatusChars) {
        return (inStatusChars != null && 11 < inStatusChars.length())
                ? inStatusChars.charAt(11) : ' ';
    }

    /**
     * @param inTierLimitChar
     * @return The representation of the tier limit that was communicated by the specified tier limit character.
     * Digits return their numeric value, minus 6 if higher than 5. 'A' and 'B' return 4 and 5;
     * 'C'/'D', 'E'/'F', 'G'/'H' and 'I'/'J' return 6, 7, 8 and 9 respectively. Otherwise, 0 is returned.
     */
    private static int convertTierLimitCharToNumeric(char inTierLimitChar) {
        // Digits above 5 wrap down by 6, so '6' gives 0 and '8' gives 2. Together with
        // avoidHighCube this gives 0-5 from digits '0'-'5' with high cubes allowed. It gives 0-3
        // from '6'-'9' and 4-5 from 'A'-'B', both avoiding high cubes. 6-9 come from
        // 'C','E','G','I' (allowed) or 'D','F','H','J' (avoided).
        if (Character.isDigit(inTierLimitChar)) {
            int result = Character.getNumericValue(inTierLimitChar);
            if (result > 5) {
                result -= 6;
            }
            return result;
        } else if ('A' == inTierLimitChar) {
            return 4;
        } else if ('B' == inTierLimitChar) {
            return 5;
        } else if ('C' == inTierLimitChar
                || 'D' == inTierLimitChar) {
            return 6;
        } else if ('E' == inTierLimitChar
                || 'F' == inTierLimitChar) {
            return 7;
        } else if ('G' == inTierLimitChar
                || 'H' == inTierLimitChar) {
            return 8;
        } else if ('I' == inTierLimitChar
                || 'J' == inTierLimitChar) {
            return 9;
        }
        return 0;
    }

    public static char getChassisStatus(String inStatusChars) {
        return (inStatusChars != null && 4 < inStatusChars.length())
                ? inStatusChars.charAt(4) : ' ';
    }

    public static char getProtectedStatus(String inStatusChars) {
        return (inStatusChars != null && 5 < inStatusChars.length())
                ? inStatusChars.charAt(5) : ' ';
    }

    public static char getTpSpecialStatus(String inStatusChars) {
        return (inStatusChars != null && 9 < inStatusChars.length())
                ? inStatusChars.charAt(9) : ' ';
    }

    public static boolean avoidHighCube(String inStatusChars) {
        boolean avoidHCubes = false;
        char tierLimitChar = getTierLimitStatus(inStatusChars);
        // These are exactly the tier-limit chars that convertTierLimitCharToNumeric maps to the
        // avoid-high-cube variant of a limit. Keep the two methods in step.
        if ((Character.isDigit(tierLimitChar) && Character.getNumericValue(tierLimitChar) > 5) ||
                'A' == tierLimitChar ||
                'B' == tierLimitChar ||
                'D' == tierLimitChar ||
                'F' == tierLimitChar ||
                'H' == tierLimitChar ||
                'J' == tierLimitChar) {
            avoidHCubes = true;
        }
        return avoidHCubes;
    }


    public static boolean isRoadway(char inImpedimentChar) {
        return 'R' == inImpedimentChar;
    }

    public static boolean isBuilding(char inImpedimentChar) {
        return 'B' == inImpedimentChar;
    }

    public static boolean isHydrant(char inImpedimentChar) {
        return 'H' == inImpedimentChar;
    }

    public static boolean isPole(char inImpedimentChar) {
        return 'P' == inImpedimentChar;
    }

    public static boolean isAisle(char inImpedimentChar) {
        return 'A' == inImpedimentChar;
    }

    public static boolean isTempBlocked(char inImpedimentChar) {
        return 'X' == inImpedimentChar;
    }

    public static boolean isExtendedTp(char inImpedimentChar) {
        return 'T' == inImpedimentChar;
    }

    public static boolean isTpTransferTypeAsync(String inStackStatusString) {
        // True for rack or grounded, so 'D' or any other non-blank char except 'R' at index 6
        // makes this false.
        return StackStatusUtils.isTpTransferTypeRack(inStackStatusString) || StackStatusUtils.isTpTransferTypeGrounded(inStackStatusString);
    }

    public static boolean isTpTransferTypeAsync(@NotNull AbstractBin inBin) {
        String stackStatusChar = StackStatus.findStackStatusChar(inBin, (Long) ContextHelper.getThreadYardKey());
        return isTpTransferTypeAsync(stackStatusChar);
    }

    public static boolean isTpTransferTypeAsync(@NotNull Serializable inBinGkey) {
        // The key is cast to Long, so any other Serializable type fails with ClassCastException.
        String stackStatusChar = StackStatus.findStackStatusChar((Long) inBinGkey, (Long) ContextHelper.getThreadYardKey());
        return isTpTransferTypeAsync(stackStatusChar);
    }

    /**
     * Null, empty, shorter than 7 chars, or whitespace at index 6 all count as grounded, so a
     * missing transfer type defaults to grounded.
     */
    public static boolean isTpTransferTypeGrounded(String inStackStatusString) {
        if (inStackStatusString == null || inStackStatusString.isEmpty()) {
            return true;
        } else {
            if (inStackStatusString.length() < 7) {
                return true;
            }
            String transferType = String.valueOf(inStackStatusString.charAt(6));

            // trim() removes any char up to U+0020, so control chars at index 6 also count as
            // grounded.
            return transferType.trim().isEmpty();
        }
    }

    public static boolean isTpTransferTypeRack(String inStackStatusString) {
        if (inStackStatusString == null || inStackStatusString.isEmpty()) {
            return false;
        } else {
            // Needs to be at least 7 chars long to hold the transfer type.
            if (inStackStatusString.length() < 7) {
                return false;
            }
            // Only 'R' is rack. 'D' at index 6 is neither rack nor grounded.
            return 'R' == inStackStatusString.charAt(6);
        }
    }
    
    public static boolean isTwentyOnlyStall(char inImpedimentChar) {
        return '2' == inImpedimentChar;
    }
    
    public static boolean isFortyFiveOnlyStall(char inImpedimentChar) {
        return '5' == inImpedimentChar;
    }

    public static boolean isFortyFivePreferred(char inImpedimentChar) {
        return '6' == inImpedimentChar;
    }

    public static boolean isTwinDedicated(char inTwinStackStatusChar) {
        return 'T' == inTwinStackStatusChar;

    }

    public static boolean isTwinBuffer(char inTwinStackStatusChar) {
        return 'B' == inTwinStackStatusChar;
    }

    public static boolean isMenWorking(String inStackStatusChars) {
        char menWorkingChar = getMenWorkingStatus(inStackStatusChars);
        return 'M' == menWorkingChar;
    }

    public static boolean is3TEUCapable(String inStackStatusChars) {
        char threeTEUChar = get3TEUStatus(inStackStatusChars);
        return '3' == threeTEUChar;
    }

    /**
     * The porthole chars and the 1-5 chars do not overlap, so the order of these two checks does
     * not change the result.
     */
    public static boolean isReeferSlot(String inStackStatusChars, long inTier) {
        char reeferSSChar = getReeferStatus(inStackStatusChars);
        if (isReeferPortholeSlot(reeferSSChar, inTier)) return true;
        // This is for the generic (1-5) reefer codes.
        if (isReeferSlotByTier(reeferSSChar, inTier)) return true;
        return false;
    }

    /**
     * Each char marks a set of tiers. 'F' means tiers 1 and 3 but not 2, and tiers 4 and above
     * also match for 'F', 'G' and 'T'. 'E' matches every tier up to 3, including 0.
     */
    private static boolean isReeferPortholeSlot(char inReeferSSChar, long inTier) {
        // This is where the multi-index reefer slot attrib applies (not simply by tier value)
        boolean isReeferSlot;
        switch (inReeferSSChar) {
            case 'E':
                isReeferSlot = inTier <= 3;
                break;
            case 'F':
                isReeferSlot = inTier != 2;
                break;
            case 'G':
                isReeferSlot = inTier != 1;
                break;
            case 'I':
                isReeferSlot = inTier == 3;
                break;
            case 'L':
                isReeferSlot = inTier == 1;
                break;
            case 'T':
                isReeferSlot = inTier != 3;
                break;
            case 'U':
                isReeferSlot = inTier == 2;
                break;
            default:
                isReeferSlot = false;
                break;
        }
        return isReeferSlot;
    }

    /**
     * The digit is the highest reefer tier. '3' matches tiers up to 3, and tier 0 or lower always
     * matches for '1'-'5'.
     */
    private static boolean isReeferSlotByTier(char inReeferSSChar, long inTier) {
        // This one uses the 1-5 tier-based indication for reefer slots.
        boolean isReeferSlot;
        switch (inReeferSSChar) {
            case '1':
                isReeferSlot = inTier < 2;
                break;
            case '2':
                isReeferSlot = inTier < 3;
                break;
            case '3':
                isReeferSlot = inTier < 4;
                break;
            case '4':
                isReeferSlot = inTier < 5;
                break;
            case '5':
                isReeferSlot = inTier < 6;
                break;
            default:
                isReeferSlot = false;
                break;
        }
        return isReeferSlot;
    }

    public static boolean isMoveKindAllowed(@NotNull AbstractBin inBin, WiMoveKindEnum inMoveKind) {
        IArgoYardUtils yardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
        MoveKindAllowed moveKindAllowed = yardUtils.findMoveKindAllowedForBin(inBin);
        // A bin with no MoveKindAllowed record allows no move kind.
        return (moveKindAllowed != null && isMoveKindAllowed(inMoveKind, moveKindAllowed.getMovekindallowedMoveKinds()));
    }

    public static boolean isMoveKindAllowed(@NotNull WiMoveKindEnum inMoveKind, @NotNull String inMoveKindAllowedString) {
        int index = getMoveKindAllowedIndex(inMoveKind);
        // Move kinds without a position (index -1), or strings too short to hold the position,
        // count as not allowed. Only 'T' means allowed.
        if (index >= 0 && inMoveKindAllowedString.length() > index) {
            return inMoveKindAllowedString.charAt(index) == 'T';
        }
        return false;
    }

    /**
     * The result is always 9 chars. Duplicate or unmapped kinds change nothing. For example,
     * [Receival, VeslLoad] gives "TFFFFTFFF".
     */
    public static String getMoveKindAllowedString(@NotNull WiMoveKindEnum[] inMoveKinds) {
        char allowed = 'T';
        String allBitsOff = "FFFFFFFFF";
        char[] moveKindChars = allBitsOff.toCharArray();
        for (WiMoveKindEnum moveKind : inMoveKinds) {
            int index = getMoveKindAllowedIndex(moveKind);
            if (index >= 0 && index < moveKindChars.length) {
                moveKindChars[index] = allowed;
            }
        }
        return new String(moveKindChars);
    }

    /**
     * These positions define the stored allowed-move-kinds string. Changing or reordering them
     * changes the meaning of strings already stored.
     */
    private static int getMoveKindAllowedIndex(@NotNull WiMoveKindEnum inMoveKind) {
        int index = -1;
        if (WiMoveKindEnum.Receival.equals(inMoveKind)) {
            index = 0;
        } else if (WiMoveKindEnum.Delivery.equals(inMoveKind)) {
            index = 1;
        } else if (WiMoveKindEnum.YardShift.equals(inMoveKind)) {
            index = 2;
        } else if (WiMoveKindEnum.YardMove.equals(inMoveKind)) {
            index = 3;
        } else if (WiMoveKindEnum.VeslDisch.equals(inMoveKind)) {
            index = 4;
        } else if (WiMoveKindEnum.VeslLoad.equals(inMoveKind)) {
            index = 5;
        } else if (WiMoveKindEnum.ShiftOnBoard.equals(inMoveKind)) {
            index = 6;
        } else if (WiMoveKindEnum.RailDisch.equals(inMoveKind)) {
            index = 7;
        } else if (WiMoveKindEnum.RailLoad.equals(inMoveKind)) {
            index = 8;
        }
        return index;
    }

	/**
	 * Checks whether the impediment character denotes a physical obstruction.
	 * @param inStackStatus
	 * @return
	 */
	public static boolean isPhysicalObstruction(@Nullable String inStackStatus)  {

		if (inStackStatus == null) {
			return false;
		}
        // An empty string yields ' ', which is no obstruction. Only 'A', 'B', 'H', 'R' and 'P' at
        // index 0 count.
        char impedimentChar = getImpedimentStatus(inStackStatus);
		return isAisle(impedimentChar) || isBuilding(impedimentChar) || isHydrant(impedimentChar) ||
				isRoadway(impedimentChar) || isPole(impedimentChar);
	}

	/**
	 * Checks whether the bin's stack status in the thread yard is temp blocked.
	 * @param inBin
	 * @return
	 */
	public static boolean isTempBlocked(@NotNull final AbstractBin inBin) {
		String stackStatus = StackStatus.findStackStatusChar(inBin, ContextHelper.getThreadYardKey());
		return isTempBlocked(stackStatus);
	}

	/**
	 * Like isPhysicalObstruction, this is just a utility
	 * @param inStackStatus
	 * @return
	 */
	public static boolean isTempBlocked(@Nullable final String inStackStatus) {
		if (inStackStatus == null) {
			return false;
		}
		return isTempBlocked(getImpedimentStatus(inStackStatus));
	}

    public static boolean isCharging(@Nullable final String inStackStatusChars) {
        if (inStackStatusChars == null) {
            return false;
        }
        // Only 'C' at index 9 means charging, and a string shorter than 10 chars means not
        // charging.
        char statusChar = getTpSpecialStatus(inStackStatusChars);
        return 'C' == statusChar;
    }

    private static char[] emptyStatusArray(){
        char [] arr = new char[12];
        Arrays.fill(arr, ' ');
        return arr;
    }

    /**
     * This is built through its own array, so callers of getEmptyStatusChars all share the same
     * string instance.
     */
    public static final String EMPTY_STATUS = new String(emptyStatusArray());
    private static final Logger LOGGER = Logger.getLogger(StackStatusUtils.class);

}
