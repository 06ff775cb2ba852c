package com.talbero.framework.persistence;

public enum DatabaseType {
  ;
}
