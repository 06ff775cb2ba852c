/*
 * Mutable bean implementing IWebResource: each property is a private field with a matching setter,
 * and nothing is validated or derived.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;

import org.jetbrains.annotations.NotNull;

public class WebResourceImpl implements IWebResource {


    /**
     * Leaves every field unset: references are null and enabled is false until the setters run.
     */
    public WebResourceImpl() {
    }

    @Override
    public String getWebResourceName() {
        return _webResourceName;
    }

    public void setWebResourceName(String inWebResourceName) {
        _webResourceName = inWebResourceName;
    }

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean inEnabled) {
        _enabled = inEnabled;
    }

    /**
     * Marked not-null while the field starts out null, so a version must be set before this is
     * read.
     */
    @Override
    @NotNull
    public Long getInternalVersion() {
        return _internalVersion;
    }

    public void setInternalVersion(Long inInternalVersion) {
        _internalVersion = inInternalVersion;
    }

    /**
     * The array is returned and stored by reference, so changes made through it show in this
     * object.
     */
    @Override
    public byte[] getContents() {
        return _contents;
    }

    public void setContents(byte[] inContents) {
        _contents = inContents;
    }

    @Override
    public Long getUniqueKey() {
        return _uniqueKey;
    }

    public void setUniqueKey(Long inUniqueKey) {
        _uniqueKey = inUniqueKey;
    }

    @Override
    public WebResourceTypeEnum getWebResourceType() {
        return _webResourceType;
    }

    public void setWebResourceType(WebResourceTypeEnum inWebResourceType) {
        _webResourceType = inWebResourceType;
    }

    private String _webResourceName;
    private boolean _enabled;
    private Long _internalVersion;
    private byte[] _contents;
    private Long _uniqueKey;
    private WebResourceTypeEnum _webResourceType;
}
