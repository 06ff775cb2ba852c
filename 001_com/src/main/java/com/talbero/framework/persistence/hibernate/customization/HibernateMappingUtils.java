package com.talbero.framework.persistence.hibernate.customization;

public class HibernateMappingUtils {

}
