/*
 * Makes registered components blink: on each tick a Swing timer switches every component's
 * background between the chosen color and null. The timer runs only while at least one component
 * is registered, so add and remove start or stop it, and dispose stops it.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIProxy;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.Timer;

public class UIAnimator extends UIProxy {

    private final List _components;
    private Color _backgroundColor;
    private int _interval;
    private final Timer _timer;

    public UIAnimator() {
        // Synchronized so that add and remove can overlap a tick that reads the list.
        _components = Collections.synchronizedList(new ArrayList());
        _backgroundColor = Color.yellow;
        _interval = 1000;
        _timer = new Timer(_interval, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent inEvent) {
                // The tick loops over an array snapshot, so an add or remove during the loop does
                // not disturb it.
                UIComponent[] uiComponents = (UIComponent[])
                        _components.toArray(new UIComponent[_components.size()]);
                for (int i = 0; i < uiComponents.length; i++) {
                    UIComponent uiComponent = uiComponents[i];
                    JComponent basicComponent = (JComponent)uiComponent.getBasicComponent();
                    // The check is by identity: only the exact Color object that was set counts as
                    // on. Anything else, including an inherited background after null, switches
                    // the color on again.
                    Color color = basicComponent.getBackground() == _backgroundColor ? null : _backgroundColor;
                    basicComponent.setBackground(color);
                }
            }
        });
        // A zero initial delay makes the first switch happen as soon as the timer starts. Later
        // switches come every interval milliseconds, 1000 by default.
        _timer.setInitialDelay(0);
    }

    public void add(UIComponent inComponent) {
        _components.add(inComponent);
        startOrStopIfNeeded();
    }

    public void remove(UIComponent inComponent) {
        _components.remove(inComponent);
        startOrStopIfNeeded();
    }

    private void startOrStopIfNeeded() {
        if (!_components.isEmpty()) {
            if (!_timer.isRunning()) {
                _timer.start();
            }
        } else {
            _timer.stop();
        }
    }

    public void setBackgroundColor(Color inColor) {
        _backgroundColor = inColor;
    }

    public void setInterval(int inInterval) {
        _interval = inInterval;
        _timer.setDelay(_interval);
    }

    @Override
    public void dispose() {
        _timer.stop();
    }
}
