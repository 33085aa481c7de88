/*
 * Declares one callback carrying an activity result's request code, result code and data.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter;

import android.content.Intent;

public interface onFragmentTriggerResult {
    void onFragmentTriggerResult(int requestCode, int resultCode, Intent data);
}
