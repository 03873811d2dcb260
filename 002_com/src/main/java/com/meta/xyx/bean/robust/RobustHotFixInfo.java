package com.meta.xyx.bean.robust;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

/**
 * Describes one downloadable patch. Both version codes are kept as Strings, so any ordering
 * between versions needs parsing, not text comparison.
 */
public class RobustHotFixInfo extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 	"patchUrl" :"xxxxxxx",//下载补丁的链接
     * 	"patchName" :" xxxxxxx",//补丁的名字
     * 	"patchMd5" :" xxxxxxx",//补丁的md5
     */
    private String apkVersionCode;
    /**
     * The comment above lists only the url, name and md5 keys. The two version codes are separate
     * fields.
     */
    private String patchVersionCode;
    private String patchUrl;
    private String patchName;
    private String patchMd5;

    /**
     * @return the apkVersionCode
     */
    public String getApkVersionCode() {
        return apkVersionCode;
    }

    /**
     * @param apkVersionCode the apkVersionCode to set
     */
    public void setApkVersionCode(String apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    /**
     * @return the patchVersionCode
     */
    public String getPatchVersionCode() {
        return patchVersionCode;
    }

    /**
     * @param patchVersionCode the patchVersionCode to set
     */
    public void setPatchVersionCode(String patchVersionCode) {
        this.patchVersionCode = patchVersionCode;
    }

    /**
     * @return the patchUrl
     */
    public String getPatchUrl() {
        return patchUrl;
    }

    /**
     * @param patchUrl the patchUrl to set
     */
    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    /**
     * @return the patchName
     */
    public String getPatchName() {
        return patchName;
    }

    /**
     * @param patchName the patchName to set
     */
    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    /**
     * @return the patchMd5
     */
    public String getPatchMd5() {
        return patchMd5;
    }

    /**
     * @param patchMd5 the patchMd5 to set
     */
    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    @Override
    public String toString() {
        // Robust dispatch. The empty argument array and String.class must keep matching this
        // method's signature.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 725, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 725, null, String.class);
        } else {
            // The output includes the download URL and md5, so logging it writes both.
            final StringBuilder sb = new StringBuilder("RobustHotFixInfo{");
            sb.append("apkVersionCode='").append(apkVersionCode).append('\'');
            sb.append(", patchVersionCode='").append(patchVersionCode).append('\'');
            sb.append(", patchUrl='").append(patchUrl).append('\'');
            sb.append(", patchName='").append(patchName).append('\'');
            sb.append(", patchMd5='").append(patchMd5).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
