/*
 * Plain bean for one toolbar button, with no table mapping, holding an id, text, type, click text,
 * image URL and a row number.
 */
package com.zennomex.hwms.base.access.dto;

/**
 * A button of a page's toolbar.
 */
public class ToolBar {

    private String id;

    private String text;

    private String type;

    /**
     * Held as a plain string; the class does not check its content.
     */
    private String click;

    private String imageUrl;

    /**
     * Boxed Long, so a button may have no row number (null) as well as a number.
     */
    private Long rowNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getRowNum() {
        return rowNum;
    }

    public void setRowNum(Long rowNum) {
        this.rowNum = rowNum;
    }
}
