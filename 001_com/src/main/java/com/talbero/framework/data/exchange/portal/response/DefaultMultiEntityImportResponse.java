/*
 * Gathers several per-entity import responses in the order they were added. The error state,
 * summary, messages and toString are taken from these children, while the inherited name, action
 * and key accessors still use the parent's fields.
 */
package com.talbero.framework.data.exchange.portal.response;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultMultiEntityImportResponse extends DefaultEntityImportResponse implements IMultiEntityImportResponse {

  public List<IEntityImportResponse> getResponses() {
    return _responses;
  }
  
  public void addResonse(IEntityImportResponse inResponse) {
    _responses.add(inResponse);
  }
  
  /**
   * Returns true as soon as any child reports an error, and an empty list gives false. The
   * inherited collector is never checked.
   */
  public boolean isInError() {
    for (IEntityImportResponse response : _responses) {
      if (response.isInError()) {
        return true;
      }
    }
    return false;
  }
  
  public String getSummary() {
    return "count=" + _responses.size();
  }

  /**
   * Each call creates a collector through the factory and appends every child's messages to it in
   * list order.
   */
  public MessageCollector getMessages() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    for (IEntityImportResponse response : _responses) {
      MessageCollectorUtils.appendMessages(mc, response.getMessages());
    }
    return mc;
  }
  
  public String toString() {
    return _responses.toString();
  }
  
  /**
   * Never null. It is filled only through addResonse, and getResponses returns this same list.
   */
  private List<IEntityImportResponse> _responses = new ArrayList<IEntityImportResponse>();
}
