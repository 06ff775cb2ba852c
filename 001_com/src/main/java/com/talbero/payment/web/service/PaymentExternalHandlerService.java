/*
 * Servlet that turns incoming PayPal-style payment notification parameters into a PayPalResponseVO
 * and logs the result. GET and POST both go to process. process logs the request details at debug
 * level, then calls processPayPal, which reads the named request parameters into the value object.
 * The optional custom parameter is read by parseValuePairs as comma-separated key=value pairs,
 * which may be wrapped in double quotes. Only its uuid entry is used. Only the request is read,
 * and the built object is logged rather than returned.
 */
package com.talbero.payment.web.service;

import com.talbero.payment.PaymentTransactionRef;
import com.talbero.payment.processors.PayPalResponseVO;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("serial")
public class PaymentExternalHandlerService extends HttpServlet {

    private static final Logger LOGGER = Logger.getLogger(PaymentExternalHandlerService.class);

    private static final char COMMA_SEPARATOR = ',';
    /**
     * The greedy group matches only when the whole string starts and ends with a double quote, and
     * it captures everything between the outermost quotes. For example, "uuid=abc,lang=en" with
     * its quotes yields uuid=abc,lang=en without them.
     */
    private static final String VALUE_PAIR_REGEX = "\"(.*)\"";
    private static final Pattern VALUE_PAIR_PATTERN = Pattern.compile(VALUE_PAIR_REGEX);

    public void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
        process(inRequest, inResponse);
    }

    public void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
        process(inRequest, inResponse);
    }

    public void process(HttpServletRequest inRequest, HttpServletResponse inResponse) {
        // The guard keeps the parameter enumeration and string building from running unless debug
        // logging is on.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Remote User= " + inRequest.getRemoteUser());
            LOGGER.debug("Path= " + inRequest.getPathInfo());
            Enumeration<String> enu = inRequest.getParameterNames();
            while (enu.hasMoreElements()) {
                final String varName = enu.nextElement();
                LOGGER.debug("Name = " + varName + " Value= " + inRequest.getParameter(varName));
            }
        }
        PayPalResponseVO paymentVO = processPayPal(inRequest);
        LOGGER.debug(paymentVO);
    }

    /**
     * Parameter mapping: item_name becomes the payment group, invoice the invoice id, mc_gross the
     * amount, mc_currency the currency, txn_id the transaction reference, and payment_status the
     * status. A missing parameter leaves that field null.
     */
    private PayPalResponseVO processPayPal(HttpServletRequest inRequest) {
        PayPalResponseVO payment = new PayPalResponseVO();
        payment.setPaymentGroup(inRequest.getParameter("item_name"));
        payment.setInvoiceID(inRequest.getParameter("invoice"));
        // Declared outside the try block so that the catch can log the raw text that failed to
        // parse.
        String amount = null;
        try {
            amount = inRequest.getParameter("mc_gross");
            if (amount != null) {
                // Double.valueOf throws NumberFormatException for text such as "12,50". The amount
                // is then left unset, and the other fields are still filled.
                payment.setPaymentAmount(Double.valueOf(amount));
            }
        } catch (NumberFormatException nfe) {
            LOGGER.error("Paypal returned invalid amount " + amount);
        }
        payment.setPaymentCurrencyCode(inRequest.getParameter("mc_currency"));

        PaymentTransactionRef txnRef = new PaymentTransactionRef();
        txnRef.add("txn_id", inRequest.getParameter("txn_id"));
        payment.setPaymentTxnRef(txnRef);

        String custom = inRequest.getParameter("custom");

        // An absent custom parameter gives an empty map, so the uuid cross-reference becomes null.
        Map<String, String> valuePairs = custom != null ? parseValuePairs(custom) : Collections.<String, String>emptyMap();
        payment.setPaymentTxnXref(valuePairs.get("uuid"));
        payment.setPaymentStatus(inRequest.getParameter("payment_status"));

        return payment;
    }

    private void logPayPal(PayPalResponseVO inPaymentVO) {
        //TODO store this somewhere
    }

    /**
     * Example trace: a quoted "uuid=abc,lang=en" has its quotes stripped, is split on commas into
     * uuid=abc and lang=en, and yields {uuid=abc, lang=en}. With duplicate keys, the later pair
     * overwrites the earlier one because of HashMap.put.
     */
    private static Map<String, String> parseValuePairs(@NotNull String inCustomStr) {
        String buf = inCustomStr;
        Map<String, String> pairs = Collections.emptyMap();

        final Matcher matcher = VALUE_PAIR_PATTERN.matcher(buf);
        //find quoted dats
        if (matcher.matches()) {
            //get text between quotes
            buf = matcher.group(1);
        }

        //split into pairs
        String[] pairsArr = buf.split(String.valueOf(COMMA_SEPARATOR));
        if (pairsArr != null) {
            //split each pair and add into map
            pairs = new HashMap<String, String>(pairsArr.length);
            for (String aPairsArr : pairsArr) {
                // String.split drops trailing empty strings, so "key=" gives one element. "a=b=c"
                // gives three elements. Both fail the length check and are skipped.
                String[] pair = aPairsArr.split("=");
                if (pair.length == 2) {
                    pairs.put(pair[0], pair[1]);
                }
            }
            // Empty input such as "" splits into a single blank entry that has no '='. The result
            // is an empty map, and an error is logged.
            if (!pairs.isEmpty()) {
                LOGGER.debug("Found " + pairs.size() + " pairs in string '" + inCustomStr + "'");
            } else {
                LOGGER.error("Invalid value-pair '" + inCustomStr + "'");
            }
        }
        return pairs;
    }

    private void processCyberSource() {

    }

    private void processGlobalCollect() {

    }

}
