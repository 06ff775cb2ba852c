package com.talbero.argo.util;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.UserContext;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class CarrierVisibilitySetting {

	private static final String[] PROPOGATE_SETTINGS = {"PLAN_SAVE", "PLANS", "MOVES"};
	private static final String[] PROPOGATE_PLANS_SETTINGS = {"PLAN_SAVE", "PLANS"};

	/**
	 * @return true if vessel visibility setting allows propagation of plan saves, plans or moves.
	 */
	public static boolean shouldPropagate() {
		// indexOfAny returns the lowest index at which any listed name occurs in the setting, or
		// -1 if none is found or the setting is null. Requiring 0 means the setting must start
		// with PLAN_SAVE, PLANS or MOVES, so a null or unmatched setting gives false.
		return StringUtils.indexOfAny(getVesselVisibilitySetting(), PROPOGATE_SETTINGS) == 0;
	}
	
	/**
	 * @return true if vessel visibility setting allows propagation of plan saves, plans or moves, uses inUserContext.
	 */
	public static boolean shouldPropagate(@NotNull UserContext inUserContext) {
		return StringUtils.indexOfAny(getVesselVisibilitySetting(inUserContext), PROPOGATE_SETTINGS) == 0;
	}

	/**
	 * @return true if vessel visibility setting allows propagation of plans and plan saving.
	 */
	public static boolean shouldPropagatePlansOrPlanSave() {
		// This is the same prefix test as shouldPropagate, but a setting of MOVES does not match
		// here.
		return StringUtils.indexOfAny(getVesselVisibilitySetting(), PROPOGATE_PLANS_SETTINGS) == 0;
	}
	
	/**
	 * @return true if vessel visibility setting allows propagation of plans and plan saving. uses inUserContext.
	 */
	public static boolean shouldPropagatePlansOrPlanSave(@NotNull UserContext inUserContext) {
		return StringUtils.indexOfAny(getVesselVisibilitySetting(inUserContext), PROPOGATE_PLANS_SETTINGS) == 0;
	}
	

	/**
	 * @return true if vessel visibility setting allows propagation of plans.
	 */
	public static boolean shouldPropagatePlans() {
		return validateSetting("PLANS");
	}

	/**
	 * @return true if vessel visibility setting allows propagation of moves.
	 */
	public static boolean shouldPropagateMoves() {
		return validateSetting("MOVES");
	}

	/**
	 * @return true if vessel visibility setting allows propagation of moves, uses inUserContext. 
	 */
	public static boolean shouldPropagateMoves(@NotNull UserContext inUserContext) {
		return validateSetting("MOVES", inUserContext);
	}
	
	/**
	 * @return true if vessel visibility settings allows propagation of plan saves.
	 */
	public static boolean shouldPropagatePlanSave() {
		return validateSetting("PLAN_SAVE");
	}

	/**
	 * This needs an exact match, so a setting that only starts with inSetting gives false, and so
	 * does a null setting.
	 */
	private static boolean validateSetting(String inSetting) {
		return Objects.equals(getVesselVisibilitySetting(), inSetting);
	}

	private static boolean validateSetting(String inSetting, @NotNull UserContext inUserContext) {
        return Objects.equals(getVesselVisibilitySetting(inUserContext), inSetting);
    }

	public static String getVesselVisibilitySetting() {
		// This reads the setting for the calling thread's user context.
		String[] selectedValue = ArgoConfig.MULTI_FACILITY_VESSEL_VISIBILITY.getSettings(ContextHelper.getThreadUserContext());
		// Only the first configured value counts. A null or empty result gives null, which every
		// check above treats as no propagation.
		return selectedValue != null && selectedValue.length != 0 ? selectedValue[0] : null ;
	}

	public static String getVesselVisibilitySetting(@NotNull UserContext inUserContext) {
		String[] selectedValue = ArgoConfig.MULTI_FACILITY_VESSEL_VISIBILITY.getSettings(inUserContext);
		return selectedValue != null && selectedValue.length != 0 ? selectedValue[0] : null ;
	}
}
