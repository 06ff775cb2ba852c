/*
 * Turns strings into values of a requested class by looking up a parser function in a static table
 * keyed by exact class. Enum classes not in the table fall back to Enum.valueOf, and any other
 * class throws IllegalArgumentException. parseString is just that lookup followed by applying the
 * function.
 */
package com.talbero.framework.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Class to hold methods to parse strings into other data types.
 */
public final class StringParser
{
    private StringParser()
    {
    }

    public static <T> Function<String, T> getParseFunction(Class<T> inClass)
    {
        // Exact-key lookup: Integer.class finds a parser, but Number.class does not, so it reaches
        // the final else and throws.
        Function<String, ?> f = PARSERS.get(inClass);
        if (f != null)
        {
            //noinspection unchecked
            return (Function<String, T>) f;
        }
        else if (Enum.class.isAssignableFrom(inClass))
        {
            //noinspection unchecked,rawtypes
            return x -> (T) Enum.valueOf((Class) inClass, x);
        }
        else
        {
            throw new IllegalArgumentException("cannot parse string for class " + inClass);
        }
    }

    public static <T> T parseString(String inValue, Class<T> inValueClass)
    {
        return getParseFunction(inValueClass).apply(inValue);
    }

    private static Class parseClass(String inString)
    {
        try
        {
            return Class.forName(inString);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    private static Character parseCharacter(String inString)
    {
        // Both "" and "ab" are rejected; only a one-char string yields a value.
        if (inString.length() != 1)
        {
            throw new IllegalArgumentException("expected exactly one character: " + inString);
        }
        return inString.charAt(0);
    }

    private static URL parseURL(String inString)
    {
        try
        {
            return new URL(inString);
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A capacity of 32 with the default 0.75 load factor allows 24 entries, more than the 22 added
     * below, so the table never resizes.
     */
    private static final Map<Class<?>, Function<String, ?>> PARSERS = new HashMap<>(32);

    /**
     * Has to come after the PARSERS initializer, because static initializers run in text order and
     * an earlier block would put into a null map.
     */
    static
    {
        addParser(String.class, Function.identity());
        // Boxed and primitive classes are separate keys, so each gets its own entry with the same
        // function; bad numbers throw NumberFormatException, a subclass of
        // IllegalArgumentException.
        addParser(Integer.class, Integer::parseInt);
        addParser(int.class, Integer::parseInt);
        // parseBoolean never throws: any text other than "true", ignoring case, yields false.
        addParser(Boolean.class, Boolean::parseBoolean);
        addParser(boolean.class, Boolean::parseBoolean);
        addParser(Double.class, Double::valueOf);
        addParser(double.class, Double::valueOf);
        addParser(Long.class, Long::parseLong);
        addParser(long.class, Long::parseLong);
        addParser(Float.class, Float::valueOf);
        addParser(float.class, Float::valueOf);
        addParser(Short.class, Short::parseShort);
        addParser(short.class, Short::parseShort);
        addParser(Byte.class, Byte::parseByte);
        addParser(byte.class, Byte::parseByte);

        addParser(Class.class, StringParser::parseClass);
        addParser(Character.class, StringParser::parseCharacter);
        addParser(char.class, StringParser::parseCharacter);
        addParser(File.class, File::new);
        addParser(Path.class, x -> Paths.get(x));
        addParser(URL.class, StringParser::parseURL);
        // URI.create throws IllegalArgumentException on bad syntax, matching the failures of the
        // other parsers.
        addParser(URI.class, URI::create);
    }

    private static <T> void addParser(Class<T> inClass, Function<String, T> inParseFunction)
    {
        PARSERS.put(inClass, inParseFunction);
    }
}
