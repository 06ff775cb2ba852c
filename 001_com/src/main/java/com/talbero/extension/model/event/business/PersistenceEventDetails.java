/*
 * Holds the details of a persistence event, adding each new message to the stored text on its own
 * line, after what is there, so earlier messages are kept.
 */
package com.talbero.extension.model.event.business;

import com.talbero.extension.model.business.PersistenceEventDetailsHbr;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.util.scope.IGlobalScope;

import org.apache.commons.lang.StringUtils;

public class PersistenceEventDetails extends PersistenceEventDetailsHbr implements IDataModelNotExtensible,
                                                                                IGlobalScope {

  /**
   * Appends the message on a new line after any existing messages.
   *
   * @param inMessage
   */
  public void appendMessages(String inMessage) {
    String s = getPerevdMessage();
    // A null or empty message becomes the new message alone, with no leading newline; with "A"
    // stored, appending "B" gives "A\nB".
    if (StringUtils.isEmpty(s)) {
      setPerevdMessage(inMessage);
    } else {
      setPerevdMessage(getPerevdMessage() + "\n" + inMessage);
    }
  }
}
