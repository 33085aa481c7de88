package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Reply of inform/list. It is only passed on to IMessageView, whose implementations read
 * nothing from it, so it has no members.
 */
public class GetInformBean {
}
