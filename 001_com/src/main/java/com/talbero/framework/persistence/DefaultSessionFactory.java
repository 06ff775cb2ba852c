package com.talbero.framework.persistence;

public class DefaultSessionFactory {

}
