package com.talbero.framework.web.util;

import com.talbero.framework.presentation.util.FormModel;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections.LRUMap;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class FormModelStasher {

    private static final String SESSION_MODELS_KEY = "models";
    private static final int    MAX_VOS_STORED     = 3; // This is 3 unique keys, not 3 initial/modified pairs.

    private FormModelStasher() {
    }
    /**
     * inKey should be a unique identifier that you re-use each time you post data for the post-processing
     * callback somehow. The idea here is that we are temporarily storing an initial form model in
     * the session, keyed off the provided key, under the presumption that by the next time you process
     * validation for that key, Struts will have submitted its values to the current form model, and we MUST
     * have stashed an initial form model.  Then we can pass both to the post-processors. <b>The think ive
     * heard from our version of Struts we can't rely on the user being able to submit the page inKey multiple
     * times before entering a result. Therefore, this needs to be a map of inKey-&gt;model not just a one model
     * retainer. </b>
     *
     * @param inRequest
     * @param inKey
     * @param inModel
     */
    static void stashInitialValues(HttpServletRequest inRequest, String inKey, FormModel inModel) {
        // getSession() creates a session if the request has none, so stashing always has somewhere
        // to go.
        HttpSession session = inRequest.getSession();
        // What we could do is store some key+initialModel pairs, then matching post-processing.
        // The problem is we are looking up by "will eventually know the id on any request. for posts".
        // We could start looking to all our forms to know whether they've been posted.  If postings
        // are sent return-to-sender then we can put in more 'option this to the caller if they really
        // want' wantons.

        // So store the "collection"
        Map models = (Map) session.getAttribute(SESSION_MODELS_KEY);
        // The map is created once per session on first stash and reused by later stashes and by
        // getInitialModel.
        if (models == null) {
            // If never initialized for this session, then set it up
            LRUMap lru = new LRUMap(MAX_VOS_STORED);
            models = (Map) lru;
            session.setAttribute(SESSION_MODELS_KEY,models);
        }

        // Re-stashing an existing key replaces its model and does not evict anything.
        models.put(inKey,inModel);
        LOGGER.info("stashInitialValues: saved form data under inKey " + inKey + ", cache now has " + models.size() + " entries.");
    }

    /**
     * Spit out the initial model if any that may be stashed under the given inKey.
     */
    @Nullable
    static FormModel getInitialModel(HttpServletRequest inRequest, String inKey) {
        LOGGER.info("validate: looking for model under stashed key = " + inKey);
        HttpSession session = inRequest.getSession();
        Map models = (Map) session.getAttribute(SESSION_MODELS_KEY);
        // Nothing was ever stashed in this session, so there is no initial model to give back.
        if (models == null) {
            LOGGER.error("getInitialModel: unexpected null model map in user session");
            return null;
        }
        LOGGER.info("getInitialModel: looking for model under stashed key = " + inKey);
        // Null when the key was never stashed or has been evicted by newer keys.
        return (FormModel) models.get(inKey);
    }

    private static final Logger LOGGER      = Logger.getLogger(FormModelStasher.class);
}
