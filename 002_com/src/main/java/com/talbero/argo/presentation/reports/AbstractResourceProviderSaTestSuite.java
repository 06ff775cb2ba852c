/*
 * Tests the stream copy that AbstractResourceProvider gives its subclasses, using a minimal
 * anonymous subclass built fresh before each test.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.AbstractResourceProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AbstractResourceProviderSaTestSuite extends TestCase {
    private AbstractResourceProvider _resourceProv;

    public AbstractResourceProviderSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return (new TestSuite(AbstractResourceProviderSaTestSuite.class));
    }

    protected void setUp() throws Exception {
        // The abstract accessors are stubbed with fixed values, so only the inherited copyStream
        // behaviour is exercised.
        _resourceProv = new AbstractResourceProvider("type","txt") {
            public int getLength() {return 0;}

            public InputStream getInputStream() {return null;}

            public Date getCreationDate() {return null;}

            public File getFile() {return null;}

            public byte[] getBytes() {return new byte[0];}
        };
    }

    public void testCopyStream() {
        // Seven input bytes go in, so after the copy the output stream must hold exactly seven
        // bytes, no more and no fewer.
        byte[] bytes = new byte[]{104,105,32,116,101,115,116};
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            _resourceProv.copyStream(in, out);
            assertTrue("No bytes added to outputStream", out.size() > 0);
            assertTrue("Wrong size of outputStream", out.toByteArray().length == bytes.length);
        } catch (IOException e) {
            fail("no exception expected");
        }
        // Closing happens after the assertions; close failures are swallowed because they cannot
        // affect the result already checked.
        try {
            in.close();
            out.close();
        } catch (IOException e) {
            //ignore
        }
    }

}
