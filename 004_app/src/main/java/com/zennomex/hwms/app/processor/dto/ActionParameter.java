/*
 * Wraps a list of parameter rows, of which only the first row is read or written by position.
 * getParam returns an empty string when there is no row or the index is past the row's end, and
 * getParamLong converts that string with AppUtil.str2Long; setParam creates the outer list and a
 * Vector first row on demand.
 */
package com.zennomex.hwms.app.processor.dto;

import com.zennomex.hwms.app.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ActionParameter implements Serializable {

    private List<List<String>> parameters = null;

    public String getParam(int index) {
        if (parameters != null && parameters.size() > 0) {
            if (index < parameters.get(0).size()) {
                return parameters.get(0).get(index);
            }
        }
        return "";
    }

    public long getParamLong(int index) {
        return AppUtil.str2Long(getParam(index));
    }

    public void setParam(int index, String value) {
        if (parameters == null) {
            parameters = new ArrayList<List<String>>();
        }
        if (parameters.size()==0) {
            parameters.add(new Vector<>());
        }
        if (parameters.get(0).size()>index) {
            parameters.get(0).set(index, value);
        } else {
            // Reached when index is at or past the row size: an index equal to the size appends,
            // while a larger index makes List.add throw IndexOutOfBoundsException, so positions
            // must be filled in order.
            parameters.get(0).add(index, value);
        }
    }

    public void clear( ) {
        if (parameters != null) {
            parameters.clear( );
        }
    }

    public ActionParameter(List<List<String>> parameters) {
        this.parameters = parameters;
    }

    /**
     * Leaves the list null; addParameters or setParam creates it.
     */
    public ActionParameter( ) {
        this(null);
    }

    public List<List<String>> getParameters() {
        return parameters;
    }

    public void addParameters(List<String> inParameters) {
        if(parameters == null) {
            parameters = new ArrayList<List<String>>();
        }
        parameters.add(inParameters);
    }

    public void setParameters(List<List<String>> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "ActionParameter{" +
                "parameters=" + parameters +
                '}';
    }
}
