/*
 * Tree used for filter editing that reads its predicate from one of two controller kinds, the
 * predicate filter controller or the older table filter controller. It also sends an extra
 * rightSelect flag to the client on render.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.controller.ZPredicateFilterController;
import com.talbero.framework.zk.controller.ZTableFilterController;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.Tree;

public class ZFilterTree extends Tree {

	public void setController(ZPredicateFilterController inController) {
		_controller = inController;
	}

	/**
	 * For trees of the older table filter; the predicate is then read from that controller.
	 */
	public void setController(ZTableFilterController inController) {
		_tableFilterController = inController;
	}

	public ZPredicateFilterController getController() {
		return _controller;
	}

	@Nullable
	public ValueHolder getPredicateVao() {
		// The predicate filter controller wins whenever set; the table filter controller is
		// consulted only when it is null.
		return _controller == null && _tableFilterController != null ? _tableFilterController.getPredicateVao() : _controller.getPredicateVao();
	}

	@Override
	protected void renderProperties(ContentRenderer renderer)
	        throws IOException {
		super.renderProperties(renderer);

		// Sent after the superclass properties on every render, always as true.
		renderer.render("rightSelect", true);

	}

	/**
	 * Package-private, unlike the table filter controller field.
	 */
	ZPredicateFilterController _controller;
	private ZTableFilterController _tableFilterController;
}
