/*
 * Holds per-call data in plain mutable fields: the session type fixed at construction, an optional
 * primary variform id, the associated BizRequest, a diagnostic request manager and free-form
 * attributes. Nothing here synchronizes access, and every getter returns null until its setter has
 * run.
 */
package com.talbero.framework.portal.context.call;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Default implementation of the {@link ICallingContext} </p>
 */
public class DefaultCallingContext implements ICallingContext {

  public DefaultCallingContext(SessionTypeEnum inSessionTypeEnum) {
    _sessionTypeEnum = inSessionTypeEnum;
  }

  /**
   * @{ inheritDoc }
   */
  @NotNull
  @Override
  public SessionTypeEnum getSessionType() {
    return _sessionTypeEnum;
  }

  /**
   * @{ inheritDoc }
   */
  @Nullable
  @Override
  public String getPrimaryVariformId() {
    return _variformId;
  }

  /**
   * @{ inheritDoc }
   */
  @Override
  public void setPrimaryVariformId(String inFormId) {
    _variformId = inFormId;
     }

  /**
   * @{ inheritDoc }
   */
  @Override
  public void setAttribute(String inKey, Object inValue) {
    // Keys are not checked, so a repeated key replaces the earlier value. HashMap also accepts a
    // null key or value.
    _attributes.put(inKey, inValue);
       }

  /**
   * @{ inheritDoc }
   */
  @Override
  public Object getAttribute(String inKey) {
    // Returns null both for a key never set and for a key stored with a null value.
    return _attributes.get(inKey);
  }

  @Override
  public BizRequest getBizRequest(){
    return _request;
  }

  @Override
  public void setBizRequest(BizRequest inBizRequest){
    _request = inBizRequest;
  }

  @Override
  public String toString() {
    // Starts from Object.toString, which gives the class name and hash, so separate contexts can
    // be told apart. The variform is appended only when set, e.g. "...@1a2b Calling context X
    // variform=F1".
    StringBuilder buf = new StringBuilder(super.toString() + " Calling context " + _sessionTypeEnum);
    if (_variformId != null) {
      buf.append(" variform=" + _variformId);
    }
    return buf.toString();
  }

  IDiagnosticRequestManager _diagnosticRequestManager;

  @Override
  public IDiagnosticRequestManager getDiagnosticRequestManager() {
    return _diagnosticRequestManager;
  }

  public void setDiagnosticRequestManager(
      IDiagnosticRequestManager inDiagnosticRequestManager) {
    this._diagnosticRequestManager = inDiagnosticRequestManager;
  }

  Date _requestStarted = new Date();
  /**
   * With an initial capacity of 0, a context that never stores an attribute stays small.
   */
  private final Map _attributes = new HashMap(0);
  SessionTypeEnum _sessionTypeEnum;
  String _variformId;
  BizRequest _request;
}
