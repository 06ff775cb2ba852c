package com.talbero.framework.presentation.lovs;

/**
 * A list of values too large to be read at once; it is searched instead.
 */
public interface ILargeLov extends Lov {
}
