// Stand-in for the menu plugin's entry class (the real plugin is not here): a plain
// KuaiyanMenuSdkInterface whose menu is a text view.
package com.kuaiyan.menuplugin.application;

import android.content.Context;
import android.widget.TextView;

import com.dorrodor.dl.listener.MenuPluginInitable;
import com.dorrodor.dl.listener.PluginMenuInitOkListener;
import com.dorrodor.interfaces.KuaiyanMenuSdkInterface;
import com.dorrodor.interfaces.MenuAddListener;

import standin.PluginStandIn;

public class MenuWealApplication extends PluginStandIn implements MenuPluginInitable, KuaiyanMenuSdkInterface {

    @Override
    public void init(Context context, PluginMenuInitOkListener pluginInitOkListener) {
        pluginInitOkListener.initOk(this);
    }

    @Override
    public void addMenuLayout(Context context, MenuAddListener listener) {
        TextView menu = new TextView(context);
        menu.setText("menu");
        listener.loadSuccess(menu);
    }
}
