/*
 * Panel variant of the form command layout strategy: the form strategy builds the component, and
 * this class then wraps it with a bottom bar holding an information button. Building a panel
 * through the IFormController layout, or adding item panels, fails at once with a programming
 * failure. Included commands are registered with the panel controller, read from the "controller"
 * attribute, as sub-panel commands keyed by their variform id. The info button runs the
 * "panelInfoCommand" bean, whose parent is set to the "command" attribute.
 */
package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.ui.panel.IPanelVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.view.form.UlcFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UlcPanelVariformUiCommandLayoutStrategy extends UlcFormVariformUiCommandLayoutStrategy
		implements IPanelVariformUiCommandLayoutStrategy {

	@Override
	@Nullable
	public ULCComponent createComponent() {
		ULCComponent component = super.createComponent();
		// A null result from the superclass is passed through unchanged, so no info bar is added
		// when nothing was built.
		if (component == null) {
			return component;
		}

		//And append the control bar which will contain an information action
		return addInfoButtonToPanel(component);
	}

	@Override
	public ULCComponent layout(@NotNull IFormController inFormController) {
		// Panels must be built without a form controller, so this entry point throws rather than
		// returning a component.
		throw BizFailure.createProgrammingFailure("Attempting to construct a <panel> using the layout method that takes an IFormController, which is not allowed.");
	}

	@Override
	protected ULCComponent createItemsPanel(List<Element> inItems, Map inOrderedFormWidgets, String inPropertyKeyPath, @Nullable String inGroupId) {
		// Item elements belong only to forms, so any attempt to build an items panel inside a
		// panel throws.
		throw BizFailure.createProgrammingFailure("An <item> can only be added to the layout of a <form> and not a <panel>.");
	}

	@Override
	@Nullable
	public IBaseCommand createIncludeCommand(@NotNull Element inIncludeElement) {
		// The superclass creates the command first, so the command is still returned when
		// registration below is skipped.
		IBaseCommand command = super.createIncludeCommand(inIncludeElement);
		//Register the included command with the panel's controller as a sub-panel command.
		ICarinaPanelController controller = (ICarinaPanelController) getAttribute("controller");
		// Without a controller, the error is logged and the command is returned unregistered.
		if (controller == null) {
			LOGGER.error("Unable to register an include command with the panels controller because there is no controller.");
			return command;
		}

		// Only VariformUiCommand instances are registered; other command types and a null command
		// fall through and are returned unregistered.
		if (command instanceof VariformUiCommand) {
			controller.addCommandBelongingToSubPanel(((VariformUiCommand) command).getVariformId(), (VariformUiCommand) command);
		}
		return command;
	}

	/**
	 * Adds a information button to the panel. Sub classes may override this to add additional components
	 * to the panel.
	 *
	 * @param inPanel A panel that contains all child form widgets.
	 * @return The original panel wrapped in another component if enabled and default command is found. Otherwise, just
	 *         returns the panel as-is.
	 */
	@Override
	@NotNull
	public ULCComponent addInfoButtonToPanel(@NotNull Object inPanel) {
		// True is the default, so the info button is shown unless the attribute turns it off.
		boolean displayInfo = AttributeUtils.getAttributeAsBooleanOrDefault(
				getAttribute("displayInformationCommand"), true);
		if (!displayInfo) {
			return (ULCComponent) inPanel;
		}

		// The wrapper is built only when a bean named panelInfoCommand is defined; otherwise the
		// panel is returned as-is.
		if (getRequestContext().getListableBeanFactory().containsBean("panelInfoCommand")) {
			CarinaButton infoButton = PresentationViewHelper.createInfoButton();
			ULCBorderLayoutPane panel = new ULCBorderLayoutPane();
			// The original panel fills the CENTER, and the button bar goes to SOUTH, so the button
			// sits below the content.
			panel.add((ULCComponent) inPanel, ULCBorderLayoutPane.CENTER);
			ULCBorderLayoutPane buttonPanel = new ULCBorderLayoutPane();
			// A 3-unit empty border on each side pads the button inside its bar, and WEST keeps it
			// at the left edge.
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			buttonPanel.add((ULCButton) infoButton.getAdapterButton(), ULCBorderLayoutPane.WEST);
			panel.add(buttonPanel, ULCBorderLayoutPane.SOUTH);

			// The command is held in a final local so the listener below can capture it; each
			// click executes this same instance.
			final IBaseCommand command = (IBaseCommand) getRequestContext().getBean("panelInfoCommand");
			//The command's parent is this panel's command.
			command.setParent(getAttribute("command"));

			infoButton.addListener(new AbstractCarinaEventListener() {
				@Override
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					command.execute();
				}
			});
			//Attach the command to the button.
			infoButton.setAttribute("command", command);
			return panel;
		}
		return (ULCComponent) inPanel;
	}

	private static final Logger LOGGER = Logger.getLogger(UlcPanelVariformUiCommandLayoutStrategy.class);
}
