package com.talbero.framework.configuration.calendar;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.jetbrains.annotations.Nullable;

/**
 * Represents a type of {@link AppCalendarEvent}.
 *
 */
@SuppressWarnings("serial")
public class AppCalendarEventType extends AppCalendarEventTypeHbr
{



    /**
     * This is an upsert! If an event type by the passed in name does not yet exist, it is created
     */
    public static AppCalendarEventType findOrCreateAppCalendarEventType( String inEventTypeName ) {

        // A new type is saved only when no type has this name. An existing type is returned
        // unchanged, and its partial-day flag is not touched.
        AppCalendarEventType eventType = findAppCalendarEventType( inEventTypeName );
        if ( eventType == null ) {
            eventType = new AppCalendarEventType( inEventTypeName );
            HibernateApi.getInstance().save( eventType );
        }

        return eventType;
    }


    /**
     * Returns the AppCalendarEventType object with the passed in type name.
     */
    @Nullable
    public static AppCalendarEventType findAppCalendarEventType( String inEventTypeName ) {

        // This is an exact match on the name. It returns null when no type has the name, as the
        // annotation states.
        DomainQuery dq = QueryUtils.createDomainQuery( "AppCalendarEventType" )
                .addDqPredicate( PredicateFactory.eq( AppCalendarField.APPCALEVTTYPE_NAME, inEventTypeName ));

        return (AppCalendarEventType)HibernateApi.getInstance().getUniqueEntityByDomainQuery( dq );

    }

    /**
     * Constructs a new instance of the AppCalendarEventType class, using defaults
     * for its instance variables (unique id, field values, etc.)
     */
    public AppCalendarEventType() {
        // The name stays null, but the partial-day flag is still set to false by the named
        // constructor.
        this( null );
    }

    /**
     * Constructs a new instance of the AppCalendarEventType class and sets its name.
     */
    public AppCalendarEventType( String inName ) {
        // Set the unique human readable name
        setAppcalevttypeName( inName );
        // By default, it is not a partial day event type
        setAppcalevttypeIsPartialDayEventType( Boolean.FALSE );
    }

    public String toString()
    {
        // An unnamed type prints "null" after the colon.
        return getEntityName() + ":" + getAppcalevttypeName();
    }

}
