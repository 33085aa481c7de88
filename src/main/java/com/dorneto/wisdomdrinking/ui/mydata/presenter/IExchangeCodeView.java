/*
 * Supplies the token and serial for exchanging a code, and receives the result or error.
 */
package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;

public interface IExchangeCodeView {
	String getToken();

	String getSerial();

	void onSuccess(BaseInfoBean baseInfoBean);
	void onError(Throwable tr);
}
