package com.talbero.framework.persistence.hibernate;

public class PersistenceUtils {

}
