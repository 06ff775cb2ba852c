package com.talbero.framework.persistence.hibernate;

public class PersistenceTemplate<T> {

}
