/*
 * Bundles merchant, processor and custom settings into one holder. Each part is set separately and
 * stays null until its setter runs, so callers must check every getter result before use.
 */
package com.talbero.payment;

public class PPSInfo {
    private MerchantInfo _merchantInfo;
    private ProcessorInfo _processorInfo;
    private CustomInfo _customInfo;

    public MerchantInfo getMerchantInfo() {
        return _merchantInfo;
    }

    public void setMerchantInfo(final MerchantInfo inMerchantInfo) {
        _merchantInfo = inMerchantInfo;
    }

    public ProcessorInfo getProcessorInfo() {
        return _processorInfo;
    }

    public void setProcessorInfo(final ProcessorInfo inProcessorInfo) {
        _processorInfo = inProcessorInfo;
    }

    public CustomInfo getCustomInfo() {
        return _customInfo;
    }

    public void setCustomInfo(final CustomInfo inCustomInfo) {
        _customInfo = inCustomInfo;
    }
}
