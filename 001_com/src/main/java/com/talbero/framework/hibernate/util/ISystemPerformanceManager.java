package com.talbero.framework.hibernate.util;

public interface ISystemPerformanceManager {

}
