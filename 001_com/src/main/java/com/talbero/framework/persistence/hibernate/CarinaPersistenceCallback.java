package com.talbero.framework.persistence.hibernate;

public abstract class CarinaPersistenceCallback<T> {

}
