/*
 * Groups ten single-range serial entry widgets into one form field whose value is a single
 * comma-separated string. The FieldUsage constructor lays them out as a prompt label above two
 * columns of five, with a 25px spacer between the columns. It also gives each range widget its own
 * FieldUsageImp for the same metafield. Most IAdapterWidget calls fan out to every range widget,
 * while handleEvent and requestFocus reach only the first one. getConvertedValue joins the range
 * values with ", " and setValue splits on that separator, so the two round-trip as long as no
 * single range contains ", ".
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vbox;

/**
 * Only the FieldUsage constructor creates the fixed range-widget array. The no-argument
 * constructor leaves it unset, and every delegating method below reads it.
 */
@SuppressWarnings({"unchecked", "serial"})
public class ZkSerialRangeAdapterWidget extends Vbox implements IAdapterWidget {

    public ZkSerialRangeAdapterWidget() {
        super();
    }

    public ZkSerialRangeAdapterWidget(@NotNull FieldUsage inFieldUsage) {
        super();
        setAlign("center");
        String prompt = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.SERIAL_RANGE_PROMPT);
        Label promptLabel = new Label(prompt);
        appendChild(promptLabel);
        Hbox contentHbox = new Hbox();
        appendChild(contentHbox);
        Vbox vboxLeft = new Vbox();
        vboxLeft.setAlign("end");
        Vbox vboxRight = new Vbox();
        contentHbox.appendChild(vboxLeft);

        Vbox vboxFiller = new Vbox();
        vboxFiller.setWidth("25px");
        contentHbox.appendChild(vboxFiller);
        contentHbox.appendChild(vboxRight);

        _rangeWidgets = new IAdapterWidget[RANGE_COUNT];
        int halfCount = RANGE_COUNT / 2;
        for (int i = 0; i < RANGE_COUNT; i++) {
            // Each range gets a fresh FieldUsageImp built from the current ZK request context,
            // carrying the outer usage's metafield id, so the ranges do not share one usage
            // object.
            FieldUsage fu = new FieldUsageImp(inFieldUsage.getMetafieldId(), ZkRequestContextFactory.currentZkRequestContext());
            ZkOneSerialRangeAdapterWidget oneRange = new ZkOneSerialRangeAdapterWidget(fu);
            _rangeWidgets[i] = oneRange;
            // Indices 0 to 4 go to the left column and 5 to 9 to the right, since RANGE_COUNT / 2
            // is 5.
            if (i < RANGE_COUNT / 2) {
                vboxLeft.appendChild(oneRange);
            } else {
                vboxRight.appendChild(oneRange);
            }
            oneRange.setId(i);
        }
        DisplayMode mode = inFieldUsage.getDisplayMode();
        // This must come after the loop, because setEnabled walks _rangeWidgets, which is only
        // filled above.
        if (mode == DisplayMode.VIEW_ONLY) {
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean inEnable) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.setEnabled(inEnable);
        }
        // The flag is cached so isEnabled reports the last requested state without asking the
        // children. It starts as true.
        _enabled = inEnable;
    }

    @Override
    public void setRequired(boolean inRequired) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.setRequired(inRequired);
        }
    }

    @Override
    public Object getConvertedValue() throws BizViolation {
        // Null range values are skipped and leave no empty slot. For example, widgets returning
        // "1-5", null and "8-9" give "1-5, 8-9". With no non-null values the result is the empty
        // string, never null. A BizViolation thrown by any range widget propagates out of this
        // method.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            String range = (String) rangeWidget.getConvertedValue();
            if (range != null) {
                if (sb.length() > 0) {
                    sb.append(',');
                    sb.append(' ');
                }
                sb.append(range);
            }
        }
        return (sb.toString());
    }

    @Override
    public String getUiValue() {
        // If any range fails conversion, this logs the message and returns null, so callers get
        // null rather than a partial string.
        try {
            return (String) getConvertedValue();
        } catch (BizViolation inBizViolation) {
            LOGGER.error("Exception while getting value " + inBizViolation.getMessage());
            return null;
        }
    }

    // The ", " separator matches the one written by getConvertedValue. Piece i goes to widget i,
    // and widgets past the last piece are cleared. Values that are not Strings are
    // ignored.
    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        if (inValue instanceof String) {
            String stringValue = (String) inValue;
            // An empty input splits into one empty piece, so widget 0 gets "" and the second loop
            // clears the other nine.
            String[] ranges = stringValue.split(", ");
            // Pieces beyond the tenth are dropped.
            for (int i = 0; i < ranges.length && i < _rangeWidgets.length; i++) {
                IAdapterWidget rangeWidget = _rangeWidgets[i];
                rangeWidget.setValue(ranges[i], inSuppressNotification);
            }
            for (int i = ranges.length; i < _rangeWidgets.length; i++) {
                _rangeWidgets[i].setValue("", inSuppressNotification);
            }
        }
    }

    @Override
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    @Override
    public void validate() throws BizViolation {
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.addFormValueListener(inListener);
        }
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        // The listener is registered on the container itself for ZK's Enter-key onOK event. The
        // Carina listener must wrap a ZK EventListener for this cast to succeed.
        addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.removeFormValueListener(inListener);
        }
    }

    @Override
    public void handleEvent(String inEventName) {
        // Only the first range widget receives the event.
        if (_rangeWidgets.length > 0) {
            _rangeWidgets[0].handleEvent(inEventName);
        }
    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.addEventListener(inCarinaEventListener);
        }
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.removeEventListener(inCarinaEventListener);
        }
    }

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public boolean requestFocus() {
        // Returns true whenever a range widget exists, whatever the first widget's own
        // requestFocus result is.
        if (_rangeWidgets.length > 0) {
            _rangeWidgets[0].requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void addChangeEnablerFunctionality() {
        // Needs setParentCarinaWidget to have been called first with a CarinaWidget. Each range
        // gets the same listener before its own addChangeEnablerFunctionality runs.
        EventListener listener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget);
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IAdapterWidget rangeWidget = _rangeWidgets[i];
            ((ZkOneSerialRangeAdapterWidget)rangeWidget).setChangeEnablerListener(listener);
            rangeWidget.addChangeEnablerFunctionality();
        }
    }

    @Override
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    private IAdapterWidget[] _rangeWidgets;
    private ICarinaWidget _carinaWidget;
    private boolean _enabled = true;
    private static final Logger LOGGER = Logger.getLogger(ZkSerialRangeAdapterWidget.class);
    private static final int RANGE_COUNT = 10;
}
