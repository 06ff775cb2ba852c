/*
 * Drives the work-shift form. On create it presets both resource-assignment fields to ASSIGNED and
 * the start time to today's midnight. On update it fills chosen widgets from the stored WorkShift
 * and its crane activities, and locks the visit and berthing fields to view-only. Picking a visit
 * reloads the berthing list through the biz facade. Crane activities of the shift are read
 * earliest first: the first feeds the primary break fields and the second the secondary ones.
 * Submitting updates or creates depending on whether an entity key exists, shows any overlap
 * message in a dialog, and turns the remaining messages into violations on the response.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class WorkShiftFormController extends FormController {
	private static final Logger LOGGER = Logger.getLogger(WorkShiftFormController.class);

	/**
	 * The facade is fetched by bean name from the application context on every call rather than
	 * held in a field.
	 */
	private static IArgoBizFacade getArgoBizFacade() {
		return (IArgoBizFacade)PortalApplicationContext.getBean("argoBizFacade");
	}
	
	/**
	 * Turns a millisecond duration into a Date carrying only hours and minutes. Seconds are
	 * dropped and hours wrap at 24. For example, 5,400,000 ms gives 5400 s, so minutes = 90 % 60 =
	 * 30 and hours = 1. The string "01:30" is then parsed back with the user's locale. Parsing an
	 * "HH:mm" pattern yields that clock time on the formatter's epoch day. On a parse failure the
	 * error is logged and null is returned.
	 */
	private Date convertMillisecondsToHMmSs(long inMilliSeconds) {
		long seconds = inMilliSeconds / 1000;
	    long minutes = (seconds / 60) % 60;
	    long hours = (seconds / 3600) % 24;
	    
	    String time = String.format("%02d:%02d", hours, minutes);
		UserContext uc = FrameworkPresentationUtils.getUserContext();
		Locale userLocal = uc.getUserLocale();
		DateFormat dateFormat = new SimpleDateFormat("HH:mm",userLocal);
		Date durationInHM = null;
		try {
			durationInHM = dateFormat.parse(time);
		} catch (ParseException inE) {
			LOGGER.error("Unable to parse date");
		}
		return  durationInHM;
	}
	
	/**
	 * Selects the crane activities whose positioning object pkey equals the given shift pkey. The
	 * ascending start-time order matters: setWidgetValue treats row 0 as the primary break and row
	 * 1 as the secondary break.
	 */
	private QueryResult findCraneActivity(Long inWorkshiftPkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("CraneActivity")
									.addDqField(ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE)
									.addDqField(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME)
									.addDqField(ArgoField.CRANEACTIVITY_DURATION)			
									.addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, inWorkshiftPkey));
		dq.addDqOrdering(Ordering.asc(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME));
		return FrameworkPresentationUtils.processQuery(dq);
	     	
	}
	
	@Override
	public void configure(){
		super.configure();
		// The visit listener is attached only after the base configuration has run.
		createVesselVisitListener();
	}
	
	private void createVesselVisitListener() {
		final ICarinaWidget visitWdt = getFormWidget(ArgoField.WORKSHIFT_VISIT);
		if(visitWdt != null){
			// Each change of the visit value re-keys the berthing list for the newly chosen visit.
			visitWdt.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					try {
						ICarinaLovWidget berthingWdt = (ICarinaLovWidget)getFormWidget(ArgoGuiMetafield.WORKSHIFT_BERTHINGS);
						MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
						// The UI value may carry extra text after a space. Only the first token is
						// used as the visit id, so "V1 Some text" looks up "V1".
						String visit = (String)visitWdt.getUiValue();
						if (visit != null) {
							String[] value = visit.split(" ", 2);
							visit = value[0];
						}
						DomainQuery dq =  QueryUtils.createDomainQuery("CarrierVisit")
								.addDqField(ArgoField.CV_CVD)
								.addDqPredicate(PredicateFactory.eq(ArgoField.CV_ID, visit));
						QueryResult qr = FrameworkPresentationUtils.processQuery(dq);
						// The first result row's CV_CVD value is what the facade receives for
						// building the berthing list.
						Long cvGkey = (Long) qr.getValue(0, ArgoField.CV_CVD);
						if (berthingWdt != null) {
							berthingWdt.setLovKey(LovKeyFactory.valueOf(getArgoBizFacade().getWorkshiftBerthingsForVisit(FrameworkPresentationUtils.getUserContext(), msgCollector, cvGkey)));
						}
					} catch (Exception e) {
						// Any exception thrown in the lookup is only logged, so the berthing list
						// keeps whatever key it had before.
						LOGGER.error("createVesselVisitListener.actionPerformed failed with: " + e);
					}
				}
			});
		}
	}

	@Override
    protected FieldUsage configureField(FieldUsage inField){
		// Only on update, and only for the visit and berthings fields, is the usage replaced by a
		// view-only override. Every other field, and every field on create, gets the base
		// configuration.
		if(FormAction.UPDATE.equals(getFormAction()) && inField.getFieldId().equals(ArgoField.WORKSHIFT_VISIT.getFieldId())){			
			return makeWorkshiftFieldReadOnly(inField, ArgoField.WORKSHIFT_VISIT);
		}
		if (FormAction.UPDATE.equals(getFormAction()) && inField.getFieldId().equals(ArgoGuiMetafield.WORKSHIFT_BERTHINGS.getFieldId())) {
			return makeWorkshiftFieldReadOnly(inField, ArgoGuiMetafield.WORKSHIFT_BERTHINGS);
		}
		return super.configureField(inField);
    }
	
	/**
	 * Wraps the usage in an OverriddenFieldUsage so the display mode can change without touching
	 * the field usage that was passed in.
	 */
	private OverriddenFieldUsage makeWorkshiftFieldReadOnly(FieldUsage inFieldUsage, MetafieldId inMetaFieldId) {			
		OverriddenFieldUsage overriddenField = new OverriddenFieldUsage(inFieldUsage);
		makeWorkshiftFieldWidgetReadOnly(inFieldUsage, inMetaFieldId, overriddenField);
		return overriddenField;
	}
	
	private void makeWorkshiftFieldWidgetReadOnly(FieldUsage inFieldUsage, MetafieldId inMetaFieldId, OverriddenFieldUsage inOverriddenField) {			
		// View-only is applied only when the requested metafield id matches the usage's own
		// metafield id; otherwise the override keeps the original display mode.
		if(inMetaFieldId != null && inMetaFieldId.equals(inFieldUsage.getMetafieldId())) {
			inOverriddenField.setDisplayMode(DisplayMode.VIEW_ONLY);
		}
	}
	
	/**
	 * Resolves a stored visit string to the CV_CVD value of its CarrierVisit. The primary key is
	 * first found by CV_ID, then the visit is queried by that key, and the first row is returned.
	 * For example, "V1.2" is looked up as "V1".
	 */
	private Long findVisitValueUsingId(String inVisit) {
		// The stored visit may carry a ".<berthing sequence>" suffix; only the visit id is looked up
		if (inVisit.contains(".")) {
			String[] value = inVisit.split("\\.", 2);
			inVisit = value[0];
		}
		Serializable cvGkey = FrameworkPresentationUtils.getEntityPrimaryKey("CarrierVisit", inVisit, ArgoField.CV_ID);
		DomainQuery dq =  QueryUtils.createDomainQuery("CarrierVisit")
										.addDqField(ArgoField.CV_CVD)
										.addDqPredicate(PredicateFactory.eq(ArgoField.CV_GKEY, cvGkey));
		QueryResult qr = FrameworkPresentationUtils.processQuery(dq);
		return (Long) qr.getValue(0, ArgoField.CV_CVD);
	}
	
    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue){
    	// The base setter is skipped for berth location, shift duration, both break durations and
    	// visit, because the update branch below fills these itself. The production, RTG and fork
    	// counts are not skipped, so the base value is written first and then overwritten below.
    	if (!ArgoField.WORKSHIFT_BERTH_LOCATION.equals(inWidget.getMetafieldId()) && !ArgoField.WORKSHIFT_DURATION.equals(inWidget.getMetafieldId()) && !ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION.equals(inWidget.getMetafieldId()) && !ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION.equals(inWidget.getMetafieldId()) && !ArgoField.WORKSHIFT_VISIT.equals(inWidget.getMetafieldId()))
    		super.setWidgetValue(inWidget, inValue);
        // These create defaults are applied on every call, whatever widget is being set.
        if(FormAction.CREATE.equals(getFormAction())){
        	ICarinaWidget rtgWdt = (ICarinaLovWidget)getFormWidget(ArgoField.WORKSHIFT_SHIFT_R_T_G_ASSIGNMENT_ENUM);
        	rtgWdt.setValue(WsResourceAssignmentEnum.ASSIGNED);
        	ICarinaWidget forkWdt = (ICarinaLovWidget)getFormWidget(ArgoField.WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM);
        	forkWdt.setValue(WsResourceAssignmentEnum.ASSIGNED);
        	ICarinaWidget startWdt = getFormWidget(ArgoField.WORKSHIFT_START_TIME);
        	Date today = new Date();
        	// Hours, minutes, seconds and milliseconds are zeroed, giving midnight of today.
        	today.setHours(0);
        	today.setMinutes(0);
        	today.setSeconds(0);
        	// setSeconds(0) leaves the milliseconds in place. Subtracting getTime() % 1000 removes
        	// them, e.g. a time ending in ...123 ms loses 123.
        	today.setTime(today.getTime() - today.getTime() % 1000);
        	startWdt.setValue(today);
        }
		if(FormAction.UPDATE.equals(getFormAction())) {
			// On update, the shift pkey and its crane activities are queried again on each call,
			// even when the widget is not a break field.
			Long workshiftPkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_PKEY);
			QueryResult qr = findCraneActivity(workshiftPkey);
			if (ArgoField.WORKSHIFT_VISIT.equals(inWidget.getMetafieldId())) {
				ICarinaLovWidget wsVisitWdt = (ICarinaLovWidget) getFormWidget(ArgoField.WORKSHIFT_VISIT);
				String wsVisitGkey = (String) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
						ArgoField.WORKSHIFT_VISIT);
				// The visit widget is given the visit's CV_CVD value instead of the raw stored
				// visit string.
				Long visit = findVisitValueUsingId(wsVisitGkey);
				if (wsVisitWdt != null) {
					wsVisitWdt.setValue(visit);
				}
			}
			if (ArgoGuiMetafield.WORKSHIFT_BERTHINGS.equals(inWidget.getMetafieldId())) {
				ICarinaLovWidget berthingWdt = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.WORKSHIFT_BERTHINGS);
				MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
				String wsVisitGkey = (String)FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
						ArgoField.WORKSHIFT_VISIT);
				// A berthing is selected only when the stored visit has a ".<sequence>" suffix.
				// The suffix is parsed as a long and passed with the visit's CV_CVD value to find
				// the berthing. A non-numeric suffix would make Long.parseLong throw.
				if (wsVisitGkey.contains(".")) {
					String value[] = wsVisitGkey.split("\\.", 2);
					Long visit = findVisitValueUsingId(value[0]);
					Long berthing = getArgoBizFacade().getBerthingsBySequence(FrameworkPresentationUtils.getUserContext(), msgCollector, Long.parseLong(value[1]), visit);
					berthingWdt.setValue(berthing);
				}
			}
			if (ArgoField.WORKSHIFT_DURATION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget durationWdt = getFormWidget(ArgoField.WORKSHIFT_DURATION);
				Object duration = FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_DURATION);
				if (durationWdt != null) {
					// The stored duration is taken as milliseconds and shown as hours and minutes.
					durationWdt.setValue(convertMillisecondsToHMmSs((long)duration));
				}
			}
			if (ArgoField.WORKSHIFT_PRODUCTION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget productionWdt = getFormWidget(ArgoField.WORKSHIFT_PRODUCTION);
				Long production = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_PRODUCTION);
				if (productionWdt != null) {
					// This, and each count below, is the stored value divided by 10 with integer
					// division, so a stored 125 shows as 12.
					productionWdt.setValue(production/10);
				}
			}
			if (ArgoField.WORKSHIFT_DUAL_PRODUCTION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget dualprodWdt = getFormWidget(ArgoField.WORKSHIFT_DUAL_PRODUCTION);
				Long dualProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_DUAL_PRODUCTION);
				if (dualprodWdt != null) {
					dualprodWdt.setValue(dualProd/10);
				}
			}
			if (ArgoField.WORKSHIFT_TWIN_PRODUCTION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget twinprodWdt = getFormWidget(ArgoField.WORKSHIFT_TWIN_PRODUCTION);
				Long twinProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_TWIN_PRODUCTION);
				if (twinprodWdt != null) {
					twinprodWdt.setValue(twinProd/10);
				}
			}
			if (ArgoField.WORKSHIFT_TANDEM_PRODUCTION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget tandemprodWdt = getFormWidget(ArgoField.WORKSHIFT_TANDEM_PRODUCTION);
				Long tandemProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_TANDEM_PRODUCTION);
				if (tandemprodWdt != null) {
					tandemprodWdt.setValue(tandemProd/10);
				}
			}
			if (ArgoField.WORKSHIFT_QUAD_PRODUCTION.equals(inWidget.getMetafieldId())) {
				ICarinaWidget quadprodWdt = getFormWidget(ArgoField.WORKSHIFT_QUAD_PRODUCTION);
				Long quadProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_QUAD_PRODUCTION);
				if (quadprodWdt != null) {
					quadprodWdt.setValue(quadProd/10);
				}
			}
			if (ArgoField.WORKSHIFT_SHIFT_R_T_GS.equals(inWidget.getMetafieldId())) {
				ICarinaWidget rtgWdt = getFormWidget(ArgoField.WORKSHIFT_SHIFT_R_T_GS);
				Long rtg = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_SHIFT_R_T_GS);
				if (rtgWdt != null) {
					rtgWdt.setValue(rtg/10);
				}
			}
			if (ArgoField.WORKSHIFT_SHIFT_FORKS.equals(inWidget.getMetafieldId())) {
				ICarinaWidget forkWdt = getFormWidget(ArgoField.WORKSHIFT_SHIFT_FORKS);
				Long fork = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_SHIFT_FORKS);
				if (forkWdt != null) {
					forkWdt.setValue(fork/10);
				}
			}
			if (ArgoField.WORKSHIFT_BERTH_LOCATION.equals(inWidget.getMetafieldId())) {
				Serializable berthGkey = null;
				ICarinaLovWidget berthLovWdt = (ICarinaLovWidget)getFormWidget(ArgoField.WORKSHIFT_BERTH_LOCATION);			
				MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
				Long berthStart = (Long)FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(), ArgoField.WORKSHIFT_BERTH_LOCATION);
				// The stored berth location value is mapped to a berth gkey through the facade.
				// The widget is left unchanged when no gkey comes back.
				berthGkey = getArgoBizFacade().getBerthGkeyForWorkShift(FrameworkPresentationUtils.getUserContext(), msgCollector, berthStart);
				if(berthGkey !=null)	berthLovWdt.setValue(berthGkey);	
			}
			// Break fields are filled only when the shift has at least one crane activity. Row 0
			// is the earliest activity, which is the primary break.
			if (qr.getTotalResultCount() > 0) {
				if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION.equals(inWidget.getMetafieldId())) {
					ICarinaWidget durationWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION);
					Long duration = (Long) qr.getValue(0, ArgoField.CRANEACTIVITY_DURATION);
					if (durationWdt != null && duration != null) {
						durationWdt.setValue(convertMillisecondsToHMmSs(duration));
					}
				}
				if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME.equals(inWidget.getMetafieldId())) {
					ICarinaWidget startTimeWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME);
					Date startTime = (Date) qr.getValue(0, ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME);
					if (startTimeWdt != null && startTime != null) {
						startTimeWdt.setValue(startTime);
					}
				}

				if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE.equals(inWidget.getMetafieldId())) {
					ICarinaLovWidget delayTypeWdt = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE);
					Long type = (Long) qr.getValue(0, ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE);
					if (delayTypeWdt != null && type != null) {
						delayTypeWdt.setValue(type);
					}
				}
				
				// The second-earliest activity feeds the secondary break; any further activities
				// are not shown.
				if (qr.getTotalResultCount() > 1) {
					if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION.equals(inWidget.getMetafieldId())) {
						ICarinaWidget durationWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION);
						Long duration = (Long) qr.getValue(1, ArgoField.CRANEACTIVITY_DURATION);
						if (durationWdt != null && duration != null) {
							durationWdt.setValue(convertMillisecondsToHMmSs(duration));
						}
					}

					if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME.equals(inWidget.getMetafieldId())) {
						ICarinaWidget startTimeWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME);
						Date startTime = (Date) qr.getValue(1, ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME);
						if (startTimeWdt != null && startTime != null) {
							startTimeWdt.setValue(startTime);
						}
					}
					if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE.equals(inWidget.getMetafieldId())) {
						ICarinaWidget delayTypeWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE);
						Long type = (Long) qr.getValue(1, ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE);
						if (delayTypeWdt != null && type != null) {
							delayTypeWdt.setValue(type);
						}
					}
				}
			}
		}
    }

	/**
	 * Returns a new collector holding every message whose key differs from inPropertyKey, in the
	 * same order. The method itself only reads from inOutCollector.
	 */
	private MessageCollector removeMessageFromMessageCollector(MessageCollector inOutCollector, PropertyKey inPropertyKey) {
		MessageCollector filteredCollector = MessageCollectorFactory.createMessageCollector();
		List<UserMessage> msgs = inOutCollector.getMessages();

		for (UserMessage msg : msgs) {
			if (!inPropertyKey.equals(msg.getMessageKey())) {
				filteredCollector.appendMessage(msg);
			}
		}
		return filteredCollector;
	}
	
	@Override
	public SubmitFormCommand createSubmitFormCommand() {
		// The submit sends the field changes to the facade, then maps the collected messages onto
		// a BizResponse.
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				BizResponse bizResponse = new BizResponse();
				MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
				Serializable gkey = null;
				if (inEntityGkey != null) {
					// A non-null entity key means the form is editing an existing shift. The key
					// is added to the field changes so the facade can tell which shift to update.
					inOutFieldChanges.setFieldChange(ArgoField.WORKSHIFT_GKEY, inEntityGkey);
					gkey = getArgoBizFacade().updateWorkShift(FrameworkPresentationUtils.getUserContext(), msgCollector, inOutFieldChanges);
				} else {
					gkey = getArgoBizFacade().createWorkShift(FrameworkPresentationUtils.getUserContext(), msgCollector, inOutFieldChanges);
				}
				// An overlap message is shown to the user in a dialog and then removed, so that
				// message on its own does not become a violation on the response.
				if (msgCollector.containsMessage(ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT)) {
					MessageDialog.showMessageDialog(msgCollector, null, ArgoPropertyKeys.LABEL_WORKSHIFT_OVERLAP);
					msgCollector = removeMessageFromMessageCollector(msgCollector, ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT);
				}
				// When the collector still reports an error, every remaining message is registered
				// as a violation, not only the error messages.
				if (msgCollector.hasError()) {
					LOGGER.error(msgCollector);
					Iterator  messages = msgCollector.getMessages().iterator();
					while (messages.hasNext()) {
						bizResponse.registerExceptions(BizViolation.create((UserMessage) messages.next()));
					}
				}
				// The facade's returned key is set even when violations were registered.
				bizResponse.setReturnValue(gkey);
				return bizResponse;
			}
		};
	}
}
