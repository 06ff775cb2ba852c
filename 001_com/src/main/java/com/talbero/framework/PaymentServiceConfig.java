/*
 * Declares one XML setting, entry "001" of the "FRM" "PPS" group. Its lifecycle class is named by
 * a string in the payment package, outside this framework package, so no import or compile check
 * links the two.
 */
package com.talbero.framework;

import com.talbero.framework.configuration.XmlConfig;

/**
 * Configuration settings of the payment service.
 */
public class PaymentServiceConfig {

    private PaymentServiceConfig() {
    }

    public static final XmlConfig PAYMENT_SERVICE_CLIENT_CONFIG_XML =
            new XmlConfig("FRM", "PPS", "PAYMENT_SERVICE_CLIENT_CONFIG_XML", "001", true, 5, 1, null, "1.0", null, "com.talbero.payment.configuration.PaymentServiceConfigLifecycle", null);

}
