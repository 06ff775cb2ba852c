package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCAnimatedContentPane;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCSeparator;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;

import java.util.List;

public final class AboutCommand implements ICommand {

	private final PropertyKey _copyright;
	private List _developerNames;
	/**
	 * Icon shown at the top of the Navis-style dialog; both constructors set the same default, and
	 * setLoginImagePath can replace it before execute runs.
	 */
	private IconId _loginImage;

	public AboutCommand() {
		_copyright = FrameworkUiPropertyKeys.LABEL__COPYRIGHT;
		_loginImage = FrameworkIcons.SPARCS_N4_LOGIN_NAVIS_226x118_NORMAL;
	}
	public AboutCommand(PropertyKey inMessage) {
		_copyright = inMessage;
		_loginImage = FrameworkIcons.SPARCS_N4_LOGIN_NAVIS_226x118_NORMAL;
	}

	@Deprecated
	public void setDeveloperNames(List inDeveloperNames) {
		_developerNames = inDeveloperNames;
	}

	@Override
	public void execute() {
		// The same look-and-feel check runs again inside createLabel and createUlcAboutPane, so in
		// this branch labels are white and the richer version pane is used.
		if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
			ULCBoxPane content = new ULCBoxPane(true); // vertical layout
			// LOGIN IMAGE
			content.add(ULCBoxPane.BOX_CENTER_CENTER, new ULCLabel(_loginImage.getIcon()));
			// EMPTY SPACE
			content.add(ULCBoxPane.BOX_CENTER_CENTER, ULCFiller.createVerticalStrut(105));
			// COPYRIGHT INFO
			String text = ViewHelper.getTranslation(_copyright, new Object[]{getCopyRightYearMessage(FrameworkUiPropertyKeys.LABEL_COPYRIGHT_YEAR)});
			content.add(ULCBoxPane.BOX_CENTER_CENTER, createLabel(text));
			// This strut and the next one are added back to back, giving a 40-unit vertical gap
			// before the third-party heading.
			content.add(ULCBoxPane.BOX_CENTER_CENTER, ULCFiller.createVerticalStrut(20));
			// EMPTY SPACE
			content.add(ULCBoxPane.BOX_CENTER_CENTER, ULCFiller.createVerticalStrut(20));
			// THIRD PARTY SOFTWARE
			content.add(ULCBoxPane.BOX_CENTER_CENTER, createBoldLabel("Third Party Software"));
			content.add(ULCBoxPane.BOX_CENTER_CENTER, ULCFiller.createVerticalStrut(10));
			content.add(ULCBoxPane.BOX_CENTER_CENTER, createUlcAboutPane());
			content.add(ULCBoxPane.BOX_CENTER_CENTER, ULCFiller.createVerticalStrut(10));
			content.add(ULCBoxPane.BOX_CENTER_CENTER, createMuleAboutPane());
			// Preferred size 350x250, start delay 1000 and speed factor 2.0 are passed straight to
			// the animated pane; its units and timing are defined there.
			ULCAnimatedContentPane animatedContentPane = new ULCAnimatedContentPane(content);
			animatedContentPane.setPreferredSize(new Dimension(350, 250));
			animatedContentPane.setStartDelay(1000);
			animatedContentPane.setSpeedFactor(2.0d);
			// createOverlayDialog lays the animated pane into its own content pane, so it is
			// removed here before being re-parented into the background pane built next.
			ULCCarinaDialog dialog = ViewHelper.createOverlayDialog(animatedContentPane, FrameworkUiPropertyKeys.MENU__ABOUT);
			// first undo the automatic layout of the created dialog
			dialog.getContentPane().remove(animatedContentPane);
			// set the background composite onto the dialog
			ULCContainer contentPane = createBackgroundPane(animatedContentPane);
			// The dialog's original content-pane border is copied so the replacement pane keeps
			// the same framing.
			contentPane.setBorder(dialog.getContentPane().getBorder());
			dialog.setContentPane(contentPane);
			dialog.setResizable(false);
			// The animation is started only after the dialog is shown.
			dialog.setVisible(true);
			// start the animation
			animatedContentPane.startAnimation();
		} else {
			ULCLabel messageLabel = createLabel(ViewHelper.getTranslation(_copyright, new Object[]{getCopyRightYearMessage(FrameworkUiPropertyKeys.LABEL_COPYRIGHT_YEAR)}));

			ULCLabel navisIconLabel = new ULCLabel(FrameworkIcons.POWERED_BY_NAVIS_89x29_NORMAL.getIcon());
			PropertyKey title = FrameworkUiPropertyKeys.MENU__ABOUT;

			ULCBoxPane panel = new ULCBoxPane(1, 3);
			panel.add(navisIconLabel);
			panel.add(messageLabel);
			panel.add(new ULCSeparator());
			panel.add(getThirdPartySoftwarePanel());

			ULCCarinaDialog dialog = ViewHelper.createDialog(panel, title, true);
			dialog.setResizable(false);
			dialog.setVisible(true);
		}
	}

	//Gets the copyright year message, replacing {0} in the label with the current copyright year
	private String getCopyRightYearMessage(PropertyKey inLabelCopyrightYear) {
		String copyRightYearMsg = ViewHelper.getTranslation(
				inLabelCopyrightYear, new Object[]{PresentationViewHelper.getCopyRightYear()});

		return copyRightYearMsg != null ? copyRightYearMsg : "";
	}

	/**
	 * Stacks the animated pane, expanded to fill, over a background image anchored at offset 0,0.
	 */
	private ULCContainer createBackgroundPane(ULCAnimatedContentPane inAnimatedContentPane) {
		ULCIcon icon = FrameworkIcons.SPARCS_N4_LOGIN_493x305_NORMAL.getIcon();
		ULCBackgroundPane backgroundPane = new ULCBackgroundPane();
		backgroundPane.add(ULCBackgroundPane.BOX_EXPAND_EXPAND, inAnimatedContentPane);
		backgroundPane.addBackgroundImage(icon, 0, 0);
		return backgroundPane;
	}

	/**
	 * Static so the static pane builders can share it; text is white only when the Navis look and
	 * feel is requested, otherwise the label keeps its default colour.
	 */
	private static ULCLabel createLabel(String inText) {
		ULCLabel label = new ULCLabel(inText);
		if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
			label.setForeground(Color.white);
		}
		return label;
	}

	/**
	 * Derives the font with style 1, keeping the label's current font family and size.
	 */
	private ULCComponent createBoldLabel(String inText) {
		ULCLabel label = createLabel(inText);
		// style 1 = bold
		label.setFont(label.getFont().deriveFont(1));
		return label;
	}

	/**
	 * Joins the names into one HTML label; each list element is cast to String, so a non-String
	 * element throws ClassCastException.
	 */
	private ULCComponent createDevelopersPane(List inDeveloperNames) {
		StringBuilder developerNamesHtml = new StringBuilder();
		developerNamesHtml.append("<html><center>");
		for (Object inDeveloperName : inDeveloperNames) {
			String developerName = (String) inDeveloperName;
			if (developerNamesHtml.length() > 0) {
				developerNamesHtml.append("<br>");
			}
			developerNamesHtml.append(developerName);
		}
		developerNamesHtml.append("</center></html>");

		return createLabel(developerNamesHtml.toString());
	}

	/**
	 * Used only by the plain branch: the version pane and the second third-party pane, split by a
	 * separator, inside an etched border with a 3-unit empty margin on every side.
	 */
	private static ULCComponent getThirdPartySoftwarePanel() {
		ULCBoxPane panel = new ULCBoxPane(true);
		panel.add(createUlcAboutPane());
		panel.add(new ULCSeparator());
		panel.add(createMuleAboutPane());

		int margin = 3;
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(margin, margin, margin, margin)));
		return panel;
	}

	/**
	 * Vertical stack of three centered rows: a name label, a logo icon and an address label.
	 */
	private static ULCBoxPane createMuleAboutPane() {
		ULCBoxPane panel = new ULCBoxPane(true);
		panel.add(ULCBoxPane.BOX_CENTER_CENTER, createLabel("MuleSource Inc."));
		panel.add(ULCBoxPane.BOX_CENTER_CENTER, new ULCLabel(FrameworkIcons.MULE_LOGO_250x56_NORMAL.getIcon()));
		panel.add(ULCBoxPane.BOX_CENTER_CENTER, createLabel("http://www.mulesource.com"));
		return panel;
	}

	/**
	 * In the Navis look and feel this returns a three-row pane (version label, logo, address);
	 * otherwise it returns just the version label.
	 */
	private static ULCComponent createUlcAboutPane() {
		if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
			ULCBoxPane panel = new ULCBoxPane(true);
			panel.add(ULCBoxPane.BOX_CENTER_CENTER, createUlcVersionLabel());
			panel.add(ULCBoxPane.BOX_CENTER_CENTER, new ULCLabel(FrameworkIcons.ULC_LOGO_250x30_NORMAL.getIcon()));
			panel.add(ULCBoxPane.BOX_CENTER_CENTER, createLabel("http://www.valnevo.com/ulc"));
			return panel;
		} else {
			return createUlcVersionLabel();
		}
	}

	/**
	 * Builds "ULC <specification version> - <implementation version>" from ApplicationContext and
	 * styles it through createLabel.
	 */
	private static ULCComponent createUlcVersionLabel() {
		StringBuilder ulcVersion = new StringBuilder();
		ulcVersion.append("ULC ");
		ulcVersion.append(ApplicationContext.getSpecificationVersion());
		ulcVersion.append(" - ");
		ulcVersion.append(ApplicationContext.getImplementationVersion());
		return createLabel(ulcVersion.toString());
	}

	/**
	 * Looks the icon up through IconId.getInstance; it only affects the Navis branch, which is the
	 * only place _loginImage is shown.
	 */
	public void setLoginImagePath(String inLoginImagePath) {
		_loginImage = IconId.getInstance(inLoginImagePath);
	}
}
