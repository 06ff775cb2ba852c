/*
 * Plain holder for two XML file paths, a permissions file and a privilege mapping file, set and
 * read through bean-style accessors; nothing here reads or checks the files, and both stay null
 * until set.
 */
package com.talbero.security.business.privilege;

public class PrivilegeFileSource {
    private String _permissionsXmlFilePath;
    private String _privilegeMappingXmlFilePath;

    public String getPrivilegeMappingXmlFilePath() {
        return _privilegeMappingXmlFilePath;
    }

    public String getPermissionsXmlFilePath() {
        return _permissionsXmlFilePath;
    }

    public void setPermissionsXmlFilePath(String inPermissionsXmlFilePath) {
        _permissionsXmlFilePath = inPermissionsXmlFilePath;
    }

    public void setPrivilegeMappingXmlFilePath(
            String inPrivilegeMappingXmlFilePath) {
        _privilegeMappingXmlFilePath = inPrivilegeMappingXmlFilePath;
    }
}
