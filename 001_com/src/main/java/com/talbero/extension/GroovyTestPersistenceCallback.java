/*
 * Looks up a user by the "UID" entry of the input map and puts that user's primary key into the
 * output map under "GKEY".
 */
package com.talbero.extension;

import com.talbero.external.framework.persistence.AbstractExtensionPersistenceCallback;
import com.talbero.security.business.user.BaseUser;

import java.util.Map;

public class GroovyTestPersistenceCallback extends AbstractExtensionPersistenceCallback {
    @Override
    public void execute(Map inParms, Map outResults) {

        String uid = (String) inParms.get("UID");

        log("UID foud:" + uid);

        BaseUser user = BaseUser.findBaseUser(uid);
        outResults.put("GKEY", user.getPrimaryKey());
    }
}
