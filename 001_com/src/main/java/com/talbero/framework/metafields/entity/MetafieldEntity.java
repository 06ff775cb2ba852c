package com.talbero.framework.metafields.entity;

public interface MetafieldEntity {
}
