/*
 * A ZK label for form fields whose style class, text and visibility follow the field's state, with
 * visibility spreading to the enclosing grid cell and row.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Row;

public class ZComponentLabel extends Label implements IAdapterWidgetLabel {

	/**
	 * The error style keeps the RequiredFieldIndicator class if it was present, the disabled style
	 * prepends "disabled" to the current class, and unknown values leave the class unchanged.
	 * Example: "zComponentLabelRequired RequiredFieldIndicator" with errorForeground becomes
	 * "zComponentLabelError RequiredFieldIndicator".
	 */
	@Override
	public void setForeground(String inForeGround) {
		String currentClass = this.getSclass();
		boolean includeRequiredStyle = currentClass != null && currentClass.contains("RequiredFieldIndicator");
		if ("errorForeground".equals(inForeGround)) {
			if (includeRequiredStyle) {
				this.setSclass("zComponentLabelError RequiredFieldIndicator");
			} else {
				this.setSclass("zComponentLabelError");
			}
		} else if ("nonRequiredForeground".equals(inForeGround)) {
			this.setSclass("zComponentLabel");
		} else if ("requiredForeground".equals(inForeGround)) {
			this.setSclass("zComponentLabelRequired RequiredFieldIndicator");
		} else if ("disabledForeground".equals(inForeGround)) {
			if (currentClass != null) {
				this.setSclass("disabled " + currentClass);
			} else {
				this.setSclass("disabled");
			}
		}
	}

	public Label getLabel() {
		return this;
	}

	public void onCreate(final Event inEvent) {
		final Object obj = inEvent.getData();

		// A Popup passed as the create event's data is moved under the label's parent, becoming a
		// sibling of the label.
		if (obj instanceof Popup) {
			final Popup pop = (Popup) obj;

			pop.setParent(this.getParent());
		}

	}

	@Nullable
	public String getText() {
		return this.getValue();
	}

	public void setText(String inString) {
		this.setValue(inString);
	}

	/*
	If the label is in a cell, set the cell visibility as well.
	If the cell has a parent row, set the row visibility as well if it's the only child.
	 */
	public boolean setVisible(boolean inVisible) {

		if (this.getParent() instanceof Cell) {
			((Cell) this.getParent()).setVisible(inVisible);
			if (this.getParent().getParent() instanceof Row) {
				if (this.getParent().getParent().getChildren().size() == 1) {
					((Row) this.getParent().getParent()).setVisible(inVisible);
				}
			}
		}
		// The label's own visibility is set after its containers, and the result of the superclass
		// call is returned.
		return super.setVisible(inVisible);
	}

	public void setTheToolTipText(String inText) {
		ZFrameworkUtils.addHelpPopup(this, inText);
	}
}
