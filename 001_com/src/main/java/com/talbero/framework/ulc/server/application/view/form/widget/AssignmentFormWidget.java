/*
 * Shows the values of a field's list of values as two lists and lets the user move rows between
 * them; the field value is built from the keys of the rows in the right list. The constructor
 * looks up an optional values controller. createComponent builds the two-list component, installs
 * one of two move listeners depending on that controller, and creates the shared
 * LovAssignmentComponentModel. Value setting and moves change that model through its replace and
 * move methods, and the inner component's assignmentsChanged copies the result into the two
 * LovListModel instances. _assignmentComponent is assigned only in createComponent, so the methods
 * that read it need the component created first; several call initComponentIfNeeded for that.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAssignmentWidgetValuesController;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaAssignmentActionListener;
import com.talbero.framework.ulc.server.application.model.list.LovAssignmentComponentModel;
import com.talbero.framework.ulc.server.application.model.list.LovListModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.ulc.server.application.model.list.LovRowLabelComparator;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.IAssignmentComponentModel;
import com.talbero.framework.ulc.server.extension.ULCAssignmentComponent;
import com.talbero.framework.ulc.server.extension.ULCCarinaAssignmentComponent;
import com.talbero.framework.ulc.server.extension.event.AssignmentDataEvent;
import com.talbero.framework.ulc.server.extension.event.serializable.IAssignmentDataListener;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Assignment form widget: all possible values come from the LOV of the field, and the user moves them between two lists.
 * The selected values are the keys of the rows in the right list, passed as a string, an atomized enum or an array.
 * An optional assignment widget values controller (bean id in attribute "assignmentWidgetValuesController") restricts
 * which values may be moved.
 */
public final class AssignmentFormWidget extends AbstractLovFormWidget {
	/**
	 * The controller stays null when the attribute is absent or when the bean is not an
	 * IAssignmentWidgetValuesController. A null controller later selects the unrestricted move
	 * listener and the plain replacement path in selectLabels.
	 */
	public AssignmentFormWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
        String beanId = (String) inFieldUsage.getAttribute("assignmentWidgetValuesController");
        if (beanId != null) {
            Object assignmentWidgetValuesController = PresentationContextUtils.getRequestContext().getBean(beanId);
            if (assignmentWidgetValuesController instanceof IAssignmentWidgetValuesController) {
                _assignmentWidgetValuesController = (IAssignmentWidgetValuesController) assignmentWidgetValuesController;
            }
        }
	}

	/**
	 * A single key may come as a String or AtomizedEnum, and several keys as an array.
	 * internalSetValue wraps a non-array value into a one-element array, and internalGetValue
	 * returns either null or a Serializable array.
	 */
	public Class[] getSupportedValueClasses() {
		return new Class[]{
			String.class,
			AtomizedEnum.class,
			Serializable[].class,
		};
	}

	public LayoutHints getLayoutHints() {
		return new LayoutHints(true, true);
	}

	public boolean isSorted() {
		return _sorted;
	}

	public void setSorted(boolean inSorted) {
		_sorted = inSorted;
	}

	/**
	 * The reverseListBoxLabels attribute is read only when the field usage is a FormFieldItem with
	 * a gui widget entry. BooleanUtils.toBoolean gives false for null or unrecognised text, so
	 * without the attribute the labels keep their normal order.
	 */
	protected ULCComponent createComponent() {
		boolean reverseComponentLabels = false;
		FieldUsage fieldUsage = getFieldUsage();
		if (fieldUsage instanceof FormFieldItem) {
			GuiWidgetEntry guiWidgetEntry = ((FormFieldItem) fieldUsage).getGuiWidgetEntry();
			if (guiWidgetEntry != null) {
				String attribute = guiWidgetEntry.getAttribute("reverseListBoxLabels");
				reverseComponentLabels = BooleanUtils.toBoolean(attribute);
			}
		}

		_assignmentComponent = new ULCLovCarinaAssignmentComponent(reverseComponentLabels);
        if (_assignmentWidgetValuesController != null) {
            _assignmentComponent.addAssignmentActionListener(new LovAssignmentActionListener());
        } else {
            _assignmentComponent.addAssignmentActionListener(new LovAssignmentStaticActionListener());
        }

		// Must run after _assignmentComponent is assigned, because createModel installs the list
		// and assignment models on it.
		createModel();

		// One renderer instance is shared by both lists, so rows draw the same way on either side.
		AbstractLovFormWidget.ObsoleteAwareListCellRenderer renderer = new AbstractLovFormWidget.ObsoleteAwareListCellRenderer();
		_assignmentComponent.getLeftList().setCellRenderer(renderer);
		_assignmentComponent.getRightList().setCellRenderer(renderer);

		DisplayMode mode = getFieldUsage().getDisplayMode();
		// Only view-only mode disables the component here; every other mode leaves it enabled.
		if (mode == DisplayMode.VIEW_ONLY) {
			_assignmentComponent.setEnabled(false);
		}

		return _assignmentComponent;
	}

	protected void createModel() {
		LovKey lovKey = getLovKey();
		// list models start with a dummy LOV key; their rows are filled from the assignment model
		_assignmentComponent.setLeftListModel(new LovListModel(DUMMY_LOV_KEY));
		_assignmentComponent.setRightListModel(new LovListModel(DUMMY_LOV_KEY));
		// The assignment model carries the real LOV key, while the list models above only display
		// the rows it hands out.
		LovAssignmentComponentModel model = new LovAssignmentComponentModel(lovKey);
		_assignmentComponent.setModel(model);
		// Passing false skips the controller rules. With an empty list the reversed-label create
		// branch is not taken either, so the right list is simply replaced with nothing.
		selectLabels(model, Collections.<LovRow>emptyList(), false);
	}

	/**
	 * Reloads the existing model for the current LOV key instead of building a new one. Passing
	 * true means that, with a controller, the always-included left rows are moved to the right
	 * even after a reset.
	 */
	public void internalResetModel() {
		LovKey lovKey = getLovKey();
		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		model.reset(lovKey);
		selectLabels(model, Collections.<LovRow>emptyList(), true);
	}

	public Lov getLov() {
		// Ensures the component and its model exist before the model is read, so getLov can be
		// called before the widget is shown.
		initComponentIfNeeded();

		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		Lov lov = model.getLov();

		return lov;
	}

	public void setEnabled(boolean inEnable) {
		getComponent().setEnabled(inEnable);
		ViewHelper.setEnabled(getLabel(), inEnable);
	}

	/**
	 * A null LOV is only logged; matching still proceeds through the model.
	 */
	public void internalSetValue(Object inValue) {
		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		Lov lov = model.getLov();
		if (lov == null) {
			LOGGER.log(org.apache.log4j.Level.ERROR, "Lov of assignment form widget is null for field usage " + getFieldUsage());
		}

		List<LovRow> labelsToSelect = new ArrayList<LovRow>();

		if (inValue != null) {

			// Wrapping a single value lets the loop below index valueArray and matches in step.
			Object valueArray[] = (inValue instanceof Object[]) ? (Object[]) inValue : new Object[]{inValue};

			String[] stringValues = convertKeyFromObjectsToStrings(valueArray);
			// The loop below relies on matches lining up position by position with valueArray,
			// with null marking a value that has no row.
			List<LovRow> matches = model.findLovRowsForValues(stringValues);

			// When every value has a row, the rows are selected directly without building the
			// split lists.
			if (!matches.contains(null)) {
				selectLabels(model, matches, true);
				return;
			}
			// For example, values {"A","X"} where only A is in the LOV give labelsToSelect [row A]
			// and additionalValues ["X"].
			List<Object> additionalValues = new ArrayList<Object>();
			for (int i = 0; i < matches.size(); i++) {
				LovRow lovRow = matches.get(i);
				if (lovRow == null) {
					Object value = valueArray[i];
					additionalValues.add(value);
				} else {
					labelsToSelect.add(lovRow);
				}
			}

			// Unmatched values are dropped unless obsolete LOV values are included. In that case
			// their rows are added to the model first, so selectLabels can place them in a list.
			boolean includeObsoletedLovValues = includeObsoletedLovValues();
			if (includeObsoletedLovValues) {
				List<LovRow> additionalLovValues = findAdditionalLovValues(additionalValues);
				if (!additionalLovValues.isEmpty()) {
					LovRow[] lovRows = additionalLovValues.toArray(new LovRow[additionalLovValues.size()]);
					model.add(lovRows);
					labelsToSelect.addAll(additionalLovValues);
				}
			}
		}

		// A null value also reaches here, with an empty list, which empties the selection except
		// for rows a controller keeps.
		selectLabels(model, labelsToSelect, true);
	}

	@Nullable
	public Object internalGetValue() throws BizViolation {
		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		Lov lov = model.getLov();
		if (lov == null) {
			LOGGER.log(org.apache.log4j.Level.ERROR, "Lov of assignment form widget is null for for field usage " + getFieldUsage());
			return null;
		}

		List<Object> values = new ArrayList<Object>();

		List<LovRow> selectedRows = model.getRightValues();

		for (LovRow lovRow : selectedRows) {
			String stringValue = lovRow.getKey();
			if (StringUtils.isNotBlank(stringValue)) {
				Object value = convertKeyFromStringToObject(stringValue);
				values.add(value);
			}
		}

		return values.isEmpty() ? null : values.toArray(new Serializable[values.size()]);
	}

	/**
	 * Returns the values of the rows in the right list.
	 */
	public ValueHolder[] getLovValues() {
		// Unlike internalGetValue, rows with blank keys are kept, and an empty array is returned
		// instead of null.
		initComponentIfNeeded();

		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		List<LovRow> selectedRows = model.getRightValues();

		List<ValueHolder> lovValues = new ArrayList<ValueHolder>(selectedRows.size());

		for (LovRow lovRow : selectedRows) {
			ValueHolder values = lovRow.getValues();
			lovValues.add(values);
		}
		return lovValues.toArray(new ValueHolder[lovValues.size()]);
	}

	/**
	 * Rewrites a side of the model from inLovRows. inAddAlwaysIncluded decides whether controller
	 * rules apply: setting values passes true, and createModel passes false.
	 */
	protected void selectLabels(LovAssignmentComponentModel inModel, List<LovRow> inLovRows, boolean inAddAlwaysIncluded) {
		// Selections are cleared before the rows change, so no selected index survives into the
		// replaced lists.
		_assignmentComponent.getLeftList().clearSelection();
		_assignmentComponent.getRightList().clearSelection();
		// Sorts the caller's list in place by label. The empty lists passed by createModel and
		// internalResetModel have nothing to reorder.
		Collections.sort(inLovRows, new LovRowLabelComparator());
		//With a values controller the selection is restricted by its always included and always excluded values
        if (_assignmentWidgetValuesController != null && inAddAlwaysIncluded) {
            // Collects the rows the right list will end up with. It holds at most the
            // always-included left rows plus the requested rows that are not excluded.
            List<LovRow> allowedSelectList = new ArrayList<LovRow>();
            //left values that must always be included are selected as well
            List<LovRow> leftValues = inModel.getLeftValues();
            // The controller is given every left row as a key-to-label map and answers with the
            // keys it requires on the right.
            Map<String, String> alwaysIncluded = _assignmentWidgetValuesController.getAlwaysIncluded(convertSelectionToMap(leftValues));
            // A null or empty answer adds no left rows.
            if (alwaysIncluded != null && !alwaysIncluded.isEmpty()) {
                Map<String, String> requested = convertSelectionToMap(inLovRows);
                for (LovRow leftValue : leftValues) {
                    // For example, with left rows A, B and requested rows C, D, where the
                    // controller reports B always included and D always excluded, the right list
                    // becomes B, C.
                    // A requested row is left to the requested rows below, so it is added only once.
                    if (alwaysIncluded.containsKey(leftValue.getKey()) && !requested.containsKey(leftValue.getKey())) {
                        allowedSelectList.add(leftValue);
                    }
                }
            }
            //now add the requested rows that are not always excluded
            Map<String, String> alwaysExcluded = _assignmentWidgetValuesController.getAlwaysExcluded(convertSelectionToMap(inLovRows));
            // Exclusions are asked for the requested rows only, so the controller decides on
            // exactly the rows about to be placed on the right.
            if (alwaysExcluded != null && !alwaysExcluded.isEmpty()) { //some restriction of items been able to include
                for (LovRow lovRow : inLovRows) {
                    if (!alwaysExcluded.containsKey(lovRow.getKey())) {
                        allowedSelectList.add(lovRow);
                    }
                }
            } else { //all requested rows can be included
                allowedSelectList.addAll(inLovRows);
            }
            // With an empty request, the right list becomes just the always-included left rows.
            inModel.replaceRightValues(allowedSelectList);
            // Returning here keeps the reversed-label create rule below from applying when
            // controller rules were used.
            return;
        } else if (getParentFormController() != null){
            // Reached when there is no controller or controller rules are off. With reversed
            // labels, setLabels titles the left list as the included one, so a create form fills
            // that side and leaves the right list untouched.
            FormAction formAction = getParentFormController().getFormAction();
            //with reversed labels a create form puts the given rows on the left side
            if (_assignmentComponent.isReversedLabels() && formAction == FormAction.CREATE && inLovRows.size() != 0){
			    inModel.replaceLeftValues(inLovRows);
                return;
            }
        }

        // Default path: the right list gets exactly the sorted rows.
        inModel.replaceRightValues(inLovRows);
	}

	/**
	 * Sets the single choice through internalSetValue, so controller rules still apply. Returns
	 * whether the model offered a single row.
	 */
	public boolean selectSingleChoiceElement() {
		initComponentIfNeeded();
		LovAssignmentComponentModel model = (LovAssignmentComponentModel) _assignmentComponent.getModel();
		LovRow lovRow = model.getSingleChoice();
		if (lovRow != null) {
			internalSetValue(lovRow.getKey());
		}
		return lovRow != null;
	}

	/**
	 * Assignment widget adds listener upon hasChanged enabler
	 */
	public void attachHasChangedSource(final ULCHasChangedEnabler inHasChangedEnabler) {
		// Registered in addition to the move listener installed by createComponent. Each of the
		// four actions enables the change source even when controller rules let no row move.
		initComponentIfNeeded();
		_assignmentComponent.addAssignmentActionListener(new AbstractCarinaAssignmentActionListener() {
			protected void safeMoveAllLeftActionPerformed(ULCAssignmentComponent inSource) {
				inHasChangedEnabler.setEnabling(true);
			}

			protected void safeMoveAllRightActionPerformed(ULCAssignmentComponent inSource) {
				inHasChangedEnabler.setEnabling(true);
			}

			protected void safeMoveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
				inHasChangedEnabler.setEnabling(true);
			}

			protected void safeMoveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
				inHasChangedEnabler.setEnabling(true);
			}
		});

	}

	/**
	 * Assignment widget adds listener upon assignment data component being changed
	 */
	protected void addListenerSupportIfNeeded() {
		// The null check keeps the data listener from being registered twice. Each model data
		// change is forwarded to the widget's listeners as one FormValueEvent.
		if (_listener == null) {
			_listener = new IAssignmentDataListener() {
				public void assignmentsChanged(AssignmentDataEvent inEvent) {
					notifyListeners(new FormValueEvent(AssignmentFormWidget.this));
				}
			};
			_assignmentComponent.getModel().addAssignmentDataListener(_listener);
		}
	}

	/**
	 * Clearing the field lets a later addListenerSupportIfNeeded register again.
	 */
	protected void removeListenerSupportIfNeeded() {
		if (_listener != null) {
			_assignmentComponent.getModel().removeAssignmentDataListener(_listener);
			_listener = null;
		}
	}

	/**
	 * Null until createComponent runs.
	 */
	private ULCAssignmentComponent _assignmentComponent;
	private boolean _sorted = false;

	/**
	 * The data listener currently registered on the model, or null when none is registered.
	 */
	private IAssignmentDataListener _listener;

	/**
	 * Null when no controller is configured. Its presence selects the restricting move listener
	 * and the controller branch of selectLabels.
	 */
	private IAssignmentWidgetValuesController _assignmentWidgetValuesController;

	private static final AbstractLovKey DUMMY_LOV_KEY = new AbstractLovKey() {
		public String getKey() {
			return "AssignmentFormWidget.DUMMY_KEY";
		}
	};

	/**
	 * Assignment action listener that moves rows between the lists without restrictions
	 */
	private static class LovAssignmentStaticActionListener extends AbstractCarinaAssignmentActionListener {

		/**
		 * Moves every row without checks, using the model's current right rows as the moved set.
		 */
		protected void safeMoveAllLeftActionPerformed(ULCAssignmentComponent inSource) {
			LovAssignmentComponentModel model = (LovAssignmentComponentModel) inSource.getModel();
			List<LovRow> rightValues = model.getRightValues();
			model.moveLeft(rightValues);
		}

		protected void safeMoveAllRightActionPerformed(ULCAssignmentComponent inSource) {
			LovAssignmentComponentModel model = (LovAssignmentComponentModel) inSource.getModel();
			List<LovRow> leftValues = model.getLeftValues();
			model.moveRight(leftValues);
		}

		/**
		 * The selected indices are positions in the right list model; they are turned into rows
		 * before the model moves them.
		 */
		protected void safeMoveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
			LovAssignmentComponentModel assignmentModel = (LovAssignmentComponentModel) inSource.getModel();
			LovListModel rightListModel = (LovListModel) inSource.getRightList().getModel();

			List<LovRow> selectedValues = new ArrayList<LovRow>();

			for (int selectedIndex : inSelectedIndices) {
				LovRow lovRow = rightListModel.getLovRow(selectedIndex);
				selectedValues.add(lovRow);
			}
			assignmentModel.moveLeft(selectedValues);

		}

		protected void safeMoveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
			LovAssignmentComponentModel assignmentModel = (LovAssignmentComponentModel) inSource.getModel();
			LovListModel leftListModel = (LovListModel) inSource.getLeftList().getModel();

			List<LovRow> selectedValues = new ArrayList<LovRow>();

			for (int selectedIndex : inSelectedIndices) {
				LovRow lovRow = leftListModel.getLovRow(selectedIndex);
				selectedValues.add(lovRow);
			}

			// Only moves to the right re-sort the right list by label afterwards; moves to the
			// left keep the order the model produces.
			assignmentModel.moveRight(selectedValues);
			List<LovRow> unSortedRightValues = assignmentModel.getRightValues();
			Collections.sort(unSortedRightValues, new LovRowLabelComparator());
			// Writing the sorted rows back replaces the right list, which reloads both lists
			// through assignmentsChanged.
			assignmentModel.replaceRightValues(unSortedRightValues);
		}
	}

	/**
	 * Assignment action listener intercepts changes in model listboxes for restricting items to be moved between included/excluded
	 */
	private class LovAssignmentActionListener extends AbstractCarinaAssignmentActionListener {

		/**
		 * The message is shown before the allowed rows move. For example, with five right rows of
		 * which two are always included, three move and the message reports two.
		 */
		protected void safeMoveAllLeftActionPerformed(ULCAssignmentComponent inSource) {
			LovAssignmentComponentModel model = (LovAssignmentComponentModel) inSource.getModel();
			List<LovRow> rightValues = model.getRightValues();
			List<LovRow> allowedMoveList = getLeftMoveAllowedList(rightValues);
			Integer restrictedCount = rightValues.size() - allowedMoveList.size();
			showMessageIfNeeded(restrictedCount);
			model.moveLeft(allowedMoveList);
		}

		protected void safeMoveAllRightActionPerformed(ULCAssignmentComponent inSource) {
			LovAssignmentComponentModel model = (LovAssignmentComponentModel) inSource.getModel();
			List<LovRow> leftValues = model.getLeftValues();
			List<LovRow> allowedMoveList = getRightMoveAllowedList(leftValues);
			Integer restrictedCount = leftValues.size() - allowedMoveList.size();
			showMessageIfNeeded(restrictedCount);
			model.moveRight(allowedMoveList);
		}

		protected void safeMoveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
			LovAssignmentComponentModel assignmentModel = (LovAssignmentComponentModel) inSource.getModel();
			LovListModel rightListModel = (LovListModel) inSource.getRightList().getModel();

			List<LovRow> selectedValues = new ArrayList<LovRow>();

			for (int selectedIndex : inSelectedIndices) {
				LovRow lovRow = rightListModel.getLovRow(selectedIndex);
				selectedValues.add(lovRow);
			}
			List<LovRow> allowedMoveList = getLeftMoveAllowedList(selectedValues);
			Integer restrictedCount = selectedValues.size() - allowedMoveList.size();
			showMessageIfNeeded(restrictedCount);
			assignmentModel.moveLeft(allowedMoveList);

		}

		protected void safeMoveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
			LovAssignmentComponentModel assignmentModel = (LovAssignmentComponentModel) inSource.getModel();
			LovListModel leftListModel = (LovListModel) inSource.getLeftList().getModel();

			List<LovRow> selectedValues = new ArrayList<LovRow>();

			for (int selectedIndex : inSelectedIndices) {
				LovRow lovRow = leftListModel.getLovRow(selectedIndex);
				selectedValues.add(lovRow);
			}
			List<LovRow> allowedMoveList = getRightMoveAllowedList(selectedValues);
			Integer restrictedCount = selectedValues.size() - allowedMoveList.size();
			showMessageIfNeeded(restrictedCount);
			assignmentModel.moveRight(allowedMoveList);
		}

		/**
		 * Rows the controller reports as always included may not leave the right list. The
		 * controller is asked only about the rows being moved, and a null or empty answer lets all
		 * of them go.
		 */
		private List<LovRow> getLeftMoveAllowedList(List<LovRow> inSelectedValues) {
			List<LovRow> allowedMoveList = new ArrayList<LovRow>();
            Map<String, String> alwaysIncluded = _assignmentWidgetValuesController.getAlwaysIncluded(convertSelectionToMap(inSelectedValues));
            if (alwaysIncluded != null && !alwaysIncluded.isEmpty()) { //some restriction exist
                for (LovRow selectedValue : inSelectedValues) {
                    if (!alwaysIncluded.containsKey(selectedValue.getKey())) {
                        allowedMoveList.add(selectedValue);
                    }
                }
            } else { //no restrictions value move allowed for all selected items
                allowedMoveList.addAll(inSelectedValues);
			}
			return allowedMoveList;
		}

		/**
		 * Mirror of getLeftMoveAllowedList: always-excluded rows may not enter the right list.
		 */
		private List<LovRow> getRightMoveAllowedList(List<LovRow> inSelectedValues) {
			List<LovRow> allowedMoveList = new ArrayList<LovRow>();
            Map<String, String> alwaysExcluded = _assignmentWidgetValuesController.getAlwaysExcluded(convertSelectionToMap(inSelectedValues));
            if (alwaysExcluded != null && !alwaysExcluded.isEmpty()) { //some restriction exist
                for (LovRow selectedValue : inSelectedValues) {
                    if (!alwaysExcluded.containsKey(selectedValue.getKey())) {
                        allowedMoveList.add(selectedValue);
                    }
                }
            } else { //no restrictions value move allowed for all selected items
				allowedMoveList.addAll(inSelectedValues);
			}
			return allowedMoveList;
		}

		/**
		 * A count of zero shows nothing. Otherwise the count is passed as the message parameter,
		 * and the allowed rows still move after the dialog.
		 */
		private void showMessageIfNeeded(Integer inRestrictedCount) {
			if (inRestrictedCount > 0) {
				BizViolation bv = BizViolation.create(
						FrameworkUiPropertyKeys.FAILURE__SOME_ASSIGNMENT_ITEMS_CANNOT_BE_MOVED,
						null, inRestrictedCount);
				MessageDialog.showMessageDialog(bv, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}
		}
	}

	private static class ULCLovCarinaAssignmentComponent extends ULCCarinaAssignmentComponent {

		ULCLovCarinaAssignmentComponent(boolean inReversedLabels) {
			super(inReversedLabels);
		}

		/**
		 * With reversed labels the left list is titled included and the right list excluded;
		 * otherwise the base class sets the labels.
		 */
		protected void setLabels(MessageTranslator inTranslator) {
			if (_reversedLabels) {
				setLeftText(inTranslator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED));
				setRightText(inTranslator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED));
			} else {
				super.setLabels(inTranslator);
			}

		}

        /**
         * Updates the list models from the assignment event.
         * If the list models are not LovListModel, the event is not processed.
         * @param inEvent assignment event to process
         */
		public void assignmentsChanged(AssignmentDataEvent inEvent) {
			// Events are ignored unless both lists still use the LovListModel instances installed
			// by createModel.
			if (!(getLeftList().getModel() instanceof LovListModel && getRightList().getModel() instanceof LovListModel)) {
				return;
			}

            if (inEvent.getId() == 1) {
                // whole model changed: reload both lists
                IAssignmentComponentModel assignmentModel = (IAssignmentComponentModel) inEvent.getSource();

                LovListModel leftListModel = (LovListModel) getLeftList().getModel();
                LovListModel rightListModel = (LovListModel) getRightList().getModel();

                List leftModelValues = assignmentModel.getLeftValues();
                // Converted to arrays because LovListModel.add takes an array and an insertion
                // index.
                LovRow[] leftModelValuesArray = (LovRow[]) leftModelValues.toArray(new LovRow[leftModelValues.size()]);
                List rightModelValues = assignmentModel.getRightValues();
                LovRow[] rightModelValuesArray = (LovRow[]) rightModelValues.toArray(new LovRow[rightModelValues.size()]);

                // Both lists are emptied before refilling from index 0, so a full reload leaves no
                // stale rows.
                leftListModel.removeAll();
                rightListModel.removeAll();

                leftListModel.add(leftModelValuesArray, 0);
                rightListModel.add(rightModelValuesArray, 0);
            } else if (inEvent.getId() == 3) {
                // rows moved to the left list
                LovListModel leftListModel = (LovListModel) getLeftList().getModel();
                LovListModel rightListModel = (LovListModel) getRightList().getModel();

                List movedLeft = inEvent.getMoved();
                LovRow[] movedLeftArray = (LovRow[]) movedLeft.toArray(new LovRow[movedLeft.size()]);
                // Moved rows are appended at the end of the left list and removed from the right.
                // For example, left [A,B] and right [C,D], after moving D, become left [A,B,D] and
                // right [C].
                leftListModel.add(movedLeftArray, leftListModel.getSize());
                rightListModel.remove(movedLeftArray);
            } else if (inEvent.getId() == 2) {
                // rows moved to the right list
                LovListModel leftListModel = (LovListModel) getLeftList().getModel();
                LovListModel rightListModel = (LovListModel) getRightList().getModel();

                List movedRight = inEvent.getMoved();
                LovRow[] movedRightArray = (LovRow[]) movedRight.toArray(new LovRow[movedRight.size()]);
                // Mirror of the left move: rows are appended to the right list and removed from
                // the left. Events with any other id change nothing.
                rightListModel.add(movedRightArray, rightListModel.getSize());
                leftListModel.remove(movedRightArray);
            }

        }

	}

	/**
	 * Maps each row key to its label; a duplicate key keeps the last label, and an empty list
	 * gives an empty map. The callers look up only keys in the controller's answers.
	 */
	private Map<String, String> convertSelectionToMap(@NotNull List<LovRow> inLovRows) {
        Map<String, String> selectionMap = new HashMap<String, String>();
        if (!inLovRows.isEmpty()) {
            for (LovRow lovRow : inLovRows) {
                selectionMap.put(lovRow.getKey(), lovRow.getLabel());
            }
        }
        return selectionMap;
    }

	/**
	 * Records a missing LOV in internalSetValue and internalGetValue.
	 */
	private static final Logger LOGGER = Logger.getLogger(AssignmentFormWidget.class);
}
