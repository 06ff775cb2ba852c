package com.talbero.framework.presentation.util.map;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TileSetMetadata {

    /**
     * Returns null when the URL is malformed or cannot be opened, and passes on the null that
     * createFromInputStream returns for unparsable content; the opened stream is closed inside
     * createFromInputStream.
     */
    @Nullable
    public static TileSetMetadata createFromURL(String inURL){
    	try {
			URL theURL = new URL(inURL);
	    	return createFromInputStream(theURL.openStream());
		} catch (MalformedURLException e) {
			LOGGER.error(e);
		} catch (IOException e) {
			LOGGER.error(e);
		}
    	return null;
    }
    
    /**
     * Any exception from configuring the parser, parsing or reading the values is logged and turns
     * into a null result; the finally block closes the stream on every path, including failures.
     */
    @Nullable
    public static TileSetMetadata createFromInputStream(InputStream inInputStream){
    	//get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        
		try {
			//the metadata never carries a DOCTYPE, so refuse one to keep external entities out
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			//use factory to get an instance of document builder
			db = dbf.newDocumentBuilder();
		      //parse using builder to get DOM representation of the XML file
	        TileSetMetadata tsMetadata = createFromXml(db.parse(inInputStream));
			inInputStream.close();
	        return tsMetadata;
		} catch (Exception e) {
			LOGGER.error(e);
		} finally {
			try {
				if(inInputStream != null) {
				inInputStream.close();
				}
			} catch (IOException e) {
                 LOGGER.error(e);
			}
		}

        return null;
    }
    /**
     * Never returns null. Values are read in document order, and the first failure stops the
     * filling: XPath returns an empty string for a missing node, and Integer.parseInt("") throws.
     * For example, if sourceDimension lacks its width attribute, id, description, file name and
     * format are set, while both dimensions, the counts, the zoom levels and the time keep their
     * defaults of zero and null.
     */
    public static TileSetMetadata createFromXml(Document inXml)  {
        TileSetMetadata tsMetadata = new TileSetMetadata();
        
        XPath xpath = XPathFactory.newInstance().newXPath();
        
        try {
        	tsMetadata.setTileSetId(xpath.evaluate("/TileSetMetadata/tileSetId",inXml));
            tsMetadata.setDescription(xpath.evaluate("/TileSetMetadata/description",inXml));
            tsMetadata.setSourceFilename(xpath.evaluate("/TileSetMetadata/sourceFilename",inXml));
            tsMetadata.setSourceImageFormat(xpath.evaluate("/TileSetMetadata/sourceImageFormat",inXml));
            
            Dimension dimension = new Dimension(
            		Integer.parseInt(xpath.evaluate("/TileSetMetadata/sourceDimension/@width",inXml)),
            		Integer.parseInt(xpath.evaluate("/TileSetMetadata/sourceDimension/@height",inXml)));
            tsMetadata.setSourceDimension(dimension);
            
            tsMetadata.setNumberOfTiles(Long.parseLong(xpath.evaluate("/TileSetMetadata/numberOfTiles",inXml)));
            tsMetadata.setTileSize(Long.parseLong(xpath.evaluate("/TileSetMetadata/tileSize",inXml)));
            tsMetadata.setZoomLevels(Integer.parseInt(xpath.evaluate("/TileSetMetadata/zoomLevels",inXml)));
            
            dimension = new Dimension(
            		Integer.parseInt(xpath.evaluate("/TileSetMetadata/destinationDimension/@width",inXml)),
            		Integer.parseInt(xpath.evaluate("/TileSetMetadata/destinationDimension/@height",inXml)));
            tsMetadata.setDestinationDimension(dimension);
            
            Date generationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(
            		xpath.evaluate("/TileSetMetadata/generationTime",inXml));
            tsMetadata.setGenerationTime(generationTime);
            
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return tsMetadata;

    }

    public String getTileSetId() { return _tileSetId; }
    public void setTileSetId(String inTileSetId) { _tileSetId = inTileSetId; }

    public String getSourceFilename() { return _sourceFilename; }
    public void setSourceFilename(String inSourceFilename) { _sourceFilename = inSourceFilename; }

    public String getSourceImageFormat() { return _sourceImageFormat; }
    public void setSourceImageFormat(String inSourceImageFormat) { _sourceImageFormat = inSourceImageFormat; }

    /**
     * Dimensions are copied in both directions (getSize returns a new object and setSize copies
     * the values), so callers never share this object's Dimension instances; passing null to the
     * setter throws.
     */
    public Dimension getSourceDimension() { return _sourceDimension.getSize(); }
    public void setSourceDimension(Dimension inSourceDimension) { _sourceDimension.setSize(inSourceDimension); }

    public String getDescription() { return _description; }
    public void setDescription(String inDescription) { _description = inDescription; }

    public Long getNumberOfTiles() { return _numberOfTiles; }
    public void setNumberOfTiles(Long inNumberOfTiles) { _numberOfTiles = inNumberOfTiles; }

    public Long getTileSize() { return _tileSize; }
    public void setTileSize(Long inTileSize) { _tileSize = inTileSize; }

    public Integer getZoomLevels() { return _zoomLevels; }
    public void setZoomLevels(Integer inZoomLevels) { _zoomLevels = inZoomLevels; }

    public Dimension getDestinationDimension() { return _destinationDimension.getSize(); }
    public void setDestinationDimension(Dimension inDestinationDimension) { _destinationDimension.setSize(inDestinationDimension); }

    public Date getGenerationTime() { return _generationTime; }
    public void setGenerationTime(Date inGenerationTime) { _generationTime = inGenerationTime; }


    private String _tileSetId = "";
    private String _sourceFilename = "";
    private String _sourceImageFormat = "";
    private Dimension _sourceDimension = new Dimension();
    private String _description = "";
    private Long _numberOfTiles = 0L;
    private Long _tileSize = 0L;
    private Integer _zoomLevels = 0;
    private Dimension _destinationDimension = new Dimension();
    private Date _generationTime = null;


    @Nullable
    public Document toDocument() {
        // get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Document domDoc = null;
        try {
            // use factory to get an instance of document builder
            DocumentBuilder db = dbf.newDocumentBuilder();
            DOMImplementation impl = db.getDOMImplementation();
            // The root element is created without a namespace or DOCTYPE, which fits the absolute
            // XPath paths and the parser's refusal of DOCTYPE declarations on read.
            domDoc = impl.createDocument(null,TILESET_METADATA, null);

            Element metadata = domDoc.getDocumentElement();

            Element element = domDoc.createElement(TILESET_ID);
            element.appendChild(domDoc.createTextNode(_tileSetId));
            metadata.appendChild(element);

            element = domDoc.createElement(DESCRIPTION);
            element.appendChild(domDoc.createTextNode(_description));
            metadata.appendChild(element);

            element = domDoc.createElement(SOURCE_FILENAME);
            element.appendChild(domDoc.createTextNode(_sourceFilename));
            metadata.appendChild(element);

            element = domDoc.createElement(SOURCE_IMAGE_FORMAT);
            element.appendChild(domDoc.createTextNode(_sourceImageFormat));
            metadata.appendChild(element);

            element = domDoc.createElement(SOURCE_DIMENSION);
            // Sizes go into height and width attributes rather than text, which is why
            // createFromXml reads them with @width and @height.
            element.setAttribute(HEIGHT, String.format("%d", _sourceDimension.height));
            element.setAttribute(WIDTH, String.format("%d", _sourceDimension.width));
            metadata.appendChild(element);

            element = domDoc.createElement(NUMBER_OF_TILES);
            // The boxed counts must be non-null here; a null throws, and the document is returned
            // holding only the elements appended before it.
            element.appendChild(domDoc.createTextNode(_numberOfTiles.toString()));
            metadata.appendChild(element);

            element = domDoc.createElement(TILE_SIZE);
            element.appendChild(domDoc.createTextNode(_tileSize.toString()));
            metadata.appendChild(element);

            element = domDoc.createElement(ZOOM_LEVELS);
            element.appendChild(domDoc.createTextNode(_zoomLevels.toString()));
            metadata.appendChild(element);

            element = domDoc.createElement(DESTINATION_DIMENSION);
            element.setAttribute(HEIGHT, String.format("%d", _destinationDimension.height));
            element.setAttribute(WIDTH, String.format("%d", _destinationDimension.width));
            metadata.appendChild(element);

            element = domDoc.createElement(GENERATION_TIME);

            element.appendChild(domDoc.createTextNode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(_generationTime)));
            metadata.appendChild(element);

        } catch (Exception e) {
            // The result can still be null if no DocumentBuilder could be created, or a partial
            // document if a later step failed.
            LOGGER.error("Problem creating document", e);
        }
        return domDoc;
    }

    /**
     * Any existing metadata file is deleted first, and every failure is only logged, so a caller
     * such as ImageTiler.generateTiles carries on as if the file was written.
     */
    public void writeXmlFile(File inDirectory) {
        Document tilesetDoc = toDocument();

        File file = new File(inDirectory, TILESET_METADATA_FILENAME);
        if (file.exists()) {
            if(!file.delete()) {
                LOGGER.error("Cannot delete TileSetMetadata file!");
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            // Serialize DOM
            OutputFormat outputFormat = new OutputFormat("xml", "UTF-8", false);
             fileOutputStream = new FileOutputStream(file);
            try {
                XMLSerializer xmlSerializer = new XMLSerializer(fileOutputStream, outputFormat);
                xmlSerializer.serialize(tilesetDoc);
            } finally {
                // Closing in this inner finally releases the file handle even when serialize
                // throws; the outer catch then logs the failure.
                fileOutputStream.close();
            }
        } catch (Exception e) {
           LOGGER.error("Problem in writing TileSetMetadata file to disk", e);
        }
    }


    private static final Logger LOGGER = Logger.getLogger(TileSetMetadata.class);

    private static final String TILESET_METADATA = "TileSetMetadata";
    private static final String TILESET_ID = "tileSetId";
    private static final String SOURCE_FILENAME = "sourceFilename";
    private static final String SOURCE_IMAGE_FORMAT = "sourceImageFormat";
    private static final String SOURCE_DIMENSION = "sourceDimension";
    private static final String DESCRIPTION = "description";
    private static final String NUMBER_OF_TILES = "numberOfTiles";
    private static final String TILE_SIZE = "tileSize";
    private static final String ZOOM_LEVELS = "zoomLevels";
    private static final String DESTINATION_DIMENSION = "destinationDimension";
    private static final String HEIGHT = "height";
    private static final String WIDTH = "width";

    private static final String GENERATION_TIME = "generationTime";

    /**
     * Public so that code which looks up a tile set directory can find the file writeXmlFile
     * creates there.
     */
    public static final String TILESET_METADATA_FILENAME = "TileSetMetadata.xml";
}
