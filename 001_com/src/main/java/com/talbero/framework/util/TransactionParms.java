package com.talbero.framework.util;

import com.talbero.framework.persistence.BusinessContextStats;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * The parameters of the business transaction running on the current thread: user, message
 * collector, response and free application parameters. An instance is bound to the thread with
 * bind() and found again with getBoundParms().
 */
public class TransactionParms {

  /** user id reported when no user is bound */
  private static final String UNKNOWN_USER_ID = "-unknown-";

  private UserContext _userContext;
  private MessageCollector _messageCollector;
  private BizResponse _response;
  private String _businessActionId;
  private boolean _scopingEnabled = true;
  private Map _requestParms;
  private final Map<String, Object> _applicationParms = new HashMap<String, Object>();
  private BusinessContextStats _businessContextMetrics;

  public TransactionParms() {
  }

  //~ thread binding -------------------------------------------------------------------------------

  /**
   * Binds this instance to the current thread.
   *
   * @throws IllegalStateException if parms are bound already
   */
  public void bind() {
    TransactionSynchronizationManager.bindResource(TransactionParms.class, this);
  }

  /**
   * Removes the parms bound to the current thread.
   *
   * @throws IllegalStateException if none are bound
   */
  public static void unbind() {
    TransactionSynchronizationManager.unbindResource(TransactionParms.class);
  }

  public static void unbindIfBound() {
    TransactionSynchronizationManager.unbindResourceIfPossible(TransactionParms.class);
  }

  public static boolean isBound() {
    return TransactionSynchronizationManager.hasResource(TransactionParms.class);
  }

  /**
   * @return the parms bound to this thread, or a new unbound instance if there are none
   */
  @NotNull
  public static TransactionParms getBoundParms() {
    TransactionParms parms = (TransactionParms) TransactionSynchronizationManager.getResource(TransactionParms.class);
    return parms != null ? parms : new TransactionParms();
  }

  @Nullable
  public static UserContext getBoundUserContext() {
    TransactionParms parms = (TransactionParms) TransactionSynchronizationManager.getResource(TransactionParms.class);
    return parms == null ? null : parms.getUserContext();
  }

  /**
   * @return the id of the bound user, or "-unknown-"
   */
  public static String getBoundUserId() {
    UserContext uc = getBoundUserContext();
    return uc == null || uc.getUserId() == null ? UNKNOWN_USER_ID : uc.getUserId();
  }

  //~ accessors ------------------------------------------------------------------------------------

  @Nullable
  public UserContext getUserContext() {
    return _userContext;
  }

  public void setUserContext(@Nullable UserContext inUserContext) {
    _userContext = inUserContext;
  }

  /**
   * @return the message collector of the transaction; one is created on first use if none was set
   */
  @NotNull
  public MessageCollector getMessageCollector() {
    if (_messageCollector == null) {
      _messageCollector = MessageCollectorFactory.createMessageCollector();
    }
    return _messageCollector;
  }

  public void setMessageCollector(@Nullable MessageCollector inMessageCollector) {
    _messageCollector = inMessageCollector;
  }

  @Nullable
  public BizResponse getResponse() {
    return _response;
  }

  public void setResponse(@Nullable BizResponse inResponse) {
    _response = inResponse;
  }

  public String getBusinessActionId() {
    return _businessActionId;
  }

  public void setBusinessActionId(String inBusinessActionId) {
    _businessActionId = inBusinessActionId;
  }

  public boolean isScopingEnabled() {
    return _scopingEnabled;
  }

  public void setScopingEnabled(boolean inScopingEnabled) {
    _scopingEnabled = inScopingEnabled;
  }

  @Nullable
  public Map getRequestParms() {
    return _requestParms;
  }

  public void setRequestParms(@Nullable Map inRequestParms) {
    _requestParms = inRequestParms;
  }

  @Nullable
  public Object getApplicationParm(String inKey) {
    return _applicationParms.get(inKey);
  }

  public void putApplicationParm(String inKey, @Nullable Object inValue) {
    _applicationParms.put(inKey, inValue);
  }

  @Nullable
  public BusinessContextStats getBusinessContextMetrics() {
    return _businessContextMetrics;
  }

  public void setBusinessContextMetrics(@Nullable BusinessContextStats inBusinessContextMetrics) {
    _businessContextMetrics = inBusinessContextMetrics;
  }

  @Override
  public String toString() {
    return "TransactionParms[user=" + (_userContext == null ? UNKNOWN_USER_ID : _userContext.getUserId())
            + ", action=" + _businessActionId + ", scoping=" + _scopingEnabled + "]";
  }
}
