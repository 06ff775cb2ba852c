/*
 * Extends the ZK Toolbar so it can stand behind the framework's toolbar adapter interface; init
 * and afterCompose do nothing, and clone returns the inherited clone typed as ZToolbar.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.IAdapterToolbar;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Toolbar;

/**
 * Custom toolbar component
 *
 */
public class ZToolbar extends Toolbar implements IAdapterToolbar, AfterCompose {

	@Override
	public ZToolbar clone() {
		final ZToolbar clone = (ZToolbar) super.clone();
		return clone;
	}

	@Override
	public void init() {

	}

	public void afterCompose() {

	}

	private static final Logger LOGGER = Logger.getLogger(ZToolbar.class);

}
