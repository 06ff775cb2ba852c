/*
 * Builds ZK components for a panel defined in a variform, reusing the form layout strategy from
 * its superclass but narrowing it to what a panel allows. Component creation applies the
 * strategy's "hflex" and "vflex" attributes on top of what the superclass produced. The form-only
 * entry points (layout with a form controller, and item panels) always throw. Included commands
 * are registered with the panel controller held in the "controller" attribute, and a panel can be
 * wrapped with an info button whose command takes this strategy's "command" attribute as its
 * parent.
 */
package com.talbero.framework.zk.server.application.view.panel;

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
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Div;
import org.zkoss.zul.Vlayout;

public class ZPanelVariformUiCommandLayoutStrategy extends ZFormVariformUiCommandLayoutStrategy implements IPanelVariformUiCommandLayoutStrategy {

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public HtmlBasedComponent createComponent() {
        // The superclass builds the component; a null result is passed back unchanged with no flex
        // applied.
        HtmlBasedComponent component = super.createComponent();

        if (component == null) {
            return component;
        }

        String hflex = (String) getAttribute("hflex");
        String vflex = (String) getAttribute("vflex");
        // A flex value only wins when no explicit width is set, except "min", which is always
        // applied; e.g. hflex "1" with width "200px" leaves the width in charge, while hflex "min"
        // with the same width sets hflex.
        if ((hflex != null) && ((component.getWidth() == null) || "min".equals(hflex))) {
            component.setHflex(hflex);
        }
        // Same rule for height: vflex is applied when no height is set, or when vflex is "min".
        if ((vflex != null) && ((component.getHeight() == null) || "min".equals(vflex))) {
            component.setVflex(vflex);
        }

        return component;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HtmlBasedComponent layout(@NotNull IFormController inFormController) {
        // Panels are laid out without a form controller, so this overload always throws a
        // programming failure.
        throw BizFailure.createProgrammingFailure("Attempting to construct a <panel> using the layout method that takes an IFormController, which is not allowed.");
    }

    @Override
    protected HtmlBasedComponent createItemsPanel(@Nullable HtmlBasedComponent inParent,
                                                  List<Element> inItems,
                                                  String inPropertyKeyPath,
                                                  @Nullable String inHFlex,
                                                  @Nullable String inVFlex,
                                                  @Nullable String inWidth,
                                                  @Nullable String inHeight) {
        // Items belong only to form layouts, so any attempt to build an items panel here throws
        // instead of producing a component.
        throw BizFailure.createProgrammingFailure("A <panel> does not support <item>s being added to it, as an <item> can only be added to " +
                "the layout of a <form>.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IBaseCommand createIncludeCommand(@NotNull Element inIncludeElement) {
        // The superclass builds the command; the steps below only add bookkeeping, and the same
        // command is returned on every path.
        IBaseCommand command = super.createIncludeCommand(inIncludeElement);
        ICarinaPanelController controller = (ICarinaPanelController) getAttribute("controller");
        // Without a controller the command is still returned, just not registered, so no panel
        // controller knows about it.
        if (controller == null) {
            LOGGER.error("Unable to register an include command with the panels controller because there is no controller.");
            return command;
        }

        // Only VariformUiCommand results are registered, because the sub-panel registry is keyed
        // by their variform id; a null or other command is returned as is.
        if (command instanceof VariformUiCommand) {
            // Parent attributes are pushed into the included command before it is recorded as
            // belonging to a sub-panel.
            controller.addNecessaryParentAttributesToIncludedCommand(controller, command);
            controller.addCommandBelongingToSubPanel(((VariformUiCommand) command).getVariformId(), (VariformUiCommand) command);
        }
        return command;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public HtmlBasedComponent addInfoButtonToPanel(@NotNull Object inPanel) {
        // A non-component argument cannot be wrapped, so an empty Div is returned in its place.
        if (!(inPanel instanceof HtmlBasedComponent)) {
            LOGGER.error("Unable to add a Info button to the passed in panel because it is not an instance of HtmlBasecComponent.");
            return new Div();
        }
        // The "displayInformationCommand" attribute defaults to true, so the button is shown
        // unless it is explicitly turned off.
        boolean displayInfo = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayInformationCommand"), true);
        if (!displayInfo) {
            // No Info button is desired for this panel.
            return (HtmlBasedComponent) inPanel;
        }

        // The button is only added when the application defines a "panelInfoCommand" bean;
        // otherwise the panel is returned unwrapped.
        if (getRequestContext().getListableBeanFactory().containsBean("panelInfoCommand")) {
            CarinaButton infoButton = PresentationViewHelper.createInfoButton();

            // The result is a vertical layout: the original panel sits in a Div that takes all
            // free space, above a row sized to its content ("min") that holds the button.
            Vlayout panel = new Vlayout();
            panel.setHflex("1");
            panel.setVflex("1");

            Div center = new Div();
            center.setHflex("1");
            center.setVflex("1");
            center.appendChild((HtmlBasedComponent) inPanel);
            panel.appendChild(center);

            Vlayout buttonPanel = new Vlayout();
            buttonPanel.setHflex("1");
            buttonPanel.setVflex("min");
            buttonPanel.appendChild((HtmlBasedComponent) infoButton.getAdapterButton());
            panel.appendChild(buttonPanel);

            // The command is fetched once per wrapped panel and captured by the listener, so each
            // click runs the same instance, whose parent is this strategy's "command" attribute.
            final IBaseCommand command = (IBaseCommand) getRequestContext().getBean("panelInfoCommand");
            command.setParent(getAttribute("command"));
            infoButton.addListener(new AbstractCarinaEventListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    command.execute();
                }

            });
            // The same command is also attached to the button as its "command" attribute.
            infoButton.setAttribute("command", command);
            return panel;
        }

        // Reached when no "panelInfoCommand" bean exists.
        return (HtmlBasedComponent) inPanel;
    }

    private static final Logger LOGGER = Logger.getLogger(ZPanelVariformUiCommandLayoutStrategy.class);
}
