/*
 * Empty subclass of JPush's JCommonService; all behaviour is inherited unchanged.
 */
package com.dorneto.wisdomdrinking.ui.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
