/*
 * Wraps the gadget component supplied by an IGadgetPanelController in a decorated internal frame
 * for a dashboard. The frame gets a header drop-down menu with info, help and edit entries, an
 * error indicator and a corner grab handle. The constructor registers this panel with the
 * controller, builds the menu items and the error label, then creates the frame and its first
 * layout. Controller events then update the title, show or hide the error indicator, or repaint
 * the whole frame. Resizing rebuilds the layered layout, while moving, iconizing and deiconizing
 * persist the window geometry through the gadget business facade; closing asks the controller to
 * fire a delete event, and dispose undoes the registrations.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.dashboard.business.IGadgetBizFacade;
import com.talbero.framework.dashboard.portal.IGadgetPropertyChangeEventListener;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEvent;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEventListener;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ShowHelpEntityCommand;
import com.talbero.framework.ulc.server.application.controller.chart.ShowGadgetInfoCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.server.extension.internalframe.IInternalFrameComponentListener;
import com.talbero.framework.ulc.server.extension.internalframe.ULCCarinaInternalFrame;
import com.talbero.framework.ulc.server.extension.internalframe.UlcInternalFrameComponentEvent;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCLayeredPane;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IInternalFrameListener;
import com.solvozo.base.application.event.InternalFrameEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.ComponentPaint;
import com.solvozo.base.server.GradientPaint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Serves as gadget event listener, property change listener and diagnostics source at once; all
 * three roles read the same controller and frame fields.
 */
@SuppressWarnings("serial")
public class DecoratedGadgetPanel implements IGadgetEventListener,
                                             IGadgetPropertyChangeEventListener,
                                             IDetailedDiagnostics {

    /**
     * Registers itself with the controller first, then builds buttons and labels before
     * createPanels, because the first layout calls createMenu, which places the already-built menu
     * button, and gadget events reuse the already-built error label.
     */
    public DecoratedGadgetPanel(IGadgetPanelController inController, Serializable inUserDashboardLayoutGkey, GadgetWndView inGadgetWndProps) {
        _controller = inController;
        _controller.addGadgetEventListener(this);
        _gadgetWndProps = inGadgetWndProps;
        _userDashboardLayoutGkey = inUserDashboardLayoutGkey;
        initButtonsIfNeeded();
        initLabelsIfNeeded();
        createPanels();
    }

    public IGadgetPanelController getGadgetPanelController() {
        return _controller;
    }

    /**
     * Refreshes the title and tooltip when a gadget property changes.
     *
     * @param inChange event describing the change that just occurred.
     */
    @Override
    public void propertyChanged(FieldChange inChange) {
        // The change details are not inspected; title and tooltip are re-read from the controller,
        // and updateTitle only pushes values that differ from the ones last set.
        updateTitle(_controller.getTitleAsString(), _controller.getToolTipAsString());
    }

    /**
     * Updates the title and shows, hides or repaints the gadget depending on the event type.
     *
     * @param inEvent the event causing the current update.
     */
    @Override
    public void gadgetChanged(final IGadgetEvent inEvent) {

        updateTitle(_controller.getTitleAsString(), _controller.getToolTipAsString());
        // Event type 2 adds the refresh-error label to the error panel at most once, thanks to the
        // contains check; type 3 removes it if present; type 4 walks every container and component
        // under the frame and repaints and revalidates each one; any other type only refreshes the
        // title.
        if (inEvent.getType() == 2) {
            // Don't bother adding again if it's already been added
            if (Arrays.asList(getErrorPanel().getComponents()).contains(_refreshErrorButton)) {
                return;
            }
            getErrorPanel().add(_refreshErrorButton);

        } else if (inEvent.getType() == 3) {
            if (Arrays.asList(getErrorPanel().getComponents()).contains(_refreshErrorButton)) {
                getErrorPanel().remove(_refreshErrorButton);
            }

        } else if (inEvent.getType() == 4) {
            CarinaUlcUtilities.traverseHierarchy(_iframeContainer, new CarinaUlcUtilities.IHierarchyVisitor() {
                @Override
                public void visitContainer(final ULCContainer inContainer, final int inLevel) {
                    inContainer.repaint();
                    inContainer.revalidate();
                }

                @Override
                public void visitComponent(final ULCComponent inComponent, final int inLevel) {
                    inComponent.repaint();
                    inComponent.revalidate();
                }
            });
        }
    }

    public ULCCarinaInternalFrame getGadgetContainer() {
        return _iframeContainer;
    }

    /**
     * Protected so a subclass can change the title limit used by updateTitle; the value must be at
     * least 3, since truncation keeps getTitleLength() - 3 characters before the ellipsis.
     */
    protected int getTitleLength() {
        return DEFAULT_TITLE_LENGTH;
    }

    private void createPanels() {

        // The initial size comes from the stored window view; later sizes arrive through frame
        // resize events.
        Dimension frameDimensions = new Dimension(_gadgetWndProps.getWndWidth(), _gadgetWndProps.getWndHeight());

        // The frame must exist before updateTitle is called, because updateTitle does nothing
        // while _iframeContainer is null; the controller gkey stored in the frame is read back by
        // frameMoved to identify the gadget when persisting.
        _iframeContainer = new ULCCarinaInternalFrame(_controller.getGkey());
        updateTitle(_controller.getTitleAsString(), _controller.getToolTipAsString());
        _iframeContainer.setPaints(new ComponentPaint[]{GADGET_FRAME_FILL_COLOR});
        _iframeContainer.setMinimumSize(new Dimension(200, 150));
        _iframeContainer.setPreferredSize(frameDimensions);
        _iframeContainer.setBorder(BorderFactory.createLineBorder(BORDER_COLOR, 2, 7));
        _iframeContainer.setClosable(true);
        _iframeContainer.setIconifiable(true);
        _iframeContainer.setMaximizable(true);
        _iframeContainer.setResizable(true);
        // do nothing on close; closing is handled by the listener below
        _iframeContainer.setDefaultCloseOperation(0);
        // Because the frame's own close operation does nothing, closing only logs the gkey and
        // asks the controller to fire its delete event, leaving removal of the frame to whoever
        // handles that event.
        _iframeContainer.addInternalFrameListener(new IInternalFrameListener() {
            @Override
            public void internalFrameClosing(InternalFrameEvent inEvent) {
                inEvent.getSource();
                LOGGER.info("gkey = " + _iframeContainer.getGkey());

                _controller.fireDeleteEvent();
            }
        });

        _iframeContainer.addInternalFrameComponentListener(new IInternalFrameComponentListener() {
            @Override
            public void frameResized(UlcInternalFrameComponentEvent inEvent) {
                // Resizing only rebuilds the layout from the new frame size; nothing is persisted
                // in this handler.
                updateGadgetLayout(inEvent.getNewFrameWidth(), inEvent.getNewFrameHeight());
            }

            // Persists the window position, size and iconized state of the gadget
            @Override
            public void frameMoved(UlcInternalFrameComponentEvent inEvent) {

                // Missing keys default to 0 for position and size and to false for iconized, so an
                // event without geometry stores zeros; for example {wndPosX=10, wndPosY=20,
                // wndWidth=400, wndHeight=300} becomes a view at 10,20 sized 400x300, not
                // iconized.
                Map<String, Object> props = inEvent.getWndProperties();
                GadgetWndView wndProps = new GadgetWndView(
                        AttributeUtils.getAttributeAsInteger(props.get("wndPosX"), 0),
                        AttributeUtils.getAttributeAsInteger(props.get("wndPosY"), 0),
                        AttributeUtils.getAttributeAsInteger(props.get("wndWidth"), 0),
                        AttributeUtils.getAttributeAsInteger(props.get("wndHeight"), 0)
                );

                wndProps.setWndIconized(AttributeUtils.getAttributeAsBooleanOrDefault(props.get("wndIconized"), false));

                // The facade bean is looked up on each event, and the update is keyed by the
                // dashboard layout gkey plus the frame gkey. Errors collected in the message
                // collector are only logged; the user is not told and the frame keeps its new
                // geometry.
                IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade)PortalApplicationContext.getBean("gadgetBizFacade");
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                gadgetBizFacade.updateGadgetInUserDashboardLayout(FrameworkPresentationUtils.getUserContext(),
                        mc,
                        _userDashboardLayoutGkey,
                        _iframeContainer.getGkey(),
                        wndProps);

                if (mc.hasError()) {
                    LOGGER.log(Level.ERROR, "Unable to persist the dashboard/gadget layout.");
                }
            }


            @Override
            public void frameIconized(UlcInternalFrameComponentEvent inEvent) {
                // Iconize and deiconize reuse the move handler, so the iconized flag from the
                // event's property map is persisted together with the geometry.
                frameMoved(inEvent);
            }

            @Override
            public void frameDeiconized(UlcInternalFrameComponentEvent inEvent) {
                frameMoved(inEvent);
            }
        });

        // The first layout uses the stored window size and takes the same path as a later resize.
        updateGadgetLayout((Integer) frameDimensions.getWidth(), (Integer) frameDimensions.getHeight());
    }

    /**
     * Rebuilds the frame content for a given size: a fresh layered pane holding a bordered panel
     * with the cached menu at the top and the controller's chart in the center, plus the grab
     * handle label, all at absolute coordinates. For a 400x300 frame the panel sits at (9,0) sized
     * 380x259, the chart is sized 380x232, and the handle sits at (385,255) sized 13x13.
     */
    private void updateGadgetLayout(int inFrameWidth, int inFrameHeight) {
        // Remove the old pane that contains the chart and menu before rebuilding it
        if (_layeredPane != null && _iframeContainer != null) {
            _iframeContainer.remove(_layeredPane);
        }

        // A new layered pane is built on every call, while the chart component and the menu pane
        // are the same instances each time.
        _layeredPane = new ULCLayeredPane();

        ULCComponent chart = _controller.getPanel().getComponent();
        ULCBorderLayoutPane gadgetAndMenuPanel = new ULCBorderLayoutPane();

        setChartPanelSize(chart, inFrameWidth, inFrameHeight);
        ULCComponent menu = createMenu();
        // A JFreeChart's background is reused for the menu strip and the surrounding panel so they
        // match the chart; any other component gets white behind it.
        menu.setBackground(chart instanceof ULCJFreeChart ? chart.getBackground() : Color.white);

        gadgetAndMenuPanel.add(menu, ULCBorderLayoutPane.NORTH);
        gadgetAndMenuPanel.add(chart, ULCBorderLayoutPane.CENTER);
        gadgetAndMenuPanel.setBackground(chart instanceof ULCJFreeChart ? chart.getBackground() : Color.white);
        gadgetAndMenuPanel.setOpaque(true);

        gadgetAndMenuPanel.setBorder(BorderFactory.createLineBorder(BORDER_COLOR));

        // Width subtracts 20, which is 9 pixels of padding per side plus a 1-pixel border per
        // side; a negative result is logged and clamped to 1 so the layered pane never gets a
        // negative width.
        int width = inFrameWidth - getChartWidthPadding();
        if (width < 0) {
            LOGGER.error("Invalid computed chart width rendered negative " + width + " for gadget with ID " + _controller.getGadgetId());
            width = 1;
        }

        // Height subtracts 68 but adds the 27-pixel menu height back, so the panel is 27 taller
        // than the chart size set by setChartPanelSize, e.g. 259 against 232 for a 300-high frame;
        // it falls below zero only for frames under 41 pixels high and is then clamped to 1.
        int height = inFrameHeight - getChartHeightPadding() + MENU_PANEL_HEIGHT;
        if (height < 0) {
            LOGGER.error("Invalid computed chart height rendered negative " + height + " for gadget with ID " + _controller.getGadgetId());
            height = 1;
        }

        _layeredPane.add(gadgetAndMenuPanel,
                HORIZONTAL_PADDING, 0,
                width,
                height);

        // Corner grab handle label near the bottom right of the frame
        ULCLabel dragAnchorLabel = new ULCLabel("", FrameworkIcons.GADGET_CORNER_GRAB_HANDLE_13x13_NORMAL.getIcon(), 4);
        // The handle's x is the frame width minus 18 plus 3 and its y is the frame height minus
        // 45; for 400x300 that gives (385,255).
        _layeredPane.add(dragAnchorLabel, inFrameWidth - 2 * HORIZONTAL_PADDING + 3, inFrameHeight - DRAG_ANCHOR_POSITION_Y, DRAG_ANCHOR_SIZE, DRAG_ANCHOR_SIZE);
        _iframeContainer.add(_layeredPane, ULCBorderLayoutPane.CENTER);

        // Keep gadget positioned nicely on resize i.e. iframe maximize/minimize
        _iframeContainer.revalidate();
    }

    /**
     * The menu strip is built on the first call and cached, so later layouts re-add the same pane
     * and the error panel and menu button keep their places. It relies on _menuButton having been
     * created by initButtonsIfNeeded, which the constructor runs first.
     */
    private ULCComponent createMenu() {
        if (_menuPane != null) {
            return _menuPane;
        }

        _menuPane = new ULCBorderLayoutPane();
        _menuPane.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        _menuPane.setBackground(TRANSLUCENT_COLOR);
        _menuPane.setOpaque(true);

        final ULCBoxPane labelBox = new ULCBoxPane();
        // The filler keeps a 4-pixel gap between the strip's left edge and the rest of the label
        // box.
        labelBox.add(new ULCFiller(ICON_OFFSET, 0), ULCBoxPane.BOX_LEFT_CENTER);
        _menuPane.add(labelBox, ULCBorderLayoutPane.WEST);

        final ULCBorderLayoutPane rightPanel = new ULCBorderLayoutPane();
        final ULCBorderLayoutPane outerErrorPanel = new ULCBorderLayoutPane();

        // error panel has special inset added so that the regular gradient shows between error panel and menu button
        outerErrorPanel.add(getErrorPanel(), ULCBorderLayoutPane.EAST);
        outerErrorPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
        rightPanel.add(outerErrorPanel, ULCBorderLayoutPane.CENTER);

        // Put the drop down menu in the right place on screen
        final ULCBoxPane buttonPanel = new ULCBoxPane();
        // The menu button is right-aligned, with a 1-pixel filler after it at the right edge.
        buttonPanel.add(_menuButton, ULCBoxPane.BOX_RIGHT_CENTER);
        buttonPanel.add(new ULCFiller(1, 0), ULCBoxPane.BOX_RIGHT_CENTER);
        rightPanel.add(buttonPanel, ULCBorderLayoutPane.EAST);

        _menuPane.add(rightPanel, ULCBorderLayoutPane.CENTER);

        return _menuPane;
    }

    /**
     * Created lazily and shared by createMenu and gadgetChanged, so the refresh-error label is
     * added to and removed from the same panel that is on screen.
     */
    private ULCBoxPane getErrorPanel() {
        if (_errorPanel == null) {
            _errorPanel = new ULCBoxPane();
            _errorPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            _errorPanel.setOpaque(true);
            _errorPanel.setBackground(TRANSLUCENT_COLOR);
        }
        return _errorPanel;
    }

    /**
     * Update the labels in the panel header as necessary.
     *
     * @param inTitle        title text to display in the title bar
     * @param inTitleToolTip the title's tooltip
     */
    private void updateTitle(String inTitle, String inTitleToolTip) {
        // For a DynamicGadgetPanelController the incoming title serves as a lookup for a variform
        // property key, and the translated message replaces it. Titles longer than
        // getTitleLength() are cut: a 75-character title with the limit of 60 becomes its first 57
        // characters plus "...", 60 in total. A null title skips truncation.
        String title = inTitle;
        if (_iframeContainer == null) {
            return;
        }

        // need to make sure that we re-translate the title if needed
        if (_controller instanceof DynamicGadgetPanelController) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            PropertyKey titlePropertyKey = VariformUtils.getPropertyKeyForTitle(requestContext, ((DynamicGadgetPanelController) _controller).getGadget().getVariformId(), inTitle);
            title = requestContext.getMessageTranslator().getMessage(titlePropertyKey);
        }

        if (title != null && title.length() > getTitleLength()) {
            title = title.substring(0, getTitleLength() - 3) + "...";
        }

        // Title and tooltip are sent to the frame only when they differ from the cached values,
        // compared null-safely, so repeated events with unchanged text cause no updates; the
        // tooltip is never translated or truncated.
        if (!StringUtils.equals(_titleText, title)) {
            _titleText = title;
            _iframeContainer.setTitle(_titleText);
        }

        if (!StringUtils.equals(_titleTooltip, inTitleToolTip)) {
            _titleTooltip = inTitleToolTip;
            _iframeContainer.setToolTipText(_titleTooltip);
        }

    }

    /**
     * The popup opens to the left of the button with an offset of 10, the rollover icon doubles as
     * the selected icon, and with no border or fill only the icon shows. It starts empty;
     * initButtonsIfNeeded adds the entries.
     */
    private static ULCDropDownButton createDropDownMenu() {
        ULCDropDownButton menuButton = new ULCDropDownButton();
        menuButton.setName("GADGET_MENU");
        menuButton.setToolTipText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__GADGET_MENU_TOOLTIP));
        menuButton.setIcon(MENU_ICONID.getIcon());
        menuButton.setRolloverIcon(MENU_ICONID_ROLLOVER.getIcon());
        menuButton.setSelectedIcon(MENU_ICONID_ROLLOVER.getIcon());
        menuButton.setBorderPainted(false);
        menuButton.setOpaque(false);
        menuButton.setContentAreaFilled(false);
        menuButton.setOpenMenuToLeft(true);
        menuButton.setOpenMenuOffset(10);

        menuButton.setDropDownMenu(new ULCPopupMenu());
        return menuButton;
    }

    /**
     * The translated label serves as both the item's text and its component name.
     */
    private static ULCMenuItem createMenuItem(ULCIcon inIcon, PropertyKey inLabelKey) {
        ULCMenuItem item = new ULCMenuItem(ViewHelper.getTranslation(inLabelKey));
        item.setName(ViewHelper.getTranslation(inLabelKey));
        item.setIcon(inIcon);
        return item;
    }

    /**
     * Builds an opaque label with the translucent background and an empty border; it is used for
     * the refresh-error indicator.
     */
    private static ULCLabel createLabel(ULCIcon inIcon) {
        ULCLabel label = new ULCLabel();
        label.setIcon(inIcon);
        label.setBackground(TRANSLUCENT_COLOR);
        label.setOpaque(true);
        label.setBorder(BorderFactory.createEmptyBorder());
        return label;
    }

    /**
     * Each piece is created only while its field is null, so repeated calls add no duplicate menu
     * entries; the menu order is info, help, edit.
     */
    private void initButtonsIfNeeded() {
        if (_menuButton == null) {
            _menuButton = createDropDownMenu();
        }
        if (_infoMenuItem == null) {
            _infoMenuItem = createMenuItem(INFO_ICONID.getIcon(), FrameworkLabelPropertyKeys.LABEL_ACTION_INFO);
            // The info command is built once, with the main frame, this panel and the controller,
            // and runs on each click.
            final ICommand doInfoCommand = new ShowGadgetInfoCommand(ControllerHelper.getMainFrame(), this, _controller);
            _infoMenuItem.addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(final ActionEvent inEvent) {
                    doInfoCommand.execute();
                }
            });
            _menuButton.getDropDownMenu().add(_infoMenuItem);
        }
        if (_helpMenuItem == null) {
            _helpMenuItem = createMenuItem(HELP_ICONID.getIcon(), FrameworkLabelPropertyKeys.LABEL_ACTION_HELP);
            // The gadget id doubles as the help id; the command's handle call wires up the menu
            // item, so no listener is added here.
            String helpId = _controller.getGadgetId();
            ShowHelpEntityCommand showHelpEntityCommand = new ShowHelpEntityCommand(helpId);
            showHelpEntityCommand.handle(_helpMenuItem);
            _menuButton.getDropDownMenu().add(_helpMenuItem);
        }
        if (_editMenuItem == null) {
            _editMenuItem = createMenuItem(EDIT_ICONID.getIcon(), FrameworkLabelPropertyKeys.LABEL_EDIT_GADGET);
            final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
            final UserContext userContext = ulcRequestContext.getUserContext();
            // The edit item is disabled and gets no listener when the user lacks the GADGET_EDIT
            // privilege or the controller has no persisted properties to edit; it is still added
            // to the menu.
            if (!SecurityPrivs.GADGET_EDIT.isAllowed(userContext) || _controller.getPersistedProperties().isEmpty()) {
                _editMenuItem.setEnabled(false);
            } else {
                _editMenuItem.addActionListener(new AbstractCarinaActionListener() {
                    public void safeActionPerformed(final ActionEvent inEvent) {
                        // Both the controller and this panel are handed to the update-form command
                        // as listeners, and this panel's propertyChanged refreshes the title on a
                        // field change. The command runs against the controller gkey, and its help
                        // id is replaced by the controller's.
                        List<Object> listeners = new ArrayList<>();
                        listeners.add(_controller);
                        listeners.add(DecoratedGadgetPanel.this);
                        ShowGadgetUpdateFormCommand command = new ShowGadgetUpdateFormCommand(_controller.getName(),
                                _controller.getGadgetId(), _controller.getPersistedProperties(), listeners) {
                            @Override
                            public String getHelpId() {
                                return _controller.getHelpId();
                            }
                        };
                        command.execute(_controller.getGkey());
                    }
                });
            }
            _menuButton.getDropDownMenu().add(_editMenuItem);
        }
    }

    /**
     * The label is created once and then reused by every add and remove in gadgetChanged.
     */
    private void initLabelsIfNeeded() {
        if (_refreshErrorButton == null) {
            _refreshErrorButton = createLabel(REFRESH_ERROR_ICONID.getIcon());
        }
    }

    private void setChartPanelSize(ULCComponent inChart, int inFrameWidth, int inFrameHeight) {
        // Only JFreeChart components get an explicit size; a negative computed size is logged and
        // the chart keeps its previous size, unlike updateGadgetLayout, which clamps to 1.
        if (inChart instanceof ULCJFreeChart) {
            // Chart size is the frame size minus the padding for the frame margins.
            // If the frame is too small the computed size could drop below zero; in that case do nothing.
            final int chartWidth = inFrameWidth - getChartWidthPadding();
            final int chartHeight = inFrameHeight - getChartHeightPadding();

            if (chartWidth >= 0 && chartHeight >= 0) {
                ((ULCJFreeChart) inChart).setChartSize(new Dimension(chartWidth, chartHeight));
            } else {
                LOGGER.error("Gadget " + _iframeContainer.getTitle() + ": invalid width [" + chartWidth + "] and|or height [" + chartHeight + "] frame resize coordinates!");
            }
        }
    }

    private String getFakeFormId() {
        final PropertyKey name = _controller.getName();
        String translatedName = name.getKey();
        translatedName = translatedName.substring(12);        // strip the 12-character key prefix

        StringTokenizer tokenizer = new StringTokenizer(translatedName, " ", false);
        StringBuilder formId = new StringBuilder();
        formId.append("GADGET_NAME");

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            formId.append("_").append(token.toUpperCase());
        }
        return formId.toString();
    }

    /**
     * Removes action listeners from the menu items, unregisters from the controller to undo the
     * constructor's registration, and strips the frame's listeners and children. Afterwards the
     * controller and frame fields are null, so the panel must not receive further events or be
     * disposed again.
     */
    public void dispose() {
        if (_editMenuItem != null) {
            for (IActionListener listener : _editMenuItem.getActionListeners()) {
                _editMenuItem.removeActionListener(listener);
            }
            _editMenuItem = null;
        }
        if (_helpMenuItem != null) {
            for (IActionListener listener : _helpMenuItem.getActionListeners()) {
                _helpMenuItem.removeActionListener(listener);
            }
            _helpMenuItem = null;
        }
        if (_infoMenuItem != null) {
            for (IActionListener listener : _infoMenuItem.getActionListeners()) {
                _infoMenuItem.removeActionListener(listener);
            }
            _infoMenuItem = null;
        }
        if (_menuButton != null) {
            _menuButton = null;
        }

        // release the controller's reference to this wrapper
        _controller.removeGadgetEventListener(this);
        _controller = null;
        for (IInternalFrameListener listener : _iframeContainer.getInternalFrameListeners()) {
            _iframeContainer.removeInternalFrameListener(listener);
        }
        // Component listeners are fetched through the generic listener lookup and cast to their
        // array type.
        for (IInternalFrameComponentListener listener : (IInternalFrameComponentListener[]) _iframeContainer.getListeners(IInternalFrameComponentListener.class)) {
            _iframeContainer.removeInternalFrameComponentListener(listener);
        }
        _iframeContainer.removeAll();
        _iframeContainer = null;
    }

    @Override
    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder(200);
        try {
            buf.append("Gadget Panel Class Name: " + getClass().getName());
            buf.append('\n').append("DnD Container Class Name: " + _iframeContainer.getClass().getName());
        }
        catch (Exception e) {
            LOGGER.error("toString() produced error for \n" + buf + " due to: \n" + e);
        }
        return buf.toString();
    }

    /**
     * Public and static so code elsewhere can derive a chart size from a frame size with the same
     * padding: 20 pixels of width.
     */
    public static int getChartWidthPadding() {
        return TOTAL_FRAME_BEYOND_CHART_WIDTH_PADDING;
    }

    /**
     * The matching height padding is 68 pixels; updateGadgetLayout adds the menu height back on
     * top of it.
     */
    public static int getChartHeightPadding() {
        return TOTAL_FRAME_BEYOND_CHART_HEIGHT_PADDING;
    }

    //~ MEMBERS ----------------------------------------------------------------

    private static final Logger LOGGER = Logger.getLogger(DecoratedGadgetPanel.class);

    private static final int DEFAULT_TITLE_LENGTH = 60;

    private static final Color HEADER_BACKGROUND_COLOR_FADED_LOW = ColorHelper.convertColorFromAwt(StandardChartThemeHelper.GADGET_BORDER_FILL_COLOR_LOW);
    private static final Color HEADER_BACKGROUND_COLOR_FADED = ColorHelper.convertColorFromAwt(StandardChartThemeHelper.GADGET_BORDER_FILL_COLOR_HIGH);
    /**
     * The frame background is a vertical gradient between the theme's low and high gadget border
     * fill colors, applied in createPanels.
     */
    private static final GradientPaint GADGET_FRAME_FILL_COLOR = new GradientPaint(
            HEADER_BACKGROUND_COLOR_FADED_LOW,
            HEADER_BACKGROUND_COLOR_FADED,
            GradientPaint.Orientation.VERTICAL);

    private static final Color BORDER_COLOR = ColorHelper.convertColorFromAwt(StandardChartThemeHelper.GADGET_BORDER_COLOR);
    private static final Color TRANSLUCENT_COLOR = ColorHelper.convertColorFromAwt(StandardChartThemeHelper.TRANSLUCENT_COLOR);

    private static final IconId MENU_ICONID = FrameworkIcons.GADGET_MENU_NEW_LNF_22x13_NORMAL;
    private static final IconId MENU_ICONID_ROLLOVER = FrameworkIcons.GADGET_MENU_NEW_LNF_22x13_ROLLOVER;

    private static final IconId HELP_ICONID = FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL;
    private static final IconId EDIT_ICONID = FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL;
    private static final IconId INFO_ICONID = FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL;

    private static final IconId REFRESH_ERROR_ICONID = FrameworkIcons.GADGET_REFRESH_FAILED_22x22_NORMAL;

    private static final int FRAME_TITLE_HEIGHT = 30;
    private static final int DRAG_ANCHOR_SIZE = 13; // width and height
    private static final int HORIZONTAL_PADDING = 9;
    private static final int VERTICAL_PADDING_BOTTOM = 9;
    private static final int MENU_PANEL_HEIGHT = 27;
    private static final int BORDER_WIDTH = 1;
    private static final int ICON_OFFSET = 4;
    /**
     * Works out to 2 * 9 + 2 * 1 = 20 pixels.
     */
    private static final int TOTAL_FRAME_BEYOND_CHART_WIDTH_PADDING = 2 * HORIZONTAL_PADDING + 2 * BORDER_WIDTH;
    private static final int TOTAL_FRAME_BEYOND_CHART_HEIGHT_PADDING = 68;
    private static final int DRAG_ANCHOR_POSITION_Y = 45;

    /**
     * Read only in createPanels for the initial frame size.
     */
    private final GadgetWndView _gadgetWndProps;
    /**
     * Passed with the frame gkey on each persist of the window geometry.
     */
    private final Serializable _userDashboardLayoutGkey;

    private ULCCarinaInternalFrame _iframeContainer;
    private IGadgetPanelController _controller;

    private ULCBoxPane _errorPanel;
    private ULCLabel _refreshErrorButton;
    /**
     * Holds the last title and tooltip sent to the frame; updateTitle compares new values against
     * these.
     */
    private String _titleText;
    private String _titleTooltip;

    private ULCDropDownButton _menuButton;
    private ULCMenuItem _editMenuItem;
    private ULCMenuItem _helpMenuItem;
    private ULCMenuItem _infoMenuItem;

    /**
     * Replaced on each updateGadgetLayout call, after the previous one has been removed from the
     * frame.
     */
    private ULCLayeredPane _layeredPane;
    /**
     * Built once by createMenu and re-added on every layout.
     */
    private ULCBorderLayoutPane _menuPane;
}
