package com.talbero.framework.persistence;

public abstract class DatabaseHelper {

}
