/*
 * Declares entity-set setup: a post-initialization hook given the Spring bean factory,
 * per-operator entity sets with a test-operator flag, upper-level module initialization, and
 * copying a reference set into an array of keys.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.model.Operator;
import org.springframework.beans.factory.ListableBeanFactory;

import java.io.Serializable;

/**
 * Finds the entity sets that apply to a scope.
 */
public interface IEntitySetManager {

    void postInitialize(ListableBeanFactory inBeanFactory);

    void ensureEntitySetsForOperator(Operator inOperator, boolean inIsTestOperator);

    void initializeUpperLevelModules();

    Serializable[] copyReferenceSet(String inEntityName, Serializable inFromSetPrimaryKey);
}
