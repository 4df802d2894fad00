/*
 * Wraps a list of UnsubmitModel entries behind one getter and setter, keeping the passed reference
 * as is; the list is null until set.
 */
package com.obrivex.syndromicsurveillance.model;

import java.util.List;

public class UnsubmitList {
    private List<UnsubmitModel> unSubmitList;

    public List<UnsubmitModel> getUnSubmitList() {
        return unSubmitList;
    }

    public void setUnSubmitList(List<UnsubmitModel> unSubmitList) {
        this.unSubmitList = unSubmitList;
    }
}
