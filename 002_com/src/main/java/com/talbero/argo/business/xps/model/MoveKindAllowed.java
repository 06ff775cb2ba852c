/*
 * Records, for each stack bin in a yard, which move kinds are allowed, as a nine-character flag
 * string. Each position is 'T' when the kind at that index of MOVE_KINDS_SUPPORTED is allowed.
 * Static finders query records by yard and bin. findOrCreateMoveKindAllowed saves a new record
 * when none exists, and createOrUpdateMoveKindsAllowed writes one flag string to a single stack or
 * to every stack under a block. Static helpers convert between enum collections and flag strings
 * and filter stack gkeys by one kind. The insert and update hooks keep the bin reference and the
 * bin name consistent, resolving one from the other through the yard's bin model.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeMoveKindAllowedAccessor;
import com.talbero.argo.business.xps.mediators.IXpeMoveKindAllowedMutator;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinContext;
import com.talbero.spatial.business.model.BinType;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MoveKindAllowed extends MoveKindAllowedHbr implements Auditable, IXpeMoveKindAllowedAccessor, IXpeMoveKindAllowedMutator {
    /**
     * Passes every audit event through unchanged.
     */
    @Override
    public AuditEvent vetAuditEvent( AuditEvent inAuditEvent) {
        return inAuditEvent;
    }

    /**
     * Stores the all-'F' string rather than null, so areNoMoveKindsAllowedSet returns true
     * afterwards.
     */
    public void unsetAllMoveKindsAllowed() {
        setMovekindallowedMoveKinds(NO_MOVE_KINDS_SET);
    }

    /**
     * Exact string comparison: a null value, a shorter string or any other non-'T' character
     * returns false here, even though isMoveKindAllowed would report every kind as disallowed.
     */
    public boolean areNoMoveKindsAllowedSet() {
        return NO_MOVE_KINDS_SET.equals(getMovekindallowedMoveKinds());
    }

    /**
     * Checks both directions over the nine supported kinds: it fails if an allowed kind is missing
     * from the collection or if a listed kind is not allowed. Entries outside MOVE_KINDS_SUPPORTED
     * are ignored. Example: flags "TTFFFFFFF" with {Receival, Delivery} gives true, but with
     * {Receival} alone it fails at Delivery.
     */
    public boolean areOnlyTheseMoveKindsAllowed(@NotNull Collection<WiMoveKindEnum> inExpectedMoveKinds) {
        Iterator<WiMoveKindEnum> it = MOVE_KINDS_SUPPORTED.keySet().iterator();
        while (it.hasNext()) {
            WiMoveKindEnum supportedMoveKind = it.next();
            boolean moveKindIsAllowed = isMoveKindAllowed(supportedMoveKind);
            if (moveKindIsAllowed && !inExpectedMoveKinds.contains(supportedMoveKind)) {
                return false;
            }
            if (!moveKindIsAllowed && inExpectedMoveKinds.contains(supportedMoveKind)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null stored string is treated as empty, so every kind reads as disallowed.
     */
    public boolean isMoveKindAllowed(@NotNull WiMoveKindEnum inMoveKind)
    {
        String moveKinds = getMovekindallowedMoveKinds();
        return isMoveKindAllowed(inMoveKind, moveKinds == null ? "" : moveKinds);
    }

    /**
     * Uses the same null-as-empty handling, and an empty collection yields true.
     */
    public boolean areMoveKindsAllowed(@NotNull Collection<WiMoveKindEnum> inMoveKinds)
    {
        String moveKinds = getMovekindallowedMoveKinds();
        return areMoveKindsAllowed(inMoveKinds, moveKinds == null ? "" : moveKinds);
    }

    /**
     * Matches on yard gkey and bin primary key and returns null when nothing matches. No ordering
     * is added to the query, so when several records match, the warning is logged and the one
     * returned is simply the first in the result.
     */
    public static MoveKindAllowed findMoveKindAllowed(AbstractBin inBin, @NotNull Yard inYard)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("MoveKindAllowed");
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.MOVEKINDALLOWED_YARD, inYard.getYrdGkey()));
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.MOVEKINDALLOWED_BIN, inBin.getPrimaryKey()));
        List<MoveKindAllowed> moveKindAllowedList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        moveKindAllowedList = moveKindAllowedList != null ? moveKindAllowedList : Collections.EMPTY_LIST;
        if (moveKindAllowedList.isEmpty()) {
            return null;
        } else if (moveKindAllowedList.size() > 1) {
            LOGGER.warn("Got unexpected " + moveKindAllowedList.size() + " number of MoveKindAllowed records for bin name " + inBin.getAbnName() + ", returning first one");
        }
        MoveKindAllowed moveKindAllowed = moveKindAllowedList.get(0);
        return moveKindAllowed;
    }

    /**
     * Projects only the flag string and bin gkey for the given bins in one yard, and callers read
     * each row by those two fields. Bins without a record produce no row.
     */
    public static QueryResult findMoveKindAllowedForBins(@NotNull Long[] inBinGKeys, @NotNull Serializable inYardGkey)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("MoveKindAllowed").
                addDqField(ArgoField.MOVEKINDALLOWED_MOVE_KINDS).
                addDqField(ArgoField.MOVEKINDALLOWED_BIN).
                addDqPredicate(PredicateFactory.in(ArgoField.MOVEKINDALLOWED_BIN, inBinGKeys)).
                addDqPredicate(PredicateFactory.eq(ArgoField.MOVEKINDALLOWED_YARD, inYardGkey));
        return Roastery.getHibernateApi().findValuesByDomainQuery(dq);
    }

    /**
     * A newly created record carries the yard, bin, bin name and a generated pkey and is saved at
     * once. No flags are set here, so callers set them after this returns.
     */
    public static MoveKindAllowed findOrCreateMoveKindAllowed(AbstractBin inBin, @NotNull Yard inYard)
    {
        MoveKindAllowed moveKindAllowed = findMoveKindAllowed(inBin, inYard);
        if (moveKindAllowed == null) {
            moveKindAllowed = new MoveKindAllowed();
            inYard.getId();
            moveKindAllowed.setMovekindallowedYard(inYard);
            moveKindAllowed.setMovekindallowedBinName(inBin.getAbnName());
            moveKindAllowed.setMovekindallowedBin(inBin);
            // The pkey comes from XpsPkeyGenerator, scoped by this yard's gkey.
            moveKindAllowed.setMovekindallowedPkey(
                XpsPkeyGenerator.generate(81,
                    "MoveKindAllowed",
                    ArgoField.MOVEKINDALLOWED_PKEY,
                    ArgoField.MOVEKINDALLOWED_YARD,
                    inYard.getYrdGkey()));

            HibernateApi.getInstance().save(moveKindAllowed);
            LOGGER.debug("Created new MoveKindAllowed for bin name " + inBin.getAbnName());
        }
        return moveKindAllowed;
    }

    /**
     * Bin level 4 is handled as a stack and level 2 as a block, and any other level throws a
     * programming failure. The returned count is 1 for a stack, or the number of ABM_STACK
     * descendants for a block (0 when there are none). Example: a block with three stacks, one of
     * them without a record, gets one new record, all three are set, and the method returns 3.
     */
    public static int createOrUpdateMoveKindsAllowed(@NotNull AbstractBin inBlockOrStack, @NotNull Collection<WiMoveKindEnum> inMoveKindsAllowed, @NotNull Yard inYard)
    {
        // creates new or (possibly) update existing MoveKindAllowed hibernate objects for stacks, and returns the count of objects affected.
        int countAffected = 0;
        // Encoded once and shared by every stack updated below.
        String moveKindsAllowed = getMoveKindAllowedString(inMoveKindsAllowed);
        if (inBlockOrStack.getBinLevel() == 4) {
            // it's a stack
            MoveKindAllowed moveKindAllowed = findOrCreateMoveKindAllowed(inBlockOrStack, inYard);
            moveKindAllowed.setMovekindallowedMoveKinds(moveKindsAllowed);
            countAffected++;
        } else if (inBlockOrStack.getBinLevel() == 2) {
            // it's a block
            List<AbstractBin> descendantStacks = inBlockOrStack.findDescendantsOfBinType(BinType.findBinType("ABM_STACK"));
            for (AbstractBin descendantStack : descendantStacks) {
                MoveKindAllowed moveKindAllowed = findOrCreateMoveKindAllowed(descendantStack, inYard);
                moveKindAllowed.setMovekindallowedMoveKinds(moveKindsAllowed);
                countAffected++;
            }
        } else {
            // other bin levels are not supported
            throw BizFailure.createProgrammingFailure("Unsupported bin level "+inBlockOrStack.getBinLevel()+", "+inBlockOrStack.getAbnName());
        }
        return countAffected;
    }

    /**
     * A kind missing from MOVE_KINDS_SUPPORTED, or a string too short to reach its index, returns
     * false, and only an uppercase 'T' counts as allowed. Example: Delivery has index 1, so "FT"
     * gives true and "F" gives false.
     */
    public static boolean isMoveKindAllowed(@NotNull WiMoveKindEnum inMoveKind, @NotNull String inMoveKindAllowedString) {
        Integer index = MOVE_KINDS_SUPPORTED.get(inMoveKind);
        if (index != null && inMoveKindAllowedString.length() > index) {
            return inMoveKindAllowedString.charAt(index) == MOVE_KIND_ALLOWED_CHAR;
        } else {
            return false;
        }
    }

    /**
     * Stops at the first disallowed kind.
     */
    public static boolean areMoveKindsAllowed(@NotNull Collection<WiMoveKindEnum> inMoveKinds, @NotNull String inMoveKindAllowedString) {
        for (WiMoveKindEnum moveKind : inMoveKinds) {
            if (!isMoveKindAllowed(moveKind, inMoveKindAllowedString)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from nine 'F' characters and sets 'T' at each kind's hard-coded position, which must
     * match MOVE_KINDS_SUPPORTED and getWiMoveKindEnums. Kinds outside the nine are ignored and
     * duplicates are harmless. Example: {Delivery, VeslLoad} gives "FTFFFTFFF".
     */
    public static String getMoveKindAllowedString(@NotNull Collection<WiMoveKindEnum> inMoveKinds) {

        String allBitsOff = NO_MOVE_KINDS_SET;
        char[] moveKindChars = allBitsOff.toCharArray();
        for (WiMoveKindEnum moveKind : inMoveKinds) {
            if (WiMoveKindEnum.Receival.equals(moveKind)) {
                moveKindChars[0] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.Delivery.equals(moveKind)) {
                moveKindChars[1] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.YardShift.equals(moveKind)) {
                moveKindChars[2] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.YardMove.equals(moveKind)) {
                moveKindChars[3] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.VeslDisch.equals(moveKind)) {
                moveKindChars[4] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.VeslLoad.equals(moveKind)) {
                moveKindChars[5] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.ShiftOnBoard.equals(moveKind)) {
                moveKindChars[6] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.RailDisch.equals(moveKind)) {
                moveKindChars[7] = MOVE_KIND_ALLOWED_CHAR;
            } else if (WiMoveKindEnum.RailLoad.equals(moveKind)) {
                moveKindChars[8] = MOVE_KIND_ALLOWED_CHAR;
            }
        }
        return new String(moveKindChars);

    }

    /**
     * An empty or null array, or a null move kind, is returned as given without querying.
     * Otherwise records are read for the thread's yard, and stacks with no record or a null flag
     * string are dropped.
     */
    public static Long[] filterStacksByMoveKindAllowed(Long[] inStackGkeys, WiMoveKindEnum inExpectedMoveKind) {
        LOGGER.debug("Filtering the list of stacks "+ Arrays.toString(inStackGkeys) + " for move kind[" + inExpectedMoveKind +"]");
        if (ArrayUtils.isEmpty(inStackGkeys)) {
            return inStackGkeys;
        }
        if (inExpectedMoveKind == null) {
            return inStackGkeys;
        }
        List<Long> filteredByMoveKind = new ArrayList<Long>();
        Map<Long, String> moveKindsForBin = new HashMap<Long, String>();
        QueryResult qr = MoveKindAllowed.findMoveKindAllowedForBins(inStackGkeys, ContextHelper.getThreadYardKey());
        for (int i = 0; i < qr.getTotalResultCount(); i++) {
            String moveKindAllowedString = (String)qr.getValue(i, ArgoField.MOVEKINDALLOWED_MOVE_KINDS);
            if (moveKindAllowedString == null) {
                LOGGER.debug("No movekinds set for stack gkey: "+ (Long)qr.getValue(i, ArgoField.MOVEKINDALLOWED_BIN));
                continue;
            }
            // If a bin appears in more than one row, the later row overwrites the earlier one.
            moveKindsForBin.put((Long)qr.getValue(i, ArgoField.MOVEKINDALLOWED_BIN), moveKindAllowedString);
        }

        // Iterates a HashMap, so the order of the result does not follow the input order.
        for (Map.Entry<Long,String> qryElem : moveKindsForBin.entrySet()) {
            Long gkey = qryElem.getKey();
            if (isMoveKindAllowed(inExpectedMoveKind, qryElem.getValue())) {
                filteredByMoveKind.add(gkey);
            }
        }
        LOGGER.debug("Filtered list of stacks: "+ filteredByMoveKind);
        return filteredByMoveKind.toArray(new Long[filteredByMoveKind.size()]);
    }

    public List<WiMoveKindEnum> getMoveKindList()
    {
        String moveKinds = getMovekindallowedMoveKinds();

        return getWiMoveKindEnums(moveKinds);
    }

    /**
     * Decodes positions 0 to 8 into kinds in position order, ignoring characters past index 8 and
     * any that are not 'T'. A null string gives an empty list. Example: "TFFFFFFFT" gives
     * [Receival, RailLoad].
     */
    public static List<WiMoveKindEnum> getWiMoveKindEnums(String inMoveKinds) {
        List<WiMoveKindEnum> moveKindEnums = new ArrayList<WiMoveKindEnum>();
        char[] allows = inMoveKinds == null ? new char[0] : inMoveKinds.toCharArray();
        for (int i = 0; i < allows.length; i++) {
            if (MOVE_KIND_ALLOWED_CHAR == allows[i]) {
                switch (i) {
                    case 0:
                        moveKindEnums.add(WiMoveKindEnum.Receival);
                        break;
                    case 1:
                        moveKindEnums.add(WiMoveKindEnum.Delivery);
                        break;
                    case 2:
                        moveKindEnums.add(WiMoveKindEnum.YardShift);
                        break;
                    case 3:
                        moveKindEnums.add(WiMoveKindEnum.YardMove);
                        break;
                    case 4:
                        moveKindEnums.add(WiMoveKindEnum.VeslDisch);
                        break;
                    case 5:
                        moveKindEnums.add(WiMoveKindEnum.VeslLoad);
                        break;
                    case 6:
                        moveKindEnums.add(WiMoveKindEnum.ShiftOnBoard);
                        break;
                    case 7:
                        moveKindEnums.add(WiMoveKindEnum.RailDisch);
                        break;
                    case 8:
                        moveKindEnums.add(WiMoveKindEnum.RailLoad);
                        break;
                }
            }
        }
        return moveKindEnums;
    }

    /**
     * Returns null when the stored name, the yard or the yard's bin model is null, or when no
     * descendant matches.
     */
    @Nullable
    public AbstractBin getYardBinFromBinName()
    {
        return getYardBinFromBinName(getMovekindallowedBinName());
    }
    @Nullable
    private AbstractBin getYardBinFromBinName(String inBinName)
    {
        if (inBinName == null) {
            return null;
        }
        // Descendants of the yard's bin model are searched with the trimmed name under the
        // STOWAGE_CONTAINERS bin context.
        BinContext yardStowContext = BinContext.findBinContext("STOWAGE_CONTAINERS");
        Yard yrd = getMovekindallowedYard();
        AbstractBin ybm = yrd == null ? null : yrd.getYrdBinModel();
        return ybm == null ? null : ybm.findDescendantBinFromInternalSlotString(inBinName.trim(), yardStowContext);
    }

    /**
     * Fills whichever of bin and bin name is missing, deriving it from the other. When both are
     * set or both are null, nothing is changed. A name that does not resolve writes a null bin.
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        if (getMovekindallowedBinName() == null) {
            if (getMovekindallowedBin() != null) {
                setSelfAndFieldChange(ArgoField.MOVEKINDALLOWED_BIN_NAME, getMovekindallowedBin().getAbnName(), inOutMoreChanges);
            }
        } else if (getMovekindallowedBin() == null) {
            AbstractBin newBin = getYardBinFromBinName(getMovekindallowedBinName());
            setSelfAndFieldChange(ArgoField.MOVEKINDALLOWED_BIN, newBin, inOutMoreChanges);
        }
    }

    /*
        If the user modifies the bin attribute, the bin name must be changed as well.
        If the user modifies the bin name attribute, the bin must be changed as well.
     */
    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // When the bin and the bin name change together, the caller's values are kept and neither
        // is derived. A bin cleared to null also clears the name.
        super.preProcessUpdate(inChanges, inOutMoreChanges);
        if (inChanges.hasFieldChange(ArgoField.MOVEKINDALLOWED_BIN_NAME)) {
            if (!inChanges.hasFieldChange(ArgoField.MOVEKINDALLOWED_BIN)) {
                // place change in an OUT param
                String newBinName = (String) inChanges.getFieldChange(ArgoField.MOVEKINDALLOWED_BIN_NAME).getNewValue();
                AbstractBin newBin = getYardBinFromBinName(newBinName);
                setSelfAndFieldChange(ArgoField.MOVEKINDALLOWED_BIN, newBin, inOutMoreChanges);
            }
        } else if (inChanges.hasFieldChange(ArgoField.MOVEKINDALLOWED_BIN)) {
            // place change in an OUT param
            AbstractBin newBin = (AbstractBin) inChanges.getFieldChange(ArgoField.MOVEKINDALLOWED_BIN).getNewValue();

            String newName = newBin == null ? null : newBin.getAbnName();
            setSelfAndFieldChange(ArgoField.MOVEKINDALLOWED_BIN_NAME, newName, inOutMoreChanges);
        }
    }

    /**
     * Maps each supported kind to its character index, 0 to 8.
     */
    private static final Map<WiMoveKindEnum, Integer> MOVE_KINDS_SUPPORTED;
    private static final Logger LOGGER = Logger.getLogger(MoveKindAllowed.class);

    /**
     * Its length of nine matches the number of supported kinds, and getMoveKindAllowedString
     * copies it before setting flags.
     */
    private static final String NO_MOVE_KINDS_SET = "FFFFFFFFF";
    private static final char MOVE_KIND_ALLOWED_CHAR = 'T';

    /**
     * The loop and switch only assign indices 0 to 8 to the nine kinds in order.
     */
    static
    {
        MOVE_KINDS_SUPPORTED = new HashMap<WiMoveKindEnum, Integer>();
        for (int i = 0; i < 9; i++) {
            switch(i) {
                case 0:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.Receival, i);
                    break;
                case 1:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.Delivery, i);
                    break;
                case 2:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.YardShift, i);
                    break;
                case 3:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.YardMove, i);
                    break;
                case 4:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.VeslDisch, i);
                    break;
                case 5:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.VeslLoad, i);
                    break;
                case 6:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.ShiftOnBoard, i);
                    break;
                case 7:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.RailDisch, i);
                    break;
                case 8:
                    MOVE_KINDS_SUPPORTED.put(WiMoveKindEnum.RailLoad, i);
                    break;
            }
        }
    }
}
