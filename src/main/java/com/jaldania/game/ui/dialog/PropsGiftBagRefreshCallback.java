package com.jaldania.game.ui.dialog;

import com.jaldania.game.pay.ActionCallback;

// callback handed to the price refresh request
class PropsGiftBagRefreshCallback implements ActionCallback {
	final PropsGiftBagDialog dialog;
	
	
	PropsGiftBagRefreshCallback(PropsGiftBagDialog dialog) { this.dialog = dialog; }

}
