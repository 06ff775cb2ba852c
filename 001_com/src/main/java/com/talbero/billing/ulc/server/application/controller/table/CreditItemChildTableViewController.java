package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.controller.form.CreditPartialFormCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * 
 * This class intent to handle the context menu action of credit item table 
 * during Create,Delete,Edit operation on credit item table. 
 * 
 */

public class CreditItemChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController
                                          implements IParentMetafieldFormAware {
	
	/**
	 * The bean identifier of this controller.
	 */
	public static final String BEAN_ID = "creditItemChildTableViewController";
	
	/**
	 * Key of the credit whose final number decides whether item quantity stays editable; when
	 * unset, getCreditGkey fills it from the master key.
	 */
	private Serializable _creditGkey;
	
	/**
	 * Form that holds this child table, set through IParentMetafieldFormAware.
	 */
	private IMetafieldForm _parentForm;

	/**
	 * Instantiates a new data grid table view controller.
	 * 
	 * @param inTableVariformId the variform id for the table grid
	 * @param inFormVariformId  the variform id for the form
	 * @param inMasterRefFieldId the foreign key relationship
	 */
	public CreditItemChildTableViewController(String inTableVariformId, String inFormVariformId,
						 				  MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * Instantiates a new data grid table view controller.
	 * 
	 * @param inTableVariformId the variform id for the table grid
	 * @param inFormVariformId  the variform id for the form
	 * @param inMasterRefFieldId   the foreign key relationship
	 */
	public CreditItemChildTableViewController(String inTableVariformId, String inFormVariformId,
						 				  String inMasterRefFieldId) {
		 // The string field id is converted so both constructors share the MetafieldId path.
		 this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
	}

	/**
	 * Configures the table view using the base configuration.
	 *
	 * @param inTableView the UI view for the table
	 */
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
	}


    /**
     * Creates the command that prepares the partial credit form for the master credit and its customer.
     *
     * @param inFormId the variform id for the form
     * @param inTableView the UI view for the table
     * @return the create command
     */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
	     return new ShowCreateFormCommand(inFormId) {
	     	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // the Credit Items node lists the items of every credit, and has none to add to
                if (getMasterPrimaryKey() == null) {
                    throw BizFailure.create(BillingPropertyKeys.CREDIT_ITEM_ADD_NEEDS_CREDIT, null);
                }
                CreditPartialFormCommand batch = new CreditPartialFormCommand();
                // The customer is read from the master credit record, so the partial form gets the
                // customer of the credit the items belong to.
                Serializable custGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Credit", getMasterPrimaryKey(), BillingField.CREDIT_CUSTOMER);
                batch.execute(getMasterPrimaryKey(), custGkey);
                VariformUiCommand variformCmd = new VariformUiCommand("BIL_CREDIT_PARTIAL_FORM");
                variformCmd.setAttribute("custGkey", custGkey);
                // The master key is read when the command runs, so it reflects the credit shown in
                // the parent at that moment.
                variformCmd.setAttribute("creditGkey", getMasterPrimaryKey());
            }
        };
    }

    /**
	 * Creates the update command; its form view disables the quantity field where it may not be edited.
	 * 
	 * @param inFormId the variform id for the form
	 * @param inTableView the UI view for the table
	 * @return the command (a null reference if the variform ID was not specified)
     */
	@Nullable
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		// A null form id yields no command rather than an update form without a variform.
		return inFormId == null ? null : new ShowUpdateFormCommand(inFormId) {
			protected void configureView(IMetafieldFormView inFormView) {
				IMetafieldForm form = inFormView.getForm();
				// Runs while the update view is configured, so the quantity field is already
				// locked before the user can edit it.
				enableOrDisableFeild(form);
			}
		};
	}

	/**
	 * A utility that takes the entity UserAction value and enables
	 * (<code>enable</code> means true) or disables the corresponding
	 * table action element from the context menu, button pane and
	 * drop-down button pane.
	 * 
	 * @param inUserAction
	 *            the corresponding action which needs to be enabled/disabled
	 * @param inIsEnabled
	 *            whether the action element is enabled
	 */
	private void enableDisableCreditAction(
							                UserAction inUserAction, 
							                boolean inIsEnabled) {
		// Actions the user is not granted are left untouched; for granted ones the context menu
		// element must exist.
		if (isGrantedBySecurity(inUserAction)) {
			ULCComponent element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
			assert (element != null);
			element.setEnabled(inIsEnabled);
			// Delete also sits on the button pane, which must show the same state as the menu
			// entry.
			if (inUserAction.equals(FrameworkUserActions.DELETE)) {
                element = getActionElement(FrameworkUserActions.DELETE, inUserAction, TableLocation.BUTTON_PANE);
                assert (element != null);
                element.setEnabled(inIsEnabled);
            }
            // Finalize may be missing from the drop-down pane, so a missing element is skipped
            // instead of asserted.
            if (inUserAction.equals(BillingUserActions.BIL_CREDIT_FINALIZE)) {
                element = getActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction, TableLocation.DROP_DOWN_BUTTON_PANE);
                if (element != null) {
                    element.setEnabled(inIsEnabled);
                }
            }
		}
	}
	
	protected boolean isGrantedBySecurity(UserAction inUserAction) {
		if(FrameworkUserActions.CREATE.equals(inUserAction)) {
		} else if(FrameworkUserActions.DELETE.equals(inUserAction)) {
		}
		
		return super.isGrantedBySecurity(inUserAction);
	}

	/**
	 * Quantity is editable only while the credit is not finalized and credit-by is QUANTITY or
	 * unknown. The field is only ever disabled here, never re-enabled.
	 */
	private void enableOrDisableFeild(IMetafieldForm inForm) {
		IFormWidget creditItemFormWidget;
		creditItemFormWidget = inForm.getFormWidget(BillingField.CRDITM_QUANTITY);
		// Forms without a quantity widget are left as they are.
		if(creditItemFormWidget != null ) {
			IFormWidget creditByWidget = inForm.getFormWidget(BillingField.CRDITM_CREDIT_BY);
			CreditByEnum creditBy = null;
			if(creditByWidget != null) {
				creditBy = (CreditByEnum) creditByWidget.getValue();
			}
			// A missing credit-by widget or value counts as quantity-based, so only finalization
			// can disable the field then.
			if(isCreditFinalized() || (creditBy != null && !CreditByEnum.QUANTITY.equals(creditBy)) ) {
				creditItemFormWidget.setEnabled(false);
			} 
		}
		
	}

	@Override
    public void setParentForm(IMetafieldForm inForm) {
       _parentForm = inForm;
    }
	
	@Override
    public IMetafieldForm getParentForm() {
        return _parentForm;
    }
	
	public void setCreditGkey(Serializable inCreditGkey) {
		_creditGkey = inCreditGkey;
	}
	
	public Serializable getCreditGkey() {
		// The master key is cached on the first call; a later master change has no effect unless
		// setCreditGkey is called.
		if(_creditGkey == null) {
			_creditGkey = getMasterPrimaryKey();
		}
		return _creditGkey;
	}
	
	public boolean isCreditFinalized() {
		// A credit counts as finalized once its final number is non-blank; null, empty or
		// whitespace-only means still open.
		String creditFinalNbr = (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", getCreditGkey(), BillingField.CREDIT_FINAL_NBR);
		return StringUtils.isNotBlank(creditFinalNbr) ? true : false;
	}

    protected static final Logger LOGGER = Logger.getLogger(CreditItemChildTableViewController.class);

	
}
