/*
 * Integration test that saves an enabled log instrument, writes a matching log message and checks
 * that exactly one instrument event was recorded. It then deletes the events and the instrument.
 * Each helper brackets its work with startHibernateAtYard1111 and endHibernate. As a result, the
 * save, the event lookup and each deletion run in separate units of work.
 */
package com.talbero.services.business.event;

import com.talbero.argo.test.BaseArgoTestCase;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.testng.annotations.BeforeTest;

public class LogHealthInstrumentSaTestSuite  extends BaseArgoTestCase {

    private static final Logger LOGGER = Logger.getLogger(LogHealthInstrumentSaTestSuite.class);

    public LogHealthInstrumentSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(LogHealthInstrumentSaTestSuite.class);
    }

    @BeforeTest
    protected void setUp() throws Exception {
        super.setUp();
    }

    private Serializable createAndSaveInstrument(String inName, String inLogger, String inLevel,
                                            String inPattern,boolean inIsRegex, int inThrottle) {
        final Serializable [] gkey = new Serializable[1];
        startHibernateAtYard1111();
        LogHealthInstrument instrument = new LogHealthInstrument();
        instrument.setAhiInstrumentName(inName);
        instrument.setAhiLoggerName(inLogger);
        instrument.setAhiLoggerLevel(inLevel);
        instrument.setAhiIsRegex(inIsRegex);
        instrument.setAhiPattern(inPattern);
        instrument.setAhiEventThrottle(inThrottle);
        instrument.setAhiEnabled(true);

        _hibernateApi.save(instrument);
        // The gkey is read right after save and before endHibernate closes the unit of work.
        gkey[0] = instrument.getAhiGkey();
        endHibernate();
        return gkey[0];

    }

    private void removeInstrumentAndEvents(Serializable inInstrGkey, List inEvents) {

        startHibernateAtYard1111();
        // now delete the events in their own transaction
        for (Object event : inEvents) {
            _hibernateApi.delete(event);

        }
        endHibernate();
        // now delete the instrument
        startHibernateAtYard1111();
        // The instrument is reloaded by gkey because the instance created in
        // createAndSaveInstrument belonged to a unit of work that has already ended.
        LogHealthInstrument instr = _hibernateApi.
                load(LogHealthInstrument.class,inInstrGkey);
        _hibernateApi.delete(instr);
        endHibernate();
    }

    private List getInstrumentEvents(Serializable inInstrGkey) {
        List events = null;
        startHibernateAtYard1111();
        LogHealthInstrument instr = _hibernateApi.
                load(LogHealthInstrument.class,inInstrGkey);
        // Events are fetched while the unit of work is open; the list returned is used after
        // endHibernate.
        events = instr.findHealthEventsForInstrument();
        endHibernate();
        return events;
    }

    public void testCreateLogInstrument() {
        // The logger is this test class at level WARN, throttle 1; the regex "(?s).*test.*" lets
        // the pattern match even across line breaks.
        Serializable instrGkey = createAndSaveInstrument("test",LogHealthInstrumentSaTestSuite.class.getName(),
                Level.WARN.toString(),"(?s).*test.*",true,1);

        // This WARN message contains "test", so it fits the instrument's logger, level and
        // pattern.
        LOGGER.warn("this is a test message");
        try{
            // The fixed two-second wait is the only synchronisation before events are counted; an
            // event recorded later than that fails the assertion.
            Thread.sleep(2000);
        } catch(InterruptedException e) {
            failOnException("waited too long for message to post", e);

        }

        try {
            List events = getInstrumentEvents(instrGkey);
            // Exactly one event is expected for the single matching message; cleanup only runs if
            // the assertion passes, since its failure is an Error that the catch below does not
            // handle.
            assertTrue(String.format("expected 1 event, found: %d",events.size()), events.size() == 1);
            removeInstrumentAndEvents(instrGkey,events);
        }
        catch(Exception e) {
            failOnException("fail on exception", e);
        }

    }


}
