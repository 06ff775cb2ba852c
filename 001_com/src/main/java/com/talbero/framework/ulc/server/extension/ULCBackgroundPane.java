/*
 * Keeps a list of background images, each with a horizontal and a vertical alignment, for a box
 * pane that reports its own client type string. addBackgroundImage checks both alignments, stores
 * the image and sends it at once as a composite state update. uploadStateUI sends the superclass
 * state and then resends every stored image in the order added, so a full upload carries every
 * image added so far. Each constructor creates the list through intitialize, so it exists before
 * any image is added.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ULCBackgroundPane extends ULCBoxPane
  {
  private List _backgroundImageInfoList;
  
  public ULCBackgroundPane()
    {
    intitialize();
    }

  public ULCBackgroundPane(int inColumns, int inRows)
    {
    super(inColumns, inRows);

    intitialize();
    }

  public ULCBackgroundPane(int inColumns, int inRows, int inHorizontalGap, int inVerticalGap)
    {
    super(inColumns, inRows, inHorizontalGap, inVerticalGap);

    intitialize();
    }

  private void intitialize()
    {
    _backgroundImageInfoList = new ArrayList();
    }

  public void addBackgroundImage(ULCIcon inBackgroundImage, int inHorizontalAlignment, int inVerticalAlignment)
    {
    // Both checks run before anything is stored, so an invalid alignment throws
    // IllegalArgumentException and leaves both the list and the client state unchanged.
    assertValidHorizontalAlignment(inHorizontalAlignment);
    assertValidVerticalAlignment(inVerticalAlignment);

    // Stored so that uploadStateUI can send it again later; nothing here removes images, so adding
    // the same icon twice stores and sends it twice.
    _backgroundImageInfoList.add(new BackgroundImageInfo(inBackgroundImage, inHorizontalAlignment, inVerticalAlignment));

    addCompositeStateUI("backgroundImage", new Object[] { inBackgroundImage, inHorizontalAlignment, inVerticalAlignment });
    }

  @Override
  protected void uploadStateUI()
    {
    // The superclass state goes first, and the stored images follow in the order they were added.
    super.uploadStateUI();

    //Upload all stored background images, one state update each.
    for (Iterator i = _backgroundImageInfoList.iterator(); i.hasNext();)
      {
      BackgroundImageInfo backgroundImageInfo = (BackgroundImageInfo) i.next();

      ULCIcon backgroundImage = backgroundImageInfo.getBackgroundImage();
      int horizontalAlignment = backgroundImageInfo.getHorizontalAlignment();
      int verticalAlignment = backgroundImageInfo.getVerticalAlignment();

      addCompositeStateUI("backgroundImage", new Object[] { backgroundImage, horizontalAlignment, verticalAlignment });
      }
    }

  protected String typeString()
    {
    return "com.talbero.framework.ulc.client.extension.UIBackgroundPane";
    }

  private static void assertValidHorizontalAlignment(int inHorizontalAlignment)
    {
    // Only 0, 2 and 4 pass; any other value, such as 1, throws.
    switch (inHorizontalAlignment)
      {
      case 0:
      case 2:
      case 4:
      {
      return;
      }

      default:
      {
      throw new IllegalArgumentException("Illegal horizontal background image alignment: " + inHorizontalAlignment);
      }
      }
    }

  private static void assertValidVerticalAlignment(int inVerticalAlignment)
    {
    // Only 0, 1 and 3 pass, so 2 is accepted horizontally but throws here.
    switch (inVerticalAlignment)
      {
      case 0:
      case 1:
      case 3:
      {
      return;
      }

      default:
      {
      throw new IllegalArgumentException("Illegal vertical background image alignment: " + inVerticalAlignment);
      }
      }
    }

  /**
   * Holds the values of one addBackgroundImage call unchanged, for replay in uploadStateUI.
   */
  private static class BackgroundImageInfo
    {
    private final ULCIcon _backgroundImage;
    private final int _horizontalAlignment;
    private final int _verticalAlignment;

    private BackgroundImageInfo(ULCIcon inBackgroundImage, int inHorizontalAlignment, int inVerticalAlignment)
      {
      _backgroundImage = inBackgroundImage;
      _horizontalAlignment = inHorizontalAlignment;
      _verticalAlignment = inVerticalAlignment;
      }

    public ULCIcon getBackgroundImage()
      {
      return _backgroundImage;
      }

    public int getHorizontalAlignment()
      {
      return _horizontalAlignment;
      }

    public int getVerticalAlignment()
      {
      return _verticalAlignment;
      }
    }
  }
