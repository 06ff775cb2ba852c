/*
 * Defines one call that runs a domain query and returns every resulting row as a value holder,
 * with problems reported to the message collector instead of thrown.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Runs a domain query in batches of primary keys over several threads.
 */
public interface IMultiThreadBatchedDomainQueryExecutor {

  /**
   * All five arguments are marked not null; the key field and thread group name go to the
   * implementation along with the query.
   */
  List<ValueHolder> executeDomainQuery(@NotNull UserContext inUc, @NotNull MessageCollector inOutMc, @NotNull String inThreadGroupName,
                                       @NotNull MetafieldId inPkMetafieldId, @NotNull DomainQuery inDomainQuery);
}
