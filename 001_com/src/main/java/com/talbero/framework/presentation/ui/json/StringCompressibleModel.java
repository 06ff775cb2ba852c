package com.talbero.framework.presentation.ui.json;

/**
 * A compressible model whose field values are all written as strings (their toString).
 */
public abstract class StringCompressibleModel extends CompressibleModel {
}
