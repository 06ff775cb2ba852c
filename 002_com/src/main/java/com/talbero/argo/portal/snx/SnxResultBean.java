/*
 * Pairs the message collector from one element import with the response built from it, plus an
 * optional list of other errors. isSuccess and getMessages delegate to the response, so that
 * response must not be null.
 */
package com.talbero.argo.portal.snx;

import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

@SuppressWarnings("unchecked")
public class SnxResultBean {

  public SnxResultBean(MessageCollector inMc, XmlLoaderResponse inResponse) {
    _mc = inMc;
    _response = inResponse;
  }
  public SnxResultBean(MessageCollector inMc, XmlLoaderResponse inResponse, List<String> inOtherErrors) {
    _mc = inMc;
    _response = inResponse;
    _otherErrors = inOtherErrors;
  }

  private MessageCollector _mc;
  private XmlLoaderResponse _response;
  private List<String> _otherErrors;

  public MessageCollector getMc() {
    return _mc;
  }

  public XmlLoaderResponse getResponse() {
    return _response;
  }

  /**
   * Null when the two-argument constructor was used.
   */
  public List<String> getErrors() {
    return _otherErrors;
  }

  public boolean isSuccess() {
    return _response.isSuccess();
  }

  public List getMessages() {
    return _response.getMessages();
  }
}
