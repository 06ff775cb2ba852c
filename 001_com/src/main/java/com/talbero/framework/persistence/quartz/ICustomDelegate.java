package com.talbero.framework.persistence.quartz;

public interface ICustomDelegate {

}
