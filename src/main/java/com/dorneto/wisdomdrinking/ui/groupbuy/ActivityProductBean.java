package com.dorneto.wisdomdrinking.ui.groupbuy;

/**
 * Reply of the activity goods list. LimitedModel only hands it on to the view and no view reads
 * anything from it, so it has no members.
 */
public class ActivityProductBean {
}
