/*
 * Edits a password metafield through two PasswordFormWidget entries stacked with a "verify" label
 * between them, inside a bordered pane. Values set from outside go into both entries, while
 * getValue reads only the first; the second entry matters only when internalValidate compares the
 * two. Change events from either entry are forwarded through one shared listener, and has-changed
 * tracking is attached to both. createComponent must run before any method that touches the
 * entries, since it creates them, which is why attachHasChangedSource calls initComponentIfNeeded
 * first.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.util.Color;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Provides an implementation of the IFormWidget to edit a metafield of type password.
 * User must type in the password value twice for confirmation.
 * Values which are not of type String will be rejected
 */
@SuppressWarnings("serial")
public final class DoubleEntryPasswordFormWidget extends AbstractFormWidget {
    
    /**
     * Both entries are created in createComponent and stay null until then.
     */
    private PasswordFormWidget _passwordFormWidget;
    private PasswordFormWidget _retypedPasswordFormWidget;
    
    /**
     * The single forwarding listener registered on both entries; it is null while listener support
     * is off, and that null check keeps it from being registered twice.
     */
    private IFormValueListener _listener;

    public DoubleEntryPasswordFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }


    @Override
    public Class[] getSupportedValueClasses() {
        // Only String is accepted; internalSetValue logs any other non-null type and clears both
        // entries.
        return new Class[]{String.class};
    }

    @Override
    protected ULCComponent createComponent() {
        _passwordFormWidget = new PasswordFormWidget(getFieldUsage());
        _retypedPasswordFormWidget = new PasswordFormWidget(getFieldUsage());
        ULCBoxPane contentPane = new ULCBoxPane(true);
        contentPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _passwordFormWidget.getComponent());
        contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCLabel(ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__VERIFY_PASSWORD)));
        contentPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _retypedPasswordFormWidget.getComponent());

        // The borders nest from the outside in: an empty margin of 3,0,3,0, then a one-pixel dark
        // gray line, then empty padding of 2,1,2,1 around the content.
        ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(2, 1, 2, 1);
        ULCAbstractBorder middleBorder = BorderFactory.createCompoundBorder((BorderFactory.createLineBorder(Color.darkGray, 1)), innerEmptyBorder);
        ULCAbstractBorder outerEmptyBorder = BorderFactory.createEmptyBorder(3, 0, 3, 0);
        ULCAbstractBorder outerMostBorder = BorderFactory.createCompoundBorder(outerEmptyBorder, middleBorder);

        ULCContainer pane = new ULCBorderLayoutPane();
        pane.setBorder(outerMostBorder);
        pane.add(contentPane);

        // In VIEW_ONLY mode the whole pane is disabled, including both entries and the label;
        // other modes leave it enabled.
        DisplayMode mode = getFieldUsage().getDisplayMode();
        if(mode == DisplayMode.VIEW_ONLY) {
               ViewHelper.setEnabled(pane, false);
           }
        return pane;
    }

    @Override
    protected void configureComponent() {
        super.configureComponent();
        // The entries are named after this widget's name, read after super.configureComponent; a
        // name "pwd" gives "pwd.password" and "pwd.retypedPassword". Both entries must already
        // exist from createComponent.
        String compoundName = getBasicComponent().getName();
        _passwordFormWidget.getBasicComponent().setName(compoundName + ".password");
        _retypedPasswordFormWidget.getBasicComponent().setName(compoundName + ".retypedPassword");
    }

    @Override
    public void internalValidate() throws BizViolation {
        // StringUtils.equals is null-safe: two nulls match, but null against "" or "abc" against
        // "abc1" throws the mismatch violation. This check runs before super's validation, so a
        // mismatch is reported first.
        String password = (String)_passwordFormWidget.getValue();
        String retypedPassword = (String)_retypedPasswordFormWidget.getValue();
        if(!StringUtils.equals(password, retypedPassword)) {
            throw BizViolation.create(SecurityPropertyKeys.SECURITY__RETYPED_PASSWORD_MISMATCH, null);
        }
        super.internalValidate();
    }
    
    @Override
    public void internalSetValue(Object inValue) {
        // A String is put into both entries, so they match and pass validation straight away.
        if(inValue instanceof String) {
            _passwordFormWidget.internalSetValue(inValue);
            _retypedPasswordFormWidget.internalSetValue(inValue);
        }
        else {
            // Any non-String value, null included, clears both entries; only non-null values are
            // logged.
            if(inValue != null) { // user has to know that it is rejected.
               LOGGER.log(Level.ERROR, "password form value must be of type String: " + inValue.getClass());
            }
            _passwordFormWidget.internalSetValue(null);
            _retypedPasswordFormWidget.internalSetValue(null);
        }
    }

    @Override
    public Object internalGetValue() {
        // Only the first entry is returned; whether the retyped entry agrees is checked in
        // internalValidate, not here.
        String password = (String)_passwordFormWidget.getValue();
        return password;
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // This makes sure the entries exist before the enabler is attached to each, so that a
        // change in either entry counts.
        initComponentIfNeeded();
        _passwordFormWidget.attachHasChangedSource(inHasChangedEnabler);
        _retypedPasswordFormWidget.attachHasChangedSource(inHasChangedEnabler);
    }
    
    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }
    
    @Override
    protected void addListenerSupportIfNeeded() {
        if (_listener == null) {
            // Each event from either entry is re-fired as this widget's own event.
            _listener = new AbstractCarinaFormValueListener() {

                @Override
                protected void safeValueChanged(FormValueEvent inEvent) {
                    notifyListeners(inEvent);                    
                }
            };
            _passwordFormWidget.addFormValueListener(_listener);
            _retypedPasswordFormWidget.addFormValueListener(_listener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        if (_listener != null) {
            _passwordFormWidget.removeFormValueListener(_listener);
            _retypedPasswordFormWidget.removeFormValueListener(_listener);
            // The field is reset to null so that a later addListenerSupportIfNeeded registers the
            // listener again.
            _listener = null;
        }
    }

    /**
     * Package-private so that tests can reach the entries directly.
     */
    PasswordFormWidget getPasswordFormWidget() {
        return _passwordFormWidget;
    }
    
    PasswordFormWidget getRetypedPasswordFormWidget() {
        return _retypedPasswordFormWidget;
    }
    
    private static final Logger LOGGER = Logger.getLogger(DoubleEntryPasswordFormWidget.class);
}
