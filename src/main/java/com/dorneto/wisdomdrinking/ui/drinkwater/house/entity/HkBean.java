package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

/**
 * Reply of user/getHkUserId. Every receiver of it ignores its content, so no field is read and
 * none is declared; Gson skips whatever the reply holds.
 */
public class HkBean {
}
