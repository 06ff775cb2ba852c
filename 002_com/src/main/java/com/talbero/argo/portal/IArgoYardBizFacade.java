package com.talbero.argo.portal;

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
 * Class is designed to work with methods applicable to Yard.
 */
public interface IArgoYardBizFacade {

	/**
	 * Lookup id for the implementation bean. Slot and stack names are plain strings; stack names
	 * may carry the view suffix, as in 25-CST4-L02-CLL. All methods but getBlockType also take a
	 * MessageCollector.
	 */
	static final String BEAN_ID = "argoYardBizFacade";

	/**
	 * It returns map tierName, positionName for the stackName provided
	 * For e.g. if stackname is 114-CST
	 * 114-CST3,114-L01-CL1
	 * @param userContext
	 * @param messager
	 * @param inStackName
	 * @return
	 */
	@Nullable
	public HashMap<Long, String> getTierNameMapFromStackName(final UserContext userContext,
		                                                              final MessageCollector messager,
		                                                              final String inStackName
	);

	/**
	 * To Check positionName is YardBin.
	 * @param userContext
	 * @param messager
	 * @param inSlotName
	 * @return
	 */
	public Boolean isValidYardBin(UserContext userContext, MessageCollector messager, String inSlotName);

	/**
	 * To check if the slotname provided refers to block of Wheeled type
	 * @param userContext
	 * @param messager
	 * @param inSlotName
	 * @return
	 */
	public Boolean isSlotInWheeledBlock(UserContext userContext, MessageCollector messager, String inSlotName);

	/**
	 * To check if the slotname provided refers to block of Grounded type
	 * @param userContext
	 * @param messager
	 * @param inSlotName
	 * @return
	 */
	public Boolean isSlotInGroundedBlock(UserContext userContext, MessageCollector messager, String inSlotName);

	/**
	 * To check if the slotname provided refers to block of TransferZone type
	 * @param userContext
	 * @param messager
	 * @param inSlotName
	 * @return
	 */
	public Boolean isSlotInTransferZoneBlock(UserContext userContext, MessageCollector messager, String inSlotName);

	/**
	 * To check if slotname provided refers to block of Grid type
	 * @param userContext
	 * @param messager
	 * @param inSlotName
	 * @return
	 */
	public Boolean isSlotInGridBlock(UserContext userContext, MessageCollector messager, String inSlotName);

	/**
	 * Given the block name, find out what x position we should use to create one container slot in
	 * Wheeled Yard View
	 * @param userContext
	 * @param messager
	 * @param inBlockName
	 * @param inEquipLength
	 * @param inYardInventoryView
	 * @param inIsPlanSurface
	 * @return
	 */
	public List<String> getWheeledYardSectionPositions(UserContext userContext,
			MessageCollector messager, String inBlockName, EquipBasicLengthEnum inEquipLength,
			Boolean inYardInventoryView, Boolean inIsPlanSurface);

	/**
	 * Gives the stack colIndex relative to linesPerSection
	 * In Wheeled Yard View, section has one stack and if the section is having lines > xpsViewInfo, there would be
	 * 2nd stack and so on..
	 * Assumption here is stackName is concatenated already to xpsViewInfo..i.e for e.g stackname is
	 * 25-CST4-L02-CLL
	 * @param userContext
	 * @param messager
	 * @param inStackName
	 * @return
	 */
	public Long getStackColIndex(UserContext userContext, MessageCollector messager, String inStackName);

	/**
	 * Given the list of stack name concatenated to xpsViewInfo,find out containers in the yard and return
	 * Map<Position, Map<containerGKey, ufv.ufvFlexString06>>
	 * @param userContext
	 * @param messager
	 * @param inStackNames - [48-CLL5-L01-CLL, 48-CLL7-L01-CLL, 48-T28-L01-CLL]
	 * @return - map of position to the matching containers in the yard
	 */
	public Map<String, Map<Serializable, String>> findUfvsByPositionForWheeledYardInv(UserContext userContext, MessageCollector messager, List<String> inStackNames);

	/**
	 * if inPositionName is 1.2.22.2
	 *If tracks exist, split the inPositionName by "."
	 *if length is 4, check track exist, if exist return yes.
	 * @param inPositionName
	 * @return
	 */
	public Boolean isValidTrackPosition(UserContext inUserContext, MessageCollector inMessager,  String inBlockName, String inPositionName);


	/**
	 * Check if track is relative
	 * @param userContext
	 * @param messager
	 * @param inTrackName
	 * @return
	 */
	public Boolean isTrackRelative(UserContext userContext, MessageCollector messager, final String inTrackName);

	/**
	 * Check if track already exists in rrTrack or xpsRailTrackExt
	 * @param userContext
	 * @param messager
	 * @param inTrackName
	 * @return
	 */
	public Boolean isTrackExist(UserContext userContext, MessageCollector messager, String inTrackName);

	/**
	 * See if we can find track slot for the xy pos given
	 * @param inUserContext
	 * @param inMessager
	 * @param point
	 * @param inRadius
	 * @return
	 */
	public List<String> getNearestRailTzSlot(UserContext inUserContext, MessageCollector inMessager, Point point, Serializable inRadius, List<String> inTrackSlotNames );

	/**
	 * Takes no filter beyond the context and collector. It returns strings for bollards that have
	 * a location.
	 */
	public List<String> getBollardsWithLocation(UserContext inUserContext, MessageCollector inMessager );
	/**
	 * Provide block structure type identifies if it passed grid, grounded, wheeled, transferZone.
	 * UnknownType if specified type is unknown identifier for structure.
	 * @param userContext
	 * @param inStructureType
	 */
	public String getBlockType(final UserContext userContext,final String inStructureType);

}
