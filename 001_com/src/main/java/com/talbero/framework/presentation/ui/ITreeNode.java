/*
 * Declares a node of a ui tree that extends ITreeObject and links to one parent and a list of
 * child nodes, carrying a value, a label, an int level, a map of string-keyed attributes and a
 * list of commands for its context menu.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.util.ITreeObject;

import java.util.List;
import java.util.Map;

/**
 * A node of a tree shown in the ui.
 */
public interface ITreeNode extends ITreeObject {

	Object getValue();

	String getLabel();

	List<ITreeNode> getChildren();

	ITreeNode getParent();

	int getNodeLevel();

	int getChildCount();

	void setContextMenu(List<IBaseCommand> inContextMenu);

	Object getAttribute(String inKey);

	void addChild(ITreeNode inNode);

	ITreeNode getChildAt(int inChildIndex);

	int getIndex(ITreeNode inNode);

	List<IBaseCommand> getContextMenu();

	void setLabel(String inLabel);

	void setAttribute(String inKey, Object inValue);

	ITreeNode find(Object inValue);

	void setValue(Object inValue);

	/**
	 * Overload of addChild that also takes an int position among the children.
	 */
	void addChild(ITreeNode inNode, int inIndex);

	boolean isLeaf();

	ITreeNode getRootNode();

	Map<String, Object> getAttributes();

	String getText();

	boolean isRootNode();

	void setChildren(List<ITreeNode> inChildren);

	void setNodeLevel(int inNodeLevel);
}
