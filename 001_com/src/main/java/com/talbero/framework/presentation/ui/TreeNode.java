package com.talbero.framework.presentation.ui;

/**
 * This class implements a basic node for use with Carina trees.
 */
@SuppressWarnings("serial")
public class TreeNode extends BaseTreeNode {

	/**
	 * Constructor
	 *
	 * @param inValue for this node
	 * @param inLabel of this node
	 */
	public TreeNode(Object inValue, String inLabel) {
		// A node built this way sits at level 0 with no parent.
		super(inValue, inLabel, 0, null);
	}

	/**
	 * Constructor
	 *
	 * @param inObject which will be used as both the value and label of this node
	 */
	public TreeNode(String inObject) {
		// The single string serves as both the value and the label.
		this(inObject, inObject);
	}

	/**
	 * Constructor
	 *
	 * @param inValue  for this node
	 * @param inLevel  of this node
	 * @param inParent of this node
	 */
	public TreeNode(String inValue, int inLevel, ITreeNode inParent) {
		// The value string doubles as the label.
		super(inValue, inValue, inLevel, inParent);
	}

	/**
	 * Constructor
	 *
	 * @param inValue  for this node
	 * @param inLabel of this node
	 * @param inLevel  of this node
	 * @param inParent of this node
	 */
	public TreeNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent) {
		super(inValue, inLabel, inLevel, inParent);
	}

	/**
	 * Return the representation of this object as a <code>String</code> for presentation to the user.
	 *
	 * @return the representation of this object as a <code>String</code>.
	 */
	@Override
	public String getText() {
		// The displayed text is the label, not the value.
		return this.getLabel();
	}
}
