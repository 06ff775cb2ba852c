package com.talbero.framework.query.common.api;

import java.util.List;

/**
 * Something that carries a list of orderings.
 */
public interface Ordered {

  List getOrderings();
}
