package com.talbero.framework.persistence.util;

public interface IReconfiguredDataSourceFactory {

}
