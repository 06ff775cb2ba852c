/*
 * Mutable holder for the state of one EDI extract. It carries the primary keys chosen for
 * extraction, the batch, interchange, session, process and transaction gkeys, the from/to date
 * window, and the XML documents and formatted output built along the way. It also holds counters,
 * interchange header values, and the job and user contexts. Most members are plain accessors with
 * no validation. Calling setBatchGkey(null) also clears the process and interchange gkeys, so set
 * those after the batch. getEdiExtractEndTime reads its latency from the EDI session found by the
 * session gkey, so setSessionGkey must be called before it.
 */
package com.talbero.argo.business.portal;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoEdiFacade;
import com.talbero.argo.business.api.ArgoEdiUtils;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.EdiExtractor;
import com.talbero.argo.business.api.IEdiExporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.provider.IConfigValueProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.xmlbeans.XmlObject;
import org.jdom.Element;
import org.quartz.JobExecutionContext;

public class EdiExtractDao {

  public boolean isEmptyExtract() {
    boolean empty = false;
    // A null key array and a zero-length array both count as empty. The || short-circuits, so the
    // length is never read from a null array.
    if (getPrimaryKeys() == null || getPrimaryKeys().length == 0) {
      empty = true;
    }
    return empty;
  }
 
  public Long getPrimaryKeyCount() {
    // With no keys set, this returns a new Long 0 rather than null, so callers can compare it
    // without a null check. For example, an array of three keys gives 3.
    Long count = new Long(0);
    if (_primaryKeys != null) {
      count = new Long(_primaryKeys.length);
    }
    return count;
  }
  
  /**
   * update the acknowledge batch number list and message sequence number
   * @param inBatchNbr
   * @param inMessageSequenceNbr
   */
  public void updateAcknowledgeBatchNbr(String inBatchNbr, Long inMessageSequenceNbr) {
    // we want unique acknowledge batch numbers
    if (!_ackBatchNbrList.contains(inBatchNbr)) {
      // The batch number is recorded only the first time it is seen. A repeated batch number
      // leaves both the list and the sequence number unchanged.
      _ackBatchNbrList.add(inBatchNbr);
      // A null base sequence number is treated as 0.
      inMessageSequenceNbr = (inMessageSequenceNbr == null) ? 0 : inMessageSequenceNbr;
      // The sequence number is the base plus the count of distinct batch numbers so far. For
      // example, base 10 and a first batch give 11; a second distinct batch with base 10 then
      // gives 12.
      _messageSequenceNbr = inMessageSequenceNbr + _ackBatchNbrList.size();
    }
  }
  
  /**
   * getter method to get acknowledgement batch number list
   * @return acknowledgement batch number list
   */
  public List<Serializable> getAcknowledgeBatchNbr() {
    // Returns the live list rather than a copy, so anything added through it skips the duplicate
    // check in updateAcknowledgeBatchNbr.
    return _ackBatchNbrList;
  }
  
  public void setExtractor(final EdiExtractor inExtractor) {
    _extractor = inExtractor;
  }

  public EdiExtractor getExtractor() {
    return _extractor;
  }

  public void setPrimaryKeys(final Serializable[] inPrimaryKeys) {
    // Stores the caller's array itself, so later changes to that array are visible to
    // isEmptyExtract and getPrimaryKeyCount.
    _primaryKeys = inPrimaryKeys;
  }

  public Serializable[] getPrimaryKeys() {
    return _primaryKeys;
  }

  public void setTbdPrimaryKeys(final List inTbdPrimaryKeys) {
    _tbdPrimaryKeys = inTbdPrimaryKeys;
  }

  public List getTbdPrimaryKeys() {
    return _tbdPrimaryKeys;
  }

  public void setBatchGkey(final Serializable inBatchGkey) {
    _batchGkey = inBatchGkey;
    // Clearing the batch gkey also clears the process and interchange gkeys tied to that batch. A
    // non-null batch gkey leaves both of them as they are.
    if (inBatchGkey == null) {
      _processGkey = null;
      _interchangeGkey = null;
    }
  }

  public Serializable getBatchGkey() {
    return _batchGkey;
  }

  public void setInterchange(final Serializable inInterchangeGkey) {
    _interchangeGkey = inInterchangeGkey;
  }

  public Serializable getInterchangeGkey() {
    return _interchangeGkey;
  }

  public void setSessionGkey(final Serializable inSessionGkey) {
    _sessionGkey = inSessionGkey;
  }

  public Serializable getSessionGkey() {
    return _sessionGkey;
  }

  public void setProcessGkey(final Serializable inProcessGkey) {
    _processGkey = inProcessGkey;
  }

  public Serializable getProcessGkey() {
    return _processGkey;
  }

  public void setTransactionGkey(final Serializable inTransactionsGkey) {
    _transactionGkey = inTransactionsGkey;
  }

  public Serializable getTransactionGkey() {
    return _transactionGkey;
  }

  public void setFromDate(final Date inFromDate) {
    _fromDate = inFromDate;
  }

  public Date getFromDate() {
    return _fromDate;
  }

  public void setToDate(final Date inToDate) {
    if (inToDate == null) {
      // A null end date is replaced with the current time from ArgoUtils.timeNow. This setter
      // never stores a null argument, although _toDate stays null until it is first called.
      _toDate = ArgoUtils.timeNow();
    } else {
      _toDate = inToDate;
    }
  }

  public Date getToDate() {
    return _toDate;
  }

  public void setCvGkey(final Serializable inCvGkey) {
    _cvGkey = inCvGkey;
  }
  
  public Serializable getCvGkey() {
    return _cvGkey;
  }

  public void setPlannedFlag(final Boolean inPlannedFlag) {
    _plannedFlag = inPlannedFlag;
  }

  public Boolean getPlannedFlag() {
    return _plannedFlag;
  }

  public boolean isPlannedFlagSet() {
    boolean isSet = false;

    // A null flag reads as false, so callers get a primitive without checking for null. The field
    // starts as FALSE.
    if (_plannedFlag != null) {
      isSet = _plannedFlag.booleanValue();
    }

    return isSet;
  }

  public XmlObject getTransactionXmlDoc() {
    return _transactionXmlDoc;
  }

  public void setTransactionXmlDoc(final XmlObject inTransactionXmlDoc) {
    _transactionXmlDoc = inTransactionXmlDoc;
  }

  public Element getXmlDoc() {
    return _xmlDoc;
  }

  public void setXmlDoc(final Element inXmlDoc) {
    _xmlDoc = inXmlDoc;
  }

  public XmlObject getInterchangeXmlDoc() {
    return _interchangeXmlDoc;
  }

  public void setInterchangeXmlDoc(final XmlObject inInterchangeXmlDoc) {
    _interchangeXmlDoc = inInterchangeXmlDoc;
  }

  public void setFormattedOutput(final String inFormattedOutput) {
    _formattedOutput = inFormattedOutput;
  }

  public String getFormattedOutput() {
    return _formattedOutput;
  }

  public Long getTransactionCount() {
    return _transactionCount;
  }

  public void resetTransactionCount() {
    // Resets to zero rather than null, matching the field's initial value.
    _transactionCount = new Long(0);
  }
  
  public void setTransactionCount(final Long inTransctionCount) {
  	// Accepts null; incTransactionCount copes with that by restarting at 1.
  	_transactionCount = inTransctionCount;
  }

  public void incTransactionCount() {
    // A null count restarts at 1. Otherwise a new Long one larger replaces the old value, e.g. 4
    // becomes 5.
    if (_transactionCount == null) {
      _transactionCount = new Long(1);
    }
    else {
      _transactionCount = new Long(_transactionCount.longValue() + 1);
    }
  }
    
  /**
   * Typed as Object, so callers must cast the builder to whatever type they stored.
   */
  public Object getXmlBuilder() {
    return _xmlBuilder;
  }

  public void setXmlBuilder(final Object inXmlBuilder) {
    _xmlBuilder = inXmlBuilder;
  }

  public void setMaxEvents(final int inMaxEvents) {
    _maxEvents = inMaxEvents;
  }

  public int getMaxEvents() {
    return _maxEvents;
  }

  public void setMaxMinutes(final int inMaxMinutes) {
    _maxMinutes = inMaxMinutes;
  }

  public int getMaxMinutes() {
    return _maxMinutes;
  }     
  
  public String getFacilityId() {
    return _facilityId;
  }
  
  public void setFacilityId(final String inFacilityId) {
    this._facilityId = inFacilityId;
  }      

  public void setMaxSelected(final int inMaxSelected) {
    _maxSelected = inMaxSelected;
  }

  public int getMaxSelected() {
    return _maxSelected;
  }

  public void clearKeywords() {
    // Sets the list to null rather than emptying it, so getKeywords then returns null instead of
    // an empty array.
    _keywords = null;
  }

  public void addKeyword(final String inKeyword) {
    // The list is created lazily on the first add. Duplicates and nulls are kept in the order they
    // were added.
    if (_keywords == null) {
      _keywords = new ArrayList();
    }
    _keywords.add(inKeyword);
  }

  public String[] getKeywords() {
    // Copies the keywords into a new array in insertion order. It returns null if no keyword has
    // been added since construction or since the last clearKeywords.
    String[] result = null;
    if (_keywords != null) {
      result = new String[_keywords.size()];
      for (int i = 0; i < _keywords.size(); i++) {
        result[i] = (String)_keywords.get(i);
      }
    }
    return result;
  }
  
  public UserContext getEdiUserContext() {
    return _ediUserContext;
  }
  
  public void setEdiUserContext(final UserContext inUserContext) {
    _ediUserContext = inUserContext;
  }
  
  public JobExecutionContext getEdiJobContext() {
    return _ediJobContext;
  }

  public void setEdiJobContext(final JobExecutionContext inJobExecutionContext) {
    _ediJobContext = inJobExecutionContext;
  }

  public void setInterchangeNbr(final String inInterchangeNbr) {
    _interchangeNbr = inInterchangeNbr;
  }  
  
  public String getInterchangeNbr() {
    return _interchangeNbr;
  }
    
  public Long getTransactionSetNbr() {
    return _transactionSetNbr;
  }
  
  public void setTransactionSetNbr(final Long inTransactionSetNbr) {
    _transactionSetNbr = inTransactionSetNbr;
  }


  public void setBatchNbr(final String inBatchNbr) {
    _batchNbr = inBatchNbr;
  }
  
  public String getBatchNbr() {
    return _batchNbr;
  }  
  
  public void setInterchangeRecipient(final String inInterchangeRecipient) {
    _interchangeRecipient = inInterchangeRecipient;
  }

  public String getInterchangeRecipient() {
    return _interchangeRecipient;
  }
    
  public void setInterchangeRecipientId(final String inInterchangeRecipientId) {
    _interchangeRecipientId = inInterchangeRecipientId;
  }
  
  public String getInterchangeRecipientId() {
    return _interchangeRecipientId;
  }

  public void setInterchangeRecipientQualifier(final String inInterchangeRecipientQualifier) {
    _interchangeRecipientQualifier = inInterchangeRecipientQualifier;
  }
  
  public String getInterchangeRecipientQualifier() {
    return _interchangeRecipientQualifier;
  }

  public void setInterchangeSenderId(final String inInterchangeSenderId) {
    _interchangeSenderId = inInterchangeSenderId;
  }
  
  public String getInterchangeSenderId() {
    return _interchangeSenderId;
  }

  public void setInterchangeSenderQualifier(final String inInterchangeSenderQualifier) {
    _interchangeSenderQualifier = inInterchangeSenderQualifier;
  }
  
  public String getInterchangeSenderQualifier() {
    return _interchangeSenderQualifier;
  }
  
  public void setFilterEntries(final List inFilterEntriest) {
    _filterEntries = inFilterEntriest;
  }
  
  public List getFilterEntries() {
    return _filterEntries;
  }
  
  public void setIsStowplan(final boolean inIsStowplan) {
    _isStowplan = inIsStowplan;
  }

  public void setIsStampInterfaceFlag(final boolean inStampInterfaceFlag) {
    _isStampInterfaceFlag = inStampInterfaceFlag;
  }

  public boolean isStampInterfaceFlag() {
    return _isStampInterfaceFlag;
  }
    
  public boolean isStowplan() {
    return _isStowplan;
  }
  
  public void setIsInventory(final boolean inInventory) {
    _isInventory = inInventory;
  }
  
  public boolean isInventory() {
    return _isInventory;
  }

  public Map getFiltersMap() {
    return _filtersMap;
  }

  public void setFiltersMap(final Map inFiltersMap) {
    _filtersMap = inFiltersMap;
  }
  
  public SavedPredicate getSavedPredicate() {
    return _savedPredicate;
  }

  public void setSavedPredicate(final SavedPredicate inSavedPredicate) {
    _savedPredicate = inSavedPredicate;
  }

  public TimeZone getTimeZone() {
    return _timeZone;
  }

  public void setTimeZone(final TimeZone inTimeZone) {
    _timeZone = inTimeZone;
  }

  public String getVesselActivityLineId() {
    return _vesselActivityLineId;
  }

  public Long getJobReprocessCount() {
    return _jobReprocessCount;
  }

  public String getGoXmlDelimiter() {
    return _goXmlDelimiter;
  }

  public Boolean getUseEventApplyDateForExtract() {
    return _useEventApplyDateForExtract;
  }

  public void setGoXmlDelimiter(String inDelimiter) {
    _goXmlDelimiter = inDelimiter;
  }

  public void setJobReprocessCount(Long inJobReprocessCount) {
    _jobReprocessCount = inJobReprocessCount;
  }

  public void setVesselActivityLineId(String inVesselActivityLineId) {
    _vesselActivityLineId = inVesselActivityLineId;
  }

  public void setUseEventApplyDateForExtract(Boolean inUseEventApplyDateForExtract) {
    _useEventApplyDateForExtract = inUseEventApplyDateForExtract;
  }

  /**
   * Instead of using the DefaultToDate configuration as set for the ATT_EDI_LATENCY
   * this ATT_EDI_EXTRACT_END_TIME_LATENCY should be used to provide an end date/time to exclude
   * newly created data from being included in data to be processed.
   * @return get the end time for extracting events
   */
  public Date getEdiExtractEndTime() {
    // Obtain the latency threshold defined by current Edi Session
    TimeZone timeZone = ContextHelper.getThreadUserTimezone();

    // default to servertime if timezone is null
    if (timeZone == null) {
      timeZone = TimeZone.getDefault();
    }
    // Fetches the EDI facade bean and loads the session for _sessionGkey, then reads the end-time
    // latency from that session's configuration.
    ArgoEdiFacade ediFacade = (ArgoEdiFacade) Roastery.getBean("argoEdiFacade");
    IConfigValueProvider session = ediFacade.getEdiSession(_sessionGkey);
    // The configured value must be present and must be a Long; the arithmetic below unboxes it.
    Long value = (Long) ArgoEdiUtils.getConfigValue(session, ArgoConfig.EDI_EXTRACT_END_TIME_LATENCY);

    // Return a 'latency' Date
    ZonedDateTime timeNow = ZonedDateTime.now(timeZone.toZoneId());
    // The latency is treated as a number of seconds and subtracted from now. For example, a value
    // of 300 gives a time five minutes ago.
    ZonedDateTime toTime = timeNow.plusSeconds(-value.intValue());
    // Subtracting seconds works on the instant timeline, so the returned Date is the same
    // whichever zone was picked above; the zone only shapes the intermediate ZonedDateTime.
    return Date.from(toTime.toInstant());
  }

  public void setTransactionGkeyList(List<Long> inTranGkeyList) {
    _transactionGkeyList = inTranGkeyList;
  }

  public List<Long> getTransactionGkeyList() {
    return _transactionGkeyList;
  }
  
  public IEdiExporter getExporter() {
    return _exporter;
  }
  
  public void setExporter(IEdiExporter inExporter) {
    _exporter = inExporter;
  }

  /**
   * get the message sequence number
   * @return message sequence number
   */
  public Long getMessageSequenceNbr() {
    return _messageSequenceNbr;
  }
  
  /**
   * check if ACK found for extractor
   * @return true if one or more ACK records found
   */
  public boolean isAcknowledgement() {
    return _isAcknowledgement;
  }
  
  /**
   * set boolean to true if we are generated ACK records
   * @param inAcknowledgement
   */
  public void setIsAcknowledgement(boolean inAcknowledgement) {
    _isAcknowledgement = inAcknowledgement;
  }
  
  public void setActivityBytType(final boolean inActivityBytType) {
    _isActivityBytType = inActivityBytType;
  }
  
  public boolean isActivityBytType() {
    return _isActivityBytType;
  }


  // ------------------------------------------------------------------------------
  // Members
  // ------------------------------------------------------------------------------
  private Serializable _batchGkey;
  /**
   * Cleared together with _interchangeGkey whenever the batch gkey is set to null.
   */
  private Serializable _processGkey;

  private List _tbdPrimaryKeys;

  private Serializable _transactionGkey;
  private List<Long> _transactionGkeyList;
  private EdiExtractor _extractor;
  private IEdiExporter _exporter;
  /**
   * A null array and an empty array both make isEmptyExtract true.
   */
  private Serializable[] _primaryKeys;
  private Date _fromDate;
  /**
   * Null until setToDate is first called; that setter replaces a null argument with the current
   * time.
   */
  private Date _toDate;
  private Serializable _cvGkey;
  /**
   * Starts at 0, so getTransactionCount returns 0 before any increment.
   */
  private Long _transactionCount = new Long(0);
  private XmlObject _transactionXmlDoc;
  private XmlObject _interchangeXmlDoc;
  private Element _xmlDoc;
  private String _formattedOutput;
  private Object _xmlBuilder;

  /**
   * Null until the first addKeyword call, and null again after clearKeywords.
   */
  private ArrayList _keywords;

  private List _filterEntries;
  private Map _filtersMap;
  private JobExecutionContext _ediJobContext;
  private SavedPredicate _savedPredicate;
  /**
   * These int limits default to 0 when never set, and the setters apply no range check.
   */
  private int _maxEvents;
  private int _maxMinutes;
  private int _maxSelected;
  private TimeZone _timeZone;

  private String _vesselActivityLineId;
  private String _goXmlDelimiter;
  private Boolean _useEventApplyDateForExtract;

  /**
   * Distinct acknowledgement batch numbers in the order they were first recorded. The list's size
   * feeds _messageSequenceNbr.
   */
  private List<Serializable> _ackBatchNbrList = new ArrayList<Serializable>();
  /**
   * Null until updateAcknowledgeBatchNbr records its first new batch number.
   */
  private Long _messageSequenceNbr;
  private boolean _isAcknowledgement;
 
  private UserContext _ediUserContext;

  /**
   * Starts as FALSE, so getPlannedFlag returns null only if null is set explicitly.
   */
  private Boolean _plannedFlag = Boolean.FALSE;

  private boolean _isStowplan;
  private boolean _isInventory;
  private String _facilityId;
  private boolean _isStampInterfaceFlag;
  private boolean _isActivityBytType;
  
  // edi information
  
  // sequence in interchanges object of your edi file (interchange)
  private Serializable _interchangeGkey;

  // number of the interchange for your edi file
  private String _interchangeNbr;
  
  // your company's unique id for the edi file
  private String _batchNbr;
  
  // gkey of the EDI session
  private Serializable _sessionGkey;
  
  // indicates the destination for the edi transaction (e.g. TM191 or TM601)
  private String _interchangeRecipient;
    
  // id of the EDI company defined for the message
  private String _interchangeRecipientId;
  
  // the role taken by the entity
  private String _interchangeRecipientQualifier;
  
  // your company's name "from" which the message is sent
  private String _interchangeSenderId;
  
  private String _interchangeSenderQualifier;
  
  // the transaction set nbr for your edi file (e.g. your load id = 123 
  // and file has 5 loads, this set nbr for each of your has a different integer but in the interchange recipient table it has a value of 5
  private Long _transactionSetNbr;  
  private Long _jobReprocessCount;
  /**
   * Defaults to FALSE, so the getter returns a non-null value until null is set explicitly.
   */
  private Boolean _carriageReturnForEdiSession = Boolean.FALSE;

  public Boolean getCarriageReturnForEdiSession() {
    return _carriageReturnForEdiSession;
  }

  public void setCarriageReturnForEdiSession(Boolean inCarriageReturnForEdiSession) {
    this._carriageReturnForEdiSession = inCarriageReturnForEdiSession;
  }
}
