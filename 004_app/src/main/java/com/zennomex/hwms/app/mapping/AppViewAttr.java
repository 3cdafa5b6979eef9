package com.zennomex.hwms.app.mapping;

/**
 * A runtime attribute of a view; each field reads "-99999" (unset) until it is set, as every row must carry every key.
 */
public class AppViewAttr {

    private String name = "-99999";

    private String textValue = "-99999";

    private String hide = "-99999";

    private String formula = "-99999";

    private String formulaValue = "-99999";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormulaValue() {
        return formulaValue;
    }

    public void setFormulaValue(String formulaValue) {
        this.formulaValue = formulaValue;
    }
}
