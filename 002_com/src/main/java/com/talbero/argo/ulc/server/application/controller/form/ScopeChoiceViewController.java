/*
 * Drives the scope choice dialog, in which a user picks an operator, complex, facility and yard
 * from four linked combo boxes. The constructor wires a listener on each combo that passes the
 * picked value to the inherited setOperator, setComplex, setFacility or setYard. It then applies
 * the user's defaults, and finally any opr, cpx, fcy and yrd client parameters, so later steps can
 * override earlier selections. The base class supplies the lower-level lists through the
 * overridden setComplexModel, setFacilityModel and setYardModel, each of which replaces a combo's
 * model. When all four parameters are present, show clicks the accept button so the dialog is
 * passed over.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.AbstractScopeChoiceViewController;
import com.talbero.argo.ulc.server.application.view.form.IArgoScopeFormView;
import com.talbero.argo.ulc.server.application.view.form.ScopeChoiceView;
import com.talbero.argo.ulc.server.application.view.form.ScopeChoiceViewNavisLookAndFeel;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.DefaultComboBoxModel;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.event.ActionEvent;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Controller for the scope choice view.
 */
public class ScopeChoiceViewController
	extends AbstractScopeChoiceViewController {

	/**
	 * The _scopeView field initializer runs only after super returns, so the view exists for the
	 * three calls below but not while the superclass constructor is running.
	 */
	public ScopeChoiceViewController(String inUsername) {
		super(inUsername);

		// Listeners are attached before any selection is made here, so that any action event
		// raised by the selections in the next two calls is routed to the inherited setters.
		initListeners();
		setDefaultsForUser();
		populateFromUserParameters();
	}

	private void initListeners() {
		_scopeView.getOperatorField().addActionListener(
			new AbstractCarinaActionListener() {
				protected void safeActionPerformed(ActionEvent inEvent) {
					ULCComboBox source = (ULCComboBox)inEvent.getSource();
					setOperator((String)source.getSelectedItem());
				}
			});

		_scopeView.getComplexField().addActionListener(
			new AbstractCarinaActionListener() {
				protected void safeActionPerformed(ActionEvent inEvent) {
					ULCComboBox source = (ULCComboBox)inEvent.getSource();
					setComplex((String)source.getSelectedItem(), false);
				}
			});

		_scopeView.getFacilityField().addActionListener(
			new AbstractCarinaActionListener() {
				public void safeActionPerformed(ActionEvent inEvent) {
					ULCComboBox source = (ULCComboBox)inEvent.getSource();
					setFacility((String)source.getSelectedItem(), false);
				}
			});

		_scopeView.getYardField().addActionListener(
			new AbstractCarinaActionListener() {
				public void safeActionPerformed(ActionEvent inEvent) {
					ULCComboBox source = (ULCComboBox)inEvent.getSource();
					setYard((String)source.getSelectedItem());
				}
			});
	}

	/**
   * {@inheritDoc}
   */
	protected void setDefaultsForUser(final String inOpr, final String inCpx,
			final String inFcy, final String inYrd) {
		ULCComboBox oprCombo = _scopeView.getOperatorField();
		ULCComboBox cpxCombo = _scopeView.getComplexField();
		ULCComboBox fcyCombo = _scopeView.getFacilityField();
		ULCComboBox yrdCombo = _scopeView.getYardField();

		String[] operators;

		// Set operators.
		if (_scopePaths[0] != null) {
			operators = new String[] { _scopePaths[0] };
		} else {
			operators = getIds("Operator", ArgoField.OPR_ID, null, null);
		}
		DefaultComboBoxModel oprComboBoxModel = new DefaultComboBoxModel(
			operators);
		oprCombo.setModel(oprComboBoxModel);

		// Set defaults for operator.
		if (isValidChoice(inOpr, oprCombo)) {
			oprCombo.setSelectedItem(inOpr);
			if (isValidChoice(inCpx, cpxCombo)) {
				cpxCombo.setSelectedItem(inCpx);
				if (isValidChoice(inFcy, fcyCombo)) {
					fcyCombo.setSelectedItem(inFcy);
					if (isValidChoice(inYrd, yrdCombo)) {
						yrdCombo.setSelectedItem(inYrd);
					}
				}
			}
		} else {
			// Without a valid operator default, the first operator is selected. Any preset scope
			// paths are then applied from the top down, stopping at the first null entry, and
			// these paths are not checked against the combo items.
			oprCombo.setSelectedItem(operators[0]);
			// try to fill out given scope params
			if (_scopePaths[0] != null) {
				oprCombo.setSelectedItem(_scopePaths[0]);
				if (_scopePaths[1] != null) {
					cpxCombo.setSelectedItem(_scopePaths[1]);
					if (_scopePaths[2] != null) {
						fcyCombo.setSelectedItem(_scopePaths[2]);
						if (_scopePaths[3] != null) {
							yrdCombo.setSelectedItem(_scopePaths[3]);
						}
					}
				}
			}
		}
	}

	private void populateFromUserParameters() {
		// The operator parameter is selected as given, while complex, facility and yard are
		// applied only when isValidChoice finds them in their combo; blank or missing parameters
		// are ignored.
		String operator = ClientContext.getUserParameter("opr");
		if (StringUtils.isNotBlank(operator)) {
			ULCComboBox oprCombo = _scopeView.getOperatorField();
			oprCombo.setSelectedItem(operator);
		}

		String complex = ClientContext.getUserParameter("cpx");
		if (StringUtils.isNotBlank(complex)) {
			ULCComboBox cpxCombo = _scopeView.getComplexField();
			if (isValidChoice(complex, cpxCombo)) {
				cpxCombo.setSelectedItem(complex);
			}
		}

		String facility = ClientContext.getUserParameter("fcy");
		if (StringUtils.isNotBlank(facility)) {
			ULCComboBox fcyCombo = _scopeView.getFacilityField();
			if (isValidChoice(facility, fcyCombo)) {
				fcyCombo.setSelectedItem(facility);
			}
		}

		String yard = ClientContext.getUserParameter("yrd");
		if (StringUtils.isNotBlank(yard)) {
			ULCComboBox yrdCombo = _scopeView.getYardField();
			if (isValidChoice(yard, yrdCombo)) {
				yrdCombo.setSelectedItem(yard);
			}
		}
	}

	/**
	 * Scans the combo items with a null-safe equals, so a null id matches only a null item and an
	 * empty combo yields false.
	 */
	private boolean isValidChoice(String inId, ULCComboBox inComboBox) {
		final int itemCount = inComboBox.getItemCount();
		for (int i = 0; i < itemCount; i++) {
			if (ObjectUtils.equals(inId, inComboBox.getItemAt(i))) {
				return true;
			}
		}
		return false;
	}

	public void show() {
		// The frame is made visible before the skip check, so any programmatic accept happens on a
		// displayed dialog.
		_scopeView.getScopeFrame().setVisible(true);
		skipScopeDialogIfNeeded();
	}

	protected void skipScopeDialogIfNeeded() {
		String operator = ClientContext.getUserParameter("opr");
		String complex = ClientContext.getUserParameter("cpx");
		String facility = ClientContext.getUserParameter("fcy");
		String yard = ClientContext.getUserParameter("yrd");

		// The accept button is clicked programmatically only when all four parameters are
		// non-blank, which completes the dialog with whatever selections are current.
		if (StringUtils.isNotBlank(operator) && StringUtils.isNotBlank(complex) &&
				StringUtils.isNotBlank(facility) && StringUtils.isNotBlank(yard)) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Skipping scope dialog...");
			}
			_scopeView.getAcceptButton().doClick();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void setComplexModel(String[] inComplexes) {
		// Each model setter replaces the combo's whole model with a new one built from the given
		// array rather than editing items in place.
		ULCComboBox cpxCombo = _scopeView.getComplexField();
		DefaultComboBoxModel cpxComboBoxModel = new DefaultComboBoxModel(inComplexes);
		cpxCombo.setModel(cpxComboBoxModel);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void setFacilityModel(String[] inFacilities) {
		ULCComboBox fcyCombo = _scopeView.getFacilityField();
		DefaultComboBoxModel fcyComboBoxModel = new DefaultComboBoxModel(inFacilities);
		fcyCombo.setModel(fcyComboBoxModel);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void setYardModel(String[] inYards) {
		ULCComboBox yrdCombo = _scopeView.getYardField();
		DefaultComboBoxModel yrdComboBoxModel = new DefaultComboBoxModel(inYards);
		yrdCombo.setModel(yrdComboBoxModel);
	}

	public IArgoScopeFormView getScopeView()
	{
		return _scopeView;
	}


	/**
	 * The view class is chosen once per controller from the look-and-feel setting; both variants
	 * are used only through IArgoScopeFormView.
	 */
	private IArgoScopeFormView _scopeView = ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()
	                    ? new ScopeChoiceViewNavisLookAndFeel() : new ScopeChoiceView();

	private static final Logger LOGGER = Logger.getLogger(ScopeChoiceViewController.class);

}
