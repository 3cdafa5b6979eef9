/*
 * Maps a row of sys_base_template with a template code and name, a url and a keyMap string;
 * TemplateParam rows point back to a template through their templateId.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A report template and its report address.
 */
@Table(name = "sys_base_template")
public class Template extends WMSDTO {

    private String templateCode;

    private String templateName;

    private String url;

    /**
     * Kept as one opaque String; nothing here parses it or checks its format.
     */
    private String keyMap;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyMap() {
        return keyMap;
    }

    public void setKeyMap(String keyMap) {
        this.keyMap = keyMap;
    }
}
