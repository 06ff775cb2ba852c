/*
 * Holds string keys whose values are identical to their field names; the class only groups them
 * and can't be instantiated.
 */
package com.talbero.edi;

public class EdiApiMappingConsts {
    /**
     * Private and empty, so the class serves only as a holder of static constants.
     */
    private EdiApiMappingConsts() {
    }

    /**
     * Each value is its own field name: renaming a field leaves the key unchanged, while editing
     * the string changes the key that every user of the constant gets.
     */
    public static final String ediExtractBaplie = "ediExtractBaplie";
    public static final String ediLaunchEdiScheduler = "ediLaunchEdiScheduler";
    public static final String ediDeleteSession = "ediDeleteSession";
    public static final String ediPostEdiInterchange = "ediPostEdiInterchange";
    public static final String ediExportSegments = "ediExportSegments";
    public static final String ediMapEdiInterchange = "ediMapEdiInterchange";
    public static final String ediPostEdiBatch = "ediPostEdiBatch";
    public static final String ediRemapEdiBatch = "ediRemapEdiBatch";
    public static final String ediCancelEdiBatch = "ediCancelEdiBatch";
    public static final String ediPostEdiBatchErrors = "ediPostEdiBatchErrors";
    public static final String ediPostEdiTransaction = "ediPostEdiTransaction";
    public static final String ediPostEdiProcess = "ediPostEdiProcess";
    public static final String ediRegisterInterchange = "ediRegisterInterchange";
    public static final String ediProcessInboundEdi = "ediProcessInboundEdi";
    public static final String ediGetConfigsForEdiSession = "ediGetConfigsForEdiSession";
    public static final String ediUpdateEdiSession = "ediUpdateEdiSession";
    public static final String ediSubmitEdiSession = "ediSubmitEdiSession";
    public static final String ediScheduleJob = "ediScheduleJob";
    public static final String ediUnScheduleJob = "ediUnScheduleJob";
    public static final String ediInitializeJobs = "ediInitializeJobs";
    public static final String ediUpdateScheduleJob = "ediUpdateScheduleJob";
    public static final String ediExtract = "ediExtract";
    public static final String ediExtractEdi = "ediExtractEdi";
    public static final String ediGetPostingRuleDto = "ediGetPostingRuleDto";
    public static final String ediSavePostingRuleDto = "ediSavePostingRuleDto";
    public static final String ediCreateEdiSetting = "ediCreateEdiSetting";
    public static final String ediUpdateEdiSetting = "ediUpdateEdiSetting";
    public static final String ediGetFlagTypeGkeys = "ediGetFlagTypeGkeys";
    public static final String ediUpdateEdiTransactionAndKeywords = "ediUpdateEdiTransactionAndKeywords";
    public static final String ediGetFacilityGkeys = "ediGetFacilityGkeys";
    public static final String ediErrorViewRepost = "ediErrorViewRepost";
    /**
     * Every value in this class is distinct, so no two constants stand for the same key; a new
     * constant should keep that.
     */
    public static final String ediBatchAndSessionMsgMap = "ediBatchAndSessionMsgMap";

}
