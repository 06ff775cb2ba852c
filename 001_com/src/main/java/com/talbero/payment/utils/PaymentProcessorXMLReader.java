/*
 * Reads a payment processor definition XML resource from the classpath and turns it into a
 * ProcessorInfo. The ProcessorInfo holds the credit-card processing levels, the vendor interface
 * type and parameters, the processor configuration, and the supported transaction types with their
 * options and field groups. parseXML opens the stream and getDefinition parses it, then
 * parseProcessorInfo walks the root element and calls the vendor-interface, configuration and
 * transaction parsers in that order. Parse failures are logged, usually also recorded as SEVERE
 * messages in the collector returned by getErrorMessages, and give a false result. An unreadable
 * resource throws instead, and getProcessorInfo is only meaningful after a true result.
 */
package com.talbero.payment.utils;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.PaymentServicePropertyKeys;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.payment.PPSConfigException;
import com.talbero.payment.PaymentField;
import com.talbero.payment.PaymentFieldGroup;
import com.talbero.payment.ProcessorConfig;
import com.talbero.payment.ProcessorInfo;
import com.talbero.payment.ProcessorTxn;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Reads a payment processor definition XML from the classpath into a {@link ProcessorInfo}.
 */
public class PaymentProcessorXMLReader implements PaymentXMLConstants {

    /**
     * Only stores the path and creates a fresh message collector; nothing is read until parseXML
     * is called.
     */
    public PaymentProcessorXMLReader(String inFilePath) {
        _filePath = inFilePath;
        _msgCollector = MessageCollectorFactory.createMessageCollector();
    }

    /**
     * The stream is requested as required, so an unreadable resource throws a BizFailure out of
     * this method rather than returning false. The finally block closes the stream whatever the
     * parse outcome, and a failed close is only logged as a warning.
     */
    public boolean parseXML(boolean inValidate) {
        InputStream fileStream = getFileStreamFromClassPath(true);
        try {
            return getDefinition(fileStream, inValidate);
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    LOGGER.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * One collector lives for the reader's whole lifetime, so messages from repeated parseXML
     * calls accumulate in it.
     */
    public MessageCollector getErrorMessages() {
        return _msgCollector;
    }

    /**
     * Null until a parse succeeds; a later failed parse does not clear it, because the field is
     * only assigned when parseProcessorInfo returns normally.
     */
    public ProcessorInfo getProcessorInfo() {
        return _processorInfo;
    }

    /**
     * PPSConfigException is swallowed here because the code that throws it has already logged it.
     * Any other exception, such as an XML syntax error, a non-numeric level or a missing required
     * element, is logged, recorded in the collector and turned into false.
     */
    protected boolean getDefinition(InputStream inXmlFileStream, boolean inValidate) {
        boolean result = false;
        try {
            SAXBuilder saxBuilder = new SAXBuilder();
            // Schema and DTD validation are both switched off, so the input only has to be
            // well-formed XML.
            saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", false);
            saxBuilder.setValidation(false);
            // external entities and DTDs are not resolved
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            Document xmlDoc = saxBuilder.build(inXmlFileStream);

            if (xmlDoc != null) {
                Element xmlRootElm = xmlDoc.getRootElement();
                _processorInfo = parseProcessorInfo(xmlRootElm);
                // True only when a ProcessorInfo was actually built.
                result = _processorInfo != null;
            }
        } catch (PPSConfigException e) { // Already logged
        } catch (Exception e) {
            result = false;
            LOGGER.error(e.getMessage());
            _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, new String[]{"processor", e.getMessage()});
        }
        return result;
    }

    /**
     * A null or empty path returns null without touching the loader. The path goes through
     * BeanFactoryUtil.getClassPathFileName before Spring's DefaultResourceLoader resolves it, and
     * the caller owns the returned stream and must close it.
     */
    private
    @Nullable
    InputStream getFileStreamFromClassPath(boolean inIsRequired) {
        InputStream fileStream = null;
        if (StringUtils.isNotEmpty(_filePath)) {
            try {
                ResourceLoader resourceLoader = new DefaultResourceLoader();
                Resource resource = resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(_filePath));
                fileStream = resource.getInputStream();
            } catch (IOException ioe) {
                fileStream = null;
                if (inIsRequired) {
                    // Only throw this exception for required files. Otherwise, just pass.
                    throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, ioe, _filePath);
                }
            }
        }
        return fileStream;
    }

    @SuppressWarnings({"unchecked"})
    private ProcessorInfo parseProcessorInfo(Element inProcessorNodeRoot) throws PPSConfigException {
        // Its trimmed text is the first ProcessorInfo constructor argument; if the element is
        // absent, that call fails and getDefinition reports it as a generic parsing failure.
        Element processor = inProcessorNodeRoot.getChild("processor");
        /* CCProcessingLevelOffered - optional, default is 1 */
        Element nodeElem = inProcessorNodeRoot.getChild("CCProcessingLevelOffered");
        // An absent element defaults to 1, while text that is not an integer throws
        // NumberFormatException, which getDefinition catches.
        int ccProcessingLevelOffered = nodeElem == null ? 1 : Integer.valueOf(nodeElem.getTextTrim());

        /* CCProcessingLevelSupported - optional, default is 1 */
        Element subElem = inProcessorNodeRoot.getChild("CCProcessingLevelSupported");
        int ccProcessingLevelSupported = subElem == null ? 1 : Integer.valueOf(subElem.getTextTrim());

        // Both levels absent gives 1 and 1, which passes. Offered 2 with supported 3 is rejected,
        // and so is an absent offered level (1) with supported 2.
        if (ccProcessingLevelSupported > ccProcessingLevelOffered) {
            String msg = "CCProcessingLevelSupported has to be <= CCProcessingLevelOffered.";
            LOGGER.error(msg);
            _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, new String[]{"processor", msg});
            throw new PPSConfigException(msg);
        }

        ProcessorInfo processorInfo = new ProcessorInfo(processor.getTextTrim(), ccProcessingLevelSupported);
        processorInfo.setCcProcessingLevelOffered(ccProcessingLevelOffered);

        /*
        Get Vendor Interface
        */
        nodeElem = inProcessorNodeRoot.getChild("vendorInterface");
        // The vendor interface is required; parseVendorInterface throws when the element is
        // missing.
        parseVendorInterface(processorInfo, nodeElem);

        // The transactions element carries both the configuration child and one child per
        // transaction type, so it must be present for the rest of the parse.
        nodeElem = inProcessorNodeRoot.getChild("transactions");

        /*
        Get Configuration
        */
        subElem = nodeElem.getChild("configuration");
        parseProcessorConfig(processorInfo, subElem);

        /*
        Get Transactions
        */
        parseProcessorTxnSuite(processorInfo, nodeElem);

        return processorInfo;
    }

    /**
     * A missing element throws without adding anything to the message collector, so getDefinition
     * returns false with no collected message for this case. Parameters are stored by their name
     * attribute, and a repeated name keeps the last value.
     */
    private void parseVendorInterface(ProcessorInfo inProcessorInfo, Element inVendorInterfaceElem) throws PPSConfigException {
        if (inVendorInterfaceElem == null) {
            String msg = "PPSConfig parsing error. Missing Vendor Interface.";
            LOGGER.error(msg);
            throw new PPSConfigException(msg);
        }
        inProcessorInfo.setVendorInterfaceType(inVendorInterfaceElem.getAttributeValue(NCNAME_TYPE));
        List<Element> paramsElem = inVendorInterfaceElem.getChildren(NCNAME_PARAM);
        // With no param children the vendor parameters stay an empty immutable map instead of a
        // new HashMap.
        Map<String, String> params = Collections.emptyMap();
        if (!paramsElem.isEmpty()) {
            params = new HashMap<String, String>(paramsElem.size());
            for (Element paramElem : paramsElem) {
                params.put(paramElem.getAttributeValue(NCNAME_NAME), paramElem.getAttributeValue(NCNAME_VALUE));
            }
        }

        inProcessorInfo.setVendorInterfaceParams(params);
    }

    @SuppressWarnings({"unchecked"})
    private void parseProcessorConfig(ProcessorInfo inProcessorInfo, Element inConfigElem) throws PPSConfigException {

        // The configuration is built with the supported level, not the offered one.
        ProcessorConfig config = new ProcessorConfig(inProcessorInfo.getCcProcessingLevelSupported());
        Element paymentTypesElem = inConfigElem.getChild("paymentTypes");
        try {
            // Each payment-type flag is set only when its element exists. parseBoolean gives true
            // only for "true" in any case, so a missing or other supported value sets false. A
            // missing paymentTypes element fails here and is wrapped below.
            Element typeElem = paymentTypesElem.getChild("creditCard");
            if (typeElem != null) {
                config.setCreditCardSupported(Boolean.parseBoolean(typeElem.getAttributeValue(NCNAME_SUPPORTED)));
            }

            typeElem = paymentTypesElem.getChild("eCheck");
            if (typeElem != null) {
                config.setECheckSupported(Boolean.parseBoolean(typeElem.getAttributeValue(NCNAME_SUPPORTED)));
            }

            typeElem = paymentTypesElem.getChild("debitCard");
            if (typeElem != null) {
                config.setDebitCardSupported(Boolean.parseBoolean(typeElem.getAttributeValue(NCNAME_SUPPORTED)));
            }

            // The params element is required under configuration; each param maps its name to its
            // default attribute, and a repeated name keeps the last default.
            typeElem = inConfigElem.getChild(NCNAME_PARAMS);
            List<Element> fieldsElem = typeElem.getChildren(NCNAME_PARAM);
            Map<String, String> fields = new HashMap<String, String>(fieldsElem.size());
            for (Element fieldElem : fieldsElem) {
                fields.put(fieldElem.getAttributeValue(NCNAME_NAME), fieldElem.getAttributeValue(NCNAME_DEFAULT));
            }

            config.setFields(fields);

            // The configuration is attached only after every step above has succeeded; any failure
            // leaves the ProcessorInfo without one.
            inProcessorInfo.setConfig(config);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, new String[]{"processor", e.getMessage()});
            // Every exception in the block, including null lookups, is logged, recorded and
            // rethrown wrapped, so getDefinition does not record it a second time.
            throw new PPSConfigException("PPSConfig parsing error.", e);
        }
    }

    @SuppressWarnings({"unchecked"})
    private void parseProcessorTxnSuite(ProcessorInfo inProcessorInfo, Element inTxnSuiteElem) throws PPSConfigException {
        Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> txnSuite = new HashMap<PaymentServiceTransactionTypeEnum, ProcessorTxn>();
        for (PaymentServiceTransactionTypeEnum txnType : (List<PaymentServiceTransactionTypeEnum>) PaymentServiceTransactionTypeEnum.getEnumList()) {
            Element txnElem = inTxnSuiteElem.getChild(txnType.getName());
            parseTxn(txnType, txnSuite, txnElem);
        }

        inProcessorInfo.setTxnSuite(txnSuite);
    }

    /**
     * The transaction is added to the suite only after the atLeast check passes. A failure there
     * throws and aborts the whole processor parse, not just this type.
     */
    private void parseTxn(@NotNull PaymentServiceTransactionTypeEnum inTxnType, Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> inTxnSuite, Element inTxnElem) throws PPSConfigException {
        // Only supported="true" (case-insensitive) adds an entry. A missing element, or a missing
        // or other value, leaves the type out of the suite.
        if (inTxnElem == null || !Boolean.parseBoolean(inTxnElem.getAttributeValue(NCNAME_SUPPORTED))) {
            return;
        }
        ProcessorTxn txn = new ProcessorTxn(inTxnType);
        Element descriptionElem = inTxnElem.getChild(NCNAME_DESCRIPTION);
        if (descriptionElem != null) {
            txn.setDescription(descriptionElem.getTextTrim());
        }
        /*Get Options */
        Element optionsElem = inTxnElem.getChild(NCNAME_OPTIONS);
        // With no options element the options stay empty. Then only field groups without
        // requiredBy are kept, and any atLeast list fails.
        Map<String, String> options = Collections.emptyMap();
        if (optionsElem == null) {
            txn.setOptions(options);
            txn.setFieldGroups(parsePmtFields(options, inTxnElem.getChildren(NCNAME_FIELDS))); // No options
        } else {
            List<Element> optionListElem = optionsElem.getChildren(NCNAME_OPTION);
            if (optionListElem != null) {
                // Only options marked supported make it into the map, so field groups required
                // only by unsupported options are dropped.
                options = parseOptions(optionListElem); // Only support options
                txn.setOptions(options);
                txn.setFieldGroups(parsePmtFields(options, inTxnElem.getChildren(NCNAME_FIELDS))); // Look for the fields configured to support the options
            }
        }

        /*Get At Least Needed Options */
        Element atLeastElem = inTxnElem.getChild("atLeast");
        // With anyOf="avs, cvv", the list is split on a comma and any following spaces into "avs"
        // and "cvv". Options {cvv} pass, while options {} or {zip} throw. A missing anyOf
        // attribute skips the check.
        if (atLeastElem != null) {
            String anyOfStr = atLeastElem.getAttributeValue("anyOf");
            if (anyOfStr != null) {
                boolean isAnySupported = false;
                String[] anyOfRequired = anyOfStr.split(",\\s*");
                for (String any : anyOfRequired) {
                    if (options.containsKey(any.trim())) {
                        isAnySupported = true;
                    }
                }
                if (!isAnySupported) {
                    String msg = "PPSConfig parsing error. At least any of the transactions options is required!";
                    LOGGER.error(msg);
                    _msgCollector.appendMessage(MessageLevel.SEVERE, PaymentServicePropertyKeys.PPS__XML_PARSING_FAILURE, null, new String[]{"processor", msg});
                    throw new PPSConfigException(msg);
                }
            }
        }

        inTxnSuite.put(inTxnType, txn);
    }

    /**
     * Groups are keyed by their group attribute, with "" when it is absent or empty, and a later
     * group with the same key replaces the earlier one. A group with no requiredBy is always kept.
     */
    private Map<String, PaymentFieldGroup> parsePmtFields(Map<String, String> inOptions, List<Element> inFieldsElem) {
        Map<String, PaymentFieldGroup> pmtFields = new HashMap<String, PaymentFieldGroup>(inFieldsElem.size());
        for (Element fieldGroupElem : inFieldsElem) {
            // Are there any options associated with the field group?
            String requiredByStr = fieldGroupElem.getAttributeValue("requiredBy");
            // Check to see if any is supported. If not then don't bother with the fields within it.
            if (!StringUtils.isEmpty(requiredByStr)) {
                // Names here are split on a bare comma and then trimmed. "a, b"
                // checks "a" and "b".
                String[] requiredBy = requiredByStr.split(",");
                // A group with requiredBy="avs,cvv" is kept when either "avs" or "cvv" is a
                // supported option, and skipped entirely otherwise.
                boolean isRequired = false;
                for (String option : requiredBy) {
                    if (inOptions.containsKey(option.trim())) {
                        isRequired = true;
                    }
                }
                if (!isRequired) {
                    continue; // Go to the next field group
                }
            }
            String group = fieldGroupElem.getAttributeValue(NCNAME_GROUP);
            List<Element> fieldsElem = fieldGroupElem.getChildren(NCNAME_FIELD);
            Map<String, PaymentField> fields = new HashMap<String, PaymentField>(fieldsElem.size());
            for (Element fieldElem : fieldsElem) {
                String name = fieldElem.getAttributeValue(NCNAME_NAME);
                String requiredStr = fieldElem.getAttributeValue(NCNAME_REQUIRED);
                // Defaults set inside PaymentField are only overridden below when the required
                // attribute is present.
                PaymentField field = new PaymentField(fieldElem.getAttributeValue(NCNAME_NAME), fieldElem.getAttributeValue(NCNAME_DESCRIPTION));
                if (requiredStr != null) {
                    field.setRequired(Boolean.parseBoolean(requiredStr));
                }
                // Vendor names are resolved in order: a vname attribute wins, then vname child
                // elements, then the field's own name. A field name="amount" with neither gets the
                // single vendor field "amount".
                String vname = fieldElem.getAttributeValue(NCNAME_VNAME);
                if (!StringUtils.isEmpty(vname)) {
                    field.setVname(new PaymentField.VendorField[]{new PaymentField.VendorField(vname)});
                } else {
                    PaymentField.VendorField[] vnames = parseVnames(fieldElem.getChildren(NCNAME_VNAME));
                    if (vnames == null || vnames.length == 0) {
                        field.setVname(new PaymentField.VendorField[]{new PaymentField.VendorField(name)});
                    } else {
                        field.setVname(vnames);
                    }
                }

                // Reads the metafieldID attribute, not a constant from PaymentXMLConstants.
                field.setMetafieldId(MetafieldIdFactory.valueOf(fieldElem.getAttributeValue("metafieldID")));

                // Fields are keyed by name within the group, so a repeated name keeps the last
                // field.
                fields.put(name, field);
            }
            // Place the field group into the list.
            pmtFields.put(StringUtils.isEmpty(group) ? "" : group, new PaymentFieldGroup(group, fields));
        }
        return pmtFields;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> parseOptions(List<Element> inOptionListElem) {
        Map<String, String> options = new HashMap<String, String>(inOptionListElem.size());
        for (Element optionElem : inOptionListElem) {
            String supportedStr = optionElem.getAttributeValue(NCNAME_SUPPORTED);
            String description = optionElem.getAttributeValue(NCNAME_DESCRIPTION);
            boolean isSupported = (supportedStr == null) ? false : Boolean.parseBoolean(supportedStr);
            if (isSupported) {
                options.put(optionElem.getAttributeValue(NCNAME_NAME), (description == null) ? "" : description);
            }
        }
        return options;
    }

    @SuppressWarnings("unchecked")
    private
    @Nullable
    PaymentField.VendorField[] parseVnames(List<Element> inVnamesElem) {
        if (inVnamesElem == null)
            return null;

        PaymentField.VendorField[] vnames = new PaymentField.VendorField[inVnamesElem.size()];
        int idx = 0;
        for (Element vnameElem : inVnamesElem) {
            vnames[idx] = new PaymentField.VendorField(vnameElem.getTextTrim());
            String requiredStr = vnameElem.getAttributeValue(NCNAME_REQUIRED);
            if (requiredStr != null) {
                vnames[idx].setRequired(Boolean.parseBoolean(requiredStr));
            }
            idx++;
        }
        return vnames;
    }

    private static final Logger LOGGER = Logger.getLogger(PaymentProcessorXMLReader.class);

    private final String _filePath;
    /**
     * Written only by getDefinition, and only on a successful parse.
     */
    private ProcessorInfo _processorInfo;

    /**
     * Shared by all parse steps; each SEVERE entry carries "processor" and the failure text as its
     * arguments.
     */
    private final MessageCollector _msgCollector;
}
