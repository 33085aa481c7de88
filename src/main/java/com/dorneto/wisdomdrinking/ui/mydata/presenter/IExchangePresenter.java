package com.dorneto.wisdomdrinking.ui.mydata.presenter;

/**
 * Declares the single code-exchange action, whose inputs come from a view.
 */
public interface IExchangePresenter {
	void exchangeCode();
}
