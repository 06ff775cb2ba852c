/*
 * Picks hex display colors for vessel bays and container attributes (basic length, nominal length
 * and height, move stage, category, pod). Each typed getter passes an attribute name from
 * IColorProvider to getColors. getColors asks for a library code extension named
 * ColorProviderCodeExtension, checks every color that extension returns against a hex pattern, and
 * otherwise uses ContainerColorByUtils. The getter then looks up its key in the map and falls back
 * to a per-attribute default. Each getColors call rewrites _codeExtensionPresent, and getPodColor
 * reads that flag right after its own getColors call.
 */
package com.talbero.argo.external;

import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.RestowTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.argo.util.ContainerColorByUtils;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColorProvider implements IColorProvider {
  /**
   * Name of the library extension that getColors looks up; the same text appears in the debug
   * message when the lookup fails.
   */
  private static String COLOR_PROVIDER_EXTENSION_NAME = "ColorProviderCodeExtension";

  private static final Logger LOGGER = Logger.getLogger(ColorProvider.class);

  /**
   * Public, and returned by getVesselProfileColor only when neither the first map nor the
   * ContainerColorByUtils map has the requested bay key.
   */
  public static final String DEFAULT_VESSEL_BAY_COLOR = "#666666";
  private static final String BASIC_LENGTH_DEFAULT_COLOR = "#666666";
  private static final String NOMINAL_LENGTH_DEFAULT_COLOR = "#666666";
  /**
   * The only default that differs from "#666666".
   */
  private static final String NOMINAL_HEIGHT_DEFAULT_COLOR = "#d6f090";
  private static final String POD_DEFAULT_COLOR = "#666666";
  private static final String MOVE_STAGE_DEFAULT_COLOR = "#666666";
  private static final String CATEGORY_DEFAULT_COLOR = "#666666";

  /**
   * Source of the built-in colors, used when no extension is found and also directly by
   * getVesselProfileColor and getPodColor.
   */
  private ContainerColorByUtils _containerColorByUtils;
  /**
   * Records whether the latest getColors call on this instance was answered by the extension;
   * getPodColor depends on it being set by the call made just before the check.
   */
  private Boolean _codeExtensionPresent = false;

  /**
   * Takes the "containerColorByUtils" bean from the portal application context; the other
   * constructor lets callers such as tests pass their own instance.
   */
  public ColorProvider() {
    this((ContainerColorByUtils) PortalApplicationContext.getBean("containerColorByUtils"));
  }

  public ColorProvider(ContainerColorByUtils inContainerColorByUtils) {
    this._containerColorByUtils = inContainerColorByUtils;
  }

  private ContainerColorByUtils getContainerColorByUtils() {
    return this._containerColorByUtils;
  }

  public void setContainerColorByUtils(ContainerColorByUtils inContainerColorByUtils) {
    this._containerColorByUtils = inContainerColorByUtils;
  }

  /**
   * Returns the map for one attribute name. With an extension, its map is returned as-is after
   * validation and may be null. Without one, the ContainerColorByUtils map is returned
   * unvalidated.
   */
  public Map<String, String> getColors(UserContext inUserContext, MessageCollector inMessageCollector, String inColorAttribute){
    Map<String, String> colorProvider = new LinkedHashMap<String, String>();

    IColorProviderBase colorProviderExtension = null;
    // A BizViolation during lookup is only logged at debug level and leaves the extension null, so
    // the call falls back to the built-in colors.
    try {
      colorProviderExtension = getColorProviderCodeExtension(inUserContext);
    } catch (BizViolation bve) {
      LOGGER.debug("Error creating " + COLOR_PROVIDER_EXTENSION_NAME);
    }

    if (colorProviderExtension != null) {
      _codeExtensionPresent = true;
      // The extension's result replaces the empty LinkedHashMap; if it is null, validation is
      // skipped and null is returned, while the flag stays true.
      colorProvider = colorProviderExtension.getColors(inUserContext, inMessageCollector, inColorAttribute);

      if (colorProvider != null) {
        // Accepts "#" followed by exactly 6 or 3 hex digits in either case, so "#add8e6" and
        // "#ABC" pass while "add8e6" or "#abcd" fail.
        String hexPattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
        Pattern pattern = Pattern.compile(hexPattern);
        for (Map.Entry<String, String> color: colorProvider.entrySet()) {
          String colorHexValue = color.getValue();
          Matcher matcher = pattern.matcher(colorHexValue);
          if (!matcher.matches()) {
            // The first bad entry aborts the whole call with a BizFailure, so no partially valid
            // map reaches the caller.
            throw BizFailure.create("Invalid hex color pattern " + colorHexValue + " for "  + color.getKey() + " for attribute " + inColorAttribute + " in the ColorProvider code extension.");
          }
        }
      }
    } else {
      colorProvider = getContainerColorByUtils().getColors(inUserContext, inMessageCollector, inColorAttribute);
      _codeExtensionPresent = false;
    }
    return colorProvider;
  }

  @Nullable
  private IColorProviderBase getColorProviderCodeExtension(UserContext inInUserContext) throws BizViolation {
    return (IColorProviderBase) ExtensionUtils.getLibrary(inInUserContext, COLOR_PROVIDER_EXTENSION_NAME);
  }

  @NotNull
  public String getVesselProfileColor(@NotNull UserContext  inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @NotNull String  inVesselProfileBayColor) {

    // Two-stage lookup: first the map from getColors, then the ContainerColorByUtils map directly.
    // A bay key missing from the extension's map, or a null map from the extension, still gets the
    // built-in color before the constant default applies.
    Map<String, String> vesselProfileColorMap = getColors(inUserContext, inMessageCollector, VESSEL_PROFILE);
    if (vesselProfileColorMap != null && !vesselProfileColorMap.isEmpty() && vesselProfileColorMap.containsKey(inVesselProfileBayColor)) {
      return vesselProfileColorMap.get(inVesselProfileBayColor);
    }

    vesselProfileColorMap = getContainerColorByUtils().getColors(inUserContext, inMessageCollector, VESSEL_PROFILE);
    if (vesselProfileColorMap != null && vesselProfileColorMap.containsKey(inVesselProfileBayColor)) {
      return vesselProfileColorMap.get(inVesselProfileBayColor);
    }
    return DEFAULT_VESSEL_BAY_COLOR;
  }

  @NotNull
  public String getBasicLengthColor(@NotNull UserContext inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @Nullable EquipBasicLengthEnum inBasicLength) {

    // A null length returns the default before getColors runs, so no extension lookup happens.
    if (inBasicLength == null) {
      return BASIC_LENGTH_DEFAULT_COLOR;
    }

    // Looked up by the enum's getKey(). A null or empty map, or a missing key, gives the default.
    // Unlike the vessel profile, there is no second try against ContainerColorByUtils.
    Map<String, String>  basicLengthColorMap = getColors(inUserContext, inMessageCollector, BASIC_LENGTH);
    if (basicLengthColorMap != null && !basicLengthColorMap.isEmpty()) {
      String basicHexColor = basicLengthColorMap.get(inBasicLength.getKey());
      if (basicHexColor == null) {
        return BASIC_LENGTH_DEFAULT_COLOR;
      }
      return basicHexColor;
    }
    return BASIC_LENGTH_DEFAULT_COLOR;
  }

  @NotNull
  public String getNomLengthColor(@NotNull UserContext inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @Nullable EquipNominalLengthEnum inNomLength) {

    if (inNomLength == null) {
      return NOMINAL_LENGTH_DEFAULT_COLOR;
    }

    // Same lookup as basic length, keyed by the nominal length enum's getKey().
    Map<String, String> nomLengthColorMap = getColors(inUserContext, inMessageCollector, NOMINAL_LENGTH);
    if (nomLengthColorMap != null && !nomLengthColorMap.isEmpty()) {
      String nomLengthHexColor = nomLengthColorMap.get(inNomLength.getKey());
      if (nomLengthHexColor == null) {
        return NOMINAL_LENGTH_DEFAULT_COLOR;
      }
      return nomLengthHexColor;
    }
    return NOMINAL_LENGTH_DEFAULT_COLOR;
  }

  @NotNull
  public String getNomHeightColor(@NotNull UserContext inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @Nullable EquipNominalHeightEnum inNomHeight) {

    if (inNomHeight == null) {
      return NOMINAL_HEIGHT_DEFAULT_COLOR;
    }

    // Same lookup keyed by the nominal height key; the fallback here is "#d6f090", not the grey
    // used elsewhere.
    Map<String, String> nomHeightColorMap = getColors(inUserContext, inMessageCollector, NOMINAL_HEIGHT);
    if (nomHeightColorMap != null && !nomHeightColorMap.isEmpty()) {
      String nomLengthHexColor = nomHeightColorMap.get(inNomHeight.getKey());
      if (nomLengthHexColor == null) {
        return NOMINAL_HEIGHT_DEFAULT_COLOR;
      }
      return nomLengthHexColor;
    }
    return NOMINAL_HEIGHT_DEFAULT_COLOR;
  }

  @NotNull
  public String getMoveStageColor (UserContext inUserContext, MessageCollector inMessageCollector, WiMoveStageEnum inMoveStage) {
    // Null stage returns the default without consulting any map.
    if (inMoveStage == null) {
      return MOVE_STAGE_DEFAULT_COLOR;
    }

    Map<String, String> moveStageColorMap = getColors(inUserContext, inMessageCollector, MOVE_STAGE);
    if (moveStageColorMap != null && !moveStageColorMap.isEmpty()) {
      String moveStageHexColor = moveStageColorMap.get(inMoveStage.getKey());
      if (moveStageHexColor == null) {
        return MOVE_STAGE_DEFAULT_COLOR;
      }
      return moveStageHexColor;
    }
    return MOVE_STAGE_DEFAULT_COLOR;
  }

  @NotNull
  public String getCategoryColor(@NotNull UserContext inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @Nullable UnitCategoryEnum inCategory,
      @Nullable RestowTypeEnum inRestow) {

    if (inCategory == null) {
      return CATEGORY_DEFAULT_COLOR;
    }

    // The category map is fetched first even for THROUGH units; if it is null or empty, the
    // default is returned before the restow branch is reached.
    Map<String, String> categoryColorMap = getColors(inUserContext, inMessageCollector, CATEGORY);
    if (categoryColorMap != null && !categoryColorMap.isEmpty()) {

      // THROUGH units are colored by restow type from the separate THROUGH map. For example,
      // THROUGH with SHIFT calls getColors a second time and reads SHIFT's key there, while a null
      // restow type gives the default.
      if (Objects.equals(inCategory, UnitCategoryEnum.THROUGH)) {
        if (inRestow == null) {
          return CATEGORY_DEFAULT_COLOR;
        }
        Map<String, String> restowCategoryColorMap = getColors(inUserContext, inMessageCollector, THROUGH);
        String restowHexColor = restowCategoryColorMap == null ? null : restowCategoryColorMap.get(inRestow.getKey());
        if (restowHexColor == null) {
          return CATEGORY_DEFAULT_COLOR;
        }
        return restowHexColor;
      }

      // Every category other than THROUGH uses its own key in the category map, and the restow
      // argument is ignored.
      String categoryHexColor = categoryColorMap.get(inCategory.getKey());
      if (categoryHexColor == null) {
        return CATEGORY_DEFAULT_COLOR;
      }
      return categoryHexColor;
    }
    return CATEGORY_DEFAULT_COLOR;
  }

  @NotNull
  public String getPodColor(@NotNull UserContext inUserContext,
      @NotNull MessageCollector inMessageCollector,
      @Nullable String inPodId) {

    if (inPodId == null) {
      return POD_DEFAULT_COLOR;
    }

    Map<String, String> podColorMap = getColors(inUserContext, inMessageCollector, POD);
    // The pod map is used only when the getColors call just made was answered by the extension and
    // returned entries. Then a pod id not in it gets "#666666" rather than the built-in color.
    // Otherwise, including an extension returning null or empty, ContainerColorByUtils computes
    // the color from the pod id.
    if (_codeExtensionPresent && podColorMap != null && !podColorMap.isEmpty()) {
      if (podColorMap.containsKey(inPodId)) {
        return podColorMap.get(inPodId);
      } else {
        return POD_DEFAULT_COLOR;
      }
    } else {
      return getContainerColorByUtils().getPodColor(inPodId);
    }
  }

}
