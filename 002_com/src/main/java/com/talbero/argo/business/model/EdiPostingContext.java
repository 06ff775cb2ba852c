package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.provider.IConfigValueProvider;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What an EDI posting works with: the complex and facility it posts to, the message class, the
 * line and sender, the activity date of the message and the settings of its EDI session. A
 * setting of the session overrides the configuration setting of the same id.
 */
public class EdiPostingContext implements IConfigValueProvider, Serializable {

    private Complex _complex;
    private Facility _facility;
    private EdiMessageClassEnum _messageClass;
    private ScopedBizUnit _line;
    private String _senderId;
    private Date _activityDate;
    private final Map<String, String> _sessionSettings = new HashMap<String, String>();

    public EdiPostingContext() {
    }

    public EdiPostingContext(Complex inComplex, EdiMessageClassEnum inMessageClass, ScopedBizUnit inLine, String inSenderId) {
        _complex = inComplex;
        _messageClass = inMessageClass;
        _line = inLine;
        _senderId = inSenderId;
    }

    /**
     * The value of the setting for this posting: the session's own setting when it has one, else
     * the configuration setting in effect for the thread user.
     */
    public Object getConfigValue(Config inConfig) {
        String sessionValue = _sessionSettings.get(inConfig.getConfigId());
        if (sessionValue != null) {
            return inConfig.str2Value(sessionValue);
        }
        ConfigProvider provider = (ConfigProvider) Roastery.getBean("configProvider");
        return provider.getEffectiveSetting(ContextHelper.getThreadUserContext(), inConfig);
    }

    /**
     * Sets a setting of the EDI session, by configuration id.
     */
    public void putSessionSetting(String inConfigId, String inValue) {
        if (inValue == null) {
            _sessionSettings.remove(inConfigId);
        } else {
            _sessionSettings.put(inConfigId, inValue);
        }
    }

    public Complex getComplex() {
        return _complex;
    }

    public void setComplex(Complex inComplex) {
        _complex = inComplex;
    }

    public Facility getFacility() {
        return _facility;
    }

    public void setFacility(Facility inFacility) {
        _facility = inFacility;
    }

    public EdiMessageClassEnum getMessageClass() {
        return _messageClass;
    }

    public ScopedBizUnit getLine() {
        return _line;
    }

    public String getSenderId() {
        return _senderId;
    }

    /**
     * The time of the activity the message reports, when it gives one.
     */
    public Date getActivityDate() {
        return _activityDate;
    }

    public void setActivityDate(Date inActivityDate) {
        _activityDate = inActivityDate;
    }
}
