package com.talbero.framework.metafields.groups;

public interface IMetafieldGroup {
}
