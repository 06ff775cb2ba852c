package com.talbero.framework.metafields.groups;

public interface IMetafieldGroups {
}
