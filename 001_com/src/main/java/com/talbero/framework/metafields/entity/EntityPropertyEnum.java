package com.talbero.framework.metafields.entity;

public class EntityPropertyEnum {
}
