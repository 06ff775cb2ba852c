/*
 * Reads an input stream line by line and hands each line to the subclass's processRecord, with
 * beginParse called before and endParse after. Any exception from reading, processing or closing
 * is caught and passed to endParse, which registers it with the shared message collector.
 * Subclasses can split a line into comma-separated fields with createFieldIterator and
 * getNextField.
 */
package com.talbero.argo.business;

import com.talbero.framework.util.message.MessageCollector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

public abstract class AbstractCsvStreamImporter {

    protected MessageCollector _messageCollector;

    public AbstractCsvStreamImporter(MessageCollector inMessageCollector) {
        _messageCollector = inMessageCollector;
    }

    protected abstract void processRecord(String inRecord);

    protected void beginParse() {
    }

    protected void endParse(Exception inException) {
        _messageCollector.registerExceptions(inException);
    }

    public void processStream(InputStream inInputStream) {

        beginParse();

        BufferedReader input = null;
        String line;
        Exception exception = null;

        try {
            // Decodes bytes with the platform default charset.
            input = new BufferedReader(new InputStreamReader(inInputStream));
            while ((line = input.readLine()) != null) {
                processRecord(line);
            }

        } catch (IOException ex) {
            exception = ex;

        } catch (Exception ex) {
            exception = ex;

        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                // A close failure replaces any exception caught earlier.
                exception = ex;
            }
        }

        // Reached after any caught exception; exception stays null when all lines were processed
        // and closing succeeded.
        endParse(exception);
    }

    protected Iterator createFieldIterator(String inLine) {
        // Limit -1 keeps trailing empty fields: "a,b," gives "a", "b" and "".
        String[] tokens = inLine.split(",", -1);
        return Arrays.asList(tokens).iterator();
    }

    protected String getNextField(Iterator inFieldIterator) {
        // Yields null once the fields run out, so a missing column reads as null.
        return inFieldIterator.hasNext() ? (String) inFieldIterator.next() : null;
    }
}
