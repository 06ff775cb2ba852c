package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Provides comfort methods to use from PPSInfo to configure it.
 * Its attributes are set by PPSInfo
 *
 */
public class ProcessorInfo implements Serializable {

    /**
     * Only the supported level is set here. The offered level stays 0 until
     * setCcProcessingLevelOffered is called.
     */
    public ProcessorInfo(String inProcessor, int inInCcProcessingLevelSupported) {
        _processor = inProcessor;
        _ccProcessingLevelSupported = inInCcProcessingLevelSupported;
    }

    public String getProcessor() {
        return _processor;
    }

    public void setProcessor(String inProcessor) {
        _processor = inProcessor;
    }

    public int getCcProcessingLevelOffered() {
        return _ccProcessingLevelOffered;
    }

    public void setCcProcessingLevelOffered(int inCcProcessingLevelOffered) {
        _ccProcessingLevelOffered = inCcProcessingLevelOffered;
    }

    public int getCcProcessingLevelSupported() {
        return _ccProcessingLevelSupported;
    }

    public void setCcProcessingLevelSupported(int inCcProcessingLevelSupported) {
        _ccProcessingLevelSupported = inCcProcessingLevelSupported;
    }

    public String getVendorInterfaceType() {
        return _vendorInterfaceType;
    }

    public void setVendorInterfaceType(String inVendorInterfaceType) {
        _vendorInterfaceType = inVendorInterfaceType;
    }

    /**
     * Expects setVendorInterfaceParams to have been given a map. The result is a read-only view
     * over that map.
     */
    public Map<String, String> getVendorInterfaceParams() {
        return Collections.unmodifiableMap(_vendorInterfaceParams);
    }

    public void setVendorInterfaceParams(Map<String, String> inVendorInterfaceParams) {
        _vendorInterfaceParams = inVendorInterfaceParams;
    }

    public ProcessorConfig getConfig() {
        return _config;
    }

    public void setConfig(ProcessorConfig inConfig) {
        _config = inConfig;
    }

    /**
     * Returns a Map &lt;PaymentServiceTransactionTypeEnum, ProcessorTxn&gt; which contains information about payment
     * service interface and available parameters (fields and options) for individual operation types (transC)
     * like following:
     * <p/>
     * <code>
     * &lt;txn id=&quot;Authorize&quot;&gt;
     * &lt;fieldGroup id=&quot;&quot;&gt;
     * &lt;field name=&quot;username&quot; type=&quot;string&quot; separator=&quot;,&quot;&gt;required,encrypted&lt;/field&gt;
     * &lt;field name=&quot;password&quot; type=&quot;string&quot; separator=&quot;,&quot;&gt;required,encrypted&lt;/field&gt;
     * &lt;/fieldGroup&gt;
     * &lt;fields&gt;
     * &lt;field name=&quot;PurchaseId&quot;/&gt;
     * &lt;/fields&gt;
     * &lt;metafields&gt;
     * &lt;field name=&quot;invoiceNbr&quot;/&gt;
     * &lt;/metafields&gt;
     * &lt;options/&gt;
     * &lt;/txn&gt;
     * <p/>
     * &lt;txn id=&quot;Authorize&quot;&gt;
     * &lt;description&gt;Description&lt;/description&gt;
     * &lt;fieldGroup id=&quot;&quot;&gt;
     * &lt;field name=&quot;ccNumber&quot; type=&quot;string&quot; separator=&quot;,&quot;&gt;required,encrypted&lt;/field&gt;
     * &lt;field name=&quot;ccExpDt&quot; type=&quot;string&quot; separator=&quot;,&quot;&gt;required,encrypted&lt;/field&gt;
     * &lt;/fieldGroup&gt;
     * &lt;field name=&quot;PurchaseId&quot;/&gt;
     * &lt;metafields&gt;
     * &lt;field name=&quot;trkGkey&quot;/&gt;
     * &lt;/metafields&gt;
     * &lt;/fieldGroup&gt;
     * &lt;options&gt;
     * &lt;option name=&quot;MobileTransaction&quot; value=&quot;True&quot;/&gt;
     * &lt;/options&gt;
     * &lt;/txn&gt;
     * </code>
     */
    public Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> getTxnSuite() {
        // Read-only view over the map passed to setTxnSuite(Map). Entries added later through
        // setTxnSuite(type, txn) appear in it.
        return Collections.unmodifiableMap(_txnSuite);
    }

    public void setTxnSuite(Map<PaymentServiceTransactionTypeEnum, ProcessorTxn> inTxnSuite) {
        _txnSuite = inTxnSuite;
    }

    /**
     * Returns ProcessorTxn registered for requested payment service operation type.
     * Returns null if requested type is not configured or not registered.
     *
     * @param inType Payment service operation type
     */
    public ProcessorTxn getTxnSuite(PaymentServiceTransactionTypeEnum inType) {
        // Expects a map to have been set through setTxnSuite(Map).
        return _txnSuite.get(inType);
    }

    /**
     * Registers field group (ProcessorTxn) for its operation type (transC/inType)
     */
    public void setTxnSuite(@NotNull PaymentServiceTransactionTypeEnum inType, ProcessorTxn inProcessorTxn) {
        // Writes into the map passed to setTxnSuite(Map), so that map must be set and modifiable,
        // and the caller's map changes too. A second call for the same type replaces the earlier
        // ProcessorTxn.
        _txnSuite.put(inType, inProcessorTxn);
    }

    private String                                  _processor;
    private int                                     _ccProcessingLevelOffered;
    private int                                     _ccProcessingLevelSupported = 1;
    private String                                  _vendorInterfaceType;
    private Map<String, String>                     _vendorInterfaceParams;
    private ProcessorConfig                         _config;
    private Map<PaymentServiceTransactionTypeEnum,
            ProcessorTxn>   _txnSuite;


}
