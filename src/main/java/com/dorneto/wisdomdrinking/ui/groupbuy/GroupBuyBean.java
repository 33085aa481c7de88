package com.dorneto.wisdomdrinking.ui.groupbuy;

/**
 * Reply of the activity group order call. Nothing in the app reads it, so it has no members.
 */
public class GroupBuyBean {
}
