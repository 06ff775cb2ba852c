package com.talbero.framework.ulc.util;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.IPresentationUtils;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCTable;

import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ULCFrameworkUtils implements IPresentationUtils {

	@Override
	public Object getFirstChildByName(final Object inParent, final String inChildName) {
		if (inParent == null) {
			return null;
		}
		if (inChildName == null) {
			return null;
		}
		// Any parent that is not a ULCComponent yields null rather than an exception.
		if (inParent instanceof ULCComponent) {
			return getFirstChildByName((ULCComponent) inParent, inChildName);
		}
		return null;
	}

	/**
	 * Finds and returns first child in the Hierarchy tree with given name.
	 *
	 * @param inParent    - root component of hierarchy tree.
	 * @param inChildName - name of the child to be found.
	 * @return ULCComponent, corresponding to a component with given name.
	 */
	@Nullable
	public static ULCComponent getFirstChildByName(final ULCComponent inParent, final String inChildName) {
		if (inChildName == null) {
			return null;
		}
		if (inParent == null) {
			return null;
		}
		// Depth-first, parent before children, children in getComponents order; the first match
		// wins.
		if (StringUtils.equals(inParent.getName(), inChildName)) {
			return inParent;
		}
		// A table can match by its own name, but its children are never searched.
		if (inParent instanceof ULCTable) {
			return null;
		}
		if (!(inParent instanceof ULCContainer)) {
			return null;
		}

		for (ULCComponent child : ((ULCContainer) inParent).getComponents()) {
			ULCComponent component = getFirstChildByName(child, inChildName);
			if (component != null) {
				return component;
			}
		}
		return null;
	}

	/**
	 * Returns the ULC representation of the Java Rounding mode as an int code.
	 * @param inRoundingMode Java rounding mode.
	 * @return The code of the ULC Rounding mode.
	 */
	public static int getULCRoundingMode(@NotNull RoundingMode inRoundingMode) {
		// The codes equal the RoundingMode ordinals and the BigDecimal ROUND_* constants. A null
		// argument throws NullPointerException here.
		switch(inRoundingMode) {
			case UP:
				return 0;
			case DOWN:
				return 1;
			case CEILING:
				return 2;
			case FLOOR:
				return 3;
			case HALF_UP:
				return 4;
			case HALF_DOWN:
				return 5;
			case HALF_EVEN:
				return 6;
			case UNNECESSARY:
				return 7;
			// Unreachable for the eight current RoundingMode constants.
			default:
				throw new IllegalArgumentException("argument out of range");
		}
	}

	@Nullable
	public static IconId getCommandIconId(@NotNull IBaseCommand inCommand) {
		IconId iconID = null;
		String iconPath = inCommand.getIconId();
		// Only a non-empty path missing from IconFactory gives null; an empty or null path still
		// goes to IconId.getInstance.
		if (StringUtils.isNotEmpty(iconPath) && !IconFactory.containsIcon(iconPath)) {
			LOGGER.warn("The icon " + iconPath + " could not be found in the IconFactory and will not be added to the menu item (userActionId= "
					+ inCommand.getUserAction() + " in the gadget.");
		} else {
			iconID = IconId.getInstance(iconPath);
		}
		return iconID;
	}

	private static final Logger LOGGER = Logger.getLogger(ULCFrameworkUtils.class);
}
