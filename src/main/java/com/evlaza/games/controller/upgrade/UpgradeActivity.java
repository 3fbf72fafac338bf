/*
 * Builds a centered vertical layout in code with a title naming the new version and a button that
 * opens this app's listing in the store app.
 */
package com.evlaza.games.controller.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.common.types.VersionInfo;
import com.woody.block.sudoku.puzzle.cn.R;

/**
 * Tells the user of the new version and sends them to its store page.
 */
@Route(path = "/upgrade/activity")
public class UpgradeActivity extends AppCompatActivity {
    /**
     * Must arrive as the route argument version_info, because onCreate reads its version_name.
     */
    @Autowired(name = "version_info")
    VersionInfo mVersionInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the title is built, since the title reads mVersionInfo.
        ARouter.getInstance().inject(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getString(R.string.upgrade_title, mVersionInfo.version_name()));
        root.addView(title);
        Button upgrade = new Button(this);
        upgrade.setText(R.string.upgrade_now);
        // The market scheme URI carries this app's package name from getPackageName(), and the
        // new-task flag lets the store open in its own task.
        upgrade.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        root.addView(upgrade);
        setContentView(root);
    }
}
