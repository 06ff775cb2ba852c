package com.talbero.framework.ulc.client.extension;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.solvozo.base.client.UIAbstractButton;
import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIProxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.AbstractButton;

/**
 * Client proxy around a JavaHelp broker. Each public operation reports back to the server through
 * "success" or "failure". Failure reason codes used here are 0 for broker errors, 1 for help set
 * creation and 2 for context ID errors.
 */
public final class UIHelp extends UIProxy {

    /**
     * Sets id attribute to look up help set (this is the file with the .hs or .jhm extension)
     * @param inHelpSetId	help set file, for example, Help.hs
     * @see #setHelpBaseUrl
     */
    public void setHelpSetId (String inHelpSetId)
    {
        _helpSetId = inHelpSetId;
    }

    /**
     * Sets URL base path for lookup of help set (see setHelpSetId())
     */
    public void setHelpBaseUrl (String inHelpBaseUrl)
    {
        _helpBaseUrl = inHelpBaseUrl;
    }

    /**
     * setHelpSetId() and setHelpBaseUrl() must already be applied when this runs, because the help
     * set is resolved only here. findHelpSet() never returns null, so a broker is always created,
     * even over an empty help set.
     */
    protected void postInitializeState ()
    {
        super.postInitializeState ();

        // create default help set as specified by setHelpSetId() and setHelpBaseUrl()
        HelpSet helpSet = findHelpSet ();

        // create help broker 
        _helpBroker = helpSet.createHelpBroker ();

        // assemble the glue required to activate the helpbroker on ActionPerformed()
        _displayHelpFromSource = new CSH.DisplayHelpFromSource (_helpBroker);

    } // end postInitializeState()

    /**
     * Shows or hides the help window
     * (only for modal and standalone API)
     */
    public void displayHelp (
            boolean inDisplay)
    {
        // Any error is reported with reason 0 and no component. The displayed state is then
        // whatever the broker left.
        try
        {
            _helpBroker.setDisplayed (inDisplay);
            sendSuccessful ();
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (_helpBaseUrl, _helpSetId, null);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (0, e.getLocalizedMessage (), null);
        }

    } // end displayHelp()

    /**
     * Sets the current help ID
     */
    public void setCurrentId (
            String inHelpContextId)
    {
        try
        {
            // A null ID is replaced by the help set's home ID.
            inHelpContextId = getNonNullHelpContextId (inHelpContextId);

            // validate the ID against the help set
            Map.ID.create (inHelpContextId, _helpBroker.getHelpSet ());

            // This is reached only when Map.ID.create accepted the ID, so an unknown ID leaves the
            // current ID unchanged.
            _helpBroker.setCurrentID (inHelpContextId);

            sendSuccessful ();
        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString);
            sendFailed (2, be.getLocalizedMessage (), null);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (2, e.getLocalizedMessage (), null);
        }

    } // end setCurrentId()

    /**
     * Sets and shows the current help ID
     * (only for modal and standalone API)
     */
    public void showCurrentId (
            String inHelpContextId)
    {
        try
        {
            // The ID is validated before the window is shown, so an unknown ID never opens the
            // window.
            inHelpContextId = getNonNullHelpContextId (inHelpContextId);

            // validate the ID against the help set
            Map.ID.create (inHelpContextId, _helpBroker.getHelpSet ());

            _helpBroker.setCurrentID (inHelpContextId);
            _helpBroker.setDisplayed (true);

            sendSuccessful ();
        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString);
            sendFailed (2, be.getLocalizedMessage (), null);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (2, e.getLocalizedMessage (), null);
        }

    } // end showCurrentId()

    /**
     * Enables help on the specified component
     * @param inComponent	- component for which to enable the help feature
     * @param inHelpContextId	- ID string for context sensitive help (null will default to main contents page)
     */
    public void enableHelp (
            UIComponent inComponent,
            String inHelpContextId)
    {
        // This sits outside the try, so a null component throws to the caller without sending a
        // failure.
        Component basicComponent =
                inComponent.getBasicComponent ();
        try
        {
            inHelpContextId = getNonNullHelpContextId (inHelpContextId);

            // validate the ID against the help set
            Map.ID.create (inHelpContextId, _helpBroker.getHelpSet ());

            // The ID is registered on the basic Swing component, not on the ULC proxy.
            _helpBroker.enableHelp (
                    basicComponent,
                    inHelpContextId,
                    _helpBroker.getHelpSet ());

            sendSuccessful ();
        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString);
            sendFailed (2, be.getLocalizedMessage (), inComponent);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (2, e.getLocalizedMessage (), inComponent);
        }
    } // end enableHelp()

    /**
     * Enables help on the specified component for the F1 key
     * (only for modal and standalone API)
     *
     * @param inComponent 	- the particular component to which we will register the key
     * @param inHelpContextId - the ID to display when the F1 key is pressed.  It is up to application
     *		   implementers to manage ID strings (used as keys into the map.xml associating the
     *		   keys to HelpLinks)
     *
     */
    public void enableHelpKey (
            UIComponent inComponent,
            String inHelpContextId)
    {
        // This sits outside the try, so a null component throws to the caller without sending a
        // failure.
        Component basicComponent =
                inComponent.getBasicComponent ();

        try
        {
            inHelpContextId = getNonNullHelpContextId (inHelpContextId);

            // validate the ID against the help set
            Map.ID.create (inHelpContextId, _helpBroker.getHelpSet ());

            _helpBroker.enableHelpKey (
                    basicComponent,
                    inHelpContextId,
                    _helpBroker.getHelpSet ());

            sendSuccessful ();
        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString);
            sendFailed (2, be.getLocalizedMessage (), inComponent);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (2, e.getLocalizedMessage (), inComponent);
        }

    } // end enableHelpKey()

    /**
     * Enables help on the specified button
     * (only for modal and standalone API)
     *
     * @param inButton	 - the button on which we will display help
     * @param inHelpContextId - the ID to display when the button is pressed.  It is up to application
     *		   implementers to manage ID strings (used as keys into the map.xml associating the
     *		   keys to HelpLinks)
     *
     */
    public void enableHelpOnButton (
            UIAbstractButton inButton,
            String inHelpContextId)
    {
        AbstractButton basicButton =
                inButton.getBasicAbstractButton ();
        try
        {
            inHelpContextId = getNonNullHelpContextId (inHelpContextId);

            // create the ID object
            Map.ID.create (inHelpContextId, _helpBroker.getHelpSet ());

            // This calls the private AbstractButton overload, which does the JavaHelp wiring.
            enableHelpOnButton (basicButton, inHelpContextId);

            sendSuccessful ();
        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString);
            sendFailed (2, be.getLocalizedMessage (), inButton);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inHelpContextId);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (2, e.getLocalizedMessage (), inButton);
        }

    } // end enableHelpOnButton()

    /**
     * Used internally by our API, exposes the full java API.  Helper method for creation
     * of help enabled button
     *
     * @param inButton 	    - the button on which we will display help
     * @param inId  - the ID to display when button is pressed
     */
    private void enableHelpOnButton (
            final AbstractButton inButton,
            final String inId)
    {
        // assign appropriate Id to Button
        CSH.setHelpIDString (inButton, inId);

        // set help set on Button
        CSH.setHelpSet (inButton, _helpBroker.getHelpSet ());

        // insert glue from Help framework
        inButton.addActionListener (new ActionListener()
        {
            public void actionPerformed (ActionEvent inEvent)
            {
                // A window already showing is hidden first. The shared DisplayHelpFromSource then
                // shows the ID stored on this button.
                if (_helpBroker.isDisplayed ())
                    _helpBroker.setDisplayed (false);

                _displayHelpFromSource.actionPerformed (inEvent);
            }

        });

    } // end enableHelpOnButton()

    /**
     * Enables help on the specified button using
     * the CSH wrapper (Context Sensitive Helper) as opposed to the API
     * (only for standalone API)
     * @param inButton - button on which we will display help
     * @param inId - the ID to display when button is pressed; the button is disabled if null or invalid
     * @see #setHelpBaseUrl
     * @see #setHelpSetId
     */
    public void enableHelpOnButtonStandalone (
            AbstractButton inButton,
            String inId)
    {
        // Unlike the ULC methods, a null ID does not fall back to the home ID. The button is
        // disabled instead.
        if (inId == null)
        {
            inButton.setEnabled (false);
            return;
        }

        // Nothing is sent to the server from this method. Every failure only logs and disables the
        // button.
        try
        {
            // create the ID object
            Map.ID.create (inId, _helpBroker.getHelpSet ());

            enableHelpOnButton (inButton, inId);

        }
        catch (BadIDException be)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inId);
            LOGGER.log (Level.WARNING, errString);
            inButton.setEnabled (false);
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (
                            _helpBaseUrl,
                            _helpSetId,
                            inId);
            LOGGER.log (Level.WARNING, errString, e);
            inButton.setEnabled (false);
        }

    } // end enableHelpOnButtonStandalone()

    /**
     * Sets the Component for which help will be displayed when the help button is pressed.
     * This tells help to retrieve the upper left coordinate of the calling Component when
     * help is being diplayed
     */
    public void setActivationObject (
            UIComponent inComponent)
    {

        // This sits outside the try, so a null component throws to the caller without sending a
        // failure.
        Component comp =
                inComponent.getBasicComponent ();

        try
        {
            // encapsulate this help activation Component within the helpbroker
            ((DefaultHelpBroker) _helpBroker).setActivationObject (comp);

            sendSuccessful ();
        }
        catch (Exception e)
        {
            String errString =
                    getErrorString (_helpBaseUrl, _helpSetId, null);
            LOGGER.log (Level.WARNING, errString, e);
            sendFailed (0, e.getLocalizedMessage (), inComponent);
        }

    } // end setActivationObject()

    /**
     * Used internally by our API, exposes the full java API
     *
     * @return the help set, or an empty help set if it could not be created
     */
    private HelpSet findHelpSet ()
    {
        // Both branches pass the context class loader to HelpSet so it can resolve resources.
        ClassLoader loader =
                Thread.currentThread ().getContextClassLoader ();

        // initialise HelpSet to empty HelpSet in case creation of
        // the actual HelpSet fails
        HelpSet helpSet =
                new HelpSet ();
        try
        {
            URL url;
            // Without a base URL, the help set ID is looked up through the class loader. That
            // lookup may yield null, which is handled below.
            if (_helpBaseUrl == null)
                url = HelpSet.findHelpSet (loader, _helpSetId);
            else
            {
                // Exactly one slash joins the parts. For example, base "help" or "help/" with ID
                // "Help.hs" both give "help/Help.hs" before URL parsing.
                String completeUrl =
                        _helpBaseUrl + (_helpBaseUrl.endsWith ("/") ? "" : "/") + _helpSetId;
                url = new URL (completeUrl);
            }
            if (url != null)
            {
                LOGGER.log (Level.FINEST,
                        "URL at which to lookup Help Set: " + url.toString ());
                helpSet = new HelpSet (loader, url);
                LOGGER.log (Level.FINEST,
                        "Created Help Set from URL: " + url.toString ());

                // This runs during postInitializeState(), so the server receives a success or
                // failure for initialisation as well.
                sendSuccessful ();
            }
            else
            {
                String errString =
                        "Could not resolve Help Set for Base URL '" + _helpBaseUrl +
                                "' and Help Set ID '" + _helpSetId + "'";
                LOGGER.log (Level.SEVERE, errString);
                // Reason 1 marks help set creation errors. The empty help set is still returned.
                sendFailed (1, errString, null);
            }

        }
        catch (Exception e)
        {
            String errString =
                    "Could not create Help Set for Base URL '" + _helpBaseUrl +
                            "' and Help Set ID '" + _helpSetId + "'";
            LOGGER.log (Level.SEVERE, errString, e);
            sendFailed (1, e.getLocalizedMessage (), null);
        }

        // On any failure this is still the empty help set created above.
        return helpSet;
    } // end findHelpSet()

    /**
     * Used internally by our API
     */
    private String getNonNullHelpContextId (
            String inHelpContextId)
    {
        // If getHomeID() yields null, the dereference below throws. The caller then reports it
        // through its general exception branch.
        if (inHelpContextId == null)
        {
            HelpSet helpSet =
                    _helpBroker.getHelpSet ();

            // return default context ID
            inHelpContextId =
                    helpSet.getHomeID ().getIDString ();
        } // end if()
        return inHelpContextId;
    } // end getNonNullHelpContextId()

    /**
     * Used internally by our API
     */
    private String getErrorString (
            String inBaseUrl,
            String inHelpSetId,
            String inHelpContextId)
    {
        // Null arguments appear literally as "null" in the message.
        return
                "Most likely error: cannot find Base URL, " +
                        " Help Set, or Help Context: " +
                        " Base URL '" + inBaseUrl +
                        "', Help Set ID '" + inHelpSetId +
                        "', Help Context ID '" + inHelpContextId + "'";
    } // end getErrorString();

    /**
     * Used internally by our API
     */
    protected void sendSuccessful ()
    {
        invokeULC (ULCSuccessMethodName);
    } // end sendSuccessful()

    /**
     * Used internally by our API
     */
    protected void sendFailed (
            int inReason,
            String inDescription,
            UIComponent inComponent)
    {
        // -1 is sent when no component is involved.
        int componentOid =
                (inComponent != null ? inComponent.getId () : -1);

        // The argument order is fixed as reason, description, component id.
        Object[] args =
                {
                        Integer.valueOf (inReason),
                        inDescription,
                        Integer.valueOf (componentOid),
                };

        invokeULC (ULCFailureMethodName, args);
    } // end sendFailed()

    // class variables
    private static final String ULCSuccessMethodName =
            "success";
    private static final String ULCFailureMethodName =
            "failure";
    private static final Logger LOGGER =
            LogManager.getLogger (UIHelp.class.getName ());

    // instance variables
    private String _helpSetId =
            null;    // .hs or .jhm

    private String _helpBaseUrl =
            null;    // location in relation to help set

    private HelpBroker _helpBroker =
            null;

    /**
     * Created once in postInitializeState() and shared by every help button.
     */
    private CSH.DisplayHelpFromSource _displayHelpFromSource;

} // end class UIHelp
