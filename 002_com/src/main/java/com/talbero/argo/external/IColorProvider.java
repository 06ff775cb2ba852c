/*
 * Typed color lookups layered over IColorProviderBase's generic getColors map. The attribute-name
 * constants are passed as the inColor argument to select which map getColors returns. Each typed
 * getter returns a non-null hex string, with nullable key arguments handled by returning a
 * default. Extensions implement only the base interface; the typed getters interpret the returned
 * maps.
 */
package com.talbero.argo.external;

import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.RestowTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementations also supply getColors, and the typed getters are expected to build on it.
 */
public interface IColorProvider extends IColorProviderBase {

  String BEAN_ID = "colorProvider";

  /**
   * Attribute name selecting the vessel profile map; unlike the other maps, its keys are the
   * bay-color names below, not enum keys.
   */
  String VESSEL_PROFILE = "vesselProfile";
  /**
   * Keys inside the vessel profile map, passed as inVesselProfileBayColor to
   * getVesselProfileColor.
   */
  String CURRENT_BAY_COLOR = "currentBayColor";
  String NEXT_BAY_COLOR = "nextBayColor";
  String REMAINING_BAYS_COLOR = "remainingBaysColor";

  /**
   * Attribute names whose maps are keyed by the getKey() value of the matching enum argument.
   */
  String BASIC_LENGTH = "basicLength";
  String NOMINAL_LENGTH = "nominalLength";
  String NOMINAL_HEIGHT = "nominalHeight";
  /**
   * The pod map is keyed by the raw pod id string rather than an enum key.
   */
  String POD = "pod";
  /**
   * Category map, keyed by unit category keys and used for every category except THROUGH.
   */
  String CATEGORY = "category";
  /**
   * Map keyed by restow type keys, read only for units whose category is THROUGH.
   */
  String THROUGH = "through";
  String MOVE_STAGE= "moveStage";

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getVesselProfileColor(@NotNull UserContext inUserContext,
                                         @NotNull MessageCollector inMessageCollector,
                                         @NotNull String inVesselProfileBayColor);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getBasicLengthColor(@NotNull UserContext inUserContext,
                                         @NotNull MessageCollector inMessageCollector,
                                         @Nullable EquipBasicLengthEnum inBasicLength);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getNomLengthColor(@NotNull UserContext inUserContext,
                                               @NotNull MessageCollector inMessageCollector,
                                               @Nullable EquipNominalLengthEnum inNomLength);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getNomHeightColor(@NotNull UserContext inUserContext,
                                               @NotNull MessageCollector inMessageCollector,
                                               @Nullable EquipNominalHeightEnum inNomHeight);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getMoveStageColor(UserContext inUserContext,
                           MessageCollector inMessageCollector,
                           WiMoveStageEnum inMoveStage);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getCategoryColor(@NotNull UserContext inUserContext,
                                         @NotNull MessageCollector inMessageCollector,
                                         @Nullable UnitCategoryEnum inCategory,
                                         @Nullable RestowTypeEnum inRestowTypeEnum);

  /**
   * Get properties defined in color provider code extension
   */
  @NotNull
  String getPodColor(@NotNull UserContext inUserContext,
                                   @NotNull MessageCollector inMessageCollector,
                                   @Nullable String inPodId);
}
