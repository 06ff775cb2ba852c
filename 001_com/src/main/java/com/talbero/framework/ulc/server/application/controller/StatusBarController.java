/*
 * Builds a horizontal status bar lazily, on first use of any public accessor or setter, and keeps
 * its parts in fields. The left side holds a history button and the current message, and a filler
 * pushes optional flag, server and user labels and a memory indicator to the right. Each optional
 * label shows with its separator only for non-blank text. Non-blank messages are recorded in a
 * history controller and cleared by a one-shot timer. The history dialog is built on first
 * request, parented to the window held at that moment.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCAnimator;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCMemoryIndicator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCSeparator;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;

import org.apache.commons.lang.StringUtils;

/**
 * This is the standard (default) status bar controller implementation.
 */

public final class StatusBarController extends AbstractLazyPanelController
        implements IStatusBarController,
                   IParentWindowAware {

    /**
     * Delay, in milliseconds, before the message is reset.
     */
    private static final int DEFAULT_MESSAGE_RESET_DELAY = 5000;

    /**
     * Milliseconds a non-blank message stays shown before the timer clears it; fixed at
     * construction and passed to the timer in initComponents.
     */
    private final int _messageResetDelay;

    /**
     * Owner window for the history dialog. It is only read when the dialog is first created, so
     * changing it afterwards does not move an existing dialog.
     */
    private ULCWindow _parentWindow;

    private ULCBoxPane _statusBarPane;

    private ULCLabel _messageLabel;
    private ULCCarinaButton _showMessageHistoryButton;

    private ULCSeparator _flagSeparator;
    private ULCLabel _flagLabel;

    private ULCSeparator _serverIdentitySeparator;
    private ULCLabel _serverIdentityLabel;

    private ULCSeparator _userIdentitySeparator;
    private ULCLabel _userIdentityLabel;

    private ULCSeparator _memoryIndicatorSeparator;
    private ULCMemoryIndicator _memoryIndicator;

    private ULCPollingTimer _messageResetPollingTimer;

    /**
     * Created on demand by initMessageDialogIfNeeded; null until the history is first shown.
     */
    private ULCDialog _messageHistoryDialog;
    /**
     * Created eagerly with the other components so setMessage can record history even if the
     * dialog is never opened.
     */
    private HistoryViewController _messageHistoryViewController;

    /**
     * Animator will be used on flags.
     */
    private ULCAnimator _animator;


    /**
     * Standard constructor, using default delay.
     */
    public StatusBarController() {

        this(DEFAULT_MESSAGE_RESET_DELAY);

    }

    /**
     * Detailed constructor.
     *
     * @param inMessageResetDelay message reset delay in milliseconds.
     */
    public StatusBarController(int inMessageResetDelay) {

        _messageResetDelay = inMessageResetDelay;

        // Takes whatever main frame ControllerHelper holds when this constructor runs;
        // setParentWindow can replace it before the dialog is built.
        _parentWindow = ControllerHelper.getMainFrame();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preparePanel() {

        initComponents();

        layoutComponents();

    }

    /**
     * Initialize components.
     */
    private void initComponents() {

        _statusBarPane = new ULCBoxPane(false);

        _messageLabel = new ULCLabel();

        // Show message history button.
        _showMessageHistoryButton = new ULCCarinaButton();
        _showMessageHistoryButton.setName(FrameworkUiPropertyKeys.LABEL__SHOW_STATUS_MESSAGE_HISTORY.getKey());
        _showMessageHistoryButton.setIcon(FrameworkIcons.STATUS_MESSAGE_HISTORY_16x16_NORMAL.getIcon());
        ViewHelper.setHTMLToolTipText(_showMessageHistoryButton, FrameworkUiPropertyKeys.LABEL__SHOW_STATUS_MESSAGE_HISTORY);
        _showMessageHistoryButton.setMargin(new Insets(0, 0, 0, 0));
        _showMessageHistoryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        _showMessageHistoryButton.setBorderPainted(false);
        _showMessageHistoryButton.setFocusPainted(false);
        _showMessageHistoryButton.addActionListener(new AbstractCarinaActionListener() {

            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Only ever shows the dialog; hiding is left to the dialog itself or to
                // showMessageHistory(false).
                showMessageHistory(true);
            }
        });

        // Separators use orientation 1 (vertical).
        _flagSeparator = new ULCSeparator(1);
        // All optional status pieces start hidden and only appear once a setter receives non-blank
        // text.
        _flagSeparator.setVisible(false);

        _flagLabel = new ULCLabel();
        // Opaque so that the background colour the animator applies is actually painted behind the
        // flag text.
        _flagLabel.setOpaque(true);
        _flagLabel.setVisible(false);

        _serverIdentitySeparator = new ULCSeparator(1);
        _serverIdentitySeparator.setVisible(false);

        _serverIdentityLabel = new ULCLabel();
        _serverIdentityLabel.setToolTipText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__SERVER_DETAILS));
        _serverIdentityLabel.setVisible(false);

        _userIdentitySeparator = new ULCSeparator(1);
        _userIdentitySeparator.setVisible(false);

        _userIdentityLabel = new ULCLabel();
        _userIdentityLabel.setToolTipText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__USER_DETAILS));
        _userIdentityLabel.setVisible(false);

        // The memory indicator and its separator stay visible at all times; no setter toggles
        // them.
        _memoryIndicatorSeparator = new ULCSeparator(1);

        _memoryIndicator = new ULCMemoryIndicator();
        _memoryIndicator.setGarbageCollectorToolTip(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__RUN_GARBAGE_COLLECTOR));
        _memoryIndicator.setGarbageCollectorIcon(FrameworkIcons.GARBAGE_COLLECTOR_16x16_NORMAL.getIcon());

        _messageResetPollingTimer = new ULCPollingTimer(_messageResetDelay, new AbstractCarinaPollingTimerActionListener() {
            @Override
            protected void safePollingTimerActionPerformed(ActionEvent inEvent) {
                // Clearing with null goes through setMessage; null is blank, so it is neither
                // added to history nor restarts the timer, which keeps this from looping.
                setMessage(null);
            }
        });

        // One-shot: the timer fires once per restart rather than clearing repeatedly.
        _messageResetPollingTimer.setRepeats(false);

        // Create history view.
        _messageHistoryViewController = new HistoryViewController();
        addChild(_messageHistoryViewController);


        // Animator stuff to make sure flags gets bright on arrival.
        _animator = new ULCAnimator();
        // The animator applies this background to the labels it holds, at the interval set below.
        _animator.setBackgroundColor(Color.yellow);
        _animator.setInterval(800);   // Animate at every 0.8 second.

        // Enclose status bar pane within panel.
        _panel = new AbstractPanel() {
            @Override
            public ULCComponent getComponent() {
                return _statusBarPane;
            }
        };

    }

    /**
     * Layout components.
     */
    private void layoutComponents() {

        // Add order fixes the left-to-right order: history button, message, then the expanding
        // filler that takes spare width and pushes everything after it to the right edge.
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _showMessageHistoryButton);
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _messageLabel);
        _statusBarPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

        // Separators use BOX_LEFT_EXPAND so they stretch to the bar's full height between
        // neighbouring labels.
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_EXPAND, _flagSeparator);
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _flagLabel);

        _statusBarPane.add(ULCBoxPane.BOX_LEFT_EXPAND, _serverIdentitySeparator);
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _serverIdentityLabel);

        _statusBarPane.add(ULCBoxPane.BOX_LEFT_EXPAND, _userIdentitySeparator);
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _userIdentityLabel);

        _statusBarPane.add(ULCBoxPane.BOX_LEFT_EXPAND, _memoryIndicatorSeparator);
        _statusBarPane.add(ULCBoxPane.BOX_LEFT_CENTER, _memoryIndicator);

        int marginVertical = 2;
        int marginHorizontal = 5;
        // Empty border of 2 pixels top and bottom and 5 pixels left and right around the whole
        // bar.
        _statusBarPane.setBorder(BorderFactory.createEmptyBorder(marginVertical, marginHorizontal, marginVertical, marginHorizontal));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMessage(String inMessage) {
        initIfNeeded();
        // The label is always updated, so a blank or null message simply empties it.
        _messageLabel.setText(inMessage);

        if (StringUtils.isNotBlank(inMessage)) {
            _messageHistoryViewController.addEvent(inMessage);
            // Restarting resets the countdown for each new message; with the default 5000 ms,
            // messages at 0 ms and 3000 ms leave the label cleared at about 8000 ms.
            _messageResetPollingTimer.restart();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFlag(String inFlag,
                        boolean inImportant,
                        boolean inAnimate) {

        initIfNeeded();

        // Setting null or blank text here also hides the flag and its separator below.
        _flagLabel.setText(inFlag);
        // Font style: 1 is bold, 0 is plain.
        _flagLabel.setFont(_flagLabel.getFont().deriveFont(inImportant ? 1 : 0));

        boolean nonBlankText = StringUtils.isNotBlank(inFlag);

        _flagSeparator.setVisible(nonBlankText);
        _flagLabel.setVisible(nonBlankText);

        // isVisible reflects the visibility just set, so a blank flag is never animated; any call
        // with inAnimate false or blank text removes the label from the animator and stops its
        // highlight.
        if (inAnimate && _flagLabel.isVisible()) {
            _animator.add(_flagLabel);
        } else {
            _animator.remove(_flagLabel);
        }



    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setServerInfo(String inServerInfo) {
        initIfNeeded();
        _serverIdentityLabel.setText(inServerInfo);

        // Blank includes null, empty and whitespace-only text, so all three hide the server label
        // and its separator.
        boolean nonBlankText = StringUtils.isNotBlank(inServerInfo);

        _serverIdentitySeparator.setVisible(nonBlankText);
        _serverIdentityLabel.setVisible(nonBlankText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUserInfo(String inUserInfo) {
        initIfNeeded();
        _userIdentityLabel.setText(inUserInfo);

        // Same rule as setServerInfo: the user label and separator show only for non-blank text.
        boolean nonBlankText = StringUtils.isNotBlank(inUserInfo);

        _userIdentitySeparator.setVisible(nonBlankText);
        _userIdentityLabel.setVisible(nonBlankText);
    }

    /**
     * Show or hide the message history dialog.
     *
     * @param inShow true to show the dialog, false to hide it.
     */
    public void showMessageHistory(boolean inShow) {
        initIfNeeded();
        // Needs initIfNeeded first because the dialog wraps the history controller's panel created
        // in initComponents.
        initMessageDialogIfNeeded();
        _messageHistoryDialog.setVisible(inShow);
    }

     /**
     * Initialize the log dialog pack to a dialog.
     */
    private void initMessageDialogIfNeeded() {
        // Built once; later calls reuse the same dialog, so title and parent are fixed at first
        // creation.
        if (_messageHistoryDialog == null) {
            // Create history view and pack into dialog.
            ULCComponent dialogComponent = _messageHistoryViewController.getPanel().getComponent();
            PropertyKey dialogTitle = FrameworkUiPropertyKeys.DIALOG__STATUS_MESSAGE_HISTORY;
            // The final argument is false, so the dialog is created non-modal.
            _messageHistoryDialog = ViewHelper.createDialog(
                    _parentWindow, dialogComponent,dialogTitle, false);
        }
    }

    /**
     * @return the message reset delay, in milliseconds. 
     */
    public int getMessageResetDelay() {
        initIfNeeded();
        return _messageResetDelay;
    }

    /**
     * @return the message label.
     */
    public ULCLabel getMessageLabel() {
        initIfNeeded();
        return _messageLabel;
    }

    /**
     * @return the user identity label.
     */
    public ULCLabel getUserIdentityLabel() {
        initIfNeeded();
        return _userIdentityLabel;
    }

    /**
     * @return the memory indicator.
     */
    public ULCMemoryIndicator getMemoryIndicator() {
        initIfNeeded();
        return _memoryIndicator;
    }

    /**
     * @return the timer clearing the message after #(_messageResetDelay} millis.
     */
    public ULCPollingTimer getMessageResetPollingTimer() {
        initIfNeeded();
        return _messageResetPollingTimer;
    }

    /**
     * @return the parent window of the history dialog.
     */
    @Override
    public ULCWindow getParentWindow() {
        // Unlike the other accessors this does not initialise the component tree, as the value is
        // set in the constructor.
        return _parentWindow;
    }

    /**
     * Set the parent window of the history dialog.
     *
     * @param inParent parent window for the history dialog.
     */
    @Override
    public void setParentWindow(ULCWindow inParent) {
        // Only affects a history dialog not yet created; an existing dialog keeps its original
        // owner.
        _parentWindow = inParent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void internalDispose() {
        if (_messageResetPollingTimer != null) {
            // Stopping the timer prevents a pending clear from firing after disposal; the null
            // check covers a controller disposed before its components were built.
            _messageResetPollingTimer.stop();
            _messageResetPollingTimer = null;
        }
        // The parent's dispose runs after the timer is stopped, so no timer callback can reach a
        // disposed controller.
        super.internalDispose();
    }
}
