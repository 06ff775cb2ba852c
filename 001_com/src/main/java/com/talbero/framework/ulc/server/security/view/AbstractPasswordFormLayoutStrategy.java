/*
 * Builds the shared password-change layout: a column of help lines describing the active password
 * rules, placed above the current-password and new-password fields. Subclasses call
 * createPasswordPane from their own layout. It calls addPasswordHelp, which reads each rule's
 * configured value for the current user and hands it to addPasswordPolicyHelp, which adds a
 * numbered line only when that value is positive. A current ULC request context must exist when
 * the pane is built, since the user context is taken from it.
 */
package com.talbero.framework.ulc.server.security.view;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCLabel;

import java.util.Map;

/**
 * This class has common layout code that can be used by security forms that relate to
 * password changing.
 */
public abstract class AbstractPasswordFormLayoutStrategy extends NullSafeLayoutStrategy {

	/**
	 * Returns a top/bottom panel. The top wraps the help column, placed WEST in a border pane so
	 * it stays left-aligned, and the bottom holds the two password fields taken from
	 * inOrderedFormWidgets.
	 */
	protected AbstractLayoutPanel createPasswordPane(Map inOrderedFormWidgets) {
		// First the password text area
		ULCBoxPane passwordPane = new ULCBoxPane(true);
		// The help lines are added before the box pane is wrapped, so the pane is complete when it
		// reaches the border layout.
		addPasswordHelp(passwordPane);
		ULCBorderLayoutPane borderPane = new ULCBorderLayoutPane();
		borderPane.add(passwordPane, ULCBorderLayoutPane.WEST);
		MultipleFieldLayoutPanel subPanel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
		subPanel.addFieldAndLabel(SecurityBizMetafield.BUSER_CURRENT_PASSWORD);
		subPanel.addFieldAndLabel(SecurityBizMetafield.BUSER_NEW_PASSWORD);

		TopBottomLayoutPanel topBottomPanel = new TopBottomLayoutPanel();
		ComponentWrapperLayoutPanel topPanel = new ComponentWrapperLayoutPanel(borderPane);
		topBottomPanel.setTopPanel(topPanel);
		topBottomPanel.setBottomPanel(subPanel);

		return topBottomPanel;
	}

	/**
	 * Adds help for setting password parts
	 *
	 * @param inOutPane target pane
	 */
	private static void addPasswordHelp(ULCBoxPane inOutPane) {
		// The user context is fetched once and passed to every rule line, so all configured values
		// are resolved for the same user.
		UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		String helpString = ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__PASSWORD_HINT);
		inOutPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel(helpString));

		// initialize from security config
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LENGTH, SecurityGuiPropertyKeys.LABEL__PASSWORD_LEGNTH_HINT, 1);
		// Each rule has a fixed row number, so a disabled rule leaves a gap. For example, a
		// minimum length of 8 and zero required numerics shows line "1." and then, if upper case
		// is required, line "3.".
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_NUMERIC, SecurityPropertyKeys.SECURITY__PASSWORD_NUMERIC_VIOLATION, 2);
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_UPPER_CASE, SecurityPropertyKeys.SECURITY__PASSWORD_UPPER_CASE_VIOLATION, 3);
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LOWER_CASE, SecurityPropertyKeys.SECURITY__PASSWORD_LOWER_CASE_VIOLATION, 4);
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER, SecurityPropertyKeys.SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION, 5);
		// The no-recycle count is treated like the other rules: it is shown only when positive and
		// is numbered 6.
		addPasswordPolicyHelp(userContext, inOutPane, FrameworkConfig.PASSWORD_NO_RECYLCE_COUNT, SecurityPropertyKeys.SECURITY__PASSWORD_RECYCLE_NOT_ALLOWED, 6);

		// adding empty label provides padding at the end when required
		inOutPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel());
	}

	/**
	 * Adds a single help line
	 */
	private static void addPasswordPolicyHelp(UserContext inUserContext, ULCBoxPane inOutPane, LongConfig inConfig, PropertyKey inKey, int inRowId) {
		// Despite the variable name, this holds the value of whichever rule inConfig refers to.
		long requiredNumericChars = inConfig.getValue(inUserContext);
		// A zero or negative value means the rule is inactive, so no line is added.
		if (requiredNumericChars > 0) {
			// For row 2, the prefix is "2." followed by spaces, and the translated text gets the
			// configured value as its single parameter.
			String numberLabel = inRowId + ".   ";
			String refCodeHint = numberLabel + ViewHelper.getTranslation(inKey, new Object[]{requiredNumericChars});
			inOutPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel(refCodeHint));
		}
	}
}
