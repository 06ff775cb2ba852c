package com.talbero.framework.zk.event;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;

/**
 * This is the command displaying the About dialog.
 */
public class AboutCommand extends AbstractCustomUiCommand {
	private final String _zclassN4LogoDiv = "about-n4logo";
	private final String _openTabZul = "openTab.zul";
	private final String _navisLogoPath = "/images/login_navis_226x118.png";
	private final String _thirdPartySoftware = "Third Party Software";
	private final String _zkVersion = "ZK 8.0.5";
	private final String _zkLogoPath = "/images/zkoss_logo.png";
	private final String _zkUrl = "https://www.zkoss.org/";
	private final String _muleTitle = "MuleSource Inc.";
	private final String _muleUrl = "http://www.mulesource.com";

	/**
	 * Constructor.
	 */
	public AboutCommand() {
		// Routes the command to a dialog rather than a page, and the two attributes below make
		// that dialog modal and name the page it is hosted in.
		setDestination(DestinationEnum.DIALOG);
		setAttribute("modalPopup", true);
		setAttribute("zulUrl", _openTabZul);
	}

	/**
	 * Creates the dialog from the programmatic UI.
	 */
	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		Groupbox group = new Groupbox();
		group.setClosable(false);
		group.setHeight("550px");
		group.setWidth("400px");
		group.setStyle("text-align: center; margin-top: 0px; margin-bottom: 0px");

		Label copyRight = new Label(FrameworkPresentationUtils.getTranslation(_message, new Object[]{getCopyRightYearMessage(FrameworkUiPropertyKeys.LABEL_COPYRIGHT_YEAR)}));

		Label thirdParty = new Label(_thirdPartySoftware);
		thirdParty.setSclass("z-caption");

		Label zkVersion = new Label(_zkVersion);

		Label zkSite = new Label(_zkUrl);

		Label muleLabel = new Label(_muleTitle);
		Label muleSite = new Label(_muleUrl);

		// Children appear top to bottom in the order setParent is called, so moving a setParent
		// call moves that entry in the dialog.
		final Div n4ImgDiv = new Div();
		n4ImgDiv.setClass(_zclassN4LogoDiv);
		n4ImgDiv.setParent(group);

		// The logo is attached only when its icon yields a component; otherwise the styled div
		// stays empty but still takes its place at the top.
		final Component n4LogoComp = (Component) _n4Logo.getIcon();
		if (n4LogoComp != null) {
			n4LogoComp.setParent(n4ImgDiv);
		}

		createEmptyPanel().setParent(group);

		copyRight.setParent(group);

		createEmptyPanel().setParent(group);
		createEmptyPanel().setParent(group);
		createEmptyPanel().setParent(group);

		thirdParty.setParent(group);

		createEmptyPanel().setParent(group);
		createEmptyPanel().setParent(group);

		zkVersion.setParent(group);

		createEmptyPanel().setParent(group);

		((Component)_zkLogo.getIcon()).setParent(group);

		createEmptyPanel().setParent(group);

		zkSite.setParent(group);

		createEmptyPanel().setParent(group);
		createEmptyPanel().setParent(group);

		muleLabel.setParent(group);

		createEmptyPanel().setParent(group);

		((Component)_muleLogo.getIcon()).setParent(group);

		createEmptyPanel().setParent(group);

		muleSite.setParent(group);

		return group;
	}

	/**
	 * Each call makes a new break element, because a component can have only one parent and a
	 * single instance could not be reused for every gap.
	 */
	private Component createEmptyPanel() {
		final Html breakTag = new Html("<br/>");
		return breakTag;
	}

	private String getCopyRightYearMessage(PropertyKey inLabelCopyrightYear) {
		final String copyRightYearMsg = FrameworkPresentationUtils.getTranslation(inLabelCopyrightYear, new Object[]{PresentationViewHelper.getCopyRightYear()});
		return (copyRightYearMsg != null ? copyRightYearMsg : "");
	}

	private final PropertyKey _message = FrameworkUiPropertyKeys.LABEL__COPYRIGHT;

	private List _developerNames;

	private IconId _n4Logo = IconId.getInstance(_navisLogoPath);
	private IconId _zkLogo = IconId.getInstance(_zkLogoPath);
	private IconId _muleLogo = FrameworkIcons.MULE_LOGO_250x56_NORMAL;
}
