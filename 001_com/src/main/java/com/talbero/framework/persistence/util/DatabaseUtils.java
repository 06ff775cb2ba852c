package com.talbero.framework.persistence.util;

public class DatabaseUtils {

}
