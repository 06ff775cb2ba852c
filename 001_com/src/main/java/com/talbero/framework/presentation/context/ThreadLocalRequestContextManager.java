package com.talbero.framework.presentation.context;

import com.talbero.security.authentication.context.IPreauthenticated;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps the RequestContext in a thread-local variable.
 *
 * Logs an error if a RequestContext has not been cleared (i.e., set to null)
 * when this manager's setContext() is called.
 *
 * Users of this class should use PresentationContextUtils for getting and setting 
 * the request context.
 */
public class ThreadLocalRequestContextManager
    implements IRequestContextManager {


    public ThreadLocalRequestContextManager() {
    }

    /**
     * Get the instance held for the current thread.
     * @return RequestContext
     */
    @Override
    @NotNull
    public RequestContext getContext()  {
        return CONTEXTHOLDER.get();
    }


    /**
     * Set the instance for the current thread. Logs an error if the
     * context is uncleared. If the same instance is set twice, the second attempt
     * is allowed. Replacing a preauthentication context with an authenticated
     * context only issues an INFO level message.
     * @param inContext RequestContext
     */
    @Override
    public void setContext(@NotNull RequestContext inContext) {

        // Same instance set again passes silently. Replacing a preauthenticated context with an
        // authenticated one logs at INFO. Any other replacement logs an error, but the new context
        // is still stored.
        RequestContext oldContext = CONTEXTHOLDER.get();

        if ((oldContext != null) && (oldContext != inContext)) {
            if(oldContext instanceof IPreauthenticated && !(inContext instanceof IPreauthenticated )){
                LOGGER.info("Replacing preauthentication context on thread with authenticated " + inContext);
            }else{
                LOGGER.error("Programming ERROR! Request Context was ALREADY put on THREAD: " + oldContext +  "\n New context is " + inContext);
            }
        }

        CONTEXTHOLDER.set(inContext);
    }

    /**
     * Clear the instance held for the current thread.
     */
    @Override
    public void clearContext(){
        // Each request must end with this call. Otherwise, on a reused thread, the next setContext
        // finds the old context and logs an error.
        CONTEXTHOLDER.set(null);
    }


    private static final Logger LOGGER = Logger.getLogger( ThreadLocalRequestContextManager.class );
    /**
     * Each thread sees only its own context. A value set on one thread is not visible to others.
     */
    private static ThreadLocal<RequestContext> CONTEXTHOLDER = new ThreadLocal<RequestContext>();

}
