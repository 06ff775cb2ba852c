package com.talbero.argo.business.api;

import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Yard model helpers of the yard module, for use by the Argo modules (bean "argoYardUtils").
 */
public interface IArgoYardUtils {

    void updateOrCreateYardModelFromXpsFiles(UserContext inUserContext, Serializable inYardGkey) throws BizViolation;

    boolean isBlockGroundedBlock(AbstractBlock inBlock);

    boolean isBlockStraddleGridBlock(AbstractBlock inBlock);

    String getFormattedInternalYardPosition(AbstractBlock inBlock, String inSectionName, String inRowColumnName);

    QueryResult findIdsForBlocksInYard(Serializable inYardGkey);

    QueryResult findYardBlocksExcludeGridType(Serializable inYardGkey);

    List<String> getRailTrackNamesInActiveYard();

    AbstractBlock findGridBlockById(AbstractBin inYardBinModel, String inBlockId);

    Set<AbstractBlock> findAllGridBlocks(AbstractBin inYardBinModel);

    QueryResult findAllAscBlocks(Serializable inYardGkey);

    QueryResult findAllTransferZones(Serializable inYardGkey);

    Set<AbstractBlock> findAllWheeledTransferZoneBlocks(AbstractBin inYardBinModel);

    Set<AbstractBlock> findAllTranstainerTransferZoneBlocks(AbstractBin inYardBinModel);

    AbstractBin findYardStackFromPositionId(AbstractBin inYardStack, String inValue);

    String getBlockFullUiPositionFormat(AbstractBlock inBlock);

    String getDefaultYardExchangeAreaFullPositionFormat();

    MoveKindAllowed findMoveKindAllowedForBin(AbstractBin inBin);

    Serializable getBerthGkeyForWorkShift(Long inWorkShiftStartPoint, Yard inYard);
    /**
     * The position (index) of the rail track with the name in the yard model, or -1 when there is none.
     */
    int findRailTrackIndex(Serializable inYardModelGkey, String inTrackName);
}
