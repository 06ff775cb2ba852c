package com.talbero.framework.presentation.util.map;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Observable;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.log4j.Logger;

/**
 * Builds a square tile pyramid from one source image and writes every tile as a PNG into
 * <imagesPath>/tiles/<tileSetId>, followed by a TileSetMetadata.xml. Observers receive progress as
 * an Integer percentage, ending with 100. Each instance handles one image and is single-use.
 */
public class ImageTiler extends Observable {


    // Here TILES is the name of the sub folder where all the created tiles are going to be placed.
    private static final String TILES = "tiles";
    
    private static final Logger LOGGER = Logger.getLogger(ImageTiler.class);

    private ImageInputStream _inputStream; //the image as an imageinputstream
    private String _filename; //the base filename of the image, without its extension
    private ImageWriter _imageWriter; //the writer that writes out the tiles to disk
    private int _maxZoom; //the height(in zoom levels) of the tile pyramid of this image
    private File _outputDirectory; //the directory were all the files will be placed.

    private volatile boolean _interrupted; //flag that denotes whether or not progress should continue on with the current image
    private long _currentImage; //the index of the current image
    private long _totalImages; //the total number of images that exist
    private TileSetMetadata _tileSetMetadata; //the metadata that will be written to disk
    private boolean _readComplete; //flag indicating reading from disk has been completed
    private boolean _writeComplete; //flag indicating writing to disk has been complete
    private static final int MIN_IMAGE_SIZE = 2048;
    private static final int TILE_SIZE = 256;
    /**
     * Each child tile is scaled to half size and drawn into one quadrant of its parent tile, so
     * 256-pixel tiles become 128-pixel quadrants.
     */
    private static final int TILE_QUAD = TILE_SIZE / 2;

    public ImageTiler(InputStream inImageStream, String inFileName, String inImagesPath, String inDirectoryName) throws IOException {
        
        this(ImageIO.createImageInputStream(inImageStream), inFileName, inImagesPath, inDirectoryName);
    }


    /**
     * Any files already in the tile set directory are deleted. The tile set id must resolve to a
     * subdirectory of the tiles folder, otherwise IllegalArgumentException is thrown.
     */
    public ImageTiler(ImageInputStream inImageStream, String inFileName, String inImagesPath, String inTileSetId) {
        _inputStream = inImageStream;
        _readComplete = false;
        _writeComplete = false;
        String fileName = inFileName != null ? inFileName : "temp.png";

        //setup the metadata object so we can get to it later
        _tileSetMetadata = new TileSetMetadata();
        _tileSetMetadata.setTileSetId(inTileSetId);
        _tileSetMetadata.setSourceFilename(fileName);

        // The file name must contain a '.'. The base name is everything before the last dot with
        // any directory part dropped, so "maps/yard.v2.png" gives "yard.v2".
        int dotIndex = fileName.lastIndexOf('.');
        _filename = new File(fileName.substring(0, dotIndex)).getName();




        //now ensure output  dir has been created and cleared
        String directoryPath = inImagesPath + "/" + TILES + "/" + inTileSetId;
        _outputDirectory = new File(directoryPath);
        // The containment check runs before mkdirs and the wipe, so an id such as "../x" can
        // neither create nor empty a directory outside the tiles folder.
        ensureInsideTilesFolder(new File(inImagesPath + "/" + TILES), _outputDirectory);
        if (!_outputDirectory.isDirectory()) {
            boolean dirCreated = _outputDirectory.mkdirs();
            if (!dirCreated) {
                LOGGER.error("Could not create directory: " + directoryPath);
            }
        }

        //wipe any previous files if they exist
        File[] existingFiles = _outputDirectory.listFiles();
        if (existingFiles == null) {
            throw new IllegalStateException("Could not list directory: " + directoryPath);
        }
        for (File file : existingFiles) {  
            if(!file.delete()) {
                LOGGER.error("Could not delete file: " + file.getName());
            }
        }
    }

   /**
     * Generates the set of tiles according to the zoom factor of <code>maxZoom</code>
     * @throws IOException
     */
    public void generateTiles(Date inGenerationTime, UserContext inUserContext) throws IOException, InterruptedException {
        _tileSetMetadata.setGenerationTime(inGenerationTime);
        Iterator<ImageReader> imageReaders = ImageIO.getImageReaders(_inputStream);
        int imageSize;
        BufferedImage fullImage;
        ImageReader imageReader = null;
        try {
        // Throws NoSuchElementException when ImageIO has no reader for the stream's format.
        imageReader = imageReaders.next();
        imageReader.setInput(_inputStream);

        int imageIndex = imageReader.getMinIndex();
        Iterator<ImageWriter> imageWriters = ImageIO.getImageWritersBySuffix("png");
        // This one PNG writer is reused for every tile by write() and is disposed only after the
        // whole pyramid is written.
        _imageWriter = imageWriters.next();

        int width = imageReader.getWidth(imageIndex);
        int height = imageReader.getHeight(imageIndex);
        _tileSetMetadata.setSourceDimension(new Dimension(width, height));


        int offsetV = 0, offsetH = 0;
        imageSize = Math.max(width, height);
        boolean yardImageSmall = FrameworkConfig.YARD_IMAGE_SIZE_SMALL.isOn(inUserContext);
        // With the small-yard setting, a size that is not a multiple of 2048 is only rounded up to
        // the next multiple (5000 -> 6144). Every other size goes through addImagePadding, which
        // also forces a power-of-two tile count (5000 -> 8192, and 6144 -> 8192 even with the
        // setting on).
        if (yardImageSmall && (imageSize % MIN_IMAGE_SIZE) != 0){
            imageSize = imageSize + MIN_IMAGE_SIZE;
            imageSize = imageSize - (imageSize % MIN_IMAGE_SIZE);
        } else{
            imageSize = addImagePadding(imageSize);
        }
        // The source is centred in the square canvas. For example, 3000x1000 padded to 4096 gives
        // offsetH 548 and offsetV 1548.
        offsetV = (imageSize-height)/2;
        offsetH = (imageSize-width)/2;
        _tileSetMetadata.setDestinationDimension(new Dimension(imageSize,imageSize));
        //now make a new bufferedimage and use the imagereader
        //to  fill in that image
        _tileSetMetadata.setSourceImageFormat(imageReader.getFormatName());
        Iterator<ImageTypeSpecifier> imageTypes = imageReader.getImageTypes(imageIndex);
        // The canvas holds imageSize x imageSize pixels of the reader's first image type, so an
        // 8192 square is roughly 67 million pixels in memory.
        fullImage = imageTypes.next().createBufferedImage(imageSize, imageSize);


        // Now over write the padded image with white background
        Graphics2D g2d = fullImage.createGraphics();
        // The padding must be white before the read, because the read only overwrites the centred
        // source area.
        g2d.setColor(new Color(255,255,255));
        g2d.fill(new Rectangle(0,0,imageSize,imageSize));

        ImageReadParam readParam = imageReader.getDefaultReadParam();
        readParam.setDestination(fullImage);
        readParam.setDestinationOffset(new Point(offsetH, offsetV));
        imageReader.read(imageIndex, readParam);
        fullImage.flush();
        _readComplete = true;

        } finally {
            // The stream is closed and nulled here, so calling generateTiles again on the same
            // instance cannot work.
            if (imageReader != null) {
                imageReader.dispose();
            }
            _inputStream.close();
            _inputStream = null;
        }

        // create all the tiles based on the zoom level
        // first calculate maxZoom level
        _maxZoom = calcMaxZoom(imageSize);
        _tileSetMetadata.setZoomLevels(_maxZoom);

        //now  build the smallest tiles of the tile pyramid
        int floorSize = MIN_IMAGE_SIZE;
        Rectangle floorRegion = new Rectangle(0, 0, floorSize, floorSize);
        Rectangle tileRegion = new Rectangle(0, 0, TILE_SIZE, TILE_SIZE);
        int tileFloorLength = (floorSize / TILE_SIZE);
        Point tile = new Point(0, 0); //passing points by ref is a bit messy in java in this case.....
        Point floor = new Point(0, 0); //passing rectangles can also be a bit messy......
        
        _currentImage = 0L;
        // Counts only max-zoom tiles, (imageSize/2048)^2 * 8^2 = (imageSize/256)^2; 4096 gives
        // 256. Upper pyramid levels are not counted.
        _totalImages = Math.round(Math.pow(imageSize / floorSize, 2) * Math.pow(tileFloorLength, 2));
        _tileSetMetadata.setNumberOfTiles(_totalImages);
        _tileSetMetadata.setTileSize((long)TILE_SIZE);
        //create the tiles for the max zoom level
        createTilesForMaxZoom(fullImage, imageSize, floorSize, floorRegion, TILE_SIZE,
                              tileRegion, tileFloorLength, tile, floor);

        //create the rest of the tiles for the tile pyramid
        BufferedImage bi = createTile(0, 0, 0);
        bi.flush();
        _imageWriter.dispose();
        _imageWriter = null;
        
        // now write out the metadata
        _tileSetMetadata.writeXmlFile(_outputDirectory);
        _writeComplete = true;
        setChanged();
        // Sent after the metadata file is written; this is the only point at which 100 is
        // reported.
        notifyObservers(100);
    }
    /**
     *
     * @param fullImage - the image as a whole
     * @param imageSize - the maximum dimension of the image ( maxX/maxY, whichever is bigger )
     * @param floorSize - the maximum number of pixels per tile, at the current max zoom level
     * @param floorRegion - the area of the image to tile ( just the base area for now )
     * @param tileSize - the size in pixels of the actual tile
     * @param tileRegion -  the area of the floor region being tiled
     * @param tileFloorLength - the number of tiles per base floor zoomlevel
     * @param tile - the actual tile positional reference ( index), not a screen region
     * @param floor - the x/y position of the tiling floor
     * @throws IOException
     */
    private void createTilesForMaxZoom(BufferedImage fullImage,
                                       int imageSize, int floorSize,
                                       Rectangle floorRegion, int tileSize, Rectangle tileRegion,
                                       int tileFloorLength, Point tile, Point floor) throws IOException, InterruptedException {
        // Walks the canvas one 2048-pixel floor at a time, row by row. floor holds the tile index
        // of the floor's top-left corner, which is floorRegion divided by 256.
        floor.y = 0 ;
        floorRegion.y=0;
        while(floorRegion.y < imageSize){
            floor.x = 0;
            floorRegion.x=0;
            while(floorRegion.x<imageSize){
                createTilesForRegion(fullImage,  floorRegion,
                                     tileSize, tileRegion,
                                     tileFloorLength, tile, floor);
                // Advances the tile index by 8 while the pixel origin advances by 2048, so the two
                // stay in step.
                floor.x += tileFloorLength;
                floorRegion.x+=floorSize;
            }
            floor.y += tileFloorLength;
            floorRegion.y+=floorSize;
        }
    }

    /**
     *
     * @param fullImage - the image as a whole
     * @param floorRegion - the area of the image to tile
     * @param tileSize - the size in pixels of the actual tile
     * @param tileRegion -  the area of the floor region being tiled
     * @param tileFloorLength - the number of tiles per base floor zoomlevel
     * @param tile - the actual tile positional reference ( index), not a screen region
     * @param floor - the x/y position of the tiling floor
     * @throws IOException
     */
    private void createTilesForRegion(BufferedImage fullImage,
                                      Rectangle floorRegion, int tileSize, Rectangle tileRegion, int tileFloorLength,
                                      Point tile, Point floor) throws IOException, InterruptedException {
        BufferedImage img = fullImage.getSubimage(floorRegion.x, floorRegion.y, floorRegion.width, floorRegion.height);
        createTiles(tileSize, tileRegion, tileFloorLength, tile, floor, img);
    }


    /**
     * This method works for the basefloor only where all the tiles to the perspective of this floor are present
     * on the disk ..and from which the images for the upper zoom levels will be built
     * The img passed in to this guy represents a floor - i.e, an area of the image with the
     * max pixels per tile for this maxzoom level - but it can be any part of the image...
     * @param tileSize - the size in pixels of the actual tile
     * @param tileRegion - the area of the floor region being tiled
     * @param tileFloorLength - the number of tiles per imagefloor !!-- constant
     * @param tile - the current relative tile that we are on
     * @param floor - the x/y position of the tiling floor
     * @param img -  the current floorimage being worked on
     * @throws IOException
     */
    private void createTiles(int tileSize, Rectangle tileRegion,
                             int tileFloorLength, Point tile, Point floor, BufferedImage img) throws IOException, InterruptedException {
        tile.y = 0;
        tileRegion.y = 0;
        while ( tile.y < tileFloorLength) {
            tile.x = 0;
            tileRegion.x = 0;
            while (tile.x < tileFloorLength) {
                // Interruption is checked before each tile. Tiles already written stay on disk
                // until a new tiler for the same id wipes the directory.
                if(isInterrupted()) {
                    throw new InterruptedException();
                }
                BufferedImage tileImage = img.getSubimage(tileRegion.x, tileRegion.y, tileRegion.width, tileRegion.height);
                // The name takes row before column: zoom, then absolute row, then absolute column.
                String tileName = getFileName(_maxZoom, floor.y + tile.y, floor.x + tile.x);
                File tileFile = new File(_outputDirectory, tileName);
                write(tileImage, tileFile);
                _currentImage++;
                setChanged();
                // The read is already complete here, so the reported values run from about 10 to
                // 90.
                notifyObservers(Math.round(getPercentComplete() * 100));
                tile.x++;
                tileRegion.x += tileSize;
            }
            tile.y++;
            tileRegion.y += tileSize;
        }
    }

    public void setInterrupted(boolean inInterrupted) {
        _interrupted = inInterrupted;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. A
     * failure to resolve a path is also reported as IllegalArgumentException.
     */
    private static void ensureInsideTilesFolder(File inTilesFolder, File inDirectory) {
        try {
            String basePath = inTilesFolder.getCanonicalPath();
            String dirPath = inDirectory.getCanonicalPath();
            // Requiring the separator rejects the tiles folder itself (an empty id) and siblings
            // whose names merely start with "tiles", such as "tiles2".
            if (!dirPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Invalid tile set id: " + inDirectory.getName());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid tile set directory", e);
        }
    }

    public boolean isInterrupted() {
        return _interrupted;
    }

    /**
     * @param tx - the column index of the tile = 0 based
     * @param ty = the row index of the tile - 0 based
     * @param z  - the current zoom level - 0 based NOT maxzoom..
     * @return the tile image for the given position and zoom level
     * @throws IOException
     */
    private BufferedImage createTile(int tx, int ty, int z) throws IOException {
        BufferedImage img = null;

        File file = new File(_outputDirectory, getFileName(z, ty, tx));

        //if we are on the bottom level of the pyramid - i.e., max zoom
        //then just return that actual image as part of the pyramid
        //already calculated - no need to recalculate the image less this
        //would cause an infinite recursion loop
        if (z == _maxZoom) {
            img = ImageIO.read(file);
            return img;
        }
        // Upper-level tiles are always ARGB, whatever pixel type the max-zoom tiles were written
        // in.
        img = new BufferedImage(TILE_SIZE, TILE_SIZE, BufferedImage.TYPE_INT_ARGB);
        //since current zoom is not at maxzoom, then get the next zoom down in the pyramid
        z++;
        // The four children sit at the next zoom level at doubled indices. For example, tile (3,5)
        // at z covers (6,10), (7,10), (6,11) and (7,11) at z+1. Each tile is written to disk
        // before being returned to its parent.
        tx = tx << 1;
        ty = ty << 1;
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        draw(g, tx, ty, z, 0, 0);
        draw(g, tx + 1, ty, z, TILE_QUAD, 0);
        draw(g, tx, ty + 1, z, 0, TILE_QUAD);
        draw(g, tx + 1, ty + 1, z, TILE_QUAD, TILE_QUAD);
        write(img, file);
        return img;
    }

    /**
     * This method is called recursively from the createTile method
     * @param g
     * @param tx - see createTile method
     * @param ty - see createTile method
     * @param z - see createTile method
     * @param x
     * @param y
     * @throws IOException
     */
    private void draw(Graphics2D g, int tx, int ty, int z, int x, int y) throws IOException {
        BufferedImage bi = createTile(tx, ty, z);
        // Scales the 256-pixel child to 128 pixels into the quadrant at (x, y).
        g.drawImage(bi, x, y, TILE_QUAD, TILE_QUAD, null);
        bi.flush();
    }

    /**
     * This method provides the acual write-to-disk code
     * @param img
     * @param file
     * @throws IOException
     */
    private void write(BufferedImage img, File file) throws IOException {

        // The writer is a shared field, so writes must not run concurrently on the same instance.
        ImageOutputStream output = ImageIO.createImageOutputStream(file);
        _imageWriter.setOutput(output);
        try {
            _imageWriter.write(img);
            output.close();
        } catch (IOException ioe) {
            if(output != null) {
                try {
                    output.close();
                } catch (IOException closeE) {
                    LOGGER.error(closeE);
                }
            }
            // On a failed write the partly written file is deleted and the exception is rethrown.
            if(file.exists())  {
                //remove any possibility of half written image left over...
                if(file.delete()) {
                    LOGGER.info(file.getName() + "deleted.");
                }
            }
            throw ioe;
        }
    }

    /**
     * Rounds up to a multiple of 2048, then up to a power-of-two count of 256-pixel tiles per
     * side. For example, 5000 -> 6144 (24 tiles, zoom 4, 16 optimal) -> 32 tiles -> 8192, while
     * 4096 (16 tiles) is left unchanged.
     */
    public int addImagePadding(int imageSize) {
        int returnSize = imageSize;

        //round up to nearest 2048
        if (returnSize % MIN_IMAGE_SIZE != 0){
            returnSize = returnSize + MIN_IMAGE_SIZE;
            returnSize = returnSize - (returnSize % MIN_IMAGE_SIZE);
        }

        //now take that value and see if it's up to
        //previous zoom level
        int tiles = returnSize / 256;
        int zoom = calcMaxZoom(returnSize);

        //now work exponentially
        int optimalTiles = 2 << (zoom -1);
        if (tiles > optimalTiles){
            int y = 2;
            int x = y << zoom;
            returnSize = x * 256;
        }
        return returnSize;
    }

    /**
     * Calculates the maximum zoom level needed for this set of tiles
     *
     * @param imageSize
     * @return the maximum zoom level
     */

    private int calcMaxZoom(int imageSize) {

        // Returns floor(log2(imageSize / 256)), so 8192 -> 32 tiles -> 5. Any size below 512 gives
        // 0.
        int maxZoom = 0;
        //right shift by 8 divides by the tile size of 256
        int size = imageSize >> 8;
        while (size > 1) {
            size = size >> 1;
            maxZoom++;
        }
        return maxZoom;
    }

    /**
     * For example, "yard_3_5_7.png" is zoom 3, row 5, column 7.
     */
    private String getFileName(int inZ, int inY, int inX) {
        return _filename + "_" + inZ + "_" + inY + "_" + inX + ".png";
    }

    private Float getPercentComplete() {
        float readPercentage = (_readComplete ? 1f : 0f);
        float imagePercentage = (float)_currentImage / (float)_totalImages;
        float writePercentage = (_writeComplete ? 1f : 0f);
        // Weights are 10% for the read, 80% for max-zoom tiles and 10% for the metadata write.
        return (readPercentage * .1f) + (imagePercentage * .8f) + (writePercentage * .1f);
    }
}
