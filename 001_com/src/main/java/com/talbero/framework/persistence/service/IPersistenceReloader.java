package com.talbero.framework.persistence.service;

public interface IPersistenceReloader {

}
