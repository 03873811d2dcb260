/*
 * Gates app start-up on acceptance of a user agreement. On first launch it shows the agreement in
 * a WebView with accept and reject buttons. Accepting persists a flag in the meta_protocol
 * preferences, runs MyApp's attachBaseContext and onCreate by hand, then shows a dialog whose
 * agree button requests runtime permissions; the permission result opens SplashActivity. On later
 * launches canCall finds the flag and onCreate forwards straight to SplashActivity. Every method
 * here first lets PatchProxy run a replacement from changeQuickRedirect if one is installed.
 */
package com.meta.xyx;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.DialogHelper;
import com.meta.xyx.viewimpl.SplashActivity;

public class ProtocolActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The MyApp instance that onProtocolClick initialises once the user accepts.
     */
    private final IApp iApp = new MyApp();
    /**
     * Created on first use by showPermissionDialog and reused if the dialog is shown again.
     */
    private DialogHelper protocolPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 176, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 176, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set in both branches, but the protocol views are only made visible when
        // the flag is missing, so a user who already accepted never sees them before the redirect.
        setContentView(R.layout.activity_protocol);
        if (canCall()) {
            startSplashActivity();
        } else {
            findViewById(R.id.protocol_root_view).setVisibility(View.VISIBLE);
            WebView webView = findViewById(R.id.web_protocol);
            webView.loadUrl("https://webcdn.example/app/useragreement/app/privacy_policy_agrement.html");
            // Both buttons share one handler, which tells them apart by view id.
            findViewById(R.id.tv_accept).setOnClickListener(this::onProtocolClick);
            findViewById(R.id.tv_reject).setOnClickListener(this::onProtocolClick);
        }

    }

    private void onProtocolClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 177, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 177, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Reject only closes this activity: no flag is written, so the agreement is shown again on
        // the next launch.
        if (view.getId() == R.id.tv_reject) {
            finish();
        } else if (view.getId() == R.id.tv_accept) {
            // The flag is saved before init so that a crash during init does not bring the
            // protocol page back. commit() writes to disk before returning.
            getSharedPreferences("meta_protocol", MODE_PRIVATE).edit().putBoolean("meta_protocol_enable", true).commit();
            // attachBaseContext runs before onCreate, the same order the framework uses for an
            // Application, using the context kept in App.attachBaseContext.
            iApp.attachBaseContext(App.attachBaseContext);
            iApp.onCreate();
            // The page is hidden rather than the activity finished, because this activity must
            // stay alive to host the permission dialog and receive the permission result.
            findViewById(R.id.protocol_root_view).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_accept).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_reject).setVisibility(View.INVISIBLE);
            showPermissionDialog();
        }
    }

    /**
     * True only after onProtocolClick has committed the accept flag; the preference file name and
     * key here must match the ones written there.
     */
    private boolean canCall() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 179, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 179, null, Boolean.TYPE);
        }
        return getSharedPreferences("meta_protocol", MODE_PRIVATE).getBoolean("meta_protocol_enable", false);
    }

    private void startSplashActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 178, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 178, null, Void.TYPE);
            return;
        }
        // finish removes this activity, so going back from the splash screen does not return to
        // the agreement page.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void showPermissionDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 180, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 180, null, Void.TYPE);
            return;
        }

        if (protocolPermissionDialog == null){
            protocolPermissionDialog = new DialogHelper(this, R.layout.dialog_protocol_permission);
            // Only tv_agree is registered with initViewClickListener, and the handler ignores any
            // other id; it requests the permissions before dismissing the dialog.
            protocolPermissionDialog.setOnDialogHelperClickListener(view -> {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 183, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 183, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (view.getId() == R.id.tv_agree) {
                    requestPermission();
                    if (protocolPermissionDialog != null) {
                        protocolPermissionDialog.dismissDialog();
                    }
                }
            });
            protocolPermissionDialog.initViewClickListener(R.id.tv_agree);
        }
        protocolPermissionDialog.showDialog();
    }

    private void requestPermission() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 181, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 181, null, Void.TYPE);
            return;
        }
        // Request code 0 is not checked in onRequestPermissionsResult, so any permission result
        // this activity receives leads on to the splash screen.
        ActivityCompat.requestPermissions(this, new String[]{   Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 182, new Class[]{int.class, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 182, new Class[]{int.class, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected: the splash screen opens whether the permissions
        // were granted or denied.
        startSplashActivity();
    }
}
