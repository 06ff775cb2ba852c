package com.talbero.framework.portal;

import com.talbero.community.bento.BentoNode;

import java.io.IOException;
import java.util.Date;

/**
 * Where a dashboard gadget gets its data from.
 */
public interface IGadgetDataSource {

  /**
   * @param inEarliestAcceptableTimestamp data older than this must be fetched again
   */
  Object fetchGadgetData(BentoNode inCriteria, UserContext inUserContext, Date inEarliestAcceptableTimestamp) throws IOException;
}
