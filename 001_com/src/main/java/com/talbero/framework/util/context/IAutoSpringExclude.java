package com.talbero.framework.util.context;

/**
 * Marks a bean class that the automatic bean registration must skip.
 */
public interface IAutoSpringExclude {
}
