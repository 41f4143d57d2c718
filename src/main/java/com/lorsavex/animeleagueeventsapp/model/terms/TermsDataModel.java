/*
 * Serializable holder of the terms-accepted flag that TermsDataController saves and loads as a
 * whole.
 */
package com.lorsavex.animeleagueeventsapp.model.terms;

import java.io.Serializable;

public class TermsDataModel implements Serializable{

    private Boolean termsAccepted = false;

    /**
     * Takes a boxed Boolean, so null can be stored.
     */
    public TermsDataModel(Boolean termsAccepted){
        this.termsAccepted = termsAccepted;
    }

    public void setTermsAccepted(Boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public Boolean getTermsAccepted() {
        return termsAccepted;
    }
}
