/*
 * Serializable holder of one Boolean flag, read and written whole by SettingsDataController.
 */
package com.lorsavex.animeleagueeventsapp.model.settings;

import java.io.Serializable;

public class SettingsDataModel implements Serializable {

    private Boolean settingsPageLaunched = false;

    /**
     * The primitive parameter means a new model never starts with null; only the setter can store
     * null.
     */
    public SettingsDataModel(boolean settingsPageLaunched){
        this.settingsPageLaunched = settingsPageLaunched;
    }

    public void setSettingsPageLaunched(Boolean settingsPageLaunched) {
        this.settingsPageLaunched = settingsPageLaunched;
    }

    public Boolean getSettingsPageLaunched() {
        return settingsPageLaunched;
    }
}
