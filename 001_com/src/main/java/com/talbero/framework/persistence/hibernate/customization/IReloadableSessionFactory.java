package com.talbero.framework.persistence.hibernate.customization;

public interface IReloadableSessionFactory {

}
