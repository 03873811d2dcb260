/*
 * Drives the share panel of the float-ball menu. It wires four share buttons, builds a share link
 * for one package, and shows that link as a QR code with the app's icon in the middle. The
 * constructor finds the views, registers itself as click listener and calls initData. initData
 * fills appName, appIconUrl, shareIconDefault and shareUrl synchronously, then starts the QR
 * rendering in the background. onClick reads those same fields and hands a share type and the link
 * to NewFloatBallShareOption.
 */
package com.meta.xyx.mod;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bridge.call.MetaCore;

import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.Constants;
import com.meta.xyx.ModResourceManager;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.provider.util.QRCodeUtils;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NewFloatBallShareOption;

import java.util.List;

public class NewFloatBallShareView implements View.OnClickListener {
    /**
     * The four share buttons. Each has this object as its click listener.
     */
    LinearLayout llWX, llMoment, llQzon, llQQ;
    /**
     * The last chosen share target, 0 until the first click.
     */
    private int mShareType;
    private String appIconUrl;
    private String appName;
    private ImageView qrCodeIv;
    private String shareUrl;
    private String shareIconDefault;
    private Activity mActivity;
    private String mPackageName;

    public NewFloatBallShareView(View root, Activity activity, String packageNameArg) {
        mActivity = activity;
        // A null or empty package name becomes "", so later lookups and String.format always get a
        // non-null value.
        mPackageName = TextUtils.isEmpty(packageNameArg) ? "" : packageNameArg;
        llWX = root.findViewById(R.id.wxShareLayout);
        llMoment = root.findViewById(R.id.momentShareLayout);
        llQzon = root.findViewById(R.id.qzoneShareLayout);
        llQQ = root.findViewById(R.id.qqShareLayout);
        qrCodeIv = root.findViewById(R.id.qrCodeIv);
        llWX.setOnClickListener(this);
        llMoment.setOnClickListener(this);
        llQzon.setOnClickListener(this);
        llQQ.setOnClickListener(this);

        // initData needs mActivity, mPackageName and qrCodeIv, so it runs last.
        initData();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5230, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5230, null, Void.TYPE);
            return;
        }
        shareIconDefault = "https://cdn.233xyx.com/image/logo.png";
        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        String avalue = "0";

        // avalue stays "0" when there is no signed-in user or the user has no uuid.
        if (metaUserInfo != null && !TextUtils.isEmpty(metaUserInfo.getUuId())) {
            avalue = metaUserInfo.getUuId();
        }

        // The concatenated constant is used as a format with three arguments: package name, user
        // id and invite code. With no user, the invite code is "".
        shareUrl = String.format(Constants.BASE_NEW_URL_INDEX + Constants.SHARE_URL,
                mPackageName, avalue, metaUserInfo == null ? "" : metaUserInfo.getInviteCode());
        AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(MetaCore.getContext());
        List<AppInfoDataBean> appInfoDataBeanList = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(mPackageName);
        // Only the first stored record for this package is used. With no record, appName and
        // appIconUrl stay null.
        if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
            AppInfoDataBean appInfoDataBean = appInfoDataBeanList.get(0);
            appName = appInfoDataBean.getAppName();
            appIconUrl = appInfoDataBean.getIconUrl();
        }

        // Only null triggers the fallback, so an empty name from the database is kept. The
        // installed app's label is tried next, then the fixed name.
        if (appName == null) {
            appName = getNameFromApp();
            if (appName == null || appName.length() == 0) {
                appName = "233小游戏";
            }
        }
        if (LogUtil.isLog()) {
            LogUtil.d("NANXUAN_SHARE", "data==>" + shareUrl);
        }

        // Copied into a final local so the background lambda can use it.
        final String iconUrl = appIconUrl;

        // Downloading the icon and encoding the QR code block, so they run off the UI thread. Only
        // showing the view and setting the bitmap are posted back.
        AsyncTaskP.executeParallel(() -> {
            if (PatchProxy.isSupport(new Object[]{iconUrl}, NewFloatBallShareView.this, changeQuickRedirect, false, 5234, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{iconUrl}, NewFloatBallShareView.this, changeQuickRedirect, false, 5234, new Class[]{String.class}, Void.TYPE);
                return;
            }
            try {
                // Logo placed in the middle of the QR code
                Bitmap icon;
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Glide's get() blocks until the image has loaded at its original size, which
                    // is why this runs off the UI thread. The cast expects a BitmapDrawable; any
                    // other type throws into the catch below.
                    Drawable drawable = GlideApp.with(mActivity).load(iconUrl).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    icon = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Without a URL, the installed package's icon is used, and the bundled
                    // launcher icon when the package is not found.
                    Drawable drawable = getIconFromApp();
                    if (drawable == null) {
                        icon = BitmapFactory.
                                decodeResource(ModResourceManager.getResource(), R.drawable.ic_launcher);
                    } else if (drawable instanceof BitmapDrawable) {
                        icon = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        // Non-bitmap drawables such as vector or adaptive icons are drawn onto a
                        // new bitmap. An intrinsic size of -1 is raised to 1 because createBitmap
                        // rejects sizes below 1.
                        icon = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(icon);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                }
                // The code is square: screen width minus 152dp. For example, on a 1080px screen
                // where 152dp is 456px, the code is 624×624.
                int twoCodeWidth = DeviceUtil.getDisplayWidth() - DisplayUtil.dip2px(mActivity, 152F);
                final Bitmap qrBitmap = QRCodeUtils.createQRCode(shareUrl, twoCodeWidth, twoCodeWidth, icon);
                // ImageView changes must happen on the UI thread, so only this part is posted
                // back.
                mActivity.runOnUiThread(() -> {
                    if (PatchProxy.isSupport(new Object[]{qrBitmap}, NewFloatBallShareView.this, changeQuickRedirect, false, 5235, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{qrBitmap}, NewFloatBallShareView.this, changeQuickRedirect, false, 5235, new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    qrCodeIv.setVisibility(View.VISIBLE);
                    qrCodeIv.setImageBitmap(qrBitmap);
                });

            } catch (Exception e) {
                // Any failure, including a failed download, is only printed. qrCodeIv then keeps
                // its previous visibility and image.
                e.printStackTrace();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5231, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5231, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The four button ids map to share types 1 to 4. An id outside these leaves mShareType as
        // it was, and share is still called.
        switch (v.getId()) {
            case R.id.momentShareLayout:
                mShareType = 4;
                break;
            case R.id.qqShareLayout:
                mShareType = 1;
                break;
            case R.id.qzoneShareLayout:
                mShareType = 2;
                break;
            case R.id.wxShareLayout:
                mShareType = 3;
                break;
        }
        NewFloatBallShareOption.share(mActivity, mShareType, appName, appIconUrl, shareIconDefault, shareUrl);
    }

    //get app label from package name
    private String getNameFromApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5232, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5232, null, String.class);
        }
        try {
            PackageManager pm = mActivity.getPackageManager();
            // A missing package or a labelRes of 0 throws, and the catch returns null so initData
            // falls back to the fixed name.
            ApplicationInfo ai = pm.getApplicationInfo(mPackageName, 0);
            int labelRes = ai.labelRes;
            return pm.getResourcesForApplication(ai).getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //get app icon from package name
    private Drawable getIconFromApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5233, null, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5233, null, Drawable.class);
        }
        try {
            //获取该应用信息
            ApplicationInfo applicationInfo = mActivity.getPackageManager().getApplicationInfo(mPackageName, 0);
            //获得应用图标
            return applicationInfo.loadIcon(mActivity.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
