/*
 * Compiles Groovy source into Class objects through a single GroovyClassLoader held by the parser,
 * so every class it parses is defined in that loader. Byte-array overloads decode the bytes to
 * text and delegate to the matching String overload. Any failure while compiling is rethrown as a
 * BizViolation keyed by the Groovy parse error, with the original throwable kept as both cause and
 * message argument.
 */
package com.talbero.extension.invocation.dynamiccode.groovy;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.util.BizViolation;

import groovy.lang.GroovyClassLoader;

import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DefaultGroovyScriptParser implements IGroovyScriptParser {


    GroovyClassLoader _classLoader;


    public DefaultGroovyScriptParser() {
        // Using this class's own loader as parent lets compiled scripts resolve the classes it can
        // see.
        ClassLoader parent = getClass().getClassLoader();
        _classLoader  = new GroovyClassLoader(parent);
    }


    public DefaultGroovyScriptParser(GroovyClassLoader inClassLoader) {
        _classLoader = inClassLoader;
    }


    public Class parseGroovy(String inGroovyCode) throws BizViolation {
        return parseGroovy(null,inGroovyCode );
    }


    public Class parseGroovy(@Nullable String inGroovyReferenceName, String inGroovyCode) throws BizViolation {

        String script = inGroovyCode;
        Class groovyClass = null;

        try{
            groovyClass = _classLoader.parseClass(  script );
        }catch( Throwable inE ) {

            throw BizViolation.create( ExtensionPropertyKeys.ERROR_GROOVY_PARSE , inE , null, null, new Object[]{inE});
        }

        return groovyClass;
    }


    public Class parseGroovy(@Nullable String inGroovyReferenceName, String inGroovyCode, Long inDependency) throws BizViolation {

        String script = inGroovyCode;
        Class groovyClass = null;

        try{
             groovyClass =_classLoader.parseClass(  script );
        }catch( Throwable inE ) {

            throw BizViolation.create( ExtensionPropertyKeys.ERROR_GROOVY_PARSE , inE , null, null, new Object[]{inE});
        }

        return groovyClass;
    }

    public Class parseGroovy(@Nullable String inGroovyReferenceName, byte[] inGroovyCode, Long inDependency) throws BizViolation {

        // Decodes with the platform default charset.
        String code=  new String( inGroovyCode);
        return parseGroovy(inGroovyReferenceName,  code, inDependency );

    }


    public Class parseGroovy(@Nullable String inGroovyReferenceName, byte[] inGroovyCode ) throws BizViolation {

        // Decodes as UTF-8.
        String code=  new String( inGroovyCode, StandardCharsets.UTF_8);
        return parseGroovy(inGroovyReferenceName,  code  );

    }


    public GroovyClassLoader getNewGroovyClassLoader() {

        // The new loader delegates to the shared one, so classes it defines can reference classes
        // parsed here, but the shared loader cannot see them.
        return new GroovyClassLoader(_classLoader);
    }


  private static final Logger LOGGER = Logger.getLogger(DefaultGroovyScriptParser.class);
}
