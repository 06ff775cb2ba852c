package com.talbero.framework.util.context.bean;

public class BeanCreationTypeEnum {
}
