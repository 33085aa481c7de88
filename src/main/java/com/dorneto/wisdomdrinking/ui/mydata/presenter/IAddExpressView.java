/*
 * Supplies the token and three express fields for adding an express entry, and receives the result
 * or error.
 */
package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;

public interface IAddExpressView {
	String getToken();
	String getExpressId ();
	String getExpressName ();
	String getExpressNo ();

	void onSuccess(BaseInfoBean bean);
	void onError(Throwable tr);
}
