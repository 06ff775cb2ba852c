/*
 * Turns a PPS custom configuration XML string into a PPSInfo that holds merchant, processor and
 * custom settings. A caller builds the reader with the text, calls parseXML, then reads getPpsInfo
 * and getErrorMessages. Parsing builds a JDOM tree and stores its root in _docRoot. It then walks
 * merchantInfo, processorInfo and customInfo in that order, because the custom section checks and
 * edits the processor copy made just before it. Each failure is recorded in the shared message
 * collector, so a caller can see why parseXML returned false.
 */
package com.talbero.payment.utils;

import com.talbero.framework.PaymentServicePropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.payment.CustomInfo;
import com.talbero.payment.IPaymentServiceManager;
import com.talbero.payment.MerchantInfo;
import com.talbero.payment.PPSConfigException;
import com.talbero.payment.PPSInfo;
import com.talbero.payment.ProcessorConfig;
import com.talbero.payment.ProcessorInfo;
import com.talbero.payment.ProcessorTxn;

import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * Parse PPS custom configuration XML text
 */

public class PaymentCustomXMLReader implements PaymentXMLConstants {

    /**
     * Each reader owns one collector, so a second parse on the same instance appends to the
     * messages of the first.
     */
    public PaymentCustomXMLReader(String inXMLText) {
        _xmlText = inXMLText;
        _msgCollector = MessageCollectorFactory.createMessageCollector();
    }

    /**
     * Parsing XML
     *
     * @param inValidate currently ignored; the XML is parsed without validation
     */
    public boolean parseXML(boolean inValidate) {
        // Returns true only when the text was non-empty, a document was built and every section
        // parsed without an exception.
        return getDefinition(inValidate);
    }

    public MessageCollector getErrorMessages() {
        return _msgCollector;
    }

    /**
     * Null until parsing starts; after a PPSConfigException it can hold a partly filled PPSInfo,
     * because the object is assigned before its sections are parsed.
     */
    public PPSInfo getPpsInfo() {
        return _ppsInfo;
    }

    protected boolean getDefinition(boolean inValidate) {
        boolean result = false;
        // Null or empty text returns false without adding any message to the collector.
        if (StringUtils.isNotEmpty(_xmlText)) {
            try {
                SAXBuilder saxBuilder = new SAXBuilder();
                saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", false);
                // Do not resolve external entities or DTDs
                saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // With DTD loading and both kinds of external entity turned off, the parse reads
                // nothing beyond the given string.
                saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                saxBuilder.setValidation(false);
                // Malformed XML makes build throw, which falls to the generic catch below.
                Document xmlDoc = saxBuilder.build(new StringReader(_xmlText));

                if (xmlDoc != null) {
                    _docRoot = xmlDoc.getRootElement();
                    // Parse XML
                    parsePPSInfo();
                    result = true;
                }
            } catch (PPSConfigException ppsEx) {
                // error messages are included
            } catch (Exception ex) {
                // Any other runtime failure ends here too, such as a required element that
                // getChild returned as null, or a non-numeric CCProcessingLevel. It adds one
                // SEVERE parsing message carrying the exception text.
                result = false;
                LOGGER.error(ex.getMessage());
                _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, "PPS custom", ex.getMessage());
            }
        }

        return result;
    }

    private void parsePPSInfo() throws PPSConfigException {
        // The processor must be parsed before the custom info, since parseCustomInfo validates
        // against it and changes its config and transaction suite.
        _ppsInfo = new PPSInfo();
        _ppsInfo.setMerchantInfo(parseMerchantInfo());

        ProcessorInfo processorInfo = parseProcessorInfo();
        _ppsInfo.setProcessorInfo(processorInfo);
        _ppsInfo.setCustomInfo(parseCustomInfo(processorInfo));
    }

    private MerchantInfo parseMerchantInfo() {
        // merchantInfo and its name child are required; the code does not check either for null.
        Element merchantNode = _docRoot.getChild("merchantInfo");
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setName(merchantNode.getChild("name").getTextTrim());
        MerchantInfo.MerchantAddress addr = parseAddress(merchantNode);
        merchantInfo.setAddress(addr);

        return merchantInfo;
    }

    /**
     * Only addr2 is optional; addr1, city, region, postalCode and countryCode must be present.
     */
    private MerchantInfo.MerchantAddress parseAddress(Element inParent) {
        MerchantInfo.MerchantAddress addr = new MerchantInfo.MerchantAddress();
        Element address = inParent.getChild("address");
        Element child = address.getChild("addr1");
        addr.setAddr1(child.getTextTrim());

        child = address.getChild("addr2");
        if (child != null) {
            addr.setAddr2(child.getTextTrim());
        }

        child = address.getChild("city");
        addr.setCity(child.getTextTrim());

        child = address.getChild("region");
        addr.setRegion(child.getTextTrim());

        child = address.getChild("postalCode");
        addr.setPostalCode(child.getTextTrim());

        child = address.getChild("countryCode");
        addr.setCountryCode(child.getTextTrim());

        return addr;
    }

    private ProcessorInfo parseProcessorInfo() throws PPSConfigException {
        Element processorNode = _docRoot.getChild("processorInfo");
        String processorName = processorNode.getAttributeValue("name");

        IPaymentServiceManager psManager = (IPaymentServiceManager) Roastery.getBean("paymentServiceManager");
        // The processor named by the name attribute is looked up through the paymentServiceManager
        // bean, which may add its own messages to the collector.
        ProcessorInfo pi = psManager.resolveProcessor(processorName, _msgCollector);
        if (pi == null) {
            String msg = "ProcessorInfo parsing error!";
            LOGGER.error(msg);
            _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, "PPS custom", msg);
            throw new PPSConfigException(msg);
        }

        //Create a copy
        ProcessorInfo processorInfo = (ProcessorInfo) PPSUtils.deepCopy(pi);

        // vendorInterface is optional; without it the copied processor keeps its own vendor
        // parameters.
        Element vendorInterface = processorNode.getChild("vendorInterface");
        if (vendorInterface != null) {
            parseVendorInterface(processorInfo, vendorInterface);
        }

        return processorInfo;
    }

    /**
     * Starts from the processor's existing parameters and lets each XML param replace or add a
     * value. For example, {timeout=30} plus params timeout=60 and mode=test gives {timeout=60,
     * mode=test}. With no param elements the processor's map is left as it was.
     */
    private void parseVendorInterface(ProcessorInfo inProcessorInfo, @NotNull Element inVendorInterfaceElem) {
        List<Element> paramsElem = inVendorInterfaceElem.getChildren("param");
        Map<String, String> params = null;
        if (!paramsElem.isEmpty()) {
            params = new HashMap<String, String>(inProcessorInfo.getVendorInterfaceParams());
            for (Element paramElem : paramsElem) {
                params.put(paramElem.getAttributeValue("name"), paramElem.getAttributeValue("value"));
            }
        }

        if (params != null) {
            inProcessorInfo.setVendorInterfaceParams(params);
        }
    }

    private CustomInfo parseCustomInfo(ProcessorInfo inProcessorInfo) throws PPSConfigException {
        Element customInfoElem = _docRoot.getChild("customInfo");
        Element elem1 = customInfoElem.getChild("CCProcessingLevel");
        // A missing CCProcessingLevel defaults to 1.
        int ccProcessingLevel = (elem1 == null) ? 1 : Integer.valueOf(elem1.getTextTrim());

        //For qualified transactions CCProcessingLevel has to be <= CCProcessingLevelSupported
        if (ccProcessingLevel > inProcessorInfo.getCcProcessingLevelSupported()) {
            // For example, a level of 3 against a supported level of 2 is rejected here and stops
            // the whole parse.
            String msg = "CCProcessingLevel has to be <= CCProcessingLevelSupported.";
            LOGGER.error(msg);
            _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, "PPS custom", msg);
            throw new PPSConfigException(msg);
        }

        ProcessorConfig processorConfig = inProcessorInfo.getConfig();
        // The chosen level is written into the processor copy's config as well as into CustomInfo.
        processorConfig.setCcProcessingLevel(ccProcessingLevel);
        CustomInfo customInfo = new CustomInfo(ccProcessingLevel);
        customInfo.setMerchantID(customInfoElem.getChildTextTrim("merchantID"));
        customInfo.setCurrencyCode(customInfoElem.getChildTextTrim("currencyCode"));
        Map<String, String> params = parseCustomInfoConfig(processorConfig.getFields(), customInfoElem);
        customInfo.setConfigParams(params);

        // transactionParams is required, because parseCustomInfoTransactions reads children from
        // it without a null check.
        Element txnParamsElem = customInfoElem.getChild("transactionParams");
        parseCustomInfoTransactions(inProcessorInfo, txnParamsElem);

        return customInfo;
    }

    /**
     * The XML may only override names already defined by the processor config; an unknown name
     * throws. The value comes from the value attribute. If that is empty, the ref attribute names
     * a sibling element under customInfo whose trimmed text is used, so ref="merchantID" takes the
     * merchantID text. If ref is absent, the empty or null value is stored as it is.
     */
    private Map<String,String> parseCustomInfoConfig(Map<String, String> inProcessorConfigParams, Element inPaymentInfoElem) throws PPSConfigException {
        Element configParamsElem = inPaymentInfoElem.getChild("configurationParams");
        List<Element> paramListElem = configParamsElem.getChildren("param");
        //Start from the processor config fields
        Map<String, String> params = new HashMap<String, String>(paramListElem.size());
        params.putAll(inProcessorConfigParams);
        //For custom info config fields can only be defined and overwritten
        for (Element paramElem : paramListElem) {
            String name = paramElem.getAttributeValue("name");
            if (!params.containsKey(name)) {
                String msg = "Configuration Parameter " + name + " has not been defined for the processor!";
                LOGGER.error(msg);
                _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, "PPS custom", msg);
                throw new PPSConfigException(msg);
            }

            String value = paramElem.getAttributeValue("value");
            if (StringUtils.isEmpty(value)) {
                String ref = paramElem.getAttributeValue("ref");
                if (ref != null) {
                    value = inPaymentInfoElem.getChildTextTrim(ref);
                }
            }
            params.put(name, value);
        }

        return params;
    }

    /**
     * Transactions in the processor suite with no matching element under transactionParams are
     * dropped with an INFO message. Their keys are gathered first and removed from a new map once
     * the loop ends, so the suite is never changed while it is being iterated.
     */
    private void parseCustomInfoTransactions(ProcessorInfo inProcessorInfo, Element inTxnParamsElem) {
        Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> txnSuite = inProcessorInfo.getTxnSuite();
        Set<PaymentServiceTransactionTypeEnum> toBeRemoved = new TreeSet<PaymentServiceTransactionTypeEnum>();
        //for all configured transactions get/validate custom transactions parameters
        for (Map.Entry<PaymentServiceTransactionTypeEnum, ProcessorTxn> txnEntry : txnSuite.entrySet()) {
            // Each transaction element is looked up by the transaction type's name.
            Element txnElem = inTxnParamsElem.getChild(txnEntry.getKey().getName());
            if (txnElem == null) {
                String msg = "Transaction '" + txnEntry.getKey().getName() +
                        "' not configured for merchant.";
                LOGGER.info(msg);
                _msgCollector.appendMessage(MessageLevel.INFO, PaymentServicePropertyKeys.PPS__XML_PARSING_TXN_NOT_AVAILABLE, null,
                        "PPS custom", txnEntry.getKey().getName());
                toBeRemoved.add(txnEntry.getKey());
                continue;
            }

            ProcessorTxn processorTxn = txnEntry.getValue();
            parseTxnTransaction(txnElem, processorTxn);
        }

        //remove transactions if any
        if (!toBeRemoved.isEmpty()) {
            //Recreate transactions suite without the removed transactions
            Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> newTxnSuite =
                    new HashMap<PaymentServiceTransactionTypeEnum, ProcessorTxn>(txnSuite);
            for (PaymentServiceTransactionTypeEnum key : toBeRemoved) {
                newTxnSuite.remove(key);
            }

            // The processor copy gets the reduced suite; the map that was iterated is not
            // modified.
            inProcessorInfo.setTxnSuite(newTxnSuite);
        }
    }

    /**
     * No options element leaves the processor's options unchanged. An options element against a
     * processor with no options sets an empty map. Otherwise only allowed names are kept, each
     * with the processor's value and not the XML's. For example, processor {AVS=Y, CVV=N} with
     * options AVS and FOO gives {AVS=Y} and a warning for FOO.
     */
    private void parseTxnTransaction(Element inTxtElem, ProcessorTxn inProcessorTxn) {
        Element optionsElem = inTxtElem.getChild("options");
        Map<String, String> usedOptions = Collections.emptyMap();
        if (optionsElem != null) {
            List<Element> optionsListElem = optionsElem.getChildren("option");

            Map<String, String> processorOptions = inProcessorTxn.getOptions();
            //Only validate if processor has configured options for this transaction
            if (!processorOptions.isEmpty()) {
                usedOptions = new HashMap<String, String>(optionsListElem.size());
                for (Element optionElem : optionsListElem) {
                    //Option must be in list of allowed options for transaction otherwise ignore it
                    String option = optionElem.getAttributeValue("name");
                    if (!processorOptions.containsKey(option)) {
                        LOGGER.warn("PPS custom configuration validation error. option " + option +
                                " not allowed for transaction " + inProcessorTxn.getType().getName());
                        _msgCollector.appendMessage(MessageLevel.WARNING,
                                PaymentServicePropertyKeys.PPS__XML_PARSING_TXN_OPT_NOT_ALLOWED, null,
                                "PPS custom", option, inProcessorTxn.getType().getName());
                        continue;
                    }

                    usedOptions.put(option, processorOptions.get(option));
                }
            }

            inProcessorTxn.setOptions(usedOptions);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(PaymentCustomXMLReader.class);

    private final String _xmlText;
    /**
     * Set by getDefinition before any parse method runs; every section parser reads from it.
     */
    private Element _docRoot;
    /**
     * Filled by parsePPSInfo and returned by getPpsInfo.
     */
    private PPSInfo _ppsInfo;
    private final MessageCollector _msgCollector;

}
