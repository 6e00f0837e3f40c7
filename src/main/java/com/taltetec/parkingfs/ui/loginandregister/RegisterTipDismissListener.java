package com.taltetec.parkingfs.ui.loginandregister;

import com.taltetec.parkingfs.util.UtilDialog;

/**
 * Button callback for the status 103 tip dialog. It keeps the handler reference, but a click takes
 * no action here.
 */
class RegisterTipDismissListener implements UtilDialog.ButtonCallback
{

    final RegisterGetCodeHandler handler;
    
    RegisterTipDismissListener(RegisterGetCodeHandler registerGetCodeHandler)
    {
        handler = registerGetCodeHandler;
    }
    @Override
    public void onButtonClick(int which) {

        
    }

}
