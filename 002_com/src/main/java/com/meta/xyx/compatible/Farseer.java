/*
 * Classifies a package as having a launch issue, a stability issue or neither by matching rules
 * against the running Android release and the device brand. Two static tables of package name and
 * rule string are turned into maps when the class loads. A rule string lists alternatives split on
 * '|'; each alternative splits on '&' into a version part followed by brand parts, and matches
 * only when every part fits.
 */
package com.meta.xyx.compatible;

import android.os.Build;

import core.meta.metaapp.hqyH.FMTool;

import java.util.HashMap;
import java.util.Map;

public class Farseer {
    /**
     * The first row matches Android major 8 on one brand, or major 4 on any brand; an empty rule
     * string splits into one empty alternative and so matches every device.
     */
    static private  String  launchIssuePackageListSource[][] = { {"top.minnows.jiong3","8&huawei|4"}, {"com.tencent.tmgp.hse","4"}, {"com.gameloft.android.ANMP.GloftDOHM",""},
            {"com.yiran.ninjaup",""},{"com.threesprockets.outfolded",""},
            {"com.bin.files","5+"}, {"com.halfbrick.fruitninjafree",""},
            {"com.tomato.joy.xunguang.tx",""}, {"com.tencent.tmgp.xsqs",""}, {"com.about5.basket","5+"} };
    /**
     * With this table empty, every lookup returns null and the stability check never matches.
     */
    static private String unstablePackageListSource[][]= new String[][]{};
    private static Map<String,String[]> launchIssuePackageList = null;
    static private Map<String,String[]> unstablePackegList = null;
    static {
        launchIssuePackageList = initializePacketList( launchIssuePackageListSource );
        unstablePackegList =initializePacketList( unstablePackageListSource);
        FMTool.log("initialized issue packet list:\n"+launchIssuePackageList.toString() + "\n and \n"+unstablePackegList);

    }

    static private Map<String,String[]> initializePacketList(String source[][]) {
        Map<String,String[]> list = new HashMap<>();
        for(String[] issues:source) {
            list.put(issues[0], issues[1].split("\\|"));
        }
        return list;
    }

    static private boolean isFitVersion(String version) {

        boolean res = false;
        FMTool.log("compatible: compare version " + version + " and " + Build.VERSION.RELEASE);

        // Empty matches any release; "N" needs major N, "N+" major N or above, "N-" major N or
        // below; for "5+" on release "7.1.2", the major is read up to the first dot and 7 > 5
        // passes.
        if(version.length()<=0)
            res=true;
        else {
            int vt = 0;
            if(version.endsWith("+")) {
                vt = 1;
                version = version.substring(0,version.length()-1);
            } else if(version.endsWith("-")) {
                vt = -1;
                version = version.substring(0,version.length()-1);
            }
            int requiredMajor = Integer.parseInt(version);

            String systemVersion = Build.VERSION.RELEASE;
            int i =systemVersion.indexOf('.');
            int systemMajor = Integer.parseInt((i<0? systemVersion:systemVersion.substring(0,i)));

            if(requiredMajor == systemMajor  || (systemMajor < requiredMajor && vt < 0) || (systemMajor > requiredMajor && vt > 0))
                res=true;

        }
        return res;
    }

    static private boolean isFitBrand(String brand) {
        FMTool.log("compatible: compare " + brand + " and " + Build.BRAND);
        return brand.length() <= 0 || brand.equalsIgnoreCase(Build.BRAND);
    }

    static private boolean isFit(String[] desces) {
        boolean res = false;
        // A null array means the package is not listed and fails; an empty array passes.
        if(desces!=null && desces.length > 0) {
            for(String vb:desces) {
                String[] vbv = vb.split("\\&");
                int i = 0;
                for(i = 0; i<vbv.length; i++) {
                    if((i==0 && isFitVersion(vbv[i]))|| (i>0 && isFitBrand(vbv[i]))) // continue testing
                        continue;
                    else // go to next combination
                        break;
                }
                if(i>=vbv.length)  { // success if test all
                    res = true;
                    break;
                }
            }
        } else if(desces!=null)
            res = true;

        return res;
    }

    static enum CompatibleResult {
        NOT_SURE, STABILITY_ISSUE,LAUNCH_ISSUE
    }

    static public CompatibleResult isPackageCompatible(String packageName) {
        // Launch issues are checked first, so a package listed in both tables reports
        // LAUNCH_ISSUE.
        if(isFit(launchIssuePackageList.get(packageName)))
            return CompatibleResult.LAUNCH_ISSUE;
        else if(isFit(unstablePackegList.get(packageName)))
            return CompatibleResult.STABILITY_ISSUE;
        else
            return CompatibleResult.NOT_SURE;
    }
}
