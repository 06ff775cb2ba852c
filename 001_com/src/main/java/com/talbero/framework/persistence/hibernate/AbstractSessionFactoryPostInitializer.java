package com.talbero.framework.persistence.hibernate;

/**
 * This class is defined as a convenience class for classes that want to implement ISessionFactoryPostInitializer, but do not have to
 * implement all of the methods.  If you want to define a class where all you need to do is implement some of the Listener methods, extend
 * this class and override the methods you care about.
 */
@SuppressWarnings("unused")
public abstract class AbstractSessionFactoryPostInitializer implements ISessionFactoryPostInitializer {
}
