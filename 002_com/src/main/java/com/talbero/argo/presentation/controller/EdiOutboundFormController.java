/*
 * Starts a background EDI outbound extract for one carrier visit. configure turns the
 * visit-details gkey taken from the grandparent command into a carrier visit gkey, points the
 * session list at sessions for that visit's carrier mode, and links the future-extract checkbox to
 * the chosen session. initForm either opens the existing batch view, when the form was given an
 * entity gkey, or lets the form open only when configure found a carrier visit. On submit, the
 * session, visit gkey and future flag go into the "argExtractEdiInBackground" request, a progress
 * bar keyed by the session is shown, and a custom query result event follows.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoQueryUtils;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.presentation.ui.JobProgressBar;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class EdiOutboundFormController extends FormController {

	@Override
	public boolean initForm() {
		// The parent's initForm runs even when an entity gkey is present, but its result only
		// matters in the final return.
		boolean initForm = super.initForm();
		// Opened on an existing entity, the form shows that extract batch instead of itself.
		if (getEntityGkey() != null) {
			//a existing param given for gkey, means we want to show some EdiOutbound extract
			IRegisteredCommandFetcher commandFetcher = (IRegisteredCommandFetcher) PresentationContextUtils.getRequestContext().getBean("registeredCommandFetcher");
			// The registered EDI_SHOW_BATCH command runs as a non-modal dialog, with the entity
			// gkey as its only source element.
			IBaseCommand command = commandFetcher.fetchRegisteredCommand(ArgoUserActions.EDI_SHOW_BATCH);
			command.setAttribute("modalDialog", false);
			command.setAttribute("destination", DestinationEnum.DIALOG);
			command.execute(null, new Serializable[] { getEntityGkey() });
			return false; //it was read, so we will close this guy
		}
		// Both conditions are needed: the parent must agree and configure must have found a
		// carrier visit, since every request and lookup below uses _carrierVisitGkey.
		return initForm && _carrierVisitGkey != null;
	}

	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		// This command replaces the normal entity save: it reads the edited values from the field
		// changes and sends them in a business request.
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				// Stays null when the session field has no recorded change, and the null then also
				// goes into the progress bar key, giving "extractEdiSessionnull".
				String outBoundSessForVes = null;
				if (inOutFieldChanges.hasFieldChange(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL)) {
					outBoundSessForVes = (String) inOutFieldChanges.getFieldChange(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL).getNewValue();
				}
				// False is sent unless the checkbox has a recorded change.
				Boolean isFutureExtract = Boolean.FALSE;
				if (inOutFieldChanges.hasFieldChange(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT)) {
					isFutureExtract = (Boolean) inOutFieldChanges.getFieldChange(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT).getNewValue();
				}
				BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
				request.setParameter(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL.toString(), outBoundSessForVes);
				request.setParameter(ArgoField.CV_GKEY.toString(), _carrierVisitGkey);
				request.setParameter(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT.getFieldId(), isFutureExtract);
				// The extract runs in the background, and this response is what the framework gets
				// as the submit result.
				BizResponse response = CrudDelegate.executeBizRequest(request, "argExtractEdiInBackground");
				// The bar id is "extractEdiSession" plus the session value, so session "S1" gives
				// "extractEdiSessionS1".
				JobProgressBar.show("extractEdiSession" + outBoundSessForVes, true);
				return response;
			}

			@Override
			public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
				// After the normal after-submit handling, listeners for custom query results are
				// notified from this command.
				CustomQueryResultUIEvent.sendEvent(this);
			}
		};
	}

	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// The visit id widget ignores the value it is given and shows the CV_ID looked up on the
		// CarrierVisit for _carrierVisitGkey.
		if (ArgoField.CV_ID.equals(inWidget.getMetafieldId())) {
			String cvName = (String) FrameworkPresentationUtils.getEntityFieldValue("CarrierVisit", _carrierVisitGkey, ArgoField.CV_ID);
			inWidget.setValue(cvName);
		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	@Override
	protected void configure() {
		super.configure();

		// This compound path reads the carrier visit gkey through the visit details' CVD_CV
		// reference.
		MetafieldId cvGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_GKEY);
		// getCarrierVisitGkey yields a visit-details gkey, and this step turns it into the carrier
		// visit gkey that the session list, the id widget and submit all use.
		_carrierVisitGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("VisitDetails", getCarrierVisitGkey(), cvGkey);

		ICarinaLovWidget ediSessionWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.EDI_OUTBOUND_SESSIONS_FOR_VESSEL);
		if (ediSessionWidget != null) {
			// The visit's carrier mode is the parent value of the list key, so the offered
			// sessions depend on that mode.
			LocTypeEnum locType = (LocTypeEnum) FrameworkPresentationUtils.getEntityFieldValue("CarrierVisit", _carrierVisitGkey, ArgoField.CV_CARRIER_MODE);
			ediSessionWidget.setLovKey(new ParentDependentLovKey("ediLov.outboundSessionsForVessel", locType));
			ediSessionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
						protected void safeValueChanged(final CarinaFormValueEvent inEvent) {
							try {
								//Enable future extract only when applicable
								ICarinaWidget futureWidget = getFormWidget(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT);
								if (futureWidget != null) {
									// The session list's value is the session gkey that the
									// future-extract check receives.
									Serializable sessionGkey = (Serializable) ediSessionWidget.getValue();
									// A session that supports future extracts gets the box enabled
									// and checked, and any other session, including none, gets it
									// disabled and unchecked.
									if (ArgoQueryUtils.isFutureExtractApplicableForEdiSession(sessionGkey)) {
										futureWidget.setEnabled(true);
										futureWidget.setValue(Boolean.TRUE);
									} else {
										futureWidget.setEnabled(false);
										futureWidget.setValue(Boolean.FALSE);
									}
								}
							} catch (Exception e) {
								// Errors are logged and not rethrown, so the checkbox keeps its
								// previous state.
								LOGGER.error("ediSessionWidget.addFormValueListener failed with: " + e);
							}
						}
					}
			);
		}

		// The Execute button is relabeled as the extract action and gets a star icon.
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			saveButton.setLabelPropertyKey(ArgoPropertyKeys.LABEL_ACTION_EXTRACT);
			saveButton.setIconId(IconId.getInstance("/images/star_shade_16x16.png"));
		}
	}

	/**
	 * The checkbox starts enabled and checked whatever the session is; the session listener
	 * changes it later.
	 */
	@Override
	protected void afterValuesAssigned() {
		//Default future extract to be true always
		ICarinaWidget futureWidgetDefault = getFormWidget(ArgoBizMetafield.EDI_IS_FUTURE_EXTRACT);
		if (futureWidgetDefault != null) {
			futureWidgetDefault.setEnabled(true);
			futureWidgetDefault.setValue(Boolean.TRUE);
		}
	}

	/**
	 * Walks two "parent" attributes: this form's parent must hold attributes and its own parent
	 * must be a VariformUiCommand, whose "source" list gives the gkey. A missing or mistyped level
	 * returns null.
	 */
	private Serializable getCarrierVisitGkey() {
		Serializable trainVisitGkey = null;
		Object parent = this.getAttribute("parent");
		if (parent != null && parent instanceof IAttributeHolder) {
			IAttributeHolder ediOutboundCommand = (IAttributeHolder) parent;
			Object parentParent = ediOutboundCommand.getAttribute("parent");
			if (parentParent != null && parentParent instanceof VariformUiCommand) {
				//the grandparent command's source holds the visit gkey
				List<Serializable> gkeys = (List)((VariformUiCommand) parentParent).getAttribute("source");
				// An empty source list gives null; with several entries, only the first is used.
				trainVisitGkey = gkeys.isEmpty() ? null : gkeys.get(0);
			}
		}
		return trainVisitGkey;
	}

	/**
	 * The carrier visit gkey set in configure, used by the session list key, the visit id widget
	 * and the submit request.
	 */
	private Serializable _carrierVisitGkey;

	protected static final Logger LOGGER = Logger.getLogger(EdiOutboundFormController.class);

}
