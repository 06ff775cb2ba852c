/*
 * Builds a ClassPathXmlApplicationContext from the concatenated path lists of several
 * IFilePathMappings, with an optional parent context.
 */
package com.talbero.framework.util.context;

import com.talbero.framework.util.context.filepath.IFilePathMappings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Represents a Spring application context created from the aggregated paths of the given file path mappings.
 *
 * @see ClassPathXmlApplicationContext
 */
public class AggregatedClassPathXmlApplicationContext extends ClassPathXmlApplicationContext {

    /**
     * Every item must be an IFilePathMappings, or the cast throws ClassCastException. Paths keep
     * list order and duplicates are kept: mappings [a.xml] and [b.xml, a.xml] give [a.xml, b.xml,
     * a.xml]. An empty list gives an empty array.
     */
    public static String[] aggregate(List inBeanRefFactoryMappings) {

        List paths = new ArrayList();

        for (Iterator iterator = inBeanRefFactoryMappings.iterator(); iterator.hasNext();) {
            IFilePathMappings mappings
                = (IFilePathMappings) iterator.next();
            paths.addAll(mappings.getMappings());
        }

        String[] aggregatedPaths
            = (String[]) paths.toArray(new String[paths.size()]);
        return aggregatedPaths;
    }

    public AggregatedClassPathXmlApplicationContext(List inBeanRefFactoryMappings) throws BeansException {
        // aggregate runs before the superclass constructor, which receives the finished array.
        super(aggregate(inBeanRefFactoryMappings));
    }

    public AggregatedClassPathXmlApplicationContext(List inBeanRefFactoryMappings, ApplicationContext inParentContext) throws BeansException {
        super(aggregate(inBeanRefFactoryMappings), inParentContext);
    }
}
