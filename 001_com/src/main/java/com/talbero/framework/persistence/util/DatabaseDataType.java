package com.talbero.framework.persistence.util;

public enum DatabaseDataType {
  ;
}
