package com.talbero.framework.persistence.hibernate;

public class PersistenceTemplatePropagationRequired<T> {

}
