package com.talbero.framework.portal.query;

import java.io.Serializable;

/**
 * Adjusts a domain query just before its HQL is produced.
 */
public interface DomainQueryTuner extends Serializable {

  void tune(DomainQuery inDomainQuery);
}
