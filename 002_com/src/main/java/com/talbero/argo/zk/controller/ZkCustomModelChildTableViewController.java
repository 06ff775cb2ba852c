/*
 * Table view controller that registers a CustomQueryResultUIListener, bound to itself, with the
 * framework UI event manager after composition and removes it on dispose, tying the listener's
 * lifetime to the controller's.
 */
package com.talbero.argo.zk.controller;

import com.talbero.argo.presentation.ui.event.listener.CustomQueryResultUIListener;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;

public class ZkCustomModelChildTableViewController extends ArgoDefaultTableController {
    @Override
    public void doAfterCompose(Component inComp) {
        super.doAfterCompose(inComp);
        _listener = new CustomQueryResultUIListener(this);
        FrameworkPresentationUtils.getCarinaUIEventManager().addListener(_listener);
    }

    @Override
    public void dispose(){
        // Removal needs the same instance that was registered, so it has to run before _listener
        // is cleared below.
        FrameworkPresentationUtils.getCarinaUIEventManager().removeListener(_listener);
        _listener = null;
        super.dispose();
    }

    private CustomQueryResultUIListener _listener;


    private static final Logger LOGGER = Logger.getLogger(ZkCustomModelChildTableViewController.class);
}
