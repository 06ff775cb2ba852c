package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinContext;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.spatial.business.model.block.AbstractSection;
import com.talbero.spatial.business.model.block.AbstractStack;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Point;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The position of a unit or a piece of equipment: the location it is at (a yard, a carrier visit),
 * given by its type, id and gkey, and the slot within that location.
 * <p>
 * Slots are kept in the internal format:
 * <ul>
 * <li>yard: block, row, column, then "." and the tier, e.g. "F01A.1";</li>
 * <li>vessel: bay, row and tier, two characters each, e.g. "123482";</li>
 * <li>train: railcar, ".", platform, deck letter and slot, e.g. "RCAR9871.1B1";</li>
 * <li>truck: the slot on the truck, optionally followed by "." and a tier, e.g. "LIC01.1".</li>
 * </ul>
 * Positions are also named by reference ids, "&lt;kind&gt;.&lt;location id&gt;:&lt;f1&gt;.&lt;f2&gt;.&lt;f3&gt;.&lt;f4&gt;",
 * the kind being Y (yard: block, column, row, tier), V (vessel: A above or B below deck, bay, row,
 * tier), E (truck: slot, -, -, tier) or R (train: railcar, platform, slot, deck letter).
 * <p>
 * Two positions are equal when all their values are equal; the bin and the anchor are not part of
 * the comparison.
 */
public class LocPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(LocPosition.class);

    /** Prefixes of the reference ids. */
    public static final String REF_ID_YARD = "Y";
    public static final String REF_ID_VESSEL = "V";
    public static final String REF_ID_TRUCK = "E";
    public static final String REF_ID_RAIL = "R";

    /** Vessel tiers from this one up are above deck (deck letter A), the lower ones below (B). */
    public static final long FIRST_ABOVE_DECK_TIER = 80L;

    /** The highest tier number a reference id may give. */
    public static final long MAX_TIER = 99L;

    private static final String DECK_ABOVE = "A";
    private static final String DECK_BELOW = "B";
    private static final String STOWAGE_CONTAINERS = "STOWAGE_CONTAINERS";
    private static final String YARD_UTILS_BEAN = "argoYardUtils";
    private static final long BLOCK_LEVEL = 2L;
    private static final long SECTION_LEVEL = 3L;
    private static final long STACK_LEVEL = 4L;

    private static final Pattern REF_ID = Pattern.compile("^([A-Za-z])\\.([^:]*):(.*)$");
    private static final Pattern TIER_NAME = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern YARD_SLOT = Pattern.compile("^([A-Za-z]+)([0-9]+)([A-Za-z]+)$");
    private static final Pattern RAIL_SLOT = Pattern.compile("^(.+)\\.([0-9]+)([A-Za-z])([0-9]+)$");

    private LocTypeEnum _posLocType;
    private String _posLocId;
    private Long _posLocGkey;
    private String _posSlot;
    private String _posOrientation;
    private String _posName;
    private Long _posTier;
    private AbstractBin _posBin;
    private Point _posAnchor;
    private Double _posOrientationDegrees;
    private String _posSlotOnCarriage;
    private String _posOperationalPosId;

    public LocPosition() {
    }

    /**
     * A position at the location given by type, id and gkey. The tier is taken from the slot.
     */
    @NotNull
    public static LocPosition createLocPosition(@Nullable LocTypeEnum inLocType, @Nullable String inLocId, @Nullable Serializable inLocGkey,
                                                @Nullable String inSlot, @Nullable String inOrientation, @Nullable String inSlotOnCarriage) {
        LocPosition pos = new LocPosition();
        pos._posLocType = inLocType;
        pos._posLocId = inLocId;
        pos._posLocGkey = toLong(inLocGkey);
        pos._posSlot = inSlot;
        pos._posOrientation = inOrientation;
        pos._posSlotOnCarriage = inSlotOnCarriage;
        pos._posTier = tierFromSlot(inLocType, inSlot);
        pos.updatePosName();
        return pos;
    }

    /**
     * A position at the location, of the given type.
     */
    @NotNull
    public static LocPosition createLocPosition(@NotNull LocTypeEnum inLocType, @NotNull ILocation inLocation, @Nullable String inSlot,
                                                @Nullable String inOrientation) {
        return createLocPosition(inLocType, inLocation.getLocId(), inLocation.getLocGkey(), inSlot, inOrientation, null);
    }

    /**
     * A position on a truck visit.
     *
     * @param inTruckVisit the truck visit
     * @param inSlot the slot on the truck
     * @param inOrientation the orientation of the unit on the truck, or null
     * @param inOperationalPosId the operational position of the truck (e.g. the lane it waits in), or null
     */
    @NotNull
    public static LocPosition createTruckPosition(@NotNull CarrierVisit inTruckVisit, @Nullable String inSlot, @Nullable String inOrientation,
                                                  @Nullable String inOperationalPosId) {
        LocPosition pos = createLocPosition(LocTypeEnum.TRUCK, inTruckVisit.getCvId(), inTruckVisit.getCvGkey(), inSlot, inOrientation, null);
        pos._posOperationalPosId = inOperationalPosId;
        return pos;
    }

    /**
     * A position in the yard at the bin; the slot is the name of the bin with the tier, when one
     * (above 0) is given.
     */
    @NotNull
    public static LocPosition createYardPosition(@NotNull Yard inYard, @Nullable AbstractBin inBin, @Nullable String inOrientation,
                                                 @Nullable EquipBasicLengthEnum inBasicLength, @Nullable Long inTier) {
        String slot = null;
        if (inBin != null) {
            BinNameTypeEnum nameType = binNameType(null, inBasicLength);
            String tierName = inTier != null && inTier > 0 ? inBin.getTierName(inTier) : null;
            slot = inBin.getBinNameWithTier(nameType, tierName);
        }
        LocPosition pos = createLocPosition(LocTypeEnum.YARD, inYard.getYrdId(), inYard.getYrdGkey(), slot, inOrientation, null);
        pos._posBin = inBin;
        if (inTier != null) {
            pos._posTier = inTier;
        }
        return pos;
    }

    /**
     * A position in the yard at the slot.
     *
     * @param inResolveBin when true, the bin of the slot is looked up in the yard model and set on the position
     */
    @NotNull
    public static LocPosition createYardPosition(@NotNull Yard inYard, @Nullable String inSlot, @Nullable String inOrientation,
                                                 @Nullable EquipBasicLengthEnum inBasicLength, @Nullable Boolean inResolveBin) {
        LocPosition pos = createLocPosition(LocTypeEnum.YARD, inYard.getYrdId(), inYard.getYrdGkey(), inSlot, inOrientation, null);
        if (Boolean.TRUE.equals(inResolveBin) && StringUtils.isNotBlank(inSlot)) {
            AbstractBin model = inYard.getYrdBinModel();
            if (model != null) {
                pos._posBin = model.findDescendantBinFromInternalSlotString(inSlot, BinContext.findBinContext(STOWAGE_CONTAINERS));
            }
            if (pos._posBin == null) {
                LOGGER.warn("no bin in the model of yard " + inYard.getYrdId() + " for slot " + inSlot);
            }
        }
        return pos;
    }

    /**
     * A new position of unknown location; every call gives a new instance.
     */
    @NotNull
    public static LocPosition getUnknownPosition() {
        return createLocPosition(LocTypeEnum.UNKNOWN, null, null, null, null, null);
    }

    /**
     * Whether the block is an apron block of the yard of the thread: the yard settings list the
     * apron blocks on the lines whose key contains "APRON" (e.g. "APRON_BLOCKS=BR,BS"). Always false
     * when the thread is not at yard scope.
     */
    public static boolean isApron(@Nullable String inBlockName) {
        if (StringUtils.isBlank(inBlockName)) {
            return false;
        }
        Yard yard = ContextHelper.getThreadYard();
        if (yard == null) {
            return false;
        }
        byte[] settings = yard.getYrdSparcsSettings();
        if (settings == null || settings.length == 0) {
            return false;
        }
        return findApronBlocks(new String(settings, StandardCharsets.UTF_8)).contains(inBlockName.trim().toUpperCase(Locale.ENGLISH));
    }

    /**
     * The apron blocks named in the yard settings text, upper case.
     */
    @NotNull
    static Set<String> findApronBlocks(@NotNull String inSettings) {
        Set<String> blocks = new HashSet<>();
        for (String rawLine : inSettings.split("\\r?\\n")) {
            String line = rawLine;
            int comment = line.indexOf('#');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            String upper = line.toUpperCase(Locale.ENGLISH);
            int apron = upper.indexOf("APRON");
            if (apron < 0) {
                continue;
            }
            int sep = indexOfSeparator(line);
            String values;
            if (sep >= 0 && sep > apron) {
                values = line.substring(sep + 1);
            } else {
                // no separator after the key: the values follow the word holding "APRON"
                int end = apron;
                while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
                    end++;
                }
                values = line.substring(end);
            }
            for (String token : values.split("[,;\\s]+")) {
                String block = token.trim();
                if (!block.isEmpty()) {
                    blocks.add(block.toUpperCase(Locale.ENGLISH));
                }
            }
        }
        return blocks;
    }

    private static int indexOfSeparator(String inLine) {
        int eq = inLine.indexOf('=');
        int colon = inLine.indexOf(':');
        if (eq < 0) {
            return colon;
        }
        if (colon < 0) {
            return eq;
        }
        return Math.min(eq, colon);
    }

    /**
     * Whether the position name ends with a tier: a non-empty alphanumeric name after the last ".".
     *
     * @param inPosName the position name, e.g. "A01B.1"
     * @param inBlock the block of the position, or null; when given, the part before the tier must not be empty
     */
    public static boolean hasValidTierName(@Nullable String inPosName, @Nullable AbstractBlock inBlock) {
        if (StringUtils.isBlank(inPosName)) {
            return false;
        }
        int dot = inPosName.lastIndexOf('.');
        if (dot < 0 || dot == inPosName.length() - 1) {
            return false;
        }
        if (inBlock != null && dot == 0) {
            return false;
        }
        return TIER_NAME.matcher(inPosName.substring(dot + 1).trim()).matches();
    }

    /**
     * The position named by the reference id (see the class comment), or null when the id is not
     * well formed or names a yard, block, row, column or tier that does not exist.
     *
     * @param inRefId the reference id, e.g. "Y.YRD1:F.A.01.1"
     * @param inBinNameType the naming of the bins of the yard; null for the one of the basic length
     * @param inBasicLength the basic length of the unit at the position
     */
    @Nullable
    public static LocPosition resolvePositionFromRefIDString(@Nullable String inRefId, @Nullable BinNameTypeEnum inBinNameType,
                                                             @Nullable EquipBasicLengthEnum inBasicLength) {
        if (StringUtils.isBlank(inRefId)) {
            return null;
        }
        Matcher m = REF_ID.matcher(inRefId.trim());
        if (!m.matches()) {
            LOGGER.debug("not a reference id: " + inRefId);
            return null;
        }
        String kind = m.group(1).toUpperCase(Locale.ENGLISH);
        String locId = m.group(2);
        if (StringUtils.isBlank(locId)) {
            return null;
        }
        String[] fields = m.group(3).split("\\.", -1);
        if (fields.length != 4) {
            return null;
        }
        if (REF_ID_YARD.equals(kind)) {
            return resolveYardRefId(locId, fields, inBinNameType, inBasicLength);
        }
        if (REF_ID_VESSEL.equals(kind)) {
            return resolveVesselRefId(locId, fields);
        }
        if (REF_ID_TRUCK.equals(kind)) {
            return resolveTruckRefId(locId, fields);
        }
        if (REF_ID_RAIL.equals(kind)) {
            return resolveRailRefId(locId, fields);
        }
        LOGGER.debug("unknown kind of reference id: " + inRefId);
        return null;
    }

    @Nullable
    private static LocPosition resolveYardRefId(String inYardId, String[] inFields, @Nullable BinNameTypeEnum inBinNameType,
                                                @Nullable EquipBasicLengthEnum inBasicLength) {
        String block = inFields[0];
        String column = inFields[1];
        String row = inFields[2];
        Long tier = parseTier(inFields[3]);
        if (StringUtils.isBlank(block) || StringUtils.isBlank(column) || StringUtils.isBlank(row) || tier == null) {
            return null;
        }
        Yard yard = findYard(inYardId);
        if (yard == null) {
            return null;
        }
        AbstractBin model = yard.getYrdBinModel();
        if (model == null) {
            return null;
        }
        AbstractBlock blockBin = AbstractBlock.findYardBlockByCode(model.getAbnGkey(), block);
        if (blockBin == null) {
            return null;
        }
        String stack = block + row + column;
        BinContext context = BinContext.findBinContext(STOWAGE_CONTAINERS);
        // The row and column are named as resolveRefIDFromPosition writes them, in the naming given (that of the
        // basic length when none is); when no stack has those names, the slot is looked up by its internal name.
        AbstractBin bin = findStackByNames(blockBin, row, column, binNameType(inBinNameType, inBasicLength), context);
        if (bin == null) {
            bin = model.findDescendantBinFromInternalSlotString(stack, context);
        }
        if (bin == null) {
            return null;
        }
        LocPosition pos = createLocPosition(LocTypeEnum.YARD, yard.getYrdId(), yard.getYrdGkey(), stack + "." + inFields[3], null, null);
        pos._posBin = bin;
        pos._posTier = tier;
        return pos;
    }

    /**
     * The stack of the block whose section has the row name and which has the column name, in the naming; null when
     * there is none.
     */
    @Nullable
    private static AbstractBin findStackByNames(AbstractBlock inBlock, String inRow, String inColumn, BinNameTypeEnum inBinNameType,
                                                BinContext inContext) {
        HibernateApi hibernateApi = HibernateApi.getInstance();
        for (AbstractBin section : inBlock.findOwnedBins(null, false)) {
            if (AbstractBin.isBinInstanceOf(section, AbstractSection.class)
                    && inRow.equals(hibernateApi.downcast(section, AbstractSection.class).getRowName(inBinNameType))) {
                for (AbstractBin stack : section.findOwnedBins(inContext, false)) {
                    if (AbstractBin.isBinInstanceOf(stack, AbstractStack.class)
                            && inColumn.equals(hibernateApi.downcast(stack, AbstractStack.class).getColumnName(inBinNameType))) {
                        return stack;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private static LocPosition resolveVesselRefId(String inVisitId, String[] inFields) {
        String deck = inFields[0].toUpperCase(Locale.ENGLISH);
        String bay = inFields[1];
        String row = inFields[2];
        Long tier = parseTier(inFields[3]);
        if (StringUtils.isBlank(bay) || StringUtils.isBlank(row) || tier == null) {
            return null;
        }
        boolean aboveDeck = tier >= FIRST_ABOVE_DECK_TIER;
        if (!(aboveDeck ? DECK_ABOVE : DECK_BELOW).equals(deck)) {
            return null;
        }
        Long gkey = null;
        Facility facility = ContextHelper.getThreadFacility();
        if (facility != null) {
            CarrierVisit cv = CarrierVisit.findNewestNumberedCarrierVisit(facility, LocTypeEnum.VESSEL, inVisitId);
            if (cv != null) {
                gkey = cv.getCvGkey();
            }
        }
        LocPosition pos = createLocPosition(LocTypeEnum.VESSEL, inVisitId, gkey, bay + row + inFields[3], null, null);
        pos._posTier = tier;
        return pos;
    }

    @Nullable
    private static LocPosition resolveTruckRefId(String inYardId, String[] inFields) {
        String slot = inFields[0];
        if (StringUtils.isBlank(slot)) {
            return null;
        }
        String tierName = inFields[3];
        Long tier = null;
        if (!tierName.isEmpty()) {
            tier = parseTier(tierName);
            if (tier == null) {
                return null;
            }
            slot = slot + "." + tierName;
        }
        Yard yard = findYard(inYardId);
        if (yard == null) {
            return null;
        }
        LocPosition pos = createLocPosition(LocTypeEnum.TRUCK, yard.getYrdId(), yard.getYrdGkey(), slot, null, null);
        pos._posTier = tier;
        return pos;
    }

    @Nullable
    private static LocPosition resolveRailRefId(String inVisitId, String[] inFields) {
        String railcar = inFields[0];
        String platform = inFields[1];
        String slotOnPlatform = inFields[2];
        String deck = inFields[3];
        if (StringUtils.isBlank(railcar) || StringUtils.isBlank(platform) || StringUtils.isBlank(slotOnPlatform) || StringUtils.isBlank(deck)) {
            return null;
        }
        Long gkey = null;
        Facility facility = ContextHelper.getThreadFacility();
        if (facility != null) {
            CarrierVisit cv = CarrierVisit.findNewestNumberedCarrierVisit(facility, LocTypeEnum.TRAIN, inVisitId);
            if (cv != null) {
                gkey = cv.getCvGkey();
            }
        }
        return createLocPosition(LocTypeEnum.TRAIN, inVisitId, gkey, railcar + "." + platform + deck + slotOnPlatform, null, null);
    }

    @Nullable
    private static Yard findYard(String inYardId) {
        Facility facility = ContextHelper.getThreadFacility();
        if (facility != null) {
            return Yard.findYard(inYardId, facility);
        }
        Yard threadYard = ContextHelper.getThreadYard();
        return threadYard != null && inYardId.equals(threadYard.getYrdId()) ? threadYard : null;
    }

    @Nullable
    private static Long parseTier(@Nullable String inTier) {
        if (StringUtils.isBlank(inTier) || !StringUtils.isNumeric(inTier.trim())) {
            return null;
        }
        String tier = inTier.trim();
        if (tier.length() > 4) {
            return null;
        }
        long value = Long.parseLong(tier);
        return value <= MAX_TIER ? value : null;
    }

    /**
     * The reference id of the position (see the class comment), or null when the position is not
     * at a yard, vessel, truck or train, or its slot cannot be split into the fields.
     *
     * @param inBinNameType the naming of the yard bins; null for the standard names
     */
    @Nullable
    public String resolveRefIDFromPosition(@Nullable BinNameTypeEnum inBinNameType) {
        if (_posLocType == null || _posSlot == null) {
            return null;
        }
        String[] fields;
        String kind;
        if (LocTypeEnum.YARD.equals(_posLocType)) {
            kind = REF_ID_YARD;
            fields = yardRefFields(inBinNameType == null ? BinNameTypeEnum.STANDARD : inBinNameType);
        } else if (LocTypeEnum.VESSEL.equals(_posLocType)) {
            kind = REF_ID_VESSEL;
            fields = vesselRefFields();
        } else if (LocTypeEnum.TRUCK.equals(_posLocType)) {
            kind = REF_ID_TRUCK;
            int dot = _posSlot.lastIndexOf('.');
            fields = dot < 0 ? new String[]{_posSlot, "", "", ""} : new String[]{_posSlot.substring(0, dot), "", "", _posSlot.substring(dot + 1)};
        } else if (LocTypeEnum.TRAIN.equals(_posLocType) || LocTypeEnum.RAILCAR.equals(_posLocType)) {
            kind = REF_ID_RAIL;
            Matcher m = RAIL_SLOT.matcher(_posSlot);
            fields = m.matches() ? new String[]{m.group(1), m.group(2), m.group(4), m.group(3)} : null;
        } else {
            return null;
        }
        if (fields == null) {
            return null;
        }
        return kind + "." + (_posLocId == null ? "" : _posLocId) + ":" + StringUtils.join(fields, '.');
    }

    @Nullable
    private String[] yardRefFields(@NotNull BinNameTypeEnum inBinNameType) {
        String stackName = _posSlot;
        String tierName = "";
        int dot = _posSlot.lastIndexOf('.');
        if (dot >= 0) {
            stackName = _posSlot.substring(0, dot);
            tierName = _posSlot.substring(dot + 1);
        }
        AbstractBin bin = _posBin;
        if (bin != null && Long.valueOf(STACK_LEVEL).equals(bin.getBinLevel()) && bin.getAbnParentBin() != null) {
            HibernateApi hibernateApi = HibernateApi.getInstance();
            AbstractStack stack = hibernateApi.downcast(bin, AbstractStack.class);
            AbstractSection section = hibernateApi.downcast(bin.getAbnParentBin(), AbstractSection.class);
            AbstractBin block = section.getAbnParentBin();
            String column = stack.getColumnName(inBinNameType);
            String row = section.getRowName(inBinNameType);
            if (block != null && column != null && row != null) {
                return new String[]{block.getAbnName(), column, row, tierName};
            }
        }
        Matcher m = YARD_SLOT.matcher(stackName);
        if (!m.matches()) {
            return null;
        }
        return new String[]{m.group(1), m.group(3), m.group(2), tierName};
    }

    @Nullable
    private String[] vesselRefFields() {
        if (_posSlot.length() < 6) {
            return null;
        }
        int len = _posSlot.length();
        String tier = _posSlot.substring(len - 2);
        String row = _posSlot.substring(len - 4, len - 2);
        String bay = _posSlot.substring(0, len - 4);
        Long tierValue = parseTier(tier);
        if (tierValue == null) {
            return null;
        }
        return new String[]{tierValue >= FIRST_ABOVE_DECK_TIER ? DECK_ABOVE : DECK_BELOW, bay, row, tier};
    }

    /**
     * The name of the yard block of the position: the block of its bin, or else the letters the slot
     * starts with. Null when the position is not in the yard.
     */
    @Nullable
    public String getBlockName() {
        if (!LocTypeEnum.YARD.equals(_posLocType)) {
            return null;
        }
        AbstractBin block = findBlockBin();
        if (block != null) {
            return block.getAbnName();
        }
        if (_posSlot == null) {
            return null;
        }
        Matcher m = YARD_SLOT.matcher(_posSlot.split("\\.")[0]);
        return m.matches() ? m.group(1) : null;
    }

    /**
     * Whether the position is in a transfer zone block of the yard.
     */
    public boolean isTransferZone() {
        AbstractBin block = findBlockBin();
        return block != null && getYardUtils().isBlockTransferZone(block);
    }

    /**
     * Whether the position is in an x-ray block of the yard.
     */
    public boolean isXray() {
        AbstractBin block = findBlockBin();
        return block != null && getYardUtils().isBlockXray(block);
    }

    /**
     * The block bin of the position: the bin itself at block level, its block ancestor when below,
     * null when there is no bin or it is above block level (a yard model).
     */
    @Nullable
    private AbstractBin findBlockBin() {
        if (_posBin == null) {
            return null;
        }
        Long level = _posBin.getBinLevel();
        if (level == null || level < BLOCK_LEVEL) {
            return null;
        }
        if (level == BLOCK_LEVEL) {
            return _posBin;
        }
        return _posBin.findAncestorBinAtLevel(BLOCK_LEVEL);
    }

    private static IArgoYardUtils getYardUtils() {
        return (IArgoYardUtils) Roastery.getBean(YARD_UTILS_BEAN);
    }

    /**
     * Whether the other position is at the same location: same type, id and gkey. A null gkey
     * matches only a null gkey.
     */
    public boolean isSameLocation(@Nullable LocPosition inOther) {
        if (inOther == null) {
            trace("location differs: other position is null");
            return false;
        }
        if (!equal(_posLocType, inOther._posLocType)) {
            trace("location type differs: " + _posLocType + " / " + inOther._posLocType);
            return false;
        }
        if (!equal(_posLocId, inOther._posLocId)) {
            trace("location id differs: " + _posLocId + " / " + inOther._posLocId);
            return false;
        }
        if (!equal(_posLocGkey, inOther._posLocGkey)) {
            trace("location gkey differs: " + _posLocGkey + " / " + inOther._posLocGkey);
            return false;
        }
        return true;
    }

    /**
     * Whether the other position is at the same location and slot, with the same operational
     * position id (null counting as a value of its own). The slot on carriage is not compared.
     */
    public boolean isSamePosition(@Nullable LocPosition inOther) {
        if (!isSameLocation(inOther)) {
            return false;
        }
        if (!equal(_posSlot, inOther._posSlot)) {
            trace("slot differs: " + _posSlot + " / " + inOther._posSlot);
            return false;
        }
        if (!equal(_posOperationalPosId, inOther._posOperationalPosId)) {
            trace("operational position differs: " + _posOperationalPosId + " / " + inOther._posOperationalPosId);
            return false;
        }
        return true;
    }

    /**
     * As {@link #isSamePosition(LocPosition)}, also comparing the slot on carriage.
     */
    public boolean isSamePositionAndSlotOnCarriage(@Nullable LocPosition inOther) {
        if (!isSamePosition(inOther)) {
            return false;
        }
        if (!equal(_posSlotOnCarriage, inOther._posSlotOnCarriage)) {
            trace("slot on carriage differs: " + _posSlotOnCarriage + " / " + inOther._posSlotOnCarriage);
            return false;
        }
        return true;
    }

    /**
     * Whether both positions have no anchor, or anchors at the same x and y.
     */
    public boolean isSamePosAnchor(@Nullable LocPosition inOther) {
        if (inOther == null) {
            return false;
        }
        Point mine = _posAnchor;
        Point other = inOther._posAnchor;
        if (mine == null || other == null) {
            boolean same = mine == null && other == null;
            if (!same) {
                trace("anchor set on one position only");
            }
            return same;
        }
        Coordinate c1 = mine.getCoordinate();
        Coordinate c2 = other.getCoordinate();
        if (c1 == null || c2 == null) {
            return c1 == null && c2 == null;
        }
        boolean same = Double.compare(c1.x, c2.x) == 0 && Double.compare(c1.y, c2.y) == 0;
        if (!same) {
            trace("anchor differs: " + c1 + " / " + c2);
        }
        return same;
    }

    /**
     * Whether both positions have a bin and it is the same bin.
     */
    public boolean isSameBin(@Nullable LocPosition inOther) {
        if (inOther == null || _posBin == null || inOther._posBin == null) {
            return false;
        }
        if (_posBin == inOther._posBin) {
            return true;
        }
        Serializable gkey = _posBin.getAbnGkey();
        return gkey != null ? gkey.equals(inOther._posBin.getAbnGkey()) : _posBin.equals(inOther._posBin);
    }

    /**
     * Whether the position is at the location.
     */
    public boolean isAtLocation(@Nullable ILocation inLocation) {
        return inLocation != null && equal(_posLocId, inLocation.getLocId()) && equal(_posLocGkey, toLong(inLocation.getLocGkey()));
    }

    public boolean isYardPosition() {
        return LocTypeEnum.YARD.equals(_posLocType);
    }

    public boolean isVesselPosition() {
        return LocTypeEnum.VESSEL.equals(_posLocType);
    }

    public boolean isTruckPosition() {
        return LocTypeEnum.TRUCK.equals(_posLocType);
    }

    public boolean isRailPosition() {
        return LocTypeEnum.TRAIN.equals(_posLocType) || LocTypeEnum.RAILCAR.equals(_posLocType);
    }

    public boolean isUnknown() {
        return _posLocType == null || LocTypeEnum.UNKNOWN.equals(_posLocType);
    }

    /**
     * A copy of the position with the same values, bin and anchor.
     */
    @NotNull
    public LocPosition copy() {
        LocPosition copy = new LocPosition();
        copy._posLocType = _posLocType;
        copy._posLocId = _posLocId;
        copy._posLocGkey = _posLocGkey;
        copy._posSlot = _posSlot;
        copy._posOrientation = _posOrientation;
        copy._posName = _posName;
        copy._posTier = _posTier;
        copy._posBin = _posBin;
        copy._posAnchor = _posAnchor;
        copy._posOrientationDegrees = _posOrientationDegrees;
        copy._posSlotOnCarriage = _posSlotOnCarriage;
        copy._posOperationalPosId = _posOperationalPosId;
        return copy;
    }

    public void updatePosSlotOnCarriage(@Nullable String inSlotOnCarriage) {
        _posSlotOnCarriage = inSlotOnCarriage;
    }

    public void updatePosOperationalPosId(@Nullable String inOperationalPosId) {
        _posOperationalPosId = inOperationalPosId;
    }

    public LocTypeEnum getPosLocType() {
        return _posLocType;
    }

    public void setPosLocType(LocTypeEnum inPosLocType) {
        _posLocType = inPosLocType;
        updatePosName();
    }

    public String getPosLocId() {
        return _posLocId;
    }

    public void setPosLocId(String inPosLocId) {
        _posLocId = inPosLocId;
        updatePosName();
    }

    public Long getPosLocGkey() {
        return _posLocGkey;
    }

    public void setPosLocGkey(Long inPosLocGkey) {
        _posLocGkey = inPosLocGkey;
    }

    public String getPosSlot() {
        return _posSlot;
    }

    public void setPosSlot(String inPosSlot) {
        _posSlot = inPosSlot;
        updatePosName();
    }

    public String getPosOrientation() {
        return _posOrientation;
    }

    public void setPosOrientation(String inPosOrientation) {
        _posOrientation = inPosOrientation;
    }

    /**
     * The display name of the position, "&lt;type letter&gt;-&lt;location id&gt;-&lt;slot&gt;", e.g. "Y-YRD1-F01A.1".
     */
    public String getPosName() {
        return _posName;
    }

    public void setPosName(String inPosName) {
        _posName = inPosName;
    }

    public Long getPosTier() {
        return _posTier;
    }

    public void setPosTier(Long inPosTier) {
        _posTier = inPosTier;
    }

    public AbstractBin getPosBin() {
        return _posBin;
    }

    public void setPosBin(AbstractBin inPosBin) {
        _posBin = inPosBin;
    }

    public Point getPosAnchor() {
        return _posAnchor;
    }

    public void setPosAnchor(Point inPosAnchor) {
        _posAnchor = inPosAnchor;
    }

    public Double getPosOrientationDegrees() {
        return _posOrientationDegrees;
    }

    public void setPosOrientationDegrees(Double inPosOrientationDegrees) {
        _posOrientationDegrees = inPosOrientationDegrees;
    }

    public String getPosSlotOnCarriage() {
        return _posSlotOnCarriage;
    }

    public void setPosSlotOnCarriage(String inPosSlotOnCarriage) {
        _posSlotOnCarriage = inPosSlotOnCarriage;
    }

    public String getPosOperationalPosId() {
        return _posOperationalPosId;
    }

    public void setPosOperationalPosId(String inPosOperationalPosId) {
        _posOperationalPosId = inPosOperationalPosId;
    }

    private void updatePosName() {
        StringBuilder name = new StringBuilder(typeLetter(_posLocType));
        name.append('-').append(_posLocId == null ? "" : _posLocId);
        if (_posSlot != null && !_posSlot.isEmpty()) {
            name.append('-').append(_posSlot);
        }
        _posName = name.toString();
    }

    private static String typeLetter(@Nullable LocTypeEnum inType) {
        if (LocTypeEnum.YARD.equals(inType)) {
            return "Y";
        }
        if (LocTypeEnum.VESSEL.equals(inType)) {
            return "V";
        }
        if (LocTypeEnum.TRUCK.equals(inType)) {
            return "T";
        }
        if (LocTypeEnum.TRAIN.equals(inType) || LocTypeEnum.RAILCAR.equals(inType)) {
            return "R";
        }
        if (LocTypeEnum.CONTAINER.equals(inType)) {
            return "C";
        }
        if (LocTypeEnum.COMMUNITY.equals(inType)) {
            return "O";
        }
        return "?";
    }

    @Nullable
    private static Long tierFromSlot(@Nullable LocTypeEnum inType, @Nullable String inSlot) {
        if (inSlot == null) {
            return null;
        }
        if (LocTypeEnum.VESSEL.equals(inType)) {
            return inSlot.length() >= 6 ? parseTier(inSlot.substring(inSlot.length() - 2)) : null;
        }
        if (LocTypeEnum.YARD.equals(inType) || LocTypeEnum.TRUCK.equals(inType)) {
            int dot = inSlot.lastIndexOf('.');
            return dot >= 0 ? parseTier(inSlot.substring(dot + 1)) : null;
        }
        return null;
    }

    @Nullable
    private static Long toLong(@Nullable Serializable inGkey) {
        if (inGkey == null) {
            return null;
        }
        if (inGkey instanceof Long) {
            return (Long) inGkey;
        }
        if (inGkey instanceof Number) {
            return ((Number) inGkey).longValue();
        }
        return Long.valueOf(inGkey.toString());
    }

    @Nullable
    private static BinNameTypeEnum binNameType(@Nullable BinNameTypeEnum inBinNameType, @Nullable EquipBasicLengthEnum inBasicLength) {
        if (inBinNameType != null) {
            return inBinNameType;
        }
        return inBasicLength == null || EquipBasicLengthEnum.BASIC20.equals(inBasicLength) ? BinNameTypeEnum.STANDARD : BinNameTypeEnum.ALTERNATE;
    }

    private static boolean equal(@Nullable Object inA, @Nullable Object inB) {
        return inA == null ? inB == null : inA.equals(inB);
    }

    private static void trace(String inMessage) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(inMessage);
        }
    }

    @Override
    public boolean equals(Object inObject) {
        if (this == inObject) {
            return true;
        }
        if (inObject == null || getClass() != inObject.getClass()) {
            return false;
        }
        LocPosition that = (LocPosition) inObject;
        return equal(_posLocType, that._posLocType)
                && equal(_posLocId, that._posLocId)
                && equal(_posLocGkey, that._posLocGkey)
                && equal(_posSlot, that._posSlot)
                && equal(_posOrientation, that._posOrientation)
                && equal(_posTier, that._posTier)
                && equal(_posSlotOnCarriage, that._posSlotOnCarriage)
                && equal(_posOperationalPosId, that._posOperationalPosId)
                && equal(_posOrientationDegrees, that._posOrientationDegrees);
    }

    @Override
    public int hashCode() {
        int result = _posLocType != null ? _posLocType.hashCode() : 0;
        result = 31 * result + (_posLocId != null ? _posLocId.hashCode() : 0);
        result = 31 * result + (_posLocGkey != null ? _posLocGkey.hashCode() : 0);
        result = 31 * result + (_posSlot != null ? _posSlot.hashCode() : 0);
        result = 31 * result + (_posOrientation != null ? _posOrientation.hashCode() : 0);
        result = 31 * result + (_posTier != null ? _posTier.hashCode() : 0);
        result = 31 * result + (_posSlotOnCarriage != null ? _posSlotOnCarriage.hashCode() : 0);
        result = 31 * result + (_posOperationalPosId != null ? _posOperationalPosId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocPosition[" + _posName + (_posOperationalPosId != null ? " op=" + _posOperationalPosId : "")
                + (_posSlotOnCarriage != null ? " onCarriage=" + _posSlotOnCarriage : "") + "]";
    }
}
