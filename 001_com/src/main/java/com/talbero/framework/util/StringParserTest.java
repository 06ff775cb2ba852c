/*
 * Exercises parseString for every boxed and primitive pair in the parser table, and for String,
 * URL, File, URI, Class, Path and an enum type that reaches the Enum.valueOf fallback. Each test
 * builds the expected value with the standard constructor or factory and compares it with the
 * parsed one.
 */
package com.talbero.framework.util;

import java.io.File;
import java.lang.management.MemoryType;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Test;

public class StringParserTest {

    @Test
    public void testPrimitiveClasses() {
        Assert.assertEquals(Integer.valueOf(3), StringParser.parseString("3", Integer.class));
        Assert.assertEquals(Integer.valueOf(3), StringParser.parseString("3", int.class));

        Assert.assertEquals(Character.valueOf('c'), StringParser.parseString("c", Character.class));
        Assert.assertEquals(Character.valueOf('c'), StringParser.parseString("c", char.class));

        Assert.assertEquals(Long.valueOf(-288L), StringParser.parseString("-288", Long.class));
        Assert.assertEquals(Long.valueOf(-299L), StringParser.parseString("-299", long.class));

        // 123 is within the byte range of -128 to 127; "200" would throw NumberFormatException.
        Assert.assertEquals(Byte.valueOf((byte) 123), StringParser.parseString("123", Byte.class));
        Assert.assertEquals(Byte.valueOf((byte) 123), StringParser.parseString("123", byte.class));

        Assert.assertEquals(Boolean.FALSE, StringParser.parseString("false", Boolean.class));
        Assert.assertEquals(Boolean.TRUE, StringParser.parseString("true", boolean.class));

        Assert.assertEquals(Short.valueOf((short) 88), StringParser.parseString("88", Short.class));
        Assert.assertEquals(Short.valueOf((short) 88), StringParser.parseString("88", short.class));

        Assert.assertEquals(Float.valueOf(4389.43f), StringParser.parseString("4389.43", Float.class));
        Assert.assertEquals(Float.valueOf(4389.43f), StringParser.parseString("4389.43", float.class));

        // Exponent notation is accepted, and 3449e29 equals 3.449e32.
        Assert.assertEquals(Double.valueOf(3449e29), StringParser.parseString("3449e29", Double.class));
        Assert.assertEquals(Double.valueOf(3449e29), StringParser.parseString("3449e29", double.class));
    }

    @Test
    public void testString() {
        String s = "http://www.google.com";
        // assertSame holds because the identity function returns the very same instance, not a
        // copy.
        Assert.assertSame(s, StringParser.parseString(s, String.class));
    }

    @Test
    public void testURL() throws Exception {
        String s = "http://www.google.com";
        URL url = new URL(s);
        // URL.equals may resolve both host names, so this comparison can depend on name
        // resolution.
        Assert.assertEquals(url, StringParser.parseString(s, URL.class));
    }

    @Test
    public void testFile() {
        String s = "xcommons";
        File file = new File(s);
        Assert.assertEquals(file, StringParser.parseString(s, File.class));
    }

    @Test
    public void testURI() throws Exception {
        String s = "http://www.google.com";
        URI uri = new URL(s).toURI();
        // The URI is parsed back from its own string form, so the round trip has to give an equal
        // URI.
        Assert.assertEquals(uri, StringParser.parseString(uri.toString(), URI.class));
    }

    @Test
    public void testClass() {
        String s = "java.lang.Integer";
        // Class.forName loads the class by its fully qualified name; a short name such as
        // "Integer" would fail.
        Assert.assertEquals(Integer.class, StringParser.parseString(s, Class.class));
    }

    @Test
    public void testEnum() {
        MemoryType e = MemoryType.HEAP;
        // The enum type is not in the parser table, so this goes through the Enum.valueOf
        // fallback; name() gives the exact case that fallback needs.
        Assert.assertEquals(e, StringParser.parseString(e.name(), MemoryType.class));
    }

    @Test
    public void testPath() {
        String s = "com/talbero/something";
        Path p = Paths.get(s);
        // Paths.get uses the default file system, so the expected and parsed paths are built the
        // same way.
        Assert.assertEquals(p, StringParser.parseString(s, Path.class));
    }
}
