/*
 * Builds fixed lookup tables that map container attribute values (lengths, heights, categories,
 * restow types, move stages and vessel profile bay roles) to hex color strings, each taken by
 * index from the palette list in the ContainerColorByPalette bean. The static initializer fetches
 * that bean and fills every table except the pod table once, when the class is first initialized,
 * so the bean must already be registered by then. getColors returns a read-only view of the table
 * chosen by an attribute name. getPodColor fills the pod table lazily, giving each new pod id the
 * next palette color in turn. The pod table and its index are the only state that changes after
 * initialization.
 */
package com.talbero.argo.util;

import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.RestowTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Maps container attribute values to colors taken from the ContainerColorByPalette bean.
public class ContainerColorByUtils {

    /**
     * Identifier under which this class is looked up as a bean; its static methods need no
     * instance.
     */
    public static final String BEAN_ID = "containerColorByUtils";
    
    /**
     * Palette shared by every table, where each entry is a fixed index into it. Reordering the
     * bean's list therefore recolors the attributes, and the list needs at least 40 entries
     * because index 39 is the highest index used.
     */
    private static final List<String> COLOR_PALETTE;

    /**
     * Next palette index for a pod id not yet seen; it is advanced and wrapped only inside the
     * synchronized getPodColor.
     */
    private static int pod_next_color_palette_index = 0;

    /**
     * Gray returned for a null pod id; it is never stored in the pod table.
     */
    private static final String POD_DEFAULT_COLOR = "#666666";
    /**
     * Fallback for the restow NONE entry when the through-category color is null.
     */
    private static final String CATEGORY_DEFAULT_COLOR = "#666666";


    /**
     * Keys are the strings returned by each enum's getKey, or the fixed bay role names for the
     * vessel profile, so callers must look up by those strings and not by the enum objects.
     */
    private static final Map<String, String> VESSEL_PROFILE_COLOR_MAP;
    private static final Map<String, String> BASIC_LENGTH_COLOR_MAP;
    private static final Map<String, String> NOM_LENGTH_COLOR_MAP;
    private static final Map<String, String> NOM_HEIGHT_COLOR_MAP;
    private static final Map<String, String> CATEGORY_COLOR_MAP;
    private static final Map<String, String> CATEGORY_RESTOW_COLOR_MAP;
    /**
     * Empty after initialization; it grows by one entry for each distinct pod id passed to
     * getPodColor and is not cleared by this class.
     */
    private static final Map<String, String> POD_COLOR_MAP;
    private static final Map<String, String> MOVE_STAGE_COLOR_MAP;


    static {
        // The lookup runs during class initialization. Any exception here, including one from a
        // missing bean or a failed cast, stops initialization, so every later use of the class
        // fails.
        ContainerColorByPalette paletteObj = (ContainerColorByPalette) PortalApplicationContext.getBean(ContainerColorByPalette.BEAN_ID);
        COLOR_PALETTE = paletteObj.getHexColors();

        VESSEL_PROFILE_COLOR_MAP = new HashMap<>();
		BASIC_LENGTH_COLOR_MAP = new HashMap<>();
        NOM_LENGTH_COLOR_MAP = new HashMap<>();
        NOM_HEIGHT_COLOR_MAP = new HashMap<>();
        CATEGORY_COLOR_MAP = new HashMap<>();
		CATEGORY_RESTOW_COLOR_MAP = new HashMap<>();
		POD_COLOR_MAP = new HashMap<>();
		MOVE_STAGE_COLOR_MAP = new HashMap<>();

		// Tables reuse palette indexes, so distinct values are not promised distinct colors;
		// BASIC20 takes index 4, the same color as NOM23 below.
		BASIC_LENGTH_COLOR_MAP.put(EquipBasicLengthEnum.BASIC20.getKey(), COLOR_PALETTE.get(4));
		BASIC_LENGTH_COLOR_MAP.put(EquipBasicLengthEnum.BASIC40.getKey(), COLOR_PALETTE.get(28));

		// Java reads integer literals with a leading zero as octal; 00 to 07 still equal 0 to 7,
		// and from 8 onward the zero is dropped because 08 and 09 would not compile.
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM05.getKey(), COLOR_PALETTE.get(00));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM10.getKey(), COLOR_PALETTE.get(01));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM20.getKey(), COLOR_PALETTE.get(02));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM22.getKey(), COLOR_PALETTE.get(03));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM23.getKey(), COLOR_PALETTE.get(04));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM25.getKey(), COLOR_PALETTE.get(05));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM26.getKey(), COLOR_PALETTE.get(06));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM32.getKey(), COLOR_PALETTE.get(07));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM40.getKey(), COLOR_PALETTE.get(8));
        NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM42.getKey(), COLOR_PALETTE.get(9));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM44.getKey(), COLOR_PALETTE.get(10));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM45.getKey(), COLOR_PALETTE.get(11));
		// NOM24 and the entries after it take indexes 12 to 19 in list order, so their colors
		// follow position in this list, not length order.
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM24.getKey(), COLOR_PALETTE.get(12));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM30.getKey(), COLOR_PALETTE.get(13));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM48.getKey(), COLOR_PALETTE.get(14));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM51.getKey(), COLOR_PALETTE.get(15));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM53.getKey(), COLOR_PALETTE.get(16));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM546.getKey(), COLOR_PALETTE.get(17));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOM60.getKey(), COLOR_PALETTE.get(18));
		NOM_LENGTH_COLOR_MAP.put(EquipNominalLengthEnum.NOMXX.getKey(), COLOR_PALETTE.get(19));

		// Heights collapse onto few colors: the first six keys share index 9, and the last four
		// share index 34.
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM130.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM116.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM114.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM106.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM102.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM10.getKey(), COLOR_PALETTE.get(9));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM96.getKey(), COLOR_PALETTE.get(14));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM91.getKey(), COLOR_PALETTE.get(06));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM90.getKey(), COLOR_PALETTE.get(06));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM86.getKey(), COLOR_PALETTE.get(30));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM80.getKey(), COLOR_PALETTE.get(11));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM76.getKey(), COLOR_PALETTE.get(35));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM49.getKey(), COLOR_PALETTE.get(34));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM43.getKey(), COLOR_PALETTE.get(34));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM40.getKey(), COLOR_PALETTE.get(34));
		NOM_HEIGHT_COLOR_MAP.put(EquipNominalHeightEnum.NOM21.getKey(), COLOR_PALETTE.get(34));

		// EXPORT, TRANSSHIP and STORAGE all map to index 25 and so look alike, while IMPORT reuses
		// index 19, the NOMXX length color.
		CATEGORY_COLOR_MAP.put(UnitCategoryEnum.EXPORT.getKey(), COLOR_PALETTE.get(25));
        CATEGORY_COLOR_MAP.put(UnitCategoryEnum.TRANSSHIP.getKey(), COLOR_PALETTE.get(25));
		CATEGORY_COLOR_MAP.put(UnitCategoryEnum.STORAGE.getKey(), COLOR_PALETTE.get(25));
        CATEGORY_COLOR_MAP.put(UnitCategoryEnum.IMPORT.getKey(), COLOR_PALETTE.get(19));
        CATEGORY_COLOR_MAP.put(UnitCategoryEnum.THROUGH.getKey(), COLOR_PALETTE.get(31));

		String throughHexColor = CATEGORY_COLOR_MAP.get(UnitCategoryEnum.THROUGH.getKey()); // this could occasionally be null
		// The NONE restow entry copies the THROUGH category color, so an unrestowed through unit
		// looks like any other through unit; a null lookup falls back to the default gray so NONE
		// never maps to null.
		if (throughHexColor == null) {
			throughHexColor = CATEGORY_DEFAULT_COLOR;
		}
		CATEGORY_RESTOW_COLOR_MAP.put(RestowTypeEnum.NONE.getKey(), throughHexColor);
        // SHIFT and RESTOW share index 6, separate from NONE, so any restow stands out from plain
        // through units.
        CATEGORY_RESTOW_COLOR_MAP.put(RestowTypeEnum.SHIFT.getKey(), COLOR_PALETTE.get(6));
		CATEGORY_RESTOW_COLOR_MAP.put(RestowTypeEnum.RESTOW.getKey(), COLOR_PALETTE.get(6));

		// NONE, PLANNED, FETCH_UNDERWAY and CARRY_READY share index 31; the carry stages use 36,
		// PUT_UNDERWAY uses 34, and both completion stages use 25.
		MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.NONE.getKey(), COLOR_PALETTE.get(31));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.PLANNED.getKey(), COLOR_PALETTE.get(31));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.FETCH_UNDERWAY.getKey(), COLOR_PALETTE.get(31));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.CARRY_UNDERWAY.getKey(), COLOR_PALETTE.get(36));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.COMPLETE.getKey(), COLOR_PALETTE.get(25));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.PUT_COMPLETE.getKey(), COLOR_PALETTE.get(25));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.PUT_UNDERWAY.getKey(), COLOR_PALETTE.get(34));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.CARRY_COMPLETE.getKey(), COLOR_PALETTE.get(36));
        MOVE_STAGE_COLOR_MAP.put(WiMoveStageEnum.CARRY_READY.getKey(), COLOR_PALETTE.get(31));

		// Keys here are literal bay role names rather than enum keys; indexes 37 to 39 are the
		// highest palette positions used.
		VESSEL_PROFILE_COLOR_MAP.put("currentBayColor", COLOR_PALETTE.get(37));
		VESSEL_PROFILE_COLOR_MAP.put("nextBayColor", COLOR_PALETTE.get(38));
		VESSEL_PROFILE_COLOR_MAP.put("remainingBaysColor", COLOR_PALETTE.get(39));
	}


    /**
     * Returns an unmodifiable map of attribute values to hex colors for the given color attribute,
     * or null if the attribute is not known.
     */
	public static Map<String, String> getColors(@NotNull UserContext inUserContext,
	                                            @NotNull MessageCollector inMessageCollector,
	                                            @NotNull String inColorAttribute) {
		// Matching is exact and case-sensitive. Any other name, such as "Category", falls through
		// to null, so callers must check the result.
		if ("vesselProfile".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(VESSEL_PROFILE_COLOR_MAP);
		} else if ("basicLength".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(BASIC_LENGTH_COLOR_MAP);
		} else if ("nominalLength".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(NOM_LENGTH_COLOR_MAP);
		} else if ("nominalHeight".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(NOM_HEIGHT_COLOR_MAP);
		} else if ("category".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(CATEGORY_COLOR_MAP);
		} else if ("through".equals(inColorAttribute)) {
			// The "through" attribute returns the restow table, keyed by restow type rather than
			// by unit category.
			return Collections.unmodifiableMap(CATEGORY_RESTOW_COLOR_MAP);

		} else if ("pod".equals(inColorAttribute)) {
			// The view is live, so pods colored later by getPodColor appear in a map returned
			// earlier; before any such call it is empty.
			return Collections.unmodifiableMap(POD_COLOR_MAP);
		} else if  ("moveStage".equals(inColorAttribute)) {
			return Collections.unmodifiableMap(MOVE_STAGE_COLOR_MAP);
		}
		return null;
    }

	/**
	 * Get a pallette color associated with the unit's pod.  If null, return the "unassigned" POD_DEFAULT_COLOR.
	 * If the pod exists in the global map, then return it's associated color.  If we haven't seen it before,
	 * get the next color from the palette and create a map entry for that pod.  Palette colors are assigned
	 * round robin, starting over at the first color when the palette is exhausted.
	 *
	 * @param inPodId the pod id, or null
	 * @return the hex color of the pod
	 */
	@NotNull
	public static synchronized String getPodColor(@Nullable String inPodId){
		// A null id returns the gray default without touching the table or the index, so it uses
		// no palette slot.
		if (inPodId == null) {
			return POD_DEFAULT_COLOR;
		}
		String podHexColor = POD_COLOR_MAP.get(inPodId);
		// Because the method is synchronized, the lookup, the insert and the index advance happen
		// together, so two threads asking for the same new pod cannot both take a slot.
		if (podHexColor == null) {
			podHexColor = COLOR_PALETTE.get(pod_next_color_palette_index);
			POD_COLOR_MAP.put(inPodId, podHexColor);

			pod_next_color_palette_index++;
			// Wrap example: with a 40-color palette, the 40th new pod takes index 39 and the index
			// resets to 0, so the 41st new pod gets the same color as the first.
			if (pod_next_color_palette_index >= COLOR_PALETTE.size()) {
				pod_next_color_palette_index = 0;
			}
        }
		return podHexColor;
	}
}
