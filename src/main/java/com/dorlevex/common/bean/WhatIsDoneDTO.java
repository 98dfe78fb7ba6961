/*
 * Holds a list of actions taken and a map from a string key to a list of reasons; both are null
 * until their setters run.
 */
package com.dorlevex.common.bean;

import java.util.HashMap;
import java.util.List;

public class WhatIsDoneDTO extends CommonResponse{
    private List<String> actionTaken;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only HashMap instances, and the
     * getter returns the stored map itself, so a caller's edits change this DTO.
     */
    private HashMap<String, List<String>> escalationReasons;

    public List<String> getActionTaken() {
        return actionTaken;
    }

    public HashMap<String, List<String>> getEscalationReasons() {
        return escalationReasons;
    }

    public void setActionTaken(List<String> actionTaken) {
        this.actionTaken = actionTaken;
    }

    public void setEscalationReasons(HashMap<String, List<String>> escalationReasons) {
        this.escalationReasons = escalationReasons;
    }
}
