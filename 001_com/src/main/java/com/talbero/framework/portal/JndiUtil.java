/*
 * Looks up JNDI names through one InitialContext that is created on first use and kept in a static
 * field. A NamingException becomes a BizFailure that carries the looked-up name, and
 * lookupDataSource also reports an object that is not a DataSource.
 */
package com.talbero.framework.portal;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class JndiUtil {

    private static Context context;

    public static Object lookupJndi(String inJndiName) {
        try {
            return getInitialContext().lookup(inJndiName);
        }
        catch (NamingException e) {
            throw BizFailure.create(FrameworkPropertyKeys.SERVICELOOKUP__FAILED, e, inJndiName);
        }
    }

    private static Context getInitialContext() throws NamingException {
        // The context is created on the first lookup and reused by every later one.
        if( context == null ) {
            context = new InitialContext();
        }
        return context;
    }

    public static DataSource lookupDataSource(String inJndiName) {
        try {
            return (DataSource)lookupJndi(inJndiName);

        } catch (ClassCastException e) {
            // The cast fails when the name is bound to something other than a DataSource, and no
            // cause is passed on.
            throw BizFailure.create(FrameworkPropertyKeys.SERVICELOOKUP__NOT_A_DATASOURCE, null, inJndiName);
        }
    }
}
