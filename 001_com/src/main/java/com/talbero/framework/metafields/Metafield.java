package com.talbero.framework.metafields;

public interface Metafield {
}
