/*
 * Builds a fixed-size status bar panel on first use and shows either one transient message or,
 * when no message is set, a row of flag, server and user labels separated by "|" markers.
 * preparePanel creates the components and places them in a five-column box layout whose middle
 * column holds a flow pane; setMessage empties and rebuilds that pane on every call. setFlag,
 * setServerInfo and setUserInfo store their text in a label and then call setMessage(null), so
 * changing any of them drops a showing message and redraws the info row. A one-shot polling timer
 * calls setMessage(null) once the reset delay has passed, and internalDispose stops that timer.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCAnimator;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCFlowLayoutPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public final class StatusBarControllerNavisLookAndFeel extends AbstractLazyPanelController implements IStatusBarController, IParentWindowAware {

    private static final String SEPARATOR_STRING = "|";

    /**
     * Milliseconds a non-blank message stays visible before the timer clears it.
     */
    private static final int DEFAULT_MESSAGE_RESET_DELAY = 5 * 1000; // 5 seconds

    /**
     * Read only when initComponents builds the timer, so changing it after the panel exists does
     * not change the running timer's delay.
     */
    private int _messageResetDelay;

    /**
     * Defaults to the main frame; this class only stores and returns it.
     */
    private ULCWindow _parentWindow;

    private ULCBackgroundPane _statusBarPane;
    private ULCFlowLayoutPane _columnsPane;
    private ULCLabel _messageLabel;
    private ULCLabel _flagLabel;
    private ULCLabel _serverIdentitySeparator;
    private ULCLabel _serverIdentityLabel;
    private ULCLabel _userIdentitySeparator;
    private ULCLabel _userIdentityLabel;

    private ULCPollingTimer _messageResetPollingTimer;
    private ULCAnimator _animator;
    /**
     * Drawn as a background image when the panel is built, so it must be set before then to have
     * any effect.
     */
    private IconId _statusBarImage;


    public StatusBarControllerNavisLookAndFeel() {
        this(DEFAULT_MESSAGE_RESET_DELAY);
    }


    /**
     * Components are not created here; preparePanel builds them later, so the delay and image can
     * still be changed until then.
     */
    public StatusBarControllerNavisLookAndFeel(int inMessageResetDelay) {
        super();

        _messageResetDelay = inMessageResetDelay;
        _parentWindow = ControllerHelper.getMainFrame();

        _statusBarImage = FrameworkIcons.STATUS_BAR_NAVIS_464x55_NORMAL;

    }


    protected void preparePanel() {
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        _statusBarPane = new ULCBackgroundPane();
        _statusBarPane.addBackgroundImage(FrameworkIcons.STATUS_BAR_BACKGROUND_208x53_NORMAL.getIcon(), 2, 1);

        // The customer logo is added only when the skin service returns image bytes; otherwise
        // that background layer is left out.
        ULCIcon customerLogo = getCustomerLogo();
        if (customerLogo != null) {
            _statusBarPane.addBackgroundImage(customerLogo, 2, 0);
        }

        _statusBarPane.addBackgroundImage(_statusBarImage.getIcon(), 4, 1);

        // Setting the minimum, maximum and preferred size to the same 200x53 pins the pane to that
        // size whatever the layout offers.
        _statusBarPane.setMinimumSize(new Dimension(200, 53));
        _statusBarPane.setMaximumSize(new Dimension(200, 53));
        _statusBarPane.setPreferredSize(new Dimension(200, 53));
        _statusBarPane.putClientProperty("type", "statusbar");

        // The flow pane is transparent so the background images show through behind the labels,
        // and its 7-pixel bottom border lifts the text.
        _columnsPane = new ULCFlowLayoutPane(1, 5, 0);
        _columnsPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 7, 0));
        _columnsPane.setOpaque(false);

        _messageLabel = new ULCLabel();
        _messageLabel.setForeground(new Color(115, 251, 115));
        _flagLabel = new ULCLabel();
        _flagLabel.setOpaque(true);
        _serverIdentitySeparator = new ULCLabel(SEPARATOR_STRING);
        _serverIdentitySeparator.setForeground(Color.white);
        _serverIdentitySeparator.setOpaque(false);
        _serverIdentityLabel = new ULCLabel();
        _serverIdentityLabel.setToolTipText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SERVER_DETAILS));
        _serverIdentityLabel.setForeground(Color.white);
        _userIdentitySeparator = new ULCLabel(SEPARATOR_STRING);
        _userIdentitySeparator.setForeground(Color.white);
        _userIdentitySeparator.setOpaque(false);
        _userIdentityLabel = new ULCLabel();
        _userIdentityLabel.setToolTipText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__USER_DETAILS));
        _userIdentityLabel.setForeground(Color.white);

        // Runs once (setRepeats(false)) and clears the message; because setMessage restarts it,
        // each new message gets the full delay, e.g. messages at 0 s and 3 s with 5000 ms are
        // cleared at 8 s.
        _messageResetPollingTimer = new ULCPollingTimer(_messageResetDelay, new AbstractCarinaPollingTimerActionListener() {
            protected void safePollingTimerActionPerformed(ActionEvent inEvent) {
                setMessage(null);
            }
        });

        _messageResetPollingTimer.setRepeats(false);

        // Blinks the flag label yellow every 800 ms while setFlag keeps it registered.
        _animator = new ULCAnimator();
        _animator.setBackgroundColor(Color.yellow);
        _animator.setInterval(800);

        // The inherited panel wrapper just hands out the status bar pane as its component.
        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return _statusBarPane;
            }
        };
    }

    private void layoutComponents() {
        // Column 0 is a 10-pixel strut, columns 1 and 3 are glue with equal 0.5 weights that share
        // spare width evenly, and column 4 is a 65-pixel strut, so the labels in column 2 stay
        // centred between the struts.
        _statusBarPane.set(0, 0, 1, 1, 0d, 0d, ULCBoxPane.BOX_LEFT_CENTER, ULCFiller.createHorizontalStrut(10));
        _statusBarPane.set(1, 0, 1, 1, 0.5, 0d, ULCBoxPane.BOX_EXPAND_CENTER, ULCFiller.createHorizontalGlue());

        _statusBarPane.set(2, 0, 1, 1, 0, 0, ULCBoxPane.BOX_CENTER_CENTER, _columnsPane);

        _statusBarPane.set(3, 0, 1, 1, 0.5, 0d, ULCBoxPane.BOX_EXPAND_CENTER, ULCFiller.createHorizontalGlue());
        _statusBarPane.set(4, 0, 1, 1, 0.0, 0d, ULCBoxPane.BOX_RIGHT_CENTER, ULCFiller.createHorizontalStrut(65));
    }

    /**
     * Sets the 'message' - try to use translated strings
     *
     * @param inMessage
     */
    public void setMessage(String inMessage) {
        // Ensures the labels and timer exist before any of them are touched.
        initIfNeeded();

        // A non-blank message replaces the whole row with the message label alone.
        if (StringUtils.isNotBlank(inMessage)) {
            _columnsPane.removeAll();

            _messageLabel.setText(inMessage);
            _columnsPane.add(_messageLabel);

            _statusBarPane.repaint();

            _messageResetPollingTimer.restart();
        } else {
            // A blank or null message rebuilds the info row from whichever labels have text.
            _columnsPane.removeAll();

            _messageLabel.setText(inMessage);
            if (StringUtils.isNotBlank(_flagLabel.getText())) {
                _columnsPane.add(_flagLabel);
            }
            if (StringUtils.isNotBlank(_serverIdentityLabel.getText())) {
                // A separator is added only when something already precedes it, so no row starts
                // with "|": flag blank with server and user set gives "server | user", and user
                // info alone shows no separator.
                if (_columnsPane.getComponentCount() > 0) {
                    _columnsPane.add(_serverIdentitySeparator);
                }
                _columnsPane.add(_serverIdentityLabel);
            }
            if (StringUtils.isNotBlank(_userIdentityLabel.getText())) {
                if (_columnsPane.getComponentCount() > 0) {
                    _columnsPane.add(_userIdentitySeparator);
                }
                _columnsPane.add(_userIdentityLabel);
            }

            _statusBarPane.repaint();
        }

    }

    /**
     * Sets the 'flag' - will nullify and disregard any current message. Set to null to
     * clear the content of this flag.
     * <p/>
     * NOTE: Indicate flags that need completion (such as 'saving', 'loading' etc.) with
     * the boolean parameter 'inAnimate'. This will run some animation against the flag
     * to reflect this uncompleted state.
     * <p/>
     * try to use translated strings
     *
     * @param inFlag
     * @param inImportant
     * @param inAnimate
     */
    public void setFlag(String inFlag, boolean inImportant, boolean inAnimate) {
        // Any flag change goes through setMessage(null), so a message being shown is discarded at
        // once.
        initIfNeeded();

        _flagLabel.setText(inFlag);
        // 1 = bold, 0 = plain
        _flagLabel.setFont(_flagLabel.getFont().deriveFont(inImportant ? 1 : 0));
        setMessage(null);

        // Only a non-blank flag is animated; a blank flag or inAnimate false takes the label off
        // the animator.
        if (inAnimate && StringUtils.isNotBlank(_flagLabel.getText())) {
            _animator.add(_flagLabel);
        } else {
            _animator.remove(_flagLabel);
        }
    }

    /**
     * Sets the information of the current server to be displayed on the status bar
     * @param inServerInfo server information to be displayed
     */
    public void setServerInfo(String inServerInfo) {
        initIfNeeded();

        _serverIdentityLabel.setText(inServerInfo);
        // Rebuilds the row so the new server text shows at once.
        setMessage(null);
    }

    /**
     * Sets the information of the current user to be displayed on the status bar
     * @param inUserInfo user information to be displayed
     */
    public void setUserInfo(String inUserInfo) {
        initIfNeeded();

        _userIdentityLabel.setText(inUserInfo);
        setMessage(null);
    }

    /**
     * @return the milliseconds to wait before automatically resetting the message
     */
    public int getMessageResetDelay() {
        return _messageResetDelay;
    }

    /**
     * Sets the milliseconds to wait before reseting message
     *
     * @param inMessageResetDelay
     */
    public void setMessageResetDelay(int inMessageResetDelay) {
        _messageResetDelay = inMessageResetDelay;
    }

    /**
     * @return parentWindow
     */
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    /**
     * Sets parentWindow
     *
     * @param inParent
     */
    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    /**
     * Returns the logo of the customer, loaded from the skin, or null
     * @return customer logo as an ULCIcon
     */
    @Nullable
    private ULCIcon getCustomerLogo() {
        // The skin service is fetched by bean name; the collector is created only to satisfy the
        // call, and its messages are not read.
        ISkinBizFacade skinBizFacade = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        UserContext userContext = getUlcRequestContext().getUserContext();
        byte[] customerLogo = skinBizFacade.getStatusBarCustomerLogo(userContext, messageCollector);
        if (customerLogo != null) {
            return new ULCIcon(customerLogo);
        }
        return null;
    }

    protected void internalDispose() {

        // The timer exists only after the panel has been prepared, so the null check lets dispose
        // run on a controller that was never shown.
        if (_messageResetPollingTimer != null) {
            _messageResetPollingTimer.stop();
            _messageResetPollingTimer = null;
        }

        super.internalDispose();
    }

    public void setStatusBarImagePath (String inStatusBarImagePath) {
        // Replaces only the stored icon id; the pane keeps its image if it was already built.
        _statusBarImage = IconId.getInstance(inStatusBarImagePath);
    }
}
