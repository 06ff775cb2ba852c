/*
 * Validates and applies payment service configuration changes for one scope. On update, the value
 * is parsed as XML by PaymentCustomXMLReader. If parsing succeeds and the scope has an active
 * service, the parsed PPSInfo is pushed to the payment service manager bean; if parsing fails, the
 * reader's errors are collected. Any error in the message collector aborts the update with a
 * BizFailure, and a successful update stores the original XML string. On delete, an active scoped
 * service is removed from the manager.
 */
package com.talbero.payment.configuration;

import com.talbero.framework.PaymentServicePropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.setting.AbstractConfigSettingLifecycle;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.payment.IPaymentServiceManager;
import com.talbero.payment.PPSInfo;
import com.talbero.payment.utils.PaymentCustomXMLReader;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Handles configuration management of Payment Service
 */
public class PaymentServiceConfigLifecycle extends AbstractConfigSettingLifecycle {

    /**
     * The parameter must be of type java.lang.String
     *
     * @param inValue  java.lang.String
     */
    @Override
    public FieldChange preprocessUpdate(Config inConfig, @NotNull Object inValue, Long inScope, Serializable inScopeGkey) {
        // One collector gathers messages from both the parse failure branch and updateService, so
        // the single hasError check below covers both paths.
        final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // A value that is not a String fails here with a ClassCastException before any parsing
        // happens.
        final String xmlConfigStr = (String) inValue;
        final PaymentCustomXMLReader clientXMLReader = new PaymentCustomXMLReader(xmlConfigStr);
        final boolean succeeded = clientXMLReader.parseXML(true);
        if (succeeded) {
            final PPSInfo ppsInfo = clientXMLReader.getPpsInfo();
            final IPaymentServiceManager ppsMgr = (IPaymentServiceManager) Roastery.getBean("paymentServiceManager");
            final boolean isScopedServiceActive = ppsMgr.isScopedServiceActive(inScope, inScopeGkey);
            // When the scope has no active service, the XML is only checked by parsing and then
            // stored; the manager is not updated.
            if (isScopedServiceActive) {
                final TransactionParms parms = TransactionParms.getBoundParms();
                // With no transaction bound to the thread, parms is null and a null user context
                // is passed to the manager.
                final UserContext uc = parms == null ? null : parms.getUserContext();
                ppsMgr.updateService(uc, mc, inScope, inScopeGkey, ppsInfo);
            }

        } else {
            LOGGER.error("Payment Service client configuration parsing error!");
            mc.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__SERVICE_FAILURE, null, null);
            MessageCollectorUtils.appendMessages(mc, clientXMLReader.getErrorMessages());
        }

        // Throwing here rejects the update, so createFieldChange is never reached with a
        // configuration that failed to parse or apply.
        if (mc.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
        }

        return createFieldChange(xmlConfigStr);
    }

    @Override
    public void validateUpdate(Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey) {
        super.validateUpdate(inConfig, inValue, inScope, inScopeGkey);
    }

    // Removes the active payment service when Payment Service configuration is deleted

    @Override
    public void preprocessDelete(Config inConfig, Long inScope, Serializable inScopeGkey) {
        // Mirrors the update path: the service is removed only when the scope has an active one,
        // using the bound user context when there is one.
        final IPaymentServiceManager ppsMgr = (IPaymentServiceManager) Roastery.getBean("paymentServiceManager");
        final boolean isScopedServiceActive = ppsMgr.isScopedServiceActive(inScope, inScopeGkey);
        if (isScopedServiceActive) {
            final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            final TransactionParms parms = TransactionParms.getBoundParms();
            final UserContext uc = parms == null ? null : parms.getUserContext();
            ppsMgr.removeService(uc, mc, inScope, inScopeGkey);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(PaymentServiceConfigLifecycle.class);
}
