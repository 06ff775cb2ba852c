package com.talbero.framework.hibernate.util;

public class HibernateStatisticsUtil {

}
