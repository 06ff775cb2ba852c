/*
 * Static helpers that manage ZK input constraints in two stages: a SimpleConstraint is built and
 * kept in the component's CONSTRAINTS attribute, then made active by applyConstraints and cleared
 * again by removeConstraints. addMetafieldConstraints works out the first flags from the metafield
 * and field usage found through the component's id, and sets disabled state and the CSS class. The
 * flag and regex helpers rebuild the stored constraint in place, keeping a regex under a second
 * attribute so that later flag changes do not lose it. None of the stored changes reach the
 * element until applyConstraints runs. convertAndvalidate hands value conversion to
 * ZInputValidator.
 */
package com.talbero.framework.zk.util;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.application.view.form.widget.ZDualListbox;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZMultiAssignmentLov;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZTextbox;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.SimpleConstraint;
import org.zkoss.zul.impl.InputElement;

public class ZValidationUtils {

	private ZValidationUtils() {
	}

	/**
	 * Clears only the active constraint and leaves the stored attribute, so a later
	 * applyConstraints can bring it back. For a ZDateTime the inner datebox is the target. Nothing
	 * happens when no constraint was stored.
	 */
	public static void removeConstraints(Component inComponent) {
		InputElement target = null;
		if (inComponent instanceof InputElement) {
			target = (InputElement) inComponent;
		} else if (inComponent instanceof ZDateTime) {
			target = ((ZDateTime) inComponent).getDatebox();
		}

		if (target != null && (target.getAttribute(CONSTRAINTS) != null)) {
			target.setConstraint((Constraint) null);
		}

	}

	/**
	 * Does nothing for a null component or when no metafield matches the component id. Flags are
	 * only stored here; applyConstraints must run before they take effect.
	 */
	public static void addMetafieldConstraints(Component inComponent) {
		Component component = inComponent;
		boolean required = false;
		if (component != null) {
			String metafieldId = component.getId();
			FieldUsage fieldUsage = null;
			int constraints = 0;

			// Without a FIELD_USAGE attribute the field is never marked required and its disabled
			// state is left unchanged.
			fieldUsage = (FieldUsage) component.getAttribute("FIELD_USAGE");
			Metafield metafield = FrameworkPresentationUtils.getMetafield(metafieldId);
			ValidationEntry validationEntry = null;
			GuiWidgetEntry guiWidgetEntry = null;
			if (metafield != null) {
				guiWidgetEntry = metafield.getGuiWidget();
				validationEntry = metafield.getValidationEntry();

				if (fieldUsage != null && fieldUsage.isRequired()) {
					constraints |= SimpleConstraint.NO_EMPTY;
					required = true;
				}

				if (component instanceof ZPopupLov) {
					ZPopupLov zLov = (ZPopupLov) component;
					if (zLov.getSubType() == null || GuiWidgetSubtype.LOV_SINGLE_POPUP.equals(zLov.getSubType())) {
						// Added for a single popup LOV, and also when the LOV has no subtype at
						// all.
						constraints |= 0x200;
					}
				} else if (component instanceof ZTextbox) {
					ZTextbox zTBox = (ZTextbox) component;
					if (guiWidgetEntry != null && GuiWidgetType.PASSWORD.equals(guiWidgetEntry.getType())) {
						zTBox.setType("password");
					}
				}

				if (fieldUsage != null) {
					if (component instanceof InputElement) {
						// A view-only input is disabled and not shown as required. Because it is
						// now disabled, the check further down stores no constraint for it, even
						// if the NO_EMPTY flag was gathered.
						if (DisplayMode.VIEW_ONLY.equals(fieldUsage.getDisplayMode())) {
							((InputElement) component).setDisabled(DisplayMode.VIEW_ONLY.equals(fieldUsage.getDisplayMode()));
							required = false;
						}

					} else if (component instanceof Checkbox) {
						((Checkbox) component).setDisabled(DisplayMode.VIEW_ONLY.equals(fieldUsage.getDisplayMode()));
					} else if (component instanceof ZDateTime) {
						((ZDateTime) component).setDisabled(DisplayMode.VIEW_ONLY.equals(fieldUsage.getDisplayMode()));
						((ZDateTime) component).setRequired(fieldUsage.isRequired());
					} else if (component instanceof ZMultiAssignmentLov) {
						((ZMultiAssignmentLov) component).setDisabled(DisplayMode.VIEW_ONLY.equals(fieldUsage
								.getDisplayMode()));
						((ZMultiAssignmentLov) component).setRequired(fieldUsage.isRequired());
					} else if (component instanceof ZDualListbox) {
						// Enable if does have data and should not be view only
						((ZDualListbox) component).setEnabled(!DisplayMode.VIEW_ONLY.equals(fieldUsage.getDisplayMode())
								&& !((ZDualListbox) component).isEmpty());
					}
				}

				// Constraints are stored only for editable elements. When no flags were gathered,
				// any earlier stored constraint is left as it was. The CSS class is set even for
				// read-only or disabled elements.
				if (component instanceof InputElement) {
					InputElement element = (InputElement) component;
					if (!element.isReadonly() && !element.isDisabled()) {
						if (constraints > 0) {
							element.setAttribute(CONSTRAINTS, new SimpleConstraint(constraints));
						}
						// On the client, the widget clears its error message when it loses focus,
						// so a stale message does not stay after the user leaves the field.
						element.setWidgetListener("onBlur", "this.clearErrorMessage(true);");
					}
					if (required) {
						element.setSclass("zebra-field-required");
					} else {
						element.setSclass("zebra-field");
					}
				}
			}
		}
	}

	/**
	 * Makes the stored constraint the active one. The cast holds because every helper here stores
	 * a SimpleConstraint.
	 */
	public static void applyConstraints(Component inComponent) {
		InputElement target = null;
		if (inComponent instanceof InputElement) {
			target = (InputElement) inComponent;
		} else if (inComponent instanceof ZDateTime) {
			target = ((ZDateTime) inComponent).getDatebox();
		}

		if (target != null) {
			Object constraint = target.getAttribute(CONSTRAINTS);
			if (constraint != null) {
				target.setConstraint((SimpleConstraint) constraint);
			}
		}
	}

	/**
	 * The stored flags are kept and the new regex and message replace any earlier ones. With no
	 * stored flags, the constraint holds only the regex and its message.
	 */
	public static void addConstraintRegex(InputElement inInputElement, String inRegex, String inMessage) {
		SimpleConstraint currentConstraint = (SimpleConstraint) inInputElement.getAttribute(CONSTRAINTS);
		int currentConstraintFlags = currentConstraint != null ? currentConstraint.getFlags() : 0;
		Constraint constraint;
		if (currentConstraintFlags != 0) {
			constraint = new SimpleConstraint(currentConstraintFlags, inRegex, inMessage);
		} else {
			constraint = new SimpleConstraint(inRegex, inMessage);
		}
		inInputElement.setAttribute(CONSTRAINTS, constraint);
		// SimpleConstraint does not give its regex back, so it is kept for rebuilding the flags.
		inInputElement.setAttribute(CONSTRAINT_REGEX, inRegex);
	}

	/**
	 * Keeps the stored flags but drops the regex and its message. With no stored constraint, only
	 * the regex attribute is removed.
	 */
	public static void removeConstraintRegex(InputElement inInputElement) {
		SimpleConstraint currentConstraint = (SimpleConstraint) inInputElement.getAttribute(CONSTRAINTS);
		int currentConstraintFlags = currentConstraint != null ? currentConstraint.getFlags() : 0;
		if (currentConstraint != null) {
			SimpleConstraint constraint = new SimpleConstraint(currentConstraintFlags);
			inInputElement.setAttribute(CONSTRAINTS, constraint);
		}
		inInputElement.removeAttribute(CONSTRAINT_REGEX);
	}

	/**
	 * Example: if the stored flags are 0 and NO_EMPTY is added, the stored constraint then has
	 * NO_EMPTY alone, plus any regex that was kept.
	 */
	public static void addConstraintFlag(InputElement inInputElement, int inAddConstraint) {

		SimpleConstraint currentConstraint = (SimpleConstraint) inInputElement.getAttribute(CONSTRAINTS);
		int currentConstraintFlags = 0;
		if (currentConstraint != null) {
			currentConstraintFlags = currentConstraint.getFlags();
		}
		// OR-ing makes a repeated add harmless. The rebuilt constraint keeps a regex and message
		// stored earlier.
		currentConstraintFlags |= inAddConstraint;
		inInputElement.setAttribute(CONSTRAINTS, rebuildConstraint(inInputElement, currentConstraint, currentConstraintFlags));
	}

	/**
	 * Nothing is stored when no constraint exists or none of the given bits are set. Example: if
	 * the stored flags are NO_EMPTY plus another flag and NO_EMPTY is removed, only the other flag
	 * remains.
	 */
	public static void removeConstraintFlag(InputElement inInputElement, int inRemoveConstraint) {
		SimpleConstraint currentConstraint = (SimpleConstraint) inInputElement.getAttribute(CONSTRAINTS);
		if (currentConstraint != null) {
			int currentConstraintFlags = currentConstraint.getFlags();
			// Whether anything is removed depends on the stored attribute, not on the constraint
			// currently set on the element.
			boolean constraintPresent = (currentConstraintFlags & inRemoveConstraint) > 0;
			if (constraintPresent) {
				currentConstraintFlags = currentConstraintFlags & ~inRemoveConstraint;
				inInputElement.setAttribute(CONSTRAINTS, rebuildConstraint(inInputElement, currentConstraint, currentConstraintFlags));
			}
		}

	}

	/**
	 * A constraint with the given flags that keeps the regex given to addConstraintRegex, and the
	 * current constraint's message, when there are both.
	 */
	private static Constraint rebuildConstraint(InputElement inInputElement, SimpleConstraint inCurrentConstraint, int inFlags) {
		String regex = (String) inInputElement.getAttribute(CONSTRAINT_REGEX);
		// The message comes from the current constraint, so a regex message set by
		// addConstraintRegex carries over.
		return inCurrentConstraint != null && regex != null
				? new SimpleConstraint(inFlags, regex, inCurrentConstraint.getErrorMessage(inInputElement))
				: new SimpleConstraint(inFlags);
	}

	/**
	 * Updates the stored NO_EMPTY flag and the CSS class together, so the field looks the same as
	 * one set up by addMetafieldConstraints. The new flag only takes effect after
	 * applyConstraints.
	 */
	public static void setRequired(Component inComponent, boolean inRequired) {
		InputElement target = null;
		if (inComponent instanceof InputElement) {
			target = (InputElement) inComponent;
		} else if (inComponent instanceof ZDateTime) {
			target = ((ZDateTime) inComponent).getDatebox();
		}

		if (target != null) {
			if (inRequired) {
				addConstraintFlag(target, SimpleConstraint.NO_EMPTY);
				target.setSclass("zebra-field-required");
			} else {
				removeConstraintFlag(target, SimpleConstraint.NO_EMPTY);
				target.setSclass("zebra-field");
			}
		}
	}

	/**
	 * Other component types are ignored. Unlike setRequired, a ZDateTime is handled as a whole
	 * rather than through its datebox.
	 */
	public static void setDisabled(Component inComponent, boolean inDisabled) {
		if (inComponent instanceof InputElement) {
			((InputElement) inComponent).setDisabled(inDisabled);
		} else if (inComponent instanceof Checkbox) {
			((Checkbox) inComponent).setDisabled(inDisabled);
		} else if (inComponent instanceof ZDateTime) {
			((ZDateTime) inComponent).setDisabled(inDisabled);
		}
	}

	/**
	 * Reads the active constraint, not the stored attribute, so it returns false for flags that
	 * were stored but not yet applied. The active constraint must be a SimpleConstraint or null.
	 */
	public static boolean checkIfConstraintPresent(InputElement inInputElement, int inConstraint) {
		SimpleConstraint currentConstraint = (SimpleConstraint) inInputElement.getConstraint();
		int currentConstraintFlags = 0;
		if (currentConstraint != null) {
			currentConstraintFlags = currentConstraint.getFlags();
		}
		// True if any bit of the mask is set, so a mask of two flags matches when only one of them
		// is present.
		return (currentConstraintFlags & inConstraint) > 0;
	}
	
	/**
	 * Takes the request context of the current thread and the metafield dictionary, and returns
	 * the converted value, which may be null. Any BizViolation from the validator reaches the
	 * caller.
	 */
	@Nullable
	public static Object convertAndvalidate(MetafieldId inMetafieldId, Object inValue) throws BizViolation {
		ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
		ZInputValidator iFieldConverter = ZInputValidator.getInputValidator(FrameworkPresentationUtils
				.getIMetafieldDictionary());
		Object converted = iFieldConverter.convertAndValidate(requestContext, inMetafieldId, inValue);
		return converted;
	}

	private static final Logger LOGGER = Logger.getLogger(ZValidationUtils.class);

	/**
	 * Attribute name under which the stored, not yet applied, constraint is kept.
	 */
	public static final String CONSTRAINTS = "constraints";
	/**
	 * Holds the regex given to addConstraintRegex, because the constraint cannot return it when it
	 * is rebuilt.
	 */
	private static final String CONSTRAINT_REGEX = "constraintRegex";
}
