package com.talbero.framework.persistence.quartz;

public interface IJobGroupFilter {

}
