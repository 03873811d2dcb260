package com.meta.xyx.versionupdate;

public class VersionUpdateBean {
}
