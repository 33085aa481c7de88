package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

/**
 * Reply of the group order distribution amount call. Its only reader leaves it unread, so it has
 * no members.
 */
public class GroupPayBean {
}
