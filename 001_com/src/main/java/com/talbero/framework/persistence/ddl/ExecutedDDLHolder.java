package com.talbero.framework.persistence.ddl;

public class ExecutedDDLHolder {

}
