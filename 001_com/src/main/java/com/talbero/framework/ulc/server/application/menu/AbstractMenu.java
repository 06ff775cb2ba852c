package com.talbero.framework.ulc.server.application.menu;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractMenu implements IMenu {
	
	/**
	 * Depth-first search: this node first, then each child in list order. Returns the first match,
	 * or null. A node with a null id never matches itself.
	 */
	@Override
	@Nullable
	public IMenu find(MenuId inId) {
		// i am the guy
		if (getId() != null && getId().equals(inId)) {
			return this;
		}
		// can't be me, then check if it is one of my kids
		List<IMenu> children = getChildren();
		for (Object aChildObject : children) {
			IMenu aChild = (IMenu)aChildObject;
			IMenu theGuy = aChild.find(inId);
			if (theGuy != null) {
				return theGuy;
			}
		}
		
		return null;
	}
	
	/**
	 * Pre-order: the visitor sees a parent before its children, and siblings in list order.
	 */
	@Override
	public void traverse(IMenuVistor inVisitor) {
		inVisitor.visit(this);
	
		List<IMenu> children = getChildren();
		for (Object aChildObject : children) {
			IMenu aChild = (IMenu)aChildObject;
			aChild.traverse(inVisitor);
		}
	}

	}
