/*
 * Declares shared MetafieldId constants, each made once by MetafieldIdFactory.valueOf from a
 * string that is the camel-case spelling of the constant's name. As interface fields they are
 * implicitly public, static and final, and they are created when the interface is first
 * initialized. Several groups repeat a short prefix, such as edisess, edistng or ediproc, in both
 * the constant name and its string.
 */
package com.talbero.edi;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public interface EdiBizMetafield {
    /**
     * The id comes only from the string passed to valueOf, so renaming a constant leaves its id
     * unchanged while editing the string gives a different id.
     */
    public static final MetafieldId EDI_STATUS_DESCRIPTION = MetafieldIdFactory.valueOf("ediStatusDescription");
    public static final MetafieldId EDI_STATUS_TIME = MetafieldIdFactory.valueOf("ediStatusTime");
    public static final MetafieldId EDI_ERROR_BATCH_DAYS_OLD = MetafieldIdFactory.valueOf("ediErrorBatchDaysOld");
    public static final MetafieldId EDISESS_PREDICATE_VAO = MetafieldIdFactory.valueOf("edisessPredicateVao");
    /**
     * From here most entries end in TABLE_KEY, each a separate id whose string ends in TableKey;
     * EDISTNG_CONFIG_DESC sits among them without that suffix.
     */
    public static final MetafieldId EDI_TRANSACTION_ERROR_TABLE_KEY = MetafieldIdFactory.valueOf("ediTransactionErrorTableKey");
    public static final MetafieldId EDI_ERROR_MESSAGE = MetafieldIdFactory.valueOf("ediErrorMessage");
    public static final MetafieldId ERROR_TRANSACTION_PRIMARY_KEYWORD = MetafieldIdFactory.valueOf("errorTransactionPrimaryKeyword");
    public static final MetafieldId BATCH_MESSAGE_CLASS_ID = MetafieldIdFactory.valueOf("batchMessageClassId");
    public static final MetafieldId BATCH_PARTNER_NAME = MetafieldIdFactory.valueOf("batchPartnerName");
    public static final MetafieldId BATCH_SESSION_NAME = MetafieldIdFactory.valueOf("batchSessionName");
    public static final MetafieldId BATCH_MESSAGE_MAP_ID = MetafieldIdFactory.valueOf("batchMessageMapId");
    public static final MetafieldId EDI_BATCH_SEGMENT_TABLE_KEY = MetafieldIdFactory.valueOf("ediBatchSegmentTableKey");
    public static final MetafieldId EDI_BATCH_PROCESS_ERROR_TABLE_KEY = MetafieldIdFactory.valueOf("ediBatchProcessErrorTableKey");
    public static final MetafieldId EDI_BATCH_PROCESS_TABLE_KEY = MetafieldIdFactory.valueOf("ediBatchProcessTableKey");
    public static final MetafieldId EDI_BATCH_TRANSACTION_TABLE_KEY = MetafieldIdFactory.valueOf("ediBatchTransactionTableKey");
    public static final MetafieldId EDI_PTNR_MLBX_TABLE_KEY = MetafieldIdFactory.valueOf("ediPtnrMlbxTableKey");
    public static final MetafieldId EDI_MSG_TYPE_MAP_TABLE_KEY = MetafieldIdFactory.valueOf("ediMsgTypeMapTableKey");
    public static final MetafieldId EDI_MSG_TYPE_RELEASE_MAP_TABLE_KEY = MetafieldIdFactory.valueOf("ediMsgTypeReleaseMapTableKey");
    public static final MetafieldId EDI_SESS_MLBX_TABLE_KEY = MetafieldIdFactory.valueOf("ediSessMlbxTableKey");
    public static final MetafieldId EDI_SESS_SETTING_TABLE_KEY = MetafieldIdFactory.valueOf("ediSessSettingTableKey");
    public static final MetafieldId EDISTNG_CONFIG_DESC = MetafieldIdFactory.valueOf("edistngConfigDesc");
    public static final MetafieldId EDI_SESS_FILTER_TABLE_KEY = MetafieldIdFactory.valueOf("ediSessFilterTableKey");
    public static final MetafieldId EDI_FILTER_ENTRY_TABLE_KEY = MetafieldIdFactory.valueOf("ediFilterEntryTableKey");
    public static final MetafieldId EDI_INT_SEGMENT_TABLE_KEY = MetafieldIdFactory.valueOf("ediIntSegmentTableKey");
    public static final MetafieldId EDI_PTNR_TABLE_KEY = MetafieldIdFactory.valueOf("ediPtnrTableKey");
    public static final MetafieldId EDI_MLBX_TABLE_KEY = MetafieldIdFactory.valueOf("ediMlbxTableKey");
    public static final MetafieldId EDI_MSG_TYPE_TABLE_KEY = MetafieldIdFactory.valueOf("ediMsgTypeTableKey");
    public static final MetafieldId EDI_FILE_UPLOAD_PATH = MetafieldIdFactory.valueOf("ediFileUploadPath");
    public static final MetafieldId EDI_SESS_TABLE_KEY = MetafieldIdFactory.valueOf("ediSessTableKey");
    public static final MetafieldId EDI_SESS_RECVE_TABLE_KEY = MetafieldIdFactory.valueOf("ediSessRecveTableKey");
    public static final MetafieldId EDI_FILTER_TABLE_KEY = MetafieldIdFactory.valueOf("ediFilterTableKey");
    public static final MetafieldId EDI_EXTRACT_OUTBOUND_CV = MetafieldIdFactory.valueOf("ediExtractOutboundCv");
    public static final MetafieldId EDI_EXTRACT_SESSION = MetafieldIdFactory.valueOf("ediExtractSession");
    /**
     * Seven ids, one per weekday from Sunday to Saturday, in that order.
     */
    public static final MetafieldId EDI_JOB_SCH_SUNDAY = MetafieldIdFactory.valueOf("ediJobSchSunday");
    public static final MetafieldId EDI_JOB_SCH_MONDAY = MetafieldIdFactory.valueOf("ediJobSchMonday");
    public static final MetafieldId EDI_JOB_SCH_TUESDAY = MetafieldIdFactory.valueOf("ediJobSchTuesday");
    public static final MetafieldId EDI_JOB_SCH_WEDNESDAY = MetafieldIdFactory.valueOf("ediJobSchWednesday");
    public static final MetafieldId EDI_JOB_SCH_THURSDAY = MetafieldIdFactory.valueOf("ediJobSchThursday");
    public static final MetafieldId EDI_JOB_SCH_FRIDAY = MetafieldIdFactory.valueOf("ediJobSchFriday");
    public static final MetafieldId EDI_JOB_SCH_SATURDAY = MetafieldIdFactory.valueOf("ediJobSchSaturday");
    public static final MetafieldId EDI_RELEASE_FLAG_TYPES = MetafieldIdFactory.valueOf("ediReleaseFlagTypes");
    public static final MetafieldId EDI_MSG_TYPE_ID_VERSION_RELEASE_NBR = MetafieldIdFactory.valueOf("ediMsgTypeIdVersionReleaseNbr");
    public static final MetafieldId EDI_RUN_TIME_STRING = MetafieldIdFactory.valueOf("ediRunTimeString");
    /**
     * The ediproc ids are split: these two here, and the start timestamp, end timestamp and actual
     * record count further down.
     */
    public static final MetafieldId EDIPROC_ELAPSED_TIME = MetafieldIdFactory.valueOf("ediprocElapsedTime");
    public static final MetafieldId EDIPROC_TRANSACTIONS_PER_SECOND = MetafieldIdFactory.valueOf("ediprocTransactionsPerSecond");

    /**
     * The only id in this interface with the prul prefix.
     */
    public static final MetafieldId PRUL_MAPPING_PREDICATE = MetafieldIdFactory.valueOf("prulMappingPredicate");

    /**
     * The edijob ids are spread over three places: partner here, session and mailbox further down.
     */
    public static final MetafieldId EDIJOB_PARTNER = MetafieldIdFactory.valueOf("edijobPartner");
    public static final MetafieldId EDI_SESS_SETTING_PERMISSION = MetafieldIdFactory.valueOf("ediSessSettingPermission");
    public static final MetafieldId EDIBATCH_NBR = MetafieldIdFactory.valueOf("edibatchNbr");
    public static final MetafieldId EDI_SESS_SETTING_LINE_OPERATOR = MetafieldIdFactory.valueOf("ediSessSettingLineOperator");
    public static final MetafieldId EDI_SESS_SETTING_FACILITY = MetafieldIdFactory.valueOf("ediSessSettingFacility");
    public static final MetafieldId EDI_SESS_SETTING_PROPERTY = MetafieldIdFactory.valueOf("ediSessSettingProperty");
    public static final MetafieldId EDIRELMAP_DEPENDENT_CODES = MetafieldIdFactory.valueOf("edirelmapDependentCodes");
    /**
     * Seven edistng ids that differ only by suffix: code, code set, boolean, numeric, xml,
     * password and text; the config id and config description ids sit elsewhere.
     */
    public static final MetafieldId EDISTNG_CODE = MetafieldIdFactory.valueOf("edistngCode");
    public static final MetafieldId EDISTNG_CODE_SET = MetafieldIdFactory.valueOf("edistngCodeSet");
    public static final MetafieldId EDISTNG_BOOLEAN = MetafieldIdFactory.valueOf("edistngBoolean");
    public static final MetafieldId EDISTNG_NUMERIC = MetafieldIdFactory.valueOf("edistngNumeric");
    public static final MetafieldId EDISTNG_XML = MetafieldIdFactory.valueOf("edistngXml");
    public static final MetafieldId EDISTNG_PASSWORD = MetafieldIdFactory.valueOf("edistngPassword");
    public static final MetafieldId EDISTNG_TEXT = MetafieldIdFactory.valueOf("edistngText");
    public static final MetafieldId EDIPROC_START_TIMESTAMP = MetafieldIdFactory.valueOf("ediprocStartTimestamp");
    public static final MetafieldId EDIPROC_END_TIMESTAMP = MetafieldIdFactory.valueOf("ediprocEndTimestamp");
    public static final MetafieldId EDIPROC_RECORDS_ACTUAL = MetafieldIdFactory.valueOf("ediprocRecordsActual");

    public static final MetafieldId EDIJOB_SESSION = MetafieldIdFactory.valueOf("edijobSession");
    /**
     * EDISESS_TRADING_PARTNER and EDIMLBX_TRADING_PARTNER share a suffix but are separate ids with
     * different strings.
     */
    public static final MetafieldId EDISESS_TRADING_PARTNER = MetafieldIdFactory.valueOf("edisessTradingPartner");

    public static final MetafieldId EDIJOB_MAILBOX = MetafieldIdFactory.valueOf("edijobMailbox");
    public static final MetafieldId EDIMLBX_TRADING_PARTNER = MetafieldIdFactory.valueOf("edimlbxTradingPartner");
    public static final MetafieldId EDISTNG_CONFIG_ID = MetafieldIdFactory.valueOf("edistngConfigId");
    public static final MetafieldId EDIMLBX_DIRECTORY = MetafieldIdFactory.valueOf("edimlbxDirectory");

    /**
     * Three edimlbx ids whose strings all start with edimlbxComm.
     */
    public static final MetafieldId EDIMLBX_COMM_ADDR = MetafieldIdFactory.valueOf("edimlbxCommAddr");
    public static final MetafieldId EDIMLBX_COMM_USER_ID = MetafieldIdFactory.valueOf("edimlbxCommUserId");
    public static final MetafieldId EDIMLBX_COMM_FOLDER = MetafieldIdFactory.valueOf("edimlbxCommFolder");

    public static final MetafieldId EDISESS_DESC = MetafieldIdFactory.valueOf("edisessDesc");
    public static final MetafieldId EDISESS_FILE_EXT = MetafieldIdFactory.valueOf("edisessFileExt");
    /**
     * The string keeps the same spelling as the constant name, Delimeter, so the name and the
     * string still match.
     */
    public static final MetafieldId EDISESS_DELIMETER = MetafieldIdFactory.valueOf("edisessDelimeter");

    public static final MetafieldId EDIBATCH_NOTES = MetafieldIdFactory.valueOf("edibatchNotes");

    /**
     * map for msgParameters
     */
    public static final MetafieldId MSG_PARMS = MetafieldIdFactory.valueOf("msgParms");

    /**
     * msgParameters in string form
     */
    public static final MetafieldId MSG_PARMS_STRING = MetafieldIdFactory.valueOf("msgParmsString");

}
