// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
// The SDK saves its server's update data and the user's VIP as JSON under "update" and "vip" in SpUtils.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private final Gson gson = new Gson();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public UpdateBean getUpdate() {
        return gson.fromJson(SpUtils.getInstance().getString("update"), UpdateBean.class);
    }

    public Vip getVip() {
        return gson.fromJson(SpUtils.getInstance().getString("vip"), Vip.class);
    }
}
