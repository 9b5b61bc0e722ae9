/*
 * Shows six runtime permissions with whether each is granted, and sends the user to the app's
 * system settings page to change them. Both onResume and the settings-page result call
 * loadPermissions, which rebuilds the list from checkSelfPermission each time, so the shown state
 * follows changes made outside the app. The first load creates PermissionAdapter and attaches it
 * to the RecyclerView; later loads swap the adapter's data in place. PermissionInfo holds one row:
 * the permission name, its label, its tip text and the granted flag.
 */
package com.taltavan.mfpthpk.ui.sdkInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.mfpthpk.R;
import com.taltavan.mfpthpk.base.recyclerviewbase.BaseQuickAdapter;
import com.taltavan.mfpthpk.base.recyclerviewbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingActivity extends AppCompatActivity {

    public PermissionAdapter adapter;
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED, which registerForActivityResult requires. The result
     * code is only logged: whatever the user did in settings, the list is reloaded.
     */
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            ActivityResult activityResult = (ActivityResult) result;
            //启动的页面返回后刷新权限列表
            Log.d("TAG", "onActivityResult: " + activityResult.getResultCode());
            loadPermissions();
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out under the status bar; with the transparent status-bar colour set
        // next, the top of the layout shows through the bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_permission_setting);
        View viewBar = findViewById(R.id.view_bar);
        // The tv_save view in the top bar only closes the screen, because grants are changed in
        // the system settings rather than here.
        viewBar.findViewById(R.id.tv_save)
                .setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up grants changed while the activity was in the
        // background, not only those made through resultLauncher.
        loadPermissions();
    }

    /**
     * Builds a fresh list on each call, so no row state carries over between loads; the order of
     * the add calls is the display order.
     */
    public final void loadPermissions() {
        List<PermissionInfo> permissionInfos = new ArrayList<>();
        // isOpen is true only when checkSelfPermission returns PERMISSION_GRANTED; any other
        // result gives false.
        permissionInfos.add(new PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION, "获取精确位置", "用于获取精确位置", checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.RECORD_AUDIO, "录音", "用于录音。", checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取外部存储", "用于读取外部存储。", checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.READ_PHONE_STATE, "读取手机状态", "用于读取手机状态。", checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入外部存储", "用于写入外部存储。", checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED));
        permissionInfos.add(new PermissionInfo(Manifest.permission.CAMERA, "拍照", "获取摄像头权限", checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED));

        for (int i = 0; i < permissionInfos.size(); i++) {
            Log.d("TAG", "permissionInfos: " + permissionInfos.get(i).toString());
        }
        // The adapter is created and attached once, and the RecyclerView keeps it afterwards, so
        // later loads update that adapter instead of building a new one.
        if (adapter == null) {

            adapter = new PermissionAdapter(permissionInfos);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(PermissionSettingActivity.this, LinearLayoutManager.VERTICAL, false));
        } else {
            // Replaces the list reference and resets checkedIndex to -1, then notifyDataSetChanged
            // redraws every row from the new data.
            adapter.data = permissionInfos;
            adapter.checkedIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each PermissionInfo to an item_permission row; tv_status is shown selected when the
     * permission is granted.
     */
    public class PermissionAdapter extends BaseQuickAdapter {

        public PermissionAdapter(List<PermissionInfo> data) {
            super(R.layout.item_permission, data);
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            PermissionInfo permissionInfo = (PermissionInfo) o;

            holder.setText(R.id.tv_describe, permissionInfo.describe);
            holder.setText(R.id.tv_tip, permissionInfo.tips);
            holder.getView(R.id.tv_status).setSelected(permissionInfo.isOpen);
            // Every row launches the same settings page for the whole app, not a page for its own
            // permission; on return the launcher's callback reloads the list.
            holder.getView(R.id.tv_status).setOnClickListener(v -> {
                // 打开本应用的系统设置页修改权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", PermissionSettingActivity.this.getPackageName(), null));
                resultLauncher.launch(intent);
            });
        }
    }

    /**
     * One row of the list; toString is used for the debug log in loadPermissions.
     */
    public class PermissionInfo {
        public String name, describe, tips;
        public boolean isOpen;

        public PermissionInfo(String name, String describe, String tips, boolean isOpen) {
            this.name = name;
            this.describe = describe;
            this.tips = tips;
            this.isOpen = isOpen;
        }

        @Override
        public String toString() {
            return "PermissionInfo{" +
                    "name='" + name + '\'' +
                    ", describe='" + describe + '\'' +
                    ", tips='" + tips + '\'' +
                    ", isOpen=" + isOpen +
                    '}';
        }
    }
}
