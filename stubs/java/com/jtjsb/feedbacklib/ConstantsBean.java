// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
package com.jtjsb.feedbacklib;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

public class ConstantsBean {
    public static UpdateBean mUpdateBean;
    public static Vip mVip;
}
