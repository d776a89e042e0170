/*
 * Builds the About screen in code, without a layout resource: a centred vertical column with the
 * app icon, the app name and a two-line version text. The version and build strings come from two
 * lanroRo.__Global calls. Both calls write through one shared VarParameter. The views are then
 * added in order, and the column becomes the content view.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The About screen: the app's icon, name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("About");

        String versionName = "";
        String buildVersion = "";
        boolean hasError = false;
        // Each call writes its result into the holder's Value, which is read back after the call.
        VarParameter<String> versionParam = new VarParameter<String>(versionName);
        VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError);
        lanroRo.__Global.GetVersionCodeString(versionParam, errorParam);
        versionName = versionParam.Value;
        // The same holder is reused for the build string, so its Value is set to the empty
        // buildVersion first. Otherwise it would still hold the version name when the second call
        // begins.
        versionParam.Value = buildVersion;
        lanroRo.__Global.GetBuildVersionCodeString(versionParam, errorParam);
        buildVersion = versionParam.Value;

        int padding = lanroRo.__Global.DpToPx(24, this);
        LinearLayout theLayout = new LinearLayout(this);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        theLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 24 dp padding is doubled at the top only, so 48 dp sit above the icon.
        theLayout.setPadding(padding, padding * 2, padding, padding);

        ImageView theIcon = new ImageView(this);
        theIcon.setImageResource(R.drawable.icon);
        int iconSize = lanroRo.__Global.DpToPx(96, this);
        theLayout.addView(theIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView theName = new TextView(this);
        theName.setText(getResources().getString(R.string.app_name));
        theName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        theName.setGravity(Gravity.CENTER);
        // One padding above the name and half of one below it.
        theName.setPadding(0, padding, 0, padding / 2);
        theLayout.addView(theName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView theVersion = new TextView(this);
        theVersion.setText("Version " + versionName + "\nBuild " + buildVersion);
        theVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        theVersion.setGravity(Gravity.CENTER);
        theLayout.addView(theVersion, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(theLayout);
    }
}
