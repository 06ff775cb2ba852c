package com.talbero.argo.business.model;

import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinContext;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.spatial.business.model.block.AbstractSection;
import com.talbero.spatial.business.model.block.AbstractStack;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Object to hold yard position.
 */
public class YardPosition implements IYardPosition {

    /**
     * Every coordinate starts as "0": block and column here, row and tier in the constructor. Any
     * part the slot lookup cannot fill stays "0", so callers get "0" rather than null for it. Only
     * the setters can store null.
     */
    private String _block = "0";
    private String _row;
    private String _col = DEFAULT;
    private String _tier;
    private final static String DEFAULT ="0";
    private final static String QUESTION_MARK = "?";

    /**
     * Private, so instances come only from the create methods of this class.
     */
    private YardPosition() {
        _row=DEFAULT;
        _tier = DEFAULT;
    }

    /**
     * @return block in yard
     */
    public String getBlock() {
        return _block;
    }

    /**
     * @return row position of the slot
     */

    public String getRow() {
        return _row;
    }

    /**
     * @return col position of the slot
     */
    public String getCol() {
        return _col;
    }

    /**
     * @return tier position of the slot
     */

    public String getTier() {
        return _tier;
    }

    /**
     * sets block entity in yard
     * @param inBlock entity in yard
     */
    public void setBlock(@Nullable String inBlock) {
        _block = inBlock;
    }

    /**
     * sets row for yard position
     * @param inRow yard position
     */
    public void setRow(@Nullable String inRow) {
        _row = inRow;
    }

    /**
     * sets column for yard position
     * @param inCol yard position
     */
    public void setCol(@Nullable String inCol) {
        _col = inCol;
    }

    /**
     * sets tier for yard position
     * @param inTier yard position
     */
    public void setTier(@Nullable String inTier) {
        _tier = inTier;
    }

    public boolean equals(Object inO) {
        if (this == inO)
        {
            return true;
        }
        if (inO == null || getClass() != inO.getClass())
        {
            return false;
        }

        YardPosition that = (YardPosition) inO;

        // Each field is compared null-safely. hashCode below combines the same four fields, so any
        // field added here must also go into hashCode.
        if (_block != null ? !_block.equals(that.getBlock()) : that.getBlock() != null)
        {
            return false;
        }
        if (_row != null ? !_row.equals(that.getRow()) : that.getRow() != null)
        {
            return false;
        }
        if (_col != null ? !_col.equals(that.getCol()) : that.getCol() != null)
        {
            return false;
        }
        if (_tier != null ? !_tier.equals(that.getTier()) : that.getTier() != null)
        {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = _block != null ? _block.hashCode() : 0;
        result = 31 * result + (_row != null ? _row.hashCode() : 0);
        result = 31 * result + (_col != null ? _col.hashCode() : 0);
        result = 31 * result + (_tier != null ? _tier.hashCode() : 0);
        return result;
    }


    /**
     * Methods will check to see if slot exists in yard and then tries to retrieve position information for it.
     * @param inUserContext userContext for current user
     * @param inNavisLocSlot internal format slot that should be used with backend
     * @param inBasicLength basic length of the container
     * @return yard position, or null if the yard or its model is not found
     */
    public static IYardPosition create(@NotNull UserContext inUserContext, @NotNull String inNavisLocSlot,
                                       @NotNull EquipBasicLengthEnum inBasicLength) {
        // Only a 20-foot basic length uses standard bin names. Every other basic length uses the
        // alternate names.
        BinNameTypeEnum binNameTypeEnum = BinNameTypeEnum.STANDARD;
        if(EquipBasicLengthEnum.BASIC20.equals(inBasicLength)){
            binNameTypeEnum = BinNameTypeEnum.STANDARD;
        } else {
            binNameTypeEnum = BinNameTypeEnum.ALTERNATE;
        }
        return create(inUserContext, inNavisLocSlot, binNameTypeEnum);
    }

    /**
     * Returns null only when the user's yard or its bin model cannot be found. A slot string that
     * resolves to no bin still returns a position, with all four parts left at "0".
     */
    public static IYardPosition create(@NotNull UserContext inUserContext, @NotNull String inNavisLocSlot,
                @NotNull BinNameTypeEnum inBinNameTypeEnum) {
        YardPosition yardPosition = new YardPosition();
        // Get the yard
        Serializable ismKey = inUserContext.getScopeCoordinate().getScopeLevelCoord(ArgoScope.YARD.intValue());
        Yard yard = (Yard) HibernateApi.getInstance().get(Yard.class, ismKey);
        if (yard == null) {
            return null;
        }
        AbstractBin yrdBinModel = yard.getYrdBinModel();
        if (yrdBinModel == null) {
            LOGGER.error("Unable to get YardModel from EciAdapter userContext");
            return null;
        }

        // Find the bin for the slot: a stack's parent is its section, and the section's parent is its block.
        AbstractBin yardBin = yrdBinModel.findDescendantBinFromInternalSlotString(inNavisLocSlot,
                                                    BinContext.findBinContext("STOWAGE_CONTAINERS"));
        // A stack bin fills the row from its parent section, the column from the stack itself, and
        // the block from the section's parent.
        if (yardBin != null && AbstractBin.isBinInstanceOf(yardBin, AbstractStack.class)) {
            AbstractSection sectPosBin = HibernateApi.getInstance().downcast(yardBin.getAbnParentBin(), AbstractSection.class);
            AbstractStack stackPosBin = HibernateApi.getInstance().downcast(yardBin, AbstractStack.class);
            yardPosition.setRow(sectPosBin.getRowName(inBinNameTypeEnum));
            yardPosition.setCol(stackPosBin.getColumnName(inBinNameTypeEnum));
            yardPosition.setBlock(sectPosBin.getAbnParentBin().getAbnName());
            // The tier is taken only when the slot string carries one and it is non-empty;
            // otherwise it stays "0".
            boolean tierFound  = XpsYardModel.hasTier(inNavisLocSlot);
            if(tierFound){
                String tier = XpsYardModel.getTierNameForSlot(inNavisLocSlot);
                if(!StringUtils.isEmpty(tier)){
                    yardPosition.setTier(tier);
                }
            }
        } else if (yardBin != null && AbstractBin.isBinInstanceOf(yardBin, AbstractSection.class)) {
            // A section bin gives only the row and the block; the column and tier stay "0".
            AbstractSection sectPosBin = HibernateApi.getInstance().downcast(yardBin, AbstractSection.class);
            yardPosition.setRow(sectPosBin.getRowName(inBinNameTypeEnum));
            yardPosition.setBlock(sectPosBin.getAbnParentBin().getAbnName());
        } else if (yardBin != null && AbstractBin.isBinInstanceOf(yardBin, AbstractBlock.class)) {
            // A block bin gives only the block name; the other three parts stay "0".
            yardPosition.setBlock(yardBin.getAbnName());
        } else {
          // The guard means the message is formatted only when debug logging is on.
          if (LOGGER.isDebugEnabled())  {
              LOGGER.debug(String.format(">%s< is not a valid Yard position %s", inNavisLocSlot, inBinNameTypeEnum));
          }
        }
        return yardPosition;
    }


     /**
     * This method converts slot obtained from operator display in xps format(b r c ?) to internal format.
     * @param inUserContext userContext
     * @param inStackBlock block
     * @param inBay bay
     * @param inCell cell
     * @param inTier tier
     * @return internal format string
     */
    @NotNull
    public static String toNavisLocSlot(@Nullable UserContext inUserContext, @Nullable String inStackBlock, @Nullable String inBay,
                                        @Nullable String inCell, @Nullable String inTier) {

        // Block, bay and cell are normalized alike before use. For example, bay "?" becomes "" and
        // cell " 3 " becomes "3".
        String blockName = getValidString(inStackBlock);
        Yard yard = Yard.hydrate(inUserContext.getScopeCoordinate().getScopeLevelCoord(ArgoScope.YARD.intValue()));
        // Get the model
        AbstractBin yrdBinModel = yard.getYrdBinModel();
        if (yrdBinModel == null) {
            LOGGER.error("Unable to get YardModel from userContext");
            return "";
        }   
        String bay = getValidString(inBay);
        String cell = getValidString(inCell);
        String tier = getValidString(inTier);

        // The block is looked up by its normalized name under this yard's bin model. The formatted
        // string then comes from the argoYardUtils bean.
        AbstractBlock yardBlock = AbstractBlock.findYardBlockByCode(yrdBinModel.getAbnGkey(), blockName);
        IArgoYardUtils yardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
        
        return yardUtils.getFormattedInternalYardPosition(yardBlock,bay,cell);

    }

    /**
     * Null, blank or exactly "?" gives "", and anything else is trimmed. Only an exact "?" counts
     * as empty: " ? " is neither blank nor equal to "?", so it is trimmed to "?" and kept.
     */
    private static String getValidString(@Nullable String inStr) {
        if(StringUtils.isBlank(inStr) || QUESTION_MARK.equals(inStr)){
            return  "";
        }
        return inStr.trim();
    }


    @Override
    public String toString() {
        return "YardCranePosition{" +
                " _block='" + _block + '\'' +
                ", _row='" + _row + '\'' +
                ", _col='" + _col + '\'' +
                ", _tier='" + _tier + '\'' +
                '}';
    }

    /**
     * Returns null when the yard has no bin model or the slot string resolves to no bin. The slot
     * is looked up in the same container stowage context that create uses.
     */
    public static LocPosition createLocPositionFromSlotString(@NotNull UserContext inUserContext, String inSlotPosition){
        Yard yard = Yard.hydrate(inUserContext.getScopeCoordinate().getScopeLevelCoord(ArgoScope.YARD.intValue()));
        // Get the model
        AbstractBin yrdBinModel = yard.getYrdBinModel();
        if (yrdBinModel == null) {
            LOGGER.error("Unable to get YardModel from EciAdapter userContext");
            return null;
        }
        AbstractBin tzSlotBin = yrdBinModel.findDescendantBinFromInternalSlotString(inSlotPosition,
                BinContext.findBinContext("STOWAGE_CONTAINERS"));
        if(tzSlotBin != null) {
            // The position is always built with a 20-foot basic length, whatever will occupy the
            // slot.
            return LocPosition.createYardPosition(yard, tzSlotBin, "", EquipBasicLengthEnum.BASIC20, 0L);
        } else {
            LOGGER.warn("Could not create LocPosition, bin not found for yard slot " + inSlotPosition);
            return null;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(YardPosition.class);
}
