// Stand-in for the menu plugin's entry class (the real plugin is not here): a plain
// KuaiyanMenuSdkInterface whose menu is a text view.
package com.kuaiyan.menuplugin.application;

import android.content.Context;
import android.widget.TextView;

import com.dorrodor.dl.listener.MenuPluginInitable;
import com.dorrodor.dl.listener.PluginMenuInitOkListener;
import com.dorrodor.interfaces.InitResultListener;
import com.dorrodor.interfaces.KuaiyanMenuSdkInterface;
import com.dorrodor.interfaces.MenuAddListener;

public class MenuWealApplication implements MenuPluginInitable, KuaiyanMenuSdkInterface {

    @Override
    public void init(Context context, PluginMenuInitOkListener pluginInitOkListener) {
        pluginInitOkListener.initOk(this);
    }

    @Override
    public void init(Context context, InitResultListener listener) {
        listener.initResult(0);
    }

    @Override
    public String getSdkInfo() {
        return "menu plugin stand-in";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public void addMenuLayout(Context context, MenuAddListener listener) {
        TextView menu = new TextView(context);
        menu.setText("menu");
        listener.loadSuccess(menu);
    }
}
