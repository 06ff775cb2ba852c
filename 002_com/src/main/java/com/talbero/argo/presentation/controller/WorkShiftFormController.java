/*
 * Backs the work shift create and update form: it sets up widgets, loads stored values for
 * display, and sends submitted changes to the Argo business facade. configure attaches a listener
 * so that choosing a vessel visit reloads the berthings list from the facade, and configureField
 * makes visit and berthings view-only on update. setWidgetValue is called per widget: on create it
 * applies defaults, and on update it reads the stored shift and its crane activities, converting
 * millisecond durations to hour-and-minute times and dividing the count fields by 10.
 * createSubmitFormCommand routes the changes to the facade's create or update, shows any overlap
 * warning in a dialog and turns the remaining messages into violations once an error is present.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.ArgoLovFactory;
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
    /**
     * Used to log failed time parsing, exceptions in the visit listener, and the message collector
     * when a submit reports errors.
     */
    private static final Logger LOGGER = Logger.getLogger(WorkShiftFormController.class);

    /**
     * Looks up the facade by bean name in the portal application context on every call, so no
     * instance is held by this controller.
     */
    private static IArgoBizFacade getArgoBizFacade() {
        return (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
    }

    /**
     * Turns a millisecond count into a Date holding only hours and minutes, for widgets that show
     * durations as clock times. Seconds and milliseconds are dropped and whole days wrap around.
     * For example, 5,430,000 ms is 5430 s, which is 90 minutes: 90 % 60 = 30 minutes and 1 hour,
     * giving "01:30". If parsing fails, the error is logged and null is returned.
     */
    private Date convertMillisecondsToHMmSs(long inMilliSeconds) {
        long seconds = inMilliSeconds/1000;
        long minutes = (seconds/60) %60;
        // The % 24 makes durations of a day or more wrap around: 90,000,000 ms is 25 hours and
        // shows as "01:00".
        long hours = (seconds/3600)%24;
        String time = String.format("%02d:%02d", hours, minutes);

        UserContext uc = FrameworkPresentationUtils.getUserContext();
		Locale userLocal = uc.getUserLocale();
        // The string has no date part, so the parsed Date carries the clock time on the epoch day
        // in the JVM's default time zone, and only its time of day is meaningful.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", userLocal);

        Date durationInHM = null;
        try {
            durationInHM = dateFormat.parse(time);
        } catch (ParseException inE) {
            LOGGER.error("Unable to parse date");
        }
        return durationInHM;
    }

    /**
     * Reads the delay type, absolute start time and duration of each crane activity whose
     * positioning object key equals the shift's pkey. Rows are sorted by start time in ascending
     * order, so setWidgetValue treats row 0, the earliest activity, as the primary break and row 1
     * as the secondary break.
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
    public void configure() {
        // The base configuration runs before the visit listener is added.
        super.configure();
        createVesselVisitListener();
    }

    /**
     * Adds a listener to the Vessel Visit field which, whenever the visit changes,
     * reloads the Berthings lov with the berthings of the selected visit.
     */
    private void createVesselVisitListener() {
        // If the form has no visit field, no listener is added and the berthings lov keeps
        // whatever the base configuration gave it.
        final ICarinaWidget visitWdt = getFormWidget(ArgoField.WORKSHIFT_VISIT);
        if (visitWdt != null) {
            visitWdt.addFormValueListener(new AbstractCarinaFormValueListener() {
                // Runs on each change of the visit value and replaces the berthing choices with
                // those of the newly chosen visit.
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    try {
                        ICarinaLovWidget berthingWdt = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.WORKSHIFT_BERTHINGS);

                        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

                        // Only the first space-separated token of the displayed value is used as
                        // the visit id, so "V1 rest of label" becomes "V1". A null value reaches
                        // the query predicate unchanged.
                        String visit = visitWdt.getUiValue();
                        if (visit != null) {
                            String value[] = visit.split(" ", 2);
                            visit = value[0];
                        }

                        // Resolves the visit id to its CV_CVD value, and that value is what the
                        // facade call below receives.
                        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                                .addDqField(ArgoField.CV_CVD)
                                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_ID, visit));
                        QueryResult qr = FrameworkPresentationUtils.processQuery(dq);
                        // Only the first matching row is read. Any exception here or in the facade
                        // call is caught below and logged, and the berthings lov is emptied so
                        // no berthing of the previous visit can be picked.
                        Long cvGkey = (Long) qr.getValue(0, ArgoField.CV_CVD);
                        // Without a berthings widget the query still runs but nothing is changed.
                        if (berthingWdt != null) {
                            // The facade's result is wrapped as a lov key, so the berthings
                            // dropdown offers only berthings of this visit. Any messages the
                            // facade adds to msgCollector are not read here.
                            berthingWdt.setLovKey(LovKeyFactory.valueOf(getArgoBizFacade()
                                    .getWorkshiftBerthingsForVisit(FrameworkPresentationUtils.getUserContext(), msgCollector,
                                            cvGkey)));
                        }
                    } catch (Exception e) {
                        LOGGER.error("createVesselVisitListener.actionPerformed failed with: " + e);
                        // The widget is fetched again because berthingWdt exists only inside the
                        // try block. The instanceof test also rejects a null widget. Both the
                        // option list and the current value are cleared.
                        ICarinaWidget staleBerthingWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_BERTHINGS);
                        if (staleBerthingWdt instanceof ICarinaLovWidget) {
                            ((ICarinaLovWidget) staleBerthingWdt).setLovKey(ArgoLovFactory.EMPTY_LOV);
                            staleBerthingWdt.setValue(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only in UPDATE mode are the visit and berthings fields replaced with an overridden usage.
     * Every other field, and these two in CREATE mode, are configured by the base class.
     */
    @Override
    protected FieldUsage configureField(
            FieldUsage inField) {

        // Visit and berthings are read-only when updating
        if (FormAction.UPDATE.equals(getFormAction()) &&
                inField.getFieldId().equals(ArgoField.WORKSHIFT_VISIT.getFieldId())) {
            return makeWorkshiftFieldReadOnly(inField, ArgoField.WORKSHIFT_VISIT);
        } else if (FormAction.UPDATE.equals(getFormAction()) &&
                inField.getFieldId().equals(ArgoGuiMetafield.WORKSHIFT_BERTHINGS.getFieldId())) {
            return makeWorkshiftFieldReadOnly(inField, ArgoGuiMetafield.WORKSHIFT_BERTHINGS);
        }
        return super.configureField(inField);
    }

    /**
     * The caller returns this wrapper in place of the original usage, so the form renders the
     * field with the wrapper's display mode.
     */
    private OverriddenFieldUsage makeWorkshiftFieldReadOnly(
            FieldUsage inFieldUsage,
            MetafieldId inMetaFieldId) {
        OverriddenFieldUsage overriddenField = new OverriddenFieldUsage(inFieldUsage);
        makeWorkshiftFieldWidgetReadOnly(inFieldUsage, inMetaFieldId, overriddenField);
        return overriddenField;
    }

    private void makeWorkshiftFieldWidgetReadOnly(
            FieldUsage inFieldUsage,
            MetafieldId inMetaFieldId,
            OverriddenFieldUsage inOverriddenField) {
        // The mode changes only when the given metafield matches the usage's own metafield. On a
        // mismatch or a null id, the wrapper keeps the display mode it copied from the original
        // usage.
        if ((inMetaFieldId != null) && inMetaFieldId.equals(inFieldUsage.getMetafieldId())) {
            inOverriddenField.setDisplayMode(DisplayMode.VIEW_ONLY);
        }
    }

    /**
     * Maps a stored visit string to the visit's CV_CVD in two steps: it looks up the CarrierVisit
     * primary key by CV_ID, then queries CV_CVD by that gkey, and returns only the first row. A
     * null input throws NullPointerException at the contains call.
     */
    private Long findVisitValueUsingId(String inVisit) {
        // Stored visit values may carry a ".suffix", and only the text before the first dot is the
        // visit id, so "V1.3" becomes "V1". A value without a dot is used whole.
        if (inVisit.contains(".")) {
            String value[] = inVisit.split("\\.", 2);
            inVisit = value[0];
        }

        Serializable cvGkey = FrameworkPresentationUtils.getEntityPrimaryKey(
                "CarrierVisit", inVisit, ArgoField.CV_ID);

        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                .addDqField(ArgoField.CV_CVD)
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_GKEY, cvGkey));

        QueryResult qr = FrameworkPresentationUtils.processQuery(dq);
        return (Long) qr.getValue(0, ArgoField.CV_CVD);
    }

    /**
     * Sets the widget values of the work shift form. On create, assignment and start time defaults are set;
     * on update, visit, berthing, berth location, durations, production counts and break values are
     * read from the stored work shift and its crane activities and converted for display.
     * @param inWidget The widget of the form.
     * @param inValue The value of the widget.
     */
    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {

        // The base class skips these five fields because this method fills them itself from stored
        // values after converting them. Every other widget first gets the value the framework
        // passed in, and on update some of those values are overwritten further down.
        if (!(ArgoField.WORKSHIFT_BERTH_LOCATION.equals(inWidget.getMetafieldId()) ||
                ArgoField.WORKSHIFT_DURATION.equals(inWidget.getMetafieldId()) ||
                ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION.equals(inWidget.getMetafieldId()) ||
                ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION.equals(inWidget.getMetafieldId()) ||
                ArgoField.WORKSHIFT_VISIT.equals(inWidget.getMetafieldId()))) {
            super.setWidgetValue(inWidget, inValue);
        }
        // These defaults are set on every call in CREATE mode, whatever widget is being set, so
        // they are applied again each time. Midnight of today comes from zeroing the time fields,
        // as the comment below explains.
        if (FormAction.CREATE.equals(getFormAction())) {
            // Both casts and setValue calls assume the assignment widgets exist and are lovs;
            // there is no null check here.
            ICarinaWidget rtgWdt = (ICarinaLovWidget) getFormWidget(ArgoField.WORKSHIFT_SHIFT_R_T_G_ASSIGNMENT_ENUM);
            rtgWdt.setValue(WsResourceAssignmentEnum.ASSIGNED);

            ICarinaWidget forkWdt = (ICarinaLovWidget) getFormWidget(ArgoField.WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM);
            forkWdt.setValue(WsResourceAssignmentEnum.ASSIGNED);

            final ICarinaWidget startWdt = getFormWidget(ArgoField.WORKSHIFT_START_TIME);
            // Hours, minutes, seconds and milliseconds are zeroed, using the default time zone,
            // giving midnight of today.
            Date today = new Date();
            today.setHours(0);
            today.setMinutes(0);
            today.setSeconds(0);
            today.setTime(today.getTime() - today.getTime() % 1000);

            startWdt.setValue(today);
        }

        // On update, the shift's pkey and its crane activities are fetched again on each call,
        // even for widgets that don't use them. Each block below acts only when inWidget is its
        // own field.
        if (FormAction.UPDATE.equals(getFormAction())) {

            Long workshiftPkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                    ArgoField.WORKSHIFT_PKEY);
            QueryResult qr = findCraneActivity(workshiftPkey);

            //Setting Vessel visit value in Workshift screen
            if (ArgoField.WORKSHIFT_VISIT.equals(inWidget.getMetafieldId())) {
                // The lov is set to the CV_CVD that findVisitValueUsingId returns, not to the
                // stored visit string.
                ICarinaLovWidget wsVisitWdt = (ICarinaLovWidget) getFormWidget(ArgoField.WORKSHIFT_VISIT);
                String wsVisitGkey = (String) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_VISIT);
                Long visit = findVisitValueUsingId(wsVisitGkey);
                if (wsVisitWdt != null) {
                    wsVisitWdt.setValue(visit);
                }
            }
            //Setting values in berthing field
            if (ArgoGuiMetafield.WORKSHIFT_BERTHINGS.equals(inWidget.getMetafieldId())) {
                ICarinaLovWidget berthingWdt = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.WORKSHIFT_BERTHINGS);

                MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

                String wsVisitGkey = (String) FrameworkPresentationUtils.getEntityFieldValue("WorkShift",
                        getEntityGkey(), ArgoField.WORKSHIFT_VISIT);
                // The stored value has the form "visitId.sequence". For example, "V1.2" gives
                // visit id "V1" and sequence 2, and these are passed to getBerthingsBySequence
                // along with the visit's CV_CVD. Without a dot, the widget keeps the value the
                // base class set. A non-numeric suffix makes Long.parseLong throw
                // NumberFormatException.
                if (wsVisitGkey.contains(".")) {
                    String value[] = wsVisitGkey.split("\\.", 2);
                    Long visit = findVisitValueUsingId(value[0]);
                    Long berthing = getArgoBizFacade()
                            .getBerthingsBySequence(FrameworkPresentationUtils.getUserContext()
                                    , msgCollector, Long.parseLong(value[1]), visit);
                    berthingWdt.setValue(berthing);
                }
            }

            //Setting Workshift Duration value in Workshift form
            if (ArgoField.WORKSHIFT_DURATION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget durationWdt = getFormWidget(ArgoField.WORKSHIFT_DURATION);

                // The stored duration is converted as milliseconds, so 30,600,000 shows as 08:30.
                // The base class skips this field, so it is only set here.
                Object duration = FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_DURATION);
                if (durationWdt != null) {
                    durationWdt.setValue(convertMillisecondsToHMmSs((long) duration));
                }
            }

            //Setting Workshift moves in Workshift form
            if (ArgoField.WORKSHIFT_PRODUCTION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget productionWdt = getFormWidget(ArgoField.WORKSHIFT_PRODUCTION);

                Long production = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_PRODUCTION);
                if (productionWdt != null) {
                    // The count shown is the stored value divided by 10 using integer division, so
                    // 125 shows as 12 and 9 shows as 0. The dual, twin, tandem, quad, RTG and fork
                    // blocks below apply the same division.
                    productionWdt.setValue(production / 10);
                }
            }

            //Setting Workshift dual cycles in Workshift form
            if (ArgoField.WORKSHIFT_DUAL_PRODUCTION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget dualprodWdt = getFormWidget(ArgoField.WORKSHIFT_DUAL_PRODUCTION);

                Long dualProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_DUAL_PRODUCTION);
                if (dualprodWdt != null) {
                    dualprodWdt.setValue(dualProd / 10);
                }
            }

            //Setting Workshift twin cycles in Workshift form
            if (ArgoField.WORKSHIFT_TWIN_PRODUCTION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget twinprodWdt = getFormWidget(ArgoField.WORKSHIFT_TWIN_PRODUCTION);

                Long twinProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_TWIN_PRODUCTION);
                if (twinprodWdt != null) {
                    twinprodWdt.setValue(twinProd / 10);
                }
            }

            //Setting Workshift Tandem cycles in Workshift form
            if (ArgoField.WORKSHIFT_TANDEM_PRODUCTION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget tandemprodWdt = getFormWidget(ArgoField.WORKSHIFT_TANDEM_PRODUCTION);

                Long tandemProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_TANDEM_PRODUCTION);
                if (tandemprodWdt != null) {
                    tandemprodWdt.setValue(tandemProd / 10);
                }
            }

            //Setting Workshift quad cycles in Workshift form
            if (ArgoField.WORKSHIFT_QUAD_PRODUCTION.equals(inWidget.getMetafieldId())) {
                ICarinaWidget quadprodWdt = getFormWidget(ArgoField.WORKSHIFT_QUAD_PRODUCTION);

                Long quadProd = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_QUAD_PRODUCTION);
                if (quadprodWdt != null) {
                    quadprodWdt.setValue(quadProd / 10);
                }
            }

            //Setting Workshift RTG value in Workshift form
            if (ArgoField.WORKSHIFT_SHIFT_R_T_GS.equals(inWidget.getMetafieldId())) {
                ICarinaWidget rtgWdt = getFormWidget(ArgoField.WORKSHIFT_SHIFT_R_T_GS);

                Long rtg = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_SHIFT_R_T_GS);
                if (rtgWdt != null) {
                    rtgWdt.setValue(rtg / 10);
                }
            }

            // Setting Workshift forks value in Workshift form
            if (ArgoField.WORKSHIFT_SHIFT_FORKS.equals(inWidget.getMetafieldId())) {
                ICarinaWidget forkWdt = getFormWidget(ArgoField.WORKSHIFT_SHIFT_FORKS);

                Long fork = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
                        ArgoField.WORKSHIFT_SHIFT_FORKS);
                if (forkWdt != null) {
                    forkWdt.setValue(fork / 10);
                }
            }

			// The stored berth location is a Long. The facade translates it into the berth gkey
			// that the lov expects, and a null result leaves the widget's current value untouched,
			// since the base class skipped this field.
			if (ArgoField.WORKSHIFT_BERTH_LOCATION.equals(inWidget.getMetafieldId())) {
				Serializable berthGkey = null;
				ICarinaLovWidget berthLovWdt = (ICarinaLovWidget) getFormWidget(ArgoField.WORKSHIFT_BERTH_LOCATION);

				MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

				Long berthStart = (Long) FrameworkPresentationUtils.getEntityFieldValue("WorkShift", getEntityGkey(),
						ArgoField.WORKSHIFT_BERTH_LOCATION);

                berthGkey = getArgoBizFacade().getBerthGkeyForWorkShift(FrameworkPresentationUtils.getUserContext(),
                        msgCollector, berthStart);

                if (berthGkey != null) {
                    berthLovWdt.setValue(berthGkey);
                }
            }

            //Setting Workshift duration breaks in Workshift form
            if (qr.getTotalResultCount() > 0) {
                if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION.equals(inWidget.getMetafieldId())) {
                    ICarinaWidget durationWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION);
                    Long duration = (Long) qr.getValue(0, ArgoField.CRANEACTIVITY_DURATION);
                    if ((durationWdt != null) && (duration != null)) {
                        // For example, a 900,000 ms break becomes 00:15.
                        durationWdt.setValue(convertMillisecondsToHMmSs(duration));
                    }
                }

                //Setting Workshift Break Start Time in Workshift form
                if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME.equals(inWidget
                        .getMetafieldId())) {
                    ICarinaWidget startTimeWdt = getFormWidget(ArgoGuiMetafield
                            .WORKSHIFT_PRIMARY_BREAK_START_TIME);
                    Date startTime = (Date) qr.getValue(0, ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME);
                    if ((startTimeWdt != null) && (startTime != null)) {
                        startTimeWdt.setValue(startTime);
                    }
                }

                //Setting Workshift Delay type in Workshift form
                if (ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE.equals(inWidget.getMetafieldId())) {
                    ICarinaLovWidget delayTypeWdt = (ICarinaLovWidget) getFormWidget(
                            ArgoGuiMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE);
                    Long type = (Long) qr.getValue(0, ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE);
                    if ((delayTypeWdt != null) && (type != null)) {
                        delayTypeWdt.setValue(type);
                    }
                }

                // With exactly one activity, the secondary start time and type keep what the base
                // class set. The secondary duration, which the base class skips, is not set at
                // all.
                if (qr.getTotalResultCount() > 1) {
                    if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION.equals(inWidget.getMetafieldId())) {
                        ICarinaWidget durationWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION);
                        Long duration = (Long) qr.getValue(1, ArgoField.CRANEACTIVITY_DURATION);
                        if ((durationWdt != null) && (duration != null)) {
                            durationWdt.setValue(convertMillisecondsToHMmSs(duration));
                        }
                    }

                    //Setting Workshift Break Start Time in Workshift form
                    if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME.equals(inWidget
                            .getMetafieldId())) {
                        ICarinaWidget startTimeWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME);
                        Date startTime = (Date) qr.getValue(1, ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME);
                        if ((startTimeWdt != null) && (startTime != null)) {
                            startTimeWdt.setValue(startTime);
                        }
                    }

                    //Setting Workshift Delay type in Workshift form
                    if (ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE.equals(inWidget.getMetafieldId())) {
                        ICarinaWidget delayTypeWdt = getFormWidget(ArgoGuiMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE);
                        Long type = (Long) qr.getValue(1, ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE);
                        if ((delayTypeWdt != null) && (type != null)) {
                            delayTypeWdt.setValue(type);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new collector holding every message whose key differs from inPropertyKey, in their
     * original order. This code does not modify inOutCollector, so callers must use the returned
     * collector.
     */
    private MessageCollector removeMessageFromMessageCollector(MessageCollector inOutCollector,
                                                               PropertyKey inPropertyKey) {
        MessageCollector br = MessageCollectorFactory.createMessageCollector();
        List<UserMessage> msgs = inOutCollector.getMessages();
        for (UserMessage msg : msgs) {
            if (!inPropertyKey.equals(msg.getMessageKey())) {
                br.appendMessage(msg);
            }
        }
        return br;
    }

    /**
     * This method will create SubmitFormCommand which create call to argobizfacade
     * @return The SubmitFormCommand that submit the form.
     */
    @Override
    public SubmitFormCommand createSubmitFormCommand() {
        // Submission goes through the facade instead of a generic save. The listener from
        // createSubmitFormListener is passed to the command unchanged.
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            @NotNull
            public BizResponse submit(String inEntityName,
                                      Serializable inEntityGkey,
                                      FieldChanges inOutFieldChanges) {
                BizResponse bizResponse = new BizResponse();
                MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

                Serializable gkey = null;
                // A non-null gkey means an existing shift. The gkey is written into the field
                // changes under WORKSHIFT_GKEY so the update call gets the entity key together
                // with the edits. A null gkey means a new shift is created.
                if (inEntityGkey != null) {
                    inOutFieldChanges.setFieldChange(ArgoField.WORKSHIFT_GKEY, inEntityGkey);
                    gkey = getArgoBizFacade().updateWorkShift(
                            FrameworkPresentationUtils.getUserContext(), msgCollector, inOutFieldChanges);
                } else {
                    gkey = getArgoBizFacade().createWorkShift(
                            FrameworkPresentationUtils.getUserContext(), msgCollector, inOutFieldChanges);
                }

                // The overlap warning is shown to the user in a dialog and then removed, so it
                // does not become a violation below. All other messages remain in the new
                // collector.
                if (msgCollector.containsMessage(ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT)) {
                    MessageDialog.showMessageDialog(msgCollector, null, ArgoPropertyKeys.LABEL_WORKSHIFT_OVERLAP);
                    msgCollector =
                        removeMessageFromMessageCollector(msgCollector,
                            ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT);
                }

                // Once any error is present, every remaining message, not only the errors, is
                // registered on the response as a BizViolation. Without an error, no message is
                // registered.
                if (msgCollector.hasError()) {
                    LOGGER.error(msgCollector);
                    Iterator messages = msgCollector.getMessages().iterator();
                    while (messages.hasNext()) {
                        bizResponse.registerExceptions(BizViolation.create((UserMessage) messages.next()));
                    }
                }

                // The gkey the facade returned is set as the return value even when violations
                // were registered.
                bizResponse.setReturnValue(gkey);
                return bizResponse;
            }
        };
    }
}
