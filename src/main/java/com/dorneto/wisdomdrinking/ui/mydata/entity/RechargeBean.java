package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * Reply of a points recharge. RechargeComp hands it on to the view and no first-commit reader
 * reads anything from it, so it has no members.
 */
public class RechargeBean {
}
