/*
 * Pushes status-bar and broadcast text to components stored in the window session under fixed
 * keys, by sending update events to them synchronously. The save methods must run before the
 * setters, which otherwise do nothing. Both setters cut long text to 99 characters.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.IStatusBarService;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;

public class ZkStatusBarService implements IStatusBarService {

    private static final int MAX_STATUS_BAR_LENGTH = 100;
    private static final String STATUS_BAR = "statusBar";
    private static final String BROADCAST_MESSAGE = "broadcastMessage";
    public static final String ON_UPDATE_BROADCAST = "onUpdateBroadcast";
    public static final String ON_UPDATE_STATUS = "onUpdateStatus";

    public static void saveStatusBarOnUserSession(Component inStatusMessage) {
        ZFrameworkUtils.getWindowSession().put(STATUS_BAR, inStatusMessage);
    }

    public static void saveBroadcastMessageOnUserSession(Component inBroadcastMessage) {
        ZFrameworkUtils.getWindowSession().put(BROADCAST_MESSAGE, inBroadcastMessage);
    }


    @Override
    public void setStatusBarMessage(@NotNull String inMessage) {
        // With no saved status bar the message is dropped silently.
        Component statusBar = (Component) ZFrameworkUtils.getWindowSession().get(STATUS_BAR);
        if (statusBar != null) {
            // A message over 100 characters keeps only its first 99, so 150 characters become 99,
            // while exactly 100 pass unchanged.
            if (inMessage.length() > MAX_STATUS_BAR_LENGTH) {
                inMessage = inMessage.substring(0, MAX_STATUS_BAR_LENGTH - 1);
            }
            Events.sendEvent(ON_UPDATE_STATUS, statusBar, inMessage);
        }
    }

    @Override
    public void setFlag(String inMessage, boolean inImportant, boolean animate) {
        Component broadcastBar = (Component) ZFrameworkUtils.getWindowSession().get(BROADCAST_MESSAGE);
        // Unlike status messages, blank flag text is dropped, and the importance and animation
        // flags do not affect what is sent.
        if (broadcastBar != null && StringUtils.isNotBlank(inMessage)) {
            if (inMessage.length() > MAX_STATUS_BAR_LENGTH) {
                inMessage = inMessage.substring(0, MAX_STATUS_BAR_LENGTH - 1);
            }
            Events.sendEvent(ON_UPDATE_BROADCAST, broadcastBar, inMessage);
        }
    }
}
