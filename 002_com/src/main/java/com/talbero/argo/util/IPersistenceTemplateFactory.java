package com.talbero.argo.util;

import com.talbero.framework.persistence.hibernate.PersistenceTemplate;

/**
 * Creates the persistence templates work is run in.
 */
public interface IPersistenceTemplateFactory {

    PersistenceTemplate createPersistenceTemplate();
}
