package com.talbero.framework.portal.cache;

public interface IEntityCacheConfiguration {

}
