package com.talbero.framework.esb.transformers;

import org.jetbrains.annotations.Nullable;

/**
 * Turns the group id of a JMS message into the value used as its JMS group id.
 */
public interface IGroupIdValueTransformer {

  Object transform(@Nullable Object inGroupId);
}
