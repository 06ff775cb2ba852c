/*
 * Appends SOAP requests and responses to a file as pretty-printed XML, with a timestamp header
 * before each entry. Both write methods follow one path: the message is parsed and reformatted,
 * the configured location is resolved to a file through Spring's resource loader, and then the
 * header and text are appended in the configured encoding. Spring's initialising callback checks
 * that the location and the encoding were both set. Any failure along the way is logged and
 * swallowed, so logging never throws back to the caller.
 */
package com.talbero.framework.webservice.handlers.logstrategies;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.Assert;

/**
 * The Class FileLogger.
 */
public class FileLogger implements ILogStrategy, InitializingBean 
{
  public  static final String   FILE_LOCATION_KEY       = "resourseKey";
  public  static final String   FILE_ENCODING_KEY       = "encodingKey";

  private static final Logger    LOGGER                      = Logger.getLogger(FileLogger.class);
  private              String    _fileLocation;
  private              String    _fileEncoding;



  @Override
  public void afterPropertiesSet()
  {

    // Throws IllegalArgumentException during bean initialisation if either property is unset, so a
    // misconfigured logger fails at startup rather than on its first write.
    Assert.notNull(_fileLocation,"Unexpected Error: File Location property can not be null.");
    Assert.notNull(_fileEncoding,"Unexpected Error: File encoding property can not be null.");
  }

  @Override
  public void writeRequest(String inSoapRequest) {
    dispatchFileLoggerNotification(inSoapRequest);
  }
  
  @Override
  public void writeResponse(String inSoapResponse) {
    dispatchFileLoggerNotification(inSoapResponse);
  }

  /**
   * Gets the file encoding.
   * 
   * @return the file encoding
   */
  public String getFileEncoding()
  {
    return _fileEncoding;
  }

  /**
   * Sets the file encoding.
   * 
   * @param inFileEncoding
   *          the new file encoding
   */
  public void setFileEncoding(String inFileEncoding) {
    this._fileEncoding = inFileEncoding;
  }

  /**
   * Gets the file location.
   * 
   * @return the file location
   */
  public String getFileLocation() {
    return _fileLocation;
  }

  /**
   * Sets the file location.
   * 
   * @param inFileLocation
   *          the new file location
   */
  public void setFileLocation(String inFileLocation) {
    _fileLocation = inFileLocation;
  }

  /**
   * Dispatch file logger notification.
   * 
   * @param inSoap
   *          the in soap
   */
  private void dispatchFileLoggerNotification(String inSoap)
  {
    ResourceLoader resourceLoader = new DefaultResourceLoader();

    // One catch covers parsing, resolving and writing. Malformed XML, a location that does not map
    // to a file on disk, or an I/O error each end with a logged error and no entry appended.
    try
    {
      String soapMessage = formatXml(inSoap);
      Resource resource = resourceLoader.getResource(_fileLocation);
      writeStringToFile(resource.getFile(), soapMessage,_fileEncoding);

    }
    catch (Exception e)
    {
      LOGGER.error(e);
    }
  }

  private String formatXml(String inXml) throws Exception
  {
    String formatedXml;
    StringWriter stringWriter = null;
    XMLWriter xmlWriter = null;

    try
    {
      stringWriter = new StringWriter();
      OutputFormat format = OutputFormat.createPrettyPrint();
      // external entities are not resolved while parsing the message
      SAXReader reader = new SAXReader();
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // The text is parsed before anything is written, so input the reader rejects never reaches
      // the file.
      Document document = reader.read(new StringReader(inXml));

      xmlWriter = new XMLWriter(stringWriter, format);
      xmlWriter.write(document);
      xmlWriter.flush();
      formatedXml = stringWriter.toString();
    }
    finally
    {
      if (xmlWriter != null)
      {
        xmlWriter.close();
        xmlWriter = null;
      }
      if (stringWriter != null)
      {
        stringWriter.close();
        stringWriter = null;
      }
    }

    return formatedXml;
  }
  /**
   * Synchronized on the instance so that two threads logging through the same logger cannot
   * interleave one entry's header and body with another's.
   */
  private synchronized void writeStringToFile(File inFile, String inData,String inEncoding) throws IOException
  {


    // The true flag opens the file in append mode, so each call adds to the end of the file
    // instead of replacing it.
    OutputStream out = new FileOutputStream(inFile, true);
    try
    {
      writeHeader(out,inEncoding);
      IOUtils.write(inData, out, inEncoding);
    }
    finally
    {
      // Closes the stream without letting a close failure replace an exception thrown by the
      // writes.
      IOUtils.closeQuietly(out);
    }
  }
  private void writeHeader(OutputStream inOutputStream,String inEncoding) throws IOException
  {

    IOUtils.write(getHeader(), inOutputStream, inEncoding);
  }
  private String getHeader()
  {
    // Starts on a new line, puts the current time in Date's default text form between three
    // dashes, and ends the line so the message begins below it.
    return "\n--- "+new Date()+" ---\n";
  }
}
